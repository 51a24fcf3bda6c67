/*
 * Feeds a vertical video list in which a placeholder entry, whose storyUrl is "-", is drawn as a
 * recommendations header holding its own horizontal list. getItemViewType tells the two kinds
 * apart and onCreateViewHolder inflates the matching layout. onBindViewHolder either fills a video
 * row, hiding blocked videos and channels using lists read from shared preferences at
 * construction, or builds the header with a HorizontalVideoAdapter over recommendedItems. The view
 * type must agree across all three methods, since binding casts the holder to the class chosen for
 * that type.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecommendedVideoAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    public final ArrayList<StoryItem> items;
    public final String blockedVideoIds;
    public final String blockedChannelIds;
    /**
     * Entries for the header's horizontal list. getItemCount counts only items, so these add no
     * rows to the outer list.
     */
    public final ArrayList recommendedItems;

    public RecommendedVideoAdapter(Activity activity2, Context context2, ArrayList list, ArrayList recommendlist) {
        Intrinsics.checkNotNullParameter(activity2, "activity");
        Intrinsics.checkNotNullParameter(context2, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        Intrinsics.checkNotNullParameter(recommendlist, "recommendlist");
        this.activity = activity2;
        this.context = context2;
        this.items = list;
        this.recommendedItems = recommendlist;
        SharedPreferences sharedpreferences = activity2.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedpreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        this.blockedVideoIds = sharedpreferences.getString("blockedListVideo", "");
        this.blockedChannelIds = sharedpreferences.getString("blockedListChannel", "");
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    // The placeholder item whose id is "-" uses the recommendation header layout
    @Override
    public final int getItemViewType(int i) {
        // View type depends only on whether storyUrl is exactly "-"; a video's storyUrl gives 0,
        // even a bare video id that starts with "-", and the placeholder gives 1.
        if ("-".equals(((StoryItem) this.items.get(i)).storyUrl)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The type is computed again from items at position i. It matches the type used in
        // onCreateViewHolder as long as that entry has not changed, which the cast below depends
        // on.
        if (getItemViewType(i) == 0) {
            VideoViewHolder videoViewHolder = (VideoViewHolder) viewHolder;
            Intrinsics.checkNotNull(this.blockedVideoIds);
            View itemView = videoViewHolder.videoCard;
            // Same "|id|" match as the horizontal adapter: storyUrl is looked up among blocked
            // videos and description among blocked channels, and a hit in either hides the card.
            if (!StringsKt.contains(this.blockedVideoIds, "|" + ((StoryItem) this.items.get(i)).storyUrl + "|", false)) {
                Intrinsics.checkNotNull(this.blockedChannelIds);
                if (!StringsKt.contains(this.blockedChannelIds, "|" + ((StoryItem) this.items.get(i)).description + "|", false)) {
                    itemView.setVisibility(View.VISIBLE);
                } else {
                    itemView.setVisibility(View.GONE);
                }
            } else {
                itemView.setVisibility(View.GONE);
            }
            String c = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((StoryItem) this.items.get(i)).title));
            String channelNameText = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((StoryItem) this.items.get(i)).description));
            videoViewHolder.storyTitle.setText(c);
            videoViewHolder.channelName.setText(channelNameText);
            Glide.with(this.activity).load(((StoryItem) this.items.get(i)).storyImgUrl).centerCrop()
                    .into(videoViewHolder.thumbnailImage);
            // An empty recipeId hides the channel image card; any other shows it again, so a
            // recycled holder does not keep it hidden.
            if (Intrinsics.areEqual(((StoryItem) this.items.get(i)).recipeId, "")) {
                videoViewHolder.channelImageCard.setVisibility(View.GONE);
            } else {
                videoViewHolder.channelImageCard.setVisibility(View.VISIBLE);
                Glide.with(this.activity).load(((StoryItem) this.items.get(i)).recipeId).centerCrop().into(videoViewHolder.channelImage);
            }
            // The listener stores the position at bind time.
            itemView.setOnClickListener(new AdapterItemClickListener(this, i, 6));
        } else if (getItemViewType(i) == 1) {
            RecommendHeaderViewHolder headerHolder = (RecommendHeaderViewHolder) viewHolder;
            TypedValue typedValue = new TypedValue();
            this.context.getTheme().resolveAttribute(R.attr.secondarytext, typedValue, true);
            // The resolved int is written directly into the color attribute of the font tag around
            // the subtitle.
            int textColor = typedValue.data;
            // Builds a two-line heading: the title, a line break, then the subtitle in smaller
            // text tinted with that color.
            Spanned heading = android.text.Html.fromHtml(this.context.getString(R.string.recommended_title2) + "<br><font color='" + textColor + "'><small>" + this.context.getString(R.string.recommended_subtitle2) + "</small></font>");
            headerHolder.recommendHeading.setText(heading);
            // A new layout manager and HorizontalVideoAdapter are created on each bind of the
            // header. Layout mode 0 shows channel images, and the new inner adapter reads the
            // block lists again, so changes made since this adapter was built apply to the header.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.context, LinearLayoutManager.HORIZONTAL, false);
            headerHolder.recommendList.setLayoutManager(layoutManager);
            headerHolder.recommendList.setAdapter(new HorizontalVideoAdapter(0, this.activity, this.context, this.recommendedItems));
            headerHolder.recommendMore.setOnClickListener(new ActionClickListener(this, 7));
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // Only type 0 gets a video row. Any other value, which from getItemViewType can only be 1,
        // gets the header layout.
        if (i == 0) {
            View videoView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_video, recyclerView, false);
            Intrinsics.checkNotNullExpressionValue(videoView, "inflatedView");
            return new VideoViewHolder(videoView);
        }
        View headerView = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_video_recommend, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(headerView, "inflatedView");
        return new RecommendHeaderViewHolder(headerView);
    }
}
