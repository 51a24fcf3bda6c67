package app.recipe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

/**
 * Holds one shopping-list row: its clickable layout and the ingredient text.
 */
public final class IngredientViewHolder2 extends RecyclerView.ViewHolder {
    public final LinearLayout ingredientLayout;
    public final TextView ingredientText;

    public IngredientViewHolder2(View ItemView) {
        super(ItemView);
        ingredientLayout = (LinearLayout) ItemView.findViewById(R.id.ingredientLinearlayout);
        ingredientText = (TextView) ItemView.findViewById(R.id.ingredientTextview);
    }
}
