package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown once after the first language choice: marks the introduction as seen (welcome_done = 1)
 * and goes on to Home.
 */
public final class IntroductionActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        int themeSelection = preferences.getInt("theme_selection", 0);
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        boolean dark = themeSelection == 2 || (themeSelection == 0 && nightMode == Configuration.UI_MODE_NIGHT_YES);
        setTheme(dark ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_introduction);
        // Stored at once, so a later language change goes straight to Home.
        preferences.edit().putInt("welcome_done", 1).commit();
        findViewById(R.id.startbtn).setOnClickListener(view -> {
            finishAffinity();
            startActivity(new Intent(this, HomeActivity.class));
        });
    }
}
