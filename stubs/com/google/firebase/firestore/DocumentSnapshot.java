/*
 * Stand-in for Cloud Firestore's DocumentSnapshot (not served here): a document as read by
 * DocumentReference.get.
 */
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String mId;
    private final Map<String, Object> mData;

    DocumentSnapshot(String id, Map<String, Object> data) {
        mId = id;
        mData = data;
    }

    public String getId() {
        return mId;
    }

    public boolean exists() {
        return mData != null;
    }

    /** The fields, or null when the document does not exist. */
    public Map<String, Object> getData() {
        return mData;
    }
}
