/*
 * Stand-in for Meta Audience Network's AdSize: the banner sizes the app names.
 */
package com.facebook.ads;

public class AdSize {

    public static final AdSize BANNER_HEIGHT_50 = new AdSize();

    private AdSize() {
    }
}
