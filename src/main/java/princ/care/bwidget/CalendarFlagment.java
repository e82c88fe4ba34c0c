/*
 * Renders a six-week month grid for the child held in PR.mCurBaby, and a second mode that lists
 * that child's diaries for one year in a ListView. sltDate holds the shown year and month. setDate
 * turns them into the grid's start column and day count in iDate, setCalendarData loads that
 * month's diaries, stickers and anniversaries, and drawCalendar paints all 42 cells from those
 * fields. Each navigation path therefore calls them in that order and then calls setMonthText.
 * Arrow buttons, vertical swipes and a date picker change the month. In list mode the arrows
 * change nCalListYear instead, and setCalListData reloads the rows for MyButtonListAdapter.
 */
package princ.care.bwidget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.safedk.android.utils.Logger;
import com.scalified.fab.ActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.DPIUtil;
import princ.care.bwidget.PRBannerAd;

/**
 * Keeps its state in instance fields that every method and listener reads and writes. onCreateView
 * must run before anything else, because it assigns mAct from PR.mMainAct, mView, and the view
 * references that the drawing and data methods dereference.
 */
public class CalendarFlagment extends Fragment {

    /**
     * Pixel height given to sticker image views when a sticker is found. It is converted from 40
     * dp once in onCreateView.
     */
    int px40 = 0;

    /**
     * Created in createCalendarDiaryList. redraw, the list-year arrows, swipes and the date picker
     * call notifyDataSetChanged on it after the lists it reads are replaced.
     */
    MyButtonListAdapter m_adapter = null;
    /**
     * Container of the year list. Its visibility is the visible half of the mode switch driven by
     * mbCalList.
     */
    RelativeLayout calListLayout = null;
    /**
     * Height in pixels for diary photos in list rows. It is set from the display width in
     * createCalendarDiaryList.
     */
    int mMainPicHeight = 0;
    /**
     * Label that setCalListData updates with nCalListYear before each fetch.
     */
    TextView tvCalListYear = null;
    PRBannerAd prAd = null;

