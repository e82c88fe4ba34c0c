/*
 * Builds a month calendar for a home-screen app widget through RemoteViews, showing one child's
 * diary memos, anniversaries, stickers, fixed calendar labels and day counts since birth, plus a
 * vaccination schedule when the language is Korean. onUpdate calls updateAppWidget for each widget
 * id. That call loads data from BabyMCDataMgr into static fields, derives the grid layout with
 * setDate, writes the header, and lets drawCalendar fill each of the 42 day cells through the
 * per-cell set* helpers. Every field is static, so all widget instances share one set of loaded
 * lists and dates. Each draw relies on whatever the latest load left there.
 */
package princ.care.bwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.RemoteViews;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.WidgetDPIUtil;

/**
 * Provider the launcher calls for updates. It keeps no per-instance state, because every member it
 * uses is static and is reloaded by updateAppWidget.
 */
public class CalendarWidget55 extends AppWidgetProvider {
    /**
     * getSelDay returns this for grid cells before the 1st or after the last day of the shown
     * month. drawCalendar fills those cells with greyed numbers from the neighbouring months.
     */
    private static final int INVALID_SEL = -1;

    /**
     * Number of day cells in the grid, six rows of seven columns. A month of up to 31 days
     * starting in any column fits, since at most 6 leading cells plus 31 days use 37 cells.
     */
    private static final int SEL_MAX = 42;

    /**
     * Indexes into sltDate. MONTH holds the zero-based Calendar month, so 0 is the first month and
     * display code adds 1.
     */
    private static final int YEAR = 0;
    private static final int MONTH = 1;

    /**
     * Indexes into iDate as filled by setDate. I_SDAY is the zero-based column of the 1st (0 for
     * Sunday), I_CDAY is the number of days in the month, and I_TODAY is the day of month copied
     * from sltDate[2].
     */
    private static final int I_SDAY = 0;
    private static final int I_CDAY = 1;
    private static final int I_TODAY = 2;       // 현재살의 오늘날짜

    /**
     * Set by updateAppWidget and read by setDayCal for the localized day suffix, so it only holds
     * a usable context after an update has run.
     */
    static Context mContext;

    /**
     * Two-digit labels for days 1 to 31, indexed by day minus one. Both in-month cells and
     * neighbouring-month cells use them.
     */
    public static final String[] dayString = {	"01", "02", "03", "04", "05", "06", "07",
            "08", "09", "10", "11", "12", "13", "14",
            "15", "16", "17", "18", "19", "20", "21",
            "22", "23", "24", "25", "26", "27", "28",
            "29", "30", "31" };


    /**
     * Thirty-seven view ids, one per grid cell from index 0. setMemo fills them with diary text
     * and drawCalendar hides them first. Cells 37 to 41 have no entry, which is why drawCalendar
     * checks index < 37 for out-of-month cells.
     */
    public static final int[] selImageViewId = {	R.id.TextView00, R.id.TextView01_1, R.id.TextView02_1, R.id.TextView03_1, R.id.TextView04_1, R.id.TextView05_1, R.id.TextView06_1, R.id.TextView07_1,
            R.id.TextView08, R.id.TextView09, R.id.TextView10, R.id.TextView11, R.id.TextView12,
            R.id.TextView13, R.id.TextView14, R.id.TextView15, R.id.TextView16,
            R.id.TextView17, R.id.TextView18, R.id.TextView19, R.id.TextView20,
            R.id.TextView21, R.id.TextView22, R.id.TextView23, R.id.TextView24,
            R.id.TextView25, R.id.TextView26, R.id.TextView27, R.id.TextView28,
            R.id.TextView29, R.id.TextView30, R.id.TextView31, R.id.TextView32,
            R.id.TextView33, R.id.TextView34, R.id.TextView35, R.id.TextView36};

    /**
     * The 42 day-number text views in grid order, row by row from the top left cell. drawCalendar
     * writes a day label and colour into each one on every draw.
     */
    public static final int[] selTextViewId = {
            R.id.selTextView1, R.id.selTextView2, R.id.selTextView3, R.id.selTextView4, R.id.selTextView5, R.id.selTextView6, R.id.selTextView7,
            R.id.selTextView8, R.id.selTextView9, R.id.selTextView10, R.id.selTextView11, R.id.selTextView12, R.id.selTextView13, R.id.selTextView14,
            R.id.selTextView15, R.id.selTextView16, R.id.selTextView17, R.id.selTextView18, R.id.selTextView19, R.id.selTextView20, R.id.selTextView21,
            R.id.selTextView22, R.id.selTextView23, R.id.selTextView24, R.id.selTextView25, R.id.selTextView26, R.id.selTextView27, R.id.selTextView28,
            R.id.selTextView29, R.id.selTextView30, R.id.selTextView31, R.id.selTextView32, R.id.selTextView33, R.id.selTextView34, R.id.selTextView35,
            R.id.selTextView36, R.id.selTextView37, R.id.selTextView38, R.id.selTextView39, R.id.selTextView40, R.id.selTextView41, R.id.selTextView42,
    };


    // 접종종류, 출생 후 경과일
    public static final String[][] injectionTable =
            {
                    {"B형간염", "14"},
                    {"결핵BCG", "15"},
                    {"B형간염", "45"},

                    {"DTaP", "60"},
                    {"폴리오", "61"},
                    {"뇌수막염", "62"},
                    {"페구균", "63"},
                    {"로타", "64"},

                    {"DTaP", "120"},
                    {"폴리오", "121"},
                    {"뇌수막염", "122"},
                    {"페구균", "123"},
                    {"로타", "124"},

                    {"B형간염", "180"},
                    {"DTaP", "181"},
                    {"폴리오", "182"},
                    {"뇌수막염", "183"},
                    {"페구균", "184"},
                    {"독감사백신", "185"},

                    {"수두", "370"},
                    {"뇌수막염", "371"},
                    {"페구균", "372"},
                    {"홍역", "373"},
                    {"일본뇌염생백신", "374"},
                    {"A형간염", "375"},
                    {"일본뇌염사백신", "376"},

                    {"일본뇌염사백신", "400"},

                    {"DTaP", "460"},

                    {"일본뇌염생백신", "730"},
                    {"장티푸스", "731"},
                    {"일본뇌염사백신", "800"},

                    {"일본뇌염생백신", "1100"},

                    {"DTaP", "1460"},
                    {"폴리오", "1461"},
                    {"일본뇌염사백신", "1462"},
                    {"홍역", "1463"},

                    {"Td/Tdp", "4020"},

                    {"인유두종", "4021"},

                    {"일본뇌염사백신", "4380"},
            };

