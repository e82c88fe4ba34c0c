/*
 * Keeps the app's records in one SQLite database through Android's SQLiteOpenHelper: child
 * profiles, anniversaries, diary entries, body measurements, check lists, injections, stickers,
 * memos, widget bindings and a key/value flag table. Most methods are synchronized and open a
 * handle, run their statements and close it before returning; methods that take a SQLiteDatabase
 * argument work inside the caller's transaction instead. Rows become data objects by column
 * position, so the CREATE TABLE column order must match the cursor indexes. Adding a child inserts
 * its row and then generates its anniversary rows in one transaction, and onUpgrade brings older
 * files up to the current schema.
 */
package princ.care.bwidget;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import princ.care.bwidget.PRUtil.FileDateUtil;

public class BabyMCDataMgr extends SQLiteOpenHelper {
	
	/**
	 * The default locale's language code is captured once, when the class loads. Every localized
	 * branch below compares against languages, so a locale change made while the process is alive
	 * is not seen by this class.
	 */
	static Locale lo = Locale.getDefault();
	static String languages = lo.getLanguage();
	/**
	 * Compared with languages to pick Korean text; the other languages are checked against literal
	 * codes such as "ja", "zh" and "de".
	 */
	static String KOREAN = "ko";
	
	/**
	 * Each FLAG_ constant is a row key: setFlagData and getFlagData store it as _id in flagData
	 * next to one int val. Two constants with the same number would read and write the same row,
	 * so a new flag needs a number not yet taken.
	 */
	public static int FLAG_BODY_NOTE = 1;//BODY NOTE플래그.
	public static int FLAG_THEME = 2;//테마설정
	public static int FLAG_TUTORIAL = 3;//초기 튜토리얼 실행 플래그
	public static int FLAG_TOPBAR_COLOR = 4;//상단바 색상
	public static int FLAG_SYNC_DB_200 = 5;//200버전 DB싱크를 했었는가 플래그.
	public static int FLAG_LAST_BACKUP = 6;//마지막 백업한 날짜를 저장한다
	public static int FLAG_LAST_RESTORE = 7;//마지막 복구한 날짜를 저장.
	/**
	 * Holds the date key written by setCelebrationFlag and compared by isCelebrationCard; both
	 * build it the same way.
	 */
	public static int FLAG_CARD_DATE = 8;
	public static int FLAG_CARD_NOTI = 9;
	
	public static int FLAG_ZERO_DAY_ON = 10;//0일이 생일날짜 플래그
	public static int FLAG_TOPBAR_NAME_COLOR = 20;//탑바 이름 색상.
	public static int FLAG_TOPBAR_DATE_COLOR = 21;//탑바 날짜 색상.
	public static int FLAG_LAST_REWARDAD_DAY = 22;//리워드 광고 마지막 본 날짜.
	public static int FLAG_REWARDAD_VIEW_CNT = 23;//리워드 광고 몇번 봤는지.
	public static int FLAG_BETTERY_NOTI = 11;//베터리 없다는 알림 보여줄지 말지.
	public static int FLAG_WIDGET11_TYPE = 12;//기본 1X1위젯 테마 타입.
	public static int FLAG_LAST_AD = 14;//마지막 광고 본 날짜.
	public static int FLAG_LAST_AD_BANNER = 15;
	/**
	 * getAniversary reads this with a default of 0, and at 0 it keeps only the most recent passed
	 * anniversary rather than dropping all of them.
	 */
	public static int FLAG_PASS_ANIVER_ON = 16;//1이면 지난 기념일을 모두 보여줌.
	public static int FLAG_LAST_AD_TYPE = 17;//마지막 광고 타입 전면광고 / 보상 광고.
	public static int FLAG_HOMEMENU_BODYNOTE =18;//바디노트 출석체크 항목.
	
	public static int FLAG_BABY_GROW = 30;//성장하기.
	public static int FLAG_DISABLE_KOREAN_AGE = 31;//만나이 표시 한국나이.
	
	//자주 쓰는 색 플래그.
	public static int FLAG_ICON_COLOR1 = 40;
	/**
	 * The six icon color slots act as a most-recent-first list that resetIconColors shifts: COLOR1
	 * gets the new color and each later slot takes the value of the slot before it.
	 */
	public static int FLAG_ICON_COLOR2 = 41;
	public static int FLAG_ICON_COLOR3 = 42;
	public static int FLAG_ICON_COLOR4 = 43;
	public static int FLAG_ICON_COLOR5 = 44;
	public static int FLAG_ICON_COLOR6 = 45;
	public static int FLAG_AGREE = 46;
	public static int FLAG_AGREE_FIRST = 47;//앱 초기실행 동의 플래그.
	
	public static int FLAG_BACKUP_DATE = 50;
	public static int FLAG_OPTION_STICKER = 70;//0이면 켜져 있고, 1이면 꺼져 있음.
	
	public static int FLAG_STICKER_COLOR1 = 80;//배경색상.
	public static int FLAG_STICKER_COLOR2 = 81;
	public static int FLAG_STICKER_COLOR3 = 82;
	public static int FLAG_STICKER_COLOR4 = 83;
	public static int FLAG_STICKER_COLOR5 = 84;
	public static int FLAG_STICKER_COLOR6 = 85;
	
	public static int FLAG_DELETE_TOPICON = 88;

	public static int FLAG_REVIEW_MAGIN = 100;
	public static int FLAG_REVIEW_END = 101;
	public static int FLAG_MONTH_CAL_TYPE = 110;//월달력 모양선택.
	public static int FLAG_21_WIDGET_OPT = 111;
	public static int FLAG_22_WIDGET_OPT = 112;
	/**
	 * Holds a position in the child list, not a child _id; deleteBaby lowers it by one when a
	 * child earlier in the list is removed.
	 */
	public static int FLAG_BOOKMARK_CHILD_IDX = 113;//마지막 보던 아이보여주기.
	
	public static int FLAG_OLD_ANNIVERSARY_OFF = 114;//기존 기념일 수정/삭제 안되게 하기위해 
	public static int FLAG_MAIN_BTN_OFF = 115;
	
	public static int FLAG_PDFBOOK_USED = 120;//pdf북을 사용한 이력이 있는지.
	
	public static int FLAG_USE_ONLINE = 200;//1이면 전송을 켜놓은 상태. 기본 OFF.
	
	//아이콘 잠금 플래그. 500~599는 PR.noAdEmail()이면 항상 1.
	public static int FLAG_ICON_LOCK1 = 500;
	/**
	 * The lock keys run consecutively from 500, so FLAG_ICON_LOCKn is 499 + n; getFlagData tests
	 * the whole range 500 to 599 rather than each constant.
	 */
	public static int FLAG_ICON_LOCK2 = 501;
	public static int FLAG_ICON_LOCK3 = 502;
	public static int FLAG_ICON_LOCK4 = 503;
	public static int FLAG_ICON_LOCK5 = 504;
	public static int FLAG_ICON_LOCK6 = 505;
	public static int FLAG_ICON_LOCK7 = 506;
	public static int FLAG_ICON_LOCK8 = 507;
	public static int FLAG_ICON_LOCK9 = 508;
	public static int FLAG_ICON_LOCK10= 509;
	public static int FLAG_ICON_LOCK11= 510;
	public static int FLAG_ICON_LOCK12= 511;
	public static int FLAG_ICON_LOCK13= 512;
	public static int FLAG_ICON_LOCK14= 513;
	public static int FLAG_ICON_LOCK15= 514;
	public static int FLAG_ICON_LOCK16= 515;
	public static int FLAG_ICON_LOCK17= 516;
	public static int FLAG_ICON_LOCK18= 517;
	public static int FLAG_ICON_LOCK19= 518;
	public static int FLAG_ICON_LOCK20= 519;
	public static int FLAG_ICON_LOCK21= 520;
	public static int FLAG_ICON_LOCK22= 521;
	public static int FLAG_ICON_LOCK23= 522;
	public static int FLAG_ICON_LOCK24= 523;
	public static int FLAG_ICON_LOCK25= 524;
	public static int FLAG_ICON_LOCK26= 525;
	public static int FLAG_ICON_LOCK27= 526;
	public static int FLAG_ICON_LOCK28= 527;
	public static int FLAG_ICON_LOCK29= 528;
	public static int FLAG_ICON_LOCK30= 529;
	public static int FLAG_ICON_LOCK31= 530;
	public static int FLAG_ICON_LOCK32= 531;
	public static int FLAG_ICON_LOCK33= 532;
	public static int FLAG_ICON_LOCK34= 533;
	public static int FLAG_ICON_LOCK35= 534;
	public static int FLAG_ICON_LOCK36= 535;
	public static int FLAG_ICON_LOCK37= 536;
	public static int FLAG_ICON_LOCK38= 537;
	public static int FLAG_ICON_LOCK39= 538;
	public static int FLAG_ICON_LOCK40= 539;
	public static int FLAG_ICON_LOCK41= 540;
	public static int FLAG_ICON_LOCK42= 541;
	public static int FLAG_ICON_LOCK43= 542;
	public static int FLAG_ICON_LOCK44= 543;
	public static int FLAG_ICON_LOCK45= 544;
	
	public static int CHILD_FLAG_NOTI_ICON = 1;
	public static Dialog progressDialog = null;
	
	/**
	 * Used for private-file access (openFileInput, openFileOutput, deleteFile, getFilesDir), for
	 * string resources and for the date helpers that take a Context.
	 */
	Context mContext;
	
	public static boolean mbAppMenuRestore = false;
	
	/**
	 * Set to true at the end of onUpgrade; nothing in this class sets it back.
	 */
	boolean mbUpdated = false;//업데이트 한번이라도 됐는가?
	
	public BabyMCDataMgr(Context context) {
		// The database file is BabyMC.db at schema version 211. SQLiteOpenHelper calls onCreate
		// for a new file and onUpgrade when the stored version is lower, so raising this number is
		// what runs the oldVersion checks in onUpgrade.
		super(context, "BabyMC.db", null, 211);
		mContext = context;
	}

