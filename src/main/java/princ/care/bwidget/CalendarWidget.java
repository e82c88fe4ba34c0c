/*
 * Draws a home-screen calendar widget for one baby record: each update loads that record's diary
 * entries, anniversaries and stickers, lays out the current month on a grid of six weeks by seven
 * days, and hands the filled RemoteViews to AppWidgetManager. All state lives in static fields
 * that every method shares. updateAppWidget fills the data lists, sltDate, iDate and mPassDay, and
 * then drawCalendar and its per-cell helpers read them, so setDate must run before drawCalendar.
 * Each in-month cell is first hidden and then revealed part by part by the helpers, and a later
 * helper may override a colour an earlier one set. Extra labels come from a built-in holiday
 * table, used only under a Korean locale, and from a table of day counts compared with a count
 * derived from the birth date.
 */
package princ.care.bwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.WidgetDPIUtil;

/**
 * Implementation of App Widget functionality.
 */

public class CalendarWidget extends AppWidgetProvider {

    /**
     * Index of the month slot in sltDate. The month stored there is zero-based, as Calendar.MONTH
     * returns it, so callers add 1 before showing it or comparing it with one-based tables.
     */
    private static final int MONTH = 1;
    /**
     * Index of the year slot in sltDate.
     */
    private static final int YEAR = 0;
    /**
     * Slot 1 holds a zero-based month. updateAppWidget fills all three slots from the current
     * time, and setMonth can replace the year and month without touching the day.
     */
    static int[] sltDate = new int[3]; // 00:년, 01:월, 02:일 ,
    /**
     * Filled by setDate. Slot 0 is the grid column of the month's first day, with 0 for Sunday,
     * slot 1 is the month's length, and slot 2 copies the selected day. getSelDay and drawCalendar
     * rely on slots 0 and 1 being current.
     */
    static int[] iDate = new int[3]; // 00:일의 시작요일, 01:전체 일수

    /**
     * Forty-two cells, six rows of seven columns. This matches the length of selTextViewId and
     * selLayoutId, but not the 37 entries of selImageViewId and selTextViewId2.
     */
    final private static int SEL_MAX = 7*6;
    /**
     * Diary entries loaded in updateAppWidget for the current baby. setMemo matches them by day of
     * month only.
     */
    static public ArrayList<Diary> dataList;
    /**
     * Anniversaries of the current baby, already narrowed by getAniversarys to cur_cal's year and
     * month. It stays null until an update finds a baby record.
     */
    static ArrayList<aniversaryData> aniList = null;



    /**
     * Context from the latest updateAppWidget call. Helpers that have no context parameter use it
     * to read string resources.
     */
    static Context mContext;
    private static final int I_SDAY = 0; // 선택된 달의 시작 요일
    private static final int I_CDAY = 1; // 현재 달의 일수
    private static final int I_TODAY = 2; // 선택된 날
    private static final int INVALID_SEL = -1;
    /**
     * Stickers for the shown month, replaced on each update. setSticker takes the first one whose
     * day of month matches a cell.
     */
    private static ArrayList<StickerItem> mStickerList = new ArrayList<>();
    /**
     * Reset to the current time on every update. Only checkToday reads it, to find the highlighted
     * cell.
     */
    private static Calendar today_cal = Calendar.getInstance();
    /**
     * Holds the current time while updateAppWidget loads data, so those loads use the current
     * month. setDate then moves it to the first day of the selected month.
     */
    private static Calendar cur_cal = Calendar.getInstance();
    /**
     * Created anew on each updateAppWidget call. getAniversarys calls through it, so that method
     * needs an update to have run first.
     */
    private static BabyMCDataMgr dataMgr = null;
    /**
     * Two-digit labels where index n holds day n+1. drawCalendar indexes it with a day number
     * minus one, so index 0 shows "01" and index 30 shows "31".
     */
    public static final String[] dayString = {
            "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12",//0-11
            "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24",
            "25", "26", "27", "28", "29", "30", "31"//24-30
    };
    /**
     * Memo view ids for the first 37 grid cells, in cell order. Cells 37 to 41 have no entry, and
     * drawCalendar gives them no memo.
     */
    public static final int[] selImageViewId = {
            R.id.TextView00, R.id.TextView01_1, R.id.TextView02_1, R.id.TextView03_1, R.id.TextView04_1, R.id.TextView05_1, R.id.TextView06_1, R.id.TextView07_1,
            R.id.TextView08, R.id.TextView09, R.id.TextView10, R.id.TextView11, R.id.TextView12, R.id.TextView13, R.id.TextView14,
            R.id.TextView15, R.id.TextView16, R.id.TextView17, R.id.TextView18, R.id.TextView19, R.id.TextView20, R.id.TextView21,
            R.id.TextView22, R.id.TextView23, R.id.TextView24, R.id.TextView25, R.id.TextView26, R.id.TextView27, R.id.TextView28,
            R.id.TextView29, R.id.TextView30, R.id.TextView31, R.id.TextView32, R.id.TextView33, R.id.TextView34, R.id.TextView35, R.id.TextView36,
    };
    /**
     * Date-number view id for each of the 42 cells. Index i sits in row i/7 and column i%7.
     */
    public static final int[] selTextViewId = {
            R.id.selTextView1, R.id.selTextView2, R.id.selTextView3, R.id.selTextView4, R.id.selTextView5, R.id.selTextView6, R.id.selTextView7,
            R.id.selTextView8, R.id.selTextView9, R.id.selTextView10, R.id.selTextView11, R.id.selTextView12, R.id.selTextView13, R.id.selTextView14,
            R.id.selTextView15, R.id.selTextView16, R.id.selTextView17, R.id.selTextView18, R.id.selTextView19, R.id.selTextView20, R.id.selTextView21,
            R.id.selTextView22, R.id.selTextView23, R.id.selTextView24, R.id.selTextView25, R.id.selTextView26, R.id.selTextView27, R.id.selTextView28,
            R.id.selTextView29, R.id.selTextView30, R.id.selTextView31, R.id.selTextView32, R.id.selTextView33, R.id.selTextView34, R.id.selTextView35,
            R.id.selTextView36, R.id.selTextView37, R.id.selTextView38, R.id.selTextView39, R.id.selTextView40, R.id.selTextView41, R.id.selTextView42,
    };

    /**
     * Pairs of a label and a day count stored as a string. setInjection parses the count and shows
     * the label on the cell whose mPassDay + day - 1 equals it. Only a Korean locale reads this
     * table. If two entries share a count, only the earlier one would be shown.
     */
    public static final String[][] injectionTable = {
            {"B형간염", "14"}, //일
            {"결핵BCG", "15"}, //일
            {"B형간염", "45"}, //일
            {"DTaP", "60"}, //일
            {"폴리오", "61"}, //일
            {"뇌수막염", "62"}, //일
            {"페구균", "63"}, //일
            {"로타", "64"}, //일
            {"DTaP", "120"}, //일
            {"폴리오", "121"}, //일
            {"뇌수막염", "122"}, //일
            {"페구균", "123"}, //일
            {"로타", "124"}, //일
            {"B형간염", "180"}, //일
            {"DTaP", "181"}, //일
            {"폴리오", "182"}, //일
            {"뇌수막염", "183"}, //일
            {"페구균", "184"}, //일
            {"독감사백신", "185"}, //일
            {"수두", "370"}, //일
            {"뇌수막염", "371"}, //일
            {"페구균", "372"}, //일
            {"홍역", "373"}, //일
            {"일본뇌염생백신", "374"}, //일
            {"A형간염", "375"}, //일
            {"일본뇌염사백신", "376"}, //일
            {"일본뇌염사백신", "400"}, //일
            {"DTaP", "460"}, //일
            {"일본뇌염생백신", "730"}, //일
            {"장티푸스", "731"}, //일
            {"일본뇌염사백신", "800"}, //일
            {"일본뇌염생백신", "1100"}, //일
            {"DTaP", "1460"}, //일
            {"폴리오", "1461"}, //일
            {"일본뇌염사백신", "1462"}, //일
            {"홍역", "1463"}, //일
            {"Td/Tdp", "4020"}, //일
            {"인유두종", "4021"}, //일
            {"일본뇌염사백신", "4380"}, //일
    };

