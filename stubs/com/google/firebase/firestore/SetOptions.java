/*
 * Stand-in for Cloud Firestore's SetOptions (not served here): only merge(), the one option the
 * callers use.
 */
package com.google.firebase.firestore;

public final class SetOptions {
    private static final SetOptions MERGE = new SetOptions();

    private SetOptions() {
    }

    public static SetOptions merge() {
        return MERGE;
    }
}
