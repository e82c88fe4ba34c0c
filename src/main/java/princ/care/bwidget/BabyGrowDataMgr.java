/*
 * Serves child growth percentile tables from the SQLite database BabyGrow.db, opened at version
 * 110. onCreate only creates four empty tables with months indexes and onUpgrade does nothing, so
 * the rows come from the asset copy that copydb writes over the database file. getGrowData reads
 * one row for a sex-and-measure type and month. It spreads the 13 stored percentiles over a
 * 20-slot array by interpolating between the 25th, 50th and 75th. getAverData then places a
 * measured height and weight on those arrays to build percentile and average labels.
 */
package princ.care.bwidget;

import android.app.Activity;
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
import java.util.Locale;

public class BabyGrowDataMgr extends SQLiteOpenHelper {
	public BabyGrowDataMgr(Context ctx) {
		super(ctx, "BabyGrow.db", null, 110);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// 성장 백분위 테이블과 months 인덱스를 만든다.
		String query1 = "CREATE TABLE manTall(_id INTEGER PRIMARY KEY AUTOINCREMENT, months INTEGER, per1 TEXT, per3 TEXT, per5 TEXT, per10 TEXT, per15 TEXT, per25 TEXT, per50 TEXT, per75 TEXT, per85 TEXT, per90 TEXT, per95 TEXT, per97 TEXT, per99 TEXT);";
		String query2 = "CREATE TABLE manWeight(_id INTEGER PRIMARY KEY AUTOINCREMENT, months INTEGER, per1 TEXT, per3 TEXT, per5 TEXT, per10 TEXT, per15 TEXT, per25 TEXT, per50 TEXT, per75 TEXT, per85 TEXT, per90 TEXT, per95 TEXT, per97 TEXT, per99 TEXT);";
		String query3 = "CREATE TABLE womanTall(_id INTEGER PRIMARY KEY AUTOINCREMENT, months INTEGER, per1 TEXT, per3 TEXT, per5 TEXT, per10 TEXT, per15 TEXT, per25 TEXT, per50 TEXT, per75 TEXT, per85 TEXT, per90 TEXT, per95 TEXT, per97 TEXT, per99 TEXT);";
		String query4 = "CREATE TABLE womanWeight(_id INTEGER PRIMARY KEY AUTOINCREMENT, months INTEGER, per1 TEXT, per3 TEXT, per5 TEXT, per10 TEXT, per15 TEXT, per25 TEXT, per50 TEXT, per75 TEXT, per85 TEXT, per90 TEXT, per95 TEXT, per97 TEXT, per99 TEXT);";
		String index1 = "CREATE INDEX IF NOT EXISTS manTallM on manTall('months');";
		String index2 = "CREATE INDEX IF NOT EXISTS manWeightM on manWeight('months');";
		String index3 = "CREATE INDEX IF NOT EXISTS womanTallM on womanTall('months');";
		String index4 = "CREATE INDEX IF NOT EXISTS womanWeightM on womanWeight('months');";
		
		db.execSQL(query1);
		db.execSQL(query2);
		db.execSQL(query3);
		db.execSQL(query4);
		db.execSQL(index1);
		db.execSQL(index2);
		db.execSQL(index3);
		db.execSQL(index4);
	}

	/**
	 * The average labels use slot 10, the 50th percentile, followed by the ㎝ or ㎏ sign. Each
	 * percent label comes from the first slot whose value is at least the measurement: a height
	 * equal to slot 5 gives "25%", and one above slots 0 to 18 gives "99%". Non-numeric sTall or
	 * sWeight throws NumberFormatException.
	 */
	public static BodyAverData getAverData(BabyGrowData tallData, BabyGrowData weightData,
												String sTall, String sWeight) {
		BodyAverData averData = new BodyAverData();
		averData.sAverTall = Float.toString(tallData.fPer[10]) + "\u339d";
		averData.sAverWeight = Float.toString(weightData.fPer[10]) + "\u338f";
		
		float fTall = Float.parseFloat(sTall);
		float fWeight = Float.parseFloat(sWeight);
		
		for(int i = 0; i < 20; i++) {
			if(i == 19) {
				averData.sTallPer = Integer.toString(getAverPercent(19)) + "%";
				break;
			}

			if(tallData.fPer[i] >= fTall) {
				averData.sTallPer = Integer.toString(getAverPercent(i)) + "%";
				break;
			}
		}
		
		for(int i = 0; i < 20; i++) {
			if(i == 19) {
				averData.sWeightPer = Integer.toString(getAverPercent(19)) + "%";
				break;
			}

			if(weightData.fPer[i] >= fWeight) {
				averData.sWeightPer = Integer.toString(getAverPercent(i)) + "%";
				break;
			}
		}
		
		return averData;
	}

	/**
	 * Maps slot index to percentile, matching the fPer layout built in getGrowData; slots 6 to 9
	 * and 11 to 13 hold the interpolated 30 to 45 and 55 to 65 values.
	 */
	private static int getAverPercent(int nIdx) {
		int nPers[] = {
			1, 3, 5, 10, 15,
			25, 30, 35, 40, 45,
			50, 55, 60, 65, 75,
			85, 90, 95, 97, 99
		};
		
		return nPers[nIdx];
	}

