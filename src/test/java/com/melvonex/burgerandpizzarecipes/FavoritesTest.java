/*
 * Checks the Favourites screen against recipes saved from detail screens and against rows written
 * straight through DatabaseHelper. It covers the empty state, newest-first order, and opening,
 * printing and removing a saved recipe. The list is held in an ActivityController, paused while
 * other screens change favourites and resumed so it shows the change. openSaved taps a card and
 * follows to the saved-recipe screen, and the rows written directly carry short fields and steps
 * separated by <br>.
 */
package com.melvonex.burgerandpizzarecipes;

import static com.melvonex.burgerandpizzarecipes.DetailTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import app.recipe.ui.DatabaseHelper;

/** The Favourites tab and a saved recipe, filled from recipe detail screens. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").commit();
    }

    /** Taps the card at the given position of the Favourites list and opens the saved recipe. */
    static Activity openSaved(FavoritesActivity favourites, int position) throws Exception {
        DetailTest.click(favourites, R.id.favoritelist, position, R.id.griditemcard);
        return TestApp.follow(favourites);
    }

    @Test
    public void savedRecipesAreListedNewestFirstOpenedAndRemoved() throws Exception {
        // Home's bottom navigation opens Favourites with a plain intent.
        ActivityController<FavoritesActivity> favourites = Robolectric.buildActivity(FavoritesActivity.class, new Intent()).setup();
        assertTrue(shown(favourites.get()).containsAll(List.of("No favourites yet", "Tap the heart on a recipe to keep it here.")));

        // Favourites is paused while detail screens save recipes, then resumed to pick them up.
        favourites.pause();
        DetailTest.openFromGrid("pizza", 0).findViewById(R.id.favoriteImageview).performClick();
        DetailActivity burger = DetailTest.openFromGrid("burgers", 0);
        burger.findViewById(R.id.favoriteImageview).performClick();
        TestApp.idle(500);
        favourites.resume();
        TestApp.idle(100);
        List<String> list = shown(favourites.get());
        // The burger was saved after the pizza, so it must come first.
        assertTrue(list.toString(), list.indexOf("Black Bean Burger") >= 0 && list.indexOf("Black Bean Burger") < list.indexOf("Four Cheese Pizza"));

        Activity saved = openSaved(favourites.get(), 0);
        assertTrue(shown(saved).containsAll(List.of("Black Bean Burger", "2 cans black beans",
                "Mash the beans with the chopped onion, breadcrumbs and cumin.\n\nShape 4 patties and bake 20 minutes at 190 °C.")));
        // Printing a saved recipe also leads a free user to the purchase screen.
        saved.findViewById(R.id.printLinearlayout).performClick();
        assertEquals(PurchaseActivity.class.getName(), shadowOf(saved).getNextStartedActivity().getComponent().getClassName());
        favourites.pause();
        saved.findViewById(R.id.favoriteImageview).performClick();
        TestApp.idle(500);
        // Removing the favourite finishes the saved screen. On resume the list drops that recipe
        // but keeps the other.
        assertTrue(saved.isFinishing());
        favourites.resume();
        TestApp.idle(100);
        assertTrue(!shown(favourites.get()).contains("Black Bean Burger") && shown(favourites.get()).contains("Four Cheese Pizza"));
    }

    @Test
    public void aSavedRecipeWithShortTextsOpens() throws Exception {
        // As the My recipes menu saves one's own recipe.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertRecipe(7, "Toast", "https://media.example/images/t.jpg",
                "5 min", "Egg", "Fry", "1", "-", "-<br>-<br>-<br>-<br>-<br>-<br>-<br>-");
        // The only saved row is at position 0.
        Activity saved = openSaved(TestApp.open(FavoritesActivity.class, new Intent()), 0);
        String texts = shown(saved).toString();
        // The title and time appear as one text joined by a comma, and the one-word ingredient and
        // step still show.
        assertTrue(texts, texts.contains("Toast, 5 min") && texts.contains("Egg") && texts.contains("Fry"));
    }

    @Test
    public void aSavedStepEndingInRKeepsItsLetters() throws Exception {
        // Each <br> followed by a space becomes a blank line. A step ending in r, such as flour or
        // stir, must keep that letter, as the expected text shows.
        new DatabaseHelper(RuntimeEnvironment.getApplication()).insertRecipe(8, "Dough", "https://media.example/images/d.jpg",
                "1 h", "Flour", "Mix the yeast with the flour<br> Add the water and stir<br> Bake.", "2", "-", "-");
        Activity saved = openSaved(TestApp.open(FavoritesActivity.class, new Intent()), 0);
        assertTrue(shown(saved).toString(), shown(saved).contains("Mix the yeast with the flour\n\nAdd the water and stir\n\nBake."));
    }
}
