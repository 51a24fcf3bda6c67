/*
 * Feeds a RecyclerView of search results that mixes three row kinds, chosen from each item's id.
 * An id containing "top" becomes a recommended-videos header, one containing "-" becomes a native
 * ad slot, and any other becomes a recipe card. The constructor reads the language, premium
 * status, theme and blocked-id list from the "pref" preferences. For non-premium users it also
 * starts loading an interstitial. A recipe card is hidden when its id is blocked, and it gets an
 * ItemAdClickListener, which may show the interstitial before calling openDetail to start the
 * detail screen.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class SearchResultsAdapter extends RecyclerView.Adapter {
    public final Activity activity;
    public final Context context;
    public final SharedPreferences prefs;
    /**
     * Comma-separated recipe ids to hide. Matching looks for ",id,", so every entry needs a comma
     * on each side.
     */
    public final String blocked;
    public final ArrayList videoslist;
    public final String search;
    public final String lang;
    /**
     * Loaded interstitial, or null. ItemAdClickListener skips the ad when this is null.
     */
    public InterstitialAd interstitialAd;
    /**
     * 0 means not premium, and only then is an interstitial requested.
     */
    public final int latestPremiumStatus;
    /**
     * Read once here. Theme changes made later are not seen by this adapter.
     */
    public final int latestTheme;
    public final ArrayList recipeslist;

    public SearchResultsAdapter(Activity activity, Context context, String search, ArrayList videoslist, ArrayList recipeslist) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(search, "search");
        Intrinsics.checkNotNullParameter(videoslist, "videoslist");
        Intrinsics.checkNotNullParameter(recipeslist, "recipeslist");
        this.activity = activity;
        this.context = context;
        this.search = search;
        this.videoslist = videoslist;
        this.recipeslist = recipeslist;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        this.lang = sharedPreferences.getString("lang", "");
        this.latestPremiumStatus = sharedPreferences.getInt("premiumuser", 0);
        this.latestTheme = sharedPreferences.getInt("theme", R.style.AppTheme);
        this.blocked = sharedPreferences.getString("blockedListRecipe", "");
        // Called last so that the premium status it checks has already been read.
        loadFullAd();
    }

    @Override
    public final int getItemCount() {
        return this.recipeslist.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // "top" is checked first, so an id containing both "top" and "-" is a video header. For
        // example, "top1" gives 1, "ad-3" gives 2 and "57" gives 0.
        boolean contains = StringsKt.contains(((RecipeItem) this.recipeslist.get(i)).id, "top", false);
        return contains ? 1 : StringsKt.contains(((RecipeItem) this.recipeslist.get(i)).id, "-", false) ? 2 : 0;
    }

    public final void loadFullAd() {
        if (this.latestPremiumStatus == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Context context = this.activity;
            // Loads only for non-premium users. The callback built with tag 5 receives the result.
            InterstitialAd.load(context, context.getString(R.string.full_ad_unit_id), adRequest, new AdLoadCallback(this, 5));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        // The position is wrapped in a mutable holder so the click listener and the ad callback
        // share it.
        Ref.IntRef itemPosition = new Ref.IntRef();
        itemPosition.element = i;
        Activity activity = this.activity;
        Context context = this.context;
        ArrayList recipes = this.recipeslist;
        View.OnClickListener listener;
        View view;
        if (itemViewType == 0) {
            GridRecipeViewHolder gridRecipeViewHolder = (GridRecipeViewHolder) viewHolder;
            String blockedIds = this.blocked;
            // Throws if the preference came back null.
            Intrinsics.checkNotNull(blockedIds);
            view = gridRecipeViewHolder.card;
            // For example, blocked ",12,40," hides id 40, but not id 4, because ",4," does not
            // occur in it.
            if (StringsKt.contains(blockedIds, "," + ((RecipeItem) recipes.get(i)).id + ",", false)) {
                // The visibility is set in both branches because
                // recycled holders keep their old state.
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            TextView textView = gridRecipeViewHolder.name;
            textView.setText(androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) recipes.get(i)).title)));
            gridRecipeViewHolder.calories.setText(((RecipeItem) recipes.get(i)).calories + " " + context.getString(R.string.calories));
            String duration = ((RecipeItem) recipes.get(i)).duration;
            // Trims whitespace around the duration; a null duration clears the text.
            gridRecipeViewHolder.duration.setText(duration != null ? StringsKt.trim(duration).toString() : null);
            gridRecipeViewHolder.favorites.setText(((RecipeItem) recipes.get(i)).favorites);
            Glide.with(activity).load(((RecipeItem) recipes.get(i)).imageUrl).centerCrop().into(gridRecipeViewHolder.image);
            // Kind 2 sends the tap to the search-results branch, which opens the recipe through
            // openDetail.
            listener = new ItemAdClickListener(gridRecipeViewHolder, this, i, itemPosition, 2);
        } else if (itemViewType != 1) {
            // View types other than 0, 1 and 2 get no binding.
            if (itemViewType != 2) {
                return;
            }
            // Every bind of an ad slot starts a new native ad request and passes the holder to the
            // listener. This branch returns before any click listener is set.
            SearchNativeAdViewHolder nativeAdViewHolder = (SearchNativeAdViewHolder) viewHolder;
            String adUnitId = activity.getString(R.string.native_ad_unit_content);
            NativeAdListener binder = new NativeAdListener(6, this, nativeAdViewHolder);
            AdLoader adLoader = new AdLoader.Builder(activity, adUnitId).forNativeAd(binder).build();
            adLoader.loadAd(new AdRequest.Builder().build());
            return;
        } else {
            RecommendedVideoHolder recommendedVideoHolder = (RecommendedVideoHolder) viewHolder;
            ArrayList videos = this.videoslist;
            // The video card is hidden when there are no videos.
            if (videos.size() == 0) {
                recommendedVideoHolder.videoCard.setVisibility(View.GONE);
            } else {
                recommendedVideoHolder.videoCard.setVisibility(View.VISIBLE);
            }
            // With one entry in the list, this header is the only row, so no recipes follow and
            // the recipes title is hidden.
            if (this.recipeslist.size() == 1) {
                recommendedVideoHolder.bottomTitle.setVisibility(View.GONE);
            } else {
                recommendedVideoHolder.bottomTitle.setVisibility(View.VISIBLE);
            }
            // Resolves the theme's secondary text color and puts it into a font tag as a decimal
            // integer.
            TypedValue typedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.secondarytext, typedValue, true);
            recommendedVideoHolder.recommendHeading.setText(Html.fromHtml(context.getString(R.string.recommended_title2) + "<br><font color='" + typedValue.data + "'><small>" + context.getString(R.string.popular_recipe_videos) + "</small></font>"));
            recommendedVideoHolder.bottomTitle.setText(Html.fromHtml("<u>" + context.getString(R.string.recipes) + "</u>"));
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            RecyclerView recyclerView = recommendedVideoHolder.videoRecycler;
            recyclerView.setLayoutManager(linearLayoutManager);
            // Videos are shown in a nested horizontal list.
            recyclerView.setAdapter(new HorizontalVideoAdapter(1, activity, context, videos));
            // Here the listener goes on the "more" view, not on the card.
            listener = new ActionClickListener(this, 6);
            view = recommendedVideoHolder.recommendMore;
        }
        // Reached only for recipe cards and video headers, because the ad branch has already
        // returned.
        view.setOnClickListener(listener);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate;
        // Type 0 gets a grid card, 2 an ad layout, and any other value the video header, mirroring
        // getItemViewType.
        if (viewType == 0) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflatedView");
            return new GridRecipeViewHolder(inflate);
        } else if (viewType != 2) {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_video_recommend, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflatedView");
            return new RecommendedVideoHolder(inflate);
        } else {
            inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_ad, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflatedView");
            return new SearchNativeAdViewHolder(inflate);
        }
    }

    public final void openDetail(int i) {
        // The detail URL carries a folder name from a string resource, the recipe id and the saved
        // language. For example, id 57 with lang "en" ends in "?id=57&lang=en".
        String pageTitle = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) this.recipeslist.get(i)).title));
        String folder = this.activity.getString(R.string.hbrecipes2);
        String recipeId = ((RecipeItem) this.recipeslist.get(i)).id;
        String detailUrl = "https://cookery-site.example/" + folder + "/commoncodes/searchdetails4.php?id=" + recipeId + "&lang=" + this.lang;
        // The id and language also travel as separate extras, next to the URL.
        Intent intent = new Intent(this.activity, DetailActivity.class);
        intent.putExtra("url", detailUrl);
        intent.putExtra("id", ((RecipeItem) this.recipeslist.get(i)).id);
        intent.putExtra("lang", this.lang);
        intent.putExtra("pageTitle", pageTitle);
        this.activity.startActivity(intent);
    }
}
