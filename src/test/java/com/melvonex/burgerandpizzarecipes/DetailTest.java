/*
 * Covers the recipe detail screen opened from a category grid: its texts and image, favouriting
 * and its backend count, adding an ingredient to the shopping list, and printing for free and
 * premium users. It also covers photo upload, photo and problem reports, and the retry after a
 * failed load. openFromGrid builds the grid with the intent Home's tile uses, clicks a card and
 * follows to the detail. click reaches a view inside a list row by adapter position. favcount
 * reads the count from the backend's JSON, and snackbarAction opens whatever screen a snackbar's
 * action starts.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.net.URL;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** The recipe detail as a grid card opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").commit();
    }

    /** Opens a category grid as Home's tile does and taps the card at the given position. */
    static DetailActivity openFromGrid(String category, int position) throws Exception {
        // The grid URL carries the category, lang=en and an empty region, and sortable is yes.
        GridActivity grid = TestApp.open(GridActivity.class, new Intent()
                .putExtra("url", "https://content.example/hbrecipes2/categorygrid.php?category=" + category + "&lang=en&region=")
                .putExtra("pageTitle", category).putExtra("sortable", "yes"));
        click(grid, R.id.gridlist, position, R.id.griditemcard);
        return (DetailActivity) TestApp.follow(grid);
    }

    /** Clicks the view with the given id in the row at the given position of a list. */
    static void click(Activity screen, int list, int position, int view) {
        ((RecyclerView) screen.findViewById(list)).findViewHolderForAdapterPosition(position).itemView.findViewById(view).performClick();
        // The row must already be laid out, because findViewHolderForAdapterPosition returns null
        // for a position not on screen and the chained call would throw. The 300 ms idle lets the
        // click's work run.
        TestApp.idle(300);
    }

    /** The backend's favourite count of a recipe. */
    static int favcount(String id) throws Exception {
        // Reads the whole body. The regex takes the digits quoted after favcount, so an answer
        // containing "favcount":"12" gives 12. If nothing matches, the assert message prints the
        // answer.
        String answer = new String(new URL("https://app.example/hbrecipes2/searchdetails4.php?id=" + id).openStream().readAllBytes());
        Matcher m = Pattern.compile("\"favcount\":\"(\\d+)\"").matcher(answer);
        assertTrue(answer, m.find());
        return Integer.parseInt(m.group(1));
    }

    static List<String> shown(Activity screen) {
        return TestApp.texts(screen.getWindow().getDecorView());
    }

    /** Clicks the action of the snackbar shown on a screen and opens the screen it starts. */
    static Activity snackbarAction(Activity screen) throws Exception {
        screen.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        return TestApp.follow(screen);
    }

    @Test
    public void aGridCardShowsTheRecipeThatCanBeSavedShoppedAndPrinted() throws Exception {
        DetailActivity detail = openFromGrid("pizza", 0);
        assertTrue(shown(detail).toString(), shown(detail).containsAll(List.of("Four Cheese Pizza", "1 h 15 min", "2", "820",
                "100 g mozzarella cheese", "Spread the cheeses over the dough.\n\nBake 12 minutes at 250 °C until bubbling.")));
        assertTrue(((ImageView) detail.findViewById(R.id.recipeImageview)).getDrawable() instanceof BitmapDrawable);
        // The count is read before favouriting so the test can expect it to go up by one and then
        // back down.
        int count = favcount(detail.recipeId);

        detail.findViewById(R.id.favoriteImageview).performClick();
        TestApp.idle(500);
        assertEquals(count + 1, favcount(detail.recipeId));
        // The snackbar shown after saving opens Favourites, which lists the recipe.
        assertTrue(shown(snackbarAction(detail)).contains("Four Cheese Pizza"));
        detail.findViewById(R.id.favoriteImageview).performClick();
        TestApp.idle(500);
        // Unfavouriting deletes the local row and lowers the backend count back to its starting
        // value.
        assertEquals(0, detail.db.countRecipe(Integer.parseInt(detail.recipeId)));
        assertEquals(count, favcount(detail.recipeId));

        // Tapping the second ingredient row adds it to the shopping list, and the snackbar then
        // opens that list.
        click(detail, R.id.ingredientlist, 1, R.id.ingredientLinearlayout);
        Activity shopping = snackbarAction(detail);
        assertTrue(shown(shopping).containsAll(List.of("Four Cheese Pizza", "100 g mozzarella cheese")));

        detail.findViewById(R.id.printLinearlayout).performClick();
        // For a free user, printing leads to the purchase screen.
        assertEquals(PurchaseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSignedInUserUploadsAPhotoAndReportsAnother() throws Exception {
        TestApp.prefs().edit().putString("displayname", "Ana").putString("email", "ana@mail.example").commit();
        // The read-media permission is granted up front so picking a photo asks nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        DetailActivity detail = openFromGrid("pizza", 3);
        // The card at position 3 has user photos, each captioned with its author.
        assertTrue(shown(detail).containsAll(List.of("Margherita Pizza", "Photo by\nLucía", "Photo by\nTom")));

        detail.findViewById(R.id.uploadphoto).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivity();
        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // An 8x8 PNG registered for the picked URI gives the upload real image bytes to read.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(detail.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        TestApp.idle(1500);
        // The upload result appears in a dialog rather than a toast.
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Photo uploaded"));

        click(detail, R.id.photolist, 0, R.id.reportImageview);
        AlertDialog report = ShadowAlertDialog.getLatestAlertDialog();
        ((RadioButton) report.findViewById(R.id.radio1)).setChecked(true);
        report.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        // Reporting a photo with reason 1 adds its URL, wrapped in commas, to blockedListPhoto and
        // then starts Home.
        assertEquals(",https://media.example/images/u_photo3.jpg,", TestApp.prefs().getString("blockedListPhoto", ""));
        assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aReportWithNoReasonTickedSendsWrongInformationAndBlocksNothing() throws Exception {
        DetailActivity detail = openFromGrid("pizza", 1);
        detail.findViewById(R.id.reportproblemText).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(1000);
        assertEquals("Details reported. Thank you.", ShadowToast.getTextOfLatestToast());
        // With no reason ticked, the message is Wrong information with + for spaces. Nothing is
        // added to blockedListRecipe, and the detail stays open.
        assertEquals("/hbrecipes/reportbug.php?id=" + detail.recipeId + "&msg=Wrong+information+", System.getProperty("backend.last.reportbug.php"));
        assertNull(TestApp.prefs().getString("blockedListRecipe", null));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void aPhotoReportWithNoReasonTickedBlocksThePhoto() throws Exception {
        DetailActivity detail = openFromGrid("pizza", 3);
        click(detail, R.id.photolist, 0, R.id.reportImageview);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        // A photo report with no reason still blocks the photo and starts Home, unlike the problem
        // report above.
        assertTrue(TestApp.prefs().getString("blockedListPhoto", "").endsWith(".jpg,"));
        assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPremiumUserPrintsThePageWithTheRecipesPictureAsJpeg() throws Exception {
        // A subscription purchase. The finally block clears it because purchases persist across
        // tests.
        BillingClient.addPurchaseForTest("subs", PremiumTest.purchase(1));
        try {
            TestApp.open(HomeActivity.class, new Intent()); // the start's premium check
            DetailActivity detail = openFromGrid("pizza", 0);
            detail.findViewById(R.id.printLinearlayout).performClick();
            TestApp.idle(2000);
            // Printing loads an HTML page into the web view, with the recipe picture embedded
            // inline as base64 JPEG data.
            String page = shadowOf(detail.webView).getLastLoadDataWithBaseURL().data;
            assertTrue(page, page.contains("<img src=\"data:image/jpeg;base64,/9j/"));
        } finally {
            BillingClient.clearPurchasesForTest();
        }
    }

    @Test
    public void withoutAnAnswerRetryOpensTheSameRequestAgain() throws Exception {
        // Recipe 999 gets no answer, so the screen shows a Connection error dialog. Retry starts
        // the detail again with the same URL and finishes this one.
        String url = "https://app-backend.example/hbrecipes2/commoncodes/searchdetails4.php?id=999&lang=en";
        DetailActivity detail = TestApp.open(DetailActivity.class, new Intent()
                .putExtra("url", url).putExtra("id", "999").putExtra("lang", "en").putExtra("pageTitle", "Gone"));
        AlertDialog retry = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Connection error", shadowOf(retry).getMessage().toString());
        retry.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(100);
        Intent again = shadowOf(detail).getNextStartedActivity();
        assertEquals(url, again.getStringExtra("url"));
        assertTrue(detail.isFinishing());
    }
}
