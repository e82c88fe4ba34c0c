package princ.care.bwidget;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public class NursingTextData {
    /**
     * Reads a whole asset into a String using the platform default charset. Returns null on any
     * IOException.
     */
    public static String getString(Context context, String filename) {

        String result = null;

        AssetManager assetManager = context.getAssets();

        try {
            InputStream is = assetManager.open(filename);
            // The buffer size comes from available().
            int length = is.available();
            byte[] data = new byte[length];
            while (is.read(data) != -1) {;}
            is.close();

            result = new String(data);
        } catch (IOException e) {
        }

        return result;
    }
}
