/*
 * Drives a category grid through Robolectric, from Home's pizza tile to the recipe detail. The
 * grid's cards show the category in its default order. The sort dialog stores a new order and
 * restarts the grid. A card starts the detail with its id, title, language and url. A failed first
 * load offers a retry that reloads once the connection is back. Each test starts from
 * TestApp.setUp with English stored and ends online again.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The recipe grid of a category, reached from a Home tile. */
@RunWith(RobolectricTestRunner.class)
public class GridTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        // English is stored before any activity starts, so the card texts and the "Connection
        // error" message asserted below are the English ones.
        TestApp.prefs().edit().putString("lang", "en").apply();
    }

    @After
    public void online() {
        // Runs after every test, failed ones included, so the offline switch a retry test turns on
        // does not reach the next test.
        TestApp.offline(false);
    }

    /** Home's pizza tile, clicked; the grid it opens is not opened yet. */
    static HomeActivity clickPizza() throws Exception {
        HomeActivity home = HomeTest.home();
        HomeTest.click(home.findViewById(R.id.recyclerhome), "pizza");
        return home;
    }

    static List<String> cards(GridActivity grid) {
        return TestApp.texts(grid.findViewById(R.id.gridlist));
    }

    /** The first card's title, time and calories, then the next card's title; the favourites count between them
     * is a number that other tests' favourites change. */
    static void assertCards(List<String> cards, String title, String time, String calories, String next) {
        assertEquals(List.of(title, time, calories, next), List.of(cards.get(0), cards.get(1), cards.get(2), cards.get(4)));
        // Only the shape of the count is checked; the text itself is the assert message, so a
        // failure shows what was found at index 3.
        assertTrue(cards.get(3), cards.get(3).matches("\\d+"));
    }

    @Test
    public void showsTheCategorySortsItAndACardOpensTheDetail() throws Exception {
        // follow returns the activity that Home's tile click started; the cast fails if that was
        // not a grid.
        GridActivity grid = (GridActivity) TestApp.follow(clickPizza());
        assertTrue(TestApp.texts(grid.findViewById(R.id.toolbar)).contains("Pizza"));
        assertCards(cards(grid), "Four Cheese Pizza", "1 h 15 min", "820 kcal", "Garlic Bread");
        grid.findViewById(R.id.sortbtn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.radio2).performClick();
        // Picking the second radio button stores order 1; the default 0 read here would fail the
        // assert had nothing been written.
        assertEquals(1, TestApp.prefs().getInt("sortorder", 0));
        // A sort change finishes the grid, and the follow below reads the grid it started in the
        // new order, with Margherita first instead of Four Cheese.
        assertTrue(grid.isFinishing());
        grid = (GridActivity) TestApp.follow(grid);
        assertCards(cards(grid), "Margherita Pizza", "1 h 20 min", "680 kcal", "Pepperoni Pizza");
        // HomeTest.click finds the card by its title text and climbs to its clickable parent.
        HomeTest.click(grid.findViewById(R.id.gridlist), "Margherita Pizza");
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("100108", detail.getStringExtra("id"));
        assertEquals("Margherita Pizza", detail.getStringExtra("pageTitle"));
        assertEquals("en", detail.getStringExtra("lang"));
        // The url is built from the same id 100108 and language en as the extras above.
        assertTrue(detail.getStringExtra("url").endsWith("/searchdetails4.php?id=100108&lang=en"));
    }

    @Test
    public void withNoServerAndNoCopyTheRetryReloads() throws Exception {
        HomeActivity home = clickPizza();
        // Going offline after the tile click but before the grid starts makes its first load fail,
        // and with no stored copy the grid shows the retry dialog.
        TestApp.offline(true);
        GridActivity grid = (GridActivity) TestApp.follow(home);
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection error", shadowOf(retry).getMessage());
        // Back online before retry is pressed, so the reload it starts can succeed.
        TestApp.offline(false);
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        // Retry finishes this grid and starts a new one, whose first card is Four Cheese Pizza in
        // the default order.
        assertTrue(grid.isFinishing());
        assertEquals("Four Cheese Pizza", cards((GridActivity) TestApp.follow(grid)).get(0));
    }
}
