/*
 * Binds a list of RecipeItem entries into a grid that mixes recipe cards with native ad slots. An
 * item whose id starts with "-" is an ad slot, gets the ad layout and starts a native ad load on
 * each bind. Other items are recipe cards, hidden when their id is in the stored blocked list.
 * Language, premium flag, theme and blocked list are read once from the "pref" preferences in the
 * constructor. openDetail starts the detail screen. loadInterstitial keeps an interstitial ready
 * for non-premium users, and GridItemAdCallback clears and reloads it after each show.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.DetailActivity;
import com.melvonex.burgerandpizzarecipes.R;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RecipeGridAdapter extends RecyclerView.Adapter {
    /**
     * Matching needs a comma on both sides of an id. For example, ",12,34," hides id 34, but
     * "12,34" does not, since ",34," is not found in it.
     */
    public final String blockedRecipes;
    public final Activity activity;

    /**
     * Holds the interstitial for the next tap, and GridItemAdCallback sets it to null after the ad
     * is dismissed or fails to show.
     */
    public InterstitialAd interstitialAd;
    public final Context context;
    public final int theme;
    public final String lang;

    /**
     * 0 means not premium. The flag is read only at construction, so a later purchase is not seen
     * by this adapter.
     */
    public final int premiumFlag;

    public final SharedPreferences prefs;

    public final java.util.ArrayList recipes;

    public RecipeGridAdapter(Activity activity, Context context, java.util.ArrayList recipes2) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(recipes2, "list");
        this.activity = activity;
        this.context = context;
        this.recipes = recipes2;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        this.prefs = sharedPreferences;
        String string = sharedPreferences.getString("lang", "");
        this.lang = string;
        // Absent keys fall back to an empty lang, non-premium, AppTheme and an empty blocked list.
        this.premiumFlag = sharedPreferences.getInt("premiumuser", 0);
        this.theme = sharedPreferences.getInt("theme", R.style.AppTheme);
        this.blockedRecipes = sharedPreferences.getString("blockedListRecipe", "");
        // Starts the first interstitial load at construction so an ad can be ready by the first
        // tap.
        loadInterstitial();
    }

    @Override
    public final int getItemCount() {
        return recipes.size();
    }

    @Override
    public final int getItemViewType(int i) {
        // Returns 1 for ad slots and 0 for recipes. For example, id "-3" gives 1 and "42" gives 0.
        if (StringsKt.startsWith(((RecipeItem) recipes.get(i)).id, "-", false)) {
            return 1;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        switch (getItemViewType(i)) {
            case 0:
                RecipeGridViewHolder gridHolder = (RecipeGridViewHolder) viewHolder;
                // A blocked-list value stored as null throws NullPointerException here.
                Intrinsics.checkNotNull(blockedRecipes);
                if (StringsKt.contains(blockedRecipes, ',' + ((RecipeItem) recipes.get(i)).id + ',', false)) {
                    // Visibility is set both ways because holders are recycled, so a card hidden
                    // for a blocked id would otherwise stay hidden when reused for another recipe.
                    gridHolder.card.setVisibility(View.GONE);
                } else {
                    gridHolder.card.setVisibility(View.VISIBLE);
                }
                String d = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) recipes.get(i)).title));
                gridHolder.nameText.setText(d);
                // For example, calories "250" shows as "250 " followed by the calories string
                // resource.
                String caloriesText = ((RecipeItem) recipes.get(i)).calories + " " + context.getString(R.string.calories);
                gridHolder.calorieText.setText(caloriesText);
                String duration = ((RecipeItem) recipes.get(i)).duration;
                // A null duration sets null text, and a non-null one is shown with surrounding
                // whitespace trimmed.
                String trimmed = duration != null ? StringsKt.trim(duration).toString() : null;
                gridHolder.durationText.setText(trimmed);
                String favorites = ((RecipeItem) recipes.get(i)).favorites;
                gridHolder.favoritesText.setText(favorites);
                Glide.with(activity).load(((RecipeItem) recipes.get(i)).imageUrl).centerCrop().into(gridHolder.image);
                gridHolder.card.setOnClickListener(new GridItemClickListener(gridHolder, this, i, i, 0));
                break;
            case 1:
                GridNativeAdViewHolder adHolder = (GridNativeAdViewHolder) viewHolder;
                String adUnitId = activity.getString(R.string.native_ad_unit_content);
                NativeAdListener listener = new NativeAdListener(4, this, adHolder);
                // A new native ad request is made on every bind of an ad slot, including rebinds
                // after scrolling.
                new AdLoader.Builder(activity, adUnitId).forNativeAd(listener).build().loadAd(new AdRequest.Builder().build());
                break;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // Any view type other than 0 gets the ad layout.
        if (i == 0) {
            View gridView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(gridView, "inflatedView");
            return new RecipeGridViewHolder(gridView);
        }
        View adView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_ad, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(adView, "inflatedView");
        return new GridNativeAdViewHolder(adView);
    }

    public final void openDetail(int i) {
        String d = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((RecipeItem) recipes.get(i)).title));
        // The detail URL is built from a string resource, the recipe id and the stored language.
        // The id, language and title are also passed as separate extras.
        String url = "https://app-backend.example/" + activity.getString(R.string.hbrecipes2) + "/commoncodes/searchdetails4.php?id=" + ((RecipeItem) recipes.get(i)).id + "&lang=" + lang;
        Intent intent = new Intent(activity, DetailActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("id", ((RecipeItem) recipes.get(i)).id);
        intent.putExtra("lang", lang);
        intent.putExtra("pageTitle", d);
        activity.startActivity(intent);
    }

    public final void loadInterstitial() {
        // Premium users (flag not 0) never start a load, so interstitialAd is not filled by this
        // method for them.
        if (premiumFlag == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();
            Context context2 = activity;
            InterstitialAd.load(context2, context2.getString(R.string.full_ad_unit_id), adRequest, new AdLoadCallback(this, 2));
        }
    }
}
