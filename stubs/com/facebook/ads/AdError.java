/*
 * Stand-in for Meta Audience Network's AdError: the argument of onError. The stand-ins never fail,
 * so none is ever made.
 */
package com.facebook.ads;

public class AdError {

    AdError() {
    }
}
