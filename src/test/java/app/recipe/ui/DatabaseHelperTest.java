/*
 * Robolectric tests that run DatabaseHelper against SQLite in the test application: cached URL
 * responses, favourite recipes, shopping items, crossed-off names and search suggestions. Some
 * tests insert rows straight through getWritableDatabase to set up tables that the helper is only
 * asked to read, and @Before creates a new helper for each test.
 */
package app.recipe.ui;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {
    private DatabaseHelper db;

    @Before
    public void open() {
        db = new DatabaseHelper(RuntimeEnvironment.getApplication());
    }

    @Test
    public void offlineCacheStoresAndUpdatesOneUrlsResponse() {
        // The apostrophe in the URL checks that storing and looking up a key survives SQL quoting;
        // the second URL checks that lookups and updates touch only the matching row.
        String url = "https://recipes-api.example/x.php?q=cook's";
        assertEquals(0, db.countStoredUrl(url));
        db.storeResponse(url, "old");
        db.storeResponse("https://other.example/", "other");
        assertEquals(1, db.countStoredUrl(url));
        assertEquals("old", db.getResponse(url));
        // After the update, getResponse returns the new text while the other URL keeps its own.
        db.updateResponse(url, "new");
        assertEquals("new", db.getResponse(url));
        assertEquals("other", db.getResponse("https://other.example/"));
    }

    @Test
    public void favouritesInsertCountAndDelete() {
        db.insertRecipe(7, "Pizza", "img", "20", "flour", "bake", "2", "300", "facts");
        assertEquals(1, db.countRecipe(7));
        assertEquals(0, db.countRecipe(8));
        db.deleteRecipe(7);
        assertEquals(0, db.countRecipe(7));
    }

    @Test
    public void shoppingItemsAreCountedAndListedPerRecipe() {
        db.addShoppingItem("5", "Burger", "bun");
        db.addShoppingItem("5", "Burger", "cheese");
        db.addShoppingItem("1", "My list", "bun");
        // Counts are per list id and name: "bun" is also on list 1, yet list 5 counts it once.
        assertEquals(1, db.countShoppingItem("5", "bun"));
        assertEquals(0, db.countShoppingItem("5", "salt"));
        List<String> names = new ArrayList<>();
        // getShoppingIngredients returns untyped items, so each is cast to NamedValue; the names
        // must come back in insertion order.
        for (Object item : db.getShoppingIngredients("5")) names.add(((NamedValue) item).value);
        assertEquals(List.of("bun", "cheese"), names);
    }

    @Test
    public void crossedOffItemsAreCountedByName() {
        ContentValues values = new ContentValues();
        values.put("name", "cook's salt");
        SQLiteDatabase sql = db.getWritableDatabase();
        sql.insert("crosstext", null, values);
        // Only an exact name matches: the row "cook's salt" is not counted for "salt", and the
        // apostrophe must survive the query.
        assertEquals(1, db.countCrossText("cook's salt"));
        assertEquals(0, db.countCrossText("salt"));
    }

    @Test
    public void suggestionsAreTheFiveNewestOrPrefixMatches() {
        SQLiteDatabase sql = db.getWritableDatabase();
        for (String text : new String[]{"pizza", "pasta", "burger", "bun", "pie", "pancake", "soup"}) {
            ContentValues values = new ContentValues();
            values.put("searchtext", text);
            sql.insert("searches", null, values);
        }
        // With seven rows, an empty prefix gives the five newest in reverse insertion order, so
        // "pizza" and "pasta" drop out; prefix "p" gives all four p-words alphabetically, and "x"
        // gives an empty list.
        assertEquals(List.of("soup", "pancake", "pie", "bun", "burger"), texts(db.getSearchSuggestions("")));
        assertEquals(List.of("pancake", "pasta", "pie", "pizza"), texts(db.getSearchSuggestions("p")));
        assertEquals(List.of(), texts(db.getSearchSuggestions("x")));
    }

    /**
     * Suggestions are untyped items, cast to ValueHolder to read their text.
     */
    private static List<String> texts(ArrayList items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) out.add(((ValueHolder) item).value);
        return out;
    }
}
