/*
 * Binds a list of photo entries to cards in a RecyclerView. Each entry's first value is both the
 * block-list key and the image address loaded through Glide; its second value follows a "photo by"
 * label. The block list is read once from shared preferences at construction, so blocks added
 * later are not seen until a new adapter is made. Each bound card gets a report listener holding
 * its position and a click listener holding its URL.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.melvonex.burgerandpizzarecipes.R;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PhotoListAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final String blockedPhotoIds;
    public final Context context;
    public final ArrayList photos;

    public PhotoListAdapter(Activity activity, Context context, ArrayList list) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "list");
        this.activity = activity;
        this.context = context;
        this.photos = list;
        // Defaults to an empty string, so nothing is hidden when no block list has been saved.
        this.blockedPhotoIds = activity.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("blockedListPhoto", "");
    }

    @Override
    public int getItemCount() {
        return this.photos.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        PhotoCardViewHolder recipeCardViewHolder = (PhotoCardViewHolder) viewHolder;
        String blockedIds = this.blockedPhotoIds;
        Intrinsics.checkNotNull(blockedIds);
        ArrayList photoList = this.photos;
        // Blocked photos are listed as ",id," in the preference string
        if (StringsKt.contains(blockedIds, "," + ((StringPair) photoList.get(i)).first + ",", false)) {
            // Hidden cards still hold a position and count toward getItemCount; GONE only removes
            // them from the layout.
            recipeCardViewHolder.card.setVisibility(View.GONE);
        } else {
            recipeCardViewHolder.card.setVisibility(View.VISIBLE);
        }
        String photoUrl = String.valueOf(((StringPair) photoList.get(i)).first);
        Glide.with(this.activity).load(photoUrl).centerCrop().into(recipeCardViewHolder.photo);
        recipeCardViewHolder.name.setText(this.context.getString(R.string.photo_by) + "\n" + ((StringPair) photoList.get(i)).second);
        // The listeners capture the bind-time position i, so they keep that index even if the list
        // changes without a rebind.
        recipeCardViewHolder.reportIcon.setOnClickListener(new AdapterItemClickListener(this, i, 0));
        recipeCardViewHolder.card.setOnClickListener(new ClickDispatcher(10, this, photoUrl));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup recyclerView, int i) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_detail_photo, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "inflatedView");
        return new PhotoCardViewHolder(view);
    }
}