    /**
     * Five view ids for each of the first 37 cells. Column 0 takes setDayCal's label, columns 1
     * and 2 the anniversary line and text, column 3 the injection text and column 4 the injection
     * line. drawCalendar reads the columns by these positions.
     */
    public static final int[][] selTextViewId2 = {
            {R.id.textView2, R.id.textView3, R.id.TextView07, R.id.injectionTxt1, R.id.injectionLine1},
            {R.id.textView2_2, R.id.textView3_2, R.id.TextView07_2, R.id.injectionTxt2, R.id.injectionLine2},
            {R.id.textView2_3, R.id.textView3_3, R.id.TextView07_3, R.id.injectionTxt3, R.id.injectionLine3},
            {R.id.textView2_4, R.id.textView3_4, R.id.TextView07_4, R.id.injectionTxt4, R.id.injectionLine4},
            {R.id.textView2_5, R.id.textView3_5, R.id.TextView07_5, R.id.injectionTxt5, R.id.injectionLine5},
            {R.id.textView2_6, R.id.textView3_6, R.id.TextView07_6, R.id.injectionTxt6, R.id.injectionLine6},
            {R.id.textView2_7, R.id.textView3_7, R.id.TextView07_7, R.id.injectionTxt7, R.id.injectionLine7},
            {R.id.textView2_8, R.id.textView3_8, R.id.TextView07_8, R.id.injectionTxt8, R.id.injectionLine8},
            {R.id.textView2_9, R.id.textView3_9, R.id.TextView07_9, R.id.injectionTxt9, R.id.injectionLine9},
            {R.id.textView2_10, R.id.textView3_10, R.id.TextView07_10, R.id.injectionTxt10, R.id.injectionLine10},
            {R.id.textView2_11, R.id.textView3_11, R.id.TextView07_11, R.id.injectionTxt11, R.id.injectionLine11},
            {R.id.textView2_12, R.id.textView3_12, R.id.TextView07_12, R.id.injectionTxt12, R.id.injectionLine12},
            {R.id.textView2_13, R.id.textView3_13, R.id.TextView07_13, R.id.injectionTxt13, R.id.injectionLine13},
            {R.id.textView2_14, R.id.textView3_14, R.id.TextView07_14, R.id.injectionTxt14, R.id.injectionLine14},
            {R.id.textView2_15, R.id.textView3_15, R.id.TextView07_15, R.id.injectionTxt15, R.id.injectionLine15},
            {R.id.textView2_16, R.id.textView3_16, R.id.TextView07_16, R.id.injectionTxt16, R.id.injectionLine16},
            {R.id.textView2_17, R.id.textView3_17, R.id.TextView07_17, R.id.injectionTxt17, R.id.injectionLine17},
            {R.id.textView2_18, R.id.textView3_18, R.id.TextView07_18, R.id.injectionTxt18, R.id.injectionLine18},
            {R.id.textView2_19, R.id.textView3_19, R.id.TextView07_19, R.id.injectionTxt19, R.id.injectionLine19},
            {R.id.textView2_20, R.id.textView3_20, R.id.TextView07_20, R.id.injectionTxt20, R.id.injectionLine20},
            {R.id.textView2_21, R.id.textView3_21, R.id.TextView07_21, R.id.injectionTxt21, R.id.injectionLine21},
            {R.id.textView2_22, R.id.textView3_22, R.id.TextView07_22, R.id.injectionTxt22, R.id.injectionLine22},
            {R.id.textView2_23, R.id.textView3_23, R.id.TextView07_23, R.id.injectionTxt23, R.id.injectionLine23},
            {R.id.textView2_24, R.id.textView3_24, R.id.TextView07_24, R.id.injectionTxt24, R.id.injectionLine24},
            {R.id.textView2_25, R.id.textView3_25, R.id.TextView07_25, R.id.injectionTxt25, R.id.injectionLine25},
            {R.id.textView2_26, R.id.textView3_26, R.id.TextView07_26, R.id.injectionTxt26, R.id.injectionLine26},
            {R.id.textView2_27, R.id.textView3_27, R.id.TextView07_27, R.id.injectionTxt27, R.id.injectionLine27},
            {R.id.textView2_28, R.id.textView3_28, R.id.TextView07_28, R.id.injectionTxt28, R.id.injectionLine28},
            {R.id.textView2_29, R.id.textView3_29, R.id.TextView07_29, R.id.injectionTxt29, R.id.injectionLine29},
            {R.id.textView2_30, R.id.textView3_30, R.id.TextView07_30, R.id.injectionTxt30, R.id.injectionLine30},
            {R.id.textView2_31, R.id.textView3_31, R.id.TextView07_31, R.id.injectionTxt31, R.id.injectionLine31},
            {R.id.textView2_32, R.id.textView3_32, R.id.TextView07_32, R.id.injectionTxt32, R.id.injectionLine32},
            {R.id.textView2_33, R.id.textView3_33, R.id.TextView07_33, R.id.injectionTxt33, R.id.injectionLine33},
            {R.id.textView2_34, R.id.textView3_34, R.id.TextView07_34, R.id.injectionTxt34, R.id.injectionLine34},
            {R.id.textView2_35, R.id.textView3_35, R.id.TextView07_35, R.id.injectionTxt35, R.id.injectionLine35},
            {R.id.textView2_36, R.id.textView3_36, R.id.TextView07_36, R.id.injectionTxt36, R.id.injectionLine36},
            {R.id.textView2_37, R.id.textView3_37, R.id.TextView07_37, R.id.injectionTxt37, R.id.injectionLine37},
    };

    /**
     * Layout id for each of the 42 cells, in the same order as selTextViewId.
     */
    public static final int[] selLayoutId = {
            R.id.selLayout1, R.id.selLayout2, R.id.selLayout3, R.id.selLayout4, R.id.selLayout5, R.id.selLayout6, R.id.selLayout7,
            R.id.selLayout8, R.id.selLayout9, R.id.selLayout10, R.id.selLayout11, R.id.selLayout12, R.id.selLayout13, R.id.selLayout14,
            R.id.selLayout15, R.id.selLayout16, R.id.selLayout17, R.id.selLayout18, R.id.selLayout19, R.id.selLayout20, R.id.selLayout21,
            R.id.selLayout22, R.id.selLayout23, R.id.selLayout24, R.id.selLayout25, R.id.selLayout26, R.id.selLayout27, R.id.selLayout28,
            R.id.selLayout29, R.id.selLayout30, R.id.selLayout31, R.id.selLayout32, R.id.selLayout33, R.id.selLayout34, R.id.selLayout35,
            R.id.selLayout36, R.id.selLayout37, R.id.selLayout38, R.id.selLayout39, R.id.selLayout40, R.id.selLayout41, R.id.selLayout42,
    };

    /**
     * Baby record for the widget being drawn. When the lookup by widget id returns null,
     * updateAppWidget sends nothing to the widget.
     */
    static MyBabyData curBaby = null;
    /**
     * Label height in pixels, converted from 14 dp on each update. It stays 0 until the first
     * update runs.
     */
    static int px15 = 0;
    /**
     * Marker line height in pixels, converted from 9 dp on each update. setInjection and
     * setAnniversary use it for their coloured lines.
     */
    static int px10 = 0;
    /**
     * Holiday table rebuilt by initAniver on every update. It is empty for any language other than
     * Korean.
     */
    static ArrayList<CalendarAniverData> mAniverList = null;
    /**
     * Day count that PRDay.passedDay returns for the first day of the shown month. The count for
     * day d is mPassDay + d - 1, so with mPassDay 10 the 5th gives 14.
     */
    static int mPassDay = 0;

