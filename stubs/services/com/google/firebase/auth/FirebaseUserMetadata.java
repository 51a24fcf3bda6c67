// Stand-in for Firebase Auth's FirebaseUserMetadata.
package com.google.firebase.auth;

public interface FirebaseUserMetadata {
    long getLastSignInTimestamp();
}
