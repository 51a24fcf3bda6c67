package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for the horizontal video layout.
 */
public final class HorizontalVideoViewHolder extends RecyclerView.ViewHolder {
    public final RelativeLayout container;
    public final CardView channelCard;
    public final TextView channelName;
    public final ImageView channelImage;
    public final ImageView thumbnail;
    public final TextView title;

    public HorizontalVideoViewHolder(View view) {
        super(view);
        // Each lookup is null-checked, so the inflated layout must contain all six ids or
        // construction fails.
        View findViewById = view.findViewById(R.id.videocard);
        Intrinsics.checkNotNullExpressionValue(findViewById, "ItemView.findViewById(R.id.videocard)");
        this.container = (RelativeLayout) findViewById;
        View findViewById2 = view.findViewById(R.id.videothumbnailImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "ItemView.findViewById(R.\u2026.videothumbnailImageview)");
        this.thumbnail = (ImageView) findViewById2;
        View findViewById3 = view.findViewById(R.id.channelImageview);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "ItemView.findViewById(R.id.channelImageview)");
        this.channelImage = (ImageView) findViewById3;
        View findViewById4 = view.findViewById(R.id.channelnameTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "ItemView.findViewById(R.id.channelnameTextview)");
        this.channelName = (TextView) findViewById4;
        View findViewById5 = view.findViewById(R.id.storytitleTextview);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "ItemView.findViewById(R.id.storytitleTextview)");
        this.title = (TextView) findViewById5;
        // The channel card is hidden by the adapter in mode 1; the holder itself never changes
        // visibility.
        View findViewById6 = view.findViewById(R.id.channelimageCardview);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "ItemView.findViewById(R.id.channelimageCardview)");
        this.channelCard = (CardView) findViewById6;
    }
}
