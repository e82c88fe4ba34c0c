/*
 * Holds one image's id, path, name, size, bitmap, dimensions and a selection flag, all in public
 * mutable fields.
 */
package princ.care.bwidget;

import android.graphics.Bitmap;

public class PRImageData {
	public long mId = 0;
	public String mFilePath = null;
	public String mName = null;
	public long mSize = 0;
	public Bitmap mBitmap = null;
	
	public int mWidth = 0;
	public int mHeight = 0; 
	
	public boolean mbSelected = false;
}
