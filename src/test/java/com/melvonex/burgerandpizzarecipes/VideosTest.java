/*
 * Walks the videos part of the app under Robolectric: the paged list reached from Home's bottom
 * navigation, the preview's bookmark, share and report actions, the feed grid, and video search.
 * Helpers scroll a RecyclerView so a further page loads, bring a row on screen to get its holder,
 * and answer the report dialog. Bookmarks and blocks are read back from freshly opened screens, so
 * each check covers what the app stored.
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
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

/** Videos, reached from Home's bottom navigation: the tab, the player screen, bookmarks, blocking, "more" and search. */
@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    @Before
    public void setUp() {
        TestApp.setUp();
        // apply updates the in-memory preferences at once, which is enough for screens opened
        // afterwards.
        TestApp.prefs().edit().putString("lang", "en").apply();
    }

    /** Scrolls a list to its end twice, so that a next page can load and show. */
    static List<String> scrolled(RecyclerView list) {
        // The first scroll reaches the end and asks for the next page. The idle lets it arrive,
        // and the second scroll brings the new rows into view.
        list.scrollBy(0, 5000);
        TestApp.idle(1000);
        list.scrollBy(0, 5000);
        return TestApp.texts(list);
    }

    static View row(RecyclerView list, int position) {
        // Without the scroll and a looper run, findViewHolderForAdapterPosition returns null for
        // an off-screen position.
        list.scrollToPosition(position);
        TestApp.idle(0);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static void report(Activity preview, int choice) {
        preview.findViewById(R.id.report).performClick();
        // The reason buttons are found by id inside this dialog, so it is taken as an AlertDialog.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // choice is the id of a reason radio button, and the positive button then sends the
        // report.
        dialog.findViewById(choice).performClick();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
    }

    @Test
    public void theTabPagesOpensAVideoBookmarksItAndBlocksItsChannel() throws Exception {
        Activity home = TestApp.open(HomeActivity.class, new Intent());
        ((BottomNavigationView) home.findViewById(R.id.nav_view)).setSelectedItemId(R.id.videos);
        VideosActivity videos = (VideosActivity) TestApp.follow(home);
        RecyclerView list = videos.findViewById(R.id.recyclervideos);
        assertTrue(TestApp.texts(list).contains("Pepperoni pizza at home"));
        // The backend serves the feed four videos per page, so this title needs a later page to
        // load.
        assertTrue(scrolled(list).contains("How to shape burger patties"));

        row(list, 1).performClick();
        VideoPreviewActivity preview = (VideoPreviewActivity) TestApp.follow(videos);
        List<String> shown = TestApp.texts(preview.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Veggie burger basics", "Chef Lena", "Black Bean Burger")));

        // The bookmark is a toggle: the first click adds and the second removes. Each time, the
        // bookmark tab starts a fresh screen that is read.
        preview.storyBookmark.performClick();
        videos.findViewById(R.id.bookmarktabCarview).performClick();
        assertTrue(TestApp.texts(TestApp.follow(videos).getWindow().getDecorView()).contains("Veggie burger basics"));
        preview.storyBookmark.performClick();
        videos.findViewById(R.id.bookmarktabCarview).performClick();
        assertFalse(TestApp.texts(TestApp.follow(videos).getWindow().getDecorView()).contains("Veggie burger basics"));

        // A report with a reason finishes the preview and sends the user to HomeActivity.
        report(preview, R.id.radio1);
        assertTrue(preview.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(preview).getNextStartedActivity().getComponent().getClassName());
        // A new videos list hides the reported channel but still shows others.
        List<String> after = scrolled(TestApp.open(VideosActivity.class, new Intent()).findViewById(R.id.recyclervideos));
        assertTrue(after.toString(), after.contains("Chef Marco") && !after.contains("Chef Lena"));
        Intent lenasVideo = new Intent().putExtra("storyurl", "https://www.youtube.com/watch?v=5MhpRRNdMNA").putExtra("auther", "Chef Lena");
        // Even when opened straight from an intent, the blocked channel's preview finishes at
        // once.
        assertTrue(TestApp.open(VideoPreviewActivity.class, lenasVideo).isFinishing());
    }

    /** A bookmark keeps the bare video id, which may start with "-": it shows as a video, and sharing it then reporting it still blocks it. */
    @Test
    public void aBookmarkShowsAsAVideoAndStaysBlockedWhenSharedThenReported() throws Exception {
        Intent fromRow = new Intent().putExtra("storyurl", "https://www.youtube.com/watch?v=-cL7itBjKhM")
                .putExtra("storytitle", "Caramelised onions").putExtra("auther", "Chef Anna");
        TestApp.open(VideoPreviewActivity.class, fromRow).storyBookmark.performClick();
        Activity bookmarks = TestApp.open(VideosBookmarkedActivity.class, new Intent());
        assertTrue(TestApp.texts(bookmarks.getWindow().getDecorView()).contains("Caramelised onions"));
        // The preview is opened from the stored bookmark row, not from a feed row's extras.
        row(bookmarks.findViewById(R.id.recyclervideos), 0).performClick();
        VideoPreviewActivity preview = (VideoPreviewActivity) TestApp.follow(bookmarks);
        preview.storyShare.performClick();
        // Takes the share intent off the started-activity queue, so the next follow or check does
        // not see it.
        shadowOf(preview).getNextStartedActivity();
        // Uses a different reason than the first test, and the bookmark must still vanish
        // afterwards.
        report(preview, R.id.radio0);
        bookmarks = TestApp.open(VideosBookmarkedActivity.class, new Intent());
        assertFalse(TestApp.texts(bookmarks.getWindow().getDecorView()).contains("Caramelised onions"));
    }

    @Test
    public void aReportWithNoReasonTickedClosesWithNothingBlocked() {
        Intent fromRow = new Intent().putExtra("storyurl", "https://www.youtube.com/watch?v=5MhpRRNdMNA")
                .putExtra("storytitle", "Veggie burger basics").putExtra("auther", "Chef Lena");
        VideoPreviewActivity preview = TestApp.open(VideoPreviewActivity.class, fromRow);
        preview.findViewById(R.id.report).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestApp.idle(0);
        assertFalse(preview.isFinishing());
        assertNull(TestApp.prefs().getString("blockedListVideo", null));
        assertFalse(TestApp.open(VideoPreviewActivity.class, fromRow).isFinishing());
    }

    @Test
    public void moreOpensTheFeedGridThatPagesAndVideoSearchShowsYoutubesAnswer() throws Exception {
        VideosActivity videos = TestApp.open(VideosActivity.class, new Intent());
        // The first row's "more" link starts the feed grid, which follow opens.
        row(videos.findViewById(R.id.recyclervideos), 0).findViewById(R.id.recommendmoreTextview).performClick();
        RecyclerView grid = TestApp.follow(videos).findViewById(R.id.recyclervideos);
        assertTrue(TestApp.texts(grid).contains("Pepperoni pizza at home"));
        assertTrue(scrolled(grid).contains("BBQ bacon burger"));
        // The search extra carries the query. Fries, which lacks the word, must be left out.
        Activity search = TestApp.open(VideoSearchActivity.class, new Intent().putExtra("search", "pizza"));
        List<String> found = TestApp.texts(search.findViewById(R.id.recyclervideos));
        assertTrue(found.toString(), found.contains("Four cheese pizza") && !found.contains("Perfect crispy fries"));

        // A row that last showed a search answer, which has no channel picture, shows the feed's picture again.
        RecyclerView.ViewHolder row = ((RecyclerView) search.findViewById(R.id.recyclervideos)).findViewHolderForAdapterPosition(0);
        assertEquals(View.GONE, row.itemView.findViewById(R.id.channelimageCardview).getVisibility());
        // Binds grid data into the search screen's holder, so the GONE to VISIBLE change shows the
        // binder sets the picture's visibility on every bind.
        grid.getAdapter().onBindViewHolder(row, 0);
        assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.channelimageCardview).getVisibility());
    }
}
