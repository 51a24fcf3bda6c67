package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds the card, image and name views of a grid item, looked up once when the holder is created.
 */
public final class GridItemHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView name;
    public final CardView card;
    public final ImageView image;

    public GridItemHolder(View view) {
        super(view);

        // Each lookup must find its id in the inflated layout, or the not-null check throws.
        View findViewById = view.findViewById(R.id.griditemcard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.griditemcard)");
        this.card = (CardView) findViewById;

        View findViewById2 = view.findViewById(R.id.image);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.image)");
        this.image = (ImageView) findViewById2;

        View findViewById3 = view.findViewById(R.id.recipename);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.recipename)");
        this.name = (TextView) findViewById3;
    }
}
