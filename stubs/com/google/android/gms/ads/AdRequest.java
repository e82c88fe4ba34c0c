/*
 * Stand-in for Google Mobile Ads' AdRequest (no ad server here): a request carries nothing; the
 * builder takes the calls the app makes and builds an empty request.
 */
package com.google.android.gms.ads;

public class AdRequest {

    AdRequest() {
    }

    public static class Builder {

        public Builder() {
        }

        /** Ignored: there is no server to tell about test devices. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
