/*
 * Handles a tap on a recipe card by either opening the recipe at once or first showing a
 * full-screen interstitial ad. The tap disables the card. If no ad is loaded, or the last ad time
 * stored in shared preferences is within 50 seconds of now, it opens the detail directly and
 * re-enables the card. Otherwise it stores the current time and builds a full-screen please-wait
 * dialog themed dark or light. It then shows the ad and gives the adapter, shared position, holder
 * and dialog to an AdDisplayCallback tagged 1, 2 or 3 by branch. The three branches differ only in
 * holder type, adapter type, theme field and the method that opens the detail.
 */
package app.recipe.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.Calendar;

/**
 * Shared click handler for grid cards in two adapters; kind picks the holder and adapter casts: 0
 * and 1 expect UserRecipeGridAdapter, any other value expects SearchResultsAdapter with a
 * GridRecipeViewHolder.
 */
public final class ItemAdClickListener implements View.OnClickListener {
    /**
     * If kind does not match the real holder or adapter types, the first cast in onClick throws
     * ClassCastException.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter adapter;
    /**
     * Position captured when the listener was built. The direct-open path uses it, while the
     * mutable positionRef goes to the ad callback.
     */
    public final int position;
    public final Ref.IntRef positionRef;

    public ItemAdClickListener(RecyclerView.ViewHolder holder, RecyclerView.Adapter adapter, int position, Ref.IntRef positionRef, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.adapter = adapter;
        this.position = position;
        this.positionRef = positionRef;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        int position = this.position;
        Ref.IntRef itemPosition = this.positionRef;
        RecyclerView.Adapter adapter = this.adapter;
        RecyclerView.ViewHolder viewHolder = this.holder;
        switch (kind) {
            case 0: {
                GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) viewHolder;
                UserRecipeGridAdapter recipeListAdapter2 = (UserRecipeGridAdapter) adapter;
                // These checks throw if a captured value is null, before the card is touched.
                Intrinsics.checkNotNullParameter(gridItemViewHolder, "$itemholder");
                Intrinsics.checkNotNullParameter(recipeListAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(itemPosition, "$itemposition");
                View cardView = gridItemViewHolder.card;
                // Disabling the card blocks repeat taps. Each early return below re-enables it,
                // but the ad path leaves it disabled when this method returns.
                cardView.setClickable(false);
                InterstitialAd interstitialAd = recipeListAdapter2.interstitialAd;
                if (interstitialAd == null) {
                    recipeListAdapter2.openItemDetail(position);
                    cardView.setClickable(true);
                    return;
                }
                SharedPreferences sharedPreferences = recipeListAdapter2.prefs;
                // Epoch milliseconds of the last ad shown, or 0 if never stored, which always
                // gives a gap wide enough for an ad. For example, stored 1,000,000 and now
                // 1,030,000 gives a 30,000 ms gap, within the limit, so the recipe opens with no
                // ad. Math.abs treats a stored time in the future the same way.
                long lastShown = sharedPreferences.getLong("adintervaltracker", 0L);
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                // the full screen ad is shown at most once every 50 seconds
                if (Math.abs(lastShown - timeInMillis) <= 50000) {
                    recipeListAdapter2.openItemDetail(position);
                    cardView.setClickable(true);
                    return;
                }
                Activity activity = recipeListAdapter2.activity;
                // The dialog theme follows the adapter's stored theme id and is dark only for
                // DarkTheme.
                Dialog dialog = recipeListAdapter2.themeRes == R.style.DarkTheme ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                // The no-title feature must be requested before setContentView, or Android throws.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_please_wait);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The time is saved before show is called, and commit writes synchronously, so the
                // 50-second window starts even if the ad never appears.
                edit.putLong("adintervaltracker", timeInMillis);
                edit.commit();
                InterstitialAd interstitialAd2 = recipeListAdapter2.interstitialAd;
                if (interstitialAd2 != null) {
                    // Reads the field again instead of the earlier local; a null here skips both
                    // the show and the callback.
                    interstitialAd2.show(activity);
                }
                InterstitialAd interstitialAd3 = recipeListAdapter2.interstitialAd;
                if (interstitialAd3 == null) {
                    return;
                }
                // The callback is attached after show is called. The last argument is 1 here and 2
                // and 3 in the other branches.
                interstitialAd3.setFullScreenContentCallback(new AdDisplayCallback(recipeListAdapter2, itemPosition, gridItemViewHolder, dialog, 1));
                return;
            }
            case 1: {
                // Same flow as case 0, but with a GridItemHolder.
                GridItemHolder gridItemHolder = (GridItemHolder) viewHolder;
                UserRecipeGridAdapter recipeListAdapter2 = (UserRecipeGridAdapter) adapter;
                Intrinsics.checkNotNullParameter(gridItemHolder, "$itemholder");
                Intrinsics.checkNotNullParameter(recipeListAdapter2, "this$0");
                Intrinsics.checkNotNullParameter(itemPosition, "$itemposition");
                View cardView = gridItemHolder.card;
                cardView.setClickable(false);
                InterstitialAd interstitialAd = recipeListAdapter2.interstitialAd;
                if (interstitialAd == null) {
                    recipeListAdapter2.openItemDetail(position);
                    cardView.setClickable(true);
                    return;
                }
                SharedPreferences sharedPreferences = recipeListAdapter2.prefs;
                long lastShown = sharedPreferences.getLong("adintervaltracker", 0L);
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                if (Math.abs(lastShown - timeInMillis) <= 50000) {
                    recipeListAdapter2.openItemDetail(position);
                    cardView.setClickable(true);
                    return;
                }
                Activity activity = recipeListAdapter2.activity;
                Dialog dialog = recipeListAdapter2.themeRes == R.style.DarkTheme ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_please_wait);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("adintervaltracker", timeInMillis);
                edit.commit();
                InterstitialAd interstitialAd2 = recipeListAdapter2.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.show(activity);
                }
                InterstitialAd interstitialAd3 = recipeListAdapter2.interstitialAd;
                if (interstitialAd3 == null) {
                    return;
                }
                interstitialAd3.setFullScreenContentCallback(new AdDisplayCallback(recipeListAdapter2, itemPosition, gridItemHolder, dialog, 2));
                return;
            }
            default: {
                // Search-results path: the same flow, reading the theme from latestTheme and
                // opening the recipe through openDetail.
                GridRecipeViewHolder gridRecipeViewHolder = (GridRecipeViewHolder) viewHolder;
                SearchResultsAdapter searchResultsAdapter = (SearchResultsAdapter) adapter;
                Intrinsics.checkNotNullParameter(gridRecipeViewHolder, "$itemholder");
                Intrinsics.checkNotNullParameter(searchResultsAdapter, "this$0");
                Intrinsics.checkNotNullParameter(itemPosition, "$itemposition");
                View cardView = gridRecipeViewHolder.card;
                cardView.setClickable(false);
                InterstitialAd interstitialAd = searchResultsAdapter.interstitialAd;
                if (interstitialAd == null) {
                    searchResultsAdapter.openDetail(position);
                    cardView.setClickable(true);
                    return;
                }
                SharedPreferences sharedPreferences = searchResultsAdapter.prefs;
                long lastShown = sharedPreferences.getLong("adintervaltracker", 0L);
                long timeInMillis = Calendar.getInstance().getTimeInMillis();
                if (Math.abs(lastShown - timeInMillis) <= 50000) {
                    searchResultsAdapter.openDetail(position);
                    cardView.setClickable(true);
                    return;
                }
                Activity activity = searchResultsAdapter.activity;
                // Uses latestTheme, the theme read once when the adapter was built.
                Dialog dialog = searchResultsAdapter.latestTheme == R.style.DarkTheme ? new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) : new Dialog(activity, android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_please_wait);
                SharedPreferences.Editor edit = sharedPreferences.edit();
                edit.putLong("adintervaltracker", timeInMillis);
                edit.commit();
                InterstitialAd interstitialAd2 = searchResultsAdapter.interstitialAd;
                if (interstitialAd2 != null) {
                    interstitialAd2.show(activity);
                }
                InterstitialAd interstitialAd3 = searchResultsAdapter.interstitialAd;
                if (interstitialAd3 == null) {
                    return;
                }
                interstitialAd3.setFullScreenContentCallback(new AdDisplayCallback(searchResultsAdapter, itemPosition, gridRecipeViewHolder, dialog, 3));
                return;
            }
        }
    }
}
