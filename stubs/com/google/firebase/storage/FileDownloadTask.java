/*
 * Stand-in for Firebase Storage's FileDownloadTask (not served here): the task of
 * StorageReference.getFile, completed when the object is copied into the local file.
 */
package com.google.firebase.storage;

public class FileDownloadTask extends StorageTask<FileDownloadTask.TaskSnapshot> {
    FileDownloadTask() {
    }

    /** The finished download; the callers read nothing from it. */
    public static class TaskSnapshot {
        TaskSnapshot() {
        }
    }
}
