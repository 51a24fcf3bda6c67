package app.recipe.ui;

import android.app.Dialog;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class DialogDismissAction extends FullScreenContentCallback {

    public final Dialog dialog;

    public final RecyclerView.ViewHolder holder2;

    public final int position;

    public final RecyclerView.Adapter adapter;

    public final int index;
    public DialogDismissAction(RecyclerView.Adapter adapter, int i, RecyclerView.ViewHolder viewHolder, Dialog dialog, int i2) {
        this.index = i2;
        this.adapter = adapter;
        this.position = i;
        this.holder2 = viewHolder;
        this.dialog = dialog;
    }


    @Override
    public final void onAdDismissedFullScreenContent() {
        Dialog dialog = this.dialog;
        int i = this.position;
        RecyclerView.ViewHolder viewHolder = this.holder2;
        int index = this.index;
        RecyclerView.Adapter adapter = this.adapter;
        switch (index) {
            case 0:
                ((RecipeGridAdapter) adapter).interstitialAd = null;
                ((RecipeGridAdapter) adapter).openDetail(i);
                ((GridItemViewHolder2) viewHolder).card.setClickable(true);
                ((RecipeGridAdapter) adapter).loadInterstitial();
                new Handler(((RecipeGridAdapter) adapter).activity.getMainLooper()).postDelayed(new DialogDismisser(dialog, 3), 700L);
                return;
            default:
                ((HomeRecipeAdapter) adapter).interstitialAd = null;
                ((HomeRecipeAdapter) adapter).openRecipe(i);
                ((HomeItemViewHolder) viewHolder).card.setClickable(true);
                ((HomeRecipeAdapter) adapter).loadInterstitialAd();
                new Handler(((HomeRecipeAdapter) adapter).activity.getMainLooper()).postDelayed(new DialogDismisser(dialog, 4), 700L);

        }
    }


    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (index) {
            case 0:
                ((RecipeGridAdapter)adapter).interstitialAd = null;
                ((RecipeGridAdapter)adapter).openDetail(position);
                ((GridItemViewHolder2)holder2).card.setClickable(true);
                ((RecipeGridAdapter)adapter).loadInterstitial();
                return;
            default:
                ((HomeRecipeAdapter)adapter).interstitialAd = null;
                ((HomeRecipeAdapter)adapter).openRecipe(position);
                ((HomeItemViewHolder)holder2).card.setClickable(true);
                ((HomeRecipeAdapter)adapter).loadInterstitialAd();


        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        switch (index) {
            case 0:
                dialog.show();
                return;
            default:
                dialog.show();

        }
    }
}
