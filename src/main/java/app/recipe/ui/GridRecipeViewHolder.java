package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the six views of a grid recipe row. The lookups run once per holder, not on every bind.
 */
public final class GridRecipeViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView calories;
    public final TextView duration;
    public final TextView favorites;
    public final ImageView image;
    public final TextView name;

    public GridRecipeViewHolder(View ItemView) {
        super(ItemView);
        // The layout must contain all six ids: griditemcard, image, recipename, gridcalorie,
        // gridduration and gridfavorites. A missing one fails the not-null check when the holder
        // is created.
        View findViewById = ItemView.findViewById(R.id.griditemcard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.griditemcard)");
        // Each cast assumes the id refers to a view of the declared type. A mismatch throws
        // ClassCastException.
        this.card = (CardView) findViewById;
        View findViewById2 = ItemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.image)");
        this.image = (ImageView) findViewById2;
        View findViewById3 = ItemView.findViewById(R.id.recipename);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.recipename)");
        this.name = (TextView) findViewById3;
        View findViewById4 = ItemView.findViewById(R.id.gridcalorie);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.gridcalorie)");
        this.calories = (TextView) findViewById4;
        View findViewById5 = ItemView.findViewById(R.id.gridduration);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "ItemView.findViewById(R.id.gridduration)");
        this.duration = (TextView) findViewById5;
        View findViewById6 = ItemView.findViewById(R.id.gridfavorites);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "ItemView.findViewById(R.id.gridfavorites)");
        this.favorites = (TextView) findViewById6;
    }
}
