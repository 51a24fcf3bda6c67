/*
 * Holds the card, image and status text of one recipe list row. They are looked up once when the
 * holder is created, so binding can reuse them without searching the view tree again.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecipeViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView statusView;

    public RecipeViewHolder(View view) {
        super(view);
        // If the layout lacks this id, the check throws at construction instead of failing later
        // during binding.
        View cardView = view.findViewById(R.id.itemcard);
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.itemcard)");
        this.cardView = (CardView) cardView;
        View imageView = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.image)");
        this.imageView = (ImageView) imageView;
        View statusView = view.findViewById(R.id.imagestatus);
        Intrinsics.checkNotNullExpressionValue(statusView, "ItemView.findViewById(R.id.imagestatus)");
        this.statusView = (TextView) statusView;
    }
}
