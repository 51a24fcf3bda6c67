/*
 * Reacts to a full-screen ad's lifecycle for one of several callers, chosen by a mode fixed at
 * construction. Mode 0 serves AppOpenAdManager, modes 1 and 2 serve the two UserRecipeGridAdapter
 * grids, and any other mode serves SearchResultsAdapter; the four untyped fields are cast
 * differently in each. For interstitials, a Dialog is shown when the ad appears. When the ad
 * closes or cannot be shown, the adapter drops the spent ad, opens the tapped item, makes its card
 * clickable and loads the next ad. For the app-open ad, the manager is reset, the caller's
 * Updatable runs and another ad may be loaded.
 */
package app.recipe.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;

import com.melvonex.burgerandpizzarecipes.AppOpenAd;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import kotlin.jvm.internal.Ref.IntRef;

public final class AdDisplayCallback extends FullScreenContentCallback {
    /**
     * Selects the case in every callback, and with it how the four Object fields below must be
     * cast.
     */
    public final int mode;
    /**
     * The object whose ad state is reset: an AppOpenAdManager in mode 0, otherwise the adapter
     * that showed the interstitial.
     */
    public final Object owner;
    /**
     * In mode 0 the Updatable told that the ad flow is over; in other modes an IntRef holding the
     * tapped item's position.
     */
    public final Object params;
    /**
     * In mode 0 the app's AppOpenAd, read for its premium and open-ad flags; otherwise the tapped
     * item's view holder.
     */
    public final Object view;
    /**
     * In mode 0 the Activity used to load the next ad; otherwise the Dialog shown while the
     * interstitial is on screen.
     */
    public final Object target;

    public AdDisplayCallback(Object owner, Object params, Object view, Object target, int mode) {
        super();
        this.mode = mode;
        this.owner = owner;
        this.params = params;
        this.view = view;
        this.target = target;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int mode = this.mode;
        Object target = this.target;
        Object view = this.view;
        Object params = this.params;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                {
                    AppOpenAdManager manager = (AppOpenAdManager) owner;
                    // Dropping the spent ad and clearing showing makes isAdAvailable false and
                    // lets showIfAvailable run again; the Updatable then resumes the caller's flow
                    // before a new ad is requested.
                    manager.loadedAd = null;
                    manager.showing = false;
                    ((Updatable) params).update();
                    AppOpenAd ad = (AppOpenAd) view;
                    if (ad.premiumUser == 0 && ad.openAdEnabled != 0) {
                        manager.loadAd((Activity) target);
                    }
                    return;
                }
            case 1:
                {
                    UserRecipeGridAdapter adapter = (UserRecipeGridAdapter) owner;
                    // The spent interstitial is cleared before the item opens and a new load
                    // starts, so a later tap does not try to show the same ad.
                    adapter.setInterstitial(null);
                    adapter.openItemDetail(((IntRef) params).element);
                    ((GridItemViewHolder) view).card.setClickable(true);
                    adapter.loadInterstitial();
                    // The runnable posted on the main looper dismisses the dialog 700 ms later,
                    // after the detail screen has been started.
                    Handler handler = new Handler(adapter.activity.getMainLooper());
                    Dialog dialog = (Dialog) target;
                    handler.postDelayed(new DialogDismisser(dialog, 2), 700L);
                    return;
                }
            case 2:
                {
                    UserRecipeGridAdapter adapter = (UserRecipeGridAdapter) owner;
                    adapter.setInterstitial(null);
                    adapter.openItemDetail(((IntRef) params).element);
                    ((GridItemHolder) view).card.setClickable(true);
                    adapter.loadInterstitial();
                    Handler handler = new Handler(adapter.activity.getMainLooper());
                    Dialog dialog = (Dialog) target;
                    handler.postDelayed(new DialogDismisser(dialog, 5), 700L);
                    return;
                }
            default:
                {
                    SearchResultsAdapter adapter = (SearchResultsAdapter) owner;
                    // Same order as the grid cases, using the search adapter's own field and load
                    // method.
                    adapter.interstitialAd = null;
                    adapter.openDetail(((IntRef) params).element);
                    ((GridRecipeViewHolder) view).card.setClickable(true);
                    adapter.loadFullAd();
                    Handler handler = new Handler(adapter.activity.getMainLooper());
                    Dialog dialog = (Dialog) target;
                    handler.postDelayed(new DialogDismisser(dialog, 6), 700L);
                    return;
                }
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        int mode = this.mode;
        Object target = this.target;
        Object view = this.view;
        Object params = this.params;
        Object owner = this.owner;
        // Each case repeats the dismissed path, so the user still reaches the item or the caller's
        // flow when the ad cannot be shown. No dialog dismissal is posted, because the dialog is
        // shown only from onAdShowedFullScreenContent.
        switch (mode) {
            case 0:
                {
                    AppOpenAdManager manager = (AppOpenAdManager) owner;
                    manager.loadedAd = null;
                    manager.showing = false;
                    ((Updatable) params).update();
                    AppOpenAd ad = (AppOpenAd) view;
                    if (ad.premiumUser == 0 && ad.openAdEnabled != 0) {
                        manager.loadAd((Activity) target);
                    }
                    return;
                }
            case 1:
                {
                    UserRecipeGridAdapter adapter = (UserRecipeGridAdapter) owner;
                    adapter.setInterstitial(null);
                    adapter.openItemDetail(((IntRef) params).element);
                    ((GridItemViewHolder) view).card.setClickable(true);
                    adapter.loadInterstitial();
                    return;
                }
            case 2:
                {
                    UserRecipeGridAdapter adapter = (UserRecipeGridAdapter) owner;
                    adapter.setInterstitial(null);
                    adapter.openItemDetail(((IntRef) params).element);
                    ((GridItemHolder) view).card.setClickable(true);
                    adapter.loadInterstitial();
                    return;
                }
            default:
                {
                    SearchResultsAdapter adapter = (SearchResultsAdapter) owner;
                    adapter.interstitialAd = null;
                    adapter.openDetail(((IntRef) params).element);
                    ((GridRecipeViewHolder) view).card.setClickable(true);
                    adapter.loadFullAd();
                    return;
                }
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int mode = this.mode;
        Object target = this.target;
        // Every non-zero mode shows its Dialog while the ad covers the screen, and mode 0 has
        // nothing to show. The break and return branches end the method the same way.
        switch (mode) {
            case 0:
                break;
            case 1:
                ((Dialog) target).show();
                break;
            case 2:
                ((Dialog) target).show();
                return;
            default:
                ((Dialog) target).show();
                return;
        }
    }
}
