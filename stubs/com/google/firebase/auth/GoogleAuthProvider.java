/*
 * Stand-in for Firebase Authentication's GoogleAuthProvider (not served here): turns the stand-in
 * Google account's ID token (its email) into a credential for FirebaseAuth.
 */
package com.google.firebase.auth;

public class GoogleAuthProvider {
    private GoogleAuthProvider() {
    }

    public static AuthCredential getCredential(String idToken, String accessToken) {
        return new AuthCredential(idToken);
    }
}
