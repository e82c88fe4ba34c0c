/*
 * Stand-in for Firebase Storage's UploadTask (not served here): the task of
 * StorageReference.putBytes, completed when the object's file is written.
 */
package com.google.firebase.storage;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    UploadTask() {
    }

    /** The finished upload; the callers read nothing from it. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
