package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

/**
 *  The view holder for the grid item
 */
public final class RelatedRecipeViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields are final and public so the adapter binds straight to them for every recycled row.
     */
    public final CardView card;
    public final ImageView image;
    public final TextView name;
    public final TextView calories;
    public final TextView duration;
    public final TextView favorites;

    public RelatedRecipeViewHolder(View view) {
        super(view);

        // Each view is looked up once here so binding never repeats findViewById; the casts assume
        // the layout's ids carry these widget types, and a mismatch fails at construction.
        View cardView = view.findViewById(R.id.griditemcard);
        j9.a_2.n(cardView, "ItemView.findViewById(R.id.griditemcard)");
        card = (CardView) cardView;

        View imageView = view.findViewById(R.id.image);
        j9.a_2.n(imageView, "ItemView.findViewById(R.id.image)");
        image = (ImageView) imageView;

        View nameView = view.findViewById(R.id.recipename);
        j9.a_2.n(nameView, "ItemView.findViewById(R.id.recipename)");
        name = (TextView) nameView;

        View caloriesView = view.findViewById(R.id.gridcalorie);
        j9.a_2.n(caloriesView, "ItemView.findViewById(R.id.gridcalorie)");
        calories = (TextView) caloriesView;

        View durationView = view.findViewById(R.id.gridduration);
        j9.a_2.n(durationView, "ItemView.findViewById(R.id.gridduration)");
        duration = (TextView) durationView;

        View favoritesView = view.findViewById(R.id.gridfavorites);
        j9.a_2.n(favoritesView, "ItemView.findViewById(R.id.gridfavorites)");
        favorites = (TextView) favoritesView;
    }
}