    /**
     * Prepares the year-list mode: it sizes list photos, attaches the empty view and adapter, and
     * hides the list. It needs mAct and mView, so it runs late in onCreateView.
     */
    public void createCalendarDiaryList() {
        WindowManager wm = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Photo height is two thirds of the screen width in pixels; a width of 1080 gives 720.
        mMainPicHeight = size.x * 2 / 3;

        calListLayout = (RelativeLayout) mView.findViewById(R.id.calListLayout);

        ListView listView = (ListView) mView.findViewById(R.id.ListView01);

        // A fully transparent cache hint, so the list background is not replaced by a solid color
        // while scrolling.
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        // The list_empty TextView is shown by ListView whenever getCount returns 0, which happens
        // when mDataList2 is null or empty.
        listView.setEmptyView((TextView)mView.findViewById(R.id.list_empty));
        TextView tvEmpty = (TextView)mView.findViewById(R.id.list_empty);
        // Only non-Korean locales replace the layout's empty text with a fixed English word.
        if( languages.equals(KOREAN) == false ) {
            tvEmpty.setText("Empty");
        }

        // The adapter reads mDataList2 and mStickerList2 straight from this fragment rather than
        // holding its own copy.
        m_adapter = new MyButtonListAdapter(mAct, 0);
        listView.setAdapter(m_adapter);

        // The list starts hidden, so the grid is the first mode shown. Only the action-button
        // handler makes the list visible.
        calListLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Returned by getSelDay for grid cells that fall outside the shown month.
     */
    private static final int INVALID_SEL = -1;
    /**
     * Indexes into iDate: start column of day 1, number of days in the month, and the day copied
     * from sltDate.
     */
    private static final int I_SDAY = 0, I_CDAY = 1, I_TODAY = 2;
    /**
     * Six rows of seven columns. drawCalendar and setCalendarListener loop over this many cells.
     */
    private static final int SEL_MAX = 42;
    /**
     * Indexes into sltDate. The month stored there is 0-based, as Calendar.MONTH is.
     */
    private static final int YEAR = 0, MONTH = 1;
    private static int nSelIdx;

    /**
     * Each row pairs a label with a day index written as a string. setInjection parses column 1
     * and compares it with mPassDay + d - 1, then shows column 0 for the first row that matches.
     */
    public final static String[][] injectionTable = {
            {"B형간염", "14"}, {"결핵BCG", "15"},
            {"B형간염", "45"}, {"DTaP", "60"},{"폴리오","61"},{"뇌수막염","62"},{"페구균","63"},{"로타","64"},
            {"DTaP", "120"},{"폴리오","121"},{"뇌수막염","122"},{"페구균","123"},{"로타","124"},
            {"B형간염", "180"}, {"DTaP", "181"},{"폴리오","182"},{"뇌수막염","183"},{"페구균","184"},{"독감사백신","185"},
            {"수두", "370"}, {"뇌수막염", "371"},{"페구균","372"},{"홍역","373"},{"일본뇌염생백신","374"},{"A형간염","375"},  {"일본뇌염사백신", "376"},
            {"일본뇌염사백신", "400"},
            {"DTaP", "460"},{"일본뇌염생백신", "730"},{"장티푸스", "731"},{"일본뇌염사백신", "800"},
            {"일본뇌염생백신", "1100"},
            {"DTaP", "1460"},{"폴리오","1461"},{"일본뇌염사백신", "1462"},{"홍역","1463"},
            {"Td/Tdp","4020"},{"인유두종","4021"},
            {"일본뇌염사백신", "4380"}
    };

    /**
     * Zero-padded day numbers. Entry n - 1 holds day n, so drawCalendar reads dayString[nSelDayIdx
     * - 1] for in-month days, and computed offsets for padding days.
     */
    public final static String[] dayString = { "01", "02", "03", "04", "05",
            "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16",
            "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27",
            "28", "29", "30", "31" };

    /**
     * View ids of the memo TextView in each of the first 37 cells. drawCalendar passes the
     * matching one to setMemo.
     */
    public final static int[] selImageViewId = { R.id.TextView00,
            R.id.TextView01_1, R.id.TextView02_1, R.id.TextView03_1,   R.id.TextView04_1, R.id.TextView05_1,  R.id.TextView06_1,  R.id.TextView07_1,
            R.id.TextView08, R.id.TextView09, R.id.TextView10,
            R.id.TextView11, R.id.TextView12, R.id.TextView13, R.id.TextView14,
            R.id.TextView15, R.id.TextView16, R.id.TextView17, R.id.TextView18,
            R.id.TextView19, R.id.TextView20, R.id.TextView21, R.id.TextView22,
            R.id.TextView23, R.id.TextView24, R.id.TextView25, R.id.TextView26,
            R.id.TextView27, R.id.TextView28, R.id.TextView29, R.id.TextView30,
            R.id.TextView31, R.id.TextView32, R.id.TextView33, R.id.TextView34,
            R.id.TextView35, R.id.TextView36 };

    /**
     * Photo-marker ImageViews for the first 37 cells. setMemo shows one when that day's diary has
     * a non-empty sImgPath.
     */
    public final static int[] selCameraImageId = { R.id.selImageView1,
            R.id.selImageView2, R.id.selImageView3, R.id.selImageView4,
            R.id.selImageView5, R.id.selImageView6, R.id.selImageView7,
            R.id.selImageView8, R.id.selImageView9, R.id.selImageView10,
            R.id.selImageView11, R.id.selImageView12, R.id.selImageView13,
            R.id.selImageView14, R.id.selImageView15, R.id.selImageView16,
            R.id.selImageView17, R.id.selImageView18, R.id.selImageView19,
            R.id.selImageView20, R.id.selImageView21, R.id.selImageView22,
            R.id.selImageView23, R.id.selImageView24, R.id.selImageView25,
            R.id.selImageView26, R.id.selImageView27, R.id.selImageView28,
            R.id.selImageView29, R.id.selImageView30, R.id.selImageView31,
            R.id.selImageView32, R.id.selImageView33, R.id.selImageView34,
            R.id.selImageView35, R.id.selImageView36, R.id.selImageView37 };

    /**
     * Day-number TextViews for all 42 cells, indexed the same way as selLayoutId.
     */
    public final static int[] selTextViewId = { R.id.selTextView1,
            R.id.selTextView2, R.id.selTextView3, R.id.selTextView4,
            R.id.selTextView5, R.id.selTextView6, R.id.selTextView7,
            R.id.selTextView8, R.id.selTextView9, R.id.selTextView10,
            R.id.selTextView11, R.id.selTextView12, R.id.selTextView13,
            R.id.selTextView14, R.id.selTextView15, R.id.selTextView16,
            R.id.selTextView17, R.id.selTextView18, R.id.selTextView19,
            R.id.selTextView20, R.id.selTextView21, R.id.selTextView22,
            R.id.selTextView23, R.id.selTextView24, R.id.selTextView25,
            R.id.selTextView26, R.id.selTextView27, R.id.selTextView28,
            R.id.selTextView29, R.id.selTextView30, R.id.selTextView31,
            R.id.selTextView32, R.id.selTextView33, R.id.selTextView34,
            R.id.selTextView35, R.id.selTextView36, R.id.selTextView37,
            R.id.selTextView38, R.id.selTextView39, R.id.selTextView40,
            R.id.selTextView41, R.id.selTextView42 };

    /**
     * One row per cell for its sticker views. drawCalendar reads column 1 as the background view
     * and column 2 as the icon view and hands both to setSticker.
     */
    public final static int[][] selStickerId = {
            {R.id.stiker1  , R.id.s_back1  , R.id.s_icon1} ,
            {R.id.stiker2  , R.id.s_back2  , R.id.s_icon2}  ,
            {R.id.stiker3  , R.id.s_back3  , R.id.s_icon3}  ,
            {R.id.stiker4  , R.id.s_back4  , R.id.s_icon4}  ,
            {R.id.stiker5  , R.id.s_back5  , R.id.s_icon5}  ,
            {R.id.stiker6  , R.id.s_back6  , R.id.s_icon6}  ,
            {R.id.stiker7  , R.id.s_back7  , R.id.s_icon7}  ,
            {R.id.stiker8  , R.id.s_back8  , R.id.s_icon8}  ,
            {R.id.stiker9  , R.id.s_back9  , R.id.s_icon9}  ,
            {R.id.stiker10 , R.id.s_back10 , R.id.s_icon10}  ,
            {R.id.stiker11 , R.id.s_back11 , R.id.s_icon11}  ,
            {R.id.stiker12 , R.id.s_back12 , R.id.s_icon12}  ,
            {R.id.stiker13 , R.id.s_back13 , R.id.s_icon13}  ,
            {R.id.stiker14 , R.id.s_back14 , R.id.s_icon14}  ,
            {R.id.stiker15 , R.id.s_back15 , R.id.s_icon15}  ,
            {R.id.stiker16 , R.id.s_back16 , R.id.s_icon16}  ,
            {R.id.stiker17 , R.id.s_back17 , R.id.s_icon17}  ,
            {R.id.stiker18 , R.id.s_back18 , R.id.s_icon18}  ,
            {R.id.stiker19 , R.id.s_back19 , R.id.s_icon19}  ,
            {R.id.stiker20 , R.id.s_back20 , R.id.s_icon20}  ,
            {R.id.stiker21 , R.id.s_back21 , R.id.s_icon21}  ,
            {R.id.stiker22 , R.id.s_back22 , R.id.s_icon22}  ,
            {R.id.stiker23 , R.id.s_back23 , R.id.s_icon23}  ,
            {R.id.stiker24 , R.id.s_back24 , R.id.s_icon24}  ,
            {R.id.stiker25 , R.id.s_back25 , R.id.s_icon25}  ,
            {R.id.stiker26 , R.id.s_back26 , R.id.s_icon26}  ,
            {R.id.stiker27 , R.id.s_back27 , R.id.s_icon27}  ,
            {R.id.stiker28 , R.id.s_back28 , R.id.s_icon28}  ,
            {R.id.stiker29 , R.id.s_back29 , R.id.s_icon29}  ,
            {R.id.stiker30 , R.id.s_back30 , R.id.s_icon30}  ,
            {R.id.stiker31 , R.id.s_back31 , R.id.s_icon31}  ,
            {R.id.stiker32 , R.id.s_back32 , R.id.s_icon32}  ,
            {R.id.stiker33 , R.id.s_back33 , R.id.s_icon33}  ,
            {R.id.stiker34 , R.id.s_back34 , R.id.s_icon34}  ,
            {R.id.stiker35 , R.id.s_back35 , R.id.s_icon35}  ,
            {R.id.stiker36 , R.id.s_back36 , R.id.s_icon36}  ,
            {R.id.stiker37 , R.id.s_back37 , R.id.s_icon37}
    };

    /**
     * Five small views per cell. Column 0 is setDayCal's label, 1 and 2 are the anniversary bar
     * and text, and 4 and 3 are the injection bar and text, in the order drawCalendar passes them.
     */
    public final static int[][] selTextViewId2 = { { R.id.textView2 , R.id.textView3, R.id.TextView07  , R.id.injectionTxt1, R.id.injectionLine1},
            {R.id.textView2_2, R.id.textView3_2, R.id.TextView07_2  , R.id.injectionTxt2, R.id.injectionLine2},
            {R.id.textView2_3, R.id.textView3_3, R.id.TextView07_3  , R.id.injectionTxt3, R.id.injectionLine3},
            {R.id.textView2_4, R.id.textView3_4, R.id.TextView07_4  , R.id.injectionTxt4, R.id.injectionLine4},
            {R.id.textView2_5, R.id.textView3_5, R.id.TextView07_5  , R.id.injectionTxt5, R.id.injectionLine5},
            {R.id.textView2_6, R.id.textView3_6, R.id.TextView07_6  , R.id.injectionTxt6, R.id.injectionLine6},
            {R.id.textView2_7, R.id.textView3_7, R.id.TextView07_7  , R.id.injectionTxt7, R.id.injectionLine7},
            {R.id.textView2_8, R.id.textView3_8, R.id.TextView07_8  , R.id.injectionTxt8, R.id.injectionLine8},
            {R.id.textView2_9, R.id.textView3_9, R.id.TextView07_9  , R.id.injectionTxt9, R.id.injectionLine9},
            {R.id.textView2_10, R.id.textView3_10, R.id.TextView07_10  , R.id.injectionTxt10, R.id.injectionLine10},
            {R.id.textView2_11, R.id.textView3_11, R.id.TextView07_11  , R.id.injectionTxt11, R.id.injectionLine11},
            {R.id.textView2_12, R.id.textView3_12, R.id.TextView07_12  , R.id.injectionTxt12, R.id.injectionLine12},
            {R.id.textView2_13, R.id.textView3_13, R.id.TextView07_13  , R.id.injectionTxt13, R.id.injectionLine13},
            {R.id.textView2_14, R.id.textView3_14, R.id.TextView07_14  , R.id.injectionTxt14, R.id.injectionLine14},
            {R.id.textView2_15, R.id.textView3_15, R.id.TextView07_15  , R.id.injectionTxt15, R.id.injectionLine15},
            {R.id.textView2_16, R.id.textView3_16, R.id.TextView07_16  , R.id.injectionTxt16, R.id.injectionLine16},
            {R.id.textView2_17, R.id.textView3_17, R.id.TextView07_17  , R.id.injectionTxt17, R.id.injectionLine17},
            {R.id.textView2_18, R.id.textView3_18, R.id.TextView07_18  , R.id.injectionTxt18, R.id.injectionLine18},
            {R.id.textView2_19, R.id.textView3_19, R.id.TextView07_19  , R.id.injectionTxt19, R.id.injectionLine19},
            {R.id.textView2_20, R.id.textView3_20, R.id.TextView07_20  , R.id.injectionTxt20, R.id.injectionLine20},
            {R.id.textView2_21, R.id.textView3_21, R.id.TextView07_21  , R.id.injectionTxt21, R.id.injectionLine21},
            {R.id.textView2_22, R.id.textView3_22, R.id.TextView07_22  , R.id.injectionTxt22, R.id.injectionLine22},
            {R.id.textView2_23, R.id.textView3_23, R.id.TextView07_23  , R.id.injectionTxt23, R.id.injectionLine23},
            {R.id.textView2_24, R.id.textView3_24, R.id.TextView07_24  , R.id.injectionTxt24, R.id.injectionLine24},
            {R.id.textView2_25, R.id.textView3_25, R.id.TextView07_25  , R.id.injectionTxt25, R.id.injectionLine25},
            {R.id.textView2_26, R.id.textView3_26, R.id.TextView07_26  , R.id.injectionTxt26, R.id.injectionLine26},
            {R.id.textView2_27, R.id.textView3_27, R.id.TextView07_27  , R.id.injectionTxt27, R.id.injectionLine27},
            {R.id.textView2_28, R.id.textView3_28, R.id.TextView07_28  , R.id.injectionTxt28, R.id.injectionLine28},
            {R.id.textView2_29, R.id.textView3_29, R.id.TextView07_29  , R.id.injectionTxt29, R.id.injectionLine29},
            {R.id.textView2_30, R.id.textView3_30, R.id.TextView07_30  , R.id.injectionTxt30, R.id.injectionLine30},
            {R.id.textView2_31, R.id.textView3_31, R.id.TextView07_31  , R.id.injectionTxt31, R.id.injectionLine31},
            {R.id.textView2_32, R.id.textView3_32, R.id.TextView07_32  , R.id.injectionTxt32, R.id.injectionLine32},
            {R.id.textView2_33, R.id.textView3_33, R.id.TextView07_33  , R.id.injectionTxt33, R.id.injectionLine33},
            {R.id.textView2_34, R.id.textView3_34, R.id.TextView07_34  , R.id.injectionTxt34, R.id.injectionLine34},
            {R.id.textView2_35, R.id.textView3_35, R.id.TextView07_35  , R.id.injectionTxt35, R.id.injectionLine35},
            {R.id.textView2_36, R.id.textView3_36, R.id.TextView07_36  , R.id.injectionTxt36, R.id.injectionLine36},
            {R.id.textView2_37, R.id.textView3_37, R.id.TextView07_37  , R.id.injectionTxt37, R.id.injectionLine37},
    };

    /**
     * Touch targets for the 42 grid cells. setCalendarListener attaches both a click and a swipe
     * listener to each one.
     */
    public final static int[] selLayoutId = { R.id.selLayout1,
            R.id.selLayout2, R.id.selLayout3, R.id.selLayout4,
            R.id.selLayout5, R.id.selLayout6, R.id.selLayout7,
            R.id.selLayout8, R.id.selLayout9, R.id.selLayout10,
            R.id.selLayout11, R.id.selLayout12, R.id.selLayout13,
            R.id.selLayout14, R.id.selLayout15, R.id.selLayout16,
            R.id.selLayout17, R.id.selLayout18, R.id.selLayout19,
            R.id.selLayout20, R.id.selLayout21, R.id.selLayout22,
            R.id.selLayout23, R.id.selLayout24, R.id.selLayout25,
            R.id.selLayout26, R.id.selLayout27, R.id.selLayout28,
            R.id.selLayout29, R.id.selLayout30, R.id.selLayout31,
            R.id.selLayout32, R.id.selLayout33, R.id.selLayout34,
            R.id.selLayout35, R.id.selLayout36, R.id.selLayout37,
            R.id.selLayout38, R.id.selLayout39, R.id.selLayout40,
            R.id.selLayout41, R.id.selLayout42 };

    /**
     * Mode toggle button. It is only styled and given a listener in non-Korean locales.
     */
    ActionButton actionButton;
    ActionButton actionButton2;

    /**
     * Host activity taken from the static PR.mMainAct. It serves as context for system services,
     * resources and launching activities.
     */
    MainActivity mAct = null;
    /**
     * Root of the inflated layout. Every findViewById in the fragment goes through it.
     */
    View mView = null;
    ImageView ivBottomBtn1 = null;
    ImageView ivBottomBtn2 = null;
    /**
     * Locale language captured when the fragment is constructed. All language checks compare this
     * string, for example with KOREAN ("ko").
     */
    Locale locale = Locale.getDefault();
    String languages = locale.getLanguage();
    String KOREAN = "ko";
    /**
     * Day-number TextView that checkToday highlighted. Navigation handlers clear its background
     * before redrawing because the cell views are reused for every month.
     */
    private TextView mTodayTextView = null;
    /**
     * Static, so it is created once when the class loads. checkToday compares the shown month
     * against that moment's date.
     */
    private static Calendar today_cal = Calendar.getInstance();
    /**
     * Working calendar. setDate, setCalendarData and the picker pin it to day 1 of the shown
     * month, which is also the date the picker dialog opens on.
     */
    private Calendar cur_cal = Calendar.getInstance();
    /**
     * Shown date as {year, 0-based month, day}. Only year and month drive the grid.
     */
    int[] sltDate = new int[3];
    /**
     * Layout of the shown month filled by setDate: {start column, day count, day}.
     */
    int[] iDate = new int[3];

    /**
     * Year shown in list mode. The arrow buttons keep it between 1900 and 2201.
     */
    int nCalListYear = 0;
    /**
     * Diaries for the shown month, loaded by setCalendarData and scanned by day-of-month in
     * setMemo and onSelected.
     */
    ArrayList<Diary> mDataList = null;
    /**
     * Diaries for nCalListYear that back the adapter. It is null when no child is selected, which
     * gives an empty list.
     */
    ArrayList<Diary> mDataList2 = null;
    /**
     * PRDay.passedDay value for the first day of the shown month. Adding d - 1 gives the index
     * that setDayCal and setInjection use for day d.
     */
    int mPassDay = 0;
    /**
     * Entries from PR.aniverList for the shown year and month, filtered by getCalendarList and
     * read by setAnniversary.
     */
    ArrayList<aniversaryData> aniList = null;
    private int nCalendarMode = 0;
    private int m_nChildId = 0;

    /**
     * Storage access created in onCreateView before the first setCalendarData call, which depends
     * on it.
     */
    BabyMCDataMgr dataMgr = null;
    /**
     * Fixed, locale-dependent date labels built by initAniver and looked up by
     * setDayCalAniversary.
     */
    ArrayList<CalendarAniverData> mAniverList = null;

    /**
     * Stickers for the shown month, matched by day only.
     */
    ArrayList<StickerItem> mStickerList = new ArrayList<StickerItem>();
    /**
     * Stickers for the list year, matched by month and day because the list spans twelve months.
     */
    ArrayList<StickerItem> mStickerList2 = new ArrayList<StickerItem>();

    /**
     * Builds the fixed table that setDayCalAniversary consults, using 1-based months to match
     * setDayCal's sltDate[MONTH] + 1. The list is always created, so the lookup loop has a list to
     * scan. It is filled only for Korean, so other languages find no entries. Dates outside the
     * listed years simply produce no match.
     */
    private void initAniver() {
        mAniverList = new ArrayList<CalendarAniverData>();
        // Non-Korean locales keep the empty list, so no day gets a label from this table.
        if( languages.equals(KOREAN) == false )
            return;

        CalendarAniverData data;
        // Each entry gives year, 1-based month and day, then the text and holiday flag that are
        // later read as sDes and bHoliday.
        data = new CalendarAniverData(2017, 12 , 7 , "대설" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2017, 12 ,22 , "동지" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2017, 12 ,25 , "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  1 , 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  2 , 4 , "입춘" , false);
        mAniverList.add(data);
        // A null description with the holiday flag set makes setDayCalAniversary color the day
        // number but return false. setDayCal then falls through to its own label for that day.
        data = new CalendarAniverData(2018,  2 ,15 , null   , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  2 ,16 , "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  2 ,17 , null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  2 ,18 , null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  3 , 1 , "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  3 , 2 , "대보름" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  4 , 5 , "식목일" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 , 1 , "근로자의날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 , 5 , "어린이날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 , 7 , "대체공휴일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 , 8 , "어버이날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 , 10, "유권자의날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 , 15, "스승의날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  5 ,22, "석가탄신일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  6 , 6 , "현충일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  6 , 13, "지방선거" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  6, 18, "단오" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  6, 25, "한국전쟁" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  7, 17, "제헌절" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  7, 27, "중복" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  8,  7, "입추" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  8, 15, "광복절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  8, 16, "말복" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  9, 24, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  9, 25, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018,  9, 26, "대체공휴일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018, 10,  3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018, 10,  9, "한글날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2018, 11,  7, "입동" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018, 12,  7, "대설" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018, 12, 22, "동지" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2018, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  2,  4, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  2,  5, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  2,  6, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  3,  1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  3,  6, "조합장선거" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  3, 21, "춘분" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  4,  5, "식목일" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  4,  6, "한식" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  4,  20, "곡우" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  1, "근로자의날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  5, "어린이날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  6, "대체공휴일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  8, "어버이날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  10, "유권자의날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  12, "부처님오신날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  15, "스승의날" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  5,  21, "소만" , false);
        mAniverList.add(data);

        data = new CalendarAniverData(2019,  6,  6, "현충일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  6,  7, "단오" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  6,  25, "한국전쟁" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  7,  7, "소서" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  7,  17, "제헌절" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  7,  23, "대서" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  8,  8, "입추" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  8, 15, "광복절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  8, 23, "처서" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  9,  8, "백로" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  9, 12, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  9, 13, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  9, 14, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019,  9, 23, "추분" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 10,  3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 10,  8, "한로" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 10,  9, "한글날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 10,  24, "상강" , false);
        mAniverList.add(data);

        data = new CalendarAniverData(2019, 11, 8, "입동" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 11, 22, "소설" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 12,  7, "대설" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 12, 22, "동지" , false);
        mAniverList.add(data);
        data = new CalendarAniverData(2019, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        // No ordering is needed because the lookup scans until the first exact date match. If two
        // entries ever shared a date, the earlier one would win.
        data = new CalendarAniverData(2020,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020,  1, 24, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020,  1, 25, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020,  1, 27, "대체 휴일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020,  3, 1, "삼일절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020,  4, 15, "21대총선" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020,  4, 30, "석가탄신일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020,  9, 30, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020,  10, 1, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020,  10, 2, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020, 10,  3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2020, 10,  9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2020, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  2,  11, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  2,  12, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  2,  13, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2021,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2021,  5, 19, "석가탄신일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2021,  6, 6, "현충일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2021,  9, 20, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  9, 21, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021,  9, 22, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2021, 10,  3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2021, 10,  9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2021, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  1, 31, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  2,  1, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  2,  2, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2022,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2022,  5, 8, "석가탄신일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  6, 1, "지방선거" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2022,  8, 15, "광복절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  9, 9, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022,  9, 10, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2022, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2022, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  1, 21, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  1, 22, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  1, 23, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2023,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  5, 5, "어린이날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  5, 27, "석가탄신일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2023,  8, 15, "광복절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  9, 28, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  9, 29, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023,  9, 30, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2023, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2023, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  2,  9, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  2,  10, "설날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2024,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  4, 10, "국회선거" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2024,  5, 5, "어린이날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  5, 15, "석가탄신일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2024,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2024,  8, 15, "광복절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  9, 16, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  9, 17, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024,  9, 18, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2024, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2024,  12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025,  1, 28, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025,  1, 29, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025,  1, 30, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2025,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2025,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2025,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2025, 10,  3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025, 10,  6, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025, 10,  7, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2025, 10,  9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2025, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2026,  2,  16, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  2,  17, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  2,  18, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2026,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  5, 5, "어린이날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  6, 6, "현충일" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2026,  9, 24, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  9, 25, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026,  9, 26, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2026, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2026, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2026, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027,  2,  6, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027,  2,  7, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027,  2,  8, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027,  5, 13, "석가탄신일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027,  9, 14, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027,  9, 15, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027,  9, 16, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2027, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2027, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028,  1, 26, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028,  1, 27, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028,  1, 28, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028,  5, 2, "석가탄신일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028, 10,  2, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028, 10,  3, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028, 10,  4, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2028, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2028, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2029,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029,  1, 12, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2029,  1, 13, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2029,  1, 14, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2029,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029,  9, 21, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2029,  9, 22, "추석" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2029, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2029, 12, 25, "성탄절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030,  1, 1 , "새해 첫날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030,  2, 2, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030,  2, 3, "설날" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030,  2, 4, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030,  3, 1, "삼일절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030,  5, 5, "어린이날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030,  5, 9, "석가탄신일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030,  6, 6, "현충일" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030,  8, 15, "광복절" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030,  9, 11, null , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030,  9, 12, "추석" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030,  9, 13, null , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030, 10, 3, "개천절" , true);
        mAniverList.add(data);
        data = new CalendarAniverData(2030, 10, 9, "한글날" , true);
        mAniverList.add(data);

        data = new CalendarAniverData(2030, 12, 25, "성탄절" , true);
        mAniverList.add(data);
    }

    /**
     * Inflates the layout and wires the screen in a fixed order: view references, initial data and
     * drawing, listeners, then the list mode. The inflated view is both returned and kept in
     * mView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_main, container, false);
        // dp values are converted once through DPIUtil and reused for every cell. px15 and px10
        // below must be set before drawCalendar first runs, since it sizes labels with them.
        px40 = DPIUtil.getInstance().dp2px(40);
        // mAct and mView must be assigned before setNationInit and every later findViewById call.
        // initAniver must run before drawCalendar, which reads mAniverList.
        mAct = PR.mMainAct;
        mView = view;
        initAniver();
        setNationInit();

        px15 =  DPIUtil.getInstance().dp2px(15);
        px10 =  DPIUtil.getInstance().dp2px(10);

        TextView tvTitle = (TextView) mView.findViewById(R.id.TextView1);

        Button leftBtn = (Button) mView.findViewById(R.id.leftBtn);
        Button rightBtn = (Button) mView.findViewById(R.id.rightBtn);

        // The year label and the two month-header fields must exist before setCalListData and
        // setMonthText write to them below.
        tvCalListYear = (TextView) mView.findViewById(R.id.TextView1v2);
        yearTextView = (TextView) mView.findViewById(R.id.textView1);
        monthTextView = (TextView) mView.findViewById(R.id.TextView01);

        cal_view = (RelativeLayout) mView.findViewById(R.id.cal_view);

        dataMgr = new BabyMCDataMgr(mAct);

        Display display = ((WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();

        // Starts on today's year, 0-based month and day taken from cur_cal.
        sltDate[0] = cur_cal.get(Calendar.YEAR);
        sltDate[1] = cur_cal.get(Calendar.MONTH);
        sltDate[2] = cur_cal.get(Calendar.DATE);

        // List mode also starts on the current year.
        nCalListYear = cur_cal.get(Calendar.YEAR);

        // setDate fills iDate and setCalendarData fills the lists, and drawCalendar reads both, so
        // the two must come first. setCalListData needs tvCalListYear and dataMgr, both assigned
        // above.
        setDate();
        setCalendarData();
        setCalListData();
        setMonthText();
        drawCalendar();
        setCalendarListener();

        // In list mode this steps the list year back; otherwise it moves the grid one month back.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbCalList) {
                    // Keeps the list year at 1900 or above; a tap at 1900 is ignored.
                    if (nCalListYear <= 1900)
                        return;

                    nCalListYear--;
                    setCalListData();

                    // The adapter reads mDataList2 directly, so it must be notified after
                    // setCalListData replaces that list.
                    m_adapter.notifyDataSetChanged();

                } else {
                    // Clears today's highlight first, because after the redraw that TextView shows
                    // a date from another month.
                    if (mTodayTextView != null) {
                        mTodayTextView.setBackgroundDrawable(null);
                    }

                    // Same sequence as the other month changes: move sltDate and iDate, reload the
                    // month's data, repaint the cells, then update the header.
                    setPreviousMonth();
                    setCalendarData();
                    drawCalendar();
                    setMonthText();
                }
            }
        });

        // Forward counterpart of the left button: the list year goes up in list mode, the grid
        // month goes forward otherwise.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mbCalList) {

                    // A tap at 2200 still moves to 2201; only from 2201 is the tap ignored.
                    if (nCalListYear > 2200)
                        return;

                    nCalListYear++;
                    setCalListData();
                    m_adapter.notifyDataSetChanged();

                } else {

                    if (mTodayTextView != null) {
                        mTodayTextView.setBackgroundDrawable(null);
                    }

                    setNextMonth();
                    setCalendarData();
                    drawCalendar();
                    setMonthText();
                }
            }
        });

        // Floating button that switches between grid and year list.
        actionButton = (ActionButton) mView.findViewById(R.id.action_button);

        // Only non-Korean locales get the toggle. For Korean it is hidden and disabled, so
        // mbCalList stays false and the grid is the only mode.
        if (languages.equals(KOREAN) == false) {

            actionButton.setButtonColor(Color.parseColor("#666666"));
            actionButton.setButtonColorPressed(Color.parseColor("#333333"));
            actionButton.setButtonColorRipple(Color.parseColor("#333333"));
            actionButton.setImageResource(R.drawable.calendar_list);

            actionButton.setType(com.scalified.fab.ActionButton.Type.DEFAULT);
            actionButton.setRippleEffectEnabled(true);
            actionButton.setShadowRadius(4.0f);
            actionButton.setShadowXOffset(2.5f);
            actionButton.setShadowYOffset(2.5f);
            actionButton.setImageSize(34.0f);

            actionButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // mbCalList gates the arrow buttons, the date picker and swipes. The icon and
                    // calListLayout visibility show which mode is active.
                    if (mbCalList == false) {

                        mbCalList = true;
                        actionButton.setImageResource(R.drawable.calendar_tap);
                        calListLayout.setVisibility(View.VISIBLE);

                    } else {

                        mbCalList = false;
                        actionButton.setImageResource(R.drawable.calendar_list);
                        calListLayout.setVisibility(View.INVISIBLE);

                    }
                }
            });

        } else {
            actionButton.setVisibility(View.INVISIBLE);
            actionButton.setEnabled(false);
        }

        // createCalendarDiaryList assigns m_adapter, which the click handlers above use only after
        // a tap. onResume's redraw also needs it.
        createCalendarDiaryList();
        createBottomMenu();

        return view;
    }

    public void resetBottomColor() {
        ivBottomBtn1.setColorFilter(PR.theme_color);
    }

    private void createBottomMenu() {
    }

    /**
     * onResume follows onCreateView, so m_adapter and the view fields exist when redraw runs.
     */
    @Override
    public void onResume() {

        super.onResume();
        redraw();

    }

    /**
     * Reloads both the list year and the shown month from storage and repaints both, so diaries or
     * stickers changed while the fragment was paused appear on return.
     */
    public void redraw() {

        setCalListData();
        setCalendarData();
        drawCalendar();
        m_adapter.notifyDataSetChanged();
    }

    public void setNationInit() {
        TextView txtTmpView;

        txtTmpView = (TextView)mView.findViewById(R.id.yo1);


        txtTmpView = (TextView)mView.findViewById(R.id.yo2);


        txtTmpView = (TextView)mView.findViewById(R.id.yo3);


        txtTmpView = (TextView)mView.findViewById(R.id.yo4);


        txtTmpView = (TextView)mView.findViewById(R.id.yo5);


        txtTmpView = (TextView)mView.findViewById(R.id.yo6);



        txtTmpView = (TextView)mView.findViewById(R.id.yo7);

    }

    /**
     * Looks up the exact year, 1-based month and day in mAniverList by linear scan. Returns true
     * only when the matched entry has a description, which it writes in a color chosen by
     * bHoliday. A holiday entry also recolors the day number. An entry with a null description
     * recolors only, and the method returns false.
     */
    private Boolean setDayCalAniversary(TextView dayTextView, int year, int month, int day, TextView numTextView) {

        boolean bAdd = false;
        CalendarAniverData data;
        for(int i=0; i<mAniverList.size(); i++) {

            data = mAniverList.get(i);

            if( year == data.year && month == data.month && day==data.day ) {

                // Only entries with text claim the label slot at px15 height; the caller returns
                // early when this happens.
                if( data.sDes != null ) {

                    dayTextView.setText(data.sDes);
                    ViewGroup.LayoutParams params = dayTextView.getLayoutParams();
                    params.height = px15;
                    dayTextView.setLayoutParams(params);

                    if( data.bHoliday ) {

                        dayTextView.setTextColor(Color.parseColor("#ec5564"));

                    } else {

                        dayTextView.setTextColor(Color.parseColor("#757575"));

                    }

                    bAdd = true;
                }

                // The day number is recolored for holiday entries with or without text. checkToday
                // runs later and can override this color for today.
                if( data.bHoliday ) {

                    numTextView.setTextColor(Color.parseColor("#f65d68"));

                }

                // Stops at the first date match even when no text was written, so later entries
                // with the same date are never reached.
                return bAdd;
            }


        }

        return bAdd;
    }

    /**
     * Reloads list-mode data for nCalListYear. Callers must notify m_adapter afterwards.
     */
    public void setCalListData() {

        // Cleared first, so when there is no activity or child the adapter sees null and reports
        // zero rows.
        mDataList2 = null;

        if (PR.mMainAct == null || PR.mCurBaby == null)
            return;

        tvCalListYear.setText("" + nCalListYear);

        // The year label is updated first, then every diary for that year is fetched for the
        // current child.
        mDataList2 = dataMgr.getDiaryDataInYear(PR.mCurBaby.nChildId, nCalListYear, true);

        if( PR.mCurBaby != null ) {

            // This list covers the whole year, which is why setSticker2 compares both month and
            // day.
            mStickerList2 = dataMgr.getStickerDataInYear(nCalListYear, PR.mCurBaby.nChildId);

        }

    }

    /**
     * Loads everything drawCalendar needs for the shown month. When there is no activity or child
     * it returns early and keeps the previous lists.
     */
    private void setCalendarData() {

        if (PR.mMainAct == null)
            return;

        if (PR.mCurBaby == null)
            return;

        // Pins cur_cal to day 1 of the shown month, so the diary query, passedDay and the sticker
        // query all use that first day.
        cur_cal.set(sltDate[YEAR], sltDate[MONTH], 1);

        mDataList = dataMgr.getDiaryData(PR.mCurBaby.nChildId, cur_cal, true);

        mPassDay = PRDay.passedDay(mAct, PR.mCurBaby.dBirthDate, cur_cal, 0);
        // Calendar.MONTH is 0-based, so 1 is added to match the 1-based comparison in
        // getCalendarList.
        aniList = getCalendarList(cur_cal.get(Calendar.YEAR),cur_cal.get(Calendar.MONTH)+1);

        if( PR.mCurBaby != null ) {

            mStickerList = dataMgr.getStickerData(cur_cal, PR.mCurBaby.nChildId);

        }

    }

    /**
     * Filters the shared PR.aniverList to entries whose date falls in the given year and 1-based
     * month; (2024, 2) keeps February 2024. Returns a new list, which is empty when nothing
     * matches.
     */
    public ArrayList<aniversaryData> getCalendarList(int year, int month) {
        ArrayList<aniversaryData> aniList = new ArrayList<aniversaryData>();
        for(int i = 0; i < PR.aniverList.size(); i++) {
            aniversaryData data = PR.aniverList.get(i);
                if (data.dDate.get(Calendar.YEAR) == year) {
                    if (data.dDate.get(Calendar.MONTH) + 1 == month) {
                        aniList.add(data);
                    }
                }
        }
        return aniList;
    }
        /**
         * Handles a tap on an in-month day. It builds an age text, records the day's sticker in
         * PR.mSelectSticker, and opens the first diary for that day in DetailViewActivity. When no
         * diary exists it opens DiaryViewActivity with the date and ID 0.
         */
        private void onSelected(int day) {

        if (PR.mCurBaby == null)
            return;

        // Ignores the click that ends a swipe gesture. bSwiped is reset on the next ACTION_DOWN.
        if( bSwiped )
            return;

        // Puts cur_cal back on day 1 of the shown month, the same state setCalendarData leaves it
        // in.
        cur_cal.set(sltDate[YEAR], sltDate[MONTH], 1);

        int year = sltDate[YEAR];
        int month = sltDate[MONTH];

        String months = "";
        // Pregnancy mode, for a date that PR.isFuture reports as future relative to dBirthDate.
        // The text becomes weeks plus days from PRPregnancyData's pPregWeek. The month stays
        // 0-based, as Calendar.set expects.
        if (PR.isFuture(PR.mCurBaby.dBirthDate, year, month, day) && (PR.mCurBaby.isPregnancy == 1)) {

            Calendar c =Calendar.getInstance();
            c.set(year, month, day, 2, 0, 0);

            PRPregnancyData data = new PRPregnancyData(mAct, PR.mCurBaby.dBirthDate, c);

            int nRemain = data.nRemainDay;
            int nPreg = data.nPregDay;
            int nRemainDay1 = data.pPregWeek.date1;
            int nRemainDay2 = data.pPregWeek.date2;
            int nPreg1 = data.nPregMonth;
            months = nRemainDay1 + PR.getWeekString(mAct, nRemainDay1) + nRemainDay2 + PR.getDayString(mAct, nRemainDay2);

        } else if (PR.mCurBaby.isPregnancy == 0) {
            Calendar c =Calendar.getInstance();
            c.set(year, month, day, 2, 0, 0);

            PRDate date = PRDay.passedMonth(mAct, PR.mCurBaby.dBirthDate, c, 0);

            // ko, ja and zh add the day remainder after the month count; other languages show
            // months only.
            if (languages.equals(KOREAN) == true || languages.equals("ja") == true || languages.equals("zh") == true) {
                months = date.date1 + mAct.getString(R.string.months) + date.date2 + PR.getDayString(mAct, date.date2);
            } else {
                months = date.date1 + PR.getMonthString(mAct, date.date1);
            }

        }

        // Linear search that ends with si null when nothing matches. Each non-matching pass resets
        // si, and a match breaks out with si still set.
        StickerItem si = null;
        for( int i=0; i<mStickerList.size(); i++ ) {

            si = mStickerList.get(i);

            int nSearchDay = si.dDate.get(Calendar.DATE);

            if (day == nSearchDay ) {

                // find
                break;
            }

            si = null;

        }

        // Stored even when null, so a day without a sticker clears an earlier selection.
        PR.mSelectSticker = si;

        // Only the first diary with a matching day-of-month is opened. The return skips the
        // new-diary launch below.
        for (int i = 0; i < mDataList.size(); i++) {
            Diary diary = mDataList.get(i);

            int nDate1 = diary.dDate.get(Calendar.DATE);
            if (day == nDate1) {
                Intent i1 = new Intent(mAct, DetailViewActivity.class);
                i1.putExtra("ID", diary.nId);
                i1.putExtra("MONTHS", months);
                safeStartActivity(mAct, i1);
                mAct.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
                return;
            }
        }

        // The month goes out 0-based from sltDate, with ID 0 and the same age text.
        Intent i = new Intent(mAct, DiaryViewActivity.class);
        i.putExtra("Year", sltDate[YEAR]);
        i.putExtra("Month", sltDate[MONTH]);
        i.putExtra("Day", day);
        i.putExtra("ID", 0);

        i.putExtra("MONTHS", months);
        safeStartActivity(mAct, i);
        mAct.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
    }

    /**
     * Does the same drawing as setSticker but for list rows. mStickerList2 spans a whole year, so
     * the match needs both the 0-based month and the day. When nothing matches, the views keep
     * whatever visibility the caller set.
     */
    public void setSticker2(ImageView v_back, ImageView v_icon, int m, int d) {

        StickerItem si = null;
        for( int i=0; i<mStickerList2.size(); i++ ) {

            si = mStickerList2.get(i);

            int nSearchDay = si.dDate.get(Calendar.DATE);
            int nSearchMonth = si.dDate.get(Calendar.MONTH);

            if (d == nSearchDay && m == nSearchMonth) {

                // find
                break;
            }

            si = null;

        }

        if( si != null ) {

            // Ids below 10000 are sticker images tinted on the icon view. From 10000 up, a tinted
            // stiker_back sits behind an untinted icon from PR.getIconResId(id - 10000), so 10003
            // shows icon 3.
            if (si.nIconId < 10000) {
                v_back.setVisibility(View.INVISIBLE);
                v_icon.setVisibility(View.VISIBLE);
                v_icon.setImageResource(PR.getStikerResId(si.nIconId));
                PR.setImageColorFilter(v_icon, si.nColor);

            }
            else {

                v_back.setVisibility(View.VISIBLE);
                v_back.setImageResource(R.drawable.stiker_back);
                PR.setImageColorFilter(v_back, si.nColor);

                PR.setImageColorFilterDelete(v_icon);
                v_icon.setVisibility(View.VISIBLE);
                v_icon.setImageResource(PR.getIconResId(si.nIconId - 10000));
            }

            // Both views are forced to px40 high, and only when a sticker was found.
            ViewGroup.LayoutParams p1 = v_back.getLayoutParams();
            p1.height = px40;
            v_back.setLayoutParams(p1);

            ViewGroup.LayoutParams p2 = v_icon.getLayoutParams();
            p2.height = px40;
            v_icon.setLayoutParams(p2);

        }
    }

    /**
     * Draws the sticker for day d into a grid cell. Only the day is compared because mStickerList
     * is loaded from cur_cal by setCalendarData. drawCalendar hides both views first, so a day
     * without a sticker stays blank.
     */
    public void setSticker(ImageView v_back, ImageView v_icon, int d) {

        StickerItem si = null;
        for( int i=0; i<mStickerList.size(); i++ ) {

            si = mStickerList.get(i);

            int nSearchDay = si.dDate.get(Calendar.DATE);

            if( d == nSearchDay ) {

                // find
                break;
            }

            si = null;

        }

        if( si != null ) {

            if( si.nIconId < 10000 ) {
                v_back.setVisibility(View.INVISIBLE);
                v_icon.setVisibility(View.VISIBLE);
                v_icon.setImageResource(PR.getStikerResId(si.nIconId));
                PR.setImageColorFilter(v_icon, si.nColor);

            }
            else {

                v_back.setVisibility(View.VISIBLE);
                v_back.setImageResource(R.drawable.stiker_back);
                PR.setImageColorFilter(v_back, si.nColor);

                PR.setImageColorFilterDelete(v_icon);
                v_icon.setVisibility(View.VISIBLE);
                v_icon.setImageResource(PR.getIconResId(si.nIconId - 10000));
            }

            ViewGroup.LayoutParams p1 = v_back.getLayoutParams();
            p1.height = px40;
            v_back.setLayoutParams(p1);

            ViewGroup.LayoutParams p2 = v_icon.getLayoutParams();
            p2.height = px40;
            v_icon.setLayoutParams(p2);

        }
    }
    /**
     * Repaints all 42 cells from iDate, sltDate and the lists loaded by setCalendarData. getSelDay
     * maps each cell index to a day. Cells outside the month show neighbouring-month numbers in
     * one fixed color with their extras hidden.
     */
    private void drawCalendar() {

        int year, month;
        Calendar cal = Calendar.getInstance();

        year = sltDate[0];
        // The previous month's length is used only for the leading padding numbers.
        month = sltDate[1] - 1; // 이전 달

        if (month == -1) { // 1월이면 이전 해 12월
            year--;
            month = 11;
        }

        cal.set(year, month, 1);
        int nMaxDay = cal.getActualMaximum(Calendar.DAY_OF_MONTH); // 이전 달의 일수

        for (int i = 0; i < SEL_MAX; i++) {
            int nSelDayIdx;
            TextView textView = (TextView) (mView.findViewById(selTextViewId[i]));
            RelativeLayout sl = ((RelativeLayout) mView.findViewById(selLayoutId[i]));
            TextView[] txtSmall = {null, null, null, null, null};
            ImageView[] imgExpect = {null, null, null};
            TextView imgView = null;
            ImageView imgView2 = null;
            // Only the first 37 cells have photo, memo, label and sticker views. A month's last
            // day lands at most at index 6 + 31 - 1 = 36, so every in-month cell has them, and
            // cells 37 to 41 only show padding numbers.
            if( i<37 ) {
                imgView2 = (ImageView) (mView.findViewById(selCameraImageId[i]));
                imgView = (TextView) (mView.findViewById(selImageViewId[i]));
                txtSmall[0] = (TextView) (mView.findViewById(selTextViewId2[i][0]));
                txtSmall[1] = (TextView) (mView.findViewById(selTextViewId2[i][1]));
                txtSmall[2] = (TextView) (mView.findViewById(selTextViewId2[i][2]));
                txtSmall[3] = (TextView) (mView.findViewById(selTextViewId2[i][3]));
                txtSmall[4] = (TextView) (mView.findViewById(selTextViewId2[i][4]));
                imgExpect[0] = (ImageView) (mView.findViewById(selStickerId[i][1]));
                imgExpect[1] = (ImageView) (mView.findViewById(selStickerId[i][2]));
            }

            // Returns a 1-based day, or INVALID_SEL for padding cells.
            nSelDayIdx = getSelDay(i);

            // Leading padding example: with a 30-day previous month and day 1 in column 3, cells 0
            // to 2 read dayString[30 - 3 + i] and show "28", "29" and "30".
            if (nSelDayIdx == INVALID_SEL) {
                // 해당 달이 아닌 날짜

                if (i < iDate[I_SDAY]) {

                    // 이전달 날짜...

                    textView.setText(dayString[nMaxDay - iDate[I_SDAY] + i]);

                } else {

                    // Trailing padding example: with start column 3 and 31 days, cell 34 gives
                    // search 0 and shows "01", and cell 41 gives 7 and shows "08".
                    int search = i - (iDate[I_SDAY] + iDate[I_CDAY]);

                    textView.setText(dayString[search]);
                }

                // Padding cells also get no click action, because their listeners see INVALID_SEL
                // from getSelDay.
                textView.setTextColor(Color.parseColor("#dddddd"));

                // 이날은 Click X!!

                if( imgView != null ) {

                    imgView.setVisibility(View.INVISIBLE);
                    txtSmall[0].setVisibility(View.INVISIBLE);
                    txtSmall[1].setVisibility(View.INVISIBLE);
                    txtSmall[2].setVisibility(View.INVISIBLE);
                    txtSmall[3].setVisibility(View.INVISIBLE);
                    txtSmall[4].setVisibility(View.INVISIBLE);
                    imgExpect[0].setVisibility(View.INVISIBLE);
                    imgExpect[1].setVisibility(View.INVISIBLE);

                }

                if( imgView2 != null ) {

                    imgView2.setVisibility(View.INVISIBLE);
                }

            } else { // 해당 달력 날짜

                if( imgView2 != null ) {

                    imgView2.setVisibility(View.INVISIBLE);
                }

                // nSelDayIdx is 1-based, so it is shifted down by one to index dayString.
                textView.setText(dayString[nSelDayIdx - 1]);

                // Column 0 is Sunday and column 6 is Saturday, because the start column is
                // DAY_OF_WEEK minus 1 with Sunday as 1. Each weekend column gets its own color.
                int temp = i % 7;
                if (temp == 0)
                    textView.setTextColor(Color.parseColor("#f65d68"));
                else if (temp == 6)
                    textView.setTextColor(Color.parseColor("#4dc2d6"));
                else
                    textView.setTextColor(Color.parseColor("#474747"));

                imgView.setVisibility(View.VISIBLE);
                txtSmall[0].setVisibility(View.VISIBLE);
                txtSmall[1].setVisibility(View.VISIBLE);
                txtSmall[2].setVisibility(View.VISIBLE);
                txtSmall[3].setVisibility(View.VISIBLE);
                txtSmall[4].setVisibility(View.VISIBLE);
                // Sticker views are hidden here and shown again by setSticker only when the day
                // has a sticker, so a sticker from the previous month does not remain.
                imgExpect[0].setVisibility(View.INVISIBLE);
                imgExpect[1].setVisibility(View.INVISIBLE);

                // Resets the anniversary bar's background; setAnniversary colors it again only on
                // a match.
                txtSmall[1].setBackgroundColor(Color.parseColor("#ffffff"));

                // Each helper fills one part of the cell. setDayCal may recolor the day number for
                // a holiday, and checkToday runs after it so that today's highlight color wins.
                setMemo(imgView, imgView2, nSelDayIdx);
                setDayCal(txtSmall[0], nSelDayIdx, textView);
                setAnniversary(txtSmall[1], txtSmall[2], nSelDayIdx);
                checkToday(textView, nSelDayIdx);

                setSticker(imgExpect[0], imgExpect[1], nSelDayIdx);
                setInjection(txtSmall[4], txtSmall[3], nSelDayIdx);
            }

        }
    }

    /**
     * Writes an injectionTable label under day d, or collapses the slot. The table is only
     * consulted in Korean.
     */
    private void setInjection(TextView v1, TextView v2, int d) {

        if( PR.mCurBaby == null )
            return;

        // Both views are collapsed to zero height first, so a reused cell loses a label from an
        // earlier month, including in non-Korean locales.
        ViewGroup.LayoutParams params = v1.getLayoutParams();
        params.height = 0;
        v1.setLayoutParams(params);
        params = v2.getLayoutParams();
        params.height = 0;
        v2.setLayoutParams(params);

        if( languages.equals(KOREAN) == false )
            return;

        // Example: with mPassDay 1, day 14 gives index 14 and matches the first row whose second
        // column is "14"; day 13 gives 13, which is in no row.
        int nIdx = mPassDay + d - 1;
        for( int i=0; i<injectionTable.length; i++) {
            // The string column is parsed on every pass. The first row whose number equals nIdx
            // wins, and its bar and text are given px10 and px15 heights.
            int nItem = Integer.parseInt(injectionTable[i][1]);

            if( nItem == nIdx) {

                v2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                v2.setTextColor(Color.parseColor("#f65d68"));
                v2.setText(injectionTable[i][0]);

                v1.setBackgroundColor(Color.parseColor("#f65d68"));
                params = v1.getLayoutParams();
                params.height = px10;
                v1.setLayoutParams(params);
                params = v2.getLayoutParams();
                params.height = px15;
                v2.setLayoutParams(params);

                return;
            }
        }
    }

    /**
     * Shows the first aniList entry for day d as a text label with a theme-colored bar, or leaves
     * both views collapsed.
     */
    private void setAnniversary(TextView v1, TextView v2, int d) {

        // Both views start at zero height, so cells without an entry, or months with an empty or
        // null aniList, show nothing.
        ViewGroup.LayoutParams params = v1.getLayoutParams();
        params.height = 0;
        v1.setLayoutParams(params);
        params = v2.getLayoutParams();
        params.height = 0;
        v2.setLayoutParams(params);

        aniversaryData anv;

        // aniList comes from getCalendarList for the shown month, so only the day-of-month is
        // compared below.
        if( aniList == null )
            return;

        if( aniList.size() == 0 )
            return;

        for( int j=0; j<aniList.size(); j++ ) {
            anv = aniList.get(j);

            if( d == anv.dDate.get(Calendar.DATE)) {

                v2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
                v2.setTextColor(PR.theme_color);
                v2.setText(anv.sName);

                v1.setBackgroundColor(PR.theme_color);
                params = v1.getLayoutParams();
                params.height = px10;
                v1.setLayoutParams(params);
                params = v2.getLayoutParams();
                params.height = px15;
                v2.setLayoutParams(params);

                return;
            }
        }
    }


    /**
     * Fills the small label under a day number. Precedence is: an mAniverList entry with text;
     * then nothing when the day index is 0 or less; then Korean fixed-date labels; then the day
     * index itself on odd indexes only.
     */
    private void setDayCal(TextView dayCal, int d, TextView NumCal) {
        if( PR.mCurBaby == null )
            return;

        // mAniverList uses 1-based months, so the 0-based sltDate month is shifted before the
        // lookup and the fixed-date checks.
        int month = sltDate[MONTH] + 1;
        int nIdx = mPassDay + d - 1;

        dayCal.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        dayCal.setTextColor(Color.parseColor("#676767"));
        dayCal.setBackgroundColor(Color.parseColor("#ffffff"));
        // The style is reset before the lookup because the same TextView served another date in
        // the previous draw.
        if(setDayCalAniversary(dayCal, sltDate[YEAR], month, d, NumCal)) {
            return;
        }

        // Days with an index of 0 or less get no label and a zero height. Fixed-date labels below
        // are checked only after this test.
        if( nIdx <= 0 ) {

            dayCal.setText("");

            ViewGroup.LayoutParams params = dayCal.getLayoutParams();
            params.height = 0;
            dayCal.setLayoutParams(params);

            return;
        }

        if( languages.equals(KOREAN) == true ) {
            if (month == 5 && d == 5) {
                dayCal.setTextColor(Color.parseColor("#f65d68"));
                dayCal.setText("어린이날");
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                return;
            }

            if (month == 12 && d == 25) {
                dayCal.setTextColor(Color.parseColor("#f65d68"));
                dayCal.setText("크리스마스");
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                return;
            }

            if (month == 11 && d == 11) {
                dayCal.setTextColor(Color.parseColor("#f65d68"));
                dayCal.setText("빼빼로데이");
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                return;
            }

            if (month == 3 && d == 14) {
                dayCal.setTextColor(Color.parseColor("#f65d68"));
                dayCal.setText("화이트데이");
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                return;
            }

            if (month == 2 && d == 14) {
                dayCal.setTextColor(Color.parseColor("#f65d68"));
                dayCal.setText("발렌타인");
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                return;
            }

            // Only odd indexes get a label. With mPassDay 10, day 1 gives index 10 and stays
            // empty, while day 2 gives 11 and shows 11 followed by PR.getDayString's suffix.
            if( nIdx % 2 == 1 ) {

                dayCal.setText(nIdx + PR.getDayString(mAct, nIdx));
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                dayCal.setTextColor(PR.theme_color);

            } else {

                dayCal.setText("");

                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = 0;
                dayCal.setLayoutParams(params);
            }

        } else {

            // Non-Korean locales skip the fixed-date labels and use only the odd-index rule.
            if( nIdx % 2 == 1 ) {

                dayCal.setText(nIdx +  PR.getDayString(mAct, nIdx));
                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = px15;
                dayCal.setLayoutParams(params);
                dayCal.setTextColor(PR.theme_color);

            } else {

                dayCal.setText("");

                ViewGroup.LayoutParams params = dayCal.getLayoutParams();
                params.height = 0;
                dayCal.setLayoutParams(params);
            }
        }
    }

    /**
     * Puts the body of the first diary for day d into the cell's memo view, and toggles the photo
     * marker from that diary's sImgPath.
     */
    private void setMemo(TextView view, ImageView imgView, int d) {

        String str = "";
        Diary diary;
        int i;

        if (mDataList == null)
            return;

        for (i = 0; i < mDataList.size(); i++) {
            diary = mDataList.get(i);

            // mDataList is loaded by setCalendarData for cur_cal, and only the day-of-month is
            // compared here.
            if (d == diary.dDate.get(Calendar.DATE)) {
                str = diary.sBody;

                if (imgView != null) {

                    // The marker shows only for a non-null, non-empty image path; a diary without
                    // one hides it again.
                    if (diary.sImgPath != null && diary.sImgPath.length() > 0) {

                        imgView.setVisibility(View.VISIBLE);

                    } else {

                        imgView.setVisibility(View.INVISIBLE);
                    }
                }

                break;
            }
        }

        // When no diary matches, str stays empty, which clears memo text left from another month.
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        view.setTextColor(Color.parseColor("#676767"));
        view.setText(str);
    }

    /**
     * Highlights nDay when the shown year and 0-based month equal today_cal's date.
     */
    private void checkToday(TextView textView, int nDay) {

        int nSltYear, nSltMonth, nCurYear, nCurMonth, nCurDate;

        nSltYear = sltDate[YEAR];
        nSltMonth = sltDate[MONTH];

        nCurYear = today_cal.get(Calendar.YEAR);
        nCurMonth = today_cal.get(Calendar.MONTH);
        nCurDate = today_cal.get(Calendar.DATE);

        if (nSltYear == nCurYear && nSltMonth == nCurMonth && nCurDate == nDay) {
            // The highlighted TextView is remembered so the next navigation can clear its
            // background before the cells are reused.
            mTodayTextView = textView;
            mTodayTextView.setTextColor(Color.parseColor("#ffffff"));
            mTodayTextView.setBackgroundResource(R.drawable.body_high3_shape);

        }
    }

    /**
     * Writes the header from sltDate. The two header fields swap roles depending on language.
     */
    private void setMonthText() {

        // For ko, ja, zh and zh-rTW, yearTextView shows the year and monthTextView the 1-based
        // month; sltDate {2024, 0} shows 2024 and 1.
        if (languages.equals("ko") == true || languages.equals("ja") == true || languages.equals("zh") == true
                || languages.equals("zh-rTW") == true) {
            yearTextView.setText("" + sltDate[YEAR]);
            monthTextView.setText("" + (sltDate[MONTH] + 1));
        } else {
            // Other languages put the year in monthTextView and the 1-based month plus a space in
            // yearTextView, at 15 dp and 22 dp with 6 dp top and 4 dp left padding.
            monthTextView.setText("" + sltDate[YEAR]);
            yearTextView.setText((sltDate[MONTH] + 1) + " ");
            yearTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
            monthTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            yearTextView.setPadding(DPIUtil.getInstance().dp2px(4), 0, 0, 0);
            monthTextView.setPadding(0, DPIUtil.getInstance().dp2px(6), 0, 0);

        }
    }

    /*
     * SEL_MAX중에서 선택한 idx가 어떤 Day부터 어떤 Day까지인지 찾아내야함
     */
    private int getSelDay(int nIdx) {
        // The month occupies cells nOne to nOne + nCnt - 1. With start column 3 and 31 days, cell
        // 3 is day 1 and cell 33 is day 31, and cells 0 to 2 and 34 to 41 return INVALID_SEL.
        int nOne = iDate[I_SDAY];
        int nCnt = iDate[I_CDAY];
        if (nIdx >= nOne && nIdx < nOne + nCnt) {
            return nIdx + 1 - nOne;
        }

        return INVALID_SEL;
    }

    /**
     * Derives the grid layout for the shown month into iDate, and moves cur_cal to day 1 of that
     * month.
     */
    private void setDate() {
        int cnt = 0;

        cur_cal.set(sltDate[YEAR], sltDate[MONTH], 1);

        // Counts from 1 to the month's actual maximum, so cnt ends equal to it; February gives 28
        // or 29 depending on the year.
        for (int i = 1; i <= cur_cal.getActualMaximum(Calendar.DAY_OF_MONTH); i++)
            cnt++;

        iDate[I_CDAY] = cnt;
        // DAY_OF_WEEK runs from SUNDAY = 1 to SATURDAY = 7, so a month that starts on Wednesday
        // (4) begins at cell 3.
        iDate[I_SDAY] = cur_cal.get(Calendar.DAY_OF_WEEK) - 1; // DAY_OF_WEEK에서
        // 1상숫값을
        // 빼야함
        iDate[I_TODAY] = sltDate[I_TODAY];
    }

    /**
     * Increments the 0-based month and wraps 11 to 0 with a year increment, so December 2019
     * becomes January 2020. Only iDate is refreshed here; callers reload data and redraw.
     */
    public void setNextMonth() { // NEXT 버튼 클릭시
        if ((++sltDate[MONTH]) == 12) {
            sltDate[MONTH] = 0;
            sltDate[YEAR]++;
        }

        setDate();
    }

    /**
     * Decrements the month and wraps 0 to 11 with a year decrement, so January 2020 becomes
     * December 2019, then refreshes iDate.
     */
    public void setPreviousMonth() { // PREV 버튼 클릭시
        if ((--sltDate[MONTH]) == -1) {
            sltDate[MONTH] = 11;
            sltDate[YEAR]--;
        }

        setDate();
    }

    /**
     * Sets the shown year and 0-based month without reloading data. Callers need setCalendarData,
     * drawCalendar and setMonthText afterwards, as the other navigation paths do.
     */
    public void setMonth(int nYear, int nMonth) {
        sltDate[YEAR] = nYear;
        sltDate[MONTH] = nMonth;

        setDate();
    }

    // Starts the activity through the SafeDK logging wrapper
    public static void safeStartActivity(MainActivity activity, Intent intent) {
        // Writes a fixed debug line through the imported Logger before each launch attempt. A null
        // intent is then dropped, and any other intent is started on the given activity.
        Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Backs the year list from mDataList2 and mStickerList2 of the enclosing fragment, so every
     * replacement of those lists needs notifyDataSetChanged. Rows are the diaries in list order
     * followed by one spacer row.
     */
    public class MyButtonListAdapter extends BaseAdapter {
        LayoutInflater Inflater;
        Context maincon;
        int memoMode;

        /**
         * The inflater comes from the passed context; createCalendarDiaryList passes mAct and mode
         * 0.
         */
        public MyButtonListAdapter(Context mContext, int mode) {
            super();
            maincon = mContext;
            Inflater = (LayoutInflater) maincon
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            memoMode = mode;
        }

        /**
         * Three diaries give a count of 4, with position 3 as the spacer. A null or empty list
         * gives 0, so ListView shows its empty view instead of a lone spacer.
         */
        public int getCount() {
            int count = 0;

            if (mDataList2 == null || mDataList2.size() == 0)
                count = 0;
            else
                count = mDataList2.size() + 1;

            return count;
        }

        @Override
        public int getItemViewType(int position) {
            // Positions at or past mDataList2.size() are the spacer (type 1). ListView asks only
            // for positions below getCount, which is positive only when mDataList2 holds entries.
            if (position >=  mDataList2.size() ) {
                return 1;
            } else {
                return 0;
            }
        }

        /**
         * Two types let ListView recycle diary rows and the spacer separately, so getView never
         * receives a convertView from the other layout.
         */
        @Override
        public int getViewTypeCount() {
            return 2;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one diary row: date, weekday, month, body, optional photo and sticker, plus a
         * click that opens the diary.
         */
        public View getView(int position, View convertView, ViewGroup parent) {

            TextView v, txtDate, txtYoil, txtMonth;

            // Inflates the layout for the row's type. With two declared view types, a recycled
            // convertView always matches the position's type.
            if (convertView == null) {

                if( getItemViewType(position) == 0 ) {
                    convertView = Inflater.inflate(
                            R.layout.calendar_list_item, parent, false);
                } else {
                    convertView = Inflater.inflate(
                            R.layout.magin_70_item, parent, false);
                }
            }

            // The spacer row needs no binding.
            if( getItemViewType(position) == 1 )
                return convertView;

            v = (TextView) convertView.findViewById(R.id.textView51);
            txtDate = (TextView) convertView.findViewById(R.id.textView53);
            txtYoil = (TextView) convertView.findViewById(R.id.textView74);

            // Add sticker image
            ImageView v_back = (ImageView) convertView.findViewById(R.id.imageView355);
            ImageView v_icon = (ImageView) convertView.findViewById(R.id.imageView35);
            // Both sticker views start hidden on every bind, so a recycled row does not keep the
            // previous diary's sticker; setSticker2 shows them only on a match.
            v_back.setVisibility(View.INVISIBLE);
            v_icon.setVisibility(View.INVISIBLE);

            // position is below mDataList2.size() here because spacer positions returned above.
            Diary diary = mDataList2.get(position);

            ImageView imageViewEx = (ImageView) convertView.findViewById(R.id.imageView48);
            // Rows with a bitmap are sized to mMainPicHeight. Rows without one collapse the image
            // to zero height and drop any bitmap left from a recycled row.
            if (diary.bmPicture != null) {
                ViewGroup.LayoutParams params = imageViewEx.getLayoutParams();
                params.height = mMainPicHeight;
                imageViewEx.setLayoutParams(params);
                imageViewEx.setImageBitmap(diary.bmPicture);
            } else {
                ViewGroup.LayoutParams params = imageViewEx.getLayoutParams();
                params.height = 0;
                imageViewEx.setLayoutParams(params);
                imageViewEx.setImageBitmap(null);
            }

            // The diary is stored as a tag so other code and the row's click handler can read the
            // item bound to that view.
            v.setTag(diary);
            v.setText(diary.sBody);
            txtDate.setText("" + diary.dDate.get(Calendar.DATE));
            String str1 = PR.getYoilEn(diary.dDate);
            txtYoil.setText(str1);

            txtDate.setIncludeFontPadding(false);
            txtYoil.setIncludeFontPadding(false);

            // Weekday color follows the English abbreviation from PR.getYoilEn: "SAT" and "SUN"
            // each get their own color, and all other days share a third.
            if (str1.equals("SAT")) {
                txtDate.setTextColor(Color.parseColor("#4dc2d6"));
                txtYoil.setTextColor(Color.parseColor("#4dc2d6"));
            } else if (str1.equals("SUN")) {
                txtDate.setTextColor(Color.parseColor("#f65d68"));
                txtYoil.setTextColor(Color.parseColor("#f65d68"));
            } else {
                txtDate.setTextColor(Color.parseColor("#333333"));
                txtYoil.setTextColor(Color.parseColor("#333333"));
            }

            txtMonth = (TextView) convertView.findViewById(R.id.textView51v);
            // Calendar.MONTH is 0-based, so the displayed month adds 1.
            txtMonth.setText("" + (diary.dDate.get(Calendar.MONTH)+1));

            // The 0-based month is passed because setSticker2 compares against Calendar.MONTH
            // values.
            setSticker2( v_back,  v_icon, diary.dDate.get(Calendar.MONTH), diary.dDate.get(Calendar.DATE) );

            RelativeLayout rl = (RelativeLayout) convertView.findViewById(R.id.crl);
            rl.setTag(diary);

            // The handler reads the diary from the clicked view's tag, so it uses whatever diary
            // the recycled row holds at click time.
            rl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Diary diary = (Diary) view.getTag();

                    StickerItem si = null;

                    int month = diary.dDate.get(Calendar.MONTH);
                    int day = diary.dDate.get(Calendar.DATE);

                    // Same null-on-miss search as in setSticker2. The result, possibly null,
                    // becomes PR.mSelectSticker.
                    for( int i=0; i<mStickerList2.size(); i++ ) {

                        si = mStickerList2.get(i);

                        int nSearchDay = si.dDate.get(Calendar.DATE);
                        int nSearchMonth = si.dDate.get(Calendar.MONTH);

                        if (day == nSearchDay && month == nSearchMonth) {

                            // find
                            break;
                        }

                        si = null;

                    }

                    PR.mSelectSticker = si;

                    int year;
                    // The list shows a single year, so the year comes from nCalListYear, while
                    // month and day come from the diary date.
                    year = nCalListYear;

                    String months = "";
                    // Builds the same age text as onSelected: weeks and days in pregnancy mode for
                    // future dates, months since birth when isPregnancy is 0, and empty otherwise.
                    if(PR.isFuture(PR.mCurBaby.dBirthDate, year,month,day) && (PR.mCurBaby.isPregnancy == 1)){

                        Calendar c =Calendar.getInstance();
                        c.set(year,month,day,2,0,0);

                        PRPregnancyData data = new PRPregnancyData(mAct, PR.mCurBaby.dBirthDate, c);

                        int nRemain = data.nRemainDay;
                        int nPreg = data.nPregDay;
                        int nRemainDay1 = data.pPregWeek.date1;
                        int nRemainDay2 = data.pPregWeek.date2;
                        int nPreg1 = data.nPregMonth;
                        months = nRemainDay1 + PR.getWeekString(mAct, nRemainDay1) + nRemainDay2 + PR.getDayString(mAct, nRemainDay2);


                    } else if(PR.mCurBaby.isPregnancy == 0) {

                        Calendar c =Calendar.getInstance();
                        c.set(year,month,day,2,0,0);
                        PRDate date = PRDay.passedMonth(mAct, PR.mCurBaby.dBirthDate, c, 0);

                        if (languages.equals(KOREAN) == true || languages.equals("ja") == true || languages.equals("zh") == true) {
                            months = date.date1 + mAct.getString(R.string.months) + date.date2 + PR.getDayString(mAct, date.date2);
                        } else {
                            months = date.date1 + PR.getMonthString(mAct, date.date1);
                        }

                    }

                    // A list row always has a diary, so unlike a grid tap it opens
                    // DetailViewActivity directly.
                    Intent i1 = new Intent(mAct, DetailViewActivity.class);
                    i1.putExtra("ID", diary.nId);
                    i1.putExtra("MONTHS", months);
                    safeStartActivity(mAct, i1);
                    mAct.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
                }
            });

            return convertView;
        }
    }

    RelativeLayout cal_view = null;

    /**
     * True while the year list is shown. It disables swipes and the date picker and redirects the
     * arrow buttons to the list year.
     */
    boolean mbCalList = false;

    private TextView monthTextView = null;
    private TextView yearTextView = null;

    /**
     * Attaches the date-picker button, plus one click and one touch listener to each of the 42
     * cells. Each listener keeps only a fixed cell index and resolves the day when tapped, so it
     * stays valid across month changes.
     */
    private void setCalendarListener() {

        Button btn = (Button) mView.findViewById(R.id.button6);

        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The picker is ignored in list mode.
                if( mbCalList == true )
                    return;

                // The picker opens on cur_cal, which the data methods leave on day 1 of the shown
                // month.
                new DatePickerDialog(mAct, m_DateSetListener,
                        cur_cal.get(Calendar.YEAR),
                        cur_cal.get(Calendar.MONTH),
                        cur_cal.get(Calendar.DATE)).show();
            }
        });

        RelativeLayout sl;

        // Each cell listener maps its fixed index through getSelDay at click time and ignores
        // padding cells.
        sl = ((RelativeLayout) mView.findViewById(selLayoutId[0]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(0);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[1]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(1);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[2]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(2);

                if (nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[3]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(3);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[4]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(4);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[5]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(5);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[6]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(6);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[7]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(7);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[8]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(8);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[9]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(9);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[10]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(10);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[11]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(11);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[12]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(12);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[13]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(13);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[14]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(14);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[15]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(15);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[16]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(16);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[17]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(17);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[18]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(18);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[19]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(19);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[20]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(20);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[21]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(21);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[22]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(22);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[23]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(23);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[24]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(24);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[25]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(25);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[26]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(26);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[27]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(27);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[28]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(28);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[29]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(29);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[30]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(30);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[31]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(31);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[32]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(32);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[33]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(33);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[34]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(34);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[35]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(35);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[36]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(36);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[37]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(37);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[38]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(38);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[39]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(39);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[40]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(40);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        sl = ((RelativeLayout) mView.findViewById(selLayoutId[41]));
        sl.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                int nSeletedDay = getSelDay(41);

                if ( nSeletedDay != INVALID_SEL)
                    onSelected(nSeletedDay);
            }
        });

        // The same 42 layouts are collected again so the swipe detector can be attached in one
        // loop.
        RelativeLayout[] rls = new RelativeLayout[42];

        rls[0] = ((RelativeLayout) mView.findViewById(selLayoutId[0]));
        rls[1] = ((RelativeLayout) mView.findViewById(selLayoutId[1]));
        rls[2] = ((RelativeLayout) mView.findViewById(selLayoutId[2]));
        rls[3] = ((RelativeLayout) mView.findViewById(selLayoutId[3]));
        rls[4] = ((RelativeLayout) mView.findViewById(selLayoutId[4]));
        rls[5] = ((RelativeLayout) mView.findViewById(selLayoutId[5]));
        rls[6] = ((RelativeLayout) mView.findViewById(selLayoutId[6]));
        rls[7] = ((RelativeLayout) mView.findViewById(selLayoutId[7]));
        rls[8] = ((RelativeLayout) mView.findViewById(selLayoutId[8]));
        rls[9] = ((RelativeLayout) mView.findViewById(selLayoutId[9]));
        rls[10] = ((RelativeLayout) mView.findViewById(selLayoutId[10]));
        rls[11] = ((RelativeLayout) mView.findViewById(selLayoutId[11]));
        rls[12] = ((RelativeLayout) mView.findViewById(selLayoutId[12]));
        rls[13] = ((RelativeLayout) mView.findViewById(selLayoutId[13]));
        rls[14] = ((RelativeLayout) mView.findViewById(selLayoutId[14]));
        rls[15] = ((RelativeLayout) mView.findViewById(selLayoutId[15]));
        rls[16] = ((RelativeLayout) mView.findViewById(selLayoutId[16]));
        rls[17] = ((RelativeLayout) mView.findViewById(selLayoutId[17]));
        rls[18] = ((RelativeLayout) mView.findViewById(selLayoutId[18]));
        rls[19] = ((RelativeLayout) mView.findViewById(selLayoutId[19]));
        rls[20] = ((RelativeLayout) mView.findViewById(selLayoutId[20]));
        rls[21] = ((RelativeLayout) mView.findViewById(selLayoutId[21]));
        rls[22] = ((RelativeLayout) mView.findViewById(selLayoutId[22]));
        rls[23] = ((RelativeLayout) mView.findViewById(selLayoutId[23]));
        rls[24] = ((RelativeLayout) mView.findViewById(selLayoutId[24]));
        rls[25] = ((RelativeLayout) mView.findViewById(selLayoutId[25]));
        rls[26] = ((RelativeLayout) mView.findViewById(selLayoutId[26]));
        rls[27] = ((RelativeLayout) mView.findViewById(selLayoutId[27]));
        rls[28] = ((RelativeLayout) mView.findViewById(selLayoutId[28]));
        rls[29] = ((RelativeLayout) mView.findViewById(selLayoutId[29]));
        rls[30] = ((RelativeLayout) mView.findViewById(selLayoutId[30]));
        rls[31] = ((RelativeLayout) mView.findViewById(selLayoutId[31]));
        rls[32] = ((RelativeLayout) mView.findViewById(selLayoutId[32]));
        rls[33] = ((RelativeLayout) mView.findViewById(selLayoutId[33]));
        rls[34] = ((RelativeLayout) mView.findViewById(selLayoutId[34]));
        rls[35] = ((RelativeLayout) mView.findViewById(selLayoutId[35]));
        rls[36] = ((RelativeLayout) mView.findViewById(selLayoutId[36]));
        rls[37] = ((RelativeLayout) mView.findViewById(selLayoutId[37]));
        rls[38] = ((RelativeLayout) mView.findViewById(selLayoutId[38]));
        rls[39] = ((RelativeLayout) mView.findViewById(selLayoutId[39]));
        rls[40] = ((RelativeLayout) mView.findViewById(selLayoutId[40]));
        rls[41] = ((RelativeLayout) mView.findViewById(selLayoutId[41]));

        // All 42 listeners share bSwiped, starty and endy, so a gesture is tracked the same way
        // whichever cell it starts on.
        for( int nCnt=0; nCnt<SEL_MAX; nCnt++ ) {

            rls[nCnt].setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {

                    // endy is updated on every event, but starty only on ACTION_DOWN, so the
                    // difference is the total vertical travel of the current gesture.
                    endy = event.getY();

                    Log.v("layout", "onTouch");

                    // A new touch clears bSwiped and records the start height.
                    if( event.getAction() == MotionEvent.ACTION_DOWN ) {

                        bSwiped = false;
                        starty = event.getY();

                    } else if( event.getAction() == MotionEvent.ACTION_MOVE ) {

                        // Once a gesture has changed the month, its further moves are ignored, so
                        // one drag moves exactly one month.
                        if (bSwiped) {
                            return false;
                        }

                        // Swipes do nothing while the year list is shown.
                        if (mbCalList) {
                            return false;
                        }

                        // The threshold is 60 raw pixels from MotionEvent.getY, not dp, so the
                        // distance needed on screen varies with density.
                        if (Math.abs(starty - endy) > 60) {
                            bSwiped = true;
                            Log.v("layout", "slide success");

                            // A negative starty - endy means the finger moved down, which shows
                            // the previous month; moving up shows the next one.
                            if (starty - endy < 0) {
                                // swipe top to bottom
                                if (mTodayTextView != null) {
                                    mTodayTextView.setBackgroundDrawable(null);
                                }

                                setPreviousMonth();
                                setCalendarData();
                                drawCalendar();
                                setMonthText();
                                m_adapter.notifyDataSetChanged();
                            } else {

                                if (mTodayTextView != null) {
                                    mTodayTextView.setBackgroundDrawable(null);
                                }

                                setNextMonth();
                                setCalendarData();
                                drawCalendar();
                                setMonthText();
                                m_adapter.notifyDataSetChanged();
                            }

                        } else {

                            Log.v("layout", "slide fail");
                        }
                    }
                    // Returning false leaves the event unconsumed, so the cell's click listener
                    // still runs. onSelected checks bSwiped so that a gesture that changed the
                    // month does not also open a day.
                    return false;
                }
            });
        }
    }

    /**
     * Set when a vertical move passes the threshold and cleared on the next ACTION_DOWN.
     * onSelected reads it to drop the tap that ends a swipe.
     */
    boolean bSwiped = false;
    float startx = -1, endx = -1;
    /**
     * Touch heights in pixels from the current gesture.
     */
    float starty = -1, endy = -1;

    /**
     * Applies the date chosen in the picker as the new shown month.
     */
    DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener() {

        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {


            // Clears today's highlight before the cells are reused for the chosen month.
            if (mTodayTextView != null) {
                mTodayTextView.setBackgroundDrawable(null);
            }

            // cur_cal moves to day 1 of the chosen month and dayOfMonth is not used, since the
            // grid tracks only year and month; sltDate[2] keeps its old value.
            cur_cal.set(Calendar.YEAR, year);
            cur_cal.set(Calendar.MONTH, monthOfYear);
            cur_cal.set(Calendar.DATE, 1);

            sltDate[0] = year;
            sltDate[1] = monthOfYear;

            // Same order as the other month changes, so iDate and the lists are fresh before
            // drawCalendar reads them.
            setDate();
            setCalendarData();
            drawCalendar();
            setMonthText();

            m_adapter.notifyDataSetChanged();
        }
    };

    /**
     * Label heights in pixels for 15 dp and 10 dp, set in onCreateView before the first
     * drawCalendar call.
     */
    int px15 = 0;
    int px10 = 0;

}
