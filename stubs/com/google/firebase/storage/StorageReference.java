/*
 * Stand-in for Firebase Storage's StorageReference (not served here): a path in the local bucket
 * (see FirebaseStorage), each object one file. The work of each call runs on the main thread
 * after the call returns, and its listeners after that. Every failure is a StorageException; a
 * missing object gives ERROR_OBJECT_NOT_FOUND.
 */
package com.google.firebase.storage;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StorageReference {
    /** Segments joined by '/', no leading or trailing '/'; "" is the root. */
    private final String mPath;

    StorageReference(String path) {
        mPath = path;
    }

    /** The reference at pathString below this one; empty segments (repeated, leading or trailing '/') are dropped. */
    public StorageReference child(String pathString) {
        StringBuilder sb = new StringBuilder();
        for (String seg : (mPath + "/" + pathString).split("/")) {
            if (seg.isEmpty())
                continue;
            if (sb.length() > 0)
                sb.append('/');
            sb.append(seg);
        }
        return new StorageReference(sb.toString());
    }

    public UploadTask putBytes(final byte[] bytes) {
        final UploadTask task = new UploadTask();
        runLater(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = file();
                    file.getParentFile().mkdirs();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                        out.write(bytes);
                    } finally {
                        out.close();
                    }
                    task.mSource.setResult(new UploadTask.TaskSnapshot());
                } catch (Exception e) {
                    task.mSource.setException(new StorageException(StorageException.ERROR_UNKNOWN, e));
                }
            }
        });
        return task;
    }

    /** Copies the object into destinationFile. */
    public FileDownloadTask getFile(final File destinationFile) {
        final FileDownloadTask task = new FileDownloadTask();
        runLater(new Runnable() {
            @Override
            public void run() {
                File file = file();
                if (!file.isFile()) {
                    task.mSource.setException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
                    return;
                }
                try {
                    Files.copy(file.toPath(), destinationFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    task.mSource.setResult(new FileDownloadTask.TaskSnapshot());
                } catch (Exception e) {
                    task.mSource.setException(new StorageException(StorageException.ERROR_UNKNOWN, e));
                }
            }
        });
        return task;
    }

    public Task<Void> delete() {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        runLater(new Runnable() {
            @Override
            public void run() {
                File file = file();
                if (!file.isFile())
                    source.setException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, null));
                else if (!file.delete())
                    source.setException(new StorageException(StorageException.ERROR_UNKNOWN, null));
                else
                    source.setResult(null);
            }
        });
        return source.getTask();
    }

    /** Lists the objects directly below this path, by name; an empty path lists none. */
    public Task<ListResult> listAll() {
        final TaskCompletionSource<ListResult> source = new TaskCompletionSource<>();
        runLater(new Runnable() {
            @Override
            public void run() {
                List<StorageReference> items = new ArrayList<>();
                File[] files = file().listFiles();
                if (files != null) {
                    Arrays.sort(files);
                    for (File f : files) {
                        if (f.isFile())
                            items.add(child(f.getName()));
                    }
                }
                source.setResult(new ListResult(items));
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(FirebaseStorage.rootDir(), mPath);
    }

    private static void runLater(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
