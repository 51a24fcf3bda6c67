package app.recipe.ui;

import android.app.Dialog;
import android.os.Handler;

import androidx.recyclerview.widget.RecyclerView;

public final class DialogDismissAction extends a4.l_2 {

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
    public final void a() {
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
                ((RecipeViewHolder) viewHolder).card.setClickable(true);
                ((HomeRecipeAdapter) adapter).loadInterstitialAd();
                new Handler(((HomeRecipeAdapter) adapter).activity.getMainLooper()).postDelayed(new DialogDismisser(dialog, 4), 700L);

        }
    }


    @Override
    public final void b(a4.a_2 adError) {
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
                ((RecipeViewHolder)holder2).card.setClickable(true);
                ((HomeRecipeAdapter)adapter).loadInterstitialAd();


        }
    }

    @Override
    public final void c() {
        switch (index) {
            case 0:
                dialog.show();
                return;
            default:
                dialog.show();

        }
    }
}
