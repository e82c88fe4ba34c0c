/*
 * Stand-in for Google Mobile Ads' old InterstitialAd (no ad server here): loadAd marks it loaded
 * and reports onAdLoaded, posted to the main thread after the call returns; show() shows nothing
 * and reports onAdClosed the same way. Listeners are read when the report runs, so one set after
 * loadAd is still told.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private AdListener mListener;
    private boolean mLoaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        mListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mLoaded = true;
                if (mListener != null) {
                    mListener.onAdLoaded();
                }
            }
        });
    }

    public boolean isLoaded() {
        return mLoaded;
    }

    /** An interstitial is shown once: after show() it is no longer loaded. */
    public void show() {
        mLoaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onAdClosed();
                }
            }
        });
    }
}
