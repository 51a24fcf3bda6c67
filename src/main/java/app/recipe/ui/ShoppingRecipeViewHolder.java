/*
 * Holds one shopping-list row's title, popup menu icon and nested ingredient RecyclerView, looked
 * up once when the row is created so binding does not search the view tree again.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class ShoppingRecipeViewHolder extends RecyclerView.ViewHolder {
    public final TextView title;
    public final ImageView popupMenu;
    public final RecyclerView ingredientList;

    public ShoppingRecipeViewHolder(View view) {
        super(view);
        View titleView = view.findViewById(R.id.recipetitle);
        // Each lookup throws at construction if the layout lacks the id, rather than failing later
        // during binding.
        Intrinsics.checkNotNullExpressionValue(titleView, "ItemView.findViewById(R.id.recipetitle)");
        title = (TextView) titleView;
        View menuView = view.findViewById(R.id.popupmenu);
        Intrinsics.checkNotNullExpressionValue(menuView, "ItemView.findViewById(R.id.popupmenu)");
        popupMenu = (ImageView) menuView;
        View listView = view.findViewById(R.id.ingredientlist);
        Intrinsics.checkNotNullExpressionValue(listView, "ItemView.findViewById(R.id.ingredientlist)");
        ingredientList = (RecyclerView) listView;
    }
}
