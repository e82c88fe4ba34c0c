/*
 * Stand-in for Firebase Authentication's AuthCredential (not served here): carries the email of
 * the stand-in Google account it was made from.
 */
package com.google.firebase.auth;

public class AuthCredential {
    final String mEmail;

    AuthCredential(String email) {
        mEmail = email;
    }
}
