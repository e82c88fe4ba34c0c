/*
 * Drives a paged screen of stage-by-stage content for the current child: a ViewPager whose pages
 * show growth info, food guidance, a development checklist and an injection list. Only the info
 * page exists unless the baby is born and the language is Korean. A shared month id, mCurId, is
 * read from the intent, folded so values of 24 and up land in 24..28, and stepped by the left and
 * right buttons; each step re-runs resetUI on the pages the pager has attached. resetUI builds a
 * NursingData or FoodData for the id and fills the page views, while the list pages reload
 * templates from CheckDataMgr and the child's saved records from BabyMCDataMgr. Tapping a list row
 * opens MemoPopup, which saves the memo and check flag and then refreshes that list.
 */
package princ.care.bwidget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

import princ.care.bwidget.PRUtil.DPIUtil;

/**
 * The screen keeps one month id and one page index as fields. The pager pages, both list adapters
 * and the popup read these fields directly rather than taking them as arguments, so changing
 * mCurId without calling resetUI leaves pages showing the old id.
 */
public class BabyInfoActivity extends PRAdActivity {

    /**
     * Template rows for the checklist id derived from mCurId. It starts empty so the adapter count
     * is valid before the first reload, and resetUI replaces it with a new list rather than
     * changing it.
     */
    ArrayList<CheckListData> mCheckList;
    /**
     * The child's saved checklist records for the same id, matched to templates by
     * getRealCheckData through nDataId. It stays null until resetUI has run for page 2, so
     * checklist rows can only render after that.
     */
    ArrayList<CheckListData> mRealCheckList;
    /**
     * Injection templates; unlike the checklist they are loaded without reference to mCurId.
     */
    ArrayList<CheckListData> mInjectionList;
    ArrayList<CheckListData> mRealInjectionList;
    MyListAdapter m_adapter1 = null;
    ListView	 lvCheckList = null;
    MyListAdapter m_adapter2 = null;
    ListView	 lvInjection = null;
    /**
     * Indicator strips under the four tab icons, indexed like the pager pages.
     */
    TextView[] tvTap = {null,null,null,null};
    /**
     * Holds the view the pager last instantiated for each position 0..3, so resetUI(View,int) can
     * map an attached view back to its page index.
     */
    View[] mPageView = {null,null,null,null};
    TextView tvTitle, tvMTall, tvMWeight, tvWTall, tvWWeight;
    /**
     * These are rebound to whichever page resetUI filled last, because all pages reuse the same
     * view ids; they do not stay tied to one page.
     */
    TextView tvDes1, tvDes2, tvDes3, tvDes2Title, tvDes3Title, tvDes4, tvDes4Title;
    ImageView btnHome, btnFeed, btnCheckList, btnInjection;
    Button leftBtn, rightBtn;
    NursingData mData;
	FoodData	mFoodData;
    ScrollView sv;
    /**
     * Current pager position, kept in step with the pager by the top icons and onPageSelected so
     * setTapImg highlights the right tab.
     */
    int mCurPage;
    ImageView[] topBtn = {null,null,null,null};
    CheckDataMgr mCheckDataMgr = null;
    BabyMCDataMgr mDataMgr = null;
    /**
     * Month id. Negative values select the pregnancyData branch on page 0 and are only reachable
     * in Korean or Japanese; 0..23 are used as they are, and 24..28 each stand for a year-wide
     * range folded in onCreate.
     */
    int mCurId;
    /**
     * Child whose saved records are read and written; a -1 from the intent ends the activity.
     */
    int mChildId;
    ViewPager pager;

    /**
     * 광고 추가
     */
    public void AddAdam() {
        RelativeLayout adLayout = findViewById(R.id.ad);
        this.ShowMeTheBonus(adLayout);
    }

