/*
 * Reacts to an interstitial ad shown from a recipe list, for either RecipeGridAdapter (index 0) or
 * HomeRecipeAdapter (any other index). When the ad is dismissed or fails to show, it clears the
 * adapter's spent ad, opens the tapped recipe, makes the card clickable again and starts loading
 * the next ad. A dialog is shown while the ad is on screen. After dismissal, a DialogDismisser for
 * that dialog is posted to run later. The adapter and view holder must match the index, since
 * every branch casts them.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class GridItemAdCallback extends FullScreenContentCallback {

    public final Dialog dialog;

    public final RecyclerView.ViewHolder holder;

    public final int position;

    public final RecyclerView.Adapter adapter;

    /**
     * 0 means the adapter is a RecipeGridAdapter with a RecipeGridViewHolder, and any other value
     * means HomeRecipeAdapter with HomeItemViewHolder. A mismatch throws ClassCastException.
     */
    public final int index;
    public GridItemAdCallback(RecyclerView.Adapter adapter, int position, RecyclerView.ViewHolder viewHolder, Dialog dialog, int index) {
        this.index = index;
        this.adapter = adapter;
        this.position = position;
        this.holder = viewHolder;
        this.dialog = dialog;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        Dialog dialog = this.dialog;
        int position = this.position;
        RecyclerView.ViewHolder viewHolder = this.holder;
        int index = this.index;
        RecyclerView.Adapter adapter = this.adapter;
        switch (index) {
            // An interstitial is shown only once, so the field is cleared before a fresh load is
            // started for the next tap.
            case 0:
                ((RecipeGridAdapter) adapter).interstitialAd = null;
                ((RecipeGridAdapter) adapter).openDetail(position);
                ((RecipeGridViewHolder) viewHolder).card.setClickable(true);
                ((RecipeGridAdapter) adapter).loadInterstitial();
                // Posts a DialogDismisser for the dialog on the main looper to run 700 ms later,
                // after the recipe screen has been started.
                new Handler(((RecipeGridAdapter) adapter).activity.getMainLooper()).postDelayed(new DialogDismisser(dialog, 3), 700L);
                return;
            default:
                ((HomeRecipeAdapter) adapter).interstitialAd = null;
                ((HomeRecipeAdapter) adapter).openRecipe(position);
                ((HomeItemViewHolder) viewHolder).card.setClickable(true);
                ((HomeRecipeAdapter) adapter).loadInterstitialAd();
                new Handler(((HomeRecipeAdapter) adapter).activity.getMainLooper()).postDelayed(new DialogDismisser(dialog, 4), 700L);

        }
    }


    /**
     * Does the same recovery as on dismissal, so a failed ad still opens the recipe, but no dialog
     * dismissal is posted here.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (index) {
            case 0:
                ((RecipeGridAdapter)adapter).interstitialAd = null;
                ((RecipeGridAdapter)adapter).openDetail(position);
                ((RecipeGridViewHolder)holder).card.setClickable(true);
                ((RecipeGridAdapter)adapter).loadInterstitial();
                return;
            default:
                ((HomeRecipeAdapter)adapter).interstitialAd = null;
                ((HomeRecipeAdapter)adapter).openRecipe(position);
                ((HomeItemViewHolder)holder).card.setClickable(true);
                ((HomeRecipeAdapter)adapter).loadInterstitialAd();


        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (index) {
            case 0:
                // Both branches show the same dialog while the ad covers the screen.
                dialog.show();
                return;
            default:
                dialog.show();

        }
    }
}