    /**
     * Rebuilds mAniverList for the device language. Only Korean gets entries, and any other
     * language leaves an empty list, so setDayCalAniversary never matches. Each call creates a
     * fresh list, so repeated updates never pile up duplicates. Each entry holds a year, a
     * one-based month, a day, an optional label and a holiday flag.
     */
    private static void initAniver() {
        String strLanguage = Locale.getDefault().getLanguage();
        mAniverList = new ArrayList<>();
        // Locale.getLanguage returns only the language code, so every Korean region takes this
        // branch.
        if (strLanguage.equals("ko")) {
            // Months in this table are one-based, unlike sltDate. setDayCal adds 1 to its
            // zero-based month before it looks an entry up.
            CalendarAniverData aniver31 = new CalendarAniverData(2017, 12, 7, "대설", false);
            mAniverList.add(aniver31);
            CalendarAniverData aniver32 = new CalendarAniverData(2017, 12, 22, "동지", false);
            mAniverList.add(aniver32);
            CalendarAniverData aniver33 = new CalendarAniverData(2017, 12, 25, "성탄절", true);
            mAniverList.add(aniver33);
            CalendarAniverData aniver34 = new CalendarAniverData(2018, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver34);
            CalendarAniverData aniver35 = new CalendarAniverData(2018, 2, 4, "입춘", false);
            mAniverList.add(aniver35);
            // A null label marks a holiday that has no text of its own. setDayCalAniversary still
            // colours the date number for it but returns false, so the label row falls through to
            // the usual day-count text.
            CalendarAniverData aniver36 = new CalendarAniverData(2018, 2, 15, null, true);
            mAniverList.add(aniver36);
            CalendarAniverData aniver37 = new CalendarAniverData(2018, 2, 16, "설날", true);
            mAniverList.add(aniver37);
            CalendarAniverData aniver38 = new CalendarAniverData(2018, 2, 17, null, true);
            mAniverList.add(aniver38);
            CalendarAniverData aniver39 = new CalendarAniverData(2018, 2, 18, null, true);
            mAniverList.add(aniver39);
            CalendarAniverData aniver41 = new CalendarAniverData(2018, 3, 1, "삼일절", true);
            mAniverList.add(aniver41);
            CalendarAniverData aniver42 = new CalendarAniverData(2018, 3, 2, "대보름", false);
            mAniverList.add(aniver42);
            CalendarAniverData aniver43 = new CalendarAniverData(2018, 4, 5, "식목일", false);
            mAniverList.add(aniver43);
            CalendarAniverData aniver44 = new CalendarAniverData(2018, 5, 1, "근로자의날", false);
            mAniverList.add(aniver44);
            CalendarAniverData aniver45 = new CalendarAniverData(2018, 5, 5, "어린이날", true);
            mAniverList.add(aniver45);
            CalendarAniverData aniver46 = new CalendarAniverData(2018, 5, 7, "대체공휴일", true);
            mAniverList.add(aniver46);
            CalendarAniverData aniver47 = new CalendarAniverData(2018, 5, 8, "어버이날", false);
            mAniverList.add(aniver47);
            CalendarAniverData aniver48 = new CalendarAniverData(2018, 5, 10, "유권자의날", false);
            mAniverList.add(aniver48);
            CalendarAniverData aniver49 = new CalendarAniverData(2018, 5, 15, "스승의날", false);
            mAniverList.add(aniver49);
            CalendarAniverData aniver50 = new CalendarAniverData(2018, 5, 22, "석가탄신일", true);
            mAniverList.add(aniver50);
            CalendarAniverData aniver51 = new CalendarAniverData(2018, 6, 6, "현충일", true);

            mAniverList.add(aniver51);
            CalendarAniverData aniver52 = new CalendarAniverData(2018, 6, 13, "지방선거", true);
            mAniverList.add(aniver52);
            CalendarAniverData aniver53 = new CalendarAniverData(2018, 6, 18,"단오", false);
            mAniverList.add(aniver53);
            CalendarAniverData aniver54 = new CalendarAniverData(2018, 6, 25, "한국전쟁", false);
            mAniverList.add(aniver54);
            CalendarAniverData aniver55 = new CalendarAniverData(2018, 7, 17, "제헌절", false);
            mAniverList.add(aniver55);
            CalendarAniverData aniver56 = new CalendarAniverData(2018, 7, 27, "중복", false);
            mAniverList.add(aniver56);
            CalendarAniverData aniver57 = new CalendarAniverData(2018, 8, 7, "입추", false);
            mAniverList.add(aniver57);
            CalendarAniverData aniver58 = new CalendarAniverData(2018, 8, 15, "광복절", true);
            mAniverList.add(aniver58);
            CalendarAniverData aniver59 = new CalendarAniverData(2018, 8, 16, "말복", false);
            mAniverList.add(aniver59);
            CalendarAniverData aniver61 = new CalendarAniverData(2018, 9, 24, "추석", true);
            mAniverList.add(aniver61);
            CalendarAniverData aniver62 = new CalendarAniverData(2018, 9, 25, null, true);
            mAniverList.add(aniver62);
            CalendarAniverData aniver63 = new CalendarAniverData(2018, 9, 26, "대체공휴일", true);
            mAniverList.add(aniver63);
            CalendarAniverData aniver64 = new CalendarAniverData(2018, 10, 3, "개천절", true);
            mAniverList.add(aniver64);
            CalendarAniverData aniver65 = new CalendarAniverData(2018, 10, 9, "한글날", true);
            mAniverList.add(aniver65);
            CalendarAniverData aniver66 = new CalendarAniverData(2018, 11, 7, "입동", false);
            mAniverList.add(aniver66);

            // Entries are grouped by year in date order. The lookup scans the whole list and stops
            // at the first exact year, month and day match, so order matters only if a date
            // appeared twice.
            CalendarAniverData aniver71 = new CalendarAniverData(2018, 12, 7, "대설",false);
            mAniverList.add(aniver71);
            CalendarAniverData aniver72 = new CalendarAniverData(2018, 12, 22, "동지",false);
            mAniverList.add(aniver72);
            CalendarAniverData aniver73 = new CalendarAniverData(2018, 12, 25, "성탄절", true);
            mAniverList.add(aniver73);
            CalendarAniverData aniver74 = new CalendarAniverData(2019, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver74);
            CalendarAniverData aniver75 = new CalendarAniverData(2019, 2, 4, null, true);
            mAniverList.add(aniver75);
            CalendarAniverData aniver76 = new CalendarAniverData(2019, 2, 5, "설날", true);
            mAniverList.add(aniver76);
            CalendarAniverData aniver77 = new CalendarAniverData(2019, 2, 6, null, true);
            mAniverList.add(aniver77);
            CalendarAniverData aniver81 = new CalendarAniverData(2019, 3, 1, "삼일절", true);
            mAniverList.add(aniver81);
            CalendarAniverData aniver82 = new CalendarAniverData(2019, 3, 6, "조합장선거", false);
            mAniverList.add(aniver82);
            CalendarAniverData aniver83 = new CalendarAniverData(2019, 3, 21, "춘분", false);
            mAniverList.add(aniver83);
            CalendarAniverData aniver84 = new CalendarAniverData(2019, 4, 5, "식목일", false);
            mAniverList.add(aniver84);
            CalendarAniverData aniver85 = new CalendarAniverData(2019, 4, 6, "한식", false);
            mAniverList.add(aniver85);
            CalendarAniverData aniver86 = new CalendarAniverData(2019, 4, 20, "곡우", false);
            mAniverList.add(aniver86);
            CalendarAniverData aniver87 = new CalendarAniverData(2019, 5, 1, "근로자의날", false);
            mAniverList.add(aniver87);
            CalendarAniverData aniver88 = new CalendarAniverData(2019, 5, 5, "어린이날", true);
            mAniverList.add(aniver88);
            CalendarAniverData aniver89 = new CalendarAniverData(2019, 5, 6, "대체공휴일", true);
            mAniverList.add(aniver89);
            CalendarAniverData aniver810 = new CalendarAniverData(2019, 5, 8, "어버이날", false);
            mAniverList.add(aniver810);
            CalendarAniverData aniver811 = new CalendarAniverData(2019, 5, 10, "유권자의날", false);
            mAniverList.add(aniver811);
            CalendarAniverData aniver812 = new CalendarAniverData(2019, 5, 12, "부처님오신날", true);
            mAniverList.add(aniver812);
            CalendarAniverData aniver813 = new CalendarAniverData(2019, 5, 15, "스승의날", false);
            mAniverList.add(aniver813);
            CalendarAniverData aniver814 = new CalendarAniverData(2019, 5, 21, "소만", false);
            mAniverList.add(aniver814);
            CalendarAniverData aniver815 = new CalendarAniverData(2019, 6, 6, "현충일", true);
            mAniverList.add(aniver815);
            CalendarAniverData aniver816 = new CalendarAniverData(2019, 6, 7, "단오", false);
            mAniverList.add(aniver816);
            CalendarAniverData aniver817 = new CalendarAniverData(2019, 6, 25, "한국전쟁", false);
            mAniverList.add(aniver817);
            CalendarAniverData aniver818 = new CalendarAniverData(2019, 7, 7, "소서", false);
            mAniverList.add(aniver818);
            CalendarAniverData aniver819 = new CalendarAniverData(2019, 7, 17, "제헌절", false);
            mAniverList.add(aniver819);
            CalendarAniverData aniver820 = new CalendarAniverData(2019, 7, 23, "대서", false);
            mAniverList.add(aniver820);
            CalendarAniverData aniver821 = new CalendarAniverData(2019, 8, 8, "입추", false);
            mAniverList.add(aniver821);
            CalendarAniverData aniver822 = new CalendarAniverData(2019, 8, 15, "광복절", true);
            mAniverList.add(aniver822);
            CalendarAniverData aniver823 = new CalendarAniverData(2019, 8, 23, "처서", false);
            mAniverList.add(aniver823);
            CalendarAniverData aniver824 = new CalendarAniverData(2019, 9, 8, "백로", false);
            mAniverList.add(aniver824);
            CalendarAniverData aniver825 = new CalendarAniverData(2019, 9, 12, null, true);
            mAniverList.add(aniver825);
            CalendarAniverData aniver826 = new CalendarAniverData(2019, 9, 13, "추석", true);
            mAniverList.add(aniver826);
            CalendarAniverData aniver827 = new CalendarAniverData(2019, 9, 14, null, true);
            mAniverList.add(aniver827);
            CalendarAniverData aniver828 = new CalendarAniverData(2019, 9, 23, "추분", false);
            mAniverList.add(aniver828);
            CalendarAniverData aniver829 = new CalendarAniverData(2019, 10, 3, "개천절", true);
            mAniverList.add(aniver829);
            CalendarAniverData aniver830 = new CalendarAniverData(2019, 10, 8, "한로", false);
            mAniverList.add(aniver830);
            CalendarAniverData aniver831 = new CalendarAniverData(2019, 10, 9, "한글날", true);
            mAniverList.add(aniver831);
            CalendarAniverData aniver832 = new CalendarAniverData(2019, 10, 24, "상강", false);
            mAniverList.add(aniver832);
            CalendarAniverData aniver833 = new CalendarAniverData(2019, 11, 8, "입동",false);
            mAniverList.add(aniver833);
            CalendarAniverData aniver834 = new CalendarAniverData(2019, 11, 22, "소설",false);
            mAniverList.add(aniver834);

            CalendarAniverData aniver841 = new CalendarAniverData(2019, 12, 7, "대설",false);
            mAniverList.add(aniver841);
            CalendarAniverData aniver842 = new CalendarAniverData(2019, 12, 22, "동지",false);
            mAniverList.add(aniver842);
            CalendarAniverData aniver843 = new CalendarAniverData(2019, 12, 25, "성탄절", true);
            mAniverList.add(aniver843);
            CalendarAniverData aniver844 = new CalendarAniverData(2020, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver844);

            CalendarAniverData aniver845 = new CalendarAniverData(2020, 1, 24, null, true);
            mAniverList.add(aniver845);
            CalendarAniverData aniver846 = new CalendarAniverData(2020, 1, 25, "설날", true);
            mAniverList.add(aniver846);
            CalendarAniverData aniver847 = new CalendarAniverData(2020, 1, 27, "대체 휴일", true);
            mAniverList.add(aniver847);
            CalendarAniverData aniver848 = new CalendarAniverData(2020, 3, 1, "삼일절", true);
            mAniverList.add(aniver848);

            CalendarAniverData aniver849 = new CalendarAniverData(2020, 4, 15, "21대총선", true);
            mAniverList.add(aniver849);
            CalendarAniverData aniver850 = new CalendarAniverData(2020, 4, 30, "석가탄신일", true);
            mAniverList.add(aniver850);
            CalendarAniverData aniver851 = new CalendarAniverData(2020, 5, 5, "어린이날", true);
            mAniverList.add(aniver851);
            CalendarAniverData aniver852 = new CalendarAniverData(2020, 6, 6, "현충일", true);
            mAniverList.add(aniver852);
            CalendarAniverData aniver853 = new CalendarAniverData(2020, 8, 15, "광복절", true);
            mAniverList.add(aniver853);
            CalendarAniverData aniver854 = new CalendarAniverData(2020, 9, 30, null, true);
            mAniverList.add(aniver854);
            CalendarAniverData aniver855 = new CalendarAniverData(2020, 10, 1, "추석", true);
            mAniverList.add(aniver855);
            CalendarAniverData aniver856 = new CalendarAniverData(2020, 10, 2, null, true);
            mAniverList.add(aniver856);
            CalendarAniverData aniver857 = new CalendarAniverData(2020, 10, 3, "개천절", true);
            mAniverList.add(aniver857);
            CalendarAniverData aniver858 = new CalendarAniverData(2020, 10, 9, "한글날", true);
            mAniverList.add(aniver858);
            CalendarAniverData aniver859 = new CalendarAniverData(2020, 12, 25, "성탄절", true);
            mAniverList.add(aniver859);

            CalendarAniverData aniver861 = new CalendarAniverData(2021, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver861);
            CalendarAniverData aniver862 = new CalendarAniverData(2021, 2, 11, null, true);
            mAniverList.add(aniver862);
            CalendarAniverData aniver863 = new CalendarAniverData(2021, 2, 12, "설날", true);
            mAniverList.add(aniver863);
            CalendarAniverData aniver864 = new CalendarAniverData(2021, 2, 13, null, true);
            mAniverList.add(aniver864);

            CalendarAniverData aniver865 = new CalendarAniverData(2021, 3, 1, "삼일절", true);
            mAniverList.add(aniver865);
            CalendarAniverData aniver866 = new CalendarAniverData(2021, 5, 5, "어린이날", true);
            mAniverList.add(aniver866);
            CalendarAniverData aniver867 = new CalendarAniverData(2021, 5, 19, "석가탄신일", true);
            mAniverList.add(aniver867);
            CalendarAniverData aniver868 = new CalendarAniverData(2021, 6, 6, "현충일", true);
            mAniverList.add(aniver868);
            CalendarAniverData aniver869 = new CalendarAniverData(2021, 8, 15, "광복절", true);
            mAniverList.add(aniver869);
            CalendarAniverData aniver870 = new CalendarAniverData(2021, 9, 20, null, true);
            mAniverList.add(aniver870);
            CalendarAniverData aniver871 = new CalendarAniverData(2021, 9, 21, "추석", true);
            mAniverList.add(aniver871);
            CalendarAniverData aniver872 = new CalendarAniverData(2021, 9, 22, null, true);
            mAniverList.add(aniver872);
            CalendarAniverData aniver873 = new CalendarAniverData(2021, 10, 3, "개천절", true);
            mAniverList.add(aniver873);
            CalendarAniverData aniver874 = new CalendarAniverData(2021, 10, 9, "한글날", true);
            mAniverList.add(aniver874);
            CalendarAniverData aniver875 = new CalendarAniverData(2021, 12, 25, "성탄절", true);
            mAniverList.add(aniver875);

            CalendarAniverData aniver881 = new CalendarAniverData(2022, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver881);
            CalendarAniverData aniver882 = new CalendarAniverData(2022, 1, 31, null, true);
            mAniverList.add(aniver882);
            CalendarAniverData aniver883 = new CalendarAniverData(2022, 2, 1, "설날", true);
            mAniverList.add(aniver883);
            CalendarAniverData aniver884 = new CalendarAniverData(2022, 2, 2, null, true);
            mAniverList.add(aniver884);

            CalendarAniverData aniver885 = new CalendarAniverData(2022, 3, 1, "삼일절", true);
            mAniverList.add(aniver885);
            CalendarAniverData aniver886 = new CalendarAniverData(2022, 5, 5, "어린이날", true);
            mAniverList.add(aniver886);
            CalendarAniverData aniver887 = new CalendarAniverData(2022, 5, 8, "석가탄신일", true);
            mAniverList.add(aniver887);
            CalendarAniverData aniver888 = new CalendarAniverData(2022, 6, 1, "지방선거", true);
            mAniverList.add(aniver888);

            CalendarAniverData aniver889 = new CalendarAniverData(2022, 6, 6, "현충일", true);
            mAniverList.add(aniver889);
            CalendarAniverData aniver890 = new CalendarAniverData(2022, 8, 15, "광복절", true);
            mAniverList.add(aniver890);
            CalendarAniverData aniver891 = new CalendarAniverData(2022, 9, 9, null, true);
            mAniverList.add(aniver891);
            CalendarAniverData aniver892 = new CalendarAniverData(2022, 9, 10, "추석", true);
            mAniverList.add(aniver892);
            CalendarAniverData aniver893 = new CalendarAniverData(2022, 10, 3, "개천절", true);
            mAniverList.add(aniver893);
            CalendarAniverData aniver894 = new CalendarAniverData(2022, 10, 9, "한글날", true);
            mAniverList.add(aniver894);
            CalendarAniverData aniver895 = new CalendarAniverData(2022, 12, 25, "성탄절", true);
            mAniverList.add(aniver895);

            CalendarAniverData aniver901 = new CalendarAniverData(2023, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver901);
            CalendarAniverData aniver902 = new CalendarAniverData(2023, 1, 21, null, true);
            mAniverList.add(aniver902);
            CalendarAniverData aniver903 = new CalendarAniverData(2023, 1, 22, "설날", true);
            mAniverList.add(aniver903);
            CalendarAniverData aniver904 = new CalendarAniverData(2023, 1, 23, null, true);
            mAniverList.add(aniver904);

            CalendarAniverData aniver905 = new CalendarAniverData(2023, 3, 1, "삼일절", true);
            mAniverList.add(aniver905);
            CalendarAniverData aniver906 = new CalendarAniverData(2023, 5, 5, "어린이날", true);
            mAniverList.add(aniver906);
            CalendarAniverData aniver907 = new CalendarAniverData(2023, 5, 27, "석가탄신일", true);
            mAniverList.add(aniver907);

            CalendarAniverData aniver908 = new CalendarAniverData(2023, 6, 6, "현충일", true);
            mAniverList.add(aniver908);

            CalendarAniverData aniver909 = new CalendarAniverData(2023, 8, 15, "광복절", true);
            mAniverList.add(aniver909);
            CalendarAniverData aniver9010 = new CalendarAniverData(2023, 9, 28, null, true);
            mAniverList.add(aniver9010);
            CalendarAniverData aniver9011 = new CalendarAniverData(2023, 9, 29, "추석", true);
            mAniverList.add(aniver9011);
            CalendarAniverData aniver9012 = new CalendarAniverData(2023, 9, 30, null, true);
            mAniverList.add(aniver9012);
            CalendarAniverData aniver9013 = new CalendarAniverData(2023, 10, 3, "개천절", true);
            mAniverList.add(aniver9013);
            CalendarAniverData aniver9014 = new CalendarAniverData(2023, 10, 9, "한글날", true);
            mAniverList.add(aniver9014);
            CalendarAniverData aniver9015 = new CalendarAniverData(2023, 12, 25, "성탄절", true);
            mAniverList.add(aniver9015);

            CalendarAniverData aniver9121 = new CalendarAniverData(2024, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9121);
            CalendarAniverData aniver9122 = new CalendarAniverData(2024, 2, 9, null, true);
            mAniverList.add(aniver9122);
            CalendarAniverData aniver9123 = new CalendarAniverData(2024, 2, 10, "설날", true);
            mAniverList.add(aniver9123);

            CalendarAniverData aniver9124 = new CalendarAniverData(2024, 3, 1, "삼일절", true);
            mAniverList.add(aniver9124);
            CalendarAniverData aniver9125 = new CalendarAniverData(2024, 4, 10, "국회선거", true);
            mAniverList.add(aniver9125);
            CalendarAniverData aniver9126 = new CalendarAniverData(2024, 5, 5, "어린이날", true);
            mAniverList.add(aniver9126);
            CalendarAniverData aniver9127 = new CalendarAniverData(2024, 5, 15, "석가탄신일", true);
            mAniverList.add(aniver9127);

            CalendarAniverData aniver9128 = new CalendarAniverData(2024, 6, 6, "현충일", true);
            mAniverList.add(aniver9128);

            CalendarAniverData aniver9129 = new CalendarAniverData(2024, 8, 15, "광복절", true);
            mAniverList.add(aniver9129);
            CalendarAniverData aniver9130 = new CalendarAniverData(2024, 9, 16, null, true);
            mAniverList.add(aniver9130);
            CalendarAniverData aniver9131 = new CalendarAniverData(2024, 9, 17, "추석", true);
            mAniverList.add(aniver9131);
            CalendarAniverData aniver9132 = new CalendarAniverData(2024, 9, 18, null, true);
            mAniverList.add(aniver9132);

            CalendarAniverData aniver9133 = new CalendarAniverData(2024, 10, 3, "개천절", true);
            mAniverList.add(aniver9133);
            CalendarAniverData aniver9134 = new CalendarAniverData(2024, 10, 9, "한글날", true);
            mAniverList.add(aniver9134);
            CalendarAniverData aniver9135 = new CalendarAniverData(2024, 12, 25, "성탄절", true);
            mAniverList.add(aniver9135);

            CalendarAniverData aniver9136 = new CalendarAniverData(2025, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9136);
            CalendarAniverData aniver9137 = new CalendarAniverData(2025, 1, 28, null, true);
            mAniverList.add(aniver9137);
            CalendarAniverData aniver9138 = new CalendarAniverData(2025, 1, 29, "설날", true);
            mAniverList.add(aniver9138);
            CalendarAniverData aniver9139 = new CalendarAniverData(2025, 1, 30, null, true);
            mAniverList.add(aniver9139);

            CalendarAniverData aniver9140 = new CalendarAniverData(2025, 3, 1, "삼일절", true);
            mAniverList.add(aniver9140);
            CalendarAniverData aniver9141 = new CalendarAniverData(2025, 5, 5, "어린이날", true);
            mAniverList.add(aniver9141);

            CalendarAniverData aniver9142 = new CalendarAniverData(2025, 6, 6, "현충일", true);
            mAniverList.add(aniver9142);

            CalendarAniverData aniver9143 = new CalendarAniverData(2025, 8, 15, "광복절", true);
            mAniverList.add(aniver9143);
            CalendarAniverData aniver9144 = new CalendarAniverData(2025, 10, 3, "개천절", true);
            mAniverList.add(aniver9144);
            CalendarAniverData aniver9145 = new CalendarAniverData(2025, 10, 6, "추석", true);
            mAniverList.add(aniver9145);
            CalendarAniverData aniver9146 = new CalendarAniverData(2025, 10, 7, null, true);
            mAniverList.add(aniver9146);
            CalendarAniverData aniver9147 = new CalendarAniverData(2025, 10, 9, "한글날", true);
            mAniverList.add(aniver9147);
            CalendarAniverData aniver9148 = new CalendarAniverData(2025, 12, 25, "성탄절", true);
            mAniverList.add(aniver9148);

            CalendarAniverData aniver9149 = new CalendarAniverData(2026, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9149);
            CalendarAniverData aniver9150 = new CalendarAniverData(2026, 2, 16, null, true);
            mAniverList.add(aniver9150);
            CalendarAniverData aniver9151 = new CalendarAniverData(2026, 2, 17, "설날", true);
            mAniverList.add(aniver9151);
            CalendarAniverData aniver9152 = new CalendarAniverData(2026, 2, 18, null, true);
            mAniverList.add(aniver9152);

            CalendarAniverData aniver9153 = new CalendarAniverData(2026, 3, 1, "삼일절", true);
            mAniverList.add(aniver9153);
            CalendarAniverData aniver9154 = new CalendarAniverData(2026, 5, 5, "어린이날", true);
            mAniverList.add(aniver9154);

            CalendarAniverData aniver9155 = new CalendarAniverData(2026, 6, 6, "현충일", true);
            mAniverList.add(aniver9155);

            CalendarAniverData aniver9156 = new CalendarAniverData(2026, 8, 15, "광복절", true);
            mAniverList.add(aniver9156);
            CalendarAniverData aniver9157 = new CalendarAniverData(2026, 9, 24, null, true);
            mAniverList.add(aniver9157);
            CalendarAniverData aniver9158 = new CalendarAniverData(2026, 9, 25, "추석", true);
            mAniverList.add(aniver9158);
            CalendarAniverData aniver9159 = new CalendarAniverData(2026, 9, 26, null, true);
            mAniverList.add(aniver9159);

            CalendarAniverData aniver9160 = new CalendarAniverData(2026, 10, 3, "개천절", true);
            mAniverList.add(aniver9160);
            CalendarAniverData aniver9161 = new CalendarAniverData(2026, 10, 9, "한글날", true);
            mAniverList.add(aniver9161);
            CalendarAniverData aniver9162 = new CalendarAniverData(2026, 12, 25, "성탄절", true);
            mAniverList.add(aniver9162);

            CalendarAniverData aniver9163 = new CalendarAniverData(2027, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9163);
            CalendarAniverData aniver9164 = new CalendarAniverData(2027, 2, 6, null, true);
            mAniverList.add(aniver9164);
            CalendarAniverData aniver9165 = new CalendarAniverData(2027, 2, 7, "설날", true);
            mAniverList.add(aniver9165);
            CalendarAniverData aniver9166 = new CalendarAniverData(2027, 2, 8, null, true);
            mAniverList.add(aniver9166);

            CalendarAniverData aniver9167 = new CalendarAniverData(2027, 3, 1, "삼일절", true);
            mAniverList.add(aniver9167);
            CalendarAniverData aniver9168 = new CalendarAniverData(2027, 5, 5, "어린이날", true);
            mAniverList.add(aniver9168);

            CalendarAniverData aniver9169 = new CalendarAniverData(2027, 5, 13, "석가탄신일", true);
            mAniverList.add(aniver9169);
            CalendarAniverData aniver9170 = new CalendarAniverData(2027, 6, 6, "현충일", true);
            mAniverList.add(aniver9170);

            CalendarAniverData aniver9171 = new CalendarAniverData(2027, 8, 15, "광복절", true);
            mAniverList.add(aniver9171);

            CalendarAniverData aniver9172 = new CalendarAniverData(2027, 9, 14, null, true);
            mAniverList.add(aniver9172);
            CalendarAniverData aniver9173 = new CalendarAniverData(2027, 9, 15, "추석", true);
            mAniverList.add(aniver9173);
            CalendarAniverData aniver9174 = new CalendarAniverData(2027, 9, 16, null, true);
            mAniverList.add(aniver9174);

            CalendarAniverData aniver9175 = new CalendarAniverData(2027, 10, 3, "개천절", true);
            mAniverList.add(aniver9175);
            CalendarAniverData aniver9176 = new CalendarAniverData(2027, 10, 9, "한글날", true);
            mAniverList.add(aniver9176);
            CalendarAniverData aniver9177 = new CalendarAniverData(2027, 12, 25, "성탄절", true);
            mAniverList.add(aniver9177);

            CalendarAniverData aniver9178 = new CalendarAniverData(2028, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9178);
            CalendarAniverData aniver9179 = new CalendarAniverData(2028, 1, 26, null, true);
            mAniverList.add(aniver9179);
            CalendarAniverData aniver9180 = new CalendarAniverData(2028, 1, 27, "설날", true);
            mAniverList.add(aniver9180);
            CalendarAniverData aniver9181 = new CalendarAniverData(2028, 1, 28, null, true);
            mAniverList.add(aniver9181);

            CalendarAniverData aniver9182 = new CalendarAniverData(2028, 3, 1, "삼일절", true);
            mAniverList.add(aniver9182);
            CalendarAniverData aniver9183 = new CalendarAniverData(2028, 5, 2, "석가탄신일", true);
            mAniverList.add(aniver9183);
            CalendarAniverData aniver9184 = new CalendarAniverData(2028, 5, 5, "어린이날", true);
            mAniverList.add(aniver9184);
            CalendarAniverData aniver9185 = new CalendarAniverData(2028, 6, 6, "현충일", true);
            mAniverList.add(aniver9185);

            CalendarAniverData aniver9186 = new CalendarAniverData(2028, 8, 15, "광복절", true);
            mAniverList.add(aniver9186);

            CalendarAniverData aniver9187 = new CalendarAniverData(2028, 10, 2, null, true);
            mAniverList.add(aniver9187);
            CalendarAniverData aniver9188 = new CalendarAniverData(2028, 10, 3, "추석", true);
            mAniverList.add(aniver9188);
            CalendarAniverData aniver9189 = new CalendarAniverData(2028, 10, 4, null, true);
            mAniverList.add(aniver9189);

            CalendarAniverData aniver9190 = new CalendarAniverData(2028, 10, 9, "한글날", true);
            mAniverList.add(aniver9190);
            CalendarAniverData aniver9191 = new CalendarAniverData(2028, 12, 25, "성탄절", true);
            mAniverList.add(aniver9191);

            CalendarAniverData aniver9192 = new CalendarAniverData(2029, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9192);

            CalendarAniverData aniver9193 = new CalendarAniverData(2029, 1, 12, null, true);
            mAniverList.add(aniver9193);
            CalendarAniverData aniver9194 = new CalendarAniverData(2029, 1, 13, "설날", true);
            mAniverList.add(aniver9194);
            CalendarAniverData aniver9195 = new CalendarAniverData(2029, 1, 14, null, true);
            mAniverList.add(aniver9195);

            CalendarAniverData aniver9196 = new CalendarAniverData(2029, 3, 1, "삼일절", true);
            mAniverList.add(aniver9196);

            CalendarAniverData aniver9197 = new CalendarAniverData(2029, 5, 5, "어린이날", true);
            mAniverList.add(aniver9197);

            CalendarAniverData aniver9198 = new CalendarAniverData(2029, 6, 6, "현충일", true);
            mAniverList.add(aniver9198);

            CalendarAniverData aniver9199 = new CalendarAniverData(2029, 8, 15, "광복절", true);
            mAniverList.add(aniver9199);

            CalendarAniverData aniver9200 = new CalendarAniverData(2029, 9, 21, null, true);
            mAniverList.add(aniver9200);
            CalendarAniverData aniver9201 = new CalendarAniverData(2029, 9, 22, "추석", true);
            mAniverList.add(aniver9201);

            CalendarAniverData aniver9202 = new CalendarAniverData(2029, 10, 3, "개천절", true);
            mAniverList.add(aniver9202);
            CalendarAniverData aniver9203 = new CalendarAniverData(2029, 10, 9, "한글날", true);
            mAniverList.add(aniver9203);
            CalendarAniverData aniver9204 = new CalendarAniverData(2029, 12, 25, "성탄절", true);
            mAniverList.add(aniver9204);

            CalendarAniverData aniver9205 = new CalendarAniverData(2030, 1, 1, "새해 첫날", true);
            mAniverList.add(aniver9205);

            CalendarAniverData aniver9206 = new CalendarAniverData(2030, 2, 2, null, true);
            mAniverList.add(aniver9206);
            CalendarAniverData aniver9207 = new CalendarAniverData(2030, 2, 3, "설날", true);
            mAniverList.add(aniver9207);
            CalendarAniverData aniver9208 = new CalendarAniverData(2030, 2, 4, null, true);
            mAniverList.add(aniver9208);

            CalendarAniverData aniver9209 = new CalendarAniverData(2030, 3, 1, "삼일절", true);
            mAniverList.add(aniver9209);

            CalendarAniverData aniver9210 = new CalendarAniverData(2030, 5, 5, "어린이날", true);
            mAniverList.add(aniver9210);

            CalendarAniverData aniver9211 = new CalendarAniverData(2030, 5, 9, "석가탄신일", true);
            mAniverList.add(aniver9211);
            CalendarAniverData aniver9212 = new CalendarAniverData(2030, 6, 6, "현충일", true);
            mAniverList.add(aniver9212);

            CalendarAniverData aniver9213 = new CalendarAniverData(2030, 8, 15, "광복절", true);
            mAniverList.add(aniver9213);

            CalendarAniverData aniver9214 = new CalendarAniverData(2030, 9, 11, null, true);
            mAniverList.add(aniver9214);
            CalendarAniverData aniver9215 = new CalendarAniverData(2030, 9, 12, "추석", true);
            mAniverList.add(aniver9215);
            CalendarAniverData aniver9216 = new CalendarAniverData(2030, 9, 13, null, true);
            mAniverList.add(aniver9216);

            CalendarAniverData aniver9217 = new CalendarAniverData(2030, 10, 3, "개천절", true);
            mAniverList.add(aniver9217);
            CalendarAniverData aniver9218 = new CalendarAniverData(2030, 10, 9, "한글날", true);
            mAniverList.add(aniver9218);
            // The lookup compares exact years, so a year with no entries here gets no holiday
            // labels or holiday colouring.
            CalendarAniverData aniver9219 = new CalendarAniverData(2030, 12, 25, "성탄절", true);
            mAniverList.add(aniver9219);


        }
    }

