/*
 * Stand-in for Firebase Storage's FirebaseStorage (not served here): a small working replacement
 * that keeps the objects as files under <cloud>/storage, where <cloud> is the system property
 * "bwidget.cloud.dir" (default: java.io.tmpdir + "/bwidget-cloud"), a folder outside the app's
 * own data, so a backup outlives the app's data.
 */
package com.google.firebase.storage;

import java.io.File;

public class FirebaseStorage {
    private static final FirebaseStorage sInstance = new FirebaseStorage();

    private FirebaseStorage() {
    }

    public static FirebaseStorage getInstance() {
        return sInstance;
    }

    /** The root of the bucket. */
    public StorageReference getReference() {
        return new StorageReference("");
    }

    /** The folder holding the objects, read from the system property at each use. */
    static File rootDir() {
        String cloud = System.getProperty("bwidget.cloud.dir", System.getProperty("java.io.tmpdir") + "/bwidget-cloud");
        return new File(cloud, "storage");
    }
}
