/*
 * Runs the User Messaging Platform consent flow as soon as it is constructed and calls the
 * listener when the flow settles. After a successful consent-info update, the form is loaded if
 * one is available and shown only while the consent status is REQUIRED. Every other status, and
 * every update or load error, calls the listener straight away so the caller can go on. Dismissing
 * the form without reaching OBTAINED loads and shows it again, so in that branch the listener
 * fires only after consent is obtained.
 */
package princ.care.bwidget.PRUtil;

import android.app.Activity;

import com.google.android.ump.ConsentDebugSettings;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class PRGDPR {
    private Activity mAct;
    private OnResultListener mCallback;


    private ConsentInformation consentInformation;

    /**
     * When true, forces the EEA debug geography for one listed test device and clears stored
     * consent on each run, so the form appears every time.
     */
    private boolean TEST_GDPR = false;


    public interface OnResultListener {
        void onResult();
    }

    public PRGDPR(Activity act, OnResultListener callback) {
        this.mAct = act;
        this.mCallback = callback;

        _runGDPR();
    }

    private void _runGDPR() {
        ConsentRequestParameters params;

        if (TEST_GDPR) {
            ConsentDebugSettings debugSettings = new ConsentDebugSettings.Builder(mAct).setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA).addTestDeviceHashedId("85255801F3149DA9D1CD3A1FB7907303").build();
            params = new ConsentRequestParameters.Builder().setConsentDebugSettings(debugSettings).build();
        } else params = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();

        consentInformation = UserMessagingPlatform.getConsentInformation(mAct);

        if (TEST_GDPR) consentInformation.reset();

        // The update request sends the built parameters; outside test mode these tag the user as
        // not under the age of consent.
        consentInformation.requestConsentInfoUpdate(mAct, params, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // The consent information state was updated.
                // You are now ready to check if a form is available.
                if (consentInformation.isConsentFormAvailable()) {
                    _loadGDPRForm();
                }else
                    mCallback.onResult();
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                // Handle the error.
                mCallback.onResult();
            }
        });
    }

    private void _loadGDPRForm() {
        UserMessagingPlatform.loadConsentForm(mAct, new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
            @Override
            public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                // Statuses other than REQUIRED, such as OBTAINED or NOT_REQUIRED, skip the form
                // and report immediately.
                if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                    consentForm.show(mAct, new ConsentForm.OnConsentFormDismissedListener() {
                        @Override
                        public void onConsentFormDismissed(FormError formError) {
                            if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.OBTAINED) {
                                mCallback.onResult();
                                // App can start requesting ads.
                            } else {
                                // Each dismissal without OBTAINED starts a new load, which again
                                // checks for REQUIRED before showing.
                                _loadGDPRForm();
                            }
                            // Handle dismissal by reloading form.
                        }
                    });
                }else
                    mCallback.onResult();
            }
        }, new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
            @Override
            public void onConsentFormLoadFailure(FormError formError) {
                // Handle the error
                mCallback.onResult();
            }
        });
    }
}
