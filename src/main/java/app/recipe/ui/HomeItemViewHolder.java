package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for a home grid item; every view lookup is checked for null, so the layout must contain
 * all three ids or construction fails.
 */
public final class HomeItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CardView card;
    public final ImageView thumbnail;
    public final TextView title;

    public HomeItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.homeitemcard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.homeitemcard)");
        this.card = (CardView) findViewById;
        View findViewById2 = view.findViewById(R.id.homeitemimage);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.homeitemimage)");
        this.thumbnail = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.homeitemtextview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.homeitemtextview)");
        this.title = (TextView) findViewById3;
    }
}
