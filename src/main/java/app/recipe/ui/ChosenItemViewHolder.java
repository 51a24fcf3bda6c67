/*
 * Looks up the card, image and text views of one RecyclerView row once, when the holder is
 * created, and keeps them in final fields for later use.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChosenItemViewHolder extends RecyclerView.ViewHolder {
    public final CardView cardView;
    public final ImageView imageView;
    public final TextView textView;

    public ChosenItemViewHolder(View view) {
        super(view);
        View cardView = view.findViewById(R.id.itemcard);
        // If the layout has no view with this id, this throws with a message naming the lookup,
        // before the cast. A view of the wrong type fails at the cast instead.
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.itemcard)");
        this.cardView = (CardView) cardView;
        View imageView = view.findViewById(R.id.itemImageview);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.itemImageview)");
        this.imageView = (ImageView) imageView;
        View textView = view.findViewById(R.id.itemTextview);
        Intrinsics.checkNotNullExpressionValue(textView, "ItemView.findViewById(R.id.itemTextview)");
        this.textView = (TextView) textView;
    }
}
