// Stand-in for Google Sign-In: signing in gives back the account a test has set with
// setTestAccount, else fails with an ApiException (SIGN_IN_REQUIRED). Answers are real Tasks.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    private static GoogleSignInAccount testAccount;
    private static GoogleSignInAccount lastSignedInAccount;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(activity);
    }

    /**
     * The intent is ignored here; the real call reads the sign-in result from it.
     */
    public static synchronized Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (testAccount == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED)));
        }
        lastSignedInAccount = testAccount;
        return Tasks.forResult(testAccount);
    }

    public static synchronized GoogleSignInAccount getLastSignedInAccount(Context context) {
        return lastSignedInAccount;
    }

    // Test hook: the Google account the next sign-in returns. A null e-mail makes sign-in fail
    // and also forgets the last signed-in account.
    public static synchronized void setTestAccount(String email, String displayName, String photoUrl) {
        if (email == null) {
            testAccount = null;
            lastSignedInAccount = null;
            return;
        }
        testAccount = new GoogleSignInAccount("google-" + email, "test-id-token-" + email, email,
                displayName, photoUrl == null ? null : Uri.parse(photoUrl));
    }

    static synchronized void signOut() {
        lastSignedInAccount = null;
    }
}
