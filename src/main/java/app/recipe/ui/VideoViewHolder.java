package app.recipe.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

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
        j9.a_2.n(findViewById, "ItemView.findViewById(R.id.videocard)");
        this.videoCard = (CardView) findViewById;
        View findViewById2 = itemView.findViewById(R.id.videothumbnailImageview);
        j9.a_2.n(findViewById2, "ItemView.findViewById(R.….videothumbnailImageview)");
        this.thumbnailImage = (ImageView) findViewById2;
        View findViewById3 = itemView.findViewById(R.id.channelImageview);
        j9.a_2.n(findViewById3, "ItemView.findViewById(R.id.channelImageview)");
        this.channelImage = (ImageView) findViewById3;
        View findViewById4 = itemView.findViewById(R.id.channelnameTextview);
        j9.a_2.n(findViewById4, "ItemView.findViewById(R.id.channelnameTextview)");
        this.channelName = (TextView) findViewById4;
        View findViewById5 = itemView.findViewById(R.id.storytitleTextview);
        j9.a_2.n(findViewById5, "ItemView.findViewById(R.id.storytitleTextview)");
        this.storyTitle = (TextView) findViewById5;
        View findViewById6 = itemView.findViewById(R.id.channelimageCardview);
        j9.a_2.n(findViewById6, "ItemView.findViewById(R.id.channelimageCardview)");
        this.channelImageCard = (CardView) findViewById6;
    }
}
