/*
 * Holds the card, image and title views of one home list row. They are looked up once when the
 * holder is built, so binding code can reuse them without searching again. Each lookup is checked
 * non-null, so a layout that lacks any of the three ids fails at construction rather than at bind
 * time.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class HomeItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView thumbnail;
    public final TextView title;

    public HomeItemViewHolder(View view) {
        super(view);
        View cardView = view.findViewById(R.id.homeitemcard);
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.homeitemcard)");
        this.card = (CardView) cardView;
        View thumbnailView = view.findViewById(R.id.homeitemimage);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "ItemView.findViewById(R.id.homeitemimage)");
        this.thumbnail = (ImageView) thumbnailView;
        View titleView = view.findViewById(R.id.homeitemtextview);
        Intrinsics.checkNotNullExpressionValue(titleView, "ItemView.findViewById(R.id.homeitemtextview)");
        this.title = (TextView) titleView;
    }
}
