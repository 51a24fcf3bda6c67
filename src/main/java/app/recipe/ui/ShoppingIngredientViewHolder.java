/*
 * Holds the two views of a shopping-list row: the layout that IngredientAdapter makes tappable,
 * and the text view it fills with the ingredient name and strikes through when crossed out.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

public final class ShoppingIngredientViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout ingredientLayout;
    public final TextView ingredientText;

    public ShoppingIngredientViewHolder(View itemView) {
        super(itemView);
        ingredientLayout = (LinearLayout) itemView.findViewById(R.id.ingredientLinearlayout);
        ingredientText = (TextView) itemView.findViewById(R.id.ingredientTextview);
    }
}
