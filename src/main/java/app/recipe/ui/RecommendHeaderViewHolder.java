/*
 * Holds the views of a recommendation block in a list: a heading text, a "more" text and a nested
 * RecyclerView for the recommended items. All are looked up once when the holder is created, so
 * binding does not search the layout again.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView recommendHeading;
    public final TextView recommendMore;

    public final RecyclerView recommendList;


    public RecommendHeaderViewHolder(View itemView) {
        super(itemView);
        View headingView = itemView.findViewById(R.id.headingsLinearlayout);
        // Each lookup throws NullPointerException with this message if the id is absent, so a
        // mismatched layout fails at creation rather than at bind.
        Intrinsics.checkNotNullExpressionValue(headingView, "ItemView.findViewById(R.id.headingsLinearlayout)");
        LinearLayout headingLayout = (LinearLayout) headingView;
        View recommendListView = itemView.findViewById(R.id.videorecommendRecyclerview);
        Intrinsics.checkNotNullExpressionValue(recommendListView, "ItemView.findViewById(R.…deorecommendRecyclerview)");
        // Each cast throws ClassCastException if the id belongs to a view of another type.
        this.recommendList = (RecyclerView) recommendListView;
        View recommendHeadingView = itemView.findViewById(R.id.recommendheadingTextview);
        Intrinsics.checkNotNullExpressionValue(recommendHeadingView, "ItemView.findViewById(R.…recommendheadingTextview)");
        this.recommendHeading = (TextView) recommendHeadingView;
        View recommendMoreView = itemView.findViewById(R.id.recommendmoreTextview);
        Intrinsics.checkNotNullExpressionValue(recommendMoreView, "ItemView.findViewById(R.id.recommendmoreTextview)");
        this.recommendMore = (TextView) recommendMoreView;
    }
}
