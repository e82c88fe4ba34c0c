/*
 * Stand-in for Meta Audience Network's AudienceNetworkAds: there is nothing to initialise.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {

    private AudienceNetworkAds() {
    }

    /** Does nothing. */
    public static void initialize(Context context) {
    }
}
