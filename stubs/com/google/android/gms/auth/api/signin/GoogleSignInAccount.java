/*
 * Stand-in for Google Sign-In's GoogleSignInAccount (play-services-auth, not served here): the
 * local test account. Its ID token is the account's email, which GoogleAuthProvider.getCredential
 * hands on to the stand-in FirebaseAuth.
 */
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String mEmail;

    GoogleSignInAccount(String email) {
        mEmail = email;
    }

    /** A stable numeric id derived from the email. */
    public String getId() {
        return String.valueOf(mEmail.hashCode() & 0x7fffffff);
    }

    public String getIdToken() {
        return mEmail;
    }
}
