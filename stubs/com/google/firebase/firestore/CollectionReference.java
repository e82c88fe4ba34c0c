/*
 * Stand-in for Cloud Firestore's CollectionReference (not served here): a folder of document
 * files (see FirebaseFirestore).
 */
package com.google.firebase.firestore;

import java.util.Objects;

public class CollectionReference {
    private final String mPath;

    CollectionReference(String path) {
        mPath = path;
    }

    public DocumentReference document(String documentPath) {
        Objects.requireNonNull(documentPath, "Provided document path must not be null.");
        return new DocumentReference(mPath, documentPath);
    }
}
