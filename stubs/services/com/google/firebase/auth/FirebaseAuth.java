// Stand-in for Firebase Auth: keeps the accounts created in the running app in memory (e-mail and
// password, display name, photo URL, e-mail verified flag); Google accounts come from the Google
// Sign-In stand-in. Answers are real Tasks, already complete.
package com.google.firebase.auth;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class FirebaseAuth {
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    // Accounts by lower-case e-mail.
    private final Map<String, FirebaseUser> accounts = new HashMap<>();
    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return INSTANCE;
    }

    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public synchronized Task<AuthResult> createUserWithEmailAndPassword(String email, String password) {
        if (accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthUserCollisionException("ERROR_EMAIL_ALREADY_IN_USE",
                    "The email address is already in use by another account."));
        }
        // No e-mail format or password strength check is made here, whereas Firebase rejects
        // malformed addresses and passwords under six characters.
        FirebaseUser user = new FirebaseUser(this, email);
        user.password = password;
        user.providers.add("password");
        accounts.put(key(email), user);
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithEmailAndPassword(String email, String password) {
        FirebaseUser user = accounts.get(key(email));
        if (user == null) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        if (user.password == null || !user.password.equals(password)) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_WRONG_PASSWORD",
                    "The password is invalid or the user does not have a password."));
        }
        return signIn(user);
    }

    public synchronized Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential.idToken == null) {
            return signInWithEmailAndPassword(credential.email, credential.password);
        }
        GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount(null);
        if (account == null || !credential.idToken.equals(account.getIdToken())) {
            return Tasks.forException(new FirebaseAuthInvalidCredentialsException("ERROR_INVALID_CREDENTIAL",
                    "The supplied auth credential is malformed or has expired."));
        }
        FirebaseUser user = accounts.get(key(account.getEmail()));
        if (user == null) {
            user = new FirebaseUser(this, account.getEmail());
            user.displayName = account.getDisplayName();
            user.photoUrl = account.getPhotoUrl();
            accounts.put(key(account.getEmail()), user);
        }
        user.emailVerified = true;
        if (!user.providers.contains("google.com")) {
            user.providers.add("google.com");
        }
        return signIn(user);
    }

    public synchronized void signOut() {
        currentUser = null;
    }

    public synchronized Task<Void> sendPasswordResetEmail(String email) {
        if (!accounts.containsKey(key(email))) {
            return Tasks.forException(new FirebaseAuthInvalidUserException("ERROR_USER_NOT_FOUND",
                    "There is no user record corresponding to this identifier."));
        }
        // No mail is sent; only an unknown e-mail fails.
        return Tasks.forResult(null);
    }

    // Test hook: forgets every account and signs out.
    public static synchronized void resetForTest() {
        INSTANCE.accounts.clear();
        INSTANCE.currentUser = null;
    }

    synchronized void remove(FirebaseUser user) {
        accounts.remove(key(user.getEmail()));
        if (currentUser == user) {
            currentUser = null;
        }
    }

    private Task<AuthResult> signIn(FirebaseUser user) {
        user.lastSignInTimestamp = System.currentTimeMillis();
        currentUser = user;
        AuthResult result = () -> user;
        return Tasks.forResult(result);
    }

    static String key(String email) {
        return email == null ? "" : email.trim().toLowerCase(Locale.ROOT);
    }
}
