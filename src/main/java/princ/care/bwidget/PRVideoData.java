/*
 * Holds one video's size, resolution text, date added, names, id, duration, file path and a
 * bitmap, all in public fields that start at zero or null.
 */
package princ.care.bwidget;

import android.graphics.Bitmap;

public class PRVideoData {
	public int mVideoWidth = 0;
	public int mVideoHeight = 0;

	public String mVideoResolution = null;
	public String mVideoAddDate = null;
	public String mVideoName = null;

	public long mVideoId = 0;
	public long mVideoSize = 0;
	public long mVideoDuration = 0;

	public String mVideoFilePath = null;
	public String mVideoTitle = null;

	public Bitmap mBitmap = null;
}
