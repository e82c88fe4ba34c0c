/*
 * Stand-in for Google's sign-in screen (play-services-auth, not served here): answers RESULT_OK
 * at once with a fixed local test account, whose email is the system property "bwidget.account"
 * (default "user@example.com"). Needs its own <activity> line in the manifest.
 */
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class StandInSignInActivity extends Activity {
    /** Extra of the result intent holding the account's email. */
    static final String EXTRA_EMAIL = "standin.signin.email";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        result.putExtra(EXTRA_EMAIL, System.getProperty("bwidget.account", "user@example.com"));
        setResult(RESULT_OK, result);
        finish();
    }
}
