package com.melvonex.burgerandpizzarecipes;

import android.app.Application;
import android.content.SharedPreferences;

import app.recipe.ui.AppOpenAdManager;

/**
 * The application: holds the stored preferences and premium flag that the app-open ad reads, and
 * the one AppOpenAdManager that the splash screen shows its ad through.
 */
public final class AppOpenAd extends Application {
    public SharedPreferences prefs;
    public int premiumUser;
    // App-open ads are on for free users; no stored setting turns them off.
    public int openAdEnabled = 1;
    public AppOpenAdManager appOpenAdManager;

    @Override
    public final void onCreate() {
        super.onCreate();
        prefs = getSharedPreferences("pref", MODE_PRIVATE);
        // A missing premiumuser key counts as a free user. The flag is read once per process
        // start.
        premiumUser = prefs.getInt("premiumuser", 0);
        // The manager is created before any load, so the splash screen always finds one.
        appOpenAdManager = new AppOpenAdManager(this);
        // The first ad is requested at start so that a later launch can show it; premium users
        // get none (loadAd checks the flag).
        if (openAdEnabled != 0) {
            appOpenAdManager.loadAd(this);
        }
    }
}
