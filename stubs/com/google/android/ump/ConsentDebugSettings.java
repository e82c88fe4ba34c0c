/*
 * Stand-in for the User Messaging Platform's ConsentDebugSettings: the debug options the app can
 * build (only when its own TEST_GDPR switch is on); the stand-in consent ignores them.
 */
package com.google.android.ump;

import android.content.Context;

public class ConsentDebugSettings {

    ConsentDebugSettings() {
    }

    public static final class DebugGeography {
        public static final int DEBUG_GEOGRAPHY_EEA = 1;

        private DebugGeography() {
        }
    }

    public static class Builder {

        public Builder(Context context) {
        }

        public Builder setDebugGeography(int debugGeography) {
            return this;
        }

        public Builder addTestDeviceHashedId(String hashedId) {
            return this;
        }

        public ConsentDebugSettings build() {
            return new ConsentDebugSettings();
        }
    }
}
