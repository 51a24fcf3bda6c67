/*
 * Keeps the container, thumbnail, title and duration views of a recipe recommendation item, so an
 * adapter can fill them in when binding without looking them up again.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvonex.burgerandpizzarecipes.R;

import kotlin.jvm.internal.Intrinsics;

public final class RecommendHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView duration;
    public final ImageView thumbnail;
    public final TextView title;

    /**
     * All four lookups are checked for null, so the item layout must contain all four ids; a
     * missing one throws while the holder is being built, before any binding. The casts also
     * require each id to name a view of the declared type.
     */
    public RecommendHolder(View view) {
        super(view);
        View containerView = view.findViewById(R.id.reciperecommendLinearlayout);
        Intrinsics.checkNotNullExpressionValue(containerView, "ItemView.findViewById(R.\u2026iperecommendLinearlayout)");
        this.container = (LinearLayout) containerView;
        View thumbnailView = view.findViewById(R.id.thumbnailImageview);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "ItemView.findViewById(R.id.thumbnailImageview)");
        this.thumbnail = (ImageView) thumbnailView;
        View titleView = view.findViewById(R.id.recipetitle);
        Intrinsics.checkNotNullExpressionValue(titleView, "ItemView.findViewById(R.id.recipetitle)");
        this.title = (TextView) titleView;
        View durationView = view.findViewById(R.id.recipeduration);
        Intrinsics.checkNotNullExpressionValue(durationView, "ItemView.findViewById(R.id.recipeduration)");
        this.duration = (TextView) durationView;
    }
}
