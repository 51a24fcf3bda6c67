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

    /**
     * Looks up the three child views once per holder, so binding does not search the tree again.
     */
    public ChosenItemViewHolder(View view) {
        super(view);
        View findViewById = view.findViewById(R.id.itemcard);
        // Fails fast if the inflated layout lacks the id, before the cast below can misfire.
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.itemcard)");
        this.cardView = (CardView) findViewById;
        View findViewById2 = view.findViewById(R.id.itemImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.id.itemImageview)");
        this.imageView = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.itemTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.itemTextview)");
        this.textView = (TextView) findViewById3;
    }
}
