/*
 * Stand-in for Cloud Firestore's FirebaseFirestore (not served here): a small working replacement
 * that keeps each document as a JSON file <cloud>/firestore/<collection>/<document>, where <cloud>
 * is the system property "bwidget.cloud.dir" (default: java.io.tmpdir + "/bwidget-cloud"), a
 * folder outside the app's own data.
 */
package com.google.firebase.firestore;

import java.io.File;

public class FirebaseFirestore {
    private static final FirebaseFirestore sInstance = new FirebaseFirestore();

    private FirebaseFirestore() {
    }

    public static FirebaseFirestore getInstance() {
        return sInstance;
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(collectionPath);
    }

    /** The folder holding the collections, read from the system property at each use. */
    static File rootDir() {
        String cloud = System.getProperty("bwidget.cloud.dir", System.getProperty("java.io.tmpdir") + "/bwidget-cloud");
        return new File(cloud, "firestore");
    }
}
