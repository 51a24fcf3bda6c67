/*
 * Takes a signed-in user through the profile's shortcuts to their own recipes and photos. A recipe
 * is added with nutrition and a picked photo, then opened, edited and deleted, and a photo
 * uploaded from a recipe detail is listed and deleted. Each result is checked on screen and, where
 * it matters, by querying the server through AccountTest.server for the user's email. setUp resets
 * FirebaseAuth and creates a new signed-in user named Dee for every test. Helpers open the
 * profile, answer the photo picker with a small PNG file, and click a list's first tile, each
 * letting queued work run afterwards.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.UserProfileChangeRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** My recipes: add with a photo, open, edit, delete; my photos. Signed in, from the profile. */
@RunWith(RobolectricTestRunner.class)
public class MyRecipesTest {
    /**
     * The Robolectric application, used as the context for intents that start activities outside
     * any other activity.
     */
    static final Application APP = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").apply();
        // Reset before creating the user, so accounts from an earlier test do not linger; the
        // email's "@" appears below as %40 in the server queries.
        FirebaseAuth.resetForTest();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("dee@mail.example", "secret123");
        FirebaseAuth.getInstance().getCurrentUser().updateProfile(new UserProfileChangeRequest.Builder().setDisplayName("Dee").build());
    }

    /** The profile, whose start stores the signed-in user in prefs; then the shortcut with the given view id. */
    static Activity fromProfile(int shortcut) throws Exception {
        UserProfileActivity profile = TestApp.open(UserProfileActivity.class, new Intent(APP, UserProfileActivity.class));
        // The shortcut click starts the activity the id leads to, and follow returns it, so
        // callers cast it to that activity.
        profile.findViewById(shortcut).performClick();
        return TestApp.follow(profile);
    }

    /** Answers the picker the activity opened last with a picture file. */
    static void pickPhoto(Activity activity) throws Exception {
        // A new temp file per call gives every pick its own path.
        File file = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8 by 8 ARGB bitmap written as PNG at quality 100 gives the picker answer a
            // readable image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The picker must already have been started: if no activity was started for a result, the
        // wrapper is null and reading its intent throws. The answer is RESULT_OK with the file's
        // uri as data.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file)));
        TestApp.idle(300);
    }

    /** Clicks the first tile (its card is the tile's root). */
    static void clickItem(RecyclerView list) {
        // findViewHolderForAdapterPosition gives null when position 0 is not laid out, so the list
        // must already show at least one tile.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle(2000);
    }

    @Test
    public void addWithNutritionAndAPhotoThenOpenEditAndDelete() throws Exception {
        MyRecipesGridActivity grid = (MyRecipesGridActivity) fromProfile(R.id.uploadrecipe);
        assertEquals("My recipes", grid.toolbar.getTitle().toString());
        grid.buttonFloat.performClick();
        AddMyRecipeActivity add = (AddMyRecipeActivity) TestApp.follow(grid);
        add.erecipename.setText("Dee's Burger");
        add.eservings.setText("2");
        add.eduration.setText("20 min");
        add.eingredients.setText("bun\nbeef\ncheese");
        add.edirections.setText("Grill the beef.\nServe.");
        // The nutrition dialog opens here; its first value is filled while it is open, and after
        // the dismiss the detail's nutrition reads "12g<br>-<br>-", so values left empty show as
        // "-".
        add.nutrifacts.performClick();
        add.nutriValue1.setText("12g");
        ShadowDialog.getLatestDialog().dismiss();
        add.btnimg.performClick();
        pickPhoto(add);
        assertEquals(View.GONE, add.progressBar.getVisibility()); // the upload has finished
        add.create.performClick();
        // Waits for the create call to reach the server before the toast and the stored list are
        // read.
        TestApp.idle(2000);
        assertEquals("Recipe added", ShadowToast.getTextOfLatestToast());
        String stored = AccountTest.server("myrecipes2.php?email=dee%40mail.example");
        // The stored list must hold the typed name followed by a qsource that begins with file:
        // and ends in .jpg.
        assertTrue(stored, stored.contains("\"source\":\"Dee's Burger\",\"qsource\":\"file:") && stored.contains(".jpg\""));

        // Adding finishes with the grid started again, which follow returns with the new recipe
        // listed.
        grid = (MyRecipesGridActivity) TestApp.follow(add);
        assertTrue(TestApp.texts(grid.recipeList).contains("Dee's Burger"));
        clickItem(grid.recipeList);
        MyRecipeDetailActivity detail = (MyRecipeDetailActivity) TestApp.follow(grid);
        assertEquals("Dee's Burger", detail.recipeNameText.getText().toString());
        assertEquals("Dee's Burger", detail.toolbar.getTitle().toString());
        // The three lines typed as ingredients are counted as "3\nitems".
        assertEquals("3\nitems", detail.ingredientCountText.getText().toString());
        assertTrue(AccountTest.server("myrecipedetail2.php?id=" + detail.id).contains("12g<br>-<br>-"));

        detail.editButton.performClick();
        add = (AddMyRecipeActivity) TestApp.follow(detail);
        // The edit screen opens filled with the recipe's stored values, here the duration typed
        // when adding.
        assertEquals("20 min", add.eduration.getText().toString());
        add.erecipename.setText("Dee's Big Burger");
        // Only the name changes; the same create button saves the edit.
        add.create.performClick();
        TestApp.idle(2000);
        grid = (MyRecipesGridActivity) TestApp.follow(add);
        clickItem(grid.recipeList);
        detail = (MyRecipeDetailActivity) TestApp.follow(grid);
        assertEquals("Dee's Big Burger", detail.recipeNameText.getText().toString());

        detail.deleteButton.performClick();
        TestApp.idle(2000);
        // A delete leads to Home, and reopening the grid from the profile shows the recipe gone.
        assertEquals(HomeActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        grid = (MyRecipesGridActivity) fromProfile(R.id.uploadrecipe);
        assertFalse(TestApp.texts(grid.recipeList).contains("Dee's Big Burger"));
    }

    @Test
    public void myPhotosListsAPhotoUploadedFromARecipeDetailAndDeletesIt() throws Exception {
        fromProfile(R.id.recipeimages); // stores the signed-in user
        // Granted before the upload button is pressed, so the detail already holds
        // READ_MEDIA_IMAGES when it starts its upload.
        shadowOf(APP).grantPermissions("android.permission.READ_MEDIA_IMAGES");
        // The detail is opened directly with the extras a grid card would pass: url, id, language
        // and title.
        DetailActivity recipe = TestApp.open(DetailActivity.class, new Intent(APP, DetailActivity.class)
                .putExtra("url", "https://mealserver.example/hbrecipes2/commoncodes/searchdetails4.php?id=100102&lang=en")
                .putExtra("id", "100102").putExtra("lang", "en").putExtra("pageTitle", ""));
        recipe.findViewById(R.id.uploadphoto).performClick();
        pickPhoto(recipe);
        TestApp.idle(1000);

        MyRecipeImagesActivity photos = (MyRecipeImagesActivity) fromProfile(R.id.recipeimages);
        // Exactly one photo is listed, the one uploaded from the detail above.
        assertEquals(1, photos.imageList.size());
        clickItem(photos.imagesRecyclerView);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // After the dialog's negative button is pressed, the photos screen is started again, and
        // the new one shows primaryText.
        TestApp.idle(2000);
        photos = (MyRecipeImagesActivity) TestApp.follow(photos);
        assertEquals(View.VISIBLE, photos.primaryText.getVisibility());
    }

    @Test
    public void editingARecipeWithoutAPhotoTakesTheTypedPictureUrl() throws Exception {
        // The recipe is created straight on the server with no picture, so its edit screen shows
        // the url field instead of an uploaded photo.
        AccountTest.server("addrecipe.php?email=dee%40mail.example&recipename=Plain&servings=1&duration=5&ingredients=a&directions=b");
        MyRecipesGridActivity grid = (MyRecipesGridActivity) fromProfile(R.id.uploadrecipe);
        clickItem(grid.recipeList);
        MyRecipeDetailActivity detail = (MyRecipeDetailActivity) TestApp.follow(grid);
        detail.editButton.performClick();
        AddMyRecipeActivity edit = (AddMyRecipeActivity) TestApp.follow(detail);
        assertEquals(View.VISIBLE, edit.eurl.getVisibility());
        edit.eurl.setText("https://media.example/images/plain.jpg");
        edit.create.performClick();
        TestApp.idle(2000);
        // The typed url is stored as the recipe's qsource right after its name.
        assertTrue(AccountTest.server("myrecipes2.php?email=dee%40mail.example").contains("\"Plain\",\"qsource\":\"https://media.example/images/plain.jpg\""));
    }

    @Test
    public void theDetailKeepsEveryLetterOfItsDirectionsAndADeleteWithoutConnectionEndsItsWait() throws Exception {
        // %3C and %3E encode "<" and ">", so the directions sent are "Melt the butter<br> Spread
        // it.", and the detail shows them as two lines with an empty line between them.
        AccountTest.server("addrecipe.php?email=dee%40mail.example&recipename=Toast&servings=1&duration=5&ingredients=bread"
                + "&directions=Melt+the+butter%3Cbr%3E+Spread+it.");
        MyRecipesGridActivity grid = (MyRecipesGridActivity) fromProfile(R.id.uploadrecipe);
        clickItem(grid.recipeList);
        MyRecipeDetailActivity detail = (MyRecipeDetailActivity) TestApp.follow(grid);
        assertEquals("Melt the butter\n\nSpread it.", detail.directionsText.getText().toString());

        TestApp.offline(true);
        // The finally restores the connection even when the click throws, since this class has no
        // @After that would.
        try {
            detail.deleteButton.performClick();
            TestApp.idle(2000);
        } finally {
            TestApp.offline(false);
        }
        // The failed delete shows a toast and hides its progress bar, so the wait it started ends.
        assertEquals("Please try again later...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail.progressBar.getVisibility());
    }

    @Test
    public void myPhotosRetriesItselfAfterAConnectionError() throws Exception {
        // Offline before the photos screen loads, so it shows the retry alert; its positive button
        // starts the same screen again.
        TestApp.offline(true);
        try {
            Activity photos = fromProfile(R.id.recipeimages);
            ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            TestApp.idle(0);
            assertEquals(MyRecipeImagesActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
        } finally {
            TestApp.offline(false);
        }
    }
}
