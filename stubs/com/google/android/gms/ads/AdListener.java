/*
 * Stand-in for Google Mobile Ads' AdListener: the callbacks of a banner or old-style interstitial,
 * all empty by default. It holds both forms of onAdFailedToLoad that the app overrides (the old
 * int code and the newer LoadAdError).
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClosed() {
    }

    public void onAdClicked() {
    }
}
