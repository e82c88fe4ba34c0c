/*
 * Stand-in for Cloud Firestore's DocumentReference (not served here): one document kept as a JSON
 * file (see FirebaseFirestore). Timestamps are stored as {"timestamp": milliseconds}. The work of
 * each call runs on the main thread after the call returns, and its listeners after that.
 */
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocumentReference {
    private static final String TIMESTAMP = "timestamp";

    private final String mCollection;
    private final String mId;

    DocumentReference(String collection, String id) {
        mCollection = collection;
        mId = id;
    }

    /**
     * Merges data into the document, creating it if missing. SetOptions.merge() is the only
     * option there is, so every write merges. FieldValue.serverTimestamp() becomes the time of the
     * write.
     */
    public Task<Void> set(final Map<String, Object> data, SetOptions options) {
        final TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        runLater(new Runnable() {
            @Override
            public void run() {
                try {
                    Map<String, Object> doc = read();
                    if (doc == null)
                        doc = new HashMap<>();
                    for (Map.Entry<String, Object> e : data.entrySet()) {
                        Object value = e.getValue();
                        doc.put(e.getKey(), value instanceof FieldValue ? new Timestamp(new Date()) : value);
                    }
                    write(doc);
                    source.setResult(null);
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    public Task<DocumentSnapshot> get() {
        final TaskCompletionSource<DocumentSnapshot> source = new TaskCompletionSource<>();
        runLater(new Runnable() {
            @Override
            public void run() {
                try {
                    source.setResult(new DocumentSnapshot(mId, read()));
                } catch (Exception e) {
                    source.setException(e);
                }
            }
        });
        return source.getTask();
    }

    private File file() {
        return new File(new File(FirebaseFirestore.rootDir(), mCollection), mId);
    }

    /** The document's fields, or null when it does not exist. */
    private Map<String, Object> read() throws Exception {
        File file = file();
        if (!file.isFile())
            return null;
        JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        Map<String, Object> doc = new HashMap<>();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.get(key);
            if (value instanceof JSONObject && ((JSONObject) value).has(TIMESTAMP))
                value = new Timestamp(new Date(((JSONObject) value).getLong(TIMESTAMP)));
            else if (value == JSONObject.NULL)
                value = null;
            doc.put(key, value);
        }
        return doc;
    }

    private void write(Map<String, Object> doc) throws Exception {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> e : doc.entrySet()) {
            Object value = e.getValue();
            if (value instanceof Timestamp)
                value = new JSONObject().put(TIMESTAMP, ((Timestamp) value).toDate().getTime());
            json.put(e.getKey(), value == null ? JSONObject.NULL : value);
        }
        File file = file();
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void runLater(Runnable work) {
        new Handler(Looper.getMainLooper()).post(work);
    }
}
