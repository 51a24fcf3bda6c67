/*
 * Handles a tap on a recipe card for two adapter types, chosen by kind, with the same logic in
 * each branch against its own adapter and holder. The card is made unclickable first. If the
 * adapter has an interstitial ad and more than 50 seconds have passed since the time stored under
 * adintervaltracker, it builds a full-screen please-wait dialog, stores the current time, shows
 * the ad and registers a GridItemAdCallback with the dialog, slot and holder. Otherwise it opens
 * the recipe at position and makes the card clickable again.
 */
package app.recipe.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.Window;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.melvonex.burgerandpizzarecipes.R;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.Calendar;

// Item click: shows an interstitial ad at most every 50 seconds, otherwise opens the recipe
public final class GridItemClickListener implements View.OnClickListener {
    /**
     * 0 means a RecipeGridAdapter with RecipeGridViewHolder; any other value means a
     * HomeRecipeAdapter with HomeItemViewHolder.
     */
    public final int kind;
    /**
     * Cast to RecipeGridViewHolder or HomeItemViewHolder according to kind, so holder, owner and
     * kind must match or onClick throws ClassCastException.
     */
    public final RecyclerView.ViewHolder holder;
    public final RecyclerView.Adapter owner;
    /**
     * Passed to openDetail or openRecipe on the path without an ad.
     */
    public final int position;
    /**
     * Handed only to GridItemAdCallback; the path without an ad does not use it.
     */
    public final int slot;

    public GridItemClickListener(
            RecyclerView.ViewHolder holder,
            RecyclerView.Adapter owner,
            int position,
            int slot,
            int kind) {
        this.kind = kind;
        this.holder = holder;
        this.owner = owner;
        this.position = position;
        this.slot = slot;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                RecipeGridViewHolder itemholder = (RecipeGridViewHolder) holder;
                RecipeGridAdapter adapter = (RecipeGridAdapter) owner;
                CardView card = itemholder.card;
                // Disabled before either path so repeat taps are blocked while this one runs; the
                // path without an ad turns it back on at the end.
                card.setClickable(false);
                if (adapter.interstitialAd != null) {
                    SharedPreferences prefs = adapter.prefs;
                    // Defaulting to 0 means the first tap ever always passes the 50-second test,
                    // because the current epoch time in milliseconds is far above 50000.
                    long timeWhenLastPopUpWasMade = prefs.getLong("adintervaltracker", 0L);
                    Calendar cal = Calendar.getInstance();
                    long timeNow = cal.getTimeInMillis();
                    // Math.abs also treats a stored time in the future as elapsed: stored
                    // 1,000,000 and now 940,000 gives 60,000, which is above 50,000, so the ad is
                    // shown.
                    if (Math.abs(timeWhenLastPopUpWasMade - timeNow) > 50000L) {
                        Activity activity = adapter.activity;
                        Dialog dialog;
                        // The dialog follows the adapter's theme field: DarkTheme gets the black
                        // full-screen theme, and any other theme gets the light one.
                        if (adapter.theme == R.style.DarkTheme) {
                            dialog = new Dialog(
                                    activity,
                                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        } else {
                            dialog = new Dialog(
                                    activity,
                                    android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        }
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_please_wait);
                        // The time is stored with a synchronous commit before show, so a tap
                        // within the next 50 seconds takes the direct path.
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("adintervaltracker", timeNow);
                        editor.commit();
                        InterstitialAd ad = adapter.interstitialAd;
                        if (ad != null) {
                            ad.show(activity);
                        }
                        // The field is read again instead of reusing ad; when it is null the
                        // method returns without registering a callback.
                        InterstitialAd shownAd = adapter.interstitialAd;
                        if (shownAd == null) {
                            return;
                        }
                        // The trailing 0 matches this branch's kind.
                        shownAd.setFullScreenContentCallback(
                                new GridItemAdCallback(adapter, slot, itemholder, dialog, 0));
                        return;
                    }
                }
                // Reached when no ad is loaded or the last ad was shown at most 50 seconds ago.
                adapter.openDetail(position);
                card.setClickable(true);
                return;
            }

            // Same flow for HomeRecipeAdapter; only the casts, the View-typed card, callback mode
            // 1 and openRecipe differ.
            default: {
                HomeItemViewHolder itemholder = (HomeItemViewHolder) holder;
                HomeRecipeAdapter adapter = (HomeRecipeAdapter) owner;
                View card = itemholder.card;
                card.setClickable(false);
                if (adapter.interstitialAd != null) {
                    SharedPreferences prefs = adapter.prefs;
                    long timeWhenLastPopUpWasMade = prefs.getLong("adintervaltracker", 0L);
                    Calendar cal = Calendar.getInstance();
                    long timeNow = cal.getTimeInMillis();
                    if (Math.abs(timeWhenLastPopUpWasMade - timeNow) > 50000L) {
                        Activity activity = adapter.activity;
                        Dialog dialog;
                        if (adapter.theme == R.style.DarkTheme) {
                            dialog = new Dialog(
                                    activity,
                                    android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                        } else {
                            dialog = new Dialog(
                                    activity,
                                    android.R.style.Theme_Light_NoTitleBar_Fullscreen);
                        }
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_please_wait);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("adintervaltracker", timeNow);
                        editor.commit();
                        InterstitialAd ad = adapter.interstitialAd;
                        if (ad != null) {
                            ad.show(activity);
                        }
                        InterstitialAd shownAd = adapter.interstitialAd;
                        if (shownAd == null) {
                            return;
                        }
                        shownAd.setFullScreenContentCallback(
                                new GridItemAdCallback(adapter, slot, itemholder, dialog, 1));
                        return;
                    }
                }
                adapter.openRecipe(position);
                card.setClickable(true);
                return;
            }
        }
    }
}
