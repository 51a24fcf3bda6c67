/*
 * Holds the three views of an ingredient row, looked up once by id when the holder is built.
 * ContentAdapter's ingredient mode writes the ingredient into ingredientText, sets ingredientImage
 * to a tick or an add icon from the shopping-list count, and attaches its click handler to
 * ingredientLayout. A missing id fails the null check at construction.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class IngredientViewHolder extends RecyclerView.ViewHolder {
    public final ImageView ingredientImage;
    public final LinearLayout ingredientLayout;
    public final TextView ingredientText;

    public IngredientViewHolder(View itemView) {
        super(itemView);
        View ingredientLayout = itemView.findViewById(R.id.ingredientLinearlayout);
        Intrinsics.checkNotNullExpressionValue(ingredientLayout, "ItemView.findViewById(R.id.ingredientLinearlayout)");
        this.ingredientLayout = (LinearLayout) ingredientLayout;
        View ingredientText = itemView.findViewById(R.id.ingredientTextview);
        Intrinsics.checkNotNullExpressionValue(ingredientText, "ItemView.findViewById(R.id.ingredientTextview)");
        this.ingredientText = (TextView) ingredientText;
        View ingredientImage = itemView.findViewById(R.id.ingredientImageview);
        Intrinsics.checkNotNullExpressionValue(ingredientImage, "ItemView.findViewById(R.id.ingredientImageview)");
        this.ingredientImage = (ImageView) ingredientImage;
    }
}
