/*
 * Captures a RelativeLayout as a bitmap, saves it as a PNG in the app's files directory, and opens
 * a share chooser for it. run turns on the view's drawing cache and passes the cached bitmap to
 * SaveBitmapToFileCaches. It then sends the file as a FileProvider content URI through
 * startActivityLogged. Each capture reuses one file name, so it replaces the previous image.
 */
package princ.care.bwidget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.RelativeLayout;

import androidx.core.content.FileProvider;

import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PRCaptureShare {
	public static String TEMP_FILE_NAME = "mybaby_temp.png";

	public static Context mCon = null;

	public static void run(Context con, RelativeLayout fLayout) {
		mCon = con.getApplicationContext();
		
		try {
			File filesDirectory = mCon.getFilesDir();
			
			fLayout.setDrawingCacheEnabled(true);
			Bitmap bitmap = fLayout.getDrawingCache();

			File tempFile = SaveBitmapToFileCaches(filesDirectory, bitmap, TEMP_FILE_NAME);
			// The cache is turned off only after the bitmap, which belongs to that cache, has been
			// written out.
			fLayout.setDrawingCacheEnabled(false);
	
			if (tempFile != null) {
				// getUriForFile throws when the authority or file does not match a declared
				// FileProvider path; the empty catch below then drops the share without any
				// message.
				Uri fileUri = FileProvider.getUriForFile(mCon, "princ.care.bwidget.provider", tempFile);
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.addCategory(Intent.CATEGORY_DEFAULT);
				intent.setType("image/*");
				intent.putExtra(Intent.EXTRA_STREAM, fileUri);
				startActivityLogged(con, Intent.createChooser(intent, mCon.getString(R.string.share)));
			}
		}
		catch (Exception e) {
		}
	}
	
	/**
	 * Returns the written file, or null when opening the stream or compressing throws; PNG is
	 * lossless, so the quality value 90 has no effect.
	 */
	private  static File SaveBitmapToFileCaches(File fileCacheItem, Bitmap bitmap, String FileName) {
		
		File cacheFileItem = new File(fileCacheItem, FileName);
		
		if (cacheFileItem.exists()) {
			 cacheFileItem.delete();
			 try {
				 cacheFileItem.createNewFile();
			 } catch (IOException e) {
				 e.printStackTrace();
			 }			    
		}		
		
		OutputStream out = null;

		try {
		    out = new FileOutputStream(cacheFileItem);
		    bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
		    try {
		        out.close();
		    } catch (IOException e) {
		        e.printStackTrace();
		    }
		}

		return cacheFileItem;
	}
	
	public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
		if (intent != null)
            	context.startActivity(intent);
        
    }
}
