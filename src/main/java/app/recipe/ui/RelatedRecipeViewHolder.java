/*
 * Caches the six views of one grid card: the card, picture, name, calories, duration and
 * favourites count. Each is looked up by id once, when the holder is built. Every lookup must
 * succeed for the layout passed in, or construction throws before the holder is used.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

/**
 *  The view holder for the grid item
 */
public final class RelatedRecipeViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView image;
    public final TextView name;
    public final TextView calories;
    public final TextView duration;
    public final TextView favorites;

    public RelatedRecipeViewHolder(View view) {
        super(view);

        View cardView = view.findViewById(R.id.griditemcard);
        // The Kotlin check throws if the id is missing from the inflated item, and the cast fails
        // if the view is not a CardView.
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.griditemcard)");
        card = (CardView) cardView;

        View imageView = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.image)");
        image = (ImageView) imageView;

        View nameView = view.findViewById(R.id.recipename);
        Intrinsics.checkNotNullExpressionValue(nameView, "ItemView.findViewById(R.id.recipename)");
        name = (TextView) nameView;

        View caloriesView = view.findViewById(R.id.gridcalorie);
        Intrinsics.checkNotNullExpressionValue(caloriesView, "ItemView.findViewById(R.id.gridcalorie)");
        // Calories, duration and favourites are separate TextViews, so binding sets each value on
        // its own.
        calories = (TextView) caloriesView;

        View durationView = view.findViewById(R.id.gridduration);
        Intrinsics.checkNotNullExpressionValue(durationView, "ItemView.findViewById(R.id.gridduration)");
        duration = (TextView) durationView;

        View favoritesView = view.findViewById(R.id.gridfavorites);
        Intrinsics.checkNotNullExpressionValue(favoritesView, "ItemView.findViewById(R.id.gridfavorites)");
        favorites = (TextView) favoritesView;
    }
}
