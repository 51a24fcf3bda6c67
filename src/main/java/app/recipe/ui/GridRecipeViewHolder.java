/*
 * Caches the six child views of a grid recipe card, each found once by id when the holder is
 * created, so binding code can set text, images and click listeners without searching the view
 * tree again. Every lookup is null-checked and then cast. A layout missing one of these ids fails
 * at construction with a null-check error, and a view of another class fails with
 * ClassCastException.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class GridRecipeViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView calories;
    public final TextView duration;
    public final TextView favorites;
    public final ImageView image;
    public final TextView name;

    /**
     * ItemView must be inflated from a layout that holds all six ids; the order of the lookups
     * does not matter.
     */
    public GridRecipeViewHolder(View ItemView) {
        super(ItemView);
        View cardView = ItemView.findViewById(R.id.griditemcard);
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.griditemcard)");
        this.card = (CardView) cardView;
        View imageView = ItemView.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.image)");
        this.image = (ImageView) imageView;
        View nameView = ItemView.findViewById(R.id.recipename);
        Intrinsics.checkNotNullExpressionValue(nameView, "ItemView.findViewById(R.id.recipename)");
        this.name = (TextView) nameView;
        View caloriesView = ItemView.findViewById(R.id.gridcalorie);
        Intrinsics.checkNotNullExpressionValue(caloriesView, "ItemView.findViewById(R.id.gridcalorie)");
        this.calories = (TextView) caloriesView;
        View durationView = ItemView.findViewById(R.id.gridduration);
        Intrinsics.checkNotNullExpressionValue(durationView, "ItemView.findViewById(R.id.gridduration)");
        this.duration = (TextView) durationView;
        View favoritesView = ItemView.findViewById(R.id.gridfavorites);
        Intrinsics.checkNotNullExpressionValue(favoritesView, "ItemView.findViewById(R.id.gridfavorites)");
        this.favorites = (TextView) favoritesView;
    }
}