    /**
     * Five ids per grid cell for the first 37 cells, in the order drawCalendar passes them on.
     * Column 0 is the label setDayCal writes. Columns 1 and 2 are the bar and text setAnniversary
     * fills. Columns 3 and 4 are the text and bar setInjection fills.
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

    public static final int[] selLayoutId = {
            R.id.selLayout1, R.id.selLayout2, R.id.selLayout3, R.id.selLayout4, R.id.selLayout5, R.id.selLayout6, R.id.selLayout7,
            R.id.selLayout8, R.id.selLayout9, R.id.selLayout10, R.id.selLayout11, R.id.selLayout12, R.id.selLayout13, R.id.selLayout14,
            R.id.selLayout15, R.id.selLayout16, R.id.selLayout17, R.id.selLayout18, R.id.selLayout19, R.id.selLayout20, R.id.selLayout21,
            R.id.selLayout22, R.id.selLayout23, R.id.selLayout24, R.id.selLayout25, R.id.selLayout26, R.id.selLayout27, R.id.selLayout28,
            R.id.selLayout29, R.id.selLayout30, R.id.selLayout31, R.id.selLayout32, R.id.selLayout33, R.id.selLayout34, R.id.selLayout35,
            R.id.selLayout36, R.id.selLayout37, R.id.selLayout38, R.id.selLayout39, R.id.selLayout40, R.id.selLayout41, R.id.selLayout42};

    /**
     * Stickers loaded for the current month by updateAppWidget. setSticker scans it by day of
     * month and uses the first match.
     */
    private static ArrayList<StickerItem> mStickerList = new ArrayList<StickerItem>();
    /**
     * Created anew on each updateAppWidget call. getAniversarys calls it directly, so that method
     * must not run before an update has set it.
     */
    private static BabyMCDataMgr dataMgr = null;

    /**
     * Both calendars are replaced with the current time on each update. setDate later moves
     * cur_cal to the 1st of the selected month, while today_cal stays at now for checkToday.
     */
    private static Calendar today_cal = Calendar.getInstance();
    private static Calendar cur_cal = Calendar.getInstance();

    //날자
    static int[] sltDate = new int[3];  //현재 선택된 날자 연,월
    /**
     * Layout of the shown month as computed by setDate. getSelDay and drawCalendar read it, so
     * setDate must run again whenever sltDate changes.
     */
    static int[] iDate = new int[3]; //1일:요일, 월 마지막날
    /**
     * Anniversaries of the current child in the current year and month, as filtered by
     * getAniversarys. setAnniversary matches them by day of month only.
     */
    static ArrayList<aniversaryData> aniList = null;

    /**
     * Fixed dated labels rebuilt by initAniver on each update. The list stays empty unless the
     * default language is Korean.
     */
    static ArrayList<CalendarAniverData> mAniverList = null;
    /**
     * Pixel heights computed from dp at update time. px15 holds 14 dp and px10 holds 9 dp; they
     * size label text rows and marker bars. A collapsed row gets height 1 instead.
     */
    static int px15 = 0;
    static int px10 = 0;

    /**
     * The count PRDay.passedDay returns for the 1st of the current month. setDayCal and
     * setInjection add day - 1 to it to get the count for any day of that month.
     */
    static int mPassDay = 0;

    /**
     * Child whose data fills the widget, looked up by widget id. When it is null, no views are
     * pushed.
     */
    static MyBabyData curBaby = null;

    /**
     * Diary entries for the current month from getDiaryData. setMemo takes the first entry whose
     * day of month matches.
     */
    public static ArrayList<Diary> dataList = null;


