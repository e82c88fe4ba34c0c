/*
 * Stand-in for the User Messaging Platform's ConsentForm. The stand-in consent never has a form
 * (UserMessagingPlatform.loadConsentForm always fails), so nothing implements this.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
