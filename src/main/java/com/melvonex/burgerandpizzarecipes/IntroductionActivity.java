package com.melvonex.burgerandpizzarecipes;

import android.content.Intent;
import android.content.SharedPreferences;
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
        boolean dark = SettingsActivity.darkTheme(this, preferences);
        // The theme is set before setContentView, so the layout is inflated with the chosen theme.
        setTheme(dark ? R.style.DarkTheme : R.style.AppTheme);
        setContentView(R.layout.activity_introduction);
        // Stored at once, so a later language change goes straight to Home.
        preferences.edit().putInt("welcome_done", 1).commit();
        findViewById(R.id.startbtn).setOnClickListener(view -> {
            // Clears the language and introduction screens from the task, so back from Home leaves
            // the app.
            finishAffinity();
            startActivity(new Intent(this, HomeActivity.class));
        });
    }
}
