/*
 * Shows an AdMob app-open ad on the loading screen, racing the ad load against a 4.9-second timer
 * started by admobFirst in the constructor. mAdmobHandler is both the timer and the race flag.
 * Whichever of timeout, load failure or load success first finds it non-null nulls it and takes
 * over, and later arrivals do nothing. gotoNextApp then resets the loading screen and reports the
 * stored result code 110 ms later.
 */
package princ.care.bwidget.PRUtil;

import android.os.Handler;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import princ.care.bwidget.LoadingActivity;
import princ.care.bwidget.PR;

/**
 * Shows an app-open ad only when PR.isVailAdToday finds no ad recorded today under FLAG_LAST_AD, the
 * flag setAdToday writes. Otherwise the result is RESULT_SKIP. Every path ends in gotoNextApp.
 */
public class PROpenAd {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAIL = 1;
    public static final int RESULT_TIMEOUT = 2;
    public static final int RESULT_SKIP = 3;
    public static final int WAIT_HOUR = 24;
    MaxInterstitialAd maxAd = null;
    AppOpenAd.AppOpenAdLoadCallback loadCallback2 = null;
    FullScreenContentCallback fullCallback2 = null;
    LoadingActivity mAct;
    /**
     * Non-null only while the race is open; null means an outcome has already claimed the flow.
     */
    private Handler mAdmobHandler = null;
    private OnResultListener mCallback;
    private int mResultCode = 0;

    public interface OnResultListener {
        void onResult(int resultCode);
    }

    public PROpenAd(LoadingActivity act, OnResultListener callback) {
        this.mAct = act;
        this.mCallback = callback;

        admobFirst();
    }

    public void _AdmobTimer() {
        // The Handler binds to the calling thread's looper, so admobFirst must run on a thread
        // that has one.
        mAdmobHandler = new Handler();
        mAdmobHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mAdmobHandler != null) {
                    mAdmobHandler = null;
                    setResult(RESULT_TIMEOUT);
                    gotoNextApp();
                }
            }
        }, 4900);

    }

    public void admobFirst() {
        if (PR.isVailAdToday(PR.getDB(mAct), princ.care.bwidget.BabyMCDataMgr.FLAG_LAST_AD)) {
            _AdmobTimer();
            loadCallback2 = new AppOpenAd.AppOpenAdLoadCallback() {
                @Override
                public void onAdLoaded(AppOpenAd ad) {
                    fullCallback2 = new FullScreenContentCallback() {
                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            // The handler is already null here; a failure to show reports
                            // RESULT_FAIL, and a dismissal reports RESULT_SUCCESS.
                            mAdmobHandler = null;
                            setResult(RESULT_FAIL);
                            gotoNextApp();
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            mAdmobHandler = null;
                            setResult(RESULT_SUCCESS);
                            gotoNextApp();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {

                        }
                    };
                    // A load that arrives after the timeout is never shown. Example: the timer
                    // fires at 4.9 s, reports RESULT_TIMEOUT and nulls the handler; an ad loaded
                    // at 5.2 s finds null and is dropped.
                    if (mAdmobHandler != null) {
                        mAdmobHandler.removeCallbacksAndMessages(null);
                        mAdmobHandler = null;
                        // Cleared while the ad covers the screen; gotoNextApp sets it back to this
                        // activity.
                        PR.loadingActivity = null;
                        // Recorded before showing, so a later launch on the same day gets
                        // RESULT_SKIP even if this show fails.
                        PR.setAdToday(PR.getDB(mAct));
                        ad.setFullScreenContentCallback(fullCallback2);
                        ad.show(mAct);
                    }
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    if (mAdmobHandler != null) {
                        mAdmobHandler.removeCallbacksAndMessages(null);
                        mAdmobHandler = null;
                        setResult(RESULT_FAIL);
                        gotoNextApp();
                    }
                }
            };
            AdRequest request = new AdRequest.Builder().build();
            // Loads with the application object rather than the activity, using the ad unit in
            // PR.ADMOB_OPENING.
            AppOpenAd.load(PR.myApplication, PR.ADMOB_OPENING, request, loadCallback2);
        } else {
            setResult(RESULT_SKIP);
            gotoNextApp();

        }
    }

    /**
     * Hides the next button and progress bar, restores the status bar colour, and returns the
     * activity to PR.loadingActivity before the delayed callback.
     */
    private void gotoNextApp() {
        mAct.isNextBtnVisible = false;
        mAct.getNextBtn().setVisibility(View.INVISIBLE);

        PR.setReturnStatusBarColor(mAct);

        mAct.pb.setVisibility(View.INVISIBLE);
        PR.loadingActivity = mAct;

        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCallback.onResult(mResultCode);
            }
        }, 110);
    }

    private void setResult(int resultCode) {
        mResultCode = resultCode;
    }
}
