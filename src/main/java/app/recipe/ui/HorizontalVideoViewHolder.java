/*
 * Caches the views of one horizontal video row. They are found once by id so the adapter can fill
 * and hide them on each bind without searching again. Each lookup is checked non-null, so the
 * inflated layout must contain every id. Each view is cast to a fixed widget class, so a different
 * widget under the same id also fails at construction.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class HorizontalVideoViewHolder extends RecyclerView.ViewHolder {
    /**
     * Root of the row; the adapter hides it for blocked items and attaches the click listener to
     * it.
     */
    public final RelativeLayout container;
    /**
     * Wraps channelImage; the adapter hides it in layout mode 1.
     */
    public final CardView channelCard;
    public final TextView channelName;
    public final ImageView channelImage;
    public final ImageView thumbnail;
    public final TextView title;

    public HorizontalVideoViewHolder(View view) {
        super(view);
        View containerView = view.findViewById(R.id.videocard);
        Intrinsics.checkNotNullExpressionValue(containerView, "ItemView.findViewById(R.id.videocard)");
        this.container = (RelativeLayout) containerView;
        View thumbnailView = view.findViewById(R.id.videothumbnailImageview);
        Intrinsics.checkNotNullExpressionValue(thumbnailView, "ItemView.findViewById(R.\u2026.videothumbnailImageview)");
        this.thumbnail = (ImageView) thumbnailView;
        View channelImage = view.findViewById(R.id.channelImageview);
        Intrinsics.checkNotNullExpressionValue(channelImage, "ItemView.findViewById(R.id.channelImageview)");
        this.channelImage = (ImageView) channelImage;
        View channelNameView = view.findViewById(R.id.channelnameTextview);
        Intrinsics.checkNotNullExpressionValue(channelNameView, "ItemView.findViewById(R.id.channelnameTextview)");
        this.channelName = (TextView) channelNameView;
        View titleView = view.findViewById(R.id.storytitleTextview);
        Intrinsics.checkNotNullExpressionValue(titleView, "ItemView.findViewById(R.id.storytitleTextview)");
        this.title = (TextView) titleView;
        View channelCard = view.findViewById(R.id.channelimageCardview);
        Intrinsics.checkNotNullExpressionValue(channelCard, "ItemView.findViewById(R.id.channelimageCardview)");
        this.channelCard = (CardView) channelCard;
    }
}
