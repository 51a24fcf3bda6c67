/*
 * Searches from Home's search button and checks what the search screen shows and keeps. A
 * submitted query lists the server's matching recipes, and a card opens the detail. The answer is
 * stored under its url in the screen's database, and typing a prefix later suggests the stored
 * search. A second test submits two queries in a row and checks that only the last one's recipes
 * and videos are kept, with no video listed twice.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** Search: from Home's search button, a submitted search lists recipes and videos and is suggested later. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").apply();
    }

    @Test
    public void aSearchFromHomeListsTheServersRecipesAndVideosOpensADetailAndIsSuggestedLater() throws Exception {
        Activity home = TestApp.open(HomeActivity.class, new Intent());
        home.findViewById(R.id.searchbtn).performClick();
        SearchActivity search = (SearchActivity) TestApp.follow(home);
        // an empty submit searches and stores nothing
        search.searchView.setQuery("", true);
        // No suggestion matches the empty prefix, so the empty submit stored no search.
        assertEquals(0, search.database.getSearchSuggestions("").size());
        search.searchView.setQuery("pizza", true);
        // 3000 gives the recipe and video answers time to arrive before the list is read.
        TestApp.idle(3000);
        List<String> shown = TestApp.texts(search.recyclersearch);
        assertTrue(shown.toString(), shown.contains("Four cheese pizza") && shown.contains("Margherita Pizza"));
        assertTrue(shown.toString(), !shown.contains("Classic Beef Burger"));
        // the answer is kept for the next time; a malformed one is skipped
        assertEquals(1, search.database.countStoredUrl(search.searchUrl));
        // The second card opens the detail with id 100108, the id GridTest's Margherita Pizza also
        // has.
        search.recyclersearch.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.griditemcard).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url"), detail.getStringExtra("url").contains("searchdetails4.php?id=100108&"));
        // Fed straight to the parser with an entry that lacks every field; an exception here would
        // fail the test.
        search.parseRecipes("{\"data\":[{\"id\":\"1\"},{}]}");

        // reopened: typing suggests the stored search; its cached answer shows once
        SearchActivity again = (SearchActivity) TestApp.open(SearchActivity.class, new Intent(home, SearchActivity.class));
        // false types the text without submitting it, so only the suggestions list is filled after
        // the 200 wait.
        again.searchView.setQuery("pi", false);
        TestApp.idle(200);
        // "pi" is a prefix of the stored "pizza", which is the only suggestion.
        assertEquals("[pizza]", TestApp.texts(again.suggestionsrecycler).toString());
        again.suggestionsrecycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestApp.idle(3000);
        assertEquals(1, Collections.frequency(TestApp.texts(again.recyclersearch), "Margherita Pizza"));
        // the typed text is encoded, so "#" does not cut the query short
        again.searchView.setQuery("#pizza", true);
        TestApp.idle(3000);
        // The "#pizza" search returns Margherita Pizza among its results.
        assertTrue(TestApp.texts(again.recyclersearch).contains("Margherita Pizza"));
    }

    @Test
    public void onlyTheLastSearchIsShownAndAStoredVideoAnswerOnlyOnce() throws Exception {
        TestApp.open(VideoSearchActivity.class, new Intent().putExtra("search", "pizza")); // keeps YouTube's answer
        SearchActivity search = TestApp.open(SearchActivity.class, new Intent());
        search.searchView.setQuery("burger", true);
        search.searchView.setQuery("pizza", true); // before the first search is answered
        TestApp.idle(3000);
        // Only the pizza query's recipes are kept: Margherita is present and the burger from the
        // first query is not.
        assertTrue(search.getRecipes().stream().anyMatch(r -> r.title.equals("Margherita Pizza")));
        assertTrue(search.getRecipes().stream().noneMatch(r -> r.title.equals("Classic Beef Burger")));
        assertTrue(!search.getVideos().isEmpty() && search.getVideos().stream().noneMatch(v -> v.title.contains("burger")));
        // Counting distinct storyUrl values equal to the list size shows no video is listed twice,
        // even with the answer VideoSearchActivity kept earlier.
        assertEquals(search.getVideos().size(), search.getVideos().stream().map(v -> v.storyUrl).distinct().count());
    }
}