	/**
	 * nType 1 to 4 selects male height, male weight, female height or female weight; any other
	 * value returns null before the database is opened. Months above 227 are clamped to 227, and a
	 * month with no row returns null.
	 */
	public BabyGrowData getGrowData(int nType, int nMonths) {
		BabyGrowData data = null;
		Cursor cursor = null;

		if(nType < 1 ||
				nType > 4) return null;

		SQLiteDatabase db = getWritableDatabase();
		nMonths = nMonths > 227 ? 227 : nMonths;	

		if(nType == 1) {
			cursor = db.rawQuery("SELECT * FROM manTall WHERE months = " + nMonths, null);
		}else if(nType == 2) {
			cursor = db.rawQuery("SELECT * FROM manWeight WHERE months = " + nMonths, null);
		}else if(nType == 3) {
			cursor = db.rawQuery("SELECT * FROM womanTall WHERE months = " + nMonths, null);
		}else if(nType == 4) {
			cursor = db.rawQuery("SELECT * FROM womanWeight WHERE months = " + nMonths, null);
		}

		// Columns 2 to 14 hold per1 through per99, after _id and months. Each is parsed as a
		// float, so a non-numeric cell throws.
		if (cursor.moveToNext()) {
			data = new BabyGrowData();

			data.nType = nType;
			data.nMonths = nMonths;
			data.fPer[0] = Float.parseFloat(cursor.getString(2));
			data.fPer[1] = Float.parseFloat(cursor.getString(3));
			data.fPer[2] = Float.parseFloat(cursor.getString(4));
			data.fPer[3] = Float.parseFloat(cursor.getString(5));
			data.fPer[4] = Float.parseFloat(cursor.getString(6));
			data.fPer[5] = Float.parseFloat(cursor.getString(7));
			data.fPer[6] = 0;
			data.fPer[7] = 0;
			data.fPer[8] = 0;
			data.fPer[9] = 0;
			data.fPer[10] = Float.parseFloat(cursor.getString(8));
			
			// 25~50 사이의 30/35/40/45 백분위는 균등 보간한다.
			float fDivAver = (data.fPer[10] - data.fPer[5]) / 5;
			
			fDivAver = Float.parseFloat(String.format(Locale.US, "%.2f", fDivAver));
			
			data.fPer[6] = convert2dotFloat(data.fPer[5] + fDivAver);
			data.fPer[7] = convert2dotFloat(data.fPer[5] + (1 * 2 * fDivAver));
			data.fPer[8] = convert2dotFloat(data.fPer[5] + (1 * 3 * fDivAver));
			data.fPer[9] = convert2dotFloat(data.fPer[5] + (1 * 4 * fDivAver));

			data.fPer[11] = 0;
			data.fPer[12] = 0;
			data.fPer[13] = 0;
			data.fPer[14] = Float.parseFloat(cursor.getString(9));

			// 50~75 사이의 55/60/65 백분위는 균등 보간한다.
			fDivAver = (data.fPer[14] - data.fPer[10]) / 5;
			fDivAver = Float.parseFloat(String.format(Locale.US, "%.2f", fDivAver));
			data.fPer[11] = convert2dotFloat(data.fPer[10] + (fDivAver));
			data.fPer[12] = convert2dotFloat(data.fPer[10] + (1 * 2 * fDivAver));
			data.fPer[13] = convert2dotFloat(data.fPer[10] + (1 * 3 * fDivAver));
			
			data.fPer[15] = Float.parseFloat(cursor.getString(10));
			data.fPer[16] = Float.parseFloat(cursor.getString(11));
			data.fPer[17] = Float.parseFloat(cursor.getString(12));
			data.fPer[18] = Float.parseFloat(cursor.getString(13));
			data.fPer[19] = Float.parseFloat(cursor.getString(14));
		}
		
		// Both the cursor and the database are closed before returning, so every call opens its
		// own connection.
		cursor.close();
		db.close();
		
		return data;
	}

	/**
	 * Rounds to two decimals using Locale.US, so the decimal separator is always a dot that
	 * Float.parseFloat accepts.
	 */
	private float convert2dotFloat(float val) {
		return Float.parseFloat(String.format(Locale.US, "%.2f", val));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {	
	}

	/**
	 * Streams assets/BabyGrow.db into the app's database path in 1 KB chunks, replacing any
	 * existing file; it has to run before getGrowData can find rows. On an IOException the stack
	 * trace is printed and the streams are closed quietly, and a partly written file may remain.
	 */
	public void copydb(Activity act) {
		AssetManager manager = act.getAssets(); 
        File outfile = act.getDatabasePath("BabyGrow.db"); 
		InputStream is = null;
        FileOutputStream fo = null;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        byte buf[] = new byte[1024];
        
        try {
				is = manager.open("BabyGrow.db");
				bis = new BufferedInputStream(is);
				
				if (outfile.exists()) {
					outfile.delete();
					outfile.createNewFile();
				}

				fo = new FileOutputStream(outfile); 
				bos = new BufferedOutputStream(fo);
	            
	            while (true) { 
	                int read = bis.read(buf, 0, buf.length);
	                if(read == -1) break;
	                bos.write(buf, 0, read);
	            }
	            
	            bos.flush();
	            fo.close();
	            bos.close();
	            is.close();
	            bis.close();
			} catch (IOException e) {
				e.printStackTrace();
				closeQuietly(bos);
				closeQuietly(fo);
				closeQuietly(bis);
				closeQuietly(is);
			} 
	}

	/**
	 * Ignores null and swallows close errors, so the catch block can try every stream in turn.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) return;
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}
}
