/*
 * Receives the result of an app-open ad load and writes it into the owning AppOpenAdManager. On
 * success it stores the ad, clears the loading flag and records the load time. On failure it only
 * clears the flag.
 */
package app.recipe.ui;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback;

import java.util.Date;

public final class AppOpenLoadCallback extends AppOpenAdLoadCallback {
    public final AppOpenAdManager owner;

    public AppOpenLoadCallback(AppOpenAdManager appOpenAdManager) {
        this.owner = appOpenAdManager;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.loading = false;
    }

    @Override
    public final void onAdLoaded(AppOpenAd ad) {
        AppOpenAdManager appOpenAdManager = this.owner;
        appOpenAdManager.loadedAd = ad;
        appOpenAdManager.loading = false;
        // Epoch milliseconds at the moment the ad arrived.
        appOpenAdManager.loadTime = new Date().getTime();
    }
}
