/*
 * Creates empty test files in the app-specific external storage directories when external storage
 * is mounted.
 */
package princ.care.bwidget;

import android.content.Context;
import android.os.Environment;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;

public class pdfTest {
    pdfTest() {

    }

    public void start(Context context) {

    }

    /**
     * Makes testFile in the external files directory and testCache in the external cache
     * directory. createNewFile leaves an existing file in place, and an IOException is printed
     * rather than thrown.
     */
    public void fileSaveTest(Context context) {
        File file;
        File cacheFile;
        if (isExternalStorageWritable()) {
            File[] externalFiles = ContextCompat.getExternalFilesDirs(context.getApplicationContext(), null);

            // first external files dir
            File f1 = externalFiles[0];

            file = new File(context.getExternalFilesDir(null), "testFile");

            cacheFile = new File(context.getExternalCacheDir(), "testCache");
            try {
                file.createNewFile();
                cacheFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    /* Checks if external storage is available for read and write */
    private boolean isExternalStorageWritable() {
        // Only the MEDIA_MOUNTED state counts as writable; read-only or removed media return
        // false.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /* Checks if external storage is available to at least read */
    private boolean isExternalStorageReadable() {
        // Readable in both the mounted and the mounted-read-only states.
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ||
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY);
    }


}
