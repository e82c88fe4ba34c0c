/*
 * Stand-in for Google Mobile Ads' LoadAdError: the type of onAdFailedToLoad's argument. The
 * stand-ins never fail to load, so none is ever made.
 */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
}