	/**
	 * The same CREATE TABLE and CREATE INDEX statements are repeated in onUpgrade, where IF NOT
	 * EXISTS lets them run against an existing file; a column added here also needs a matching
	 * ALTER TABLE step there, or older installs won't get it.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// Child columns by position: _id 0, date 1, name 2, picture 3, sign 4, constellation 5,
		// sex 6, slideShow 7, pic1 to pic10 at 8 to 17, widgetOn 18, isPregnancy 19. The readers
		// fetch pic1 at index 8 and isPregnancy at 19.
		db.execSQL("CREATE TABLE if not exists Child(_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT, picture TEXT, sign INTEGER, constellation INTEGER, sex INTEGER, slideShow INTEGER, pic1 TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, widgetOn INTEGER DEFAULT '0', isPregnancy INTEGER DEFAULT '0');");
		db.execSQL("CREATE TABLE if not exists aniversary(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, babyId INTEGER, type INTEGER);"); 
		db.execSQL("CREATE TABLE if not exists Diary(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, date TEXT, body TEXT, pic TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, moviePic TEXT, movie TEXT, pic0 TEXT);");
		// flagData has no primary key, so uniqueness of _id is kept only by setFlagData checking
		// for a row before it inserts.
		db.execSQL("CREATE TABLE if not exists flagData(_id INTEGER, val INTEGER);"); 
		db.execSQL("CREATE TABLE if not exists childFlagData(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, val INTEGER);");
		db.execSQL("CREATE TABLE if not exists injections(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, childId INTEGER, memo TEXT, checkFlag INTEGER);");
		db.execSQL("CREATE TABLE if not exists checkLists(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, childId INTEGER, months INTEGER, memo TEXT, checkFlag INTEGER);");
		db.execSQL("CREATE TABLE if not exists calendarWidget(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, year INTEGER, month INTEGER);"); 
		db.execSQL("CREATE TABLE if not exists Widget(_id INTEGER PRIMARY KEY AUTOINCREMENT, widgetId INTEGER, idx INTEGER);");
		db.execSQL("CREATE TABLE if not exists memo(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT, date TEXT, time TEXT, body TEXT, folderId INTEGER DEFAULT '0');");
		db.execSQL("CREATE TABLE if not exists bodyInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, date TEXT, tall TEXT, weight TEXT, day INTEGER, months TEXT, averTall TEXT, averWeight TEXT, perTall TEXT, perWeight TEXT, memo TEXT);");
		// widgetSetting has no _id column; every lookup, update and delete goes by childId.
		db.execSQL("CREATE TABLE if not exists widgetSetting(childId INTEGER, backColor INTEGER, backAlpha INTEGER,nameC INTEGER, wordC INTEGER, etc1C INTEGER, etc2C INTEGER, bodyFlag INTEGER);"); 
		// The Stickers date column holds eight digits YYYYMMDD, which the sticker readers slice at
		// offsets 0, 4 and 6.
		db.execSQL("CREATE TABLE if not exists Stickers(_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, backColor INTEGER, iconId INTEGER, childId INTEGER);");
		//인덱스 명령어
		db.execSQL("CREATE INDEX IF NOT EXISTS id on injections('id');");
		db.execSQL("CREATE INDEX IF NOT EXISTS childId on injections('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS id on checkLists('id');");
		db.execSQL("CREATE INDEX IF NOT EXISTS months on checkLists('months');");
		db.execSQL("CREATE INDEX IF NOT EXISTS childId on checkLists('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS babyId on aniversary('babyId');"); 
		db.execSQL("CREATE INDEX IF NOT EXISTS date on aniversary('date');");
		db.execSQL("CREATE INDEX IF NOT EXISTS DiarychildId on Diary('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS Diarydate on Diary('date');");
		db.execSQL("CREATE INDEX IF NOT EXISTS StickersChildId on Stickers('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS StickersDate on Stickers('date');");
	}

	//synchronized동기화함수 꼭 사용.
	public synchronized void addCheckList(CheckListData o) {
		// Stores one check-list item for a child and month. o.nDataId goes to the id column as the
		// item's template number; _id is assigned by SQLite and is not written back into o.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put("id", o.nDataId);
		val.put("months", o.nMonth);
		val.put("childId", o.nChildId);
		val.put("memo", o.sMemo);
		val.put("checkFlag", o.nCheckFlag);
		db.insert("checkLists", null, val);
		db.close();
	}
	
	public synchronized void updateCheckList(CheckListData o) {
		// Only memo and checkFlag change. The row is found by o.nId, so an item made by
		// initCheckListData (nId -1) matches no row until it has been added and read back with its
		// real _id.
		SQLiteDatabase db = getReadableDatabase();
		ContentValues val = new ContentValues();
		val.put("memo", o.sMemo);
		val.put("checkFlag", o.nCheckFlag);
		db.update("checkLists", val, "_id ="+o.nId, null);
		db.close();
	}
	
	/**
	 * Deletes a single row by its _id; other items of the same child and month are left alone.
	 */
	public synchronized void deleteCheckList(int nId) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM checkLists WHERE _id = '" + nId + "';");
		db.close();
	}
	
	public synchronized ArrayList<CheckListData> getCheckList(int childId, int months) {
		ArrayList<CheckListData> cklist = new ArrayList<CheckListData>();
		SQLiteDatabase db = getReadableDatabase();
		// Cursor indexes follow the checkLists column order: _id 0, id 1, childId 2, months 3,
		// memo 4, checkFlag 5. An empty result gives an empty list, never null.
		Cursor cur = db.rawQuery("SELECT * FROM checkLists WHERE childId = '" + childId + "' AND months = '"+months+"'", null);
		while (cur.moveToNext()) {
			CheckListData got = new CheckListData();
			got.nId = cur.getInt(0);
			got.nDataId = cur.getInt(1);
			got.nChildId = cur.getInt(2);
			got.nMonth = cur.getInt(3);
			got.sMemo = cur.getString(4);
			got.nCheckFlag = cur.getInt(5);
			cklist.add(got);
		}
		cur.close();
		db.close();
		return cklist;
	}
	
	/**
	 * Turns a template item into a new record for childId: the template's nId becomes nDataId and
	 * nId is set to -1 so the caller can tell it hasn't been stored yet. For template nId 12,
	 * month 4, the result has nId -1, nDataId 12, nMonth 4. static synchronized locks on the
	 * class, not on an instance.
	 */
	public synchronized static CheckListData initCheckListData(CheckListData o, int childId) {
		CheckListData temp = new CheckListData();
		temp.nId = -1;//새로추가된거임.
		temp.nDataId = o.nId;
		temp.nMonth = o.nMonth;
		temp.nChildId = childId;
		temp.nCheckFlag = o.nCheckFlag;
		temp.sMemo = o.sMemo;
		return temp;
	}
	
	public synchronized void deleteSticker(int id){
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM Stickers WHERE _id='" + id + "';");
		db.close();
	}
	
	/**
	 * Inserts or updates one sticker. nId -1 means new; any other nId is looked up first, and if
	 * no row has that _id a new row is inserted instead, whose generated _id is not written back
	 * to item. A null item returns at once.
	 */
	public synchronized void setStickerData(StickerItem item){
		if(item == null) return;
		SQLiteDatabase db = getWritableDatabase();
		boolean yes = false;
		if(item.nId != -1){
			Cursor cur = db.rawQuery("SELECT * FROM Stickers WHERE _id = '"+item.nId+"'", null);
			while (cur.moveToNext()) {
				yes = true;
			}
			cur.close();
		}
		
		// The sticker readers expect this value to be eight digits, YYYYMMDD, and slice it at
		// fixed offsets.
		String strDate = PR.convertYYYYMMDD(item.dDate);
		if(yes == false){
			//새로 추가하는 작업이다.
			ContentValues val = new ContentValues();
			val.put("date", strDate);
			val.put("backColor", item.nColor);
			val.put("iconId", item.nIconId);
			val.put("childId", item.nChildId);
			db.insert("Stickers", null, val);
		}else{
			//즉 UPDATE이부분이다.
			ContentValues val = new ContentValues();
			val.put("date", strDate);
			val.put("backColor", item.nColor);
			val.put("iconId", item.nIconId);
			val.put("childId", item.nChildId);
			db.update("Stickers", val, "_id ="+item.nId, null);
		}
		db.close();
	}
	
	public synchronized StickerItem getSticker(Calendar cal, int childId){
		SQLiteDatabase db = getReadableDatabase();
		
		// Builds the day key with two-digit month and day: 5 March 2023 gives nMonth 3 and the key
		// "20230305". The Calendar month is zero-based, hence the + 1.
		int nMonth = cal.get( Calendar.MONTH ) + 1;
		String pareMonth = "";//0부분 이쁘게.
		pareMonth += cal.get( Calendar.YEAR );
		if(nMonth < 10){
			pareMonth += "0";
		}
		pareMonth += nMonth;
		
		int nDay = cal.get( Calendar.DAY_OF_MONTH );
		if(nDay < 10){
			pareMonth += "0";
		}
		pareMonth += nDay;
		
		// The LIKE pattern has no wildcard, so it matches only the exact key. Only the first row
		// is read, so if several stickers share the day and child just one of them is returned;
		// null means none.
		Cursor cur = db.rawQuery("SELECT * FROM Stickers WHERE date LIKE '"+pareMonth+"'"+" AND childId = '" + childId + "' ORDER BY date DESC", null);
		StickerItem item = null;
		
		if(cur.moveToNext()) {
			item = new StickerItem();
			item.nId = cur.getInt(0);
			String getDate = cur.getString(1);	
			item.nColor = cur.getInt(2);
			item.nIconId = cur.getInt(3);
			item.nChildId = cur.getInt(4);
			
			// Slices the stored text at 0..4, 4..6 and 6..8; a stored date shorter than eight
			// characters throws here.
			char[] chars = getDate.toCharArray();
			int year = Integer.parseInt(String.valueOf(chars, 0, 4));
			int month = Integer.parseInt(String.valueOf(chars, 4, 2));
			int day = Integer.parseInt(String.valueOf(chars, 6, 2));
			
			// Month is turned back to zero-based. This set call fills date and time down to
			// seconds but leaves the Calendar's millisecond field as it was.
			item.dDate.set(year, month-1, day, 0, 0, 0);
		}
		if(cur != null) cur.close();
		db.close();
		return item;
	}
	
	/**
	 * Returns every sticker of the child whose date starts with the given year, newest first,
	 * since fixed-width YYYYMMDD text sorts in date order.
	 */
	public synchronized ArrayList<StickerItem> getStickerDataInYear(int year, int childId) {
		//해당 연도의 데이터를 다 가져온다.
		ArrayList<StickerItem> dataList = new ArrayList<StickerItem>();
		SQLiteDatabase db = getReadableDatabase();
		String pareMonth = "";
		
		pareMonth += year;
		// For year 2023 the pattern is '2023%', which matches every key from "20230101" to
		// "20231231".
		Cursor cur = db.rawQuery("SELECT * FROM Stickers WHERE date LIKE '"+pareMonth+"%'"+" AND childId = '" + childId + "' ORDER BY date DESC", null);

		while (cur.moveToNext()) {
			StickerItem item = new StickerItem();
			item.nId = cur.getInt(0);
			String getDate = cur.getString(1);	
			item.nColor = cur.getInt(2);
			item.nIconId = cur.getInt(3);
			item.nChildId = cur.getInt(4);
			char[] chars = getDate.toCharArray();
			int year2 = Integer.parseInt(String.valueOf(chars, 0, 4));
			int month = Integer.parseInt(String.valueOf(chars, 4, 2));
			int day = Integer.parseInt(String.valueOf(chars, 6, 2));
			
			item.dDate.set(year2, month-1, day, 0, 0, 0);
			dataList.add(item);
		}
		if(cur != null) cur.close();
		db.close();
		return dataList;
	}
	
	/**
	 * Returns all stickers of one child, newest first. An empty table or unknown child gives an
	 * empty list.
	 */
	public synchronized ArrayList<StickerItem> getStickerDataAll(int childId) {
		//아이의 데이터를 다 가져온다.
		ArrayList<StickerItem> dataList = new ArrayList<StickerItem>();
		SQLiteDatabase db = getReadableDatabase();

		Cursor cur = db.rawQuery("SELECT * FROM Stickers WHERE childId = '" + childId + "' ORDER BY date DESC", null);
		
		while (cur.moveToNext()) {
			StickerItem item = new StickerItem();
			item.nId = cur.getInt(0);
			String getDate = cur.getString(1);	
			item.nColor = cur.getInt(2);
			item.nIconId = cur.getInt(3);
			item.nChildId = cur.getInt(4);
			char[] chars = getDate.toCharArray();
			int year2 = Integer.parseInt(String.valueOf(chars, 0, 4));
			int month = Integer.parseInt(String.valueOf(chars, 4, 2));
			int day = Integer.parseInt(String.valueOf(chars, 6, 2));
			
			item.dDate.set(year2, month-1, day, 0, 0, 0);
			dataList.add(item);
		}
		
		if(cur != null) cur.close();
		db.close();
		
		return dataList;
	}
	
	/**
	 * Same as the year query, but the prefix is year plus two-digit month: March 2023 becomes
	 * '202303%'.
	 */
	public synchronized ArrayList<StickerItem> getStickerData(Calendar cal, int childId) {
		//해당 월의 데이터를 다 가져온다.
		ArrayList<StickerItem> dataList = new ArrayList<StickerItem>();
		SQLiteDatabase db = getReadableDatabase();
		int nMonth = cal.get( Calendar.MONTH ) + 1;
		String pareMonth = "";//0부분 이쁘게.
		
		pareMonth += cal.get( Calendar.YEAR );
		if(nMonth < 10){
			pareMonth += "0";
		}
		pareMonth+=nMonth;
		
		Cursor cur = db.rawQuery("SELECT * FROM Stickers WHERE date LIKE '"+pareMonth+"%'"+" AND childId = '" + childId + "' ORDER BY date DESC", null);

		while (cur.moveToNext()) {
			StickerItem item = new StickerItem();
			item.nId = cur.getInt(0);
			String getDate = cur.getString(1);	
			item.nColor = cur.getInt(2);
			item.nIconId = cur.getInt(3);
			item.nChildId = cur.getInt(4);
			char[] chars = getDate.toCharArray();
			int year = Integer.parseInt(String.valueOf(chars, 0, 4));
			int month = Integer.parseInt(String.valueOf(chars, 4, 2));
			int day = Integer.parseInt(String.valueOf(chars, 6, 2));
			
			item.dDate.set(year, month-1, day, 0, 0, 0);
			dataList.add(item);
		}
		
		if(cur != null) cur.close();
		db.close();
		
		return dataList;
	}
	
	/**
	 * Puts nColor at the front of the six recent-color slots and shifts the rest back by one, so
	 * the last old value drops off. With slots A,B,C,D,E,F and new color X the result is
	 * X,A,B,C,D,E.
	 */
	public synchronized void resetIconColors(int nColor){
		SQLiteDatabase db = getWritableDatabase();
		// Only five old values are needed, since the sixth slot's old value is discarded. A slot
		// with no row reads as 0.
		int[] color = {0, 0, 0, 0, 0};
		Cursor cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + FLAG_ICON_COLOR1 + "'", null);
		while (cur.moveToNext()) {
			color[0] = cur.getInt(1);
		}
		cur.close();
		
		cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + FLAG_ICON_COLOR2 + "'", null);
		while (cur.moveToNext()) {
			color[1] = cur.getInt(1);
		}
		cur.close();
		
		cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + FLAG_ICON_COLOR3 + "'", null);
		while (cur.moveToNext()) {
			color[2] = cur.getInt(1);
		}
		cur.close();
		
		cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + FLAG_ICON_COLOR4 + "'", null);
		while (cur.moveToNext()) {
			color[3] = cur.getInt(1);
		}
		cur.close();
		
		cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + FLAG_ICON_COLOR5 + "'", null);
		while (cur.moveToNext()) {
			color[4] = cur.getInt(1);
		}
		cur.close();
		
		//색상 수정부분.
		ContentValues val = new ContentValues();
		// Only update is used, so a slot that has never been stored has no row and the value meant
		// for it is not written.
		val.put("val", nColor);
		db.update("flagData", val, "_id ="+FLAG_ICON_COLOR1, null);
		
		val = new ContentValues();
		val.put("val", color[0]);
		db.update("flagData", val, "_id ="+FLAG_ICON_COLOR2, null);
		
		val = new ContentValues();
		val.put("val", color[1]);
		db.update("flagData", val, "_id ="+FLAG_ICON_COLOR3, null);
		
		val = new ContentValues();
		val.put("val", color[2]);
		db.update("flagData", val, "_id ="+FLAG_ICON_COLOR4, null);
		
		val = new ContentValues();
		val.put("val", color[3]);
		db.update("flagData", val, "_id ="+FLAG_ICON_COLOR5, null);
		
		val = new ContentValues();
		val.put("val", color[4]);
		db.update("flagData", val, "_id ="+FLAG_ICON_COLOR6, null);
		
		db.close();
	}
	
	/**
	 * Injection rows have no months column: indexes are _id 0, id 1, childId 2, memo 3, checkFlag
	 * 4, and nMonth keeps its default.
	 */
	public synchronized ArrayList<CheckListData> getInjection(int childId) {
		ArrayList<CheckListData> cklist = new ArrayList<CheckListData>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM injections WHERE childId = '" + childId + "'", null);
		while (cur.moveToNext()) {
			CheckListData got = new CheckListData();
			got.nId = cur.getInt(0);
			got.nDataId = cur.getInt(1);
			got.nChildId = cur.getInt(2);
			got.sMemo = cur.getString(3);
			got.nCheckFlag = cur.getInt(4);
			cklist.add(got);
		}
		cur.close();
		db.close();
		return cklist;
	}
	
	/**
	 * Mirrors addCheckList without a month: the template number goes to id and SQLite assigns _id.
	 */
	public synchronized void addInjection(CheckListData o) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put("id", o.nDataId);
		val.put("childId", o.nChildId);
		val.put("memo", o.sMemo);
		val.put("checkFlag", o.nCheckFlag);
		db.insert("injections", null, val);
		db.close();
	}
	
	/**
	 * Changes only memo and checkFlag of the row with _id o.nId, as updateCheckList does.
	 */
	public synchronized void updateInjection(CheckListData o) {
		SQLiteDatabase db = getReadableDatabase();
		ContentValues val = new ContentValues();
		val.put("memo", o.sMemo);
		val.put("checkFlag", o.nCheckFlag);
		db.update("injections", val, "_id ="+o.nId, null);
		db.close();
	}
	
	public synchronized void deleteInjection(int nId) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM injections WHERE _id = '" + nId + "';");
		db.close();
	}
	
	/**
	 * Keeps one value per child in childFlagData, keyed by childId rather than _id: an existing
	 * row is updated, otherwise a new one is inserted.
	 */
	public synchronized void setChildFlagData(int childId, int val) {
		SQLiteDatabase db = getWritableDatabase();
		boolean yes = false;
		Cursor cur = db.rawQuery("SELECT * FROM childFlagData WHERE childId = '" + childId + "'", null);
		while (cur.moveToNext()) {
			yes = true;
		}
		cur.close();
		if (yes == false) {
			ContentValues UpVal = new ContentValues();
			UpVal.put("childId", childId);
			UpVal.put("val", val);
			db.insert("childFlagData", null, UpVal);
		} else {
			ContentValues UpVal = new ContentValues();
			UpVal.put("val", val);
			db.update("childFlagData", UpVal, "childId ="+childId, null);
		}
		db.close();
	}
	
	/**
	 * nVal is the default returned when the child has no row; if several rows exist the last one
	 * read wins. val is column 2 because _id and childId come first.
	 */
	public synchronized int getChildFlagData(int childId, int nVal) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM childFlagData WHERE childId = '" + childId + "'", null);
		while (cur.moveToNext()) {
			nVal = cur.getInt(2);
		}
		cur.close();
		db.close();
		return nVal;
	}
	
	/**
	 * Check-then-write upsert on flagData. synchronized keeps two calls on this instance from both
	 * finding no row and both inserting.
	 */
	public synchronized void setFlagData(int _id, int val) {
		SQLiteDatabase db = getWritableDatabase();
		boolean yes = false;
		Cursor cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + _id + "'", null);
		while (cur.moveToNext()) {
			yes = true;
		}
		cur.close();
		if (yes == false) {
			ContentValues UpVal = new ContentValues();
			UpVal.put("_id", _id);
			UpVal.put("val", val);
			db.insert("flagData", null, UpVal);
		} else {
			ContentValues UpVal = new ContentValues();
			UpVal.put("val", val);
			db.update("flagData", UpVal, "_id ="+_id, null);
		}
		
		db.close();
	}
	
	/**
	 * Returns the stored val for nFlag, or nVal when no row exists; for example
	 * getFlagData(FLAG_PASS_ANIVER_ON, 0) returns 0 until the flag is first set. Keys 500 to 599
	 * return 1 without reading the database whenever PR.noAdEmail() is true.
	 */
	public synchronized int getFlagData(int nFlag, int nVal) {
		if(nFlag >= 500 && nFlag < 600){
			if(PR.noAdEmail() == true){
				return 1;
			}
		}
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM flagData WHERE _id = '" + nFlag + "'", null);
		while (cur.moveToNext()) {
			nVal = cur.getInt(1);
		}
		cur.close();
		db.close();
		return nVal;
	}
	
	/**
	 * Loads one child by _id, or returns null when no row matches or the database can't be opened.
	 * The first matching row is returned from inside the loop, so the cursor and handle are closed
	 * on that path too.
	 */
	public synchronized MyBabyData getBabyDataByChildId(int nChildId) {
		PR.getZeroDay(this);
		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return null;
		}
		Cursor cur = db.rawQuery("SELECT * FROM Child WHERE _id = " + nChildId, null);
		
		while (cur.moveToNext()) {
			MyBabyData result = new MyBabyData();
			result.nChildId = cur.getInt(0);
			setDateFromDB(cur.getString(1), result.dBirthDate);
			result.sName = cur.getString(2);
			result.sImgPath = cur.getString(3);
			
			result.nZodiacSign = cur.getInt(4);
			result.nConstellation = cur.getInt(5);
			int nSex = cur.getInt(6);
			// The sex column packs two values: stored = sex + blood type * 10. A stored 21 decodes
			// to nSex 1 and nABO 2; a value under 10, such as 1, gives nABO 1 by default.
			result.nSex = nSex%10;
			if(nSex >= 10) {
				result.nABO = nSex/10;
			} else {
				result.nABO = 1;
			}
			// Index 8 is pic1, the main image file name written by setMainImgOneToPeakage.
			result.sMainImgPath = cur.getString(8);
			
			result.isPregnancy = cur.getInt(19);
			
			cur.close();
			db.close();
			return result;
		}
		cur.close();
		db.close();
		return null;
	}
	
	/**
	 * Looks up the child bound to a widget through the Widget table first; -1 from
	 * getWidgetChildId, meaning no binding or no database, returns null before Child is read.
	 */
	public synchronized MyBabyData getBabyDataByWidgetId(int nWidgetId) {
		PR.getZeroDay(this);
		int nChildId = getWidgetChildId(nWidgetId);

		if (nChildId == -1) {
			return null;
		}

		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return null;
		}
		Cursor cur = db.rawQuery("SELECT * FROM Child WHERE _id = " + nChildId, null);
		
		while (cur.moveToNext()) {
			MyBabyData result = new MyBabyData();
			result.nChildId = cur.getInt(0);
			setDateFromDB(cur.getString(1), result.dBirthDate);
			result.sName = cur.getString(2);
			result.sImgPath = cur.getString(3);
			
			result.nZodiacSign = cur.getInt(4);
			result.nConstellation = cur.getInt(5);
			int nSex = cur.getInt(6);
			result.nSex = nSex%10;
			if(nSex >= 10) {
				result.nABO = nSex/10;
			} else { 
				result.nABO = 1;
			}
			result.sMainImgPath = cur.getString(8);
			
			result.isPregnancy = cur.getInt(19);
			
			result.bmPicture = null;
			cur.close();
			db.close();
			return result;
		}
		cur.close();
		db.close();
		return null;
	}
	
	/**
	 * Reads a child's name and image path; when yes is true it also loads the round image that
	 * addBaby writes next to the profile image. Returns null when the child doesn't exist.
	 */
	public synchronized MyBabyData getCircleImg(int nChildId, boolean yes) {
		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return null;
		}
		Cursor cur = db.rawQuery("SELECT * FROM Child WHERE _id = " + nChildId, null);
		
		while (cur.moveToNext()) {
			MyBabyData result = new MyBabyData();
			result.sName = cur.getString(2);
			result.sImgPath = cur.getString(3);
			result.bmPicture = null;
			if(yes == true  && result.sImgPath != null && result.sImgPath.length() > 4) {
				// Swaps the last four characters, the extension, for "c.png": "mybaby_7.png"
				// becomes "mybaby_7c.png". The length check above keeps substring from running
				// past the start.
				result.sImgPath = result.sImgPath.substring(0,result.sImgPath.length()-4) + "c.png";
				char[] chars = new char[result.sImgPath.length()];
				int length = result.sImgPath.length();
				// openFileInput accepts only plain file names and throws IllegalArgumentException
				// on a path separator, so any '/' clears the path and no file is opened.
				for (int i = 0; i < length; i++) {
					char c0 = result.sImgPath.charAt(i);
					chars[i] = c0;
					if (c0 == '/') {
						result.sImgPath = null;
						result.bmPicture = null;
						break;
					}
				}

				//경로에 '/'가 있으면 읽지 않는다.
				if (result.sImgPath != null) {
					FileDescriptor fd = null;
					FileInputStream myFile = null;
					try {
						myFile = mContext.openFileInput(result.sImgPath);
						fd = myFile.getFD();
					} catch (IOException e) {
						e.printStackTrace();
						result.sImgPath = null;
						result.bmPicture = null;
					}
					if (fd != null) {
						// If the stream opened, the bitmap is decoded from its descriptor; a
						// decode failure leaves bmPicture null while sImgPath keeps the derived
						// name.
						result.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
					}
					if (myFile != null) {
						try { myFile.close(); } catch (IOException e) { e.printStackTrace(); }
					}
				}
			}
			cur.close();
			db.close();
			return result;
		}
		cur.close();
		db.close();
		return null;
	}

	/**
	 * Same widget lookup and field decoding as getBabyDataByWidgetId, with no image loading, so
	 * bmPicture stays null.
	 */
	public synchronized MyBabyData getBabyDataNonImg(int nWidgetId) {
		PR.getZeroDay(this);
		int nChildId = getWidgetChildId(nWidgetId);

		if (nChildId == -1) {
			return null;
		}

		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return null;
		}
		Cursor cur = db.rawQuery("SELECT * FROM Child WHERE _id = " + nChildId, null);

		while (cur.moveToNext()) {
			MyBabyData result = new MyBabyData();
			result.nChildId = cur.getInt(0);
			setDateFromDB(cur.getString(1), result.dBirthDate);
			result.sName = cur.getString(2);
			result.sImgPath = cur.getString(3);
			result.bmPicture = null;
			result.nZodiacSign = cur.getInt(4);
			result.nConstellation = cur.getInt(5);
			int nSex = cur.getInt(6);
			result.nSex = nSex%10;
			if(nSex >= 10) {
				result.nABO = nSex/10;
			} else {
				result.nABO = 1;
			}
			result.sMainImgPath = cur.getString(8);
			
			result.isPregnancy = cur.getInt(19);
			
			cur.close();
			db.close();
			return result;
		}
		cur.close();
		db.close();
		return null;
	}

	//위젯에서 사용하는데, 원형 디디데이를 사용하는놈.
	public synchronized MyBabyData getBabyDataCircle(int nWidgetId) { 
		PR.getZeroDay(this);
		int nChildId = getWidgetChildId(nWidgetId);

		if (nChildId == -1) {
			return null;
		}

		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return null;
		}
		Cursor cur = db.rawQuery("SELECT * FROM Child WHERE _id = " + nChildId, null);

		while (cur.moveToNext()) {
			MyBabyData result = new MyBabyData();
			result.nChildId = cur.getInt(0);
			setDateFromDB(cur.getString(1), result.dBirthDate);
			result.sName = cur.getString(2);
			result.sImgPath = cur.getString(3);
			
			result.nZodiacSign = cur.getInt(4);
			result.nConstellation = cur.getInt(5);
			int nSex = cur.getInt(6);
			result.nSex = nSex%10;
			if(nSex >= 10) {
				result.nABO = nSex/10;
			} else { 
				result.nABO = 1;
			}
			result.sMainImgPath = cur.getString(8);
			
			result.isPregnancy = cur.getInt(19);
			result.bmPicture = null;
			
			//위부분과 차이가 있는 핵심적인 부분의 원형 이미지적용.
			if( result.sImgPath != null && result.sImgPath.length() > 4) {
				// Same derivation as in getCircleImg: "mybaby_3.png" becomes "mybaby_3c.png", and
				// a name with '/' is cleared before any file is opened.
				result.sImgPath = result.sImgPath.substring(0,result.sImgPath.length()-4) + "c.png";
				char[] chars = new char[result.sImgPath.length()];
				int length = result.sImgPath.length();
				for (int i = 0; i < length; i++) {
					char c0 = result.sImgPath.charAt(i);
					chars[i] = c0;
					if (c0 == '/') {
						result.sImgPath = null;
						result.bmPicture = null;
						break;
					}
				}

				//경로에 '/'가 있으면 읽지 않는다.
				if (result.sImgPath != null) {
					FileDescriptor fd = null;
					try {
						FileInputStream myFile = mContext.openFileInput(result.sImgPath);
						fd = myFile.getFD();
					} catch (IOException e) {
						e.printStackTrace();
						result.sImgPath = null;
						result.bmPicture = null;
					}
					if (fd != null) {
						result.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
					}
				}
			}
			
			//여기까지다.
			cur.close();
			db.close();
			return result;
		}
		cur.close();
		db.close();
		return null;
	}

	/**
	 * Returns true when setCelebrationFlag has already stored today's key. The key is the unpadded
	 * digits of year, zero-based month and day: 5 January 2024 gives "202405", that is 202405.
	 */
	public synchronized boolean isCelebrationCard() {
		Calendar nowCal = Calendar.getInstance();
		int nNow = Integer.parseInt(""+nowCal.get(Calendar.YEAR)+nowCal.get(Calendar.MONTH)+nowCal.get(Calendar.DATE));
		int nSaveDate = getFlagData(FLAG_CARD_DATE, 0);
		if(nNow == nSaveDate) {
			return true;
		}
		return false;
	}
	
	/**
	 * Stores today's key under FLAG_CARD_DATE so isCelebrationCard returns true for the rest of
	 * the day; both methods must build the key in the same way.
	 */
	public synchronized void setCelebrationFlag() {
		Calendar nowCal = Calendar.getInstance();
		int nNow = Integer.parseInt(""+nowCal.get(Calendar.YEAR)+nowCal.get(Calendar.MONTH)+nowCal.get(Calendar.DATE));
		setFlagData(FLAG_CARD_DATE, nNow);
	}

	/**
	 * Scans the children in list order and returns a card for the first whose birth or due date
	 * makes today special, or null. nMonth is set for month and birthday cards and nAge for later
	 * birthdays, with the unused field set to -1; pregnancies set isImsin and the week in nJu.
	 */
	public synchronized CelebrationData getCelebrationData(ArrayList<MyBabyData> babyList) {
		//오늘날짜가 특별한 날인지 어떤날인지를 체크한다.
		for(int i=0; i<babyList.size(); i++) {
			MyBabyData data = babyList.get(i);

			if(PR.isFuture(data.dBirthDate) == false) {//미래인지 아닌지 체크한다.

				// For a child already born, a monthly card appears for month counts 1 to 23 when
				// result.date2 is 0; month 0 is excluded here and handled by the exact-birth-date
				// check below.
				PRDate result = PRDay.passedMonth(mContext, data.dBirthDate, 0);
				int nPassedMonth = result.date1;  //개월
				if(result.date2 ==0 && nPassedMonth < 24 && nPassedMonth != 0){
					//24개월 미만의 매월 기념일이면 보여지게 한다.
					CelebrationData cData = new CelebrationData();
					cData.nAge = -1;
					cData.nMonth = nPassedMonth;
					cData.sName = data.sName;
					return cData;
				}else{
					Calendar today = Calendar.getInstance();
					int stoday_year = today.get(Calendar.YEAR);  //올해
					int stoday_month = today.get(Calendar.MONTH);  //이번달
					int stoday_day = today.get(Calendar.DAY_OF_MONTH);  //오늘

					int stdDate_year = data.dBirthDate.get( Calendar.YEAR );   //기준날자( 선택된 아기의 생년월일)
					int stdDate_month = data.dBirthDate.get( Calendar.MONTH );  //기준날자( 선택된 아기의 생년일)
					int stdDate_day = data.dBirthDate.get( Calendar.DAY_OF_MONTH );  //기준날자( 선택된 아기의 생일일)

					// Today being the birth date itself gives a card with nMonth 0.
					if( stoday_year == stdDate_year && stoday_month == stdDate_month && stoday_day == stdDate_day ) {
						CelebrationData cData = new CelebrationData();
						cData.nAge = -1;
						cData.nMonth = 0;
						cData.sName = data.sName;
						return cData;
					} else if(stoday_month == stdDate_month && stoday_day == stdDate_day){
						//현재 선택된 아기의 출산일 ( 생년월일 ) 과 현재일( 오늘 ) 의 날짜와 월이 일치하면 생일 카드를 출력한다 !!
						result = PRDay.passedYear(mContext, data.dBirthDate);

						// Same month and day in a later year counts as a birthday; only ages of
						// two or more get an age card here.
						if(result.date2 >= 2) {
							CelebrationData cData = new CelebrationData();
							cData.nAge = result.date2;
							cData.nMonth = -1;
							cData.sName = data.sName;
							return cData;
						}
					}
				}
			}else{
				//카드에서 임신주 사용.
				PRPregnancyData pData = new PRPregnancyData(mContext, data.dBirthDate);
				int nWeek = pData.nPregDay;
				int nW = pData.pPregWeek.date1;
				int nD = pData.pPregWeek.date2;
				if(nWeek > 6 && nD == 0) {
					CelebrationData cData = new CelebrationData();
					cData.isImsin = true;
					cData.nJu = nW;
					cData.sName = data.sName;
					return cData;
				}
			}
		}
		return null;
	}

	/**
	 * Returns every child row as a list in the order the query yields them, with no ORDER BY. The
	 * list position matters elsewhere: modifyBaby and deleteBaby take an index into this list, and
	 * FLAG_BOOKMARK_CHILD_IDX stores one.
	 */
	public synchronized ArrayList<MyBabyData> getBabyData(boolean bPicture) {
		PR.getZeroDay(this);
		
		ArrayList<MyBabyData> babyList = new ArrayList<MyBabyData>();
		
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Child", null);
		
		while (cur.moveToNext()) {
//		 COLUMN
//			_id = 0
//			date = 1
//			name = 2
//			picture = 3
//			sign = 4
//			constellation  =5
//			sex  = 6
//			slideShow = 7,//쓰이지 않는 컬럼...
//			pic1....pic10;8,9,10,11,12....17
//			widgetOn 18
//			isPregnancy 19
			MyBabyData data = new MyBabyData();
			data.nChildId = cur.getInt(0);
			setDateFromDB(cur.getString(1), data.dBirthDate);
			data.sName = cur.getString(2);
			data.sImgPath = cur.getString(3);
			
			data.nZodiacSign = cur.getInt(4);
			data.nConstellation = cur.getInt(5);
			int nSex = cur.getInt(6);
			data.nSex = nSex%10;
			if(nSex >= 10) {
				data.nABO = nSex/10;
			} else {
				data.nABO = 1;
			}
			data.sMainImgPath = cur.getString(8);
			
			data.isPregnancy = cur.getInt(19);
				
			data.bmPicture = null;
			
			// Profile bitmaps are requested through PR.getProfileBitmap only when bPicture is
			// true; otherwise bmPicture stays null.
			if(bPicture) {
				PR.getProfileBitmap(mContext, data);
			}
			
			babyList.add(data);
		}
		cur.close();
		db.close();
		return babyList;
	}

	/**
	 * Counts rows by stepping through the cursor; an empty table gives 0.
	 */
	public synchronized int getBabyCount() {
		int nCount = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Child", null);
		while (cur.moveToNext()) {
			nCount++;
		}
		cur.close();
		db.close();
		return nCount;
	}
	
	/**
	 * Writes the main bitmap to a private file named from the child id and records the name in
	 * sMainImgPath; with no main bitmap nothing changes. Callers here set nChildId first, because
	 * the name embeds it.
	 */
	public void setMainImgOneToPeakage(MyBabyData data) {
		if(data.bmMainPicture != null) {
			// Child 7 gives "babywidget_id70.jpg": the prefix, the id, then index 0, the same
			// pattern _renamePicFile uses for other indexes.
			data.sMainImgPath = "babywidget_id"+data.nChildId+"0"+".jpg";
			BabyMCBitmap.copyMainImgFileToPeakage(mContext, data.bmMainPicture, data.sMainImgPath);
		}
	}
	
	/**
	 * Moves a child's picture file from index nOld to nNew by copying its bytes and then deleting
	 * the old file. Equal indexes, or an old file that can't be opened, return without change.
	 */
	public synchronized void _renamePicFile(int nChildId, int nOld, int nNew) {
		if(nOld == nNew) return;
		// Child 3 moving from index 2 to 0 copies "babywidget_id32.jpg" into
		// "babywidget_id30.jpg"; MODE_PRIVATE replaces any file already under the new name.
		String oldIdx = "babywidget_id"+nChildId+nOld+".jpg";
		String newIdx = "babywidget_id"+nChildId+nNew+".jpg";
		FileInputStream myFile;
		try {
			myFile = mContext.openFileInput(oldIdx);
			myFile.getFD();
		} catch (IOException e1) {
			e1.printStackTrace();
			return;
		}
		FileOutputStream fos;
		try {
			fos = mContext.openFileOutput(newIdx, Context.MODE_PRIVATE);
			try {

				byte[] buffer = new byte[4096];
				int byteRead = 0;

				// read returns -1 at end of file, which ends the loop; every chunk read is written
				// in full.
				while ((byteRead = myFile.read(buffer)) >= 0) {
					fos.write(buffer, 0, byteRead);
				}

			} finally {
				fos.close();
			}
			// The old file is deleted only after the copy finished and the output closed; an
			// IOException while copying returns through the catch and keeps the old file.
			mContext.deleteFile(oldIdx);
		} catch (IOException e) {
			return;
		} finally {
			try { myFile.close(); } catch (IOException e2) { e2.printStackTrace(); }
		}
	}	
	
	/**
	 * Adds the long-range milestones (days 6000 to 30000 and years 11 to 100) for one child in one
	 * transaction. Nothing checks for existing rows, so each call inserts another 115 rows.
	 */
	public synchronized boolean __dbUpdateAniversarys(MyBabyData data) {
		int nZeroDay = PR.getZeroDay(this);
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		
		// The value returned by PR.getZeroDay is passed on; getAniversaryData shifts day
		// milestones by one day when it is 1.
		initAniversaryUpdateDB(db, data.dBirthDate, data.nChildId, data.nSex, nZeroDay);
	
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return true;
	}
	
	/**
	 * Creates a child: inserts the Child row, writes the picture files, fills in the file names,
	 * appends a copy to babyList and generates the anniversary rows, all inside one database
	 * transaction. The picture files are written directly and are not part of that transaction.
	 */
	public synchronized boolean addBaby(ArrayList<MyBabyData> babyList, MyBabyData o) {
		int nZeroDay = PR.getZeroDay(this);

		MyBabyData data = new MyBabyData();
		
		SQLiteDatabase db = getWritableDatabase();
		
		db.beginTransaction();
		
		ContentValues val = new ContentValues();
		// 아기 정보를 세팅한다
		String strDate = o.dBirthDate.get( Calendar.YEAR ) + "/" +	( o.dBirthDate.get( Calendar.MONTH ) + 1 ) + "/" + o.dBirthDate.get( Calendar.DATE );
		
		// The birth date is stored as year/month/day without zero padding: 5 March 2023 becomes
		// "2023/3/5", the form setDateFromDB parses.
		val.put("date", strDate);//0
		val.put("name", o.sName);//1
		val.put("sign", o.nZodiacSign);//2
		val.put("constellation", o.nConstellation);//3
		// Packs sex and blood type into one int, decoded with % 10 and / 10 by the readers: nSex 1
		// with nABO 2 stores 21.
		val.put("sex", o.nSex + o.nABO*10);//4
		
		
		val.put("isPregnancy", o.isPregnancy);
		db.insert("Child", null, val);
		
		//파일을 고유의 id값으로 바꿔준다.
		Cursor cur = db.rawQuery("SELECT * FROM Child", null);
		// The new child's _id is taken from the last row of SELECT * FROM Child, read inside the
		// same transaction that made the insert.
		cur.moveToLast();
		data.nChildId = cur.getInt(0);//0은 아이디를 체크해야하므로.
		o.nChildId = data.nChildId;
		// Must run after o.nChildId is set, because the main image file name embeds the child id.
		setMainImgOneToPeakage(o);
		data.sMainImgPath = o.sMainImgPath;
		
		if(o.bmPicture != null) {
			data.bmPicture = o.bmPicture;
			data.sImgPath = "mybaby_" + data.nChildId + ".png";
			o.sImgPath = "mybaby_" + data.nChildId + ".png";
			o.nChildId = data.nChildId;
			// With a profile picture val is started afresh and holds only the picture name;
			// without one val still holds the inserted fields, so the update writes them again
			// along with pic1.
			val = new ContentValues();

			if (o.bmPicture != null)
				val.put("picture", o.sImgPath);
		}
		// pic1 gets the name from setMainImgOneToPeakage, or o's earlier sMainImgPath when there
		// is no main bitmap.
		val.put("pic1", data.sMainImgPath);//이미지 사진이름.
		db.update("Child", val, "_id ="+data.nChildId, null);
		cur.close();
		// Three files are written from the profile bitmap: "mybaby_N.png", the widget copy
		// "mybaby_Nw.png" and the round "mybaby_Nc.png" that getCircleImg and getBabyDataCircle
		// load.
		if(o.bmPicture!= null) {
			o.sImgPath = "mybaby_" + o.nChildId + ".png";
			BabyMCBitmap.copyProfileFileToPeakage(mContext, o.bmPicture, o.sImgPath);
			//사진 정보정렬
			BabyMCBitmap.widgetFile(mContext, o.bmPicture, "mybaby_"+o.nChildId+"w"+".png");
			//원형
			BabyMCBitmap.getRoundedCornerBitmap(mContext, o.bmPicture, "mybaby_" + o.nChildId + "c.png");
		}
		//리스트에 저장할 데이터를 복사한다.
		data.dBirthDate = o.dBirthDate;
		data.sName = o.sName;
		data.nZodiacSign = o.nZodiacSign;
		data.nConstellation = o.nConstellation;
		data.nSex = o.nSex;
		data.nItemType = o.nItemType;
		data.nABO = o.nABO;
		data.isPregnancy = o.isPregnancy;
		
		// The copy is appended to the caller's list, so its index matches the position getBabyData
		// would give the new row.
		babyList.add(data);

		// Receives o.nSex, the unpacked sex, which picks between the boy and girl dates in the
		// Japanese milestones.
		initAniversary(db, data.dBirthDate, data.nChildId, o.nSex, nZeroDay);
		
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return true;
	}

	/**
	 * Updates a child from synced data in both the list entry at idx and the Child row, without
	 * touching its anniversaries. o.sImgPath and bmPicture replace the current ones only when o
	 * carries a bitmap.
	 */
	public synchronized boolean modifyBabyIOSSync(ArrayList<MyBabyData> babyList, int idx, MyBabyData o) {
		SQLiteDatabase db = getReadableDatabase();
		db.beginTransaction();
		
		MyBabyData data = babyList.get(idx);
		data.dBirthDate = o.dBirthDate;
		data.sName = o.sName;
		if(o.bmPicture != null){//아니면 이름으로 그대로 쓰는것으로.
			data.sImgPath = o.sImgPath;
			data.bmPicture = o.bmPicture;
		}
		data.nZodiacSign = o.nZodiacSign;
		data.nConstellation = o.nConstellation;
		data.nSex = o.nSex;
		data.nABO = o.nABO;
		data.isPregnancy = o.isPregnancy;
		
		ContentValues val = new ContentValues();
		String strDate = o.dBirthDate.get( Calendar.YEAR ) +	 "/" + ( o.dBirthDate.get( Calendar.MONTH ) + 1 ) + "/" + o.dBirthDate.get( Calendar.DATE );
		val.put("date", strDate);
		val.put("name", o.sName);
		val.put("sign", o.nZodiacSign);
		val.put("constellation", o.nConstellation);
		// This path adds an extra 10 before storing: nSex 1 with nABO 2 stores 31, which the
		// readers decode as nSex 1 and nABO 3.
		val.put("sex", o.nSex + o.nABO*10+10);
		
		
		val.put("isPregnancy", o.isPregnancy);
		
		// The picture column changes only when a new bitmap came in; otherwise the stored name
		// stays.
		if(o.bmPicture != null) val.put("picture", o.sImgPath);
		// Writes the main image file when o has one and records its name in pic1 and in the list
		// entry.
		setMainImgOneToPeakage(o);
		data.sMainImgPath = o.sMainImgPath;
		data.bmMainPicture = o.bmMainPicture;
		val.put("pic1", data.sMainImgPath);
		db.update("Child", val, "_id ="+data.nChildId, null);
		
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		return true;
	}
	
	/**
	 * Updates the child at idx in both the list and the Child row. When bChange is true the
	 * child's type -1 anniversary rows are deleted and the whole set is rebuilt from the new birth
	 * date inside the same transaction. o.nChildId must equal the entry's id, since the
	 * anniversary step uses o while the row update uses the entry.
	 */
	public synchronized boolean modifyBaby(ArrayList<MyBabyData> babyList, int idx, MyBabyData o, boolean bChange) {
		int nZeroDay = PR.getZeroDay(this);
		SQLiteDatabase db = getReadableDatabase();
		db.beginTransaction();
		// The list entry is changed in place, so anything holding this MyBabyData object sees the
		// new values even before the database is written.
		MyBabyData data = babyList.get(idx);
		data.dBirthDate = o.dBirthDate;
		data.sName = o.sName;
		if(o.bmPicture != null){//아니면 이름으로 그대로 쓰는것으로.
			data.sImgPath = o.sImgPath;
			data.bmPicture = o.bmPicture;
		}
		data.nZodiacSign = o.nZodiacSign;
		data.nConstellation = o.nConstellation;
		data.nSex = o.nSex;
		data.nABO = o.nABO;
		data.isPregnancy = o.isPregnancy;

		ContentValues val = new ContentValues();
		String strDate = o.dBirthDate.get( Calendar.YEAR ) +	 "/" + ( o.dBirthDate.get( Calendar.MONTH ) + 1 ) + "/" + o.dBirthDate.get( Calendar.DATE );
		val.put("date", strDate);//0
		val.put("name", o.sName);//1
		val.put("sign", o.nZodiacSign);//2
		val.put("constellation", o.nConstellation);//3
		val.put("sex", o.nSex + o.nABO*10);//4
		
		
		val.put("isPregnancy", o.isPregnancy);
		
		if(o.bmPicture != null) val.put("picture", o.sImgPath);
		setMainImgOneToPeakage(o);
		data.sMainImgPath = o.sMainImgPath;
		data.bmMainPicture = o.bmMainPicture;
		val.put("pic1", data.sMainImgPath);
		db.update("Child", val, "_id ="+data.nChildId, null);
		
		 // Rows with other type values, such as yearly (0) or monthly (1) repeats, are not
		 // deleted, so they stay across a birth-date change.
		 if(bChange){//생년월일을 바꾸었으면 기념일을 새로 초기화해줍니다.
			 db.execSQL("DELETE FROM aniversary WHERE babyId = '" + o.nChildId + "' AND type = '-1';");
			 initAniversary(db, o.dBirthDate, o.nChildId, o.nSex, nZeroDay);
		 }
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
		db.close();
		return true;
	}
	
	/**
	 * Removes a child everywhere: its diary rows and picture files first, then rows in every
	 * child-keyed table in one transaction, then the list entry at i. Rows in Widget and
	 * calendarWidget are not touched.
	 */
	public synchronized boolean deleteBaby(ArrayList<MyBabyData> babyList, int i) {
		MyBabyData data = babyList.get(i);
		//여기서 다이어리 필름을 삭제하는 부분!.
		deleteDiaryData(data.nChildId);
		
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		
		// Child uses _id while aniversary uses babyId and the other tables childId, so each delete
		// names its own column.
		db.execSQL("DELETE FROM Child WHERE _id='" + data.nChildId + "';");
		db.execSQL("DELETE FROM aniversary WHERE babyId = '" + data.nChildId + "';");
		db.execSQL("DELETE FROM checkLists WHERE childId = '" + data.nChildId + "';");
		db.execSQL("DELETE FROM injections WHERE childId = '" + data.nChildId + "';");
		db.execSQL("DELETE FROM bodyInfo WHERE childId = '" + data.nChildId + "';");
		db.execSQL("DELETE FROM childFlagData WHERE childId = '" + data.nChildId + "';");
		db.execSQL("DELETE FROM widgetSetting WHERE childId='" + data.nChildId + "';");
		db.execSQL("DELETE FROM Stickers WHERE childId = '" + data.nChildId + "';");
		db.execSQL("DELETE FROM Diary WHERE childId = '" + data.nChildId + "';");
		
		
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		// Removing from the list shifts later entries down by one, which is why the stored
		// bookmark position is adjusted next.
		babyList.remove(i);
		// The bookmark holds a list position, so one after the removed entry moves up with it.
		int bookmark = getFlagData(FLAG_BOOKMARK_CHILD_IDX, -1);
		// A bookmark equal to i is left as it is and so points at the child that moved into that
		// slot; for example bookmark 3 with child 1 deleted becomes 2.
		if (bookmark > i)
			setFlagData(FLAG_BOOKMARK_CHILD_IDX, bookmark - 1);
		return false;
	}
	
	/**
	 * Orders anniversaries by sSortDate text. The "YYYY.MM.DD" form is zero-padded, so text order
	 * is date order: "2024.01.09" sorts before "2024.10.01".
	 */
	class AscendingAlarmTimeObj implements Comparator<aniversaryData> {
		@Override
		public int compare(aniversaryData left, aniversaryData right) {
			return left.sSortDate.compareTo(right.sSortDate);
		}
	}
	
	/**
	 * Inserts one anniversary, writes the formatted date back into o.sDate and reads the new _id
	 * into o.nId. Opens and closes its own handle, so it is not for use inside another
	 * transaction.
	 */
	public synchronized void addAniversary(aniversaryData o) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues val = new ContentValues();
		val.put("name", o.sName);

		//날짜를 "2010.06.05" 형식으로 저장한다
		String month = ( o.dDate.get( Calendar.MONTH ) + 1 ) + "" ;
		
		// Adding the int 0 to a String concatenates, so month 6 becomes "06"; the day gets the
		// same padding below.
		if(  o.dDate.get( Calendar.MONTH ) + 1 < 10  ) 
			month =  0 +  month;
			
		String date = o.dDate.get( Calendar.DATE ) + "";
		
		if(  o.dDate.get( Calendar.DATE ) < 10  ) 
			date = 0 + date;
		
		// 5 June 2010 is stored as "2010.06.05", the form setDateFromDB2 parses and the ordering
		// by date relies on.
		o.sDate = o.dDate.get( Calendar.YEAR ) + "." +month + "." + date ;

		val.put("date", o.sDate);
		val.put("babyId", o.nBabyId);
		val.put("type", o.nRepeatType);
		
		db.insert("aniversary", null, val);
		//여기서 dbId를 따온다.
		Cursor cur = db.rawQuery("SELECT * FROM aniversary", null);
		// The new _id is taken from the last row of a full-table SELECT made right after the
		// insert.
		cur.moveToLast();
		o.nId = cur.getInt(0);
		cur.close();
		
		db.close();
	}
	
	/**
	 * Variant for the caller's open database, used during anniversary generation inside a
	 * transaction; it does not close db. Formatting and _id pickup are the same as the single-call
	 * version.
	 */
	public synchronized void addAniversary(SQLiteDatabase db, aniversaryData o) {
		ContentValues val = new ContentValues();
		val.put("name", o.sName);
		//날짜를 "2010.06.05" 형식으로 저장한다
		String month = ( o.dDate.get( Calendar.MONTH ) + 1 ) + "" ;
		
		if(  o.dDate.get( Calendar.MONTH ) + 1 < 10  ) 
			month =  0 +  month;
			
		String date = o.dDate.get( Calendar.DATE ) + "";
		
		if(  o.dDate.get( Calendar.DATE ) < 10  ) 
			date = 0 + date;
		
		o.sDate = o.dDate.get( Calendar.YEAR ) + "." +month + "." + date ;
		
		val.put("date", o.sDate);
		val.put("babyId", o.nBabyId);
		val.put("type", o.nRepeatType);
		
		db.insert("aniversary", null, val);
		//여기서 dbId를 따온다.
		Cursor cur = db.rawQuery("SELECT * FROM aniversary", null);
		cur.moveToLast();
		o.nId = cur.getInt(0);
		cur.close();
	}
	
	/**
	 * Finds a yearly (type 0) anniversary of child nId whose stored date ends with strDate and
	 * whose starting year is not after the year of todayCalend; the first such row wins, and null
	 * means none.
	 */
	public synchronized aniversaryData getAniversary2Year(String strDate, Calendar todayCalend, int nId) {
		SQLiteDatabase db = getReadableDatabase();
		String strSQL = "SELECT * FROM aniversary WHERE babyId = '" + nId + "' AND date LIKE ? AND type = '0'";
		// The leading % makes strDate a suffix match, so ".06.05" matches June 5 of any stored
		// year.
		Cursor cur = db.rawQuery(strSQL, new String[] { "%" + strDate });
		aniversaryData result = null;
		while (cur.moveToNext()) {
			aniversaryData temp = new aniversaryData();
			temp.nId = cur.getInt(0);
			temp.sName = cur.getString(1);
			temp.sDate = cur.getString(2);
			temp.nBabyId = cur.getInt(3);
			temp.nRepeatType = cur.getInt(4);
			//저장된 양식으로 찾는다.
			char[] array = new char[temp.sDate.length()];
			int nYear = 0;
			
			// The year is the text before the first '.', so "2010.06.05" gives 2010.
			for (int i = 0; i < array.length; i++) {
				char c0 = temp.sDate.charAt(i);
				array[i] = c0;
				if (c0 == '.') {// 점을 찾는 숫자가 년도인식.
					nYear = Integer.parseInt(String.valueOf(array, 0, i));
					break;
				}
			}
			
			int nNowYear = todayCalend.get( Calendar.YEAR );
			// A row stored for a later year than today is skipped, since a yearly repeat hasn't
			// started yet.
			if(nNowYear >= nYear){
				result = temp;
				break;
			}
		}
		cur.close();
		db.close();
		return result;
	}
	
	/**
	 * Finds a monthly (type 1) anniversary of child nId whose stored date ends with strDate and
	 * which has started by the month of todayCalend. Each row replaces result: a rejected row
	 * leaves it null, and a row from an earlier year ends the scan at once.
	 */
	public synchronized aniversaryData getAniversary2Month(String strDate, Calendar todayCalend, int nId) {
		SQLiteDatabase db = getReadableDatabase();
		String strSQL = "SELECT * FROM aniversary WHERE babyId = '" + nId + "' AND date LIKE ? AND type = '1'";
		Cursor cur = db.rawQuery(strSQL, new String[] { "%" + strDate });
		aniversaryData result = null;
		while (cur.moveToNext()) {
			result = new aniversaryData();
			result.nId = cur.getInt(0);
			result.sName = cur.getString(1);
			result.sDate = cur.getString(2);
			result.nBabyId = cur.getInt(3);
			result.nRepeatType = cur.getInt(4);
			//저장된 양식으로 찾는다.
			char[] array = new char[result.sDate.length()];
			int nYear = 0;
			int nMonth = 0;
			
			//년도.!
			int length = array.length;
			int nDot;
			for (nDot = 0; nDot < length; nDot++) {
				char c0 = result.sDate.charAt(nDot);
				array[nDot] = c0;
				if (c0 == '.') {// 점을 찾는 숫자가 년도인식.
					nYear = Integer.parseInt(String.valueOf(array, 0, nDot));
					break;
				}
			}
			
			//달.
			int nFind = nDot + 1;
			if( (nFind < length) ){
				for (int i = nFind; i < length; i++) {
					char c0 = result.sDate.charAt(i);
					array[i] = c0;
					if (c0 == '.') {
						// The month length is the character count between the two dots: for
						// "2023.06.15" nDot is 4, nFind 5, i 7, so 7 - 1 - 4 = 2 characters, "06",
						// which becomes 5 after the decrement, June in zero-based form.
						nMonth = Integer.parseInt(String.valueOf(array, nFind, i-1-nDot));
						nMonth--;
						break;
					}
				}
			}else{
				continue;
			}
			
			// Later-year rows are rejected, earlier-year rows are accepted by breaking out, and
			// same-year rows pass only when their start month is not after todayCalend's month.
			int nCurYear = todayCalend.get(Calendar.YEAR);
			if(nCurYear < nYear) {//이년은 아닙니다.
				result = null;
				continue;
			}
			if(nCurYear != nYear) break;
			if(todayCalend.get(Calendar.MONTH) < nMonth) {//이달은 아닙니다.
				result = null;
				continue;
			}
		}
		cur.close();
		db.close();
		return result;
	}
	
	/**
	 * Returns the stored date of anniversary id. When no row matches, the Calendar still holds the
	 * current date and time; when one matches, the time of day stays from now.
	 */
	public synchronized Calendar getAniversary2Date(int id) {
		Calendar cal = Calendar.getInstance();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM aniversary WHERE _id = '" + id + "'", null);
		while (cur.moveToNext()) {
			setDateFromDB2(cur.getString(2), cal);
		}
		cur.close();
		db.close();
		return cal;
	}
	
	/**
	 * Builds the display list for one child. For a pregnancy it makes 40 weekly entries in memory
	 * from the due date; otherwise it reads the child's stored rows, moves repeating ones to their
	 * next occurrence, labels each with a weekday and D-day text and sorts by sSortDate.
	 */
	public synchronized ArrayList<aniversaryData> getAniversary(MyBabyData babyData) {
		//유저가 지난 기념일을 표시를 보여줄지 말지를 결정하게 해준다.
		int nConfig = getFlagData(FLAG_PASS_ANIVER_ON, 0);
		ArrayList<aniversaryData> result = new ArrayList<aniversaryData>();
		boolean bPregnancy = PR.isFuture(babyData.dBirthDate);
		// A due date in the future or an isPregnancy of 1 selects the weekly pregnancy list; no
		// database rows are read on that path.
		if(bPregnancy == true || babyData.isPregnancy == 1) {
			Calendar c1 = Calendar.getInstance();
			c1.set( babyData.dBirthDate.get( Calendar.YEAR ), babyData.dBirthDate.get( Calendar.MONTH ), babyData.dBirthDate.get( Calendar.DATE ) );
			// The weeks count from 280 days before the due date, so the last entry, 40 * 7 = 280
			// days on, falls on the due date itself and takes the due-date name.
			c1.add( Calendar.DATE, -280 ); 
			int nStartDay = 7;
    		aniversaryData futureData = null;
			aniversaryData passedData = null;
			// Of the weeks already passed only the most recent is kept in passedData and added
			// just before the first current or future week; if every week has passed, only week 40
			// is added.
			for(int i=1; i<41; i++) {
				futureData = getAniversaryFutureData(c1, nStartDay, babyData.nChildId);
				futureData.sDate = FileDateUtil.getModifiedDate( futureData.dDate.getTimeInMillis() );
				
				// DAY_OF_WEEK runs 1 for Sunday to 7 for Saturday, hence index nWeek - 1 into the
				// weekday labels. Languages without a branch get the English labels.
				if(languages.equals(KOREAN)){	
					String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};
					int nWeek = futureData.dDate.get( Calendar.DAY_OF_WEEK );
					String fuckingWeek = week[nWeek-1];
					futureData.sDate += fuckingWeek;
				}else if(languages.equals("ja")){
					String[] week = {"(日)", "(月)", "(火)", "(水)", "(木)", "(\uf90a)", "(土)"};
					int nWeek = futureData.dDate.get( Calendar.DAY_OF_WEEK );
					String fuckingWeek = week[nWeek-1];
					futureData.sDate += fuckingWeek;
				
				}else if(languages.equals("zh") || languages.equals("zh-rTW")){
					String[] week = {"(日)", "(一)", "(二)", "(三)", "(四)", "(五)", "(\uf9d1)"};
					int nWeek = futureData.dDate.get( Calendar.DAY_OF_WEEK );
					String fuckingWeek = week[nWeek-1];
					futureData.sDate += fuckingWeek;
				}else if(languages.equals("de")){
					String[] week = {"(So)", "(Mo)", "(Di)", "(Mi)", "(Do)", "(Fr)", "(Sa)"};					
					int nWeek = futureData.dDate.get( Calendar.DAY_OF_WEEK );
					String fuckingWeek = week[nWeek-1];
					futureData.sDate += fuckingWeek;
				}else{//미국영어.
					String[] week = {" SUN", " MON", " TUE", " WED", " THU", " FRI", " SAT"};					
					int nWeek = futureData.dDate.get( Calendar.DAY_OF_WEEK );
					String fuckingWeek = week[nWeek-1];
					futureData.sDate += fuckingWeek;
				}
								
				// The branches below read the sign of datediff: positive takes the passed text and
				// nType 0, zero the D-day text and nType 1, negative the remaining text and nType
				// 2.
				int datediff = PRDay.passedDay( mContext, futureData.dDate, 2 );
				if(datediff > 0) {
					futureData.sDDay = PR.getPassedText( datediff );
					futureData.nType = 0;
					//지난 주차는 마지막 하나만 남긴다.
					if(i==40) result.add(futureData);
					else passedData = futureData;
				} else if(datediff == 0) {
					if(languages.equals(KOREAN)){	
						futureData.sDDay = "디데이";
					}else if(languages.equals("ja")){
						futureData.sDDay = "D-デイ";
					}else{
						futureData.sDDay = mContext.getString( R.string.d_days );
					}
					futureData.nType = 1;
					if(passedData != null) {
						result.add(passedData);
						passedData = null;
					}
					result.add(futureData);
				} else {
					futureData.sDDay = PR.getRemainText( datediff );
					futureData.nType = 2;
					if(passedData != null) {
						result.add(passedData);
						passedData = null;
					}
					result.add(futureData);
				}
				nStartDay += 7;
			}
			
			return result;
			
		} else {
			SQLiteDatabase db = getReadableDatabase();
			// Only this child's rows are read. The date ASC order is on the stored text, and it
			// decides which passed row ends up in latest.
			Cursor cur = db.rawQuery("SELECT * FROM aniversary WHERE babyId = " + babyData.nChildId + " ORDER BY date ASC", null);
			aniversaryData latest = null;
				while (cur.moveToNext()) {
					aniversaryData data = new aniversaryData();
					data.nId = cur.getInt(0);
					data.sName = cur.getString(1);
					data.sDate = cur.getString(2);
					data.nBabyId = babyData.nChildId;
					data.nRepeatType = cur.getInt(4);
					// sSortDate starts as the stored "YYYY.MM.DD" text; setDateFromDBToBigToday
					// replaces it for repeating rows and leaves it for fixed ones.
					data.sSortDate = data.sDate;
					// Fills dDate with the row's date, moved to its next occurrence for yearly and
					// monthly types, and returns the display text; data.sDate then gets a weekday
					// label.
					data.sDate = setDateFromDBToBigToday(data, data.sDate, data.dDate, data.nRepeatType);
	
					if(languages.equals(KOREAN)){
						String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};
						int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
						String fuckingWeek = week[nWeek-1];
						data.sDate += fuckingWeek;
					}else if(languages.equals("ja")){
						String[] week = {"(日)", "(月)", "(火)", "(水)", "(木)", "(\uf90a)", "(土)"};
						int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
						String fuckingWeek = week[nWeek-1];
						data.sDate += fuckingWeek;
						
					}else if(languages.equals("zh") || languages.equals("zh-rTW")){
						String[] week = {"(日)", "(一)", "(二)", "(三)", "(四)", "(五)", "(\uf9d1)"};
						int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
						String fuckingWeek = week[nWeek-1];
						data.sDate += fuckingWeek;
					}else if(languages.equals("de")){
						String[] week = {"(So)", "(Mo)", "(Di)", "(Mi)", "(Do)", "(Fr)", "(Sa)"};					
						int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
						String fuckingWeek = week[nWeek-1];
						data.sDate += fuckingWeek;
					}else{
						String[] week = {"(Sun)", "(Mon)", "(Tue)", "(Wed)", "(Thu)", "(Fri)", "(Sat)"};					
						int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
						String fuckingWeek = week[nWeek-1];
						data.sDate += fuckingWeek;
					}
									
					int datediff = PRDay.passedDay( mContext, data.dDate, 2 );
					if(datediff > 0) {
						data.sDDay = PR.getPassedText( datediff );
						data.nType = 0;

						latest = data;
						// With FLAG_PASS_ANIVER_ON at 1 every passed row is shown; otherwise each
						// passed row only replaces latest, and just that one is added after the
						// loop.
						if(nConfig == 1) result.add( data );
					} else if(datediff == 0) {
						if(languages.equals(KOREAN)){	
							data.sDDay = "디데이";
						}else if(languages.equals("ja")){
							data.sDDay = "D-デイ";
						}else{
							data.sDDay = mContext.getString( R.string.d_days );
						}
						data.nType = 1;
						result.add( data );
					} else {
						data.sDDay = PR.getRemainText( datediff );
						data.nType = 2;
						result.add( data );
					}
				}
				cur.close();
				db.close();
				
				// At 0 only the last passed row met in stored-date order is added, so one past
				// event stays visible; with no passed rows nothing is added.
				if(nConfig == 0) {
					if(latest != null)result.add( latest );
				}
				// The final order comes from sSortDate, so the mix of passed, current and upcoming
				// rows ends up in date order whatever order they were added in.
				Collections.sort(result, new AscendingAlarmTimeObj());
		}
		return result;
	}
	
	/**
	 * Rewrites name, date, child and type of the row with _id o.nId, formatting the date as
	 * "YYYY.MM.DD" the same way addAniversary does and writing it back to o.sDate.
	 */
	public synchronized void modifyAniversary(aniversaryData o) {
		SQLiteDatabase db = getReadableDatabase();

		ContentValues val = new ContentValues();
		val.put("name", o.sName);
		//날짜를 "2010.06.05" 형식으로 저장한다
		String month = ( o.dDate.get( Calendar.MONTH ) + 1 ) + "" ;
		
		if(  o.dDate.get( Calendar.MONTH ) + 1 < 10  ) 
			month =  0 +  month;
			
		String date = o.dDate.get( Calendar.DATE ) + "";
		
		if(  o.dDate.get( Calendar.DATE ) < 10  ) 
			date = 0 + date;
		
		o.sDate = o.dDate.get( Calendar.YEAR ) + "." +month + "." + date ;
		
		val.put("date", o.sDate);
		val.put("babyId", o.nBabyId);
		val.put("type", o.nRepeatType);
		
		db.update("aniversary", val, "_id ="+o.nId, null);
		db.close();
	}
	
	/**
	 * Deletes one anniversary by its _id; the other rows of the same child stay.
	 */
	public synchronized void deleteAniversary(aniversaryData o)
	{
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM aniversary WHERE _id='" + o.nId + "';");
		db.close();
	}
	
	/**
	 * Finds the first anniversary of any child whose stored date equals strDate exactly, for
	 * example "2010.06.05"; type is not read, and null means none.
	 */
	public synchronized aniversaryData getAniversary(String strDate) {
		SQLiteDatabase db = getReadableDatabase();
		String strSQL = "SELECT * FROM aniversary WHERE date = ?";
		Cursor cur = db.rawQuery(strSQL, new String[] { strDate });
		aniversaryData result = null;
		if (cur.moveToNext()) {
			result = new aniversaryData();
			result.nId = cur.getInt(0);
			result.sName = cur.getString(1);
			result.sDate = cur.getString(2);
			result.nBabyId = cur.getInt(3);
		}
		cur.close();
		db.close();
		return result;
	}
	
	/**
	 * Same exact-date lookup limited to child nId.
	 */
	public synchronized aniversaryData getAniversary(String strDate, int nId)
	{
		SQLiteDatabase db = getReadableDatabase();
		String strSQL = "SELECT * FROM aniversary WHERE babyId = '" + nId + "' AND date = ?";
		Cursor cur = db.rawQuery(strSQL, new String[] { strDate });
		aniversaryData result = null;
		if (cur.moveToNext()) {
			result = new aniversaryData();
			result.nId = cur.getInt(0);
			result.sName = cur.getString(1);
			result.sDate = cur.getString(2);
			result.nBabyId = cur.getInt(3);
		}
		cur.close();
		db.close();
		return result;
	}
	
	/**
	 * Builds one Japanese milestone for a birth date, picked by a code: 17, 31/32, 100, 16, 33,
	 * 531, 532, 13, 20 and 777 each have their own date rule, 0 is the birth date, and any other
	 * code is that many days counting the birth day as day 1. nSex 0 picks the boy dates, any
	 * other value the girl dates.
	 */
	public synchronized aniversaryData getAniversaryDataJapan(Calendar cal, int nRepeatType, int nChildId, int nSex) {
		aniversaryData temp = new aniversaryData();
		temp.nType = nRepeatType;
		temp.nBabyId = nChildId;
		//Birth Name.
		if(nRepeatType == 0) {
			int resId = R.string.birth_day;
			temp.sName = mContext.getString( resId );
			// dDate is the caller's Calendar object itself, so later changes to either are seen by
			// both.
			temp.dDate = cal;
		}
		else if(nRepeatType == 17){//おななのか..
			temp.sName = "お七夜";
			Calendar dDateCal = Calendar.getInstance();
			// Six days after birth, the seventh day counting the birth day: born 1 March, the date
			// is 7 March.
			dDateCal.setTimeInMillis(cal.getTimeInMillis() +  (86400000L * 6));
			temp.dDate = dDateCal;
		}
		else if(nRepeatType == 31 || nRepeatType == 32) {
			temp.sName = "お宮参り";
			Calendar dDateCal = Calendar.getInstance();
			// nRepeatType - 1 days later: 30 days for code 31 and 31 days for code 32;
			// initAniversary passes 31 for nSex 0 and 32 otherwise.
			dDateCal.setTimeInMillis(cal.getTimeInMillis() +  (86400000L * (nRepeatType-1)));
			temp.dDate = dDateCal;
		}
		else if(nRepeatType == 100) {
			temp.sName = "お食い初め";
			Calendar dDateCal = Calendar.getInstance();
			// Code 100 gives birth plus 99 days, the hundredth day counting the birth day.
			dDateCal.setTimeInMillis(cal.getTimeInMillis() +  (86400000L * (nRepeatType-1)));
			temp.dDate = dDateCal;
		}else if(nRepeatType == 16) {
			temp.sName = "ハーフバースデイ";
			Calendar dDateCal = Calendar.getInstance();
			dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
			// Six calendar months after the birth date at midnight; Calendar.add clamps the day,
			// so 31 August gives 28 or 29 February.
			dDateCal.add(Calendar.MONTH, 6);
			
			temp.dDate = dDateCal;
		}else if(nRepeatType == 33) {
			
			
			temp.sName = "初節句";
			if(nSex == 0){
				//남아.
				Calendar dDateCal = Calendar.getInstance();
				dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
				int nMonth = dDateCal.get(Calendar.MONTH);
				// For boys the date is 5 May (MONTH 4): born before 5 April it is the same year,
				// from 5 April on the next year. Born 20 January 2023 gives 5 May 2023; born 10
				// April 2023 gives 5 May 2024.
				if(nMonth >= 3 && (nMonth != 3 || dDateCal.get(Calendar.DATE) > 4)){
					dDateCal.add(Calendar.YEAR , 1);
				}
				dDateCal.set(Calendar.MONTH, 4);
				dDateCal.set(Calendar.DATE , 5);
				temp.dDate = dDateCal;
			}else{
				Calendar dDateCal = Calendar.getInstance();
				dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
				
				int nMonth = dDateCal.get(Calendar.MONTH);
				// For girls the date is 3 March (MONTH 2): born before 3 February it is the same
				// year, otherwise the next. Born 15 January 2023 gives 3 March 2023; born 10
				// February 2023 gives 3 March 2024.
				if(nMonth >= 1 && (nMonth != 1 || dDateCal.get(Calendar.DATE) > 2)){
					dDateCal.add(Calendar.YEAR , 1);
				}
				dDateCal.set(Calendar.MONTH, 2);
				dDateCal.set(Calendar.DATE , 3);
				temp.dDate = dDateCal;
			}
			
		}
		
		else if(nRepeatType == 531) {
			temp.sName = "七五三（3歳）";
			Calendar dDateCal = Calendar.getInstance();
			dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
			// The date is 15 November, three years after the birth year, or four when both month
			// index is 10 or more and the day is 15 or more. Born 2 March 2020 gives 15 November
			// 2023; born 20 November 2020 gives 15 November 2024.
			int nMonth = dDateCal.get(Calendar.MONTH);
			
			//11월15일을 기준으로 삼습니다.
			if(nMonth >= 10 && dDateCal.get(Calendar.DATE) >= 15){
				dDateCal.add(Calendar.YEAR , 4);
				dDateCal.set(Calendar.MONTH, 10);
				dDateCal.set(Calendar.DATE , 15);
			}else{
				dDateCal.add(Calendar.YEAR , 3);
				dDateCal.set(Calendar.MONTH, 10);
				dDateCal.set(Calendar.DATE , 15);
			}
			
			
			temp.dDate = dDateCal;
		}else if(nRepeatType == 13) {
			temp.sName = "十三参り";
			Calendar dDateCal = Calendar.getInstance();
			dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
			// 13 April (MONTH 3) of the year twelve years after the birth year, whatever the birth
			// month.
			dDateCal.add(Calendar.YEAR, 12);
			dDateCal.set(Calendar.MONTH, 3);
			dDateCal.set(Calendar.DATE , 13);
			temp.dDate = dDateCal;
		}
		
		else if(nRepeatType == 20) {
			temp.sName = "成人式";
			Calendar dDateCal = Calendar.getInstance();
			dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
			// Born from April on with a day above 1, the event is 21 years on, otherwise 20; the
			// month is set to January and the day is worked out from Jan 1's weekday below.
			if(dDateCal.get(Calendar.MONTH) >= 3 && dDateCal.get(Calendar.DATE) > 1){
				dDateCal.add(Calendar.YEAR, 21);
				dDateCal.set(Calendar.MONTH, 0);
				Calendar checkCal = Calendar.getInstance();
				checkCal.set(dDateCal.get(Calendar.YEAR) , dDateCal.get(Calendar.MONTH) , 1);
				int nDay = checkCal.get(Calendar.DAY_OF_WEEK);//1월 둘째 월요일로 맞춘다.
				// With a week that starts on Sunday this lands on the second Monday of January: if
				// Jan 1 falls on a Tuesday, week 1's Monday is in December and week 3's Monday is
				// 14 January.
				if(nDay == Calendar.SUNDAY || nDay == Calendar.MONDAY){
					dDateCal.set(Calendar.WEEK_OF_MONTH, 2);
				}else{
					dDateCal.set(Calendar.WEEK_OF_MONTH, 3);
				}
				dDateCal.set(Calendar.DAY_OF_WEEK , Calendar.MONDAY);
			}else{
				dDateCal.add(Calendar.YEAR , 20);
				dDateCal.set(Calendar.MONTH, 0);
				Calendar checkCal = Calendar.getInstance();
				checkCal.set(dDateCal.get(Calendar.YEAR) , dDateCal.get(Calendar.MONTH) , 1);
				int nDay = checkCal.get(Calendar.DAY_OF_WEEK);//1월 둘째 월요일로 맞춘다.
				if(nDay == Calendar.SUNDAY || nDay == Calendar.MONDAY){
					dDateCal.set(Calendar.WEEK_OF_MONTH, 2);
				}else{
					dDateCal.set(Calendar.WEEK_OF_MONTH, 3);
				}
				dDateCal.set(Calendar.DAY_OF_WEEK , Calendar.MONDAY);
			}
			
			
			temp.dDate = dDateCal;
		}else if(nRepeatType == 777) {
			//小学校入学
			temp.sName = "小学校入学";
			Calendar dDateCal = Calendar.getInstance();
			dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
			// 1 April of the year six years after the birth year, or seven under the same month
			// and day test as the ceremony above.
			if(dDateCal.get(Calendar.MONTH) >= 3 && dDateCal.get(Calendar.DATE) > 1){
				dDateCal.add(Calendar.YEAR, 7);
				dDateCal.set(Calendar.MONTH, 3);
				dDateCal.set(Calendar.DATE, 1);
			}else{
				dDateCal.add(Calendar.YEAR, 6);
				dDateCal.set(Calendar.MONTH, 3);
				dDateCal.set(Calendar.DATE, 1);
			}
			
			
			temp.dDate = dDateCal;
		}else if(nRepeatType == 532){
			
			// nSex 0 gets the age-5 date, five or six years on; other values get the age-7 date,
			// seven or eight years on; both use 15 November and the same cut-off as code 531.
			if(nSex == 0){
				temp.sName = "七五三（5歳）";
				Calendar dDateCal = Calendar.getInstance();
				dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
				int nMonth = dDateCal.get(Calendar.MONTH);
				
				//11월15일을 기준으로 삼습니다.
				if(nMonth >= 10 && dDateCal.get(Calendar.DATE) >= 15){
					dDateCal.add(Calendar.YEAR , 6);
					dDateCal.set(Calendar.MONTH, 10);
					dDateCal.set(Calendar.DATE , 15);
				}else{
					dDateCal.add(Calendar.YEAR , 5);
					dDateCal.set(Calendar.MONTH, 10);
					dDateCal.set(Calendar.DATE , 15);
				}
				
				
				temp.dDate = dDateCal;
			}else{
				temp.sName = "七五三（7歳）";
				Calendar dDateCal = Calendar.getInstance();
				dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
				int nMonth = dDateCal.get(Calendar.MONTH);
				
				//11월15일을 기준으로 삼습니다.
				if(nMonth >= 10 && dDateCal.get(Calendar.DATE) >= 15){
					dDateCal.add(Calendar.YEAR , 8);
					dDateCal.set(Calendar.MONTH, 10);
					dDateCal.set(Calendar.DATE , 15);
				}else{
					dDateCal.add(Calendar.YEAR , 7);
					dDateCal.set(Calendar.MONTH, 10);
					dDateCal.set(Calendar.DATE , 15);
				}
				
				
				temp.dDate = dDateCal;
			}
			
		}
		else {//이외에는 하루단위로 기념일을 추가해줍니다.
			Calendar dDateCal = Calendar.getInstance();
			// Fallback day count: code n gives birth plus n - 1 days in milliseconds.
			dDateCal.setTimeInMillis(cal.getTimeInMillis() +  (86400000L * (nRepeatType-1)));
			temp.dDate = dDateCal;
		}
		return temp;
	}
	
	/**
	 * Builds one pregnancy week entry at cal plus nRepeatType days, with no minus one.
	 * getAniversary passes cal as the due date less 280 days, so code 7 is due date less 273 days
	 * and is named week 1.
	 */
	public synchronized aniversaryData getAniversaryFutureData(Calendar cal, int nRepeatType, int nChildId) {
		aniversaryData temp = new aniversaryData();
		temp.nType = nRepeatType;
		temp.nBabyId = nChildId;
		//Birth Name.
		if(nRepeatType == 280) {
			int resId = R.string.chulsan_date;
			temp.sName = mContext.getString( resId );
		}
		else {//주차 이름.
			// The week number is nRepeatType / 7, so 14 gives week 2; code 280 instead takes the
			// due-date string.
			int nWeek = nRepeatType/7;
			temp.sName = nWeek + PR.getWeekString(mContext, nWeek);
		}
		
		Calendar dDateCal = Calendar.getInstance();
		dDateCal.setTimeInMillis(cal.getTimeInMillis() +  (86400000L * (nRepeatType)));
		temp.dDate = dDateCal;
		
		return temp;
	}
	
	/**
	 * Builds a day-count milestone from the birth date. Code 0 is the birth date itself (the
	 * caller's Calendar, not a copy); code n is n - 1 days later, or n days later when nZeroDay is
	 * 1. Born 1 January of a non-leap year, code 100 gives 10 April, or 11 April with nZeroDay 1.
	 */
	public synchronized aniversaryData getAniversaryData(Calendar cal, int nRepeatType, int nChildId, int nZeroDay) {
		aniversaryData temp = new aniversaryData();
		temp.nType = nRepeatType;
		temp.nBabyId = nChildId;
		//Birth Name.
		if(nRepeatType == 0) {
			int resId = R.string.birth_day;
			temp.sName = mContext.getString( resId );
			temp.dDate = cal;
		}
		else {
			// The name uses the code before any shift, so it reads 100 days even when nZeroDay
			// moves the date.
			temp.sName = nRepeatType + PR.getDayString(mContext, nRepeatType);
			//nZeroDay가 1이면 하루 뒤의 날짜로 계산한다.
			if(nZeroDay == 1) nRepeatType++;
			
			Calendar dDateCal = Calendar.getInstance();
			dDateCal.setTimeInMillis(cal.getTimeInMillis() +  (86400000L * (nRepeatType-1)));
			temp.dDate = dDateCal;
		}
		return temp;
	}
	
	/**
	 * Returns a Korean name for the nth birthday: spelled words for 11 to 20 and for each multiple
	 * of ten up to 100, and for any other number the digits followed by 돌.
	 */
	public synchronized String getKoreanBirthString(int nYear){
		if(nYear == 11){
			return "열한돌";
		}else if(nYear == 12){
			return "열두돌";
		}else if(nYear == 13){
			return "열세돌";
		}else if(nYear == 14){
			return "열네돌";
		}else if(nYear == 15){
			return "열다섯돌";
		}else if(nYear == 16){
			return "열여섯돌";
		}else if(nYear == 17){
			return "열일곱돌";
		}else if(nYear == 18){
			return "열여덟돌";
		}else if(nYear == 19){
			return "열아홉돌";
		}else if(nYear == 20){
			return "스무돌";
		}else if(nYear == 30){
			return "삼십돌";
		}else if(nYear == 40){
			return "사십돌";
		}else if(nYear == 50){
			return "오십돌";
		}else if(nYear == 60){
			return "육십돌";
		}else if(nYear == 70){
			return "칠십돌";
		}else if(nYear == 80){
			return "팔십돌";
		}else if(nYear == 90){
			return "구십돌";
		}else if(nYear == 100){
			return "백돌♡";
		}else{
			return nYear+"돌";
		}
	}
	
	/**
	 * Builds the nth birthday at midnight, 12 * n months after the birth date. Calendar.add clamps
	 * the day, so a 29 February 2020 birth gives 28 February 2021 for n = 1.
	 */
	public synchronized aniversaryData getAniversaryDataByYear(Calendar cal, int nRepeatType, int nChildId) {
		aniversaryData temp = new aniversaryData();
		
		// nType is offset by 100000 so a year entry never shares a number with a day-count entry.
		temp.nType = 100000 + nRepeatType;
		temp.nBabyId = nChildId;
		//Birth Name.
		if(nRepeatType == 1) {
			int resId = R.string.one_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 2){
			int resId = R.string.two_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 3){
			int resId = R.string.three_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 4){
			int resId = R.string.four_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 5){
			int resId = R.string.five_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 6){
			int resId = R.string.six_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 7){
			int resId = R.string.seven_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 8){
			int resId = R.string.eight_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 9){
			int resId = R.string.nine_year;
			temp.sName = mContext.getString( resId );
		}else if(nRepeatType == 10){
			int resId = R.string.ten_year;
			temp.sName = mContext.getString( resId );
		}else{
			if(languages.equals("ja") ){
				temp.sName = nRepeatType + "歳の誕生日";
			}else if(languages.equals(KOREAN)){
				temp.sName = getKoreanBirthString(nRepeatType);
			}else if(languages.equals("zh") || languages.equals("zh-rTW")){
				temp.sName = nRepeatType + "周歲";
			}else if(languages.equals("de")){
				temp.sName = nRepeatType + " Geburtstag";
			}else if(languages.equals("es")){
				temp.sName = nRepeatType + " años";
			}else if(languages.equals("fr")){
				temp.sName = nRepeatType + " anniversaire";
			}else if(languages.equals("it")){
				temp.sName = nRepeatType + " compleanno";
			}else{
				temp.sName = nRepeatType + " Birthday";
			}
		}
		Calendar dDateCal = Calendar.getInstance();
		dDateCal.set(cal.get(Calendar.YEAR) , cal.get(Calendar.MONTH) , cal.get(Calendar.DATE), 0, 0, 0);
		dDateCal.add(Calendar.MONTH, (12*nRepeatType) );
		
		temp.dDate = dDateCal;
		return temp;
	}
	
	/**
	 * Inserts 25 day milestones from 6000 to 30000 days in steps of 1000 and 90 birthdays from 11
	 * to 100, through the caller's database and transaction.
	 */
	public synchronized void initAniversaryUpdateDB(SQLiteDatabase db, Calendar cal, int nChildId, int nSex, int nZeroDay) {		
		int nDayCnt = 6000;
		for(int i = 0; i < 25; i++) {
			addAniversary(db, getAniversaryData( cal, nDayCnt, nChildId, nZeroDay ));
			nDayCnt += 1000;
		}
		
		int nYearCnt = 11;
		for(int i = 0; i < 90; i++) {
			addAniversary(db, getAniversaryDataByYear( cal, nYearCnt, nChildId ));
			nYearCnt++;
		}
	}
	
	/**
	 * Generates the full anniversary set for a new or changed birth date through the caller's open
	 * database. In Japanese it adds the birth date, ten Japanese milestones and days 1000 and
	 * 2000; otherwise the birth date, days 10, 30, 50 and 100 to 2000 in steps of 100. Both paths
	 * then add 3000, 4000 and 5000 days and years 1 to 100.
	 */
	public synchronized void initAniversary(SQLiteDatabase db, Calendar cal, int nChildId, int nSex, int nZeroDay) {
		// With "ja" that is 13 rows before the shared part, 141 in all; other languages give 24
		// before it and 152 in all.
		if(languages.equals("ja") ){
			addAniversary(db, getAniversaryData(cal, 0, nChildId, nZeroDay));
			
			//お七夜
			addAniversary(db, getAniversaryDataJapan(cal, 17, nChildId, nSex));
			//お宮参り
			if(nSex == 0)//남아.
				addAniversary(db, getAniversaryDataJapan(cal, 31, nChildId, nSex));
			else//여아.
				addAniversary(db, getAniversaryDataJapan(cal, 32, nChildId, nSex));
			//お食い初め.
			addAniversary(db, getAniversaryDataJapan(cal, 100, nChildId, nSex));
			//ハーフバースデイ.
			addAniversary(db, getAniversaryDataJapan(cal, 16, nChildId, nSex));
			//初節句
			addAniversary(db, getAniversaryDataJapan(cal, 33, nChildId, nSex));
			//七五三(3)
			addAniversary(db, getAniversaryDataJapan(cal, 531, nChildId, nSex));
			//七五三(5/7)
			addAniversary(db, getAniversaryDataJapan(cal, 532, nChildId, nSex));
			
			//十三参り.
			addAniversary(db, getAniversaryDataJapan(cal, 13, nChildId, nSex));
			
			//성인식.
			addAniversary(db, getAniversaryDataJapan(cal, 20, nChildId, nSex));
			//小学校入学.
			addAniversary(db, getAniversaryDataJapan(cal, 777, nChildId, nSex));
			
			addAniversary(db, getAniversaryData(cal, 1000, nChildId, nZeroDay));
			addAniversary(db, getAniversaryData(cal, 2000, nChildId, nZeroDay));
		}else{
			// 0, 10, 30 and 50 first, then the loop adds 100, 200 and so on through 2000, twenty
			// rows.
			addAniversary(db, getAniversaryData(cal, 0, nChildId, nZeroDay));
			addAniversary(db, getAniversaryData(cal, 10, nChildId, nZeroDay));
			addAniversary(db, getAniversaryData(cal, 30, nChildId, nZeroDay));
			addAniversary(db, getAniversaryData(cal, 50, nChildId, nZeroDay));
			int nDayCnt = 100;
			for(int i = 0; i < 20; i++) {
				addAniversary(db, getAniversaryData( cal, nDayCnt, nChildId, nZeroDay ));
				nDayCnt += 100;
			}
		}
		addAniversary(db, getAniversaryData(cal, 3000, nChildId, nZeroDay));
		addAniversary(db, getAniversaryData(cal, 4000, nChildId, nZeroDay));
		addAniversary(db, getAniversaryData(cal, 5000, nChildId, nZeroDay));
		
		languages.equals(KOREAN);
		
		// Birthdays 1 to 10 use the string resources in getAniversaryDataByYear; 11 and up use the
		// language-built names.
		int nYearCnt = 1;
		for(int i = 0; i < 10; i++) {
			addAniversary(db, getAniversaryDataByYear( cal, nYearCnt, nChildId ));
			nYearCnt++;
		}
		
		// These last two loops insert the same rows as initAniversaryUpdateDB.
		int nDayCnt = 6000;
		for(int i = 0; i < 25; i++) {
			addAniversary(db, getAniversaryData( cal, nDayCnt, nChildId, nZeroDay ));
			nDayCnt += 1000;
		}
		
		nYearCnt = 11;
		for(int i = 0; i < 90; i++) {
			addAniversary(db, getAniversaryDataByYear( cal, nYearCnt, nChildId ));
			nYearCnt++;
		}
	}

	/**
	 * Loads one diary entry by _id and, when its pic path is a plain file name, decodes the image.
	 * A missing row returns an empty Diary, not null.
	 */
	public synchronized Diary getDiaryDataAll(int nId) {
		Diary data = new Diary();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE _id = " + nId, null);
		while (cur.moveToNext()) {
			data.nId = cur.getInt(0);
			data.nChildId = cur.getInt(1);
			setDateFromDB(cur.getString(2), data.dDate);
			data.sBody = cur.getString(3);
			data.sImgPath = cur.getString(4);

			if (data.sImgPath != null && data.sImgPath.length() > 3) {
				// A path that isCelebrationCard-free BabyMCCalculator.isFolderPath reports as a
				// folder path is not opened; both the path and bitmap are cleared instead. A path
				// of three characters or fewer counts as no picture.
				if(BabyMCCalculator.isFolderPath(data.sImgPath) == false){
					FileDescriptor fd = null;
					try {
						FileInputStream myFile = mContext.openFileInput(data.sImgPath);
						fd = myFile.getFD();
					} catch (IOException e) {
						e.printStackTrace();
						data.sImgPath = null;
						data.bmPicture = null;
					}
					if (fd != null) {
						data.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
					}
				}else{
					//사진 제거.
					data.sImgPath = null;
					data.bmPicture = null;
				}
			} else {
				data.sImgPath = null;
			}
		}

		if(cur != null)
			cur.close();
		db.close();
		
		return data;
	}
	
	//아이의 다이어리 데이터와 사진 제거.
	public synchronized void deleteDiaryData(int childId) {
		// Deletes all diary rows of a child and the private files named in their pic column. The
		// names are collected before the DELETE because the rows are gone afterwards; the other
		// picture columns are not read here.
		ArrayList<Diary> chacheList = new ArrayList<Diary>();
		SQLiteDatabase db = getWritableDatabase();
		db.beginTransaction();
		
		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE childId = " + childId, null);

		while (cur.moveToNext()) {
			Diary diary = new Diary();
			diary.nId = cur.getInt(0);
			diary.nChildId = cur.getInt(1);
			setDateFromDB(cur.getString(2), diary.dDate);
			diary.sBody = cur.getString(3);
			diary.sImgPath = cur.getString(4);

			chacheList.add(diary);
		}
		
		// The files are removed after the rows are deleted, while the transaction is still open.
		db.execSQL("DELETE FROM Diary WHERE childId='" + childId + "';");
		for(int j=0; j<chacheList.size(); j++) {
			Diary o = chacheList.get(j);
			if (o.sImgPath != null && o.sImgPath.length() > 3) {
				if(mContext != null)
					mContext.deleteFile(o.sImgPath);
			}
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();

		db.close();
	}
	
	/**
	 * Counts diary rows with pic0 set, not the pic column that getDiaryPicCnt counts.
	 */
	public synchronized int getDiaryPictureCnt() {
		int nCount = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE pic0 IS NOT NULL", null);
		nCount = cur.getCount();
		if (cur != null)
			cur.close();
		db.close();
		return nCount;
	}
	
	//기존에 삭제할 부분 리스트화.DB에서 삭제할 사진과 현재 사진과 비교.
	public synchronized ArrayList<String> getDeleteDiaryPic(ArrayList<String> oldList, ArrayList<String> curList) {
		// Returns the entries of oldList missing from curList, the pictures to remove. With old
		// [a, b] and current [b, c] the result is [a]; a name listed twice in oldList appears
		// twice.
		ArrayList<String> diffList = new ArrayList<String>();
		for (int i = 0; i < oldList.size(); i++) {
			String sLeft = oldList.get(i);
			if (searchPath(sLeft, curList) == false) diffList.add(sLeft);
		}
		return diffList;
	}
	
	//추가될 리스트.
	public synchronized ArrayList<String> getUploadDiaryPic(ArrayList<String> oldList, ArrayList<String> curList) {
		// The reverse difference: entries of curList missing from oldList, the pictures to upload.
		// With old [a, b] and current [b, c] the result is [c].
		ArrayList<String> diffList = new ArrayList<String>();
		for (int i = 0; i < curList.size(); i++) {
			String sLeft = curList.get(i);
			if (searchPath(sLeft, oldList) == false) diffList.add(sLeft);
		}
		return diffList;
	}
	
	//존재여부.
	public synchronized boolean searchPath(String oldFile, ArrayList<String> curList) {
		// Plain equals over the whole list; a null element in curList throws NullPointerException.
		for (int i = 0; i < curList.size(); i++) {
			String sNew = curList.get(i);
			if (sNew.equals(oldFile)) return true;
		}
		return false;
	}
	
	/**
	 * Counts diary rows of all children whose pic path is longer than three characters.
	 */
	public synchronized int getDiaryPicCnt() {
		int nCount = 0;
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Diary", null);

		while (cur.moveToNext()) {
			String sPath = cur.getString(4);
			if (sPath != null && sPath.length() > 3) {
				nCount++;
			}
		}
		
		if (cur != null)
			cur.close();
		db.close();
		
		return nCount;
	}
	
	//다이어리 존재하는 모든에 대한 그림리스트 저장. 캐쉬데이터 삭제를 위해.
	public synchronized ArrayList<String> getDiaryPicList() {
		// Collects pic paths of the diaries of every child returned by getBabyData, so diary rows
		// of a child id missing from Child are not listed. getBabyData opens and closes its own
		// handle before this one is opened.
		ArrayList<String> oldList = new ArrayList<String>();
		//전부 가져오도록 합니당.
		ArrayList<MyBabyData> babylist = getBabyData(false);
		SQLiteDatabase db = getReadableDatabase();
		
		for(int i=0; i<babylist.size(); i++) {
			MyBabyData babyData = babylist.get(i);
			Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE childId = '" + babyData.nChildId + "'", null);

			while (cur.moveToNext()) {
				String sPath = cur.getString(4);
				if (sPath != null && sPath.length() > 3) {
					oldList.add(sPath);
				}
			}
			if (cur != null)
				cur.close();
		}
		db.close();
		
		return oldList;
	}
	
	//사진 경로가 있는 다이어리의 pic 컬럼을 비운다.
	public synchronized void resetDiaryPicPath() {
		// Sets pic to an empty string on every diary row with a path longer than three characters;
		// the files themselves are not deleted. Rows are collected first and updated after the
		// cursor is closed.
		ArrayList<Diary> chacheList = new ArrayList<Diary>();
		SQLiteDatabase db = getReadableDatabase();
		
		Cursor cur = db.rawQuery("SELECT * FROM Diary", null);

		while (cur.moveToNext()) {
			Diary diary = new Diary();
			diary.nId = cur.getInt(0);
			diary.sImgPath = cur.getString(4);

			if (diary.sImgPath != null && diary.sImgPath.length() > 3) {
				chacheList.add(diary);
			}
		}
		if (cur != null)
			cur.close();
		
		for(int j=0; j<chacheList.size(); j++) {
			Diary o = chacheList.get(j);
			ContentValues Upval = new ContentValues();
			Upval.put("pic", "");
			db.update("Diary", Upval, "_id ="+o.nId, null);
		}
		db.close();
	}
	
	public synchronized ArrayList<Diary> getDiaryData( int childId ){
		ArrayList<Diary> chacheList = new ArrayList<Diary>();
		// 각각 일기를 가져오도록 변경 합니다.
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE childId = '"
				+ childId + "'" + " ORDER BY date ASC", null);

		while (cur.moveToNext()) {
			Diary diary = new Diary();
			diary.nId = cur.getInt(0);
			diary.nChildId = cur.getInt(1);
			setDateFromDB(cur.getString(2), diary.dDate);
			diary.sBody = cur.getString(3);
			diary.sImgPath = cur.getString(4);

			int nYear = diary.dDate.get(Calendar.YEAR);
			int nMonth = diary.dDate.get(Calendar.MONTH) + 1;
			int nDay = diary.dDate.get(Calendar.DATE);
			String strMonth = "" + nYear;
			if (nMonth < 10) {
				strMonth += "0";
			}
			strMonth += nMonth;
			if (nDay < 10) {
				strMonth += "0";
			}
			strMonth += nDay;
			// nDate is the date as a YYYYMMDD number: "2023/3/05" parses to 5 March 2023 and
			// becomes 20230305.
			diary.nDate = Integer.parseInt(strMonth);

			chacheList.add(diary);
		}

		// After the cursor is released the list is sorted with Collections.reverseOrder(), the
		// reverse of Diary's own compareTo; Collections.sort is stable, so the SQL order only
		// settles entries that compare equal.
		if(cur != null) cur.close();
		db.close();
		
		/*sort 해줍니다.*/
		Collections.sort(chacheList, Collections.reverseOrder());
		return chacheList;
	}
	
	/**
	 * Collects a year's diaries one month at a time from December back to January, so December
	 * entries come first; within a month the query's date DESC order holds.
	 */
	public synchronized ArrayList<Diary> getDiaryDataInYear( int childId, int year, boolean bImg ) {
		ArrayList<Diary> dataList = new ArrayList<Diary>();
		ArrayList<Diary> chacheList;
		for (int i = 12; i>0 ; i--) {
			Calendar date = Calendar.getInstance();
			// Only year and month of this Calendar are used by getDiaryData, so day 1 just keeps
			// the month valid.
			date.set(year, i-1, 1);
			chacheList = getDiaryData(childId, date, bImg);
			for(int j=0; j<chacheList.size(); j++)
				dataList.add(chacheList.get(j));
		}
		
		return dataList;
	}

	/**
	 * Appends all diaries of a child to the caller's list and then sorts the whole list, entries
	 * that were already in it included, in reverse of Diary's own ordering. Images are decoded
	 * only when bImg is true.
	 */
	public synchronized ArrayList<Diary> getDiaryDataAll(int childId, boolean bImg, ArrayList<Diary> dataList) {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE childId = '" + childId + "'" +" ORDER BY date DESC", null);
		while (cur.moveToNext()) {
			Diary data = new Diary();
			data.nId = cur.getInt(0);
			data.nChildId = cur.getInt(1);
			setDateFromDB(cur.getString(2), data.dDate);
			
			int nYear = data.dDate.get(Calendar.YEAR);
			int nMonth = data.dDate.get(Calendar.MONTH) + 1;
			int nDay = data.dDate.get(Calendar.DATE);
			String strMonth = "" + nYear;
			if (nMonth < 10) {
				strMonth += "0";
			}
			strMonth += nMonth;
			if (nDay < 10) {
				strMonth += "0";
			}
			strMonth += nDay;
			data.nDate = Integer.parseInt(strMonth);
			
			data.sBody = cur.getString(3);
			data.sImgPath = cur.getString(4);
			
			if(bImg == true) {
				if(data.sImgPath != null && data.sImgPath.length() > 3) {
					if(BabyMCCalculator.isFolderPath(data.sImgPath) == false){
						FileDescriptor fd = null;
						try {
							FileInputStream myFile = mContext.openFileInput(data.sImgPath);
							fd = myFile.getFD();
						} catch (IOException e) {
							e.printStackTrace();
							data.sImgPath = null;
							data.bmPicture = null;
						}
						if (fd != null) {
							data.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
						}
					}else{
						//사진 제거.
						data.sImgPath = null;
						data.bmPicture = null;
					}
				} else {
					data.sImgPath = null;
				}
			}
			
			dataList.add(data);
		}
		
		if(cur != null) cur.close();
		db.close();
		
		/*sort 해줍니다.*/
		Collections.sort(dataList, Collections.reverseOrder());
		
		return dataList;
	}
	
	/**
	 * Reads the next page of up to 30 diaries, newest first, appends them to dataList and returns
	 * the offset for the following call. From offset 0 with 45 rows, the first call adds 30 and
	 * returns 30, the second adds 15 and returns 45; fewer than 30 added means the end was
	 * reached.
	 */
	public synchronized int getDiaryDataPageing( int childId, boolean bImg, ArrayList<Diary> dataList, int nOffset) {
		SQLiteDatabase db = getReadableDatabase();
		//페이징 30단위.
		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE childId = '" + childId + "'" +" ORDER BY date DESC LIMIT " + nOffset + ", 30", null);
		while (cur.moveToNext()) {
			Diary data = new Diary();
			data.nId = cur.getInt(0);
			data.nChildId = cur.getInt(1);
			setDateFromDB(cur.getString(2), data.dDate);
			data.sBody = cur.getString(3);
			data.sImgPath = cur.getString(4);
			
			if(bImg == true) {
				if(data.sImgPath != null && data.sImgPath.length() > 3) {
					if(BabyMCCalculator.isFolderPath(data.sImgPath) == false){
						FileDescriptor fd = null;
						try {
							FileInputStream myFile = mContext.openFileInput(data.sImgPath);
							fd = myFile.getFD();
						} catch (IOException e) {
							e.printStackTrace();
							data.sImgPath = null;
							data.bmPicture = null;
						}
						if (fd != null) {
							data.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
						}
					}else{
						//사진 데이터 제거.
						data.sImgPath = null;
						data.bmPicture = null;
					}
				} else {
					data.sImgPath = null;
				}
			}
			
			dataList.add(data);
			nOffset++;
		}
		
		if(cur != null) cur.close();
		db.close();
		
		// The offset grows by one per row read, so returning it unchanged means this page was
		// empty.
		return nOffset;
	}

	//bImg가 true일 때만 사진을 읽는다.
	public synchronized ArrayList<Diary> getDiaryData(int childId,
			Calendar date, boolean bImg) {
		// Returns one child's diaries for the month of date, newest first. The pattern uses the
		// unpadded month as modifyDiary stores it: March 2023 becomes '%2023/3/%', which matches
		// "2023/3/05" but not "2023/11/05".
		ArrayList<Diary> dataList = new ArrayList<Diary>();
		SQLiteDatabase db = getReadableDatabase();

		int nMonth = date.get(Calendar.MONTH) + 1;
		String strMonth = date.get(Calendar.YEAR) + "/" + nMonth + "/";

		Cursor cur = db.rawQuery("SELECT * FROM Diary WHERE childId = '" + childId
						+ "'" + " AND date LIKE '%" + strMonth + "%' ORDER BY date DESC", null);
		while (cur.moveToNext()) {
			Diary data = new Diary();
			data.nId = cur.getInt(0);
			data.nChildId = cur.getInt(1);
			setDateFromDB(cur.getString(2), data.dDate);
			data.sBody = cur.getString(3);
			data.sImgPath = cur.getString(4);
			
			if(bImg == true) {
				if(data.sImgPath != null && data.sImgPath.length() > 3) {
					if(BabyMCCalculator.isFolderPath(data.sImgPath) == false){
						FileDescriptor fd = null;
						FileInputStream myFile = null;
						try {
							myFile = mContext.openFileInput(data.sImgPath);
							fd = myFile.getFD();
						} catch (IOException e) {
							e.printStackTrace();
							data.sImgPath = null;
							data.bmPicture = null;
						}
						if (fd != null) {
							data.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
						}
						if (myFile != null) {
							try { myFile.close(); } catch (IOException e) { e.printStackTrace(); }
						}
					}else{
						//그냥 null.
						data.sImgPath = null;
						data.bmPicture = null;
					}
				} else {
					data.sImgPath = null;
				}
			}
			
			dataList.add(data);
		}
		if(cur != null) cur.close();
		db.close();
		return dataList;
	}

	/**
	 * Inserts a row holding only childId to reserve a _id, which is then set in data.nId;
	 * modifyDiary fills in date, body and picture later.
	 */
	public synchronized void addDiaryEmpty(Diary data) {
		SQLiteDatabase db = getWritableDatabase();

		ContentValues val = new ContentValues();
		val.put("childId", data.nChildId);

		db.insert("Diary", null, val);
		// ID값 제대로 먹여주자.
		Cursor cur = db.rawQuery("SELECT * FROM Diary", null);
		cur.moveToLast();
		// The reserved _id is the last row of a full-table SELECT made right after the insert.
		data.nId = cur.getInt(0);//제일 마지막게 현재 추가한 dbID값을 가져옴.
		if(cur != null) cur.close();
		db.close();
	}

	/**
	 * Rewrites childId, date, body and pic of the row with _id data.nId; the other picture and
	 * movie columns are not changed. Always returns true.
	 */
	public synchronized boolean modifyDiary(Diary data) {
		SQLiteDatabase db = getReadableDatabase();

		ContentValues val = new ContentValues();
		
		String strDate = "";
		// The day is zero-padded but the month isn't: 5 March 2023 becomes "2023/3/05", the form
		// the month query and setDateFromDB both handle.
		if (data.dDate.get(Calendar.DATE) < 10) {
			strDate = data.dDate.get(Calendar.YEAR) + "/"
					+ (data.dDate.get(Calendar.MONTH) + 1) + "/" + "0"
					+ data.dDate.get(Calendar.DATE);
		} else {
			strDate = data.dDate.get(Calendar.YEAR) + "/"
					+ (data.dDate.get(Calendar.MONTH) + 1) + "/"
					+ data.dDate.get(Calendar.DATE);
		}
		
		val.put("childId", data.nChildId);
		val.put("date", strDate);
		val.put("body", data.sBody);
		val.put("pic", data.sImgPath);

		db.update("Diary", val, "_id ="+data.nId, null);

		db.close();

		return true;
	}

	/**
	 * Deletes one diary row by _id. The picture file is deleted only when a bitmap was loaded into
	 * data, so an entry read without images keeps its file.
	 */
	public synchronized boolean deleteDiary(Diary data) {
		SQLiteDatabase db = getWritableDatabase();
		if(data.bmPicture != null){
			if(mContext != null)
				mContext.deleteFile(data.sImgPath);
		}
		db.execSQL("DELETE FROM Diary WHERE _id='" + data.nId + "';");
		db.close();
		return true;
	}

	/**
	 * True as soon as any body measurement row exists, for any child.
	 */
	public synchronized boolean isBodyData() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM bodyInfo", null);
		
		while (cur.moveToNext()) {
			cur.close();
			db.close();
			return true;
		}
		
		cur.close();
		db.close();
		return false;
	}
	
	/**
	 * Returns one child's measurements in ascending day order for the growth graph. All rows are
	 * read and filtered in Java on column 1, childId.
	 */
	public synchronized ArrayList<BodyData> getBodyDataUseGraph(int nchildId){
		ArrayList<BodyData> chacheList = new ArrayList<BodyData>();
		SQLiteDatabase db = getReadableDatabase();
		
		db.beginTransaction();
		Cursor cur = db.rawQuery("SELECT * FROM bodyInfo ORDER BY day ASC", null);
		
		while (cur.moveToNext()) {
			if(cur.getInt(1) == nchildId){
				BodyData data = new BodyData();
				data.nId = cur.getInt(0);
				data.nChildId = cur.getInt(1);
				data.sDate = cur.getString(2);
				data.sTall = cur.getString(3);
				data.sWeight = cur.getString(4);
				data.nDay = cur.getInt(5);
				data.sMonths = cur.getString(6);
				data.sAverTall = cur.getString(7);
				data.sAverWeight = cur.getString(8);
				data.sTallPer = cur.getString(9);
				data.sWeightPer = cur.getString(10);
				data.sMemo = cur.getString(11);
				chacheList.add(data);
			}
		}
		cur.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		
		return chacheList;
	}
	
	/**
	 * Returns the newest measurement of a child: highest day, and on a tie the highest _id, the
	 * one added last. null is returned when there is none or when weight or height is missing or
	 * not a number, so callers can do math on a non-null result.
	 */
	public synchronized BodyData getBodyDataRecent(int nchildId){
		BodyData result = null;
		SQLiteDatabase db = getReadableDatabase();
		
		db.beginTransaction();
		Cursor cur = db.rawQuery("SELECT * FROM bodyInfo ORDER BY day DESC, _id DESC", null);
		
		while (cur.moveToNext()) {
			if(cur.getInt(1) == nchildId){
				result = new BodyData();
				result.nId = cur.getInt(0);
				result.nChildId = cur.getInt(1);
				result.sDate = cur.getString(2);
				result.sTall = cur.getString(3);
				result.sWeight = cur.getString(4);
				result.nDay = cur.getInt(5);
				result.sMonths = cur.getString(6);
				result.sAverTall = cur.getString(7);
				result.sAverWeight = cur.getString(8);
				result.sTallPer = cur.getString(9);
				result.sWeightPer = cur.getString(10);
				result.sMemo = cur.getString(11);
				
				break;
			}
		}
		cur.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		
		// "12.5" passes the parse check; an empty string or "abc" throws NumberFormatException and
		// the method returns null.
		if(result == null || result.sWeight == null || result.sTall == null){
			return null;
		}else{
			//숫자로 읽을 수 없으면 null.
			try{
				Float.parseFloat(result.sWeight);
				Float.parseFloat(result.sTall);
			}catch(Exception ex){
				return null;	
			}			
		}
		
		return result;
			
	}
	
	/**
	 * nId here is a child id, matched on column 1; the list is newest first by day and then by
	 * _id.
	 */
	public synchronized ArrayList<BodyData> getBodyData(int nId) {
		ArrayList<BodyData> chacheList = new ArrayList<BodyData>();
		SQLiteDatabase db = getReadableDatabase();
		
		db.beginTransaction();
		Cursor cur = db.rawQuery("SELECT * FROM bodyInfo ORDER BY day DESC, _id DESC", null);

		while (cur.moveToNext()) {
			if(cur.getInt(1) == nId){
				BodyData data = new BodyData();
				data.nId = cur.getInt(0);
				data.nChildId = cur.getInt(1);
				data.sDate = cur.getString(2);
				data.sTall = cur.getString(3);
				data.sWeight = cur.getString(4);
				data.nDay = cur.getInt(5);
				data.sMonths = cur.getString(6);
				data.sAverTall = cur.getString(7);
				data.sAverWeight = cur.getString(8);
				data.sTallPer = cur.getString(9);
				data.sWeightPer = cur.getString(10);
				data.sMemo = cur.getString(11);
				chacheList.add(data);
			}
		}
		cur.close();
		db.setTransactionSuccessful();
		db.endTransaction();
		db.close();
		
		return chacheList;
	}
	
	/**
	 * Inserts one measurement and sets data.nId from the last row of a full-table SELECT made
	 * right after the insert.
	 */
	public synchronized void addBodyData(BodyData data) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put("childId", data.nChildId);
		val.put("date", data.sDate);
		val.put("tall", data.sTall);
		val.put("weight", data.sWeight);
		val.put("day", data.nDay);
		val.put("months", data.sMonths);
		val.put("averTall", data.sAverTall);
		val.put("averWeight", data.sAverWeight);
		val.put("perTall", data.sTallPer);
		val.put("perWeight", data.sWeightPer);
		val.put("memo", data.sMemo);
		db.insert("bodyInfo", null, val);
		Cursor cur = db.rawQuery("SELECT * FROM bodyInfo", null);
		cur.moveToLast();
		data.nId = cur.getInt(0);//제일 끝 데이터, 즉 현재 내가 추가한 Body데이터의 ID값을 가져온다.
		cur.close();
		db.close();
	}
	
	/**
	 * Overwrites every column of the row with _id data.nId, childId included.
	 */
	public synchronized void editBodyData(BodyData data) {
		SQLiteDatabase db = getReadableDatabase();
		ContentValues val = new ContentValues();
		val.put("childId", data.nChildId);
		val.put("date", data.sDate);
		val.put("tall", data.sTall);
		val.put("weight", data.sWeight);
		val.put("day", data.nDay);
		val.put("months", data.sMonths);
		val.put("averTall", data.sAverTall);
		val.put("averWeight", data.sAverWeight);
		val.put("perTall", data.sTallPer);
		val.put("perWeight", data.sWeightPer);
		val.put("memo", data.sMemo);
		db.update("bodyInfo", val, "_id ="+data.nId, null);
		db.close();
	}

	public synchronized void deleteBodyData(int nId) {
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM bodyInfo WHERE _id='" + nId + "';");
		db.close();
	}

	/**
	 * Returns all memos, newest _id first. The stored date and time text are parsed into cDate by
	 * BabyDataMgrEX; folderId is not read.
	 */
	public synchronized ArrayList<MemoData> getMemo()
	{
		ArrayList<MemoData> dataList = new ArrayList<MemoData>();
		SQLiteDatabase db = getWritableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM memo ORDER BY _id DESC", null);
		while (cur.moveToNext()) {
			MemoData data = new MemoData();
			data.nId = cur.getInt(0);
			data.sSubject = cur.getString(1);
			data.sDate = cur.getString(2);
			BabyDataMgrEX.setDateFromDB(data.sDate, data.cDate);
			data.sTime = cur.getString(3);
			BabyDataMgrEX.setDateTimeFromDB(data.sTime, data.cDate);
			data.sBody = cur.getString(4);
			dataList.add(data);
		}
		cur.close();
		db.close();
		return dataList;
	}

	/**
	 * Loads one memo by _id; a missing row returns an empty MemoData, not null.
	 */
	public synchronized MemoData getMemo(int nId) {
		MemoData data = new MemoData();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM memo WHERE _id = " + nId, null);
		while (cur.moveToNext()) {
			data.nId = cur.getInt(0);
			data.sSubject = cur.getString(1);
			data.sDate = cur.getString(2);
			BabyDataMgrEX.setDateFromDB(data.sDate, data.cDate);
			data.sTime = cur.getString(3);
			BabyDataMgrEX.setDateTimeFromDB(data.sTime, data.cDate);
			data.sBody = cur.getString(4);
		}
		cur.close();
		db.close();
		return data;
	}

	public synchronized boolean addMemo(MemoData data) {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put("subject", data.sSubject);
		val.put("date", data.sDate);
		val.put("time", data.sTime);
		val.put("body", data.sBody);
		db.insert("memo", null, val);
		Cursor cur = db.rawQuery("SELECT * FROM memo", null);
		cur.moveToLast();
		data.nId = cur.getInt(0);//제일 끝 데이터, 즉 현재 내가 추가한 메모의 ID값을 가져온다.
		cur.close();
		db.close();
		return true;
	}

	public synchronized boolean modifyMemo(MemoData data)
	{
		SQLiteDatabase db = getReadableDatabase();
		ContentValues val = new ContentValues();
		val.put("subject", data.sSubject);
		val.put("date", data.sDate);
		val.put("time", data.sTime);
		val.put("body", data.sBody);
		db.update("memo", val, "_id ="+data.nId, null);
		db.close();
		return true;
	}
	
	public synchronized boolean deleteMemo(int nId)
	{
		SQLiteDatabase db = getWritableDatabase();
		db.execSQL("DELETE FROM memo WHERE _id='" + nId + "';");
		db.close();
		return true;
	}
	
	
	/**
	 * Returns the widget colors of a child, or null when none are stored; if several rows exist
	 * for the child, the last one read is returned.
	 */
	public synchronized WidgetData getWidgetSetting(int nChildId){
		WidgetData data = null;
		SQLiteDatabase db = getWritableDatabase();
		String strSQL = "SELECT * FROM widgetSetting WHERE childId = " + nChildId;
		Cursor cur = db.rawQuery(strSQL, null);
		while (cur.moveToNext()) {
			data = new WidgetData();
			data.nChildId = cur.getInt(0);
			data.nBackColor = cur.getInt(1);
			data.nBackAlpha = cur.getInt(2);
			data.nNameColor = cur.getInt(3);
			data.nWordColor = cur.getInt(4);
			data.nEtc1Color = cur.getInt(5);
			data.nEtc2Color = cur.getInt(6);
			data.nBodyFlag = cur.getInt(7);
		}
		cur.close();
		db.close();
		return data;
	}
	//Widget관련.**************************************************
	//Add.
	public synchronized void addWidgetSetting(WidgetData data) {
		// Inserts without checking for an existing row, so callers use getWidgetSetting first to
		// choose between this and modifyWidgetSetting; a second insert for the same child leaves
		// two rows.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues val = new ContentValues();
		val.put("childId", data.nChildId);
		val.put("backColor", data.nBackColor);
		val.put("backAlpha", data.nBackAlpha);
		val.put("nameC", data.nNameColor);
		val.put("wordC", data.nWordColor);
		val.put("etc1C", data.nEtc1Color);
		val.put("etc2C", data.nEtc2Color);
		val.put("bodyFlag", data.nBodyFlag);
		db.insert("widgetSetting", null, val);
		db.close();
	}

	/**
	 * Updates every widgetSetting row of data.nChildId; a child with no row is left without one.
	 */
	public synchronized void modifyWidgetSetting(WidgetData data){
		SQLiteDatabase db = getReadableDatabase();
		ContentValues val = new ContentValues();
		val.put("backColor", data.nBackColor);
		val.put("backAlpha", data.nBackAlpha);
		val.put("nameC", data.nNameColor);
		val.put("wordC", data.nWordColor);
		val.put("etc1C", data.nEtc1Color);
		val.put("etc2C", data.nEtc2Color);
		val.put("bodyFlag", data.nBodyFlag);
		db.update("widgetSetting", val,"childId ="+ data.nChildId , null);
		db.close();
	}

	/**
	 * Deletes a file in the app's private files directory; a null or empty name does nothing and
	 * any exception is ignored.
	 */
	public synchronized void deletePic(String sName) {
		String sPath = sName;
		try {
			if (sPath != null && sPath.length() > 0) {
				File file = new File(mContext.getFilesDir(), sPath);
				if (file.exists()) {
					file.delete();
				}
			}
		}catch(Exception ex) {
			
		}
	}

	/**
	 * Deletes the files named in each diary row: pic at index 4 and indexes 5 to 15, that is pic2
	 * to pic10, moviePic and movie. pic0 at index 16 is not read, and the rows themselves stay.
	 */
	public synchronized void deleteAllDiaryPicture() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cur = db.rawQuery("SELECT * FROM Diary", null);
		while (cur.moveToNext()) {
			String sPath = new String();
			sPath = cur.getString(4);
			if (sPath != null && sPath.length() > 0) {
				File file = new File(mContext.getFilesDir(), sPath);
				if (file.exists()) {
					file.delete();
				}
			}
			// deletePic skips null and empty names, so unused picture columns are simply passed
			// over.
			deletePic(cur.getString(5));
			deletePic(cur.getString(6));
			deletePic(cur.getString(7));
			deletePic(cur.getString(8));
			deletePic(cur.getString(9));
			deletePic(cur.getString(10));
			deletePic(cur.getString(11));
			deletePic(cur.getString(12));
			deletePic(cur.getString(13));
			deletePic(cur.getString(14));
			deletePic(cur.getString(15));
		}
		if(cur != null) cur.close();
		db.close();
	}

	/**
	 * Copies a backed-up file from sSDCardPath/PRBabyWidget/sPackage/sPath into private storage
	 * under the same name sPath; a null or empty name does nothing.
	 */
	public synchronized void restorePic(String sSDCardPath, String sPackage, String sPath) {
		if (sPath != null && sPath.length() > 0) {
			File file = new File(sSDCardPath+"/PRBabyWidget/"+sPackage+"/"+sPath);
			BabyMCBitmap.copyFileToPeakage(mContext, file, sPath);
		}
	}

	/******************************************************************
	 * 구 DiaryMedia 테이블에서 다이어리 미디어 데이터를 가져온다.
	 *******************************************************************/
	public synchronized ArrayList<Diary> __getDiaryMedia(SQLiteDatabase db) {
		// Reads from the caller's open database: nId comes from column 1 and the path from column
		// 2 of each DiaryMedia row.
		ArrayList<Diary> dataList = new ArrayList<Diary>();
		Cursor cur = db.rawQuery("SELECT * FROM DiaryMedia", null);
		
		while(cur.moveToNext()) {
			Diary data = new Diary();
			data.nId = cur.getInt(1);
			data.sImgPath = cur.getString(2);
			dataList.add(data);
		}
		if(cur != null) cur.close();
		
		return dataList;
	}

	/******************************************************************
	 * 구버전 아기 데이터의 컬럼을 갱신하고 기념일 타입을 초기화한다.
	 *******************************************************************/
	public synchronized void __oldVer130Update(ArrayList<MyBabyData> dataList, SQLiteDatabase db) {
		// Writes the decoded sign, constellation and sex back into each child row and clears pic1,
		// then resets every anniversary's type to -1. Runs on the migration database and
		// transaction.
		for(int i=0; i<dataList.size(); i++) {
			MyBabyData data = (MyBabyData)dataList.get(i);
			ContentValues val = new ContentValues();
			val.put("sign", data.nZodiacSign);
			val.put("constellation", data.nConstellation);
			// Only the unpacked sex (0 to 9) is written, without the blood type packed in by
			// addBaby.
			val.put("sex", data.nSex);
			//slideShow는 안 쓰인다.
			val.put("pic1", "");
			db.update("Child", val, "_id ="+data.nChildId, null);
		}
		
		__initAniversaryType(db);
	}
	
	/******************************************************************
	 * aniversary2 테이블의 기념일을 aniversary 테이블에 추가한다.
	 *******************************************************************/
	public synchronized void __getAniversary2ToAddAniversary1(SQLiteDatabase db) {
		// Copies every aniversary2 row into aniversary with the date reformatted as "YYYY.MM.DD".
		// The dates come through __getAniversary2, so repeating rows are stored with their
		// recomputed next occurrence.
		ArrayList<aniversaryData> dataList = __getAniversary2(db);
		
		for(int i=0; i<dataList.size(); i++) {
			aniversaryData data = dataList.get(i);
			ContentValues val = new ContentValues();
			val.put("name", data.sName);
			String month = ( data.dDate.get( Calendar.MONTH ) + 1 ) + "" ;
			if(  data.dDate.get( Calendar.MONTH ) + 1 < 10  ) 
				month =  0 +  month;
			String date = data.dDate.get( Calendar.DATE ) + "";
			if(  data.dDate.get( Calendar.DATE ) < 10  ) 
				date = 0 + date;
			data.sDate = data.dDate.get( Calendar.YEAR ) + "." +month + "." + date ;
			val.put("date", data.sDate);
			val.put("babyId", data.nBabyId);
			val.put("type", data.nRepeatType);
			db.insert("aniversary", null, val);
		}
	}

	/******************************************************************
	 * aniversary2 테이블의 기념일 데이터를 가져온다.
	 *******************************************************************/
	public synchronized ArrayList<aniversaryData> __getAniversary2(SQLiteDatabase db) {
		// Reads aniversary2 from the caller's database and fills each row the same way
		// getAniversary does: moved date, weekday label, D-day text and nType.
		ArrayList<aniversaryData> dataList = new ArrayList<aniversaryData>();
		Cursor cur = db.rawQuery("SELECT * FROM aniversary2", null);
		while (cur.moveToNext()) {
			aniversaryData data = new aniversaryData();
			data.nId = cur.getInt(0);
			data.sName = cur.getString(1);
			data.sDate = cur.getString(2);
			data.nBabyId = cur.getInt(3);
			data.nRepeatType = cur.getInt(4);
			data.sDate = setDateFromDBToBigToday(data, data.sDate, data.dDate, data.nRepeatType);
			
			if(languages.equals(KOREAN)){
				String[] week = {"(일)", "(월)", "(화)", "(수)", "(목)", "(금)", "(토)"};					
				int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
				String fuckingWeek = week[nWeek-1];
				data.sDate += fuckingWeek;
			}else if(languages.equals("ja")){
				String[] week = {"(日)", "(月)", "(火)", "(水)", "(木)", "(\uf90a)", "(土)"};
				int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
				String fuckingWeek = week[nWeek - 1];
				data.sDate += fuckingWeek;
				
			}else if(languages.equals("zh") || languages.equals("zh-rTW")){
				String[] week = {"(日)", "(一)", "(二)", "(三)", "(四)", "(五)", "(\uf9d1)"};
				int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
				String fuckingWeek = week[nWeek-1];
				data.sDate += fuckingWeek;
			}else if(languages.equals("de")){
				String[] week = {"(So)", "(Mo)", "(Di)", "(Mi)", "(Do)", "(Fr)", "(Sa)"};					
				int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
				String fuckingWeek = week[nWeek - 1];
				data.sDate += fuckingWeek;
			}else{
				String[] week = {"(Sun)", "(Mon)", "(Tue)", "(Wed)", "(Thu)", "(Fri)", "(Sat)"};					
				int nWeek = data.dDate.get( Calendar.DAY_OF_WEEK );
				String fuckingWeek = week[nWeek-1];
				data.sDate += fuckingWeek;
			}
			
			int datediff = PRDay.passedDay( mContext, data.dDate, 2 );
			if(datediff > 0) {
				data.sDDay = PR.getPassedText( datediff );
				data.nType = 0;
			} else if(datediff == 0) {
				if(languages.equals(KOREAN)){	
					data.sDDay = "디데이";
				}else if(languages.equals("ja")){
					data.sDDay = "D-デイ";
				}else{
					data.sDDay = mContext.getString( R.string.d_days );
				}
				data.nType = 1;
			} else {
				data.sDDay = PR.getRemainText( datediff );
				data.nType = 2;
			}
			dataList.add(data);
		}
		
		cur.close();
		return dataList;
	}

	/******************************************************************
	 * 모든 기념일의 type을 -1로 초기화한다.
	 *******************************************************************/
	public synchronized void __initAniversaryType(SQLiteDatabase db) {
		// Sets type to -1 on every aniversary row, one update per _id, through the caller's
		// database.
		Cursor cur = db.rawQuery("SELECT * FROM aniversary", null);
		while (cur.moveToNext()) {
			int _id = cur.getInt(0);
			ContentValues val = new ContentValues();
			val.put("type", -1);//일단 default
			db.update("aniversary", val, "_id ="+_id, null);
		}
		cur.close();
	}
	
	/******************************************************************
	 * 구버전 DB의 데이터를 200 버전 포맷으로 옮기고 구 테이블을 지운다.
	 *******************************************************************/
	public synchronized void oldDBSyncVer200(SQLiteDatabase db) {
		// Migrates pre-140 data into the current tables while onUpgrade runs. With no Context from
		// this object or from PR.mContext it returns without migrating. SQLiteOpenHelper already
		// wraps onUpgrade in a transaction, so the begin and end below nest inside it and the
		// outer one decides the commit.
		Context context = mContext;
		if(context == null)
			context = PR.mContext;
		
		if(context == null)
			return;
		
		// The old manager reads the extra child data, memos, body rows and widget settings that
		// are copied into this database.
		BabyDataMgrEX oldMgr = new BabyDataMgrEX(context);
		// The child list is read before the transaction and kept in PR.babyList; __oldVer130Update
		// then writes its decoded values back.
		PR.babyList = __getBabyData(db, oldMgr);
		
		db.beginTransaction();
		__oldVer130Update(PR.babyList, db);
		
		//메모 db부분 테이블 복사합니다.
		__copyMemoTable(db, oldMgr);
		
		__copyBodyTable(db, oldMgr);
		
		__copyWidgetSettings(db, oldMgr);
		
		// The old tables are dropped only after their data was copied within the same transaction.
		db.execSQL("DROP TABLE IF EXISTS 'aniversary2';");
		db.execSQL("DROP TABLE IF EXISTS 'mainPic';");
		db.execSQL("DROP TABLE IF EXISTS 'DiaryMedia';");
		db.setTransactionSuccessful();
		db.endTransaction();
		
		
	}
	
	public synchronized void __copyWidgetSettings(SQLiteDatabase db, BabyDataMgrEX oldMgr){
		// Inserts each old widget setting as a new row; it doesn't check for rows already in
		// widgetSetting.
		ArrayList<WidgetData> widgetList = oldMgr.__getWidgetSettingAll();
		for(int i=0; i<widgetList.size(); i++){
			WidgetData o = widgetList.get(i);
			ContentValues val = new ContentValues();
			val.put("childId", o.nChildId);
			val.put("backColor", o.nBackColor);
			val.put("backAlpha", o.nBackAlpha);
			val.put("nameC", o.nNameColor);
			val.put("wordC", o.nWordColor);
			val.put("etc1C", o.nEtc1Color);
			val.put("etc2C", o.nEtc2Color);
			val.put("bodyFlag", o.nBodyFlag);
			db.insert("widgetSetting", null, val);
		}
	}

	/******************************************************************
	 * 구 DB의 신체 정보를 bodyInfo 테이블로 복사한다.
	 *******************************************************************/
	
	public synchronized void __copyBodyTable(SQLiteDatabase db, BabyDataMgrEX oldMgr){
		// Copies every old body measurement into bodyInfo column for column; SQLite gives each a
		// new _id.
		ArrayList<BodyData> dataList = oldMgr.__getBodyInfo();
		for(int i=0; i<dataList.size(); i++) {
			BodyData o = dataList.get(i);
			ContentValues val = new ContentValues();
			val.put("childId", o.nChildId);
			val.put("date", o.sDate);
			val.put("tall", o.sTall);
			val.put("weight", o.sWeight);
			val.put("day", o.nDay);
			val.put("months", o.sMonths);
			val.put("averTall", o.sAverTall);
			val.put("averWeight", o.sAverWeight);
			val.put("perTall", o.sTallPer);
			val.put("perWeight", o.sWeightPer);
			val.put("memo", o.sMemo);
			db.insert("bodyInfo", null, val);
		}
	}
	
	public synchronized void __copyMemoTable(SQLiteDatabase db, BabyDataMgrEX oldMgr) {
		
		// Copies old memos into memo; folderId takes its default of 0 and each row gets a new _id.
		ArrayList<MemoData> dataList = oldMgr.__getMemo();
		for(int i=0; i<dataList.size(); i++) {
			MemoData o = dataList.get(i);
			ContentValues val = new ContentValues();
			val.put("subject", o.sSubject);
			val.put("date", o.sDate);
			val.put("time", o.sTime);
			val.put("body", o.sBody);
			db.insert("memo", null, val);
		}
	}
	
	/**
	 * Reads the children from the database being upgraded and completes each with data from the
	 * old manager. A child with no old extra record gets zodiac and constellation computed from
	 * its birth date and sex 0.
	 */
	public synchronized ArrayList<MyBabyData> __getBabyData(SQLiteDatabase db, BabyDataMgrEX oldMgr) {
		ArrayList<MyBabyData> dataList = new ArrayList<MyBabyData>();
		Cursor cur = db.rawQuery("SELECT * FROM Child", null);
		
		while (cur.moveToNext()) {

			MyBabyData data = new MyBabyData();
			data.nChildId = cur.getInt(0);
			setDateFromDB(cur.getString(1), data.dBirthDate);
			data.sName = cur.getString(2);
			data.sImgPath = cur.getString(3);
			
			data.bmPicture = null;
			//구 DB에 추가정보가 없으면 생일로 계산한다.
			BabyEXData origin = oldMgr.getBabyEX(data.nChildId);
			// origin is null when the old manager has no extra record for this child id.
			if(origin == null){
				data.nZodiacSign = BabyMCCalculator.getZodiac(data.dBirthDate.get(Calendar.YEAR), data.dBirthDate.get(Calendar.MONTH)+1, data.dBirthDate.get(Calendar.DATE));
				data.nConstellation = BabyMCCalculator.getConstellation(data.dBirthDate.get(Calendar.YEAR), data.dBirthDate.get(Calendar.MONTH)+1, data.dBirthDate.get(Calendar.DATE));
				data.nSex = 0;
				
			}else{
				data.nZodiacSign = origin.nZodiacSign;
				data.nConstellation = origin.nConstellation;
				// Decoded like the sex column: 21 gives sex 1 and blood type 2, and a value under
				// 10 gives blood type 1.
				int nSex = origin.nSex;
				data.nSex = nSex%10;
				if(nSex >= 10) {
					data.nABO = nSex/10;
				} else {
					data.nABO = 1;
				}
			}

			dataList.add(data);
		}
		cur.close();
		return dataList;
	}
	
	
	/**
	 * Runs when the stored version is below 211. Every table and index is ensured first, then each
	 * oldVersion check adds what that older schema lacks, so a jump from a very old file runs
	 * several blocks in order.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("CREATE TABLE if not exists Child(_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, name TEXT, picture TEXT, sign INTEGER, constellation INTEGER, sex INTEGER, slideShow INTEGER, pic1 TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, widgetOn INTEGER DEFAULT '0', isPregnancy INTEGER DEFAULT '0');");
		db.execSQL("CREATE TABLE if not exists aniversary(_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, date TEXT, babyId INTEGER, type INTEGER);"); 
		db.execSQL("CREATE TABLE if not exists Diary(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, date TEXT, body TEXT, pic TEXT, pic2 TEXT, pic3 TEXT, pic4 TEXT, pic5 TEXT, pic6 TEXT, pic7 TEXT, pic8 TEXT, pic9 TEXT, pic10 TEXT, moviePic TEXT, movie TEXT, pic0 TEXT);");
		db.execSQL("CREATE TABLE if not exists flagData(_id INTEGER, val INTEGER);"); 
		db.execSQL("CREATE TABLE if not exists childFlagData(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, val INTEGER);");
		db.execSQL("CREATE TABLE if not exists injections(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, childId INTEGER, memo TEXT, checkFlag INTEGER);");
		db.execSQL("CREATE TABLE if not exists checkLists(_id INTEGER PRIMARY KEY AUTOINCREMENT, id INTEGER, childId INTEGER, months INTEGER, memo TEXT, checkFlag INTEGER);");
		db.execSQL("CREATE TABLE if not exists calendarWidget(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, year INTEGER, month INTEGER);"); 
		db.execSQL("CREATE TABLE if not exists Widget(_id INTEGER PRIMARY KEY AUTOINCREMENT, widgetId INTEGER, idx INTEGER);");
		db.execSQL("CREATE TABLE if not exists memo(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT, date TEXT, time TEXT, body TEXT, folderId INTEGER DEFAULT '0');");
		db.execSQL("CREATE TABLE if not exists bodyInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT, childId INTEGER, date TEXT, tall TEXT, weight TEXT, day INTEGER, months TEXT, averTall TEXT, averWeight TEXT, perTall TEXT, perWeight TEXT, memo TEXT);");
		db.execSQL("CREATE TABLE if not exists widgetSetting(childId INTEGER, backColor INTEGER, backAlpha INTEGER,nameC INTEGER, wordC INTEGER, etc1C INTEGER, etc2C INTEGER, bodyFlag INTEGER);"); 
		//구 Sticker 테이블은 지우고 Stickers 테이블을 쓴다.
		db.execSQL("DROP TABLE IF EXISTS Sticker");
		// The sticker table and its indexes are ensured here after the old Sticker table is
		// dropped.
		db.execSQL("CREATE TABLE if not exists Stickers(_id INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, backColor INTEGER, iconId INTEGER, childId INTEGER);");
		db.execSQL("CREATE INDEX IF NOT EXISTS StickersChildId on Stickers('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS StickersDate on Stickers('date');");
		
		db.execSQL("CREATE INDEX IF NOT EXISTS id on injections('id');");
		db.execSQL("CREATE INDEX IF NOT EXISTS childId on injections('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS id on checkLists('id');");
		db.execSQL("CREATE INDEX IF NOT EXISTS months on checkLists('months');");
		db.execSQL("CREATE INDEX IF NOT EXISTS childId on checkLists('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS babyId on aniversary('babyId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS date on aniversary('date');");
		db.execSQL("CREATE INDEX IF NOT EXISTS DiarychildId on Diary('childId');");
		db.execSQL("CREATE INDEX IF NOT EXISTS Diarydate on Diary('date');");
		
		// Files from before 140 also go through the data migration after the columns are added.
		if(oldVersion < 140)
		{
			//하나라도 실패하면 나머지 컬럼 추가는 건너뛴다.
			try{
				// For a table created just above, these columns already exist, so the first ALTER
				// throws and the catch absorbs it.
				db.execSQL("ALTER TABLE Child ADD sign INTEGER");
				db.execSQL("ALTER TABLE Child ADD constellation INTEGER");
				db.execSQL("ALTER TABLE Child ADD sex INTEGER");
				db.execSQL("ALTER TABLE Child ADD slideShow INTEGER");
				db.execSQL("ALTER TABLE Child ADD pic1 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic2 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic3 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic4 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic5 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic6 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic7 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic8 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic9 TEXT");
				db.execSQL("ALTER TABLE Child ADD pic10 TEXT");
				db.execSQL("ALTER TABLE aniversary ADD type INTEGER");
				db.execSQL("ALTER TABLE Diary ADD pic2 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic3 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic4 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic5 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic6 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic7 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic8 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic9 TEXT");
				db.execSQL("ALTER TABLE Diary ADD pic10 TEXT");
				db.execSQL("ALTER TABLE Diary ADD moviePic TEXT");
				db.execSQL("ALTER TABLE Diary ADD movie TEXT");
			}catch(Exception ex){
			}
			
			oldDBSyncVer200(db);
		}
		
		
		// Each later block is in its own try, so one column that already exists doesn't stop the
		// checks for newer versions.
		if (oldVersion < 200) {
			try{
				db.execSQL("ALTER TABLE Child ADD widgetOn INTEGER DEFAULT '0'");
				db.execSQL("ALTER TABLE Diary ADD pic0 TEXT");
				db.execSQL("ALTER TABLE memo ADD folderId INTEGER DEFAULT '0'");
			}catch(Exception ex){
			}
		}
		
		if(oldVersion < 210){
			try{
				db.execSQL("ALTER TABLE Child ADD isPregnancy INTEGER DEFAULT '0'");
			}catch(Exception ex){
			}
			
		}
		
		// Sets PR.isDBUpgrage211 when the file predates 211; this class doesn't read it back.
		if(oldVersion < 211){
			PR.isDBUpgrage211 = true;
		}
		mbUpdated = true;
	}
	
	/**
	 * Binds a widget to a child: nId goes to the widgetId column and nWidgetId to idx, the column
	 * getWidgetChildId returns. Nothing checks for an existing binding, so a widget can get more
	 * than one row.
	 */
	public synchronized void addWidgetId(int nId, int nWidgetId) { 
		SQLiteDatabase db = getWritableDatabase();
		
		ContentValues val = new ContentValues();
		val.put("widgetId", nId);
		val.put("idx", nWidgetId);
		db.insert("Widget", null, val);
		db.close();
	}
	//Get
	public synchronized int getWidgetChildId(int nId) {
		// Returns the idx value bound to widget nId, which callers use as a child _id; -1 when
		// there is no row or the database can't be opened. With several rows the first one read
		// wins.
		int nResult = -1;
		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return -1;
		}
		Cursor cur = db.rawQuery("SELECT * FROM Widget WHERE widgetId = " + nId, null);
		if (cur.getCount() == 0) {
			cur.close();
			db.close();
			return -1;
		}
		if (cur.moveToNext()) {
			nResult = cur.getInt(2);
		}
		cur.close();
		db.close();
		return nResult;
	}
	
	//삭제.
	public synchronized void deleteWidgetId(int nId) { 
		// Removes every binding row of one widget; a database that can't be opened is skipped
		// silently.
		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return;
		}
		db.execSQL("DELETE FROM Widget WHERE widgetId='" + nId + "';");
		db.close();
	}
	
	//Reset.
	public synchronized void deleteAllWidgetTable() {
		// Removes all widget bindings at once; child and setting rows are untouched.
		SQLiteDatabase db;
		try{
			db = getReadableDatabase();
		}catch(Exception ex){
			return;
		}
		db.execSQL("DELETE FROM Widget;");
		db.close();
	}
	
	
	/**
	 * Parses the unpadded "year/month/day" form into cal's year, month and day, leaving its time
	 * fields alone. Input without two slashes makes the parse calls throw.
	 */
	public synchronized void setDateFromDB(String strDate, Calendar cal) {
		int length = strDate.length();
		char[] chars = new char[length];
		int yearEnd;

		for (yearEnd = 0; yearEnd < length; yearEnd++) {
			char c0 = strDate.charAt(yearEnd);
			chars[yearEnd] = c0;
			if (c0 == '/') {
				int year = Integer.parseInt(String.valueOf(chars, 0, yearEnd));  //뽑아낸 연도로 설정
				cal.set(Calendar.YEAR, year);
				break;
			}
		}

		int startPos = yearEnd + 1;
		int pos;
		for (pos = startPos; pos < length; pos++) {
			char c0 = strDate.charAt(pos);
			chars[pos] = c0;
			if (c0 == '/') {
				// The month length is the character count between the slashes: "2023/3/05" gives
				// yearEnd 4, pos 6 and 6 - 1 - 4 = 1 character, "3", stored as MONTH 2.
				int month = Integer.parseInt(String.valueOf(chars, startPos,
						pos - 1 - yearEnd));  //뽑아낸 월로 설정
				cal.set(Calendar.MONTH, month - 1);
				break;
			}
		}

		int dayPos = pos + 1;
		for (int i = dayPos; i < length; i++) {
			char c0 = strDate.charAt(i);
			chars[i] = c0;
		}

		// The day runs from after the second slash to the end: for "2023/3/05", 9 - 6 - 1 = 2
		// characters, "05", so day 5.
		int day = Integer.parseInt(String.valueOf(chars, dayPos, length - pos
				- 1));
		cal.set(Calendar.DATE, day);   //  뽑아낸 일로 설정
	}

	/**
	 * Fills cal from the stored "YYYY.MM.DD" text, moved to the next occurrence for repeating
	 * types, and returns the display text from FileDateUtil.getModifiedDate. Types -1 and -11 are
	 * fixed dates, 0 repeats yearly and any other value monthly.
	 */
	public synchronized String setDateFromDBToBigToday(aniversaryData data, String strDate, Calendar cal, int repeatType) {
		
		// Fixed dates keep the sSortDate the caller set, the stored text itself.
		if(repeatType == -1 || repeatType == -11) {/* 몇년몇월일로 기념일이 고정된경우.*/
			setDateFromDB2(strDate, cal);
			return FileDateUtil.getModifiedDate( cal.getTimeInMillis() );
		} else if(repeatType == 0) { /* 반복기간이 매년인경우.*/
			// Yearly rows move to the date PR.getRepeatYearDate returns, and sSortDate is rebuilt
			// from it in zero-padded form so sorting follows the moved date.
			setDateFromDB2(strDate, cal);
			Calendar repeatCal = PR.getRepeatYearDate( cal );
			cal.set( repeatCal.get( Calendar.YEAR ), repeatCal.get( Calendar.MONTH ), repeatCal.get( Calendar.DATE ) );	
			
			// 정렬을 위해 "2010.06.06" 형식으로 저장한다
			
			String month = (cal.get( Calendar.MONTH ) + 1) + "";
			if( cal.get( Calendar.MONTH ) + 1 <10 )
				month =  0 + month;
			String date = cal.get( Calendar.DATE) + "";
			if(  cal.get( Calendar.DATE) <10)
				date = 0 + date;
			data.sSortDate = cal.get( Calendar.YEAR ) + "."+ month + "." + date ;
			return FileDateUtil.getModifiedDate( cal.getTimeInMillis() );
		} else { /* 반복기간이 매월인경우.*/
			// Every other type is treated as monthly through PR.getRepeatMonthDate with 1, and
			// sSortDate is rebuilt the same way.
			setDateFromDB2(strDate, cal);
			Calendar repeatCal = PR.getRepeatMonthDate( cal, 1 );
			cal.set( repeatCal.get( Calendar.YEAR ), repeatCal.get( Calendar.MONTH ), repeatCal.get( Calendar.DATE ) );
			
			String month = (cal.get(Calendar.MONTH) + 1) + "";
			if(cal.get(Calendar.MONTH) + 1 < 10)
				month = 0 + month;
			
			String date = cal.get(Calendar.DATE) + "";
			if(cal.get(Calendar.DATE) < 10)
				date = 0 + date;
			
			data.sSortDate = cal.get(Calendar.YEAR) + "." + month + "." + date;
			
			return FileDateUtil.getModifiedDate( cal.getTimeInMillis() );
		}
	}

	/**
	 * 개월 수 문자열(예: 16개월)에서 나이(년)를 구한다.
	 */
	public synchronized int paserAge(String strDate) {
		
		// Reads the digits before the first month marker (개, ヶ or 個) and returns whole years:
		// "16개월" gives 16 / 12 = 1. A string with no marker returns 0, and non-digit text before
		// the marker throws.
		int length = strDate.length();
		char[] chars = new char[length];

		for (int i = 0; i < length; i++) {
			char c0 = strDate.charAt(i);
			chars[i] = c0;
			if (c0 == '개' || c0 == 'ヶ' || c0 == '個') {  /* 16개월 -> 개월 */
				int month = Integer.parseInt(String.valueOf(chars, 0, i));  //뽑아낸 월로 설정
				return month/12;
			}
		}
		
		return 0;
	}
	
	/**
	 * 퍼센트 문자열에서 정수 부분만 발라낸다.
	 */
	public synchronized int paserPercentText(String strPercent) {
		
		// Returns the digits before the first '.', '%' or full-width percent sign: "45.3%" gives
		// 45. A string with none of them, such as "45", returns 0.
		int length = strPercent.length();
		char[] chars = new char[length];

		for (int i = 0; i < length; i++) {
			char c0 = strPercent.charAt(i);
			chars[i] = c0;
			if (c0 == '.' || c0 == '%' || c0 == '％') {
				int per = Integer.parseInt(String.valueOf(chars, 0, i));
				return per;
			}
		}
		
		return 0;
	}

	/**
	 * Same parsing as setDateFromDB but with dots, for anniversary dates: "2010.06.05" gives year
	 * 2010, MONTH 5 and day 5, and cal's time fields are not changed.
	 */
	public synchronized void setDateFromDB2(String date, Calendar cal)
	{
		int length = date.length();
		char[] chars = new char[length];
		int yearEnd;

		for (yearEnd = 0; yearEnd < length; yearEnd++) {
			char c0 = date.charAt(yearEnd);
			chars[yearEnd] = c0;
			if (c0 == '.') {
				int year = Integer.parseInt(String.valueOf(chars, 0, yearEnd));  //뽑아낸 연도로 설정
				cal.set(Calendar.YEAR, year);
				break;
			}
		}

		int startPos = yearEnd + 1;
		int pos;
		for (pos = startPos; pos < length; pos++) {
			char c0 = date.charAt(pos);
			chars[pos] = c0;
			if (c0 == '.') {
				int month = Integer.parseInt(String.valueOf(chars, startPos,
						pos - 1 - yearEnd));  //뽑아낸 월로 설정
				cal.set(Calendar.MONTH, month - 1);
				break;
			}
		}

		int dayPos = pos + 1;
		for (int i = dayPos; i < length; i++) {
			char c0 = date.charAt(i);
			chars[i] = c0;
		}

		// The day is everything after the second dot, so trailing text such as a weekday label
		// would make this parse throw.
		int day = Integer.parseInt(String.valueOf(chars, dayPos, length - pos - 1));
		cal.set(Calendar.DATE, day);   //  뽑아낸 일로 설정

	}
}
