/*
 * Opens Settings from Home's settings button and works through its rows. The notification row
 * flips between ON and OFF and stores the choice. The language row opens the language screen with
 * an up arrow, and the premium row starts the purchase screen. Picking the second theme stores it
 * and restarts Home with the dark theme.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Settings, reached from Home's settings button: notifications, language, premium and theme rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").apply();
    }

    @Test
    public void fromHomeTheRowsToggleNotificationsOpenLanguageAndPurchaseAndSwitchToTheDarkTheme() throws Exception {
        Activity home = TestApp.open(HomeActivity.class, new Intent());
        home.findViewById(R.id.settingsbtn).performClick();
        SettingsActivity settings = (SettingsActivity) TestApp.follow(home);
        SharedPreferences prefs = TestApp.prefs();
        TextView status = settings.findViewById(R.id.notificationStatus);
        // Notifications start ON with English stored.
        assertEquals("ON", status.getText().toString());
        settings.findViewById(R.id.notificationLinearLayout).performClick();
        // The 200 wait lets the toggle's work finish before the label is read.
        TestApp.idle(200);
        assertEquals("OFF", status.getText().toString());
        // OFF stores 1 and ON stores 0; each read uses the opposite value as its default, so an
        // assert passes only if the value was written.
        assertEquals(1, prefs.getInt("notification", 0));
        settings.findViewById(R.id.notificationLinearLayout).performClick();
        TestApp.idle(200);
        assertEquals("ON", status.getText().toString());
        assertEquals(0, prefs.getInt("notification", 1));

        settings.findViewById(R.id.language).performClick();
        Activity language = TestApp.follow(settings);
        assertEquals(LanguageActivity.class, language.getClass());
        ActionBar bar = ((AppCompatActivity) language).getSupportActionBar();
        // The language screen shows the up arrow when reached from Settings.
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

        settings.findViewById(R.id.premium).performClick();
        // The premium row starts the purchase screen.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.findViewById(R.id.theme).performClick();
        Dialog themes = ShadowDialog.getLatestDialog();
        themes.findViewById(R.id.theme2).performClick();
        // The dialog's second option stores theme 2 and finishes Settings.
        assertEquals(2, prefs.getInt("theme_selection", 0));
        assertTrue(settings.isFinishing());
        Activity restarted = TestApp.follow(settings);
        assertEquals(HomeActivity.class, restarted.getClass());
        // getThemeResId is not public, so it is called by reflection to read the restarted Home's
        // theme.
        assertEquals(R.style.DarkTheme, (int) ReflectionHelpers.callInstanceMethod(restarted, "getThemeResId"));
    }
}