    /**
     * Asks dataMgr for all of the baby's anniversaries and keeps those whose year and month equal
     * cur_cal's. updateAppWidget calls it before setDate, while cur_cal still holds the current
     * time, so the result covers the current month. setAnniversary later matches the kept entries
     * by day of month only.
     */
    public static ArrayList<aniversaryData> getAniversarys(MyBabyData baby){
        ArrayList<aniversaryData> list = dataMgr.getAniversary(baby);
        ArrayList<aniversaryData> result = new ArrayList<aniversaryData>();
        for(int i = 0; i < list.size(); i++){
            aniversaryData aData = list.get(i);
            // Both sides use Calendar.MONTH, so the zero-based months compare directly without
            // adjustment.
            if(aData.dDate.get(Calendar.YEAR) == cur_cal.get(Calendar.YEAR) && aData.dDate.get(Calendar.MONTH) ==  cur_cal.get(Calendar.MONTH)){
                result.add(aData);
            }
        }
        return result;
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // A null id array means there is nothing to redraw, so the update ends before any data is
        // loaded.
        if (appWidgetIds == null) return;

        final int N = appWidgetIds.length;
        if (N > 0)
        {
            // Perform this loop procedure for each App Widget that belongs to this provider
            for (int i=0; i<N; i++)
            {
                int appWidgetId = appWidgetIds[i];
                // Draws each widget id in turn. All state is static, so each call overwrites what
                // the previous one left, and the ids must be handled one after another rather than
                // in parallel.
                updateAppWidget(context, appWidgetManager, appWidgetId);
            }
        }
    }

