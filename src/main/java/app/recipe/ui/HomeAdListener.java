/*
 * Reacts to a full-screen ad's lifecycle for two home-screen cards, chosen by kind. When the ad
 * shows, the wait dialog is shown. When the ad is dismissed or fails to show, the activity's
 * adLoader is cleared, the card is made clickable again and another interstitial is requested.
 * Only the dismissed path closes the wait dialog, 700 ms later. Kinds other than 0 and 1 return
 * without action in every callback.
 */
package app.recipe.ui;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.melvonex.burgerandpizzarecipes.HomeActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Full-screen ad callbacks; kinds 0 and 1 open the notification and new-arrival screens from home
 * after the ad.
 */
public final class HomeAdListener extends FullScreenContentCallback {
    /**
     * Holds the HomeActivity as an Object; each callback casts it back.
     */
    public final Object first;
    /**
     * Holds the wait dialog that is shown while the ad is on screen.
     */
    public final Object second;
    public final int kind;

    public HomeAdListener(HomeActivity activity, Dialog dialog, int kind) {
        this.kind = kind;
        this.first = activity;
        this.second = dialog;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                {
                    HomeActivity homeActivity = (HomeActivity) first;
                    homeActivity.openNotifications();
                    // Drops the reference to the ad that was just used before requesting the next
                    // one.
                    homeActivity.adLoader = null;
                    View view = homeActivity.firstCard;
                    if (view != null) {
                        // Makes the card tappable again for the next visit.
                        view.setClickable(true);
                        homeActivity.loadInterstitialAd();
                        // Dismiss the wait dialog shortly after the ad closes
                        new Handler(homeActivity.getMainLooper()).postDelayed(new DialogDismisser((Dialog) second, 0), 700L);
                        return;
                    }
                    // Reached when the card view was never set; the error is raised before the
                    // next ad is requested.
                    Intrinsics.throwUninitializedPropertyAccessException("card0");
                    throw null;
                }
            case 1:
                {
                    HomeActivity homeActivity = (HomeActivity) first;
                    homeActivity.openNewArrivals();
                    homeActivity.adLoader = null;
                    View view = homeActivity.secondCard;
                    if (view != null) {
                        view.setClickable(true);
                        homeActivity.loadInterstitialAd();
                        // Same 700 ms delayed close as the first card. The kind passed to
                        // DialogDismisser does not change what it does.
                        new Handler(homeActivity.getMainLooper()).postDelayed(new DialogDismisser((Dialog) second, 1), 700L);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("card1");
                    throw null;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        switch (this.kind) {
            case 0:
                {
                    HomeActivity homeActivity = (HomeActivity) this.first;
                    homeActivity.openNotifications();
                    homeActivity.adLoader = null;
                    View view = homeActivity.firstCard;
                    if (view != null) {
                        view.setClickable(true);
                        homeActivity.loadInterstitialAd();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("card0");
                    throw null;
                }
            case 1:
                {
                    HomeActivity homeActivity = (HomeActivity) this.first;
                    homeActivity.openNewArrivals();
                    homeActivity.adLoader = null;
                    View view = homeActivity.secondCard;
                    if (view != null) {
                        view.setClickable(true);
                        homeActivity.loadInterstitialAd();
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("card1");
                    throw null;
                }
            default:
                return;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        int kind = this.kind;
        Object second = this.second;
        switch (kind) {
            case 0:
                ((Dialog) second).show();
                return;
            case 1:
                ((Dialog) second).show();
                return;
            default:
                return;
        }
    }
}
