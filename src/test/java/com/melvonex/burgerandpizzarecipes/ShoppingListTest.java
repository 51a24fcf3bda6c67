/*
 * Drives the recipe detail and shopping list screens under Robolectric and checks the results both
 * on screen and through DatabaseHelper. Helpers find a shown TextView by its exact text with a
 * depth-first walk of the view tree, click the row that holds it, and answer the latest
 * AlertDialog. Each of these steps ends with a short main-looper run through TestApp.idle so the
 * screen can redraw. Reopening ShoppinglistActivity checks that a change outlives the screen it
 * was made on.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import app.recipe.ui.DatabaseHelper;

/** Shopping list: ingredients added on a recipe's detail, crossing off, own items, deleting a list. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingListTest {
    /**
     * Built on the same application context the activities run in. The tests use it to count
     * shopping rows and to seed the offline store.
     */
    private final DatabaseHelper db = new DatabaseHelper(RuntimeEnvironment.getApplication());

    @Before
    public void setUp() {
        TestApp.setUp();
        // commit writes synchronously, so the language is in place before any screen reads it.
        TestApp.prefs().edit().putString("lang", "en").commit();
    }

    /** The detail url as the recipe grid sends it. */
    static String detailUrl(String id) {
        // The second test stores a response under exactly this string, so it must match the url
        // handed to DetailActivity character for character.
        return "https://app-backend.example/" + RuntimeEnvironment.getApplication().getString(R.string.hbrecipes2)
                + "/commoncodes/searchdetails4.php?id=" + id + "&lang=en";
    }

    static DetailActivity detail(String id) {
        // Sends the four extras the detail screen is opened with. TestApp.open then runs about
        // three seconds of looper time so the recipe can load.
        return TestApp.open(DetailActivity.class, new Intent().putExtra("url", detailUrl(id)).putExtra("id", id)
                .putExtra("lang", "en").putExtra("pageTitle", "Recipe"));
    }

    /** The shown text view with this text. */
    static TextView find(View view, String text) {
        // Only a shown view whose whole text is equal matches, so hidden copies and partial
        // matches are skipped. The first match in child order wins.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().equals(text)) return (TextView) view;
        // The loop condition doubles as the ViewGroup check, so a plain view ends the recursion
        // with no iterations.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        // Returns null when nothing matches. Callers dereference the result straight away, so an
        // absent text shows up as a NullPointerException in the test.
        return null;
    }

    static TextView tap(Activity screen, String text) {
        // Clicks the text's parent, the row, not the TextView itself. After the wait the text is
        // looked up again, and the earlier view is not reused.
        TextView row = find(screen.getWindow().getDecorView(), text);
        ((View) row.getParent()).performClick();
        TestApp.idle(200);
        return find(screen.getWindow().getDecorView(), text);
    }

    static boolean crossed(Activity screen, String text) {
        // Reads strike-through from the paint flags of the view shown now. An unknown text throws
        // rather than returning false.
        return (find(screen.getWindow().getDecorView(), text).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    static void addOwn(Activity list, String item) {
        // The add button opens a dialog whose EditText has the id ingredient.
        list.findViewById(R.id.addbtn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.ingredient)).setText(item);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    static void answer(int button) {
        // Acts on whichever AlertDialog opened last, so it must follow right after the click that
        // shows the dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        TestApp.idle(200);
    }

    @Test
    public void ingredientsFromADetailShowOnTheTabCrossedStaysOwnItemsAddAndDeleteEmptiesTheList() throws Exception {
        DetailActivity detail = detail("100101");
        // Only two ingredient rows are tapped. The later checks rely on the onion row being left
        // off the list.
        tap(detail, "500 g ground beef");
        tap(detail, "4 burger buns");
        // The ticked first row, bound again to "1 onion", which is not on the list, shows no tick.
        RecyclerView ingredients = detail.findViewById(R.id.ingredientlist);
        RecyclerView.ViewHolder row = ingredients.findViewHolderForAdapterPosition(0);
        // onBindViewHolder is called directly, so the row keeps its earlier tick unless the
        // adapter's binding resets the icon. The expected icon is the add drawable.
        ingredients.getAdapter().onBindViewHolder(row, 3);
        assertEquals(R.drawable.add, shadowOf(((ImageView) row.itemView.findViewById(R.id.ingredientImageview)).getDrawable()).getCreatedFromResId());
        // The snackbar's action starts the shopping list screen, which follow then opens.
        detail.findViewById(R.id.snackbar_action).performClick();
        Activity list = TestApp.follow(detail);
        List<String> shown = TestApp.texts(list.getWindow().getDecorView());
        // Using shown.toString() as the message prints every visible text when the check fails.
        assertTrue(shown.toString(), shown.containsAll(List.of("Classic Beef Burger", "500 g ground beef", "4 burger buns")));
        assertFalse(shown.contains("1 onion"));

        // Crosses one item off, then opens a fresh list screen, so the crossed state must have
        // been stored, not only drawn.
        tap(list, "4 burger buns");
        list = TestApp.open(ShoppinglistActivity.class, new Intent());
        assertTrue(crossed(list, "4 burger buns"));
        assertFalse(crossed(list, "500 g ground beef"));
        // Checks that the uncrossed row still has ANTI_ALIAS_FLAG, not merely that strike-through
        // is absent.
        assertTrue((find(list.getWindow().getDecorView(), "500 g ground beef").getPaintFlags() & Paint.ANTI_ALIAS_FLAG) != 0);

        addOwn(list, "milk");
        // Own items are counted under recipe id "1", here and in the second test.
        assertEquals(1, db.countShoppingItem("1", "milk"));
        assertTrue(TestApp.texts(list.getWindow().getDecorView()).contains("milk"));

        ((View) find(list.getWindow().getDecorView(), "Classic Beef Burger").getParent()).findViewById(R.id.popupmenu).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).performItemClick(null, 2, 2); // delete
        // Popup item 2 deletes the recipe's group. Follow opens the list screen that the deletion
        // started.
        shown = TestApp.texts(TestApp.follow(list).getWindow().getDecorView());
        assertTrue(shown.contains("milk"));
        assertFalse(shown.toString(), shown.contains("Classic Beef Burger") || shown.contains("4 burger buns"));
        // The ingredient row is gone from the database, while the own item milk under id 1
        // survives.
        assertEquals(0, db.countShoppingItem("100101", "500 g ground beef"));
    }

    @Test
    public void anIngredientWithAnApostropheComesOffTheListAndUncrosses() throws Exception {
        // An earlier visit left this recipe's answer in the app's offline store.
        db.storeResponse(detailUrl("100102"), "{\"data\":[{\"name\":\"Salted\",\"imageurl\":\"\",\"description\":\"Mix.\","
                + "\"ingradiants\":\"cook's salt\",\"tduration\":\"5\",\"servings\":\"1\",\"calories\":\"1\",\"nutritionalfacts\":\"-\"},{}]}");
        // Each tap on the ingredient toggles it, so the count goes 1 and then 0 for a text holding
        // an apostrophe.
        DetailActivity detail = detail("100102");
        tap(detail, "cook's salt");
        assertEquals(1, db.countShoppingItem("100102", "cook's salt"));
        tap(detail, "cook's salt");
        assertEquals(0, db.countShoppingItem("100102", "cook's salt"));

        Activity list = TestApp.open(ShoppinglistActivity.class, new Intent());
        // The same text added as an own item is stored under id 1, apart from the recipe's row.
        addOwn(list, "cook's salt");
        tap(list, "cook's salt");
        assertTrue(crossed(list, "cook's salt"));
        // Tapping an already crossed item opens a dialog instead of toggling it. The negative
        // button undoes the crossing.
        tap(list, "cook's salt");
        answer(DialogInterface.BUTTON_NEGATIVE); // undo
        assertFalse(crossed(list, "cook's salt"));
        // Crossing the item again and then tapping it brings the dialog back, and its positive
        // button deletes the item.
        tap(list, "cook's salt");
        tap(list, "cook's salt");
        answer(DialogInterface.BUTTON_POSITIVE); // delete
        assertFalse(TestApp.texts(TestApp.follow(list).getWindow().getDecorView()).contains("cook's salt"));
        // Checks the database as well as the screen, so the deleted own item must be gone from
        // storage.
        assertEquals(0, db.countShoppingItem("1", "cook's salt"));
    }
}
