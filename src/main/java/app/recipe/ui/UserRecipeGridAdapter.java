/*
 * Shows the user's saved recipes in a grid, opens a detail screen for a tapped item and keeps an
 * interstitial ad loaded for non-premium users. Binding puts a name and image on each card and
 * gives the card an ItemAdClickListener that carries the position in an IntRef. After an
 * interstitial closes or fails, AdDisplayCallback calls setInterstitial, openItemDetail and
 * loadInterstitial here, so those three form the path from a tap to the detail screen. The mode
 * fixed at construction picks the holder class, layout, detail activity and ad-load callback.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.FavoriteDetailActivity;
import com.melvonex.burgerandpizzarecipes.MyRecipeDetailActivity;
import com.melvonex.burgerandpizzarecipes.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * Adapter for two grids: mode 0 lists FavoriteRecipe items, any other value lists MyRecipe
 * items; each item cast depends on it.
 */
public final class UserRecipeGridAdapter extends RecyclerView.Adapter {
    /**
     * The interstitial ready to show, or null after one has been used; written through
     * setInterstitial.
     */
    public InterstitialAd interstitialAd;
    public final int mode;
    public final Activity activity;
    public final Context context;
    public final ArrayList items;
    public final SharedPreferences prefs;
    /**
     * Read once in the constructor. A value of 0 means ads are requested; any other value skips
     * every interstitial load in this adapter.
     */
    public final int premiumFlag;
    /**
     * The theme style resource stored under "theme", defaulting to AppTheme when none has been
     * saved.
     */
    public final int themeRes;