    /**
     * Highlights a cell as today only when the selected year and month equal today's and nDay
     * equals today's day of month. Both months are zero-based. Any other cell gets the plain shape
     * but keeps the text colour set earlier. drawCalendar calls this after setDayCal, so today's
     * white text wins over a holiday colour.
     */
    private static void checkToday(RemoteViews views, int viewId, int nDay ) {

        // 선택된 달력
        int nSelYear = sltDate[YEAR];
        int nSelMonth = sltDate[MONTH];

        // 오늘 날짜
        int nCurYear = today_cal.get(Calendar.YEAR);
        int nCurMonth = today_cal.get(Calendar.MONTH);
        int nCurToday = today_cal.get(Calendar.DAY_OF_MONTH);

        // For example, with sltDate holding the current year and month and today being the 9th,
        // only the cell drawn with nDay 9 matches. After setMonth moves to another month, no cell
        // matches.
        if((nSelYear == nCurYear) && (nSelMonth == nCurMonth) && (nCurToday == nDay))
        {
            views.setTextColor(viewId, Color.parseColor("#ffffff"));
            // The background is set as a drawable resource by id through RemoteViews' reflective
            // setInt call.
            views.setInt(viewId, "setBackgroundResource", R.drawable.body_high3_shape);

        }
        else
        {
            // Resetting the background here clears a highlight that a reused view might still
            // carry from an earlier draw.
            views.setInt(viewId, "setBackgroundResource", R.drawable.body_none_shape);
        }
    }

