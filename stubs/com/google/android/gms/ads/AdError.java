/*
 * Stand-in for Google Mobile Ads' AdError: the type of the failure callbacks' argument. The
 * stand-ins never fail, so none is ever made.
 */
package com.google.android.gms.ads;

public class AdError {
}
