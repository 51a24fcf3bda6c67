/*
 * Opens the recipe finder from Home and picks ingredients from its store list. A repeated pick is
 * refused with a toast, and a sixth pick is refused once five are chosen. The chosen ingredients
 * reach a recipe grid through its url. Tapping a chosen item removes it, and a long press on one
 * card starts a search for that ingredient alone. The card helper finds an ingredient by name,
 * scrolls it into view and returns its card.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Recipe finder: from Home's bottom navigation, pick ingredients and find the recipes that use them. */
@RunWith(RobolectricTestRunner.class)
public class RecipeFinderTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").apply();
    }

    /** The store card of the named ingredient, scrolled into view as a user would. */
    static View card(RecipeStoreActivity store, String name) {
        int i = 0;
        while (!store.storeList.get(i).name.equals(name)) i++;
        RecyclerView list = store.findViewById(R.id.storelist);
        list.scrollToPosition(i);
        // Scrolling is only applied once layout runs, so without this step the holder below could
        // be null for a card off screen.
        TestApp.idle(0);
        return list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.itemcard);
    }

    @Test
    public void pickingTomatoAndCheeseFindsTheRecipesUsingBothAndASixthPickIsRefused() throws Exception {
        Activity home = TestApp.open(HomeActivity.class, new Intent());
        home.findViewById(R.id.recipe_finder).performClick();
        RecipeStoreActivity store = (RecipeStoreActivity) TestApp.follow(home);
        List<String> shown = TestApp.texts(store.findViewById(R.id.storelist));
        // The first text in the list is the Vegetables heading, before any ingredient.
        assertEquals("Vegetables", shown.get(0));
        assertTrue(shown.toString(), shown.contains("Tomato") && shown.contains("Fruit"));

        card(store, "Tomato").performClick();
        card(store, "Cheese").performClick();
        // A second tap on Tomato is refused with the toast, so the bottom list still holds two
        // names.
        card(store, "Tomato").performClick();
        assertEquals("Already added", ShadowToast.getTextOfLatestToast());
        assertEquals("[Tomato, Cheese]", TestApp.texts(store.bottomReyclerviewholder).toString());
        store.find_recipe.performClick();
        Activity grid = TestApp.follow(store);
        // The chosen ingredients reach the grid as the obj parameter of its url, each value
        // followed by a bar.
        assertTrue(grid.getIntent().getStringExtra("url"), grid.getIntent().getStringExtra("url").contains("obj=1|12|&"));
        List<String> recipes = TestApp.texts(grid.findViewById(R.id.gridlist));
        // In the grid, the mushroom burger comes before the beef burger.
        assertTrue(recipes.toString(), recipes.indexOf("Portobello Mushroom Burger") < recipes.indexOf("Classic Beef Burger"));

        // Tomato and Cheese plus Onion, Lettuce and Mushroom make five, so Potato, the sixth pick,
        // is refused and the chosen list stays at 5.
        for (String name : new String[] {"Onion", "Lettuce", "Mushroom", "Potato"}) card(store, name).performClick();
        assertEquals("You can choose up to 5 items", ShadowToast.getTextOfLatestToast());
        assertEquals(5, store.chosenList.size());
        ((RecyclerView) store.findViewById(R.id.choosenlist)).findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle(0);
        // Tapping the first chosen item removes Tomato, leaving the other four in their order.
        assertEquals("[Cheese, Onion, Lettuce, Mushroom]", TestApp.texts(store.bottomReyclerviewholder).toString());

        card(store, "Bacon").performLongClick();
        // A long press searches for this one ingredient: the started activity's url holds only its
        // value in obj.
        assertTrue(shadowOf(store).getNextStartedActivity().getStringExtra("url").contains("obj=10|&"));
    }
}
