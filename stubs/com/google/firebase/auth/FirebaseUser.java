/*
 * Stand-in for Firebase Authentication's FirebaseUser (not served here): the signed-in local
 * account, with a uid derived from its email (the same email always gives the same uid) and a
 * display name taken from the part of the email before the '@'.
 */
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseUser {
    private final String mEmail;

    FirebaseUser(String email) {
        mEmail = email;
    }

    public String getUid() {
        return UUID.nameUUIDFromBytes(mEmail.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
    }

    public String getEmail() {
        return mEmail;
    }

    public String getDisplayName() {
        int at = mEmail.indexOf('@');
        return at < 0 ? mEmail : mEmail.substring(0, at);
    }

    /** Deletes the account, which signs it out. */
    public Task<Void> delete() {
        FirebaseAuth.getInstance().signOut();
        return Tasks.forResult(null);
    }

    /** Succeeds when the credential is for this same account. */
    public Task<Void> reauthenticate(AuthCredential credential) {
        if (!mEmail.equals(credential.mEmail))
            return Tasks.forException(new IllegalArgumentException("The credential is for another account"));
        return Tasks.forResult(null);
    }
}
