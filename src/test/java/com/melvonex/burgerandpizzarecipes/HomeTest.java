/*
 * Starts the app at its splash screen with Spanish stored and checks the Home it leads to. The
 * tests cover the categories and recommendations it shows, the tile that starts a category grid,
 * and the offline path. Offline, a retry dialog appears, and after one online load a later offline
 * launch falls back to the stored copy. home and click are static and are also called from
 * GridTest, which reaches its grid the same way.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/** Home, reached from the launcher with a stored language (Spanish). */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        // Spanish is stored, so Home shows Spanish labels and builds grid urls with lang=es.
        TestApp.prefs().edit().putString("lang", "es").apply();
    }

    @After
    public void online() {
        TestApp.offline(false);
    }

    /** Starts the app at its launcher and returns the Home it opens. */
    static HomeActivity home() throws Exception {
        // setup() carries the splash through create, start and resume; follow then returns the
        // activity the splash started, which must be Home for the cast to pass.
        return (HomeActivity) TestApp.follow(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    /** Clicks what holds the first view under root that shows the text. */
    static void click(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Android matches this text case-insensitively and within longer texts, so the first view
        // in layout order whose text contains it is taken.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // Throws IndexOutOfBoundsException when no view under root shows the text.
        View view = found.get(0);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
    }

    @Test
    public void showsTheCategoriesAndRecommendationsAndATileOpensItsGrid() throws Exception {
        HomeActivity home = home();
        List<String> shown = TestApp.texts(home.findViewById(R.id.containerLinearlayout));
        assertTrue(shown.toString(), shown.containsAll(List.of("hamburguesas", "hamburguesas vegetales", "pizzas",
                "sándwiches", "acompañamientos", "Noche de pizza")));
        click(home.findViewById(R.id.recyclerhome), "pizzas");
        Intent grid = shadowOf(home).getNextStartedActivity();
        assertEquals(GridActivity.class.getName(), grid.getComponent().getClassName());
        assertEquals("Pizzas", grid.getStringExtra("pageTitle"));
        // The grid url ends with an empty region parameter after category and language.
        assertTrue(grid.getStringExtra("url").endsWith("/categorygrid.php?category=pizza&lang=es&region="));
    }

    @Test
    public void offlineWithNoCopyRetriesAndLaterShowsTheStoredCopy() throws Exception {
        // Offline before the first launch, so Home has neither a server answer nor a stored copy
        // and must show the retry dialog.
        TestApp.offline(true);
        HomeActivity home = home();
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection error", shadowOf(retry).getMessage());
        TestApp.offline(false);
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        // Retry finishes this Home and starts a new one, which loads online and shows the "pizzas"
        // tile.
        assertTrue(home.isFinishing());
        assertTrue(TestApp.texts(TestApp.follow(home).getWindow().getDecorView()).contains("pizzas"));
        TestApp.offline(true);
        // Offline again, yet this launch shows the tiles, so the earlier online load left a copy
        // for it.
        home = home();
        assertTrue(TestApp.texts(home.findViewById(R.id.recyclerhome)).contains("pizzas"));
        // The same dialog as before is still the latest, so the offline launch with a stored copy
        // opened no new retry dialog.
        assertSame(retry, ShadowAlertDialog.getLatestAlertDialog());
    }
}
