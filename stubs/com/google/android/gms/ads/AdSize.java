/*
 * Stand-in for Google Mobile Ads' AdSize: a width and height in dp, not used by the placeholder
 * banner.
 */
package com.google.android.gms.ads;

public class AdSize {

    /** Width value meaning "as wide as the parent". */
    public static final int FULL_WIDTH = -1;

    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    public AdSize(int width, int height) {
    }
}
