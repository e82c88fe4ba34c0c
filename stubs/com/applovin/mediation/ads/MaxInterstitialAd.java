/*
 * Stand-in for AppLovin MAX's MaxInterstitialAd: the app only declares a field of this type and
 * never makes one, so it has no members.
 */
package com.applovin.mediation.ads;

public class MaxInterstitialAd {

    MaxInterstitialAd() {
    }
}
