/*
 * Exercises the comments screen in reviews mode, for one recipe, and in community mode. It covers
 * listing, posting, deleting one's own comment, reporting with or without a reason, and the
 * blocked list kept in preferences. click finds a comment row by its text, taps one of its icons
 * and idles for the backend. report opens the flag dialog, optionally ticks a reason, confirms,
 * and returns the screen that reporting starts.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Comments and community: a recipe's reviews, posting, deleting one's own, reporting and blocking. */
@RunWith(RobolectricTestRunner.class)
public class CommentsTest {
    /**
     * These are texts of comments the backend already holds: a review of recipe 100101 and a
     * community post. They show which screen lists which comment.
     */
    static final String TOMS_REVIEW = "Juicy and easy. I added pickles.";
    static final String TOMS_POST = "The pepperoni pizza, for sure.\nBake it on a hot tray.";

    @Before
    public void setUp() {
        TestApp.setUp();
        // Signed in as Ana, as the profile screen stores a signed-in user.
        TestApp.prefs().edit().putString("lang", "en").putString("displayname", "Ana").putString("email", "ana.cook@mail.example")
                .putString("photourl", "https://kitchenapp.example/images/default.jpg").commit();
    }

    static List<String> shown(Activity screen) {
        return TestApp.texts(screen.getWindow().getDecorView());
    }

    /** Clicks an icon of the comment row that shows this text. */
    static void click(Activity screen, String comment, int icon) {
        ((View) ShoppingListTest.find(screen.getWindow().getDecorView(), comment).getParent().getParent()).findViewById(icon).performClick();
        // The text view's grandparent is the row, so the icon is looked up only within that row.
        // The idle lets the action's backend call and the list refresh finish.
        TestApp.idle(3000);
    }

    static Activity report(Activity screen, String comment, int reason) throws Exception {
        click(screen, comment, R.id.flagImageview);
        // A reason of 0 ticks no radio button. Any other value is the id of the button to tick.
        if (reason != 0) ((RadioButton) ShadowAlertDialog.getLatestAlertDialog().findViewById(reason)).setChecked(true);
        ShoppingListTest.answer(DialogInterface.BUTTON_POSITIVE);
        return TestApp.follow(screen);
    }

    @Test
    public void reviewsOfARecipeListItsCommentsPostAndDeleteOwn() throws Exception {
        DetailActivity detail = ShoppingListTest.detail("100101");
        detail.findViewById(R.id.reviews).performClick();
        Activity reviews = TestApp.follow(detail);
        // The reviews screen lists this recipe's reviews and leaves out the community post.
        assertTrue(shown(reviews).toString(), shown(reviews).containsAll(List.of(TOMS_REVIEW, "Great with the onion rings.")));
        assertFalse(shown(reviews).contains(TOMS_POST));

        ((EditText) reviews.findViewById(R.id.messageEdit)).setText("Great with basil");
        reviews.findViewById(R.id.sendbtn).performClick();
        TestApp.idle(3000);
        assertTrue(shown(reviews).toString(), shown(reviews).contains("Great with basil"));
        // After a successful send the message box is emptied.
        assertEquals("", ((EditText) reviews.findViewById(R.id.messageEdit)).getText().toString());
        click(reviews, "Great with basil", R.id.approvestatusImageview);
        // A newly posted comment is pending approval, and its status icon says so.
        assertEquals(reviews.getString(R.string.comment_pending), ShadowToast.getTextOfLatestToast());

        click(reviews, "Great with basil", R.id.deleteImageview);
        assertFalse(shown(reviews).contains("Great with basil"));
        assertTrue(shown(reviews).contains(TOMS_REVIEW));

        // The row of the refused review, bound again to the pending one, loses the red tint.
        RecyclerView list = reviews.findViewById(R.id.commentlist);
        // Position 0 holds a refused review. Rebinding that same holder to position 1, the pending
        // comment, must clear the colour filter, so a recycled row does not keep the refusal tint.
        RecyclerView.ViewHolder refused = list.findViewHolderForAdapterPosition(0);
        assertTrue(TestApp.texts(refused.itemView).contains("Too salty for my taste."));
        list.getAdapter().onBindViewHolder(refused, 1);
        assertNull(((ImageView) refused.itemView.findViewById(R.id.approvestatusImageview)).getColorFilter());
    }

    @Test
    public void anEmailWithAPlusDeletesItsOwnCommentAndReportsUnderItself() throws Exception {
        // The email contains a plus sign. Deleting one's own comment must still match the email,
        // and the report request must carry it as ana%2Bpizza%40..., which the test reads from the
        // system property holding the last communityreport2.php request.
        TestApp.prefs().edit().putString("email", "ana+pizza@mail.example").commit();
        Activity community = TestApp.open(CommentsActivity.class, new Intent().putExtra("frompage", "community"));
        ((EditText) community.findViewById(R.id.messageEdit)).setText("Mine to delete");
        community.findViewById(R.id.sendbtn).performClick();
        TestApp.idle(3000);
        click(community, "Mine to delete", R.id.deleteImageview);
        assertFalse(shown(community).contains("Mine to delete"));

        report(community, TOMS_POST, 0);
        assertTrue(System.getProperty("backend.last.communityreport2.php").contains("email=ana%2Bpizza%40mail.example&"));
    }

    @Test
    public void reportingHidesTheCommentOrItsAuthorAndAnEmptyMessageIsRefused() throws Exception {
        // An entry for another comment, whose id begins with this one's, hides only that one.
        TestApp.prefs().edit().putString("blockedList", ",-|12").commit();
        Activity community = TestApp.open(CommentsActivity.class, new Intent().putExtra("frompage", "community"));
        assertTrue(shown(community).contains("Hello everyone! Which pizza should I try this weekend?"));
        // Sending with an empty box only shows the type_something toast.
        community.findViewById(R.id.sendbtn).performClick();
        assertEquals(community.getString(R.string.type_something), ShadowToast.getTextOfLatestToast());

        // No reason picked: only this comment is hidden.
        community = report(community, TOMS_POST, 0);
        // report returns the newly started community screen, which no longer lists the reported
        // post.
        assertEquals(community.getString(R.string.report_success), ShadowToast.getTextOfLatestToast());
        assertFalse(shown(community).contains(TOMS_POST));
        // A reviews screen opened afterwards still shows the review, because hiding one comment
        // does not block its author.
        Activity reviews = TestApp.open(CommentsActivity.class, new Intent().putExtra("frompage", "reviews").putExtra("recipeid", "100101"));
        assertTrue(shown(reviews).contains(TOMS_REVIEW));

        reviews = report(reviews, TOMS_REVIEW, R.id.radio2); // block this user
        assertTrue(shown(reviews).contains("Great with the onion rings."));
        assertFalse(shown(reviews).contains(TOMS_REVIEW));
        // Blocking appends the author's email, after a comma, to blockedList. Their review
        // disappears while another user's review stays.
        assertTrue(TestApp.prefs().getString("blockedList", "").endsWith(",tom.k@mail.example"));
    }
}
