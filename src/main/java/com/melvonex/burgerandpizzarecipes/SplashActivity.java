package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.recipe.ui.SplashCallback;

/**
 * Launcher: shows the app-open ad to free users when one is ready, then continues to the language
 * screen on a first run or to Home.
 */
public final class SplashActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // The application class must be AppOpenAd, or this cast throws.
        AppOpenAd app = (AppOpenAd) getApplication();
        // A purchase made since the app started is honoured from this start on.
        app.premiumUser = app.prefs.getInt("premiumuser", 0);
        app.appOpenAdManager.showIfAvailable(this, new SplashCallback(this));
    }

    /** Runs once the ad is closed, or at once when none is shown. */
    public final void continueStartup() {
        String lang = getSharedPreferences("pref", MODE_PRIVATE).getString("lang", "");
        // No stored language means a first run: the language is picked before any recipe shows.
        Class<?> next = "".equals(lang) ? LanguageActivity.class : HomeActivity.class;
        startActivity(new Intent(this, next));
        // Finished, so back from the next screen does not return to the splash.
        finish();
    }
}