    /**
     * Resets all four icons to the same gray tint, then for the page in mCurPage swaps in the
     * active icon and puts the indicator shape under that tab while the other three strips get a
     * white background. Any value other than 0, 1 or 2 falls into the injection branch.
     */
    public void setTapImg() {
        btnHome.setColorFilter(Color.parseColor("#444444"));
        btnFeed.setColorFilter(Color.parseColor("#444444"));
        btnCheckList.setColorFilter(Color.parseColor("#444444"));
        btnInjection.setColorFilter(Color.parseColor("#444444"));

        if (mCurPage == 0) {
            btnHome.setImageResource(R.drawable.home);
            btnFeed.setImageResource(R.drawable.food_d);
            btnCheckList.setImageResource(R.drawable.check_d);
            btnInjection.setImageResource(R.drawable.injection_d);

            tvTap[0].setBackgroundResource(R.drawable.page_indicate_shape);
            tvTap[1].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[2].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[3].setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (mCurPage == 1) {
            btnHome.setImageResource(R.drawable.home_d);
            btnFeed.setImageResource(R.drawable.food);
            btnCheckList.setImageResource(R.drawable.check_d);
            btnInjection.setImageResource(R.drawable.injection_d);

            tvTap[0].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[1].setBackgroundResource(R.drawable.page_indicate_shape);
            tvTap[2].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[3].setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else if (mCurPage == 2) {
            btnHome.setImageResource(R.drawable.home_d);
            btnFeed.setImageResource(R.drawable.food_d);
            btnCheckList.setImageResource(R.drawable.check);
            btnInjection.setImageResource(R.drawable.injection_d);

            tvTap[0].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[1].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[2].setBackgroundResource(R.drawable.page_indicate_shape);
            tvTap[3].setBackgroundColor(Color.parseColor("#ffffff"));
        }
        else {
            btnHome.setImageResource(R.drawable.home_d);
            btnFeed.setImageResource(R.drawable.food_d);
            btnCheckList.setImageResource(R.drawable.check_d);
            btnInjection.setImageResource(R.drawable.injection);

            tvTap[0].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[1].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[2].setBackgroundColor(Color.parseColor("#ffffff"));
            tvTap[3].setBackgroundResource(R.drawable.page_indicate_shape);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PR.setStatusBarColor(this);

        // With no current baby the method returns before setContentView, so none of the views or
        // listeners below are set up.
        if (PR.mCurBaby == null)
            return;

        setContentView(R.layout.babyinfo_activity);

        PR.setNavigationBarColor(this);

        // The month stepping bar is collapsed to zero height under the same conditions that make
        // CustomAdapter report a single page.
        RelativeLayout btn_layer = (RelativeLayout) findViewById(R.id.monthLayer);
        if (PR.mCurBaby.isPregnancy == 1 || PR.isFuture(PR.mCurBaby.dBirthDate) || !languages.equals(KOREAN)) {
            ViewGroup.LayoutParams params5 = btn_layer.getLayoutParams();
            params5.height = 0;
            btn_layer.setLayoutParams(params5);
        }

        // CHILD_ID is required; without it the activity closes at once.
        mChildId = getIntent().getIntExtra("CHILD_ID", -1);
        if (mChildId == -1) {
            finish();
            return;
        }

        mCurId = getIntent().getIntExtra("MONTH", 0);

        mCheckDataMgr = new CheckDataMgr(this);
        mDataMgr = new BabyMCDataMgr(this);
        mCheckList = new ArrayList<CheckListData>();
        mInjectionList = new ArrayList<CheckListData>();

        btnHome = (ImageView) findViewById(R.id.bodyBtn);
        btnFeed = (ImageView) findViewById(R.id.Button01);
        btnInjection = (ImageView) findViewById(R.id.Button03);
        btnCheckList = (ImageView) findViewById(R.id.checkTap);
        tvTap[0] = (TextView) findViewById(R.id.textView1);
        tvTap[1] = (TextView) findViewById(R.id.TextView01);
        tvTap[2] = (TextView) findViewById(R.id.TextView011);
        tvTap[3] = (TextView) findViewById(R.id.TextView0111);

        // topBtn refers to the same views as the named icon fields, ordered by page index: index 2
        // is the checklist icon and index 3 the injection icon, matching the page order in
        // CustomAdapter.
        topBtn[0] = (ImageView) findViewById(R.id.bodyBtn);
        topBtn[1] = (ImageView) findViewById(R.id.Button01);
        topBtn[2] = (ImageView) findViewById(R.id.checkTap);
        topBtn[3] = (ImageView) findViewById(R.id.Button03);

        // Each top icon ignores a tap on the page that is already active; otherwise it records the
        // page, repaints the tabs and moves the pager, after which onPageSelected sets the same
        // values again.
        topBtn[0].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCurPage == 0)
                    return;
                mCurPage = 0;
                setTapImg();
                pager.setCurrentItem(mCurPage);
            }
        });
        topBtn[1].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCurPage == 1)
                    return;
                mCurPage = 1;
                setTapImg();
                pager.setCurrentItem(mCurPage);
            }
        });
        topBtn[2].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCurPage == 2)
                    return;
                mCurPage = 2;
                setTapImg();
                pager.setCurrentItem(mCurPage);
            }
        });
        topBtn[3].setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (mCurPage == 3)
                    return;
                mCurPage = 3;
                setTapImg();
                pager.setCurrentItem(mCurPage);
            }
        });

        // Folds ages of two years and above into one id per year. For example, MONTH 40 becomes 25
        // and anything from 72 up becomes 28; ids below 24 pass through unchanged.
        if (mCurId >= 24 && mCurId < 36)
            mCurId = 24;
        else if (mCurId >= 36 && mCurId < 48)
            mCurId = 25;
        else if (mCurId >= 48 && mCurId < 60)
            mCurId = 26;
        else if (mCurId >= 60 && mCurId < 72)
            mCurId = 27;
        else if (mCurId >= 72)
            mCurId = 28;

        // initLayer must run before the button listeners below, because it is what assigns leftBtn
        // and rightBtn.
        initLayer();

        // Left steps back. In Korean or Japanese, id 0 jumps to -40 and negative ids then climb
        // toward -1, where they stop, e.g. 0 → -40 → -39 … → -1. In other languages it stops at 0.
        leftBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (languages.equals(KOREAN) || languages.equals("ja")) {
                    if (mCurId <= 0) {
                        if (mCurId == 0)
                            mCurId = -40;
                        else if (mCurId == -1)
                            return;
                        else
                            mCurId += 1;

                        // In the negative range only page 0 shows id-dependent content, so only
                        // that page is refreshed.
                        if (mPageView[0] != null)
                            resetUI(mPageView[0], mCurId);

                        return;
                    }
                }
                else {
                    if (mCurId <= 0)
                        return;
                }

                // For a positive id, step back one and refresh every page currently attached to
                // the pager. Pages that are not attached pick up mCurId when instantiateItem
                // builds them again.
                mCurId -= 1;
                for (int i = 0; i < pager.getChildCount(); i++) {
                    View viewPage = pager.getChildAt(i);
                    resetUI(viewPage, mCurId);
                }
            }
        });

        // Right reverses the left button. In Korean or Japanese a negative id moves away from -1
        // toward -40, and -40 returns to 0, e.g. -2 → -3 and -40 → 0.
        rightBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                if ((languages.equals(KOREAN) || languages.equals("ja")) && mCurId < 0) {
                    if (mCurId == -40)
                        mCurId = 0;
                    else
                        mCurId -= 1;

                    if (mPageView[0] != null)
                        resetUI(mPageView[0], mCurId);

                    return;
                }

                // Born ids stop at 28, the last year bucket.
                if (mCurId < 28) {
                    mCurId += 1;
                    for (int i = 0; i < pager.getChildCount(); i++) {
                        View viewPage = pager.getChildAt(i);
                        resetUI(viewPage, mCurId);
                    }
                }
            }
        });

        // pager is assigned after the listeners that use it; this works because those listeners
        // only run on a later tap.
        pager = (ViewPager) findViewById(R.id.pager);

        CustomAdapter adapter = new CustomAdapter(getLayoutInflater());

        // Page 0 is highlighted before the adapter is attached, and setCurrentItem(0) selects it
        // explicitly.
        mCurPage = 0;
        setTapImg();
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes keep mCurPage and the tab highlight in step with the pager.
                mCurPage = position;
                setTapImg();
            }
        });

        pager.setCurrentItem(0);
    }

    public void resetUI(View v, int re) {
        // Matches by identity against mPageView; a view that equals none of the four entries is
        // ignored.
        if (v == mPageView[0])
            resetUI(0, re);
        else if (v == mPageView[1])
            resetUI(1, re);
        else if (v == mPageView[2])
            resetUI(2, re);
        else if (v == mPageView[3])
            resetUI(3, re);
    }

    public void resetUI(int pageIndex, int re) {
        // Refills one page for id re. mData is rebuilt before the null check, so it reflects re
        // even when the page view does not exist yet.
        mData = new NursingData(this, re);

        if (mPageView[pageIndex] == null)
            return;

        View v = mPageView[pageIndex];

        tvTitle.setText(mData.sTitle);

        // The info page sizes the main image to two thirds of the screen width. For example, a
        // 1080 px wide screen gives a 720 px tall main image and a side image 720 px tall and 480
        // px wide.
        if (pageIndex == 0) {
            Display display = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            int width = point.x;

            int imgWidth = width;

            ImageView imageView = (ImageView) v.findViewById(R.id.imageView12);
            ViewGroup.LayoutParams params1 = imageView.getLayoutParams();
            params1.height = imgWidth*2/3;
            imageView.setLayoutParams(params1);

            imageView.setBackgroundColor(Color.parseColor("#00000000"));

            ImageView imageView2 = (ImageView) v.findViewById(R.id.imageView56);
            ViewGroup.LayoutParams params5 = imageView2.getLayoutParams();
            params5.height = params1.height;
            params5.width = params5.height*2/3;
            imageView2.setLayoutParams(params5);
            imageView2.setVisibility(View.INVISIBLE);

            // For a negative id: show the side image from pregnancyData, blank the main image to a
            // flat color, fill the first two description blocks under fixed headings and collapse
            // blocks 3 and 4.
            if (re < 0) {
                imageView2.setVisibility(View.VISIBLE);

                imageView.setImageBitmap(null);
                imageView.setBackgroundColor(Color.parseColor("#f5fbfb"));

                PR.setPregImg(imageView2, mData.pregnancyData.nJu, params5.width);

                RelativeLayout btn_layer = (RelativeLayout) v.findViewById(R.id.rlrl);
                ViewGroup.LayoutParams params5r = btn_layer.getLayoutParams();
                params5r.height = DPIUtil.getInstance().dp2px(100.0F);
                btn_layer.setLayoutParams(params5r);

                tvDes1 = (TextView) v.findViewById(R.id.textView4);
                tvDes2Title = (TextView) v.findViewById(R.id.TextView05);
                tvDes2 = (TextView) v.findViewById(R.id.textView44);
                tvDes3Title = (TextView) v.findViewById(R.id.TextView06);
                tvDes3 = (TextView) v.findViewById(R.id.textView444);

                tvDes4Title = (TextView) v.findViewById(R.id.textView77);
                tvDes4 = (TextView) v.findViewById(R.id.textView79);

                ViewGroup.LayoutParams params3 = tvDes2Title.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDes2Title.setLayoutParams(params3);

                params3 = tvDes2.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDes2.setLayoutParams(params3);

                TextView tvDes1Title = (TextView) v.findViewById(R.id.textView100);
                tvDes1Title.setTextColor(PR.theme_color);
                tvDes2Title.setTextColor(PR.theme_color);

                sv = (ScrollView) v.findViewById(R.id.scrollView1);

                tvDes1Title.setText(getString(R.string.teaa_venwha));
                tvDes2Title.setText(getString(R.string.teako_bangbum));

                tvDes1.setText(mData.pregnancyData.sDes1);
                tvDes2.setText(mData.pregnancyData.sDes2);

                // Setting weight to 0 here and to 1.0 in the born branch switches ll1_2 and ll2_2
                // between taking no share and an equal share of the leftover space in their
                // LinearLayout.
                LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll1_2);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)ll.getLayoutParams();
                params2.weight = 0;
                ll.setLayoutParams(params2);

                ll = (LinearLayout) v.findViewById(R.id.ll2_2);
                params2 = (LinearLayout.LayoutParams)ll.getLayoutParams();
                params2.weight = 0;
                ll.setLayoutParams(params2);

                tvMTall = (TextView) v.findViewById(R.id.textView5);
                tvMWeight = (TextView) v.findViewById(R.id.TextView03);

                tvMTall.setTextColor(PR.theme_color);
                tvMWeight.setTextColor(PR.theme_color);

                tvMTall.setText(PR.getPragnancyTall(mData.pregnancyData.nJu));
                tvMWeight.setText(PR.getPragnancyWeight(mData.pregnancyData.nJu));

                // Heights are forced to 0 or WRAP_CONTENT in each branch because the same views
                // are reused across ids; a view collapsed for one id stays collapsed unless a
                // later branch restores it.
                ViewGroup.LayoutParams params4 = tvDes3Title.getLayoutParams();
                params4.height = 0;
                tvDes3Title.setLayoutParams(params4);

                params4 = tvDes3.getLayoutParams();
                params4.height = 0;
                tvDes3.setLayoutParams(params4);

                params4 = tvDes4Title.getLayoutParams();
                params4.height = 0;
                tvDes4Title.setLayoutParams(params4);

                params4 = tvDes4.getLayoutParams();
                params4.height = 0;
                tvDes4.setLayoutParams(params4);

            }
            else {
                // Turns the folded year ids back into their starting month for the image lookup,
                // e.g. 25 → 36 and 28 → 72; 24 already equals its month. Only the local re
                // changes, not mCurId.
                if (re == 25)
                    re = 36;
                else if (re == 26)
                    re = 48;
                else if (re == 27)
                    re = 60;
                else if (re >= 28)
                    re = 72;

                imageView.setImageResource(PR.getMainBornRes(re));

                RelativeLayout btn_layer = (RelativeLayout) v.findViewById(R.id.rlrl);
                // The rlrl bar is shown at 100 dp for Korean, Japanese or Chinese and collapsed
                // for other languages.
                if ((languages.equals(KOREAN) || languages.equals("ja")) || languages.equals("zh")) {
                    ViewGroup.LayoutParams params5r = btn_layer.getLayoutParams();
                    params5r.height = DPIUtil.getInstance().dp2px(100.0F);
                    btn_layer.setLayoutParams(params5r);
                } else {
                    ViewGroup.LayoutParams params5r = btn_layer.getLayoutParams();
                    params5r.height = 0;
                    btn_layer.setLayoutParams(params5r);
                }

                LinearLayout ll = (LinearLayout) v.findViewById(R.id.ll1_2);
                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams)ll.getLayoutParams();
                params2.weight = 1.0f;
                ll.setLayoutParams(params2);

                ll = (LinearLayout) v.findViewById(R.id.ll2_2);
                params2 = (LinearLayout.LayoutParams)ll.getLayoutParams();
                params2.weight = 1.0f;
                ll.setLayoutParams(params2);

                tvMTall = (TextView) v.findViewById(R.id.textView5);
                tvMWeight = (TextView) v.findViewById(R.id.TextView03);
                tvWTall = (TextView) v.findViewById(R.id.textView6);
                tvWWeight = (TextView) v.findViewById(R.id.TextView02);

                tvMTall.setTextColor(Color.parseColor("#0385c8"));
                tvMWeight.setTextColor(Color.parseColor("#0385c8"));

                tvDes1 = (TextView) v.findViewById(R.id.textView4);
                tvDes2Title = (TextView) v.findViewById(R.id.TextView05);
                tvDes2 = (TextView) v.findViewById(R.id.textView44);
                tvDes3Title = (TextView) v.findViewById(R.id.TextView06);
                tvDes3 = (TextView) v.findViewById(R.id.textView444);

                tvDes4Title = (TextView) v.findViewById(R.id.textView77);
                tvDes4 = (TextView) v.findViewById(R.id.textView79);

                TextView tvDes1Title = (TextView) v.findViewById(R.id.textView100);
                tvDes1Title.setTextColor(PR.theme_color);
                tvDes2Title.setTextColor(PR.theme_color);
                tvDes3Title.setTextColor(PR.theme_color);

                // The first heading uses one fixed Korean text below id 25 and a different one
                // from 25 on.
                if (re < 25)
                    tvDes1Title.setText(("월령 특징"));
                else
                    tvDes1Title.setText(("신체적 성장"));

                sv = (ScrollView) v.findViewById(R.id.scrollView1);

                tvMTall.setText(mData.sMTall);
                tvMWeight.setText(mData.sMWeight);
                tvWTall.setText(mData.sWTall);
                tvWWeight.setText(mData.sWWeight);

                // Each optional block is shown with WRAP_CONTENT when NursingData has text for it
                // and collapsed to zero height when that field is null.
                if (mData.sDes1 != null) {
                    ViewGroup.LayoutParams params4 = tvDes1.getLayoutParams();
                    params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDes1.setLayoutParams(params4);

                    tvDes1.setText(NursingTextData.getString(this, mData.sDes1));
                }
                else {
                    ViewGroup.LayoutParams params4 = tvDes1.getLayoutParams();
                    params4.height = 0;
                    tvDes1.setLayoutParams(params4);
                }

                // Korean shows block 2 without checking for a title and leaves the first heading
                // visible. Other languages collapse the first heading and show block 2 only when
                // sDesTitle2 is present.
                if (languages.equals(KOREAN)) {
                    tvDes2Title.setText(mData.sDesTitle2);
                    tvDes2.setText(NursingTextData.getString(this, mData.sDes2));
                }
                else {
                    ViewGroup.LayoutParams params4 = tvDes1Title.getLayoutParams();
                    params4.height = 0;
                    tvDes1Title.setLayoutParams(params4);

                    if (mData.sDesTitle2 != null) {
                        ViewGroup.LayoutParams params44 = tvDes2Title.getLayoutParams();
                        params44.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tvDes2Title.setLayoutParams(params44);

                        tvDes2Title.setText(mData.sDesTitle2);

                        params44 = tvDes2.getLayoutParams();
                        params44.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tvDes2.setLayoutParams(params44);

                        tvDes2.setText(NursingTextData.getString(this, mData.sDes2));
                    }
                    else {
                        ViewGroup.LayoutParams params44 = tvDes2Title.getLayoutParams();
                        params44.height = 0;
                        tvDes2Title.setLayoutParams(params44);

                        params44 = tvDes2.getLayoutParams();
                        params44.height = 0;
                        tvDes2.setLayoutParams(params44);
                    }
                }

                if (mData.sDesTitle3 != null) {
                    ViewGroup.LayoutParams params4 = tvDes3Title.getLayoutParams();
                    params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDes3Title.setLayoutParams(params4);

                    tvDes3Title.setText(mData.sDesTitle3);
                }
                else {
                    ViewGroup.LayoutParams params4 = tvDes3Title.getLayoutParams();
                    params4.height = 0;
                    tvDes3Title.setLayoutParams(params4);
                }

                if (mData.sDes3 != null) {
                    ViewGroup.LayoutParams params4 = tvDes3.getLayoutParams();
                    params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDes3.setLayoutParams(params4);

                    tvDes3.setText(NursingTextData.getString(this, mData.sDes3));
                }
                else {
                    ViewGroup.LayoutParams params4 = tvDes3.getLayoutParams();
                    params4.height = 0;
                    tvDes3.setLayoutParams(params4);
                }

                // Block 4 is shown only for Korean and Japanese.
                if (languages.equals(KOREAN) || languages.equals("ja")) {
                    ViewGroup.LayoutParams params4 = tvDes4Title.getLayoutParams();
                    params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDes4Title.setLayoutParams(params4);

                    params4 = tvDes4.getLayoutParams();
                    params4.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    tvDes4.setLayoutParams(params4);

                    tvDes4Title.setText(mData.sDesTitle4);
                    tvDes4.setText(NursingTextData.getString(this, mData.sDes4));
                }
                else {
                    ViewGroup.LayoutParams params4 = tvDes4Title.getLayoutParams();
                    params4.height = 0;
                    tvDes4Title.setLayoutParams(params4);

                    params4 = tvDes4.getLayoutParams();
                    params4.height = 0;
                    tvDes4.setLayoutParams(params4);
                }
            }

            // Posting the scroll lets it run after the pending layout of the new text, so the page
            // starts at the top.
            sv.post(new Runnable() {
                @Override
                public void run() {
                    sv.scrollTo(0, 0);
                }
            });
        }
        else if (pageIndex == 2) {
            // Checklist page: reloads templates and saved records for getCheckListId(mCurId),
            // using mCurId rather than re, then redraws the list.
            mCheckList = mCheckDataMgr.getCheckList(getCheckListId(mCurId));
            mRealCheckList = mDataMgr.getCheckList(mChildId, getCheckListId(mCurId));

            // The adapter reads the list fields on every call, so replacing them and then
            // notifying is enough to redraw the rows.
            m_adapter1.notifyDataSetChanged();
            lvCheckList.post(new Runnable() {
                @Override
                public void run() {
                    lvCheckList.scrollTo(0, 0);
                }
            });
        }
        else if (pageIndex == 3) {
            // Injection page: the loads take no month id, so a month step reloads the same data.
            mInjectionList = mCheckDataMgr.getInjection();
            mRealInjectionList = mDataMgr.getInjection(mChildId);

            m_adapter2.notifyDataSetChanged();
        }
        else if (pageIndex == 1) {
            // The food page picks one of six FoodData ids in three-month steps: re 0..3 → 0, 4..6
            // → 1, 7..9 → 2, 10..12 → 3, 13..15 → 4, and 16 and up → 5. For example, re 8 gives 2,
            // and any negative id gives 0.
            int id = 0;

            if (re < 4)
                id = 0;
            else if (re < 7)
                id = 1;
            else if (re < 10)
                id = 2;
            else if (re < 13)
                id = 3;
            else if (re < 16)
                id = 4;
            else
                id = 5;

            mFoodData = new FoodData(id);

            tvDes1 = (TextView) v.findViewById(R.id.textView4);
            tvDes2Title = (TextView) v.findViewById(R.id.TextView05);
            tvDes2 = (TextView) v.findViewById(R.id.textView44);
            tvDes3Title = (TextView) v.findViewById(R.id.TextView06);
            tvDes3 = (TextView) v.findViewById(R.id.textView444);

            TextView tvDes1Title = (TextView) v.findViewById(R.id.textView100);
            tvDes1Title.setText(mFoodData.sDesTitle1);

            tvDes1.setText(NursingTextData.getString(this, mFoodData.sDes1));
            tvDes1Title.setTextColor(PR.theme_color);
            tvDes2Title.setTextColor(PR.theme_color);
            tvDes3Title.setTextColor(PR.theme_color);
            sv = (ScrollView) v.findViewById(R.id.scrollView1);

            // Blocks 2 and 3 are shown or collapsed together, keyed only on sDesTitle2.
            if (mFoodData.sDesTitle2 != null) {
                tvDes2Title.setText(mFoodData.sDesTitle2);
                tvDes2.setText(NursingTextData.getString(this, mFoodData.sDes2));

                tvDes3Title.setText(mFoodData.sDesTitle3);
                tvDes3.setText(NursingTextData.getString(this, mFoodData.sDes3));

                ViewGroup.LayoutParams params3 = tvDes2Title.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDes2Title.setLayoutParams(params3);

                params3 = tvDes2.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDes2.setLayoutParams(params3);

                params3 = tvDes3Title.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDes3Title.setLayoutParams(params3);

                params3 = tvDes3.getLayoutParams();
                params3.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                tvDes3.setLayoutParams(params3);
            }
            else {
                ViewGroup.LayoutParams params3 = tvDes2Title.getLayoutParams();
                params3.height = 0;
                tvDes2Title.setLayoutParams(params3);

                params3 = tvDes2.getLayoutParams();
                params3.height = 0;
                tvDes2.setLayoutParams(params3);

                params3 = tvDes3Title.getLayoutParams();
                params3.height = 0;
                tvDes3Title.setLayoutParams(params3);

                params3 = tvDes3.getLayoutParams();
                params3.height = 0;
                tvDes3.setLayoutParams(params3);
            }

            sv.post(new Runnable() {
                @Override
                public void run() {
                    sv.scrollTo(0, 0);
                }
            });
        }
    }

    /**
     * Builds each pager page on demand from its own layout and registers it in mPageView before
     * filling it through resetUI.
     */
    public class CustomAdapter extends PagerAdapter {

        LayoutInflater inflater;
        public CustomAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        @Override
        public int getCount() {
            // Only a born baby with the Korean language gets all four pages; every other case,
            // including no current baby, shows only the info page.
            if (PR.mCurBaby == null)
                return 1;

            if (PR.mCurBaby.isPregnancy == 1 || PR.isFuture(PR.mCurBaby.dBirthDate))
                return 1;

            if (!languages.equals(KOREAN))
                return 1;
            return 4;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by the view itself, which is what instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = null;

            if (position == 0) {
                view = inflater.inflate(R.layout.info_pager, null);
            }
            else if (position == 1) {
                view = inflater.inflate(R.layout.food_pager, null);
            }
            else if (position == 2) {
                // The checklist ListView and its adapter are created here, so m_adapter1 exists
                // before resetUI below calls notifyDataSetChanged on it.
                view = inflater.inflate(R.layout.check_list_pager, null);
                lvCheckList = (ListView)view.findViewById(R.id.ListView01);
                lvCheckList.setCacheColorHint(Color.parseColor("#00000000"));

                m_adapter1 = new MyListAdapter(BabyInfoActivity.this, 0);
                lvCheckList.setAdapter(m_adapter1);
                lvCheckList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
                        // Row 0 is the title row, so list index i maps to template i-1; taps on
                        // the header or past the end of the list are ignored.
                        if (mCheckList.size() < index || index == 0)
                            return;

                        // Uses the child's saved record when one exists; otherwise it builds a new
                        // record from the template with an empty memo and an unchecked flag.
                        CheckListData mDialogData = getRealCheckData(0, mCheckList.get(index-1));
                        if (mDialogData == null) {
                            mDialogData = BabyMCDataMgr.initCheckListData(mCheckList.get(index-1), mChildId);
                            mDialogData.sMemo = "";
                            mDialogData.nCheckFlag = 0;
                        }

                        MemoPopup(mDialogData, 0);
                    }
                });
            }
            else if (position == 3) {
                view = inflater.inflate(R.layout.check_list_pager, null);
                lvInjection = (ListView)view.findViewById(R.id.ListView01);
                lvInjection.setCacheColorHint(Color.parseColor("#00000000"));

                m_adapter2 = new MyListAdapter(BabyInfoActivity.this, 1);
                lvInjection.setAdapter(m_adapter2);
                lvInjection.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View itemView, int index, long id) {
                        // The injection list has no header, so the row index is the template index
                        // directly.
                        CheckListData mDialogData = getRealCheckData(1, mInjectionList.get(index));
                        if (mDialogData == null) {
                            mDialogData = BabyMCDataMgr.initCheckListData(mInjectionList.get(index), mChildId);
                            mDialogData.sMemo = "";
                            mDialogData.nCheckFlag = 0;
                        }

                        MemoPopup(mDialogData, 1);
                    }
                });
            }

            // Registered before resetUI, which returns early when mPageView has no view for the
            // position.
            mPageView[position] = view;
            resetUI(position, mCurId);

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup collection, int position, Object view) {
            // Only detaches the view; mPageView keeps the old reference until that position is
            // instantiated again.
            collection.removeView((View)view);
        }

        @Override
        public void finishUpdate(View container) {}

        @Override
        public void startUpdate(View container) {}

    }

    /**
     * Looks up the month buttons and the shared title in the activity layout rather than in a
     * page.
     */
    private void initLayer() {
        leftBtn = (Button) findViewById(R.id.Button02);
        rightBtn = (Button) findViewById(R.id.button2);

        tvTitle = (TextView) findViewById(R.id.textView2);
    }

    @Override
    public void onBackPressed() {
        // Closes with no transition animation.
        finish();
        overridePendingTransition( 0, 0);
    }

    /**
     * Serves two lists by mType: 0 is the checklist with an extra title row at position 0, and 1
     * is the injection list with one row per template. Both read the activity's current list
     * fields, so a reload must replace those fields before calling notifyDataSetChanged.
     */
    public class MyListAdapter extends BaseAdapter {
        Context context;
        LayoutInflater inflater;
        int mType;
        public MyListAdapter(Context context, int mType) {
            this.context=context;
            inflater= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.mType = mType;
        }

        @Override
        public int getCount() {
            // Example: 5 checklist templates give 6 rows, the first of which is the title.
            if (mType ==0)
                return mCheckList.size()+1;
            else
                return mInjectionList.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are built straight from the activity lists, so no item object is exposed.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // Two view types keep the ListView from passing a recycled title view to a data row,
            // or a data view to the title row.
            if (mType == 0) {
                if (position == 0)
                    return 0;
                else
                    return 1;
            }
            else {
                return 0;
            }
        }

        @Override
        public int getViewTypeCount() {
            if (mType == 0)
                return 2;
            else
                return 1;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                if (mType ==0) {
                    if (getItemViewType(position) == 0)
                        view = inflater.inflate(R.layout.check_list_title_item, parent, false);
                    else
                        view = inflater.inflate(R.layout.injection_item, parent, false);
                }
                else {
                    view = inflater.inflate(R.layout.injection_item, parent, false);
                }
            }

            if (mType == 0) {
                if (position == 0) {
                    TextView tvListTitle = (TextView) view.findViewById(R.id.textView1);
                    // The title follows mCurId through getCheckListTitle.
                    tvListTitle.setText(getCheckListTitle(mCurId));
                }
                else {
                    CheckListData mData = mCheckList.get(position-1);

                    TextView tvSubject = (TextView) view.findViewById(R.id.textView4);
                    TextView tvBody = (TextView) view.findViewById(R.id.textView5);
                    TextView tvMemo = (TextView) view.findViewById(R.id.textView1);
                    ImageView imgCheck = (ImageView) view.findViewById(R.id.textView3);

                    tvSubject.setText(mData.sSubject);
                    tvBody.setText(mData.sBody);
                    tvBody.setTextColor(PR.theme_color);
                    // Memo and check state come from the saved record. With no record, the memo
                    // line is collapsed and the check shows as disabled.
                    CheckListData mRealData = getRealCheckData(0, mData);

                    if (mRealData == null) {
                        ViewGroup.LayoutParams params5 = tvMemo.getLayoutParams();
                        params5.height = 0;
                        tvMemo.setLayoutParams(params5);

                        imgCheck.setImageResource(R.drawable.check_disable);
                    }
                    else {
                        // A null or empty memo collapses the line to zero height. Recycled views
                        // need the height set both ways, or an old memo's size would carry over.
                        if (mRealData.sMemo != null && mRealData.sMemo.length() != 0) {
                            ViewGroup.LayoutParams params5 = tvMemo.getLayoutParams();
                            params5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                            tvMemo.setLayoutParams(params5);

                            tvMemo.setText(mRealData.sMemo);
                        }
                        else {
                            ViewGroup.LayoutParams params5 = tvMemo.getLayoutParams();
                            params5.height = 0;
                            tvMemo.setLayoutParams(params5);
                        }

                        // Flag 0 means unchecked; any other value is drawn as checked through
                        // PR.setCheck.
                        if (mRealData.nCheckFlag == 0) {
                            imgCheck.setImageResource(R.drawable.check_disable);
                        }
                        else
                            PR.setCheck(imgCheck, 1);
                    }
                }
            }
            else {
                // Renders the same as a checklist row, without the header offset.
                CheckListData mData = mInjectionList.get(position);
                TextView tvSubject = (TextView) view.findViewById(R.id.textView4);
                TextView tvBody = (TextView) view.findViewById(R.id.textView5);
                TextView tvMemo = (TextView) view.findViewById(R.id.textView1);
                ImageView imgCheck = (ImageView) view.findViewById(R.id.textView3);

                tvSubject.setText(mData.sSubject);
                tvBody.setText(mData.sBody);
                tvBody.setTextColor(PR.theme_color);

                CheckListData mRealData = getRealCheckData(1, mData);
                if (mRealData == null) {
                    ViewGroup.LayoutParams params5 = tvMemo.getLayoutParams();
                    params5.height = 0;
                    tvMemo.setLayoutParams(params5);

                    imgCheck.setImageResource(R.drawable.check_disable);
                }
                else {
                    if (mRealData.sMemo != null && mRealData.sMemo.length() != 0) {
                        ViewGroup.LayoutParams params5 = tvMemo.getLayoutParams();
                        params5.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        tvMemo.setLayoutParams(params5);

                        tvMemo.setText(mRealData.sMemo);
                    }
                    else {
                        ViewGroup.LayoutParams params5 = tvMemo.getLayoutParams();
                        params5.height = 0;
                        tvMemo.setLayoutParams(params5);
                    }

                    if (mRealData.nCheckFlag == 0) {
                        imgCheck.setImageResource(R.drawable.check_disable);
                    }
                    else
                        PR.setCheck(imgCheck, 1);
                }
            }

            return view;
        }
    }

    /**
     * Searches the child's saved list, checklist for type 0 or injections for type 1, for the
     * entry whose nDataId equals the template's nId. It returns the first match, and null when
     * nothing matches or type is any other value.
     */
    public CheckListData getRealCheckData(int type, CheckListData mData) {
        if (type == 0) {
            for (int i = 0; i < mRealCheckList.size(); i++) {
                if (mData.nId == mRealCheckList.get(i).nDataId)
                    return mRealCheckList.get(i);

            }
        }
        else if (type == 1) {
            for (int i = 0; i < mRealInjectionList.size(); i++) {
                if (mData.nId == mRealInjectionList.get(i).nDataId)
                    return mRealInjectionList.get(i);
            }
        }

        return null;
    }

    /**
     * Builds the header from the list id. Ids up to 12 are written with that number of months, 13
     * to 19 map to fixed range texts, and any other id gives an empty string. Example: re 20 → id
     * 14; re 30 → id 30 → empty string.
     */
    public String getCheckListTitle(int re) {
        int id = getCheckListId(re);

        if (id <= 12)
            return id+"개월 성장발달 체크리스트";
        else if (id == 13)
            return "13~18개월 성장발달 체크리스트";
        else if (id == 14)
            return "19~23개월 성장발달 체크리스트";
        else if (id == 15)
            return "만2세 성장발달 체크리스트";
        else if (id == 16)
            return "만3세 성장발달 체크리스트";
        else if (id == 17)
            return "만4세 성장발달 체크리스트";
        else if (id == 18)
            return "만5세 성장발달 체크리스트";
        else if (id == 19)
            return "만6세 성장발달 체크리스트";

        return "";
    }

    /**
     * Opens a dialog to edit one record's memo and check flag. The check toggle changes
     * mDialogData in place; only OK writes it through BabyMCDataMgr and reloads the saved list,
     * for mPageType 0 (checklist) or 1 (injection).
     */
    public void MemoPopup(final CheckListData mDialogData, final int mPageType) {
        Dialog dialog;
        TextView btnCOK;
        Button btnOK, btnNO;
        EditText etName;

        dialog = new Dialog(BabyInfoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setOwnerActivity(BabyInfoActivity.this);
        dialog.setContentView(R.layout.check_popup);

        btnOK = (Button) dialog.findViewById(R.id.button1);
        btnNO = (Button) dialog.findViewById(R.id.button2);
        btnCOK = (TextView) dialog.findViewById(R.id.button3);
        etName = (EditText) dialog.findViewById(R.id.editText1);
        final ImageView ivCheck = (ImageView) dialog.findViewById(R.id.imageView1);
        etName.setText(mDialogData.sMemo);

        // Tapping the check text flips nCheckFlag between 0 and 1 and redraws the icon at once.
        btnCOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                if (mDialogData.nCheckFlag == 0) {
                    mDialogData.nCheckFlag = 1;
                    PR.setCheck(ivCheck, 1);
                }
                else {
                    mDialogData.nCheckFlag = 0;
                    ivCheck.setImageResource(R.drawable.check_disable);
                }
            }
        });

        // The icon starts from the record's current flag, so an existing checked record opens as
        // checked.
        if (mDialogData.nCheckFlag == 0) {
            ivCheck.setImageResource(R.drawable.check_disable);
        }
        else
            PR.setCheck(ivCheck, 1);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                String sName = etName.getText().toString();

                // An empty field clears the previous memo.
                if (sName != null)
                    mDialogData.sMemo = sName;

                if (mPageType == 0) {
                    // A record with nId -1 is added; any other nId updates the stored record.
                    if (mDialogData.nId == -1)
                        mDataMgr.addCheckList(mDialogData);
                    else
                        mDataMgr.updateCheckList(mDialogData);

                    // Saved records are read again so getRealCheckData sees the change before the
                    // list redraws.
                    mRealCheckList = mDataMgr.getCheckList(mChildId, getCheckListId(mCurId));
                    m_adapter1.notifyDataSetChanged();
                }
                else {
                    if (mDialogData.nId == -1)
                        mDataMgr.addInjection(mDialogData);
                    else
                        mDataMgr.updateInjection(mDialogData);

                    mRealInjectionList = mDataMgr.getInjection(mChildId);
                    m_adapter2.notifyDataSetChanged();
                }

                dialog.dismiss();
            }
        });

        btnNO.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                dialog.dismiss();
            }
        });

        // Back presses and outside taps do not close the dialog; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Maps a month id to a checklist id: 0 and below → 1, 1..12 unchanged, 13..18 → 13, 19..23 →
     * 14, then the year ids 24..28 → 15..19. Anything above 28 is returned as it is. Example: re
     * 16 → 13.
     */
    public int getCheckListId(int re) {
        if (re <= 0)
            return 1;
        else if (re >= 13 && re <= 18)
            return 13;
        else if (re >= 19 && re < 24)
            return 14;
        else if (re == 24)
            return 15;
        else if (re == 25)
            return 16;
        else if (re == 26)
            return 17;
        else if (re == 27)
            return 18;
        else if (re == 28)
            return 19;

        return re;
    }

}