    /**
     * Rebuilds the list from scratch on every call, so repeated updates do not pile up duplicate
     * entries. Entries carry a one-based month, which is why setDayCal passes thisMon + 1 when
     * looking them up.
     */
    private static void initAniver(){
        String lang = Locale.getDefault().getLanguage();

        mAniverList = new ArrayList<>();

        // Only the language code is compared, so any Korean locale loads the entries whatever its
        // region, and every other language leaves the list empty.
        if(lang.equals("ko")){
            CalendarAniverData data = null;
            // setDayCalAniversary checks entries in insertion order and stops at the first one
            // matching year, month and day. A second entry added for the same date would never be
            // shown.
            data = new CalendarAniverData(2017, 12, 7, "대설", false);	mAniverList.add(data);
            data = new CalendarAniverData(2017, 12, 22, "동지", false);	mAniverList.add(data);
            data = new CalendarAniverData(2017, 12, 25, "성탄절", true);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 2, 4, "입춘", false);			mAniverList.add(data);
            // Entries like this one have a null description and bHoliday true. They turn that
            // day's number the holiday colour but leave the label slot to setDayCal's day-count
            // logic.
            data = new CalendarAniverData(2018, 2, 15, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 2, 16, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 2, 17, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 2, 18, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 3, 2, "대보름", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 4, 5, "식목일", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 1, "근로자의날", false);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 7, "대체공휴일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 8, "어버이날", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 10, "유권자의날", false);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 15, "스승의날", false);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 5, 22, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 6, 13, "지방선거", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 6, 18, "단오", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 6, 25, "한국전쟁", false);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 7, 17, "제헌절", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 7, 27, "중복", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 8, 7, "입추", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 8, 16, "말복", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 9, 24, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 9, 25, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 9, 26, "대체공휴일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2018, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 11, 7, "입동", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 12, 7, "대설", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 12, 22, "동지", false);		mAniverList.add(data);
            data = new CalendarAniverData(2018, 12, 25, "성탄절", true);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 2, 4, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 2, 5, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 2, 6, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 3, 6, "조합장선거", false);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 3, 21, "춘분", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 4, 5, "식목일", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 4, 6, "한식", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 4, 20, "곡우", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 1, "근로자의날", false);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 6, "대체공휴일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 8, "어버이날", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 10, "유권자의날", false);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 12, "부처님오신날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 15, "스승의날", false);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 5, 21, "소만", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 6, 7, "단오", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 6, 25, "한국전쟁", false);	mAniverList.add(data);
            data = new CalendarAniverData(2019, 7, 7, "소서", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 7, 17, "제헌절", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 7, 23, "대서", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 8, 8, "입추", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 8, 23, "처서", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 9, 8, "백로", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 9, 12, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 9, 13, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 9, 14, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 9, 23, "추분", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 10, 8, "한로", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 10, 24, "상강", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 11, 8, "입동", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 11, 22, "소설", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 12, 7, "대설", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 12, 22, "동지", false);		mAniverList.add(data);
            data = new CalendarAniverData(2019, 12, 25, "성탄절", true);	mAniverList.add(data);
            data = new CalendarAniverData(2020, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2020, 1, 24, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 1, 25, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 1, 27, "대체 휴일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 4, 15, "21대총선", true);	mAniverList.add(data);
            data = new CalendarAniverData(2020, 4, 30, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2020, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2020, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 9, 30, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 10, 1, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 10, 2, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2020, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2021, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2021, 2, 11, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 2, 12, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 2, 13, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2021, 5, 19, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2021, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 9, 20, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 9, 21, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 9, 22, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2021, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2022, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2022, 1, 31, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 2, 1, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 2, 2, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2022, 5, 8, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2022, 6, 1, "지방선거", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 9, 9, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 9, 10, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2022, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2023, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2023, 1, 21, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 1, 22, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 1, 23, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2023, 5, 27, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2023, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 9, 28, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 9, 29, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 9, 30, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2023, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2024, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2024, 2, 9, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 2, 10, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 4, 10, "국회선거", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2024, 5, 15, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2024, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 9, 16, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 9, 17, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 9, 18, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2024, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2025, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2025, 1, 28, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 1, 29, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 1, 30, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2025, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 10, 6, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 10, 7, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2025, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2026, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2026, 2, 16, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 2, 17, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 2, 18, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2026, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 9, 24, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 9, 25, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 9, 26, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2026, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2027, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2027, 2, 6, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 2, 7, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 2, 8, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2027, 5, 13, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2027, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 9, 14, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 9, 15, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 9, 16, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2027, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2028, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2028, 1, 26, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 1, 27, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 1, 28, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 5, 2, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2028, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2028, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 10, 2, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 10, 3, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 10, 4, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2028, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2029, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2029, 1, 12, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 1, 13, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 1, 14, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2029, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 9, 21, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 9, 22, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2029, 12, 25, "성탄절", true);	mAniverList.add(data);

            data = new CalendarAniverData(2030, 1, 1, "새해 첫날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2030, 2, 2, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 2, 3, "설날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 2, 4, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 3, 1, "삼일절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 5, 5, "어린이날", true);	mAniverList.add(data);
            data = new CalendarAniverData(2030, 5, 9, "석가탄신일", true);	mAniverList.add(data);
            data = new CalendarAniverData(2030, 6, 6, "현충일", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 8, 15, "광복절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 9, 11, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 9, 12, "추석", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 9, 13, null, true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 10, 3, "개천절", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 10, 9, "한글날", true);		mAniverList.add(data);
            data = new CalendarAniverData(2030, 12, 25, "성탄절", true);	mAniverList.add(data);

        }
    }



    /**
     * Asks dataMgr for the child's anniversaries and keeps only those whose year and zero-based
     * month equal cur_cal's. It must therefore be called while cur_cal holds the month to show.
     * Example: with cur_cal in month index 4, an entry in month index 4 of the same year is kept,
     * and the same month of another year is dropped. Returns a new list; an empty source gives an
     * empty result.
     */
    public static ArrayList<aniversaryData> getAniversarys(MyBabyData babyData){
        ArrayList<aniversaryData> raw = dataMgr.getAniversary(babyData);
        ArrayList<aniversaryData> mList = new ArrayList<aniversaryData>();

        for(int i=0; i<raw.size(); i++) {
            aniversaryData data = raw.get(i);

            // Year and month are both compared because Calendar.MONTH alone repeats every year.
            if (data.dDate.get(Calendar.YEAR) == cur_cal.get(Calendar.YEAR) && data.dDate.get(Calendar.MONTH) == cur_cal.get(Calendar.MONTH))
                mList.add(data);
        }

        return mList;
    }


    /**
     * Redraws each requested widget in turn. Drawing state is static, so each call reloads the
     * lists for its own child before drawing. A null or empty id array does nothing.
     */
    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                         int[] appWidgetIds) {

        if (appWidgetIds != null) {
            final int N = appWidgetIds.length;
            if (N > 0) {
                for (int i = 0; i < N; i++) {
                    int appWidgetId = appWidgetIds[i];
                    updateAppWidget(context, appWidgetManager, appWidgetId);
                }
            }
        }
    }


    /**
     * Highlights the cell only when the shown year and month equal today's and the day matches.
     * Example: showing the current month with today the 9th, only the cell for day 9 is marked.
     * drawCalendar runs this after setDayCal, so the white text colour set here replaces a holiday
     * colour on today's cell.
     */
    private static void checkToday(RemoteViews updateViews, int index, int day) {
        int curYear = sltDate[YEAR];
        int curMonth = sltDate[MONTH];
        int todayYear = today_cal.get(Calendar.YEAR);
        int todayMonth = today_cal.get(Calendar.MONTH);

        int todayDate = today_cal.get(Calendar.DAY_OF_MONTH);

        if(curYear == todayYear && curMonth == todayMonth && todayDate == day)
        {
            updateViews.setTextColor(index, Color.parseColor("#ffffff"));
            updateViews.setInt(index, "setBackgroundResource", R.drawable.body_high3_shape);
        }
        else
        {
            // Every in-month cell gets a background on each draw, so a highlight left on a cell by
            // an earlier draw is replaced.
            updateViews.setInt(index, "setBackgroundResource", R.drawable.body_none_shape);
        }
    }


    /**
     * Loads everything for one widget and pushes a complete RemoteViews. The order matters. First
     * dataMgr, the DPI helper and mAniverList are set up, and cur_cal and today_cal reset to now.
     * Then the child is looked up and its month data loaded. Then sltDate is filled and setDate
     * derives the grid layout. Only then does drawCalendar read all of it.
     */
    public static void updateAppWidget(Context context,
                                       AppWidgetManager appWidgetManager, int appWidgetId) {
        // lang is read once here for the header text. setMonthText, setDayCal and setInjection
        // read the default locale again themselves.
        Locale ml = Locale.getDefault();
        String lang = ml.getLanguage();

        // A new manager per call. The static field then points at it for getAniversarys and the
        // other loads below.
        dataMgr = new BabyMCDataMgr(context);
        // Initialised before dp2px is used just below and later in setMonthText.
        WidgetDPIUtil.getInstance().init(context);

        initAniver();

        px15 = (int)WidgetDPIUtil.getInstance().dp2px(14);
        px10 = (int)WidgetDPIUtil.getInstance().dp2px(9);


        mContext = context;

        // Reset to now so the widget always opens on the current month, whatever month an earlier
        // draw left in cur_cal.
        cur_cal = Calendar.getInstance();
        today_cal = Calendar.getInstance();

        // Lookup by widget id. With no child found, the method returns without touching the
        // widget.
        curBaby = dataMgr.getBabyDataNonImg(appWidgetId);

        if(curBaby != null) {
            // Diary, anniversary and sticker lists are all fetched for cur_cal's month, the same
            // month drawn below.
            dataList = dataMgr.getDiaryData(curBaby.nChildId, cur_cal, false);

            aniList = getAniversarys(curBaby);

            mStickerList = dataMgr.getStickerData(cur_cal,curBaby.nChildId);
            // monthCal is the 1st of the current month with today's time of day, so mPassDay is
            // the count for that 1st. Each cell's count is derived from it by adding day - 1.
            // Example: if mPassDay is 100, the 5th gets 104.
            Calendar monthCal = Calendar.getInstance();
            monthCal.set(cur_cal.get(Calendar.YEAR), cur_cal.get(Calendar.MONTH), 1);
            mPassDay = PRDay.passedDay(context, curBaby.dBirthDate, monthCal, 0);

            try {
                // Layout holding the header, the 42-cell grid and the per-cell detail views whose
                // ids are listed in the tables above.
                RemoteViews updateViews = new RemoteViews(context.getPackageName(), R.layout.widget_calendar);

                //날자 자료구조 셋팅
                sltDate[0] = cur_cal.get(Calendar.YEAR);
                // sltDate[1] is zero-based and sltDate[2] is today's day of month. setDate copies
                // sltDate[2] into iDate[I_TODAY].
                sltDate[1] = cur_cal.get(Calendar.MONTH);
                sltDate[2] = cur_cal.get(Calendar.DAY_OF_MONTH);

                updateViews.setTextViewText(R.id.rightBtn, curBaby.sName);  //이름

                // Must run before setMonthText and drawCalendar, because it moves cur_cal to the
                // 1st and fills iDate, which getSelDay and drawCalendar read.
                setDate();  //달력 날자셋팅
                setCalendarData();
                setMonthText(updateViews);
                drawCalendar(updateViews);           //그리기

                // A birth date in the future switches the second header text to a countdown taken
                // from PRPregnancyData. Otherwise the header shows elapsed time since birth.
                if(PR.isFuture(curBaby.dBirthDate)) {
                    PRPregnancyData preg = new PRPregnancyData(context, curBaby.dBirthDate);

                    int days = preg.nRemainDay;
                    int passDays = preg.nPregDay;
                    int months2 = preg.pPregWeek.date1;
                    int days2 = preg.pPregWeek.date2;
                    int months = preg.nPregMonth;

                    // The locale branches only change the wording around the same remaining-day
                    // count. French uses a J- prefix and any other unmatched language a D- prefix;
                    // for example, 30 remaining days shows D-30.
                    if(lang.equals("ko")){
                        updateViews.setTextViewText(R.id.rightBtn2, "출산 " + days + "일전");
                    } else if(lang.equals("ja")){
                        updateViews.setTextViewText(R.id.rightBtn2, "出産 " + days + "日前");
                    } else if(lang.equals("zh") || lang.equals("zh-rTW")){
                        updateViews.setTextViewText(R.id.rightBtn2, "分娩前 " + days + "天");
                    } else if(lang.equals("fr")){
                        updateViews.setTextViewText(R.id.rightBtn2, "J-"+days);
                    } else {
                        updateViews.setTextViewText(R.id.rightBtn2, "D-"+days);
                    }

                } else {
                    // pDate.date1 is passed to PR.getMonthString for its unit word. pDate.date2 is
                    // followed by the localized day string.
                    int days = PRDay.passedDay(context,curBaby.dBirthDate, 0);
                    int weeks = PRDay.passedWeek(context, curBaby.dBirthDate, 0).date1;
                    PRDate pDate = PRDay.passedMonth(context, curBaby.dBirthDate, 0);
                    PRDate pDate2 = PRDay.passedYear(context, curBaby.dBirthDate);


                    // Korean, Japanese and Chinese show both figures. Other languages show only
                    // the first figure with its unit word.
                    if(lang.equals("ko") || lang.equals("ja") || lang.equals("zh")) {
                        updateViews.setTextViewText(R.id.rightBtn2, pDate.date1 + PR.getMonthString(context, pDate.date1) + pDate.date2 + mContext.getString(R.string.day));
                    } else {
                        updateViews.setTextViewText(R.id.rightBtn2, pDate.date1 + PR.getMonthString(context, pDate.date1));
                    }
                }

                // Tapping the grid opens LoadingActivity.
                Intent display = new Intent(context, LoadingActivity.class);	//메인화면 이동
                // From API 31 a PendingIntent must state its mutability, so the immutable flag is
                // used there. Older releases get FLAG_UPDATE_CURRENT.
                if (Build.VERSION.SDK_INT >= 31)
                    updateViews.setOnClickPendingIntent(R.id.cal_view, PendingIntent.getActivity(context, 0, display, PendingIntent.FLAG_IMMUTABLE));
                else
                    updateViews.setOnClickPendingIntent(R.id.cal_view, PendingIntent.getActivity(context, 0, display, PendingIntent.FLAG_UPDATE_CURRENT));


                // The whole view tree is pushed in one call, after every cell has been filled.
                appWidgetManager.updateAppWidget(appWidgetId, updateViews);

            } catch (Exception e) {}
        }
    }

    /**
     * Changes the shown year and zero-based month and recomputes the grid layout, but redraws
     * nothing and reloads no data. dataList, aniList, mStickerList and mPassDay still hold the
     * month updateAppWidget loaded, so a caller that draws next gets the new grid paired with that
     * data.
     */
    public static void setMonth(int year, int month) {
        sltDate[YEAR] = year;
        sltDate[MONTH] = month;

        setDate();
    }


    /**
     * Moves cur_cal to the 1st of the month in sltDate and derives the layout. Example: a 30-day
     * month whose 1st is a Wednesday gives DAY_OF_WEEK 4, so I_SDAY is 3 and I_CDAY is 30. The
     * days then occupy cells 3 to 32.
     */
    private static void setDate() {
        cur_cal.set(sltDate[YEAR], sltDate[MONTH], 1);

        int count = 0;
        int curMonthMax = cur_cal.getActualMaximum(Calendar.DAY_OF_MONTH);

        // The loop leaves count equal to curMonthMax.
        for (int i = 1; i <= curMonthMax; i++) {
            ++count;
        }

        iDate[I_CDAY] = count;
        // Calendar.SUNDAY is 1, so subtracting one makes Sunday column 0 and Saturday column 6.
        // These match the colours drawCalendar gives those columns.
        iDate[I_SDAY] = cur_cal.get(Calendar.DAY_OF_WEEK) - 1;
        iDate[I_TODAY] = sltDate[2]; //오늘 날자
    }

    /**
     * Converts a grid index to a day of month, or INVALID_SEL outside the month. With I_SDAY 3 and
     * I_CDAY 30, index 3 gives day 1 and index 32 gives day 30. Indexes 2 and 33 give INVALID_SEL,
     * because the upper bound 33 is exclusive.
     */
    private static int getSelDay(int index) {
        int indexMax = iDate[I_CDAY];
        int startDayIndex = iDate[I_SDAY];

        if (startDayIndex <= index && index < indexMax + startDayIndex) {
            return index + 1 - startDayIndex;
        }

        return INVALID_SEL;
    }


    /**
     * Writes the year and the one-based month into the two header views; for example, zero-based
     * month 4 is shown as 5. Korean, Japanese and Chinese put the year first. Other languages put
     * the month in the first view at 20 dip, the year at 14 dip, and shift both with padding.
     */
    private static void setMonthText(RemoteViews updateViews)
    {
        Locale ml = Locale.getDefault();
        String lang = ml.getLanguage();

        if(lang.equals("ko") || lang.equals("ja") || lang.equals("zh") || lang.equals("zh-rTW") || lang.equals("zh-tTW")){
            updateViews.setTextViewText(R.id.textView13, "" + sltDate[0]);
            updateViews.setTextViewText(R.id.TextView01, "" + (sltDate[1]+1));
        } else {
            updateViews.setTextViewText(R.id.textView13, "" + (sltDate[1]+1));
            updateViews.setTextViewText(R.id.TextView01, "" + sltDate[0]);
            updateViews.setTextViewTextSize(R.id.textView13, TypedValue.COMPLEX_UNIT_DIP, 20);
            updateViews.setTextViewTextSize(R.id.TextView01, TypedValue.COMPLEX_UNIT_DIP, 14);

            // Padding is converted from dp through WidgetDPIUtil, which updateAppWidget has
            // initialised before this runs.
            updateViews.setViewPadding(R.id.textView13, 0,0,(int)WidgetDPIUtil.getInstance().dp2px(4),0);
            updateViews.setViewPadding(R.id.TextView01, 0,(int)WidgetDPIUtil.getInstance().dp2px(6),0,0);
        }
    }



    //메모 그리기 -----------------------
    private static void setMemo(RemoteViews updateViews, int iconId, int day)
    {
        // Stays empty when no diary entry matches. The view is then still shown but blank, which
        // clears text from an earlier draw.
        String memoDes = "";

        // Only the day of month is compared, so this relies on dataList holding a single month. If
        // several entries share a day, the first one wins.
        for(int i=0; i<dataList.size(); i++){
            Diary mData = dataList.get(i);

            if(day ==  mData.dDate.get(Calendar.DAY_OF_MONTH)){
                memoDes = mData.sBody;
                break;
            }
        }

        // Visibility is forced on because drawCalendar hides this view just before calling here.
        updateViews.setInt(iconId, "setVisibility", View.VISIBLE);
        updateViews.setTextViewTextSize(iconId, TypedValue.COMPLEX_UNIT_DIP, 9);
        updateViews.setTextColor(iconId, Color.parseColor("#676767"));
        updateViews.setTextViewText(iconId, memoDes);
    }

    //대기달력 그리기 -----------------------
    private static void setDayCal(RemoteViews updateViews, int iconId, int day, int curDayId)
    {
        // Fills a cell's label view in priority order. A dated entry from mAniverList wins. Next,
        // a non-positive day count hides the label. Then, in Korean only, fixed labels keyed on
        // zero-based month and day apply. Last, the count itself shows on odd counts only.
        // Example: with mPassDay 100, the 5th gives pDay 104, which is even, so the label
        // collapses; the 6th gives 105 and shows 105 plus the day suffix.
        Locale ml = Locale.getDefault();
        String lang = ml.getLanguage();

        int pDay = 0;
        int thisMon = sltDate[MONTH];

        // mPassDay is already the count for the 1st, so day 1 adds nothing.
        pDay = mPassDay + day - 1;

        updateViews.setInt(iconId, "setVisibility", View.VISIBLE);
        updateViews.setTextViewTextSize(iconId, TypedValue.COMPLEX_UNIT_DIP, 9);
        updateViews.setTextColor(iconId, Color.parseColor("#676767"));


        // Colour and background are reset before any branch runs, so values from an earlier draw
        // of this cell do not linger.
        updateViews.setInt(iconId, "setBackgroundColor", Color.parseColor("#ffffff"));

        // thisMon is zero-based while mAniverList months are one-based, hence the +1. A labelled
        // entry returns true and its label stays. A holiday entry without a label only recolours
        // curDayId, and the method falls through to the rules below.
        if(setDayCalAniversary(updateViews, iconId, sltDate[0], thisMon+1, day, curDayId))
            return;

        // Days with a count of zero or less show no label. Height 1 together with GONE collapses
        // the row so it takes no space.
        if(pDay <= 0)
        {
            updateViews.setTextViewText(iconId, "");

            updateViews.setInt(iconId, "setHeight", 1);
            updateViews.setInt(iconId, "setVisibility", View.GONE);
            return;
        }

        // Fixed labels apply only in Korean and compare the zero-based Calendar month, so thisMon
        // 1 is the second month and thisMon 11 the twelfth. Each one returns, so none of them can
        // combine with the day count.
        if(lang.equals("ko")) {
            if (thisMon==11 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "허그데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==0 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "일기장데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==11 && day==25) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "크리스마스");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==10 && day==11) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "빼빼로데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==5 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "키스데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==10 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "무비데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==9 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "와인데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==6 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "실버데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==4 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "로즈데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==2 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "화이트데이");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            if (thisMon==1 && day==14) {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, "발렌타인");
                updateViews.setInt(iconId, "setHeight", px15);
                return;
            }

            // Only odd counts are labelled, so only every other day carries a number: 105 shows,
            // 104 collapses.
            if(pDay%2 == 1)
            {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, pDay + mContext.getString(R.string.day));
                updateViews.setInt(iconId, "setHeight", px15);
            }
            else
            {
                updateViews.setTextViewText(iconId, "");
                updateViews.setInt(iconId, "setHeight", 1);
                updateViews.setInt(iconId, "setVisibility", View.GONE);
            }
        }  else {
            // Other languages skip the fixed labels and go straight to the odd-count rule.
            if(pDay%2 == 1)
            {
                updateViews.setTextColor(iconId, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(iconId, pDay + mContext.getString(R.string.day));
                updateViews.setInt(iconId, "setHeight", px15);
            }
            else
            {
                updateViews.setTextViewText(iconId, "");
                updateViews.setInt(iconId, "setHeight", 1);
                updateViews.setInt(iconId, "setVisibility", View.GONE);
            }
        }




    }


    /**
     * Looks up the first mAniverList entry with the exact year, one-based month and day, and stops
     * there. A labelled entry writes its text into iconId in #ec5564 for holidays or #757575
     * otherwise, and the method returns true. It returns false when nothing matches, when the list
     * is empty, or when the match has no label.
     */
    private static Boolean setDayCalAniversary(RemoteViews updateViews, int iconId, int year, int month, int day, int curDayId) {
        boolean bResult = false;

        // mAniverList must already be built by initAniver. updateAppWidget does this before
        // drawing.
        for(int index=0; index<mAniverList.size(); index++){
            CalendarAniverData data = mAniverList.get(index);

            if(year == data.year && month == data.month && day == data.day){
                if(data.sDes != null) {
                    updateViews.setTextViewText(iconId, data.sDes);
                    updateViews.setInt(iconId, "setHeight", px15);
                    if(data.bHoliday){
                        updateViews.setTextColor(iconId, Color.parseColor("#ec5564"));
                    } else {
                        updateViews.setTextColor(iconId, Color.parseColor("#757575"));

                    }
                    bResult = true;
                }

                // Applied even without a label, so unlabelled holiday days still get a coloured
                // number in #f65d68.
                if(data.bHoliday) {
                    updateViews.setTextColor(curDayId, Color.parseColor("#f65d68"));
                }
                break;
            }
        }

        return bResult;
    }



    // 달력 그리기
    public static void resetUI(RemoteViews updateViews) {
        // Redraws the grid from the current static state without reloading data or pushing the
        // views. The caller must apply updateViews to the widget itself.
        setCalendarData();
        drawCalendar(updateViews);
    }



    /**
     * Finds the first sticker whose day of month matches and shows it in the icon for grid index
     * num. Codes below 10000 are sticker images tinted with the sticker's colour. Codes of 10000
     * and up are icons drawn without tint using the code minus 10000; for example, 10003 selects
     * icon 3.
     */
    public static void setSticker(RemoteViews updateViews, int num, int day) {
        boolean isData = false;
        StickerItem pItem = null;

        for(int i=0; i<mStickerList.size(); i++){
            pItem = mStickerList.get(i);

            if(day == pItem.dDate.get(Calendar.DAY_OF_MONTH)){
                isData = true;
                break;
            }
        }

        // The icon is hidden first, so a cell without a sticker loses any image left from an
        // earlier draw.
        updateViews.setInt(getIconViewId(num), "setVisibility", View.INVISIBLE);

        // pItem is only read when a match set isData. After a miss it holds the last list item
        // instead.
        if (isData) {
            if(pItem.nIconId < 10000){
                updateViews.setInt(getIconViewId(num), "setVisibility", View.VISIBLE);
                updateViews.setImageViewResource(getIconViewId(num), PR.getStikerResId(pItem.nIconId));
                // setImageColorFilter hides the icon again when the stored colour is 0, overriding
                // the VISIBLE set just above.
                setImageColorFilter(updateViews, getIconViewId(num), pItem.nColor);
            } else {
                updateViews.setInt(getIconViewId(num), "setVisibility", View.VISIBLE);
                setImageColorFilterDelete(updateViews, getIconViewId(num));
                updateViews.setImageViewResource(getIconViewId(num), PR.getIconResId(pItem.nIconId - 10000));
            }
        }

    }


    /**
     * Hides the view for a colour value of exactly 0 and otherwise tints it. The HSV round trip
     * drops alpha, because Color.HSVToColor(float[]) returns an opaque colour. For example,
     * 0x80FF0000 becomes 0xFFFF0000, so a half-transparent stored colour tints at full strength.
     */
    public static void setImageColorFilter(RemoteViews updateViews, int viewID, int color){

        // Only an exact match hides the view. A colour with zero alpha but non-zero RGB bits is
        // tinted at full opacity by the round trip below.
        if(color == Color.parseColor("#00000000")){
            updateViews.setInt(viewID, "setVisibility", View.INVISIBLE);
        } else {
            updateViews.setInt(viewID, "setVisibility", View.VISIBLE);
            float hsv[] = new float[3];
            Color.colorToHSV(color, hsv);

            int iColor = Color.HSVToColor(hsv);
            updateViews.setInt(viewID, "setColorFilter", iColor);

        }

    }

    /**
     * Sets a fully transparent filter so an icon keeps its own colours even if an earlier
     * sticker's tint was applied to the same view.
     */
    public static void setImageColorFilterDelete(RemoteViews updateViews, int viewID){
        updateViews.setInt(viewID, "setColorFilter", 0x00000000);
    }



    /**
     * Fills all 42 cells in index order. Cells outside the month show greyed numbers from the
     * previous or next month, with every detail view hidden. Cells inside show the day and a
     * column colour, then the helpers run in a fixed order. checkToday must come after setDayCal
     * so that today's white text wins over a holiday colour.
     */
    private static void drawCalendar(RemoteViews updateViews) {
        Calendar cal_temp = Calendar.getInstance();

        int pYear = sltDate[0];
        // Month before the shown one, wrapping from month 0 to month 11 of the prior year. Its
        // length decides the numbers in the leading cells.
        int pMonth = sltDate[1] - 1;

        if(pMonth == -1) {
            pYear = pYear - 1;
            pMonth = 11;
        }

        cal_temp.set(pYear, pMonth, 1);

        int maxDay = cal_temp.getActualMaximum(Calendar.DAY_OF_MONTH);

        // Cells before the 1st, after the last day, or both are present in every month, because 42
        // exceeds any possible month length.
        for (int index = 0; index < SEL_MAX; ++index) {

            int cursel_index = selTextViewId[index];

            updateViews.setTextViewTextSize(cursel_index, TypedValue.COMPLEX_UNIT_DIP, 11);


            int curImage_index = -1;
            int inHoly_index = -1;
            int inOk_index = -1;
            int inMsg_index = -1;
            int inDel_index = -1;
            int inLine_index = -1;

            // Only the first 37 cells have detail views. In-month days always fall below 37, since
            // at most 6 leading cells plus 31 days reach index 36, so the else branch uses these
            // ids without the check.
            if(index < 37)
            {
                curImage_index = selImageViewId[index];
                inHoly_index = selTextViewId2[index][0];
                inOk_index = selTextViewId2[index][1];
                inMsg_index = selTextViewId2[index][2];

                inDel_index = selTextViewId2[index][3];
                inLine_index = selTextViewId2[index][4];
            }

            int sel_day = getSelDay(index);

            if (sel_day == INVALID_SEL) {
                // Leading cells count back from the previous month's last day. With maxDay 31 and
                // I_SDAY 3, index 0 shows dayString[28], which is 29, and index 2 shows 31.
                if(index < iDate[I_SDAY])
                {
                    updateViews.setTextViewText(cursel_index, dayString[maxDay -iDate[I_SDAY] +index]);
                }
                else
                {
                    // Trailing cells restart at 1. With I_SDAY 3 and I_CDAY 30, index 33 shows
                    // dayString[0]. The largest index, 41, reaches at most dayString[13], for a
                    // 28-day month starting in column 0.
                    updateViews.setTextViewText(cursel_index, dayString[index -(iDate[I_SDAY] +iDate[I_CDAY])]);
                }
                updateViews.setTextColor(cursel_index, Color.parseColor("#dddddd"));
                updateViews.setInt(cursel_index, "setBackgroundResource", R.drawable.body_none_shape);

                if(index < 37)
                {
                    updateViews.setInt(curImage_index, "setVisibility", View.INVISIBLE);
                    updateViews.setInt(inHoly_index, "setVisibility", View.INVISIBLE);
                    updateViews.setInt(inOk_index, "setVisibility", View.INVISIBLE);
                    updateViews.setInt(inMsg_index, "setVisibility", View.INVISIBLE);
                    updateViews.setInt(inDel_index, "setVisibility", View.INVISIBLE);
                    updateViews.setInt(inLine_index, "setVisibility", View.INVISIBLE);
                }
            }
            else {
                updateViews.setTextViewText(cursel_index, dayString[sel_day -1]);

                // Column 0 is Sunday and column 6 is Saturday, because setDate derives I_SDAY from
                // DAY_OF_WEEK - 1.
                int iWeek = index%7;

                if(iWeek == 0) {
                    updateViews.setTextColor(cursel_index, Color.parseColor("#f65d68"));
                } else if(iWeek == 6) {
                    updateViews.setTextColor(cursel_index, Color.parseColor("#4dc2d6"));
                } else {
                    updateViews.setTextColor(cursel_index, Color.parseColor("#474747"));
                }

                // All detail views are hidden before the helpers run, and the helpers show only
                // what applies, so data from an earlier draw of the cell does not persist.
                updateViews.setInt(curImage_index, "setVisibility", View.INVISIBLE);
                updateViews.setInt(inHoly_index, "setVisibility", View.INVISIBLE);
                updateViews.setInt(inOk_index, "setVisibility", View.INVISIBLE);
                updateViews.setInt(inMsg_index, "setVisibility", View.INVISIBLE);
                updateViews.setInt(inDel_index, "setVisibility", View.INVISIBLE);
                updateViews.setInt(inLine_index, "setVisibility", View.INVISIBLE);


                // setMemo writes into the view from selImageViewId. setSticker receives the grid
                // index rather than the day, because its icons are numbered by cell.
                setMemo(updateViews, curImage_index, sel_day);
                setDayCal(updateViews, inHoly_index, sel_day, cursel_index);
                setAnniversary(updateViews, inOk_index, inMsg_index, sel_day);
                checkToday(updateViews, cursel_index, sel_day);
                setSticker(updateViews, index, sel_day);
                setInjection(updateViews, inLine_index, inDel_index, sel_day);

            }
        }
    }


    /**
     * Korean only. Computes the day count as setDayCal does and shows the first injectionTable row
     * whose second column equals it: the name goes in dayID and a #f65d68 bar in aniverID. The
     * counts in the table are all distinct, so at most one row matches a day. Example: mPassDay 40
     * and day 6 give 45, which matches the row with 45.
     */
    private static void setInjection(RemoteViews updateViews, int aniverID, int dayID, int day) {
        Locale ml = Locale.getDefault();
        String lang = ml.getLanguage();

        if(lang.equals("ko")){
            int thisMonth = mPassDay + day - 1;

            for(int i=0; i<injectionTable.length; i++){
                // The second column is parsed on every comparison, so each entry must stay a
                // decimal integer string or parseInt throws.
                if(Integer.parseInt(injectionTable[i][1]) == thisMonth){
                    updateViews.setInt(aniverID, "setVisibility", View.VISIBLE);
                    updateViews.setInt(dayID, "setVisibility", View.VISIBLE);
                    updateViews.setTextViewTextSize(dayID, TypedValue.COMPLEX_UNIT_DIP, 9);
                    updateViews.setTextColor(dayID, Color.parseColor("#f65d68"));
                    updateViews.setTextViewText(dayID, injectionTable[i][0]);
                    updateViews.setInt(aniverID, "setBackgroundColor", Color.parseColor("#f65d68"));
                    updateViews.setInt(aniverID, "setHeight", px10);
                    updateViews.setInt(dayID, "setHeight", px15);

                    return;
                }
            }
        }

        // With no match, or in a language other than Korean, both views collapse to height 1 and
        // GONE so the cell spends no space on them.
        updateViews.setInt(aniverID, "setHeight", 1);
        updateViews.setInt(dayID, "setHeight", 1);

        updateViews.setInt(aniverID, "setVisibility", View.GONE);
        updateViews.setInt(dayID, "setVisibility", View.GONE);
    }

    /**
     * Shows the name of the first aniList entry whose day of month matches, with a #a4489a bar
     * above it. Without a match, both views collapse like in setInjection.
     */
    private static void setAnniversary(RemoteViews updateViews, int aniverID, int dayID, int day) {

        // aniList must already be set by getAniversarys. Only the day of month is compared because
        // that list is limited to the shown month.
        for(int i=0; i<aniList.size(); i++){
            aniversaryData  data = aniList.get(i);

            if(day == data.dDate.get(Calendar.DAY_OF_MONTH)) {

                updateViews.setInt(aniverID, "setVisibility", View.VISIBLE);
                updateViews.setInt(dayID, "setVisibility", View.VISIBLE);

                // The font shrinks with name length so longer names fit the cell. Under 6
                // characters gets 9 dip, exactly 6 gets 8, 7 or 8 gets 7, and 9 or more gets 6.
                // Example: a 7-character name is drawn at 7 dip.
                if (data.sName.length() < 6) {
                    updateViews.setTextViewTextSize(dayID, TypedValue.COMPLEX_UNIT_DIP, 9);
                } else if(data.sName.length() < 7) {
                    updateViews.setTextViewTextSize(dayID, TypedValue.COMPLEX_UNIT_DIP, 8);
                } else if(data.sName.length() < 9) {
                    updateViews.setTextViewTextSize(dayID, TypedValue.COMPLEX_UNIT_DIP, 7);
                } else {
                    updateViews.setTextViewTextSize(dayID, TypedValue.COMPLEX_UNIT_DIP, 6);
                }

                updateViews.setTextColor(dayID, Color.parseColor("#a4489a"));
                updateViews.setTextViewText(dayID, data.sName);
                updateViews.setInt(aniverID, "setBackgroundColor", Color.parseColor("#a4489a"));
                updateViews.setInt(aniverID, "setHeight", px10);
                updateViews.setInt(dayID, "setHeight", px15);

                return;
            }
        }

        updateViews.setInt(aniverID, "setHeight", 1);
        updateViews.setInt(dayID, "setHeight", 1);

        updateViews.setInt(aniverID, "setVisibility", View.GONE);
        updateViews.setInt(dayID, "setVisibility", View.GONE);
    }


    /**
     * Maps grid index 0 to 35 onto s_icon1 to s_icon36. Any other value, including 36 and
     * negatives, gives s_icon37. setSticker is only called for in-month cells, which lie in 0 to
     * 36, so each such cell gets its own icon.
     */
    public static int getIconViewId(int num){
        int iResult = 0;

        if(num == 0)
            iResult = R.id.s_icon1;
        else if(num == 1)
            iResult = R.id.s_icon2;
        else if(num == 2)
            iResult = R.id.s_icon3;
        else if(num == 3)
            iResult = R.id.s_icon4;
        else if(num == 4)
            iResult = R.id.s_icon5;
        else if(num == 5)
            iResult = R.id.s_icon6;
        else if(num == 6)
            iResult = R.id.s_icon7;
        else if(num == 7)
            iResult = R.id.s_icon8;
        else if(num == 8)
            iResult = R.id.s_icon9;
        else if(num == 9)
            iResult = R.id.s_icon10;
        else if(num == 10)
            iResult = R.id.s_icon11;
        else if(num == 11)
            iResult = R.id.s_icon12;
        else if(num == 12)
            iResult = R.id.s_icon13;
        else if(num == 13)
            iResult = R.id.s_icon14;
        else if(num == 14)
            iResult = R.id.s_icon15;
        else if(num == 15)
            iResult = R.id.s_icon16;
        else if(num == 16)
            iResult = R.id.s_icon17;
        else if(num == 17)
            iResult = R.id.s_icon18;
        else if(num == 18)
            iResult = R.id.s_icon19;
        else if(num == 19)
            iResult = R.id.s_icon20;
        else if(num == 20)
            iResult = R.id.s_icon21;
        else if(num == 21)
            iResult = R.id.s_icon22;
        else if(num == 22)
            iResult = R.id.s_icon23;
        else if(num == 23)
            iResult = R.id.s_icon24;
        else if(num == 24)
            iResult = R.id.s_icon25;
        else if(num == 25)
            iResult = R.id.s_icon26;
        else if(num == 26)
            iResult = R.id.s_icon27;
        else if(num == 27)
            iResult = R.id.s_icon28;
        else if(num == 28)
            iResult = R.id.s_icon29;
        else if(num == 29)
            iResult = R.id.s_icon30;
        else if(num == 30)
            iResult = R.id.s_icon31;
        else if(num == 31)
            iResult = R.id.s_icon32;
        else if(num == 32)
            iResult = R.id.s_icon33;
        else if(num == 33)
            iResult = R.id.s_icon34;
        else if(num == 34)
            iResult = R.id.s_icon35;
        else if(num == 35)
            iResult = R.id.s_icon36;
        else
            iResult = R.id.s_icon37;

        return iResult;
    }




    private static void setCalendarData()
    {


    }
}
