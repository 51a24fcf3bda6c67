/*
 * Holds the card, image and recipe name views of one grid item, looked up once when the holder is
 * created so binding code can set them without repeated findViewById calls.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class GridItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView name;
    public final CardView card;
    public final ImageView image;

    /**
     * Each lookup is checked for null first, so a layout missing any of the three ids throws here
     * rather than later during binding.
     */
    public GridItemHolder(View view) {
        super(view);

        View cardView = view.findViewById(R.id.griditemcard);
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.griditemcard)");
        this.card = (CardView) cardView;

        View imageView = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(imageView, "ItemView.findViewById(R.id.image)");
        this.image = (ImageView) imageView;

        View nameView = view.findViewById(R.id.recipename);
        Intrinsics.checkNotNullExpressionValue(nameView, "ItemView.findViewById(R.id.recipename)");
        this.name = (TextView) nameView;
    }
}
