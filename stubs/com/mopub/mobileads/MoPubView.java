/*
 * Stand-in for MoPub's banner MoPubView: the app only declares a field of this type and never
 * makes one, so the stand-in holds nothing.
 */
package com.mopub.mobileads;

public class MoPubView {
}
