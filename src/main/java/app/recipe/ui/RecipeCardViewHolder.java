package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the four views of a photo card row. The lookups run once per holder, not on every bind.
 */
public final class RecipeCardViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView name;
    public final ImageView photo;
    public final ImageView reportIcon;

    public RecipeCardViewHolder(View ItemView) {
        super(ItemView);
        // The layout must contain photocard, photoImageview, nameTextview and reportImageview. A
        // missing id fails the not-null check here, when the holder is created.
        View findViewById = ItemView.findViewById(R.id.photocard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.photocard)");
        // Each cast assumes the id refers to a view of the declared type. A mismatch throws
        // ClassCastException.
        this.card = (CardView) findViewById;
        View findViewById2 = ItemView.findViewById(R.id.photoImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.photoImageview)");
        this.photo = (ImageView) findViewById2;
        View findViewById3 = ItemView.findViewById(R.id.nameTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.nameTextview)");
        this.name = (TextView) findViewById3;
        View findViewById4 = ItemView.findViewById(R.id.reportImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.reportImageview)");
        this.reportIcon = (ImageView) findViewById4;
    }
}
