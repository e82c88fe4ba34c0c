/*
 * Stand-in for Cloud Firestore's FieldValue (not served here): the serverTimestamp() marker, which
 * DocumentReference.set replaces with the time of the write.
 */
package com.google.firebase.firestore;

public class FieldValue {
    private static final FieldValue SERVER_TIMESTAMP = new FieldValue();

    private FieldValue() {
    }

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP;
    }
}
