/*
 * Resizes bitmaps and writes them, or raw file bytes, into the app's private storage. The image
 * methods scale the input to a fixed size, and some cut it to a circle with a PorterDuff SRC_IN
 * mask. They then compress it as PNG or JPEG through openFileOutput in MODE_PRIVATE, which
 * replaces any file of the same name. The file copies open a FileInputStream and pass it to a
 * 4096-byte copy loop. Results come back as booleans, and I/O errors are not rethrown.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BabyMCBitmap {

	/**
	 * A null bm returns false without opening a file. The side length follows the heap ceiling: a
	 * maxMemory of 536870912 bytes is 512 MB and gives 200 px, and anything smaller gives 180 px.
	 */
	public static boolean widgetFile(Context context, Bitmap bm, String fileName) {	
		int imageSize;		
		long maxMem= Runtime.getRuntime().maxMemory();
		if (maxMem/(1024*1024)>=512){
			imageSize=200;
		}else{
			imageSize=180;
		}
		if(bm!= null){
			FileOutputStream out = null;
			try {
				out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				Bitmap bScaled=Bitmap.createScaledBitmap(bm, imageSize, imageSize, true);
				// createScaledBitmap may return the source itself when no resize is needed, so
				// only a distinct copy is recycled; recycling bm would break the caller's bitmap.
				if(bm.hashCode()!=bScaled.hashCode()){
					bScaled.compress(Bitmap.CompressFormat.PNG, 90, out);
					bScaled.recycle();
				}
				else{
					bm.compress(Bitmap.CompressFormat.PNG, 90, out);
				}
			} catch (IOException e) {
				return false;
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
			return true;
		}
		
		return false;
	}
	
	/**
	 * Returns a new 200x200 bitmap holding the input cut to a circle, transparent outside it; null
	 * input gives null, and nothing is saved.
	 */
	public static Bitmap getRoundedProfile(Context context, Bitmap bitmap){
		if(bitmap!=null){
			 Bitmap rbitmap=Bitmap.createScaledBitmap(bitmap, 200, 200, true);
			 Bitmap rbitmpOutput = Bitmap.createBitmap(rbitmap.getWidth(),
					 rbitmap.getHeight(), Bitmap.Config.ARGB_8888);
			 Canvas canvas = new Canvas(rbitmpOutput);
			 final int color = 0xff424242;
			 final Paint paint = new Paint();
			 final Rect rect = new Rect(0, 0, rbitmap.getWidth(), rbitmap.getHeight());
			 final RectF rectF = new RectF(rect);
			 // A radius of the full width, 200, is more than half a side, so the rounded rectangle
			 // is drawn as a full circle.
			 final float roundPx = (float)rbitmap.getWidth();
			 
			 paint.setAntiAlias(true);
			 canvas.drawARGB(0, 0, 0, 0);
			 paint.setColor(color);
			 canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
			 
			 // SRC_IN keeps bitmap pixels only where the grey circle has alpha, so the grey never
			 // shows and the cleared area outside stays transparent.
			 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			 canvas.drawBitmap(rbitmap, rect, rect, paint);

			 return rbitmpOutput;
			 
	        }

		return null;
	}
	/**
	 * Applies the same circular mask at 99x99, but writes the result as a PNG to fileName instead
	 * of returning it.
	 */
	public static boolean getRoundedCornerBitmap(Context context, Bitmap bitmap, String fileName){
		
		Bitmap rbitmap=Bitmap.createScaledBitmap(bitmap, 99, 99, true);
		Bitmap rbitmpOutput = Bitmap.createBitmap(rbitmap.getWidth(),
				rbitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(rbitmpOutput);
		 final int color = 0xff424242;
		 final Paint paint = new Paint();
		 final Rect rect = new Rect(0, 0, rbitmap.getWidth(), rbitmap.getHeight());
		 final RectF rectF = new RectF(rect);
		 final float roundPx = (float)rbitmap.getWidth();
		 
		 paint.setAntiAlias(true);
		 canvas.drawARGB(0, 0, 0, 0);
		 paint.setColor(color);
		 canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
		 
		 paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		 canvas.drawBitmap(rbitmap, rect, rect, paint);
		
		 FileOutputStream out = null;

			try {
				out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
				// Keeps the alpha channel so the corners outside the circle stay transparent in
				// the PNG.
				rbitmpOutput.setHasAlpha(true);
				rbitmpOutput.compress(Bitmap.CompressFormat.PNG, 90, out);
			} catch (IOException e) {
				return false;
			} finally {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
					return false;
				}
			}
		
	return true;
	}
	/**
	 * Stretches bm to a 200x200 JPEG, which drops transparency. Any exception leaves saved false,
	 * and a failed close turns a finished write into false.
	 */
	public static boolean copyProfileFileToPeakage(Context context, Bitmap bm, String fileName) {
		FileOutputStream out = null;
		boolean saved = false;
		try{
			Bitmap saveBitmap=Bitmap.createScaledBitmap(bm, 200, 200, true);
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, PR.IMG_QUALITY, out);
			saved = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}
		}
		return saved;
	}
	
	/**
	 * Stretches to 720x480 whatever the source aspect ratio, using the caller's JPEG quality in
	 * 0..100.
	 */
	public static boolean save32ImgToPeakage(Context context, Bitmap bm, String fileName, int quality) {
		int imageWidth=720;
		int imageHeight=480;
		FileOutputStream out = null;
		boolean saved = false;
		try{
			Bitmap saveBitmap=Bitmap.createScaledBitmap(bm, imageWidth, imageHeight, true);
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			saved = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}
		}
		return saved;
	}
	
	public static boolean copyMainImgFileToPeakage(Context context, Bitmap bm, String fileName) {
		int imageWidth=720;
		int imageHeight=480;
		FileOutputStream out = null;
		boolean saved = false;
		try{
			Bitmap saveBitmap=Bitmap.createScaledBitmap(bm, imageWidth, imageHeight, true);
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			
			saveBitmap.compress(Bitmap.CompressFormat.JPEG, PR.IMG_MAIN_QUALITY, out);
			saved = true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (out != null) out.close();
			} catch (IOException e) {
				e.printStackTrace();
				saved = false;
			}
		}
		return saved;
	}
	
	/**
	 * A missing source throws FileNotFoundException, which is an IOException, so the result is
	 * false; the input is closed whether the copy succeeds or not.
	 */
	public static boolean copyFileToPeakage(Context context, File file, String fileName) {
		InputStream in;
		try {
			in = new FileInputStream(file);
			try {
				return copyToFileInPeakage(context, in, fileName);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
	
	private static boolean copyToFileInPeakage(Context context, InputStream in, String fileName) {
		FileOutputStream out = null;
		try {
			out = context.openFileOutput(fileName, Context.MODE_PRIVATE);
			try {
				byte[] buffer = new byte[4096];
				int count;
				// read gives -1 only at end of stream, and count marks how many buffer bytes are
				// valid, so a short final chunk is written exactly.
				while ((count = in.read(buffer)) >= 0) {
					out.write(buffer, 0, count);
				}
				return true;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}
	}
	/**
	 * Writes to the database path for fileName rather than to the files directory, deleting an
	 * existing file there first.
	 */
	private static boolean copyTodbFileInPeakage(Context context, InputStream in, String fileName) {
		try {
			File file_c=context.getDatabasePath(fileName);
			if(file_c.exists()){
				file_c.delete();
				file_c.createNewFile();
			}
			FileOutputStream out = new FileOutputStream(file_c);

			try {
				byte[] buffer = new byte[4096];
				int count;
				while ((count = in.read(buffer)) >= 0) {
					out.write(buffer, 0, count);
				}
				return true;
			} finally {
				out.close();
			}
		} catch (IOException e) {
			return false;
		}

	}
	
	public static boolean copydbFileToPeakage(Activity context, File file, String fileName) {
		InputStream in;
		try {
			in = new FileInputStream(file);
			try {
				return copyTodbFileInPeakage(context, in, fileName);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			return false;
		}
	}

	}