    public UserRecipeGridAdapter(int mode, Activity activity, Context context, ArrayList items) {
        super();
        this.mode = mode;
        // Whatever the mode, the same arguments are checked, the same preferences file is read and
        // an interstitial load starts before the adapter is used.
        if (mode != 1) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(items, "list");
            this.activity = activity;
            this.context = context;
            this.items = items;
            // Opens the private preferences file named pref; the flag and theme values are read
            // here once and not refreshed.
            SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
            prefs = sharedPreferences;
            premiumFlag = sharedPreferences.getInt("premiumuser", 0);
            themeRes = sharedPreferences.getInt("theme", R.style.AppTheme);
            loadInterstitial();
            return;
        }
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(items, "list");
        this.activity = activity;
        this.context = context;
        this.items = items;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("pref", 0);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "activity.getSharedPrefer\u2026f\", Context.MODE_PRIVATE)");
        prefs = sharedPreferences;
        premiumFlag = sharedPreferences.getInt("premiumuser", 0);
        themeRes = sharedPreferences.getInt("theme", R.style.AppTheme);
        loadInterstitial();
    }

    @Override
    public final int getItemCount() {
        int mode = this.mode;
        ArrayList items = this.items;
        // Both modes count the whole list, so every stored item gets a cell.
        switch (mode) {
            case 0:
                return items.size();
            default:
                return items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int mode = this.mode;
        Activity activity = this.activity;
        ArrayList items = this.items;
        switch (mode) {
            case 0:
                {
                    GridItemViewHolder itemHolder = (GridItemViewHolder) holder;
                    // The position is boxed in an IntRef so the click listener, and the ad
                    // callback after it, read the position fixed at bind time.
                    Ref.IntRef positionRef = new Ref.IntRef();
                    positionRef.element = position;
                    String title = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((FavoriteRecipe) items.get(position)).name));
                    itemHolder.name.setText(title);
                    // Glide tied to the activity stops loading when the activity is destroyed, and
                    // centerCrop fills the image view without distorting the picture.
                    Glide.with(activity).load(((FavoriteRecipe) items.get(position)).imageUrl).centerCrop().into(itemHolder.image);
                    ItemAdClickListener listener = new ItemAdClickListener(itemHolder, this, position, positionRef, 0);
                    itemHolder.card.setOnClickListener(listener);
                    return;
                }
            default:
                {
                    GridItemHolder itemHolder = (GridItemHolder) holder;
                    Ref.IntRef positionRef = new Ref.IntRef();
                    positionRef.element = position;
                    String title = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((MyRecipe) items.get(position)).name));
                    itemHolder.name.setText(title);
                    Glide.with(activity).load(((MyRecipe) items.get(position)).imageUrl).centerCrop().into(itemHolder.image);
                    ItemAdClickListener listener = new ItemAdClickListener(itemHolder, this, position, positionRef, 1);
                    itemHolder.card.setOnClickListener(listener);
                    return;
                }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        // The layout depends on the adapter's own mode, not the type passed in, so every row
        // in one adapter has the same holder class.
        switch (mode) {
            case 0:
                {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    // Inflating with the parent but attachToRoot false gives the row the parent's
                    // layout parameters and leaves attaching it to the RecyclerView.
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favorites, parent, false);
                    Intrinsics.checkNotNullExpressionValue(itemView, "inflatedView");
                    return new GridItemViewHolder(itemView);
                }
            default:
                {
                    Intrinsics.checkNotNullParameter(parent, "parent");
                    View itemView = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_myrecipe_grid, parent, false);
                    Intrinsics.checkNotNullExpressionValue(itemView, "inflatedView");
                    return new GridItemHolder(itemView);
                }
        }
    }

    /**
     * position must index the current list, or items.get throws; that happens, for example, if the
     * list shrank after the position was bound.
     */
    public final void openItemDetail(int position) {
        int mode = this.mode;
        Activity activity = this.activity;
        Context context = this.context;
        ArrayList items = this.items;
        switch (mode) {
            case 0:
                {
                    String title = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((FavoriteRecipe) items.get(position)).name));
                    Intent intent = new Intent(activity, FavoriteDetailActivity.class);
                    // Every stored field of the favorite is passed as an extra under its own key,
                    // with the formatted title under pageTitle.
                    intent.putExtra("id", ((FavoriteRecipe) items.get(position)).id);
                    intent.putExtra("recipename", ((FavoriteRecipe) items.get(position)).name);
                    intent.putExtra("imageurl", ((FavoriteRecipe) items.get(position)).imageUrl);
                    intent.putExtra("duration", ((FavoriteRecipe) items.get(position)).duration);
                    intent.putExtra("ingredients", ((FavoriteRecipe) items.get(position)).ingredients);
                    intent.putExtra("directions", ((FavoriteRecipe) items.get(position)).directions);
                    intent.putExtra("servings", ((FavoriteRecipe) items.get(position)).servings);
                    intent.putExtra("calory", ((FavoriteRecipe) items.get(position)).calory);
                    intent.putExtra("nutfacts", ((FavoriteRecipe) items.get(position)).nutFacts);
                    intent.putExtra("pageTitle", title);
                    activity.startActivity(intent);
                    return;
                }
            default:
                {
                    String title = androidx.datastore.preferences.protobuf.i_2.d(String.valueOf(((MyRecipe) items.get(position)).name));
                    // The detail URL joins a string resource and the item id; for id 42 it ends in
                    // myrecipedetail2.php?id=42.
                    String url = "https://dishportal.example/" + context.getString(R.string.hbrecipes2)
                            + "/commoncodes/myrecipedetail2.php?id=" + ((MyRecipe) items.get(position)).id;
                    // The grid activity is finished before the detail activity starts, so going
                    // back from the detail screen does not return to this grid.
                    activity.finish();
                    Intent intent = new Intent(activity, MyRecipeDetailActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("id", ((MyRecipe) items.get(position)).id);
                    intent.putExtra("pageTitle", title);
                    activity.startActivity(intent);
                    return;
                }
        }
    }

    public final void loadInterstitial() {
        int mode = this.mode;
        // The activity serves as the load context and supplies the ad unit id string.
        Context context = this.activity;
        int premium = this.premiumFlag;
        switch (mode) {
            case 0:
                if (premium == 0) {
                    AdRequest request = new AdRequest.Builder().build();
                    // Loading is asynchronous; the loaded ad or error goes to an AdLoadCallback
                    // built with a different second argument for each mode.
                    InterstitialAd.load(context, context.getString(R.string.full_ad_unit_id), request, new AdLoadCallback(this, 1));
                }
                return;
            default:
                if (premium == 0) {
                    AdRequest request = new AdRequest.Builder().build();
                    InterstitialAd.load(context, context.getString(R.string.full_ad_unit_id), request, new AdLoadCallback(this, 4));
                }
                return;
        }
    }

    public final void setInterstitial(InterstitialAd interstitial) {
        // Both modes store the value the same way; AdDisplayCallback passes null here once an ad
        // has been shown or has failed.
        switch (mode) {
            case 0:
                this.interstitialAd = interstitial;
                return;
            default:
                this.interstitialAd = interstitial;
                return;
        }
    }
}
