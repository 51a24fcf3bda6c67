// Stand-in for Firebase Auth's FirebaseAuthUserCollisionException (an account with that e-mail exists already).
package com.google.firebase.auth;

public class FirebaseAuthUserCollisionException extends FirebaseAuthException {
    public FirebaseAuthUserCollisionException(String errorCode, String detailMessage) {
        super(errorCode, detailMessage);
    }
}