    /**
     * Loads all data for one widget id and draws it, in an order that matters. WidgetDPIUtil must
     * be initialised before dp2px is called. The diary, anniversary and sticker loads read cur_cal
     * while it still holds the current time. setDate then has to run before setMonthText and
     * drawCalendar, because both read sltDate and iDate.
     */
    public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        String strLanguage = Locale.getDefault().getLanguage();
        // A new data manager for each call, stored statically so getAniversarys can reach it.
        dataMgr = new BabyMCDataMgr(context);
        WidgetDPIUtil.getInstance().init(context);
        // Rebuilt on each update, so a change of device language takes effect at the next redraw.
        initAniver();
        // The conversion depends on the init call just above. The field names differ from the dp
        // values they receive, 14 and 9.
        px15 = (int)WidgetDPIUtil.getInstance().dp2px(14);
        px10 = (int)WidgetDPIUtil.getInstance().dp2px(9);

        mContext = context;
        // Both calendars are reset so an update on a new day or month shows that day or month.
        cur_cal = Calendar.getInstance();
        today_cal = Calendar.getInstance();
        // The baby is looked up by widget id, so each widget instance can show a different record.
        curBaby = dataMgr.getBabyDataNonImg(appWidgetId);
        if(curBaby != null) {
            dataList = dataMgr.getDiaryData(curBaby.nChildId, cur_cal, false);
            aniList = getAniversarys(curBaby);
            mStickerList = dataMgr.getStickerData(cur_cal, curBaby.nChildId);
            Calendar firstCal = Calendar.getInstance();
            // Only year, month and day are set, so the time fields keep the current time from
            // getInstance.
            firstCal.set(cur_cal.get(Calendar.YEAR), cur_cal.get(Calendar.MONTH), 1);
            // Day count at the first of the month. setDayCal and setInjection add day - 1 to it
            // for each cell.
            mPassDay = PRDay.passedDay(mContext, curBaby.dBirthDate, firstCal, 0);
            try {

                final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_calendar);
                // The selected date is always the current one here, whatever setMonth chose
                // before.
                sltDate[0] = cur_cal.get(Calendar.YEAR);
                sltDate[1] = cur_cal.get(Calendar.MONTH);
                sltDate[2] = cur_cal.get(Calendar.DAY_OF_MONTH);
                // The baby's name goes on the header button.
                views.setTextViewText(R.id.rightBtn, curBaby.sName);
                // Must precede drawCalendar, which needs iDate for the month's start column and
                // length.
                setDate();
                setCalendarData();
                setMonthText(views);
                drawCalendar(views);
                // A birth date still in the future shows a countdown built from PRPregnancyData.
                // Otherwise an age in months and days is shown.
                if(PR.isFuture(curBaby.dBirthDate)){
                    PRPregnancyData preg = new PRPregnancyData(mContext, curBaby.dBirthDate);
                    int nRemainDay = preg.nRemainDay;
                    int nPregDay = preg.nPregDay;
                    int nPregWeek = preg.pPregWeek.date1;
                    int nPregDay2 = preg.pPregWeek.date2;
                    int nPregMonth = preg.nPregMonth;

                    // Countdown text depends on the language. Any language not listed here gets
                    // "D-" followed by the remaining day count, for example "D-30".
                    if(strLanguage.equals("ko")) {
                        views.setTextViewText(R.id.rightBtn2, "출산 " + nRemainDay + "일전");
                    }
                    else if(strLanguage.equals("ja")) {
                        views.setTextViewText(R.id.rightBtn2, "出産 " + nRemainDay + "日前");
                    }
                    else if(strLanguage.equals("zh") || strLanguage.equals("zh-rTW")) {
                        views.setTextViewText(R.id.rightBtn2, "分娩前 " + nRemainDay + "天");
                    }
                    else if(strLanguage.equals("fr")) {
                        views.setTextViewText(R.id.rightBtn2, "J-" + nRemainDay);
                    }
                    else {
                        views.setTextViewText(R.id.rightBtn2, "D-" + nRemainDay);
                    }
                } else {
                    PRDay.passedDay(mContext, curBaby.dBirthDate, 0);
                    PRDay.passedWeek(mContext, curBaby.dBirthDate, 0);
                    // The age text joins month.date1 with the month string. Korean, Japanese and
                    // Chinese also append month.date2 and the day string, while other languages
                    // show only the month part.
                    PRDate month = PRDay.passedMonth(mContext, curBaby.dBirthDate, 0);
                    PRDay.passedYear(mContext, curBaby.dBirthDate);
                    if (strLanguage.equals("ko") || strLanguage.equals("ja") || strLanguage.equals("zh")) {
                        views.setTextViewText(R.id.rightBtn2, month.date1 + PR.getMonthString(mContext, month.date1) + month.date2 + CalendarWidget.mContext.getString(R.string.day));
                    } else {
                        views.setTextViewText(R.id.rightBtn2, month.date1 + PR.getMonthString(mContext, month.date1));
                    }
                }

                // Instruct the widget manager to update the widget
                Intent startMain = new Intent(context, LoadingActivity.class);
                PendingIntent pIntent = null;
                // From Android 12 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE
                // is used there and FLAG_UPDATE_CURRENT on older versions. Every widget id uses
                // the same request code and intent.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
                    pIntent = PendingIntent.getActivity(context, 0, startMain, PendingIntent.FLAG_IMMUTABLE);
                }
                else {
                    pIntent = PendingIntent.getActivity(context, 0, startMain, PendingIntent.FLAG_UPDATE_CURRENT);
                }
                // Tapping the calendar area opens LoadingActivity.
                views.setOnClickPendingIntent(R.id.cal_view, pIntent);

