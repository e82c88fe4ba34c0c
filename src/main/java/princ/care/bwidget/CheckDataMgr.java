/*
 * Keeps check list and injection items in an SQLite database named Check.db. On first creation the
 * helper makes the checkList, injection and dbVer tables and seeds dbVer with version 0. Each
 * getter opens a readable connection, maps cursor rows by column position into CheckListData, and
 * closes the cursor and the connection before returning. copydb instead overwrites the database
 * file with a copy bundled in assets, so later reads see the bundled rows and the bundled dbVer
 * value.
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
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class CheckDataMgr extends SQLiteOpenHelper {

    public CheckDataMgr(Context context) {
        // SQLiteOpenHelper compares version 100 with the version stored in the file to decide
        // between onCreate and onUpgrade.
        super(context, "Check.db", null , 100);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // Column order matters because the getters read by index. checkList is _id 0, months 1,
        // subject 2, body 3, memo 4, checkFlag 5, while injection has no months column, which
        // shifts the rest down by one.
        sqLiteDatabase.execSQL("CREATE TABLE injection(_id INTEGER PRIMARY KEY AUTOINCREMENT, subject TEXT, body TEXT, memo TEXT, checkFlag INTEGER);");
        sqLiteDatabase.execSQL("CREATE TABLE checkList(_id INTEGER PRIMARY KEY AUTOINCREMENT, months INTEGER, subject TEXT, body TEXT, memo TEXT, checkFlag INTEGER);");
        sqLiteDatabase.execSQL("CREATE TABLE dbVer(_id INTEGER, val INTEGER);");

        // dbVer holds a single row with _id 1 that getVersion looks up; it starts at 0.
        ContentValues values = new ContentValues();
        values.put("_id", 1);
        values.put("val",0);
        sqLiteDatabase.insert("dbVer",null,values);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {

    }

    //이번 달수의 체크 리스트를 가져온다.
    public ArrayList<CheckListData> getCheckList(int nMonth) {
        ArrayList<CheckListData> checkList = new ArrayList<CheckListData>();
        SQLiteDatabase checkListdb = getReadableDatabase();
        // months is compared with the number as a quoted literal, and SQLite's integer affinity
        // converts it, so month 3 matches rows stored with 3; no match returns an empty list.
        Cursor cursor = checkListdb.rawQuery("SELECT * FROM checkList WHERE months = '" + nMonth + "'", null);
        while (cursor.moveToNext()) {
            CheckListData item = new CheckListData();
            item.nId = cursor.getInt(0);
            item.nMonth = cursor.getInt(1);
            item.sSubject = cursor.getString(2);
            item.sBody = cursor.getString(3);
            item.sMemo = cursor.getString(4);
            item.nCheckFlag = cursor.getInt(5);

            checkList.add(item);
        }
        cursor.close();
        checkListdb.close();
        return checkList;
    }

    /**
     * Uses the same column mapping as getCheckList but with no month filter, returning every row
     * of checkList.
     */
    public ArrayList<CheckListData> getCheckListAll() {
        ArrayList<CheckListData> checkList = new ArrayList<CheckListData>();
        SQLiteDatabase checkListdb = getReadableDatabase();
        Cursor cursor = checkListdb.rawQuery("SELECT * FROM checkList", null);
        while(cursor.moveToNext()) {
            CheckListData item = new CheckListData();
            item.nId = cursor.getInt(0);
            item.nMonth = cursor.getInt(1);
            item.sSubject = cursor.getString(2);
            item.sBody = cursor.getString(3);
            item.sMemo = cursor.getString(4);
            item.nCheckFlag = cursor.getInt(5);

            checkList.add(item);
        }
        cursor.close();
        checkListdb.close();
        return checkList;
    }

    /**
     * Returns the val of the row with _id 1, or 0 when that row is missing; if several rows shared
     * _id 1, the last one read would win.
     */
    public int getVersion() {
        SQLiteDatabase checkListdb = getReadableDatabase();
        Cursor cursor = checkListdb.rawQuery("SELECT * FROM dbVer WHERE _id = 1", null);
        int nVer = 0;
        while(cursor.moveToNext()) {
            nVer = cursor.getInt(1);
        }

        cursor.close();
        checkListdb.close();
        return nVer;
    }

    /**
     * Injection rows carry no month, so nMonth stays at its default 0 in every returned item.
     */
    public ArrayList<CheckListData> getInjection() {
        ArrayList<CheckListData> checkList = new ArrayList<CheckListData>();
        SQLiteDatabase checkListdb = getReadableDatabase();
        Cursor cursor = checkListdb.rawQuery("SELECT * FROM injection", null);
        while(cursor.moveToNext()) {
            CheckListData item = new CheckListData();
            item.nId = cursor.getInt(0);
            item.sSubject = cursor.getString(1);
            item.sBody = cursor.getString(2);
            item.sMemo = cursor.getString(3);
            item.nCheckFlag = cursor.getInt(4);

            checkList.add(item);
        }
        cursor.close();
        checkListdb.close();
        return checkList;
    }

    /**
     * Replaces the app's Check.db with the copy bundled in assets, copying 1024 bytes at a time
     * until read returns -1. An IOException is printed and any partly written copy is removed, so
     * the next open starts from an empty database; the caller gets no signal.
     */
    public void copydb(Activity ctx){
        String fileName = "Check.db";
        AssetManager assetManager = ctx.getAssets();
        File outFile = ctx.getDatabasePath("Check.db");
        // started turns true only after the asset has opened, so a missing asset leaves the
        // existing database file in place.
        boolean started = false;
        try {
            InputStream in = assetManager.open(fileName);
            BufferedInputStream bfin = new BufferedInputStream(in);
            started = true;
            // An existing file is deleted and recreated empty before the copy writes into it.
            if (outFile.exists()) {
                outFile.delete();
                outFile.createNewFile();
            }   // end if
            FileOutputStream fout = new FileOutputStream(outFile);
            BufferedOutputStream bfout = new BufferedOutputStream(fout);
            byte[] buffer = new byte[1024];
            int read = 0;
            while((read=bfin.read(buffer,0,buffer.length)) != -1){
                bfout.write(buffer,0,read);
            }
            bfout.flush();
            fout.close();
            bfout.close();
            in.close();
            bfin.close();
        } catch (IOException e) {
            e.printStackTrace();
            if (started) {
                outFile.delete();
            }
        }
    }


}
