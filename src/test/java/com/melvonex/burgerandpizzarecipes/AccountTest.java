/*
 * Drives the profile screen, reached from Home's first story, through email sign-up and sign-in,
 * Google sign-in, sign-out and both kinds of account deletion. The checks read toasts, dialogs,
 * view visibility and stored preferences. Static helpers open the profile, fill dialog fields by
 * id and run the sign-up and sign-in forms, each idling the looper so that auth callbacks land
 * before the asserts. server calls the backend directly, to seed recipes and to check whether a
 * deletion removed them.
 */
package com.melvonex.burgerandpizzarecipes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.util.Scanner;

/** The account: sign up, sign in, sign out and delete, from Home's profile story. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Before
    public void setUp() {
        // English is set because the asserted toast and dialog texts are the English strings.
        // FirebaseAuth is reset before every test so that no earlier user is current.
        TestApp.setUp();
        TestApp.prefs().edit().putString("lang", "en").apply();
        FirebaseAuth.resetForTest();
    }

    /**
     * Sends a GET to the backend's common-codes path with the query appended and returns the whole
     * body. The \A delimiter makes Scanner read everything as one token. Query values must arrive
     * already URL-encoded, as the %27 and + in the callers show.
     */
    static String server(String query) throws Exception {
        try (Scanner in = new Scanner(new URL("https://content.example/hbrecipes2/commoncodes/" + query).openStream())) {
            return in.useDelimiter("\\A").next();
        }
    }

    /**
     * Clicking the first story on Home starts the profile screen. follow returns that started
     * activity, which is cast because only the profile screen is expected.
     */
    static UserProfileActivity profile() throws Exception {
        HomeActivity home = TestApp.open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        home.findViewById(R.id.story1).performClick();
        return (UserProfileActivity) TestApp.follow(home);
    }

    /**
     * Pairs ids with texts by index. texts needs at least as many entries as ids, or the loop
     * throws.
     */
    static void fill(Dialog dialog, int[] ids, String... texts) {
        for (int i = 0; i < ids.length; i++) ((EditText) dialog.findViewById(ids[i])).setText(texts[i]);
    }

    /**
     * Goes from the sign-in dialog to the sign-up dialog and fills name, email and the two
     * password fields in that order. It submits, then idles 200 ms for the auth work. The
     * validation test refills this same signUpDialog after a refused submit.
     */
    static void signUp(UserProfileActivity p, String... nameMailPasswords) {
        p.findViewById(R.id.emailSignin).performClick();
        p.signInDialog.findViewById(R.id.dontHaveAccount).performClick();
        fill(p.signUpDialog, new int[] {R.id.username, R.id.useremail, R.id.userpass1, R.id.userpass2}, nameMailPasswords);
        p.signUpDialog.findViewById(R.id.sign_up_button).performClick();
        TestApp.idle(200);
    }

    static void signIn(UserProfileActivity p, String mail, String password) {
        p.findViewById(R.id.emailSignin).performClick();
        fill(p.signInDialog, new int[] {R.id.usersigninemail, R.id.usersigninpass}, mail, password);
        p.signInDialog.findViewById(R.id.sign_in_button).performClick();
        TestApp.idle(200);
    }

    /**
     * Both views are checked, so a screen that has shown only one of the two changes still counts
     * as not signed in.
     */
    static boolean signedIn(UserProfileActivity p) {
        return p.findViewById(R.id.sign_out_button).getVisibility() == View.VISIBLE
                && p.findViewById(R.id.emailSignin).getVisibility() != View.VISIBLE;
    }

    @Test
    public void signUpVerifySignInSignOutThenDeleteTheAccountAndItsData() throws Exception {
        UserProfileActivity p = profile();
        signUp(p, "Ann", "ann@mail.example", "secret123", "secret123");
        // The code sends the verification mail and signs out until the user signs in again.
        assertEquals("Welcome Ann", ShadowToast.getTextOfLatestToast());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
                .contains("A verification mail was sent to ann@mail.example"));
        assertFalse(signedIn(p));

        // A wrong password comes first, so the error toast is checked before the right password
        // signs in.
        signIn(p, "ann@mail.example", "secret124");
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        signIn(p, "ann@mail.example", "secret123");
        assertTrue(signedIn(p));
        assertEquals("Ann", ((TextView) p.findViewById(R.id.title_text)).getText().toString());
        // A successful sign-in stores the email and display name in preferences.
        assertEquals("ann@mail.example", TestApp.prefs().getString("email", ""));
        assertEquals("Ann", TestApp.prefs().getString("displayname", ""));

        p.findViewById(R.id.sign_out_button).performClick();
        TestApp.idle(200);
        assertFalse(signedIn(p));
        // The default x makes this fail if the key were missing rather than empty, so sign-out
        // must write an empty name.
        assertEquals("", TestApp.prefs().getString("displayname", "x"));

        signIn(p, "ann@mail.example", "secret123");
        // Seeds one backend recipe and two photos under img/<user id>, so that deleting the data
        // has something to remove.
        server("addrecipe.php?email=ann@mail.example&recipename=Ann%27s+Pie&ingredients=a&directions=b");
        StorageReference photos = FirebaseStorage.getInstance().getReference().child("img/" + p.getUserId());
        photos.child("a.jpg").putBytes(new byte[] {1});
        photos.child("b.jpg").putBytes(new byte[] {2});
        p.findViewById(R.id.deleteAccount).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // "delete account and data"
        // After idling, the latest dialog is the password prompt. Its editname field takes the
        // password and save confirms it.
        TestApp.idle(0);
        Dialog password = ShadowDialog.getLatestDialog();
        fill(password, new int[] {R.id.editname}, "secret123");
        password.findViewById(R.id.save).performClick();
        // 2000 ms gives the account, backend recipe and stored photo deletions time to finish
        // before the checks.
        TestApp.idle(2000);
        assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(p.isFinishing());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("", TestApp.prefs().getString("email", ""));
        // Both the backend listing and the user's photo folder must be empty of the seeded data.
        assertFalse(server("myrecipes2.php?email=ann@mail.example").contains("Pie"));
        assertTrue(photos.listAll().getResult().getItems().isEmpty());
    }

    @Test
    public void googleSignInThenDeletingOnlyTheAccountKeepsTheServersRecipes() throws Exception {
        // A preset Google account answers the sign-in flow. It is reset to null at the end of the
        // test.
        GoogleSignIn.setTestAccount("bob@mail.example", "Bob", null);
        UserProfileActivity p = profile();
        p.findViewById(R.id.sign_in_button).performClick();
        // The sign-in button starts an activity for result. Feeding RESULT_OK back with that same
        // intent completes the Google flow.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent());
        TestApp.idle(200);
        assertTrue(signedIn(p));
        assertEquals("Bob", TestApp.prefs().getString("displayname", ""));

        server("addrecipe.php?email=bob@mail.example&recipename=Bob%27s+Pie&ingredients=a&directions=b");
        p.findViewById(R.id.deleteAccount).performClick();
        // The positive button deletes only the account, so the recipe seeded just before must
        // still be listed afterwards.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // "delete account"
        TestApp.idle(500);
        assertEquals("Account deleted", ShadowToast.getTextOfLatestToast());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertTrue(server("myrecipes2.php?email=bob@mail.example").contains("Bob's Pie"));
        GoogleSignIn.setTestAccount(null, null, null);
    }

    @Test
    public void formsCheckTheirFieldsAndTheShortcutsNeedASignedInUser() throws Exception {
        UserProfileActivity p = profile();
        // With nobody signed in, the upload shortcut shows a toast and starts no activity.
        p.findViewById(R.id.uploadrecipe).performClick();
        assertEquals("Please sign in", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(p).getNextStartedActivity());
        // Mismatched passwords are refused first. The same dialog is then refilled with matching
        // but short passwords, which are refused as weak.
        signUp(p, "Cy", "cy@mail.example", "secret123", "secret321");
        assertEquals("Passwords do not match", ShadowToast.getTextOfLatestToast());
        fill(p.signUpDialog, new int[] {R.id.userpass1, R.id.userpass2}, "short", "short");
        p.signUpDialog.findViewById(R.id.sign_up_button).performClick();
        assertEquals("Password is too weak", ShadowToast.getTextOfLatestToast());
        // An email with no account gets its own toast and leaves the user signed out.
        signIn(p, "nobody@mail.example", "secret123");
        assertEquals("No account found for this email", ShadowToast.getTextOfLatestToast());
        assertFalse(signedIn(p));
    }
}
