/*
 * Opens the Pregnancy.db SQLite database, which has description tables per language keyed by ju
 * and a dbVer row holding a data version. onCreate creates every table empty and sets dbVer's val
 * to 0. copydb overwrites the database file with the copy bundled in the assets, getVersion reads
 * val, and getData returns the two texts for one ju. Each query method opens and closes its own
 * database handle.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class PregnancyDataMgr extends SQLiteOpenHelper {

	public PregnancyDataMgr(Context context) {
		// Schema version 100; because onUpgrade is empty, a file with a lower version is reopened
		// with no schema change.
		super(context, "Pregnancy.db", null, 100);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		db.execSQL("CREATE TABLE preg_ko(ju INTEGER, des1 TEXT, des2 TEXT);");	
		db.execSQL("CREATE TABLE preg_ja(ju INTEGER, des1 TEXT, des2 TEXT);");
		db.execSQL("CREATE TABLE preg_tw(ju INTEGER, des1 TEXT, des2 TEXT);");	
		db.execSQL("CREATE TABLE preg_en(ju INTEGER, des1 TEXT, des2 TEXT);");
		db.execSQL("CREATE TABLE preg_de(ju INTEGER, des1 TEXT, des2 TEXT);");
		
		db.execSQL("CREATE TABLE dbVer(_id INTEGER, val INTEGER);");	
		ContentValues values = new ContentValues();
		values.put("_id", 1);
		values.put("val", 0);
		db.insert("dbVer", null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Returns val from the dbVer row with _id 1, or 0 when no such row exists; index 1 is val by
	 * the table's column order.
	 */
	public int getVersion() {
		int nVersion = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		
		String query = "SELECT * FROM dbVer WHERE _id = 1";
		Cursor cursor = db.rawQuery(query, null);
		
		while (cursor.moveToNext()) {
			nVersion = cursor.getInt(1);
		}
		
		cursor.close();
		db.close();

		return nVersion;
	}		

	/**
	 * nLanguage 0 reads preg_ko and any other value reads preg_ja. With several rows for one ju
	 * the last one wins; with none, nJu stays 0 and both texts stay null.
	 */
	public PregnancyData getData(int nLanguage, int nJu) {
		PregnancyData data = new PregnancyData();
		SQLiteDatabase db = this.getReadableDatabase();

		Cursor cursor = null;
		
		if (nLanguage == 0) {
			// The quoted number still matches the INTEGER column, because SQLite applies that
			// column's integer affinity to the text.
			cursor = db.rawQuery("SELECT * FROM preg_ko WHERE ju = '" + nJu + "'", null);				
		}
		else {
			cursor = db.rawQuery("SELECT * FROM preg_ja WHERE ju = '" + nJu + "'", null);
		}

		while (cursor.moveToNext()) {
			data.nJu = cursor.getInt(0);
			data.sDes1 = cursor.getString(1);
			data.sDes2 = cursor.getString(2);
		}

		cursor.close();
		db.close();
		
		return data;
	}

	/**
	 * Replaces the database file with the bundled asset, copied in 1024-byte chunks. An
	 * IOException is printed and not rethrown; a partly written copy is removed.
	 */
	public void copydb(Activity activity) {
		AssetManager assetManager = activity.getAssets();
		InputStream inputStream = null;
		BufferedInputStream bufferedInputStream = null;
		FileOutputStream fileOutputStream = null;
		BufferedOutputStream bufferedOutputStream = null;

		File file = activity.getDatabasePath("Pregnancy.db");

		try {
			inputStream = assetManager.open("Pregnancy.db");
			bufferedInputStream = new BufferedInputStream(inputStream);

			if (file.exists()) {
				file.delete();
				file.createNewFile();
			}

			fileOutputStream = new FileOutputStream(file);
			bufferedOutputStream = new BufferedOutputStream(fileOutputStream);

			int read = -1;
			byte[] buffer = new byte[1024];

			// read returns the number of bytes it got, so only that many are written; the last
			// chunk is usually shorter than 1024.
			while ((read = bufferedInputStream.read(buffer, 0, 1024)) != -1) {
				bufferedOutputStream.write(buffer, 0, read);
			}

			// Flushing first keeps buffered bytes from being lost when the file stream is closed
			// before the buffered one.
			bufferedOutputStream.flush();

			// close streams
			fileOutputStream.close();
			bufferedOutputStream.close();
			inputStream.close();
			bufferedInputStream.close();

		} catch (IOException e) {
			e.printStackTrace();
			if (fileOutputStream != null)
				file.delete();
		} finally {
			closeQuietly(bufferedOutputStream);
			closeQuietly(fileOutputStream);
			closeQuietly(bufferedInputStream);
			closeQuietly(inputStream);
		}
	}

	/**
	 * Ignores null and prints an IOException instead of throwing it, so one failed close does not
	 * stop the others.
	 */
	private static void closeQuietly(Closeable closeable) {
		if (closeable == null) {
			return;
		}
		try {
			closeable.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
