/*
 * Loads, holds and shows one app-open ad at a time for the app object passed in. loadAd starts a
 * request when no load is running and no fresh ad is held. showIfAvailable returns at once while
 * an ad is on screen; otherwise it either runs the caller's Updatable right away or shows the ad,
 * keeping a 50-second gap stored in shared preferences. While the ad is shown, an
 * AdDisplayCallback in mode 0 clears loadedAd and showing, runs the Updatable and calls loadAd
 * again, giving a load-show-reload cycle.
 */
package app.recipe.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.melvonex.burgerandpizzarecipes.AppOpenAd;
import com.melvonex.burgerandpizzarecipes.R;

import com.google.android.gms.ads.AdRequest;
import kotlin.jvm.internal.Intrinsics;

import java.util.Calendar;
import java.util.Date;

public final class AppOpenAdManager {
    /**
     * The ad ready to show, or null; AdDisplayCallback clears it once the ad is dismissed or
     * fails.
     */
    public com.google.android.gms.ads.appopen.AppOpenAd loadedAd;
    /**
     * Set when a request starts, so overlapping loadAd calls do not send a second request.
     */
    public boolean loading;
    public boolean showing;
    /**
     * Epoch milliseconds compared with the current time in isAdAvailable. For example, loadTime
     * 1,000 and now 14,401,000 give 14,400,000, which is not below the limit, so the ad is stale.
     */
    public long loadTime;
    public final AppOpenAd ad;

    public AppOpenAdManager(AppOpenAd ad) {
        this.ad = ad;
    }

    // A loaded ad counts as usable for four hours.
    public final boolean isAdAvailable() {
        return loadedAd != null && (new Date().getTime() - loadTime < 14400000L ? 1 : 0) != 0;
    }

    public final void loadAd(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // A request goes out only while no load is running and no fresh ad is held, and only for
        // non-premium users.
        if (!loading && !isAdAvailable()) {
            loading = true;
            AppOpenAd appAd = this.ad;
            if (appAd.premiumUser == 0) {
                AdRequest request = new AdRequest.Builder().build();
                com.google.android.gms.ads.appopen.AppOpenAd.load(context, appAd.getString(R.string.app_open_ad_unit_id), request, 1, new AppOpenLoadCallback(this));
            }
        }
    }

    public final void showIfAvailable(Activity activity, Updatable callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Returns without running the callback while an ad is on screen; that ad's own callback
        // runs it later.
        if (this.showing) {
            return;
        }
        boolean available = isAdAvailable();
        AppOpenAd appAd = this.ad;
        if (!available) {
            // With no usable ad, the caller continues immediately and a load is started for next
            // time.
            callback.update();
            if (appAd.premiumUser == 0 && appAd.openAdEnabled != 0) {
                loadAd(activity);
            }
            return;
        }
        com.google.android.gms.ads.appopen.AppOpenAd loaded = this.loadedAd;
        if (loaded != null) {
            // The callback is attached before show, so both dismissal and failure reset this
            // manager and run the Updatable.
            loaded.setFullScreenContentCallback(new AdDisplayCallback(this, callback, appAd, activity, 0));
        }
        SharedPreferences prefs = appAd.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // The key defaults to 0, so on first use the difference is the whole current time and the
        // ad is shown. Math.abs also counts a stored time in the future as a gap.
        long lastShown = prefs.getLong("adintervaltracker", 0L);
        long timeInMillis = Calendar.getInstance().getTimeInMillis();
        // The ad is shown only if more than 50 seconds passed since the last one.
        if (Math.abs(lastShown - timeInMillis) > 50000L) {
            SharedPreferences writablePrefs = appAd.prefs;
            if (writablePrefs == null) {
                Intrinsics.throwUninitializedPropertyAccessException("prefs");
                throw null;
            }
            SharedPreferences.Editor editor = writablePrefs.edit();
            editor.putLong("adintervaltracker", timeInMillis);
            // commit writes synchronously, so the new time is stored before the ad goes on screen.
            editor.commit();
            this.showing = true;
            com.google.android.gms.ads.appopen.AppOpenAd shownAd = this.loadedAd;
            if (shownAd != null) {
                shownAd.show(activity);
            }
        } else {
            // The loaded ad is kept for a later call; only the caller's flow continues.
            this.showing = false;
            callback.update();
        }
    }
}
