/*
 * Caches the child views of a recommended-videos row so an adapter can bind them without repeated
 * lookups. The constructor looks up each view once by id, checks it is non-null and casts it to
 * its widget type. A missing id fails construction with a message naming the lookup. The headings
 * layout is looked up and checked but not stored in a field.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class RecommendedVideoHolder extends RecyclerView.ViewHolder {
    public final TextView bottomTitle;
    public final TextView recommendHeading;
    public final TextView recommendMore;
    public final RecyclerView videoRecycler;
    public final CardView videoCard;

    public RecommendedVideoHolder(View view) {
        super(view);
        // If the row layout lacks this id, checkNotNullExpressionValue throws; a view of the wrong
        // widget type would instead fail at the cast.
        View headingsView = view.findViewById(R.id.headingsLinearlayout);
        Intrinsics.checkNotNullExpressionValue(headingsView, "ItemView.findViewById(R.id.headingsLinearlayout)");
        LinearLayout headingsLayout = (LinearLayout) headingsView;
        View recyclerView = view.findViewById(R.id.videorecommendRecyclerview);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "ItemView.findViewById(R.\u2026deorecommendRecyclerview)");
        // A nested RecyclerView, which shows nothing until whoever binds the row gives it an
        // adapter and a layout manager.
        this.videoRecycler = (RecyclerView) recyclerView;
        View headingView = view.findViewById(R.id.recommendheadingTextview);
        Intrinsics.checkNotNullExpressionValue(headingView, "ItemView.findViewById(R.\u2026recommendheadingTextview)");
        this.recommendHeading = (TextView) headingView;
        View moreView = view.findViewById(R.id.recommendmoreTextview);
        Intrinsics.checkNotNullExpressionValue(moreView, "ItemView.findViewById(R.id.recommendmoreTextview)");
        this.recommendMore = (TextView) moreView;
        View bottomTitleView = view.findViewById(R.id.bottomtitleTextview);
        Intrinsics.checkNotNullExpressionValue(bottomTitleView, "ItemView.findViewById(R.id.bottomtitleTextview)");
        this.bottomTitle = (TextView) bottomTitleView;
        View cardView = view.findViewById(R.id.videorecommendCardview);
        Intrinsics.checkNotNullExpressionValue(cardView, "ItemView.findViewById(R.id.videorecommendCardview)");
        // The card is the row's outer container, so an adapter can hide or style the whole row
        // through this field.
        this.videoCard = (CardView) cardView;
    }
}
