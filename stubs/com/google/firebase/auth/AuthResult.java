/*
 * Stand-in for Firebase Authentication's AuthResult (not served here): the result type of
 * FirebaseAuth.signInWithCredential; the callers read nothing from it.
 */
package com.google.firebase.auth;

public interface AuthResult {
}
