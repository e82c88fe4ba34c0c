/*
 * Stand-in for AppLovin's AppLovinSdkConfiguration: the argument of the initialisation callback.
 * It carries nothing.
 */
package com.applovin.sdk;

public class AppLovinSdkConfiguration {

    AppLovinSdkConfiguration() {
    }
}
