/*
 * Caches the views of one recipe grid card, found by id once when the holder is created, so each
 * bind can fill them without searching the layout again.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

public final class RecipeGridViewHolder extends RecyclerView.ViewHolder {
    /**
     * GridItemClickListener turns this card's clickability off on a tap and back on after opening
     * the recipe directly.
     */
    public final CardView card;
    public final ImageView image;
    public final TextView nameText;
    public final TextView calorieText;
    public final TextView durationText;
    public final TextView favoritesText;

    public RecipeGridViewHolder(View ItemView) {
        super(ItemView);
        card = (CardView) ItemView.findViewById(R.id.griditemcard);
        image = (ImageView) ItemView.findViewById(R.id.image);
        nameText = (TextView) ItemView.findViewById(R.id.recipename);
        calorieText = (TextView) ItemView.findViewById(R.id.gridcalorie);
        durationText = (TextView) ItemView.findViewById(R.id.gridduration);
        favoritesText = (TextView) ItemView.findViewById(R.id.gridfavorites);
    }
}
