/*
 * Holds the card, image and title views of one list row, each found by id once when the holder is
 * built so that binding does not search for them again.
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
 *  Viewholder for the list items
 */
public final class ListItemViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView image;
    public final TextView title;

    public ListItemViewHolder(View view) {
        super(view);

        View cardView = view.findViewById(R.id.itemcard);
        // Throws if the row layout has no view with this id, and a view of another type fails the
        // cast below.
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.itemcard)");
        card = (CardView) cardView;

        View imageView = view.findViewById(R.id.itemImageview);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.itemImageview)");
        image = (ImageView) imageView;

        View titleView = view.findViewById(R.id.itemTextview);
        Intrinsics.checkNotNullExpressionValue(titleView, "ItemView.findViewById(R.id.itemTextview)");
        title = (TextView) titleView;
    }
}
