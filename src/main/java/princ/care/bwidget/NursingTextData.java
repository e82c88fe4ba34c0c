/*
 * Reads a whole file from the app's assets into a String and returns it, or null when reading
 * fails.
 */
package princ.care.bwidget;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class NursingTextData {
    public static String getString(Context context, String filename) {

        String result = null;

        AssetManager assetManager = context.getAssets();

        try {
            InputStream is = assetManager.open(filename);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] data = new byte[1024];
            int length;
            // Copies the stream in 1 KB chunks until read returns -1, so files of any size are
            // read completely.
            while ((length = is.read(data)) != -1) { out.write(data, 0, length); }
            is.close();

            // Decodes the bytes with the platform default charset.
            result = new String(out.toByteArray());
        } catch (IOException e) {
        }

        // Null when the asset could not be opened or read.
        return result;
    }
}
