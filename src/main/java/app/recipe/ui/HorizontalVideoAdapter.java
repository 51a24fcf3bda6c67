/*
 * Binds StoryItem entries into horizontal video rows and hides any row whose video or channel
 * appears in the user's block lists. The block lists are read from the "pref" shared preferences
 * once, at construction, so an entry blocked afterwards stays visible until a new adapter is
 * built. Each bind fills the title and channel text, loads the thumbnail and channel image with
 * Glide, and attaches a click listener carrying the row position.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HorizontalVideoAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    /**
     * Only the value 1 is tested: it hides the channel card, and any other value loads the channel
     * image.
     */
    public final int layoutMode;
    public final ArrayList<StoryItem> items;
    public final String blockedVideoIds;
    public final String blockedChannelIds;

    public HorizontalVideoAdapter(int layoutMode, Activity activity, Context context, ArrayList list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.context = context;
        this.layoutMode = layoutMode;
        this.items = list;
        SharedPreferences sharedpreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedpreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        // One string of ids, each wrapped in "|". The default "" blocks nothing.
        this.blockedVideoIds = sharedpreferences.getString("blockedListVideo", "");
        this.blockedChannelIds = sharedpreferences.getString("blockedListChannel", "");
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        HorizontalVideoViewHolder videoHolder = (HorizontalVideoViewHolder) viewHolder;
        Intrinsics.checkNotNull(this.blockedVideoIds);
        View itemView = videoHolder.container;
        // Matching on "|id|" avoids partial hits. With blockedVideoIds "|abc|xyz|", id "ab"
        // searches for "|ab|" and is not found, while "abc" is found. The channel check uses
        // description as its key.
        if (!StringsKt.contains(this.blockedVideoIds, "|" + ((StoryItem) this.items.get(i)).storyUrl + "|", false)) {
            Intrinsics.checkNotNull(this.blockedChannelIds);
            if (!StringsKt.contains(this.blockedChannelIds, "|" + ((StoryItem) this.items.get(i)).description + "|", false)) {
                // Visibility is set on every branch, so a recycled holder hidden for a blocked
                // item shows again for an unblocked one. A hidden row still gets its text, images
                // and click listener bound below.
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
            }
        } else {
            itemView.setVisibility(View.GONE);
        }
        String c = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((StoryItem) this.items.get(i)).title));
        String channelNameText = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((StoryItem) this.items.get(i)).description));
        videoHolder.title.setText(c);
        videoHolder.channelName.setText(channelNameText);
        Glide.with(this.activity).load(((StoryItem) this.items.get(i)).storyImgUrl).centerCrop()
                .into(videoHolder.thumbnail);
        // layoutMode is fixed for the adapter, so every holder it binds takes the same branch, and
        // in mode 1 no channel image is ever loaded.
        if (this.layoutMode == 1) {
            videoHolder.channelCard.setVisibility(View.GONE);
        } else {
            Glide.with(this.activity).load(((StoryItem) this.items.get(i)).recipeId).centerCrop().into(videoHolder.channelImage);
        }
        // The listener stores the position at bind time, so it refers to that index of items.
        itemView.setOnClickListener(new AdapterItemClickListener(this, i, 7));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View videoView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_video_horizontal, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(videoView, "inflatedView");
        return new HorizontalVideoViewHolder(videoView);
    }
}
