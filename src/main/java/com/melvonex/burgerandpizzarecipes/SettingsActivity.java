/*
 * Builds the settings screen by applying the shared theme rule and then giving each row a listener
 * object that receives this activity, so those listeners can reach its public fields
 * (notificationStatus, progressBar, notificationLinearLayout, lang) and call navigateHome.
 * darkTheme is static and package-visible, and IntroductionActivity and ShoppinglistActivity call
 * it too, so one stored theme_selection gives those screens the same theme.
 */
package com.melvonex.burgerandpizzarecipes;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.recipe.ui.AdapterItemClickListener;
import app.recipe.ui.ClickHandler;
import app.recipe.ui.SettingsClickListener;

/**
 * Settings screen, opened from Home: premium, notifications, language, theme, account, privacy,
 * sharing and the social pages, each row handled by its listener.
 */
public final class SettingsActivity extends AppCompatActivity {
    public TextView notificationStatus;
    public ProgressBar progressBar;
    public LinearLayout notificationLinearLayout;
    public String lang;

    /** The screens' theme rule: theme_selection 0 follows the system night mode, 1 is light, 2 dark. */
    static boolean darkTheme(Context screen, SharedPreferences preferences) {
        int themeSelection = preferences.getInt("theme_selection", 0);
        // Masking uiMode keeps only the night bits; for example selection 0 with UI_MODE_NIGHT_YES
        // gives true, selection 1 gives false whatever the system mode, and an unknown value such
        // as 3 is neither 2 nor 0, so it gives light.
        int nightMode = screen.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return themeSelection == 2 || (themeSelection == 0 && nightMode == Configuration.UI_MODE_NIGHT_YES);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        boolean dark = darkTheme(this, preferences);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(dark ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_settings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.preference));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Falls back to "en" when no language is stored.
        lang = preferences.getString("lang", "en");
        notificationStatus = (TextView) findViewById(R.id.notificationStatus);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        notificationLinearLayout = (LinearLayout) findViewById(R.id.notificationLinearLayout);
        // "notification" 0 = subscribed, 1 = turned off (ClickHandler reads it the same way).
        notificationStatus.setText(preferences.getInt("notification", 0) == 0 ? "ON" : "OFF");
        // ClickHandler kind 1 receives both the preferences and an editor on them, so it can read
        // and change the "notification" value.
        notificationLinearLayout.setOnClickListener(new ClickHandler(this, preferences, preferences.edit(), 1));
        // The premium value is read once here and handed over as a plain int, so a change while
        // this screen is open is not seen by this listener until the screen is created again.
        findViewById(R.id.premium).setOnClickListener(new AdapterItemClickListener(preferences.getInt("premiumuser", 0), this));

        int[] rows = {R.id.facebook, R.id.instagram, R.id.language, R.id.theme, R.id.account, R.id.moreapps,
                R.id.shareapp, R.id.privacy, R.id.privacyoptions, R.id.youtube};
        // The index in rows is the action code given to SettingsClickListener: facebook 0,
        // instagram 1, language 2 and so on to youtube 9, so reordering the array changes which
        // action each row triggers.
        for (int action = 0; action < rows.length; action++) {
            findViewById(rows[action]).setOnClickListener(new SettingsClickListener(action, this));
        }
    }

    /** Restarts at Home, so that a new theme applies to every screen. */
    public final void navigateHome() {
        // finishAffinity closes this task's screens first, so Home starts fresh and is built with
        // the current theme.
        finishAffinity();
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow only finishes this screen, going back to the one below; super still handles
        // the item.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