                // This is reached only if nothing above threw. The exception is caught and
                // logged, so a failure anywhere leaves the widget showing its previous content.
                appWidgetManager.updateAppWidget(appWidgetId, views);
            } catch(Exception e) {
                // The log entry carries the widget id and the exception, so the failing widget can
                // be told apart from the others.
                Log.e("CalendarWidget", "updateAppWidget failed for id " + appWidgetId, e);
            }
        }
    }

    /**
     * Sets the selected year and zero-based month and recomputes iDate. sltDate[2] keeps its old
     * day, and nothing is redrawn until drawCalendar or resetUI runs.
     */
    public static void setMonth(int nYear, int nMonth)
    {
        sltDate[0] = nYear;
        sltDate[1] = nMonth;
        setDate();
    }


    /**
     * Moves cur_cal to the first day of the selected month and derives the grid values from it.
     * For example, a 30-day month whose first day is a Tuesday gives DAY_OF_WEEK 3, so
     * iDate[I_SDAY] becomes 2 and iDate[I_CDAY] becomes 30.
     */
    private static void setDate()
    {
        int nDays = 0;
        // Setting the day to 1 is what makes DAY_OF_WEEK below give the month's starting weekday.
        cur_cal.set(sltDate[YEAR], sltDate[MONTH], 1);

        int maxDay = cur_cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        // 일수
        for( int i = 1 ; i <= maxDay ; i++ )
        {
            // The loop counts from 1 to maxDay, so nDays always ends equal to maxDay.
            nDays++;
        }

        // Calendar.SUNDAY is 1, so subtracting 1 puts Sunday in column 0 and Saturday in column 6.
        iDate[I_SDAY] = cur_cal.get(Calendar.DAY_OF_WEEK)-1; // 00:일의 시작요일
        iDate[I_CDAY] = nDays; // 01:전체 일수
        iDate[I_TODAY] = sltDate[2];
    }

    // 현재 달이 일수중 선택된 칸의 일수를 알아내는 함수
    private static int getSelDay(int nIndex)
    {
        // 여기 달이 아니면 -1을 반환한다.
        if((nIndex < iDate[I_SDAY]) || (nIndex >= (iDate[I_SDAY]+iDate[I_CDAY])))
            return -1;
        else
        {
            // 선택된 칸의 일수를 계산
            int nWeek = nIndex+1-iDate[I_SDAY];
            // Returns the day of month for a grid index, or -1 outside the month. With
            // iDate[I_SDAY] 2 and 30 days, index 2 gives 1 and index 31 gives 30. Index 32, and
            // any index below 2, gives -1.
            return nWeek;
        }
    }

    /**
     * Korean, Japanese and Chinese put the year in textView13 and the month in TextView01. Other
     * languages swap the two and set sizes and padding to suit that order. The month is shown as
     * sltDate[1] + 1 because it is stored zero-based.
     */
    private static void setMonthText(RemoteViews views) {
        String strLanguage = Locale.getDefault().getLanguage();
        if(strLanguage.equals("ko") || strLanguage.equals("ja") || strLanguage.equals("zh") || strLanguage.equals("zh-rTW") || strLanguage.equals("zh-tTW")) {
            // The empty-string prefix turns the int into text for setTextViewText.
            views.setTextViewText(R.id.textView13, "" + (sltDate[0]));
            views.setTextViewText(R.id.TextView01, "" + (sltDate[1]+1));
        } else {
            views.setTextViewText(R.id.textView13, "" + (sltDate[1]+1));
            views.setTextViewText(R.id.TextView01, "" + sltDate[0]);
            // Sizes and padding are set only in this branch. The first branch leaves whatever the
            // layout defines.
            views.setTextViewTextSize(R.id.textView13, TypedValue.COMPLEX_UNIT_DIP, 20);
            views.setTextViewTextSize(R.id.TextView01, TypedValue.COMPLEX_UNIT_DIP, 14);
            // dp2px needs the WidgetDPIUtil init that updateAppWidget performs first.
            views.setViewPadding(R.id.textView13, 0, 0, (int)WidgetDPIUtil.getInstance().dp2px(4), 0);
            views.setViewPadding(R.id.TextView01, 0,  (int)WidgetDPIUtil.getInstance().dp2px(6), 0, 0);
        }
    }

    private static void setCalendarData()
    {
    }


    /**
     * Shows the body of the first diary entry whose day of month equals day. With no match the
     * text is empty, but the view is still made visible. Year and month are not compared here, so
     * dataList is expected to hold only the shown month. nId is a memo view from selImageViewId.
     */
    private static void setMemo(RemoteViews views, int nId, int day){
        String str = "";
        for(int i = 0; i < dataList.size(); i++){
            Diary aData = dataList.get(i);
            if(day == aData.dDate.get(Calendar.DAY_OF_MONTH)){
                str = aData.sBody;
                // The first match wins, so a second entry on the same day is never shown.
                break;
            }
        }

        // The view is made visible even when str is empty, which keeps the cell's rows aligned.
        views.setInt(nId,"setVisibility", View.VISIBLE);
        views.setTextViewTextSize(nId, TypedValue.COMPLEX_UNIT_DIP, 9);
        views.setTextColor(nId, Color.parseColor("#676767"));
        views.setTextViewText(nId, str);
    }

    /**
     * Fills the label row under a date number. Style defaults are applied first, and a labelled
     * holiday takes priority. A day count of zero or less collapses the row. Under a Korean
     * locale, fixed special days come next. Otherwise only odd counts are shown. nTextViewId is
     * the cell's date-number view, which a holiday entry may recolour.
     */
    private static void setDayCal(RemoteViews views, int nId2, int day, int nTextViewId) {
        String strLanguage = Locale.getDefault().getLanguage();
        int month = sltDate[1];
        // Day count for this cell. With mPassDay 10, day 5 gives 14 and day 6 gives 15.
        int nDay = mPassDay + day - 1;

        views.setInt(nId2, "setVisibility", View.VISIBLE);
        views.setTextViewTextSize(nId2, TypedValue.COMPLEX_UNIT_DIP, 9);
        views.setTextColor(nId2, Color.parseColor("#676767"));
        // These defaults are set before any branch, so every exit path starts from the same
        // colour, size and background.
        views.setInt(nId2,"setBackgroundColor", Color.parseColor("#ffffff"));

        // month + 1 matches the table's one-based months. A labelled match ends the method, so
        // holiday labels win over all labels below.
        if(setDayCalAniversary(views, nId2, sltDate[0], month+1, day, nTextViewId)){
            return ;
        }

        // Counts of zero or less collapse the row to height 1 and GONE, so it takes no space in
        // the cell.
        if(nDay <= 0) {
            views.setTextViewText(nId2, "");
            views.setInt(nId2,"setHeight", 1);
            views.setInt(nId2, "setVisibility", View.GONE);
        } else {
            if(strLanguage.equals("ko")) {
                // Fixed labels keyed by zero-based month and day, checked before the day count. On
                // these days the count is never shown, even when it is odd.
                if(month == 11 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "허그데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 0 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "일기장데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 11 && day == 25){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "크리스마스");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 10 && day == 11){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "빼빼로데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 5 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "키스데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 10 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "무비데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 9 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "와인데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 6 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "실버데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 4 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "로즈데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 2 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "화이트데이");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(month == 1 && day == 14){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, "발렌타인");
                    views.setInt(nId2,"setHeight", px15);
                }
                else if(nDay % 2 == 1){
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, nDay + mContext.getString(R.string.day));
                    views.setInt(nId2,"setHeight", px15);
                }
                else{
                    views.setTextViewText(nId2, "");
                    views.setInt(nId2,"setHeight", 1);
                    views.setInt(nId2, "setVisibility", View.GONE);
                }
            } else {
                // Other languages get the same odd-count rule, without the fixed special days.
                if (nDay % 2 == 1) {
                    views.setTextColor(nId2, Color.parseColor("#a4489a"));
                    views.setTextViewText(nId2, nDay + mContext.getString(R.string.day));
                    views.setInt(nId2, "setHeight", px15);
                } else {
                    views.setTextViewText(nId2, "");
                    views.setInt(nId2, "setHeight", 1);
                    views.setInt(nId2, "setVisibility", View.GONE);
                }
            }
        }
    }

    /**
     * Scans mAniverList for the first entry with the same year, one-based month and day. It
     * returns true only when that entry has a label, after writing the label in red for a holiday
     * and grey otherwise. A holiday flag also reds the date number, even for an unlabelled entry.
     * With no match, nothing changes and false is returned.
     */
    private static Boolean setDayCalAniversary(RemoteViews views, int nId2, int year, int month, int day, int nTextViewId){
        boolean bFind = false;
        for(int i = 0; i < mAniverList.size(); i++){
            CalendarAniverData aData = mAniverList.get(i);
            if(year == aData.year && month == aData.month && day == aData.day) {
                if(aData.sDes != null) {
                    views.setTextViewText(nId2, aData.sDes);
                    views.setInt(nId2, "setHeight", px15);
                    // The label colour follows the holiday flag, separate from the date-number
                    // colour set further down.
                    if(aData.bHoliday){
                        views.setTextColor(nId2, Color.parseColor("#ec5564"));
                    }
                    else{
                        views.setTextColor(nId2, Color.parseColor("#757575"));
                    }
                    bFind = true;
                }
                if(aData.bHoliday){
                    // Applied whether or not a label exists, so the date number of an unlabelled
                    // holiday is still coloured.
                    views.setTextColor(nTextViewId, Color.parseColor("#f65d68"));
                }
                // Only the first matching entry is used.
                break;
            }
        }

        return bFind;
    }

    /**
     * Redraws the grid from the current static state. No data is reloaded, so the lists still hold
     * what the last updateAppWidget loaded. The month drawn is whatever sltDate and iDate
     * currently hold, for example after setMonth.
     */
    public static void resetUI(final RemoteViews views) {
        setCalendarData();
        drawCalendar(views);
    }

    /**
     * Finds the first sticker whose day of month equals day and shows it in the cell's icon view.
     * An id below 10000 selects a sticker drawable tinted with the item's colour. An id of 10000
     * or more has 10000 subtracted and selects an icon drawable with the tint cleared, so 10004
     * becomes PR.getIconResId(4).
     */
    public static void setSticker(RemoteViews views, int index, int day) {
        StickerItem selItem = null;
        for(int i = 0; i < mStickerList.size(); i++) {
            StickerItem item = mStickerList.get(i);
            if(day == item.dDate.get(Calendar.DAY_OF_MONTH)){
                selItem = item;
                break;
            }
        }

        int nsticekId = getIconViewId(index);
        // The icon is hidden first, so a cell with no sticker stays blank.
        views.setInt(nsticekId,"setVisibility", View.INVISIBLE);
        if(selItem != null){
            if(selItem.nIconId < 10000){
                views.setInt(nsticekId,"setVisibility", View.VISIBLE);
                views.setImageViewResource(getIconViewId(index), PR.getStikerResId(selItem.nIconId));
                // setImageColorFilter may hide the view again when the sticker's colour is fully
                // transparent.
                setImageColorFilter(views, getIconViewId(index), selItem.nColor);
            }
            else{
                views.setInt(nsticekId,"setVisibility", View.VISIBLE);
                // The tint is cleared before the icon is set, so a colour left on this view from
                // an earlier sticker is not applied.
                setImageColorFilterDelete(views, getIconViewId(index));
                views.setImageViewResource(getIconViewId(index), PR.getIconResId(selItem.nIconId - 10000));
            }
        }
    }

    /**
     * Color.parseColor("#00000000") is 0, so a colour value of 0 hides the view. Any other colour
     * makes the view visible and tints it.
     */
    public static void setImageColorFilter(RemoteViews views, int nId, int nColor) {
        if(nColor == Color.parseColor("#00000000")){
            views.setInt(nId,"setVisibility", View.INVISIBLE);
            return ;
        }
        else {
            views.setInt(nId,"setVisibility", View.VISIBLE);
        }

        float HSV[] = new float[3];
        // Color.HSVToColor(float[]) always returns an opaque colour, so the round trip drops
        // nColor's alpha. For example, 0x80FF0000 becomes 0xFFFF0000.
        Color.colorToHSV(nColor, HSV);
        views.setInt(nId,"setColorFilter", Color.HSVToColor(HSV));
    }

    public static void setImageColorFilterDelete(RemoteViews views, int id) {
        // Passes 0 to setColorFilter in place of any colour setImageColorFilter applied earlier.
        views.setInt(id,"setColorFilter", 0);
    }







    /**
     * Fills all 42 grid cells for the month in sltDate. Cells before the first day and after the
     * last show neighbouring-month numbers in a faded colour. Each in-month cell gets its number,
     * a weekday colour and, for the first 37 cells, memo, label, anniversary, sticker and
     * injection rows. It reads iDate, so setDate or setMonth must have run for the same month.
     */
    private static void drawCalendar(RemoteViews views){
        int nAllDay = 0;
        Calendar cal = Calendar.getInstance();
        int month = sltDate[MONTH];
        int yMonth = sltDate[YEAR];

        // 이전 달
        month = month - 1;
        if(month == -1){
            yMonth = yMonth - 1;
            month = 11;
        };

        cal.set(yMonth, month, 1 );
        // maxDay is the previous month's length and is used only for the leading cells.
        int maxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int nId = -1;
        int nId2 = -1;

        int injectionRow1 = -1;
        int injectionRow2= -1;
        int injectionRow3 = -1;
        int injectionRow4 = -1;
        int injectionRow5 = -1;
        for( int i = 0 ; i < SEL_MAX ; i++ ){

            nId = selTextViewId[i];
            // Every cell's date text is reset to 11 dp on each draw.
            views.setTextViewTextSize(nId, TypedValue.COMPLEX_UNIT_DIP, 11);
            nAllDay = getSelDay(i);
            // Only the first 37 cells have memo, label, anniversary and injection views. Later
            // cells get -1 and only their date number is drawn.
            if(i < 37) {
                nId2 = selImageViewId[i];
                injectionRow1 = selTextViewId2[i][0]; // 첫줄
                injectionRow2 = selTextViewId2[i][1]; // 두번째줄
                injectionRow3 = selTextViewId2[i][2]; // 세번쨰줄
                injectionRow4 = selTextViewId2[i][3];
                injectionRow5 = selTextViewId2[i][4];
            } else {
                nId2 = -1;
                injectionRow1 = -1;
                injectionRow2 = -1;
                injectionRow3 = -1;
                injectionRow4 = -1;
                injectionRow5 = -1;
            }

            if( nAllDay == -1 ){
                if( i < iDate[I_SDAY] ){
                    // Leading cells show the previous month's last days. With maxDay 31 and
                    // iDate[I_SDAY] 3, cells 0 to 2 read dayString[28] to [30] and show 29, 30 and
                    // 31.
                    views.setTextViewText(nId, dayString[(maxDay - iDate[I_SDAY] +i)]);
                }
                else{
                    // Trailing cells restart at 01. With a start column of 2 and 30 days, cell 32
                    // shows "01" and cell 33 shows "02".
                    views.setTextViewText(nId, dayString[(i-(iDate[I_SDAY]+iDate[I_CDAY]))]);
                }
                views.setTextColor(nId, Color.parseColor("#dddddd"));
                views.setInt(nId, "setBackgroundResource", R.drawable.body_none_shape);

                // A value of -1 means the cell has no detail views to hide.
                if( nId2 != -1){
                    views.setInt(nId2, "setVisibility", View.INVISIBLE);
                    views.setInt(injectionRow1, "setVisibility", View.INVISIBLE);
                    views.setInt(injectionRow2, "setVisibility", View.INVISIBLE);
                    views.setInt(injectionRow3, "setVisibility", View.INVISIBLE);
                    views.setInt(injectionRow4, "setVisibility", View.INVISIBLE);
                    views.setInt(injectionRow5, "setVisibility", View.INVISIBLE);
                }

            } else {
                views.setTextViewText(nId, dayString[nAllDay-1]);


                // Column 0, Sunday, gets red, column 6, Saturday, gets blue, and other days dark
                // grey. setDayCalAniversary may still recolour a holiday, and checkToday may
                // override both.
                int nDay = i%7;
                if( nDay == 0){
                    views.setTextColor(nId, Color.parseColor("#f65d68"));
                }
                else if(nDay == 6){
                    views.setTextColor(nId, Color.parseColor("#4dc2d6"));
                }
                else{
                    views.setTextColor(nId, Color.parseColor("#474747"));
                }
                // All detail views start hidden. Each helper below reveals only the parts that
                // have data for this day.
                views.setInt(nId2, "setVisibility", View.INVISIBLE);
                views.setInt(injectionRow1, "setVisibility", View.INVISIBLE);
                views.setInt(injectionRow2, "setVisibility", View.INVISIBLE);
                views.setInt(injectionRow3, "setVisibility", View.INVISIBLE);
                views.setInt(injectionRow4, "setVisibility", View.INVISIBLE);
                views.setInt(injectionRow5, "setVisibility", View.INVISIBLE);

                // Order matters: setDayCal runs after the weekday colour so a holiday colour wins,
                // and checkToday runs after setDayCal so today's white wins.
                setMemo(views, nId2, nAllDay);
                setDayCal(views, injectionRow1, nAllDay, nId);
                setAnniversary(views, injectionRow2, injectionRow3, nAllDay);
                checkToday(views, nId, nAllDay);
                // setSticker takes the cell index rather than the day, because icon view ids are
                // assigned per cell.
                setSticker(views, i, nAllDay);
                // The line view is passed first and the text view second: column 4 holds the line
                // and column 3 the text.
                setInjection(views, injectionRow5, injectionRow4, nAllDay);
            }
        }
    }

    /**
     * Under a Korean locale, shows the label of the first table entry whose count equals mPassDay
     * + day - 1, with a red line and text. With mPassDay 50 and day 11, the count is 60 and the
     * entry holding "60" is shown. Without a match, or under any other language, both views
     * collapse.
     */
    private static void setInjection(RemoteViews views, int injectionLineId, int injectionTextId, int day) {
        String strLanguage = Locale.getDefault().getLanguage();

        if(strLanguage.equals("ko")) {
            int nDay = mPassDay + day - 1;
            for (int i = 0; i < injectionTable.length; i++) {
                // The count is parsed for each entry on every cell. A non-numeric value would
                // throw NumberFormatException, which updateAppWidget catches and logs.
                int tmpDay = Integer.parseInt(injectionTable[i][1]);
                if (tmpDay == nDay) {
                    views.setInt(injectionLineId, "setVisibility", View.VISIBLE);
                    views.setInt(injectionTextId, "setVisibility", View.VISIBLE);
                    views.setTextViewTextSize(injectionTextId, TypedValue.COMPLEX_UNIT_DIP, 9);
                    views.setTextColor(injectionTextId, Color.parseColor("#f65d68"));
                    views.setTextViewText(injectionTextId, injectionTable[i][0]);
                    views.setInt(injectionLineId, "setBackgroundColor", Color.parseColor("#f65d68"));
                    views.setInt(injectionLineId, "setHeight", px10);
                    views.setInt(injectionTextId, "setHeight", px15);
                    // Returning here skips the collapse below, so only the first matching entry is
                    // drawn.
                    return;
                }
            }
        }

        // With no match, both views are set to height 1 and GONE, so the rows take no space.
        views.setInt(injectionLineId, "setHeight", 1);
        views.setInt(injectionTextId, "setHeight", 1);
        views.setInt(injectionLineId, "setVisibility", View.GONE);
        views.setInt(injectionTextId, "setVisibility", View.GONE);
    }

    /**
     * Shows the first entry in aniList whose day of month equals day, with a purple line and text
     * sized by name length. Without a match, both views collapse. aniList must have been filled by
     * updateAppWidget before this runs.
     */
    private static void setAnniversary(RemoteViews views, int anniversaryLineId, int anniversaryTextId,
                                       int day){

        for(int i = 0; i < aniList.size(); i++){
            aniversaryData aData = aniList.get(i);
            if( day == aData.dDate.get(Calendar.DAY_OF_MONTH) ) {
                views.setInt(anniversaryLineId, "setVisibility", View.VISIBLE);
                views.setInt(anniversaryTextId, "setVisibility", View.VISIBLE);
                // Longer names get smaller text. Up to 5 characters get 9 dp, 6 get 8 dp, 7 or 8
                // get 7 dp, and 9 or more get 6 dp, so a 7-character name is drawn at 7 dp.
                if(aData.sName.length() < 6){
                    views.setTextViewTextSize(anniversaryTextId, TypedValue.COMPLEX_UNIT_DIP, 9);
                }else if(aData.sName.length() < 7){
                    views.setTextViewTextSize(anniversaryTextId, TypedValue.COMPLEX_UNIT_DIP, 8);
                }
                else if(aData.sName.length() < 9){
                    views.setTextViewTextSize(anniversaryTextId, TypedValue.COMPLEX_UNIT_DIP, 7);
                }else {
                    views.setTextViewTextSize(anniversaryTextId, TypedValue.COMPLEX_UNIT_DIP, 6);
                }
                views.setTextColor(anniversaryTextId, Color.parseColor("#a4489a"));
                views.setTextViewText(anniversaryTextId, aData.sName);
                views.setInt(anniversaryLineId, "setBackgroundColor", Color.parseColor("#a4489a"));

                views.setInt(anniversaryLineId, "setHeight", px10);
                views.setInt(anniversaryTextId, "setHeight", px15);
                // Only the first match is drawn, so a second anniversary on the same day is not
                // shown.
                return ;
            }
        }

        // With no match, both views are set to height 1 and GONE, as in setInjection.
        views.setInt(anniversaryLineId, "setHeight", 1);
        views.setInt(anniversaryTextId, "setHeight", 1);
        views.setInt(anniversaryLineId, "setVisibility", View.GONE);
        views.setInt(anniversaryTextId, "setVisibility", View.GONE);
    }

    /**
     * Maps a cell index to its sticker icon view. Index 0 to 35 give s_icon1 to s_icon36, and any
     * other index, negative or 36 and above, gives s_icon37. setSticker calls it for every one of
     * the 42 cells.
     */
    public static int getIconViewId(int index){
        if(index == 0) return R.id.s_icon1;
        if(index == 1) return R.id.s_icon2;
        if(index == 2) return R.id.s_icon3;
        if(index == 3) return R.id.s_icon4;
        if(index == 4) return R.id.s_icon5;
        if(index == 5) return R.id.s_icon6;
        if(index == 6) return R.id.s_icon7;
        if(index == 7) return R.id.s_icon8;
        if(index == 8) return R.id.s_icon9;
        if(index == 9) return R.id.s_icon10;
        if(index == 10) return R.id.s_icon11;
        if(index == 11) return R.id.s_icon12;
        if(index == 12) return R.id.s_icon13;
        if(index == 13) return R.id.s_icon14;
        if(index == 14) return R.id.s_icon15;
        if(index == 15) return R.id.s_icon16;
        if(index == 16) return R.id.s_icon17;
        if(index == 17) return R.id.s_icon18;
        if(index == 18) return R.id.s_icon19;
        if(index == 19) return R.id.s_icon20;
        if(index == 20) return R.id.s_icon21;
        if(index == 21) return R.id.s_icon22;
        if(index == 22) return R.id.s_icon23;
        if(index == 23) return R.id.s_icon24;
        if(index == 24) return R.id.s_icon25;
        if(index == 25) return R.id.s_icon26;
        if(index == 26) return R.id.s_icon27;
        if(index == 27) return R.id.s_icon28;
        if(index == 28) return R.id.s_icon29;
        if(index == 29) return R.id.s_icon30;
        if(index == 30) return R.id.s_icon31;
        if(index == 31) return R.id.s_icon32;
        if(index == 32) return R.id.s_icon33;
        if(index == 33) return R.id.s_icon34;
        if(index == 34) return R.id.s_icon35;
        if(index == 35) return R.id.s_icon36;
        return R.id.s_icon37;
    }
}
