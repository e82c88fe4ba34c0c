/*
 * Stand-in for Firebase Authentication's FirebaseAuth (not served here): signing in with a
 * credential from the stand-in Google sign-in makes that account the current user, kept for the
 * life of the process. Listeners run on the main thread after the call returns, as the real
 * Task's do.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseAuth {
    private static final FirebaseAuth sInstance = new FirebaseAuth();

    private FirebaseUser mCurrentUser = null;

    private FirebaseAuth() {
    }

    public static FirebaseAuth getInstance() {
        return sInstance;
    }

    public FirebaseUser getCurrentUser() {
        return mCurrentUser;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        mCurrentUser = new FirebaseUser(credential.mEmail);
        return Tasks.forResult(new AuthResult() {
        });
    }

    public void signOut() {
        mCurrentUser = null;
    }
}
