// Stand-in for Firebase Auth's FirebaseUser: one account kept in memory by FirebaseAuth.
package com.google.firebase.auth;

import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class FirebaseUser {
    private final FirebaseAuth auth;
    private final String uid = UUID.randomUUID().toString().replace("-", "");
    private final String email;
    String password;
    String displayName;
    Uri photoUrl;
    boolean emailVerified;
    final List<String> providers = new ArrayList<>();
    long lastSignInTimestamp;

    FirebaseUser(FirebaseAuth auth, String email) {
        this.auth = auth;
        this.email = email;
    }

    public String getUid() {
        return uid;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getPhotoUrl() {
        return photoUrl;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public List<? extends UserInfo> getProviderData() {
        List<UserInfo> data = new ArrayList<>();
        for (String provider : providers) {
            data.add(() -> provider);
        }
        return data;
    }

    public FirebaseUserMetadata getMetadata() {
        long timestamp = lastSignInTimestamp;
        return () -> timestamp;
    }

    /**
     * Checks the password held in memory, or the last signed-in Google account, rather than asking
     * a server, so the returned Task is already complete.
     */
    public Task<Void> reauthenticate(AuthCredential credential) {
        boolean valid;
        if (credential.idToken == null) {
            valid = FirebaseAuth.key(email).equals(FirebaseAuth.key(credential.email))
                    && password != null && password.equals(credential.password);
        } else {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
            valid = account != null && credential.idToken.equals(account.getIdToken())
                    && FirebaseAuth.key(email).equals(FirebaseAuth.key(account.getEmail()));
        }
        if (!valid) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        lastSignInTimestamp = System.currentTimeMillis();
        return Tasks.forResult(null);
    }

    /**
     * Always succeeds here; Firebase may refuse with FirebaseAuthRecentLoginRequiredException
     * after an old sign-in.
     */
    public Task<Void> delete() {
        auth.remove(this);
        return Tasks.forResult(null);
    }

    public Task<Void> updateProfile(UserProfileChangeRequest request) {
        if (request.displayNameSet) {
            displayName = request.displayName;
        }
        if (request.photoUriSet) {
            photoUrl = request.photoUri;
        }
        return Tasks.forResult(null);
    }

    // No mail is sent from here, so the verified flag stays as it is.
    public Task<Void> sendEmailVerification() {
        return Tasks.forResult(null);
    }
}
