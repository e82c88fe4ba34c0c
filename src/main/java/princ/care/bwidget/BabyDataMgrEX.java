/*
 * Stores a baby-care app's data in a local SQLite database: memos with separate body text, extra
 * per-baby info, height/weight records with a linked average-table row, and widget display
 * settings. Each method opens the database, runs its queries or writes, and closes it before
 * returning, so no connection is held between calls. Linked rows are joined by ID columns:
 * memoBody.parentId to memo._id, bodyInfo2.bodyId to bodyInfo._id, and babyEX and widgetSetting by
 * a child or parent ID. The add methods write the new row's _id back into the passed object, and
 * the static parsers turn stored "year.month.day" and "hour:minute" strings into Calendar fields.
 */
package princ.care.bwidget;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Calendar;

public class BabyDataMgrEX extends SQLiteOpenHelper {
	Context mContext;
	public BabyDataMgrEX(Context context) {
		// Opens "MYBabyWEX.db" at schema version 110; installs that already have the database at a
		// lower version go through onUpgrade instead of onCreate.
		super(context, "MYBabyWEX.db", null, 110);
		mContext = context;
	}

	// DB 테이블 생성
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE memo(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT, date TEXT, time TEXT);");
		// memoBody has no key of its own; its parentId holds the _id of the matching memo row.
		db.execSQL("CREATE TABLE memoBody(parentId INTEGER, body TEXT);");
		db.execSQL("CREATE TABLE babyEX(parentId INTEGER, sign INTEGER, constellation INTEGER, sex INTEGER);");
		db.execSQL("CREATE TABLE bodyInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, date TEXT, tall TEXT, weight TEXT, day INTEGER);");
		db.execSQL("CREATE TABLE widgetSetting(childId INTEGER, backColor INTEGER, backAlpha INTEGER,nameC INTEGER, wordC INTEGER, etc1C INTEGER, etc2C INTEGER, bodyFlag INTEGER);");		
		// bodyInfo2 holds one average-table row per measurement, linked by bodyId to bodyInfo._id.
		db.execSQL("CREATE TABLE bodyInfo2(_id INTEGER PRIMARY KEY AUTOINCREMENT, bodyId INTEGER, months TEXT, averTall TEXT, averWeight TEXT, perTall TEXT, perWeight TEXT, memo TEXT);");
	}

	// DB 버전이 바뀐경우 호출
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Upgrades only add bodyInfo2 when it is missing and leave every other table and its rows
		// as they are, so a column change to another table would not reach existing databases.
		db.execSQL("CREATE TABLE if not exists bodyInfo2(_id INTEGER PRIMARY KEY AUTOINCREMENT, bodyId INTEGER, months TEXT, averTall TEXT, averWeight TEXT, perTall TEXT, perWeight TEXT, memo TEXT);");			
	}
	
	// DB에서 시,분 문자열 날자로 변환
	public static void setDateTimeFromDB(String time, Calendar calendar) {
		// Each ':' sets HOUR_OF_DAY from all text before it, and the minute is read from the text
		// after the last colon. For "14:05" the hour becomes 14 and "05" gives minute 5; seconds
		// and the date fields are left unchanged.
		char buf[] = new char[time.length()];
		int itemp, iidex, imax;

		iidex = 0; itemp = 0; imax = buf.length;
		while (itemp < imax) {
			buf[itemp] = time.charAt(itemp);
			if (buf[itemp] == ':') {
				iidex = itemp;
				calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(String.valueOf(buf, 0, iidex)));
			}
			itemp++;
		}
		calendar.set(Calendar.MINUTE, Integer.parseInt(String.valueOf(buf, iidex+1, imax-iidex-1)));
	}
	
	// DB의 날자 문자열을 Calendar로 변환
	public static void setDateFromDB(String date, Calendar fixCalendar) {
		int ipos;
		char carray[];

		// The characters are copied into carray as they are scanned, and each field is parsed from
		// carray, so a field can only be read after its characters have been copied.
		carray = new char[date.length()];
		//-- 년
		ipos = 0;
		while (ipos < carray.length) {
			carray[ipos] = date.charAt(ipos);
			if (carray[ipos] == '.') {
				// The year is the text before the first '.', for example 2013 from "2013. 5. 7".
				fixCalendar.set(Calendar.YEAR, Integer.parseInt(String.valueOf(carray, 0, ipos)));
				break;
			}
			ipos++;
		}

		//-- 월
		int ftemp, iidex;
		iidex = ipos + 1;
		ftemp = carray.length;
		while (iidex < ftemp) {
			carray[iidex] = date.charAt(iidex);
			if (carray[iidex] == '.') {
				// 월 앞에 공백이 있는 경우 처리
				if (carray[ipos + 1] == ' ') {
					// A single space after the dot is skipped. For "2013. 5. 7" the year dot is at
					// 4 and the month dot at 7, so the offset is 6 and the count (7-2)-4 = 1 gives
					// "5", stored as MONTH 4 because Calendar months start at 0.
					fixCalendar.set(Calendar.MONTH, Integer.parseInt(String.valueOf(carray, (ipos + 2), ((iidex-2) - ipos))) - 1);
				} else {
					// Without a space, as in "2013.5.7", the offset is 5 and the count (6-1)-4 =
					// 1, again giving "5" and MONTH 4.
					fixCalendar.set(Calendar.MONTH, Integer.parseInt(String.valueOf(carray, (ipos + 1), ((iidex-1) - ipos))) - 1);	// 월은 1을 감해야  한다.
				}
				break;
			}
			iidex++;
		}
		
		//-- 일
		ipos = iidex + 1;
		// The day characters have not been copied yet, because the month loop stopped at its dot,
		// so they are copied here before being parsed.
		for (int itemp = ipos; itemp < carray.length; itemp++) carray[itemp] = date.charAt(itemp);
		if (carray[ipos] == ' ') {
			// For "2013. 5. 7" ftemp is 10 and iidex is 7, so the offset is 9 and the count
			// (10-2)-7 = 1 gives day 7.
			fixCalendar.set(Calendar.DATE, Integer.parseInt(String.valueOf(carray, (iidex+2), (ftemp-2) - iidex)));
		} else {
			fixCalendar.set(Calendar.DATE, Integer.parseInt(String.valueOf(carray, ipos, (ftemp-1) - iidex)));
		}
	}
	
	// DB에서 추출한 날자를 변환
	public static void setBodyDateFromDB(String date, Calendar fixCalendar) {
		char carray[];
		int ipos, itemp;

		// Unlike setDateFromDB, this accepts no spaces, and a space in a field makes parseInt
		// throw NumberFormatException. For "2013.05.07" it gives year 2013, "05" becomes MONTH 4,
		// and "07" becomes day 7.
		carray = new char[date.length()];
		//-- 년
		ipos = 0;
		while (ipos < carray.length) {
			carray[ipos] = date.charAt(ipos);
			if (carray[ipos] == '.') {
				fixCalendar.set(Calendar.YEAR, Integer.parseInt(String.valueOf(carray, 0, ipos)));
				break;
			}
			ipos++;
		}		

		//-- 월
		itemp = ipos = ipos + 1;
		while (itemp < carray.length) {
			carray[itemp] = date.charAt(itemp);
			if (carray[itemp] == '.') {
				fixCalendar.set(Calendar.MONTH, Integer.parseInt(String.valueOf(carray, ipos, itemp - ipos)) - 1);
				break;
			}
			itemp++;
		}
		
		//-- 일
		ipos = itemp = itemp + 1;
		while (itemp < carray.length) {
			carray[itemp] = date.charAt(itemp);
			itemp++;
		}
		// The count (itemp-1)-(ipos-1) is itemp-ipos, which covers every character after the month
		// dot up to the end of the string.
		fixCalendar.set(Calendar.DATE, Integer.parseInt(String.valueOf(carray, ipos, (itemp-1) - (ipos-1))));
	}
		
	//-- 위젯 설정값 읽기
	public WidgetData getWidgetSetting(int parentId) {
		WidgetData data = null;
		
		SQLiteDatabase db = getWritableDatabase();
		String query = "SELECT * FROM widgetSetting WHERE childId = " + parentId;
		// Columns are read by position in the CREATE TABLE order, so a change in column order must
		// be matched here and in __getWidgetSettingAll.
		Cursor cursor = db.rawQuery(query, null);
		while (cursor.moveToNext()) {
			data = new WidgetData();
			data.nChildId = cursor.getInt(0);
			data.nBackColor = cursor.getInt(1);
			data.nBackAlpha = cursor.getInt(2);
			data.nNameColor = cursor.getInt(3);
			data.nWordColor = cursor.getInt(4);
			data.nEtc1Color = cursor.getInt(5);
			data.nEtc2Color = cursor.getInt(6);
			data.nBodyFlag = cursor.getInt(7);
		} // while
		
		cursor.close();
		db.close();
		// Returns null when the child has no settings row; if several rows share the childId, the
		// last one read wins.
		return data;
	}

	//DB에 추가하기	
	public void addWidgetSetting(WidgetData data) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("childId", data.nChildId);
		values.put("backColor", data.nBackColor);
		values.put("backAlpha", data.nBackAlpha);
		values.put("nameC", data.nNameColor);
		values.put("wordC", data.nWordColor);
		values.put("etc1C", data.nEtc1Color);
		values.put("etc2C", data.nEtc2Color);
		values.put("bodyFlag", data.nBodyFlag);
		// No check is made for an existing row, so a second add for the same child creates a
		// duplicate instead of replacing the first.
		db.insert("widgetSetting", null, values); // table, null,  데이터
		
		db.close();
	}
	
	//DB 수정하기
	public void modifyWidgetSetting(WidgetData data) {
		// getReadableDatabase normally returns the same writable database, which is what lets this
		// update succeed.
		SQLiteDatabase db = getReadableDatabase();
		
		//-- 설정값
		ContentValues values = new ContentValues();
		values.put("backColor", data.nBackColor);
		values.put("backAlpha", data.nBackAlpha);
		values.put("nameC", data.nNameColor);
		values.put("wordC", data.nWordColor);
		values.put("etc1C", data.nEtc1Color);
		values.put("etc2C", data.nEtc2Color);
		values.put("bodyFlag", data.nBodyFlag);
		// Only existing rows are changed; if addWidgetSetting was never called for this child,
		// nothing is written.
		db.update("widgetSetting", values, "childId =" + data.nChildId, null);

		db.close();
	}

	////////////////////////////////////////////////////////////////////////
	//-- 신장/체중 정보가 있는지 확인
	public boolean isBodyData() {		
		SQLiteDatabase db = getWritableDatabase();
		String query = "SELECT * FROM bodyInfo ORDER BY day DESC";
		Cursor cursor = db.rawQuery(query, null);

		// The loop returns on the first row, so the result is true when any child has a
		// measurement; the ORDER BY has no effect on the answer.
		while (cursor.moveToNext()) {
			cursor.close();
			db.close();	
			return true;
		}

		cursor.close();
		db.close();		
		return false;
	}	

	//-- 신장/체중 정보 읽기
	public ArrayList<BodyData> getBodyData(int parentId) {
		ArrayList<BodyData> list = new ArrayList<BodyData>();
		
		SQLiteDatabase db = getWritableDatabase();
		String query = "SELECT * FROM bodyInfo ORDER BY day DESC";
		Cursor cursor = db.rawQuery(query, null);

		while (cursor.moveToNext()) {
			// Rows are filtered by childId here rather than in SQL, so the result keeps the
			// day-descending order, with the largest day first.
			if(cursor.getInt(1) == parentId){
				BodyData data = new BodyData();
				data.nId = cursor.getInt(0);
				data.nChildId = cursor.getInt(1);
				data.sDate = cursor.getString(2);
				data.sTall = cursor.getString(3);
				data.sWeight = cursor.getString(4);
				data.nDay = cursor.getInt(5);
				list.add(data);				
			}
		}

		cursor.close();
		db.close();		
		return list;
	}
	
	//DB 신장/체중 측정값 추가하기	
	public void addBodyData(BodyData data) {
		SQLiteDatabase db = getWritableDatabase();
		
		//-- 측정값
		ContentValues values = new ContentValues();
		values.put("childId", data.nChildId);
		values.put("date", data.sDate);
		values.put("tall", data.sTall);
		values.put("weight", data.sWeight);
		values.put("day", data.nDay);

		db.insert("bodyInfo", null, values);	// table, null,  데이터
		
		//-- ID 채번을 하다. (데이터를 읽어서 가장 마지막 데이터를 가져옴)
		Cursor cursor = db.rawQuery("SELECT * FROM bodyInfo", null);
		cursor.moveToLast();
		data.nId = cursor.getInt(0);
		cursor.close();

		db.close();
	}
	
	//DB 평균표 수정하기
	public void editBodyData(BodyData data, BodyAverData averData) {
		SQLiteDatabase db = getReadableDatabase();
		
		//-- 측정값
		ContentValues values = new ContentValues();
		values.put("childId", data.nChildId);
		values.put("date", data.sDate);
		values.put("tall", data.sTall);
		values.put("weight", data.sWeight);
		values.put("day", data.nDay);
		// Both updates match on data.nId; averData.nBodyId is not used, and if no bodyInfo2 row
		// exists for this measurement, the second update changes nothing.
		db.update("bodyInfo", values, "_id =" + data.nId, null);

		//-- 평균값
		ContentValues values2 = new ContentValues();
		values2.put("months", averData.sMonths);
		values2.put("averTall", averData.sAverTall);
		values2.put("averWeight", averData.sAverWeight);
		values2.put("perTall", averData.sTallPer);
		values2.put("perWeight", averData.sWeightPer);
		values2.put("memo", averData.sMemo);
		db.update("bodyInfo2", values2, "bodyId =" + data.nId, null);
		
		db.close();
	}
	
	//DB 평균표 추가하기	
	public void addBodyData2(BodyAverData data) {
		//-- 평균값 추가해줌
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values2 = new ContentValues();
		// nBodyId must hold the _id of the bodyInfo row this average row belongs to, because
		// editBodyData, deleteBodyData and __getBodyInfo all find it by that link.
		values2.put("bodyId", data.nBodyId);
		values2.put("months", data.sMonths);
		values2.put("averTall", data.sAverTall);
		values2.put("averWeight", data.sAverWeight);
		values2.put("perTall", data.sTallPer);
		values2.put("perWeight", data.sWeightPer);
		values2.put("memo", data.sMemo);
		db.insert("bodyInfo2", null, values2); // table, null,  데이터

		//-- ID 채번을 하다. (데이터를 읽어서 가장 마지막 데이터를 가져옴)
		Cursor cursor2 = db.rawQuery("SELECT * FROM bodyInfo2", null);
		cursor2.moveToLast();
		data.nId = cursor2.getInt(0);
		cursor2.close();

		
		db.close();
	}
	
	//DB 평균표 삭제하기
	public void deleteBodyData(int childID) {
		SQLiteDatabase db = getWritableDatabase();
		// Despite its name, childID is matched against bodyInfo._id and bodyInfo2.bodyId, so one
		// measurement and its average row are removed, not all of a child's data.
		db.execSQL("DELETE FROM bodyInfo WHERE _id='" + childID + "';");
		db.execSQL("DELETE FROM bodyInfo2 WHERE bodyId='" + childID + "';");
		db.close();
	}

	//-- 해당 아기의 추가 정보 읽기
	public BabyEXData getBabyEX(int parentId) {
		BabyEXData data = null;
		
		SQLiteDatabase db = getWritableDatabase();
		String query = "SELECT * FROM babyEX WHERE parentId = " + parentId;
		Cursor cursor = db.rawQuery(query, null);
		
		while (cursor.moveToNext()) {
			data = new BabyEXData();
			// Column 0 (parentId) is not copied. The result is null when no row matches, and the
			// last row wins if there are duplicates.
			data.nZodiacSign = cursor.getInt(1);
			data.nConstellation = cursor.getInt(2);
			data.nSex = cursor.getInt(3);
		} // while
		
		cursor.close();
		db.close();
		
		return data;
	}

	//-- 해당 아기 추가 정보 추가
	public void addBabyEX(int id, int sign, int constel, int sex) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues values = new ContentValues();
		values.put("parentId", id); 
		values.put("sign", sign);
		values.put("constellation", constel);
		values.put("sex", sex);
		// As with widget settings, nothing stops a second row for the same parentId from being
		// inserted.
		db.insert("babyEX", null, values); // table, null,  데이터
		db.close();
	}
	
	//-- 해당 아기 추가 정보 수정
	public void modifyBabyEX(int id, int sign, int constel, int sex) {	
		SQLiteDatabase db = getReadableDatabase();

		ContentValues values = new ContentValues();
		
		values.put("sign", sign);
		values.put("constellation", constel);
		values.put("sex", sex);
		// Matches on parentId only; if addBabyEX was never called for this id, the update changes
		// no row.
		db.update("babyEX", values, "parentId =" + id, null);
		db.close();
	}
	
	//-- 해당 아기의 추가 정보중 삭제
	public void deleteBabyEX(int parentId) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM babyEX WHERE parentId='" + parentId + "';");	
		db.close();
	}

	//-- 메모 전체 목록
	public ArrayList<MemoData> getMemoSubject() {
		ArrayList<MemoData> list = new ArrayList<MemoData>();
		
		SQLiteDatabase db = getWritableDatabase();
		// Sorting by _id descending lists the most recently added memo first.
		String query = "SELECT * FROM memo ORDER BY _id DESC";
		Cursor cursor = db.rawQuery(query, null);

		while (cursor.moveToNext()) {
			MemoData data = new MemoData();
			data.nId = cursor.getInt(0);
			data.sSubject = cursor.getString(1);
			data.sDate = cursor.getString(2);
			// cDate receives the year, month and day first and then the hour and minute; it is
			// passed straight to the parsers, which call set on it, so it must not be null.
			setDateFromDB(data.sDate, data.cDate);		//-- 수정된 시간
			data.sTime = cursor.getString(3);
			setDateTimeFromDB(data.sTime, data.cDate);

			list.add(data);
		}
				
		cursor.close();
		db.close();
		
		return list;
	}
	
	//-- 특정 메모만 가져오기
	public MemoData getMemoSubject(int id) {
		// A new MemoData is returned even when no row matches, so a missing id is not signalled by
		// null and nId keeps its default.
		MemoData data = new MemoData();
		
		SQLiteDatabase db = getReadableDatabase();
		String query = "SELECT * FROM memo WHERE _id = " + id;
		Cursor cursor = db.rawQuery(query, null);

		while (cursor.moveToNext()) {
			data.nId = cursor.getInt(0);
			data.sSubject = cursor.getString(1);
			data.sDate = cursor.getString(2);
			setDateFromDB(data.sDate, data.cDate);
			data.sTime = cursor.getString(3);
			setDateTimeFromDB(data.sTime, data.cDate);
		}
			
		cursor.close();
		db.close();
		
		return data;
	}
	
	//-- 메모 본문 읽어오기
	public boolean getMemoBody(MemoData data) {
		boolean ret = false;
		SQLiteDatabase db = getReadableDatabase();
		
		String query = "SELECT * FROM memoBody WHERE parentId = " + data.nId;
		Cursor cursor = db.rawQuery(query, null);
		// Returns whether any body row exists; sBody is only overwritten when one does, taking the
		// last matching row.
		while (cursor.moveToNext()) {
			ret = true;
			data.sBody = cursor.getString(1);
		}
		
		cursor.close();
		db.close();
		
		return ret;
	}
	
	//-- 메모추가
	public boolean addMemo(MemoData data) {
		SQLiteDatabase db = getWritableDatabase();
		
		//-- 메모 제목
		ContentValues values = new ContentValues();
		values.put("subject", data.sSubject); 
		values.put("date", data.sDate);
		values.put("time", data.sTime);
		db.insert("memo", null, values); // table, null,  데이터
		
		//-- ID 채번을 하다. (데이터를 읽어서 가장 마지막 데이터를 가져옴)
		Cursor cursor = db.rawQuery("SELECT * FROM memo", null);
		cursor.moveToLast();
		data.nId = cursor.getInt(0);		

		//-- 메모 본문 추가
		ContentValues values2 = new ContentValues();
		values2.put("parentId", data.nId);
		values2.put("body", data.sBody);
		db.insert("memoBody", null, values2); // table, null,  데이터
		
		cursor.close();
		
		db.close();
		
		// The result is true in every case and does not report whether either insert succeeded.
		return true;
	}
	
	//-- 메모 수정
	public boolean modifyMemo(MemoData data) {
		SQLiteDatabase db = getReadableDatabase();

		//-- 메모 제목
		ContentValues values = new ContentValues();
		values.put("subject", data.sSubject); 
		values.put("date", data.sDate);
		values.put("time", data.sTime);
		db.update("memo", values, "_id =" + data.nId, null);
		
		//-- 메모 본문 수정
		ContentValues values2 = new ContentValues();
		values2.put("parentId", data.nId);
		values2.put("body", data.sBody);
		// This is an update, not an insert, so a memo with no memoBody row gets no body saved
		// here.
		db.update("memoBody", values2, "parentId =" + data.nId, null);		
		
		db.close();
		
		return true;
	}	

	//-- 메모 삭제
	public boolean deleteMemo(int childID) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM memo WHERE _id='" + childID + "';");
		// The memo and its body row are removed together, so that no body row is left behind
		// without its memo.
		db.execSQL("DELETE FROM memoBody WHERE parentId='" + childID + "';");
		db.close();
		
		return true;
	}

	//-- 아기 ID로 아기 정보 찾기
	public MyBabyData __getBabyData(int nChildId) {
		MyBabyData rtnbabyData = null;
		try {
			// A linear search returns the first list entry whose nChildId matches, or null; any
			// exception raised during the scan is swallowed and also yields null. The database is
			// not touched.
			for (int itemp = 0; itemp < PR.babyList.size(); itemp++) {
				MyBabyData babyDataTemp = PR.babyList.get(itemp);
				if (babyDataTemp.nChildId == nChildId) { 
					rtnbabyData = babyDataTemp;
					break; 
				}
			}
		} catch (Exception e) {
		}
			
		return rtnbabyData;
	}
	
	//-- 신장/체중 정보 읽기
	public ArrayList<BodyData> __getBodyInfo() {
		ArrayList<BodyData> list = new ArrayList<BodyData>();
		
		SQLiteDatabase db = this.getWritableDatabase();
		// All the queries below run inside one transaction, which is marked successful and ended
		// before the database is closed.
		db.beginTransaction();
		
		String query = "SELECT * FROM bodyInfo";
		Cursor cursor = db.rawQuery(query, null);
		
		while (cursor.moveToNext()) {
			BodyData data = new BodyData();
			data.nId = cursor.getInt(0);
			data.nChildId = cursor.getInt(1);
			data.sDate = cursor.getString(2);
			data.sTall = cursor.getString(3);
			data.sWeight = cursor.getString(4);
			data.nDay = cursor.getInt(5);
			list.add(data);
		}
		
		cursor.close();
		
		for (int itemp = 0; itemp < list.size(); itemp++) {
			BodyData data = list.get(itemp);
			// For each measurement the first matching bodyInfo2 row fills columns 2 to 7 into the
			// same object; measurements without an average row keep the default values of those
			// fields.
			Cursor cursor2 = db.rawQuery("SELECT * FROM bodyInfo2 WHERE bodyId = '" + data.nId + "'", null);
			
			Boolean temp = false;
			if (cursor2.moveToNext()) {
				data.sMonths = cursor2.getString(2);
				data.sAverTall = cursor2.getString(3);
				data.sAverWeight = cursor2.getString(4);
				data.sTallPer = cursor2.getString(5);
				data.sWeightPer = cursor2.getString(6);
				data.sMemo = cursor2.getString(7);
				temp = true;
			}
			
			cursor2.close();
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		
		return list;
	}

	//-- 메모 전체 읽기 (본문 포함)
	public ArrayList<MemoData> __getMemo() {
		ArrayList<MemoData> list = new ArrayList<MemoData>();
		
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();

		// The memos are read in full first and the cursor is closed before the body queries run,
		// so only one cursor is open at a time.
		String query = "SELECT * FROM memo ORDER BY _id DESC";
		Cursor cursor = db.rawQuery(query, null);

		while (cursor.moveToNext()) {
			MemoData data = new MemoData();
			data.nId = cursor.getInt(0);
			data.sSubject = cursor.getString(1);
			data.sDate = cursor.getString(2);
			setDateFromDB(data.sDate, data.cDate);		//-- 수정된 시간
			data.sTime = cursor.getString(3);
			setDateTimeFromDB(data.sTime, data.cDate);

			list.add(data);
		}
				
		cursor.close();

		for (int itemp = 0; itemp < list.size(); itemp++) {
			MemoData data = list.get(itemp);

			String query2 = "SELECT * FROM memoBody WHERE parentId = " + data.nId;
			Cursor cursor2 = db.rawQuery(query2, null);
			// Only the first body row per memo is used here, whereas getMemoBody keeps the last
			// one.
			if (cursor2.moveToNext()) {
				data.sBody = cursor2.getString(1);
			}
			cursor2.close();
		}//for
		
		db.setTransactionSuccessful();
		db.endTransaction();		
		db.close();
		
		return list;
	}	
	
	//-- 위젯 설정값 읽기
	public ArrayList<WidgetData> __getWidgetSettingAll() {
		// Returns one WidgetData per stored row, including any duplicates for the same childId,
		// and an empty list when the table is empty.
		ArrayList<WidgetData> list = new ArrayList<WidgetData>();
		
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		String query = "SELECT * FROM widgetSetting";
		Cursor cursor = db.rawQuery(query, null);
		while (cursor.moveToNext()) {
			WidgetData data = new WidgetData();
			data.nChildId = cursor.getInt(0);
			data.nBackColor = cursor.getInt(1);
			data.nBackAlpha = cursor.getInt(2);
			data.nNameColor = cursor.getInt(3);
			data.nWordColor = cursor.getInt(4);
			data.nEtc1Color = cursor.getInt(5);
			data.nEtc2Color = cursor.getInt(6);
			data.nBodyFlag = cursor.getInt(7);
			
			list.add(data);			
		}
		cursor.close();
		
		db.setTransactionSuccessful();
		db.endTransaction();		
		db.close();
		
		return list;
	}

}
