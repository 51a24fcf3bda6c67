/*
 * Holds the card, name text and image views of one grid item. They are looked up by id once, when
 * the holder is created, so binding can reuse them.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class GridItemViewHolder extends RecyclerView.ViewHolder {
    public final CardView card;
    public final TextView name;
    public final ImageView image;

    public GridItemViewHolder(View view) {
        super(view);
        View cardView = view.findViewById(R.id.griditemcard);
        // Each lookup is checked for null, so a layout missing any of these ids fails here with an
        // exception rather than later during binding.
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.griditemcard)");
        this.card = (CardView) cardView;
        View nameView = view.findViewById(R.id.recipename);
        Intrinsics.checkNotNullExpressionValue(nameView, "ItemView.findViewById(R.id.recipename)");
        this.name = (TextView) nameView;
        View imageView = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.image)");
        this.image = (ImageView) imageView;
    }
}
