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
        View findViewById = itemView.findViewById(R.id.videocard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.videocard)");
        this.videoCard = (CardView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.videothumbnailImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.….videothumbnailImageview)");
        this.thumbnailImage = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.channelImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.channelImageview)");
        this.channelImage = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.channelnameTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.channelnameTextview)");
        this.channelName = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.storytitleTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "ItemView.findViewById(R.id.storytitleTextview)");
        this.storyTitle = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.channelimageCardview);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "ItemView.findViewById(R.id.channelimageCardview)");
        this.channelImageCard = (CardView) findViewById6;
    }
}
