/*
 * Stand-in for AppLovin's AppLovinSdkInitializationConfiguration: the builder takes the calls the
 * app makes; the stand-in SDK ignores the values.
 */
package com.applovin.sdk;

public class AppLovinSdkInitializationConfiguration {

    AppLovinSdkInitializationConfiguration() {
    }

    public static Builder builder(String sdkKey) {
        return new Builder();
    }

    public static class Builder {

        Builder() {
        }

        public Builder setMediationProvider(String mediationProvider) {
            return this;
        }

        public AppLovinSdkInitializationConfiguration build() {
            return new AppLovinSdkInitializationConfiguration();
        }
    }
}
