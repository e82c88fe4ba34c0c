/*
 * Stand-in for Google Sign-In's GoogleSignIn (play-services-auth, not served here): there is no
 * sign-in service, so the sign-in intent opens StandInSignInActivity, which answers at once with a
 * fixed local test account; the last account read back is kept for the life of the process.
 */
package com.google.android.gms.auth.api.signin;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class GoogleSignIn {
    /** Google Sign-In's status code for a sign-in the user cancelled. */
    private static final int SIGN_IN_CANCELLED = 12501;

    /** The account last read from a sign-in result; cleared by GoogleSignInClient.signOut. */
    static GoogleSignInAccount sLastAccount = null;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        return new GoogleSignInClient(context);
    }

    /**
     * Reads the account out of the sign-in screen's result. A result without one (the screen was
     * cancelled) gives a failed task with an ApiException.
     */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(StandInSignInActivity.EXTRA_EMAIL);
        if (email == null)
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        sLastAccount = new GoogleSignInAccount(email);
        return Tasks.forResult(sLastAccount);
    }

    /** The account last signed in during this process, or null. */
    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return sLastAccount;
    }
}
