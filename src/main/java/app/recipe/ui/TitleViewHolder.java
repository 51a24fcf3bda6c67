/*
 * Holds the TextView of a section title row, looked up once when the holder is built.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class TitleViewHolder extends RecyclerView.ViewHolder {

    public final TextView titleView;

    public TitleViewHolder(View view) {
        super(view);
        // The check throws if the inflated layout has no titleTextview, failing at creation.
        View titleView = view.findViewById(R.id.titleTextview);
        Intrinsics.checkNotNullExpressionValue(titleView, "ItemView.findViewById(R.id.titleTextview)");
        this.titleView = (TextView) titleView;
    }
}
