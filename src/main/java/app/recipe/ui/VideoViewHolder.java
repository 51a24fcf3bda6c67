/*
 * Holds the views of one video card in a list: the card itself, a thumbnail, a channel image with
 * its own card, a channel name and a story title. All lookups happen once when the holder is
 * created, so an adapter can bind data through the fields alone.
 */
package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final ImageView channelImage;
    public final CardView channelImageCard;
    public final TextView channelName;
    public final ImageView thumbnailImage;
    public final TextView storyTitle;
    public final CardView videoCard;



    public VideoViewHolder(View itemView) {
        super(itemView);
        // Each lookup is checked at once, so a layout missing any of these ids throws
        // NullPointerException here, before any bind.
        View videoCard = itemView.findViewById(R.id.videocard);
        Intrinsics.checkNotNullExpressionValue(videoCard, "ItemView.findViewById(R.id.videocard)");
        // Each cast throws ClassCastException if an id points at a view of a different type.
        this.videoCard = (CardView) videoCard;
        View thumbnailImage = itemView.findViewById(R.id.videothumbnailImageview);
        Intrinsics.checkNotNullExpressionValue(thumbnailImage, "ItemView.findViewById(R.….videothumbnailImageview)");
        this.thumbnailImage = (ImageView) thumbnailImage;
        View channelImage = itemView.findViewById(R.id.channelImageview);
        Intrinsics.checkNotNullExpressionValue(channelImage, "ItemView.findViewById(R.id.channelImageview)");
        this.channelImage = (ImageView) channelImage;
        View channelNameView = itemView.findViewById(R.id.channelnameTextview);
        Intrinsics.checkNotNullExpressionValue(channelNameView, "ItemView.findViewById(R.id.channelnameTextview)");
        this.channelName = (TextView) channelNameView;
        View storyTitleView = itemView.findViewById(R.id.storytitleTextview);
        Intrinsics.checkNotNullExpressionValue(storyTitleView, "ItemView.findViewById(R.id.storytitleTextview)");
        this.storyTitle = (TextView) storyTitleView;
        View channelImageCard = itemView.findViewById(R.id.channelimageCardview);
        Intrinsics.checkNotNullExpressionValue(channelImageCard, "ItemView.findViewById(R.id.channelimageCardview)");
        this.channelImageCard = (CardView) channelImageCard;
    }
}
