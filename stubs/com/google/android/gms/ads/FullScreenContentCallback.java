/*
 * Stand-in for Google Mobile Ads' FullScreenContentCallback: the callbacks of a full-screen ad
 * (here the app-open ad), all empty by default.
 */
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
