/*
 * Shows one diary entry, chosen by the "ID" intent extra, with its body, date, the "MONTHS" label,
 * an optional picture and an optional sticker, and offers edit, share and delete actions. onCreate
 * loads mData through BabyMCDataMgr and then calls initUI, which reads mData to fill the views and
 * wire the click handlers, so mData must be loaded first. The sticker row starts collapsed and is
 * expanded by setSticker only when PR.mSelectSticker is set. State is shared with other screens
 * through PR's static fields diaryList, mSelectSticker and mCurBaby.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.DPIUtil;

public class DetailViewActivity extends PRAdActivity {
    /**
     * The language is read once, when the activity object is built, and it picks between the
     * hard-coded Korean texts and the string resources below.
     */
    Locale locale = Locale.getDefault();
    String languages = locale.getLanguage();
    String KOREAN = "ko";
    BabyMCDataMgr dataMgr = null;
    TextView tvBody = null;
    ImageView ivPicture = null;
    int mDiaryId = 0;
    Diary mData = null;
    TextView mDateBtn = null;
    TextView mTimeBtn = null;
    int mYear = 0;
    int mMonth = 0;
    int mDay = 0;
    int mScreenWidth = 0;
    String msMonths = "";
    /**
     * Set in onCreate to 80 dp in pixels and used as the sticker row height when a sticker is
     * shown.
     */
    int px50 = 0;

    @Override
    public void onBackPressed() {
        // Passes mData to PR.releaseDiary before closing. The screen underneath holds still while
        // this one fades out.
        PR.releaseDiary(mData);
        finish();
        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
    }
    public void AddAdam() {
        RelativeLayout adLayout = (RelativeLayout) findViewById(R.id.ad);
    }
    public void initUI() {
        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        mScreenWidth = wm.getDefaultDisplay().getWidth();
        tvBody = (TextView)findViewById(R.id.textView1);
        ivPicture = (ImageView)findViewById(R.id.imageView55);
        tvBody.setText(mData.sBody);
        mTimeBtn = (TextView)findViewById(R.id.button2);
        msMonths = getIntent().getStringExtra("MONTHS");
        mTimeBtn.setText(msMonths);
        mDateBtn = (TextView)findViewById(R.id.editText1);
        mYear = mData.dDate.get(Calendar.YEAR);
        // mMonth is stored 1-based. The edit handler subtracts 1 to get Calendar's 0-based value
        // back, so Calendar.MONTH 2 becomes mMonth 3 and is sent as "Month" 2.
        mMonth = mData.dDate.get(Calendar.MONTH)+1;
        mDay = mData.dDate.get(Calendar.DAY_OF_MONTH);
        mDateBtn.setText(PR.getDisplayYMDY(this, mData.dDate, false) + " " + PR.getYoilEn(mData.dDate));
        RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.RelativeLayout03);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit opens DiaryViewActivity with the entry id, its date parts and the months
                // label, then finishes this screen so that going back from the editor skips it.
                Intent intent = new Intent(DetailViewActivity.this, DiaryViewActivity.class);
                intent.putExtra("ID", mData.nId);
                intent.putExtra("Year", mYear);
                intent.putExtra("Month", mMonth-1);
                intent.putExtra("Day", mDay);
                intent.putExtra("MONTHS", msMonths);
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
                finish();
            }
        });
        RelativeLayout relativeLayout01 = (RelativeLayout)findViewById(R.id.RelativeLayout01);
        relativeLayout01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares plain text in the form "[ name  months ]", a blank line, the body, a
                // blank line and the long-form date from PR.getDisplayYMDY.
                Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.setType("text/*");
                if(languages.equals(KOREAN)) {
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "[ " + PR.mCurBaby.sName + "  " + msMonths + " ]" + "\n\n" + mData.sBody + "\n\n" + PR.getDisplayYMDY(DetailViewActivity.this, mData.dDate, true));
                } else {
                    intent.putExtra(android.content.Intent.EXTRA_TEXT, "[ " + PR.mCurBaby.sName + "  " + msMonths+ " ]" +  "\n\n" + mData.sBody + "\n\n" + PR.getDisplayYMDY(DetailViewActivity.this, mData.dDate, true));
                }
                // createChooser always shows the app picker, titled "Share", instead of a default
                // handler.
                startActivity(Intent.createChooser(intent, "Share"));
            }
        });
        RelativeLayout relativeLayout02 = (RelativeLayout)findViewById(R.id.button4);
        relativeLayout02.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The delete confirmation uses hard-coded Korean title, message and button texts
                // when the language is "ko", and string resources otherwise.
                AlertDialog.Builder alert = new AlertDialog.Builder(DetailViewActivity.this);
                if(languages.equals(KOREAN)) {
                    alert.setTitle("알림");
                } else {
                    alert.setTitle(getString(R.string.alert));
                }
                if(languages.equals(KOREAN)) {
                    alert.setMessage("정말 삭제하시겠어요?");
                } else {
                    alert.setMessage(getString(R.string.really_delete));
                }
                String strYes = "";
                String strNo = "";
                if(languages.equals(KOREAN)) {
                    strYes = "네";
                    strNo = "아니요";
                } else {
                    strYes = getString(R.string.yes);
                    strNo = getString(R.string.no);
                }
                alert.setPositiveButton(strYes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // On confirmation, the entry is removed by nId from the in-memory
                        // PR.diaryList before its row is deleted through dataMgr.
                        if(PR.diaryList != null) {
                            for (int i = 0; i < PR.diaryList.size(); i++) {
                                if (mData.nId == PR.diaryList.get(i).nId) {
                                    PR.diaryList.remove(i);
                                }
                            }
                        }
                        dataMgr.deleteDiary(mData);
                        // A selected sticker with a real id (not -1) is deleted as well, and
                        // PR.mSelectSticker is cleared so that other screens stop showing it.
                        if(PR.mSelectSticker != null && PR.mSelectSticker.nId != -1) {
                            dataMgr.deleteSticker(PR.mSelectSticker.nId);
                            PR.mSelectSticker = null;
                        }
                        finish();
                    }
                });
                alert.setNegativeButton(strNo, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });

                // With cancel disabled, the dialog closes only through its buttons. "No" does
                // nothing beyond closing it.
                alert.setCancelable(false);
                alert.show();
            }
        });
    }

    RelativeLayout rlSticker = null;
    ImageView ivBack, ivIcon;
    StickerItem stickerItem = null;
    /**
     * Does nothing while stickerItem is null. Icon ids below 10000 show a single sticker image
     * tinted with nColor. Ids of 10000 and above show the tinted background with an untinted icon
     * at index nIconId-10000, so 10005 uses getIconResId(5). In both cases the row, collapsed in
     * onCreate, is then grown to px50.
     */
    public void setSticker() {
        if (stickerItem != null) {
            if(stickerItem.nIconId < 10000) {
                ivBack.setVisibility(View.INVISIBLE);
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(PR.getStikerResId(stickerItem.nIconId));
                PR.setImageColorFilter(ivIcon, stickerItem.nColor);
            } else {
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.stiker_back);
                PR.setImageColorFilter(ivBack, stickerItem.nColor);
                PR.setImageColorFilterDelete(ivIcon);
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setImageResource(PR.getIconResId(stickerItem.nIconId-10000));
            }
            ViewGroup.LayoutParams params = rlSticker.getLayoutParams();
            params.height = px50;
            rlSticker.setLayoutParams(params);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);
        setContentView(R.layout.detail_view);
        PR.setNavigationBarColor(DetailViewActivity.this);
        px50 = DPIUtil.getInstance().dp2px(80.0f);
        AddAdam();
        // Falls back to -1 when no "ID" extra is given, and that value is passed on to
        // getDiaryDataAll.
        mDiaryId = getIntent().getIntExtra("ID", -1);
        dataMgr = new BabyMCDataMgr(this);
        mData = dataMgr.getDiaryDataAll(mDiaryId);
        initUI();
        // A picture gets a height of two thirds of the display width, for example 720 px on a 1080
        // px wide display. Multiplying before dividing matters because 2/3 alone is 0 in integer
        // math.
        if(mData.bmPicture != null) {
            Display display = ((WindowManager) getSystemService(Activity.WINDOW_SERVICE)).getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int mMainPicWidth = size.x;
            int mMainPicHeight = mMainPicWidth * 2/3;
            ViewGroup.LayoutParams params = ivPicture.getLayoutParams();
            params.height = mMainPicHeight;
            ivPicture.setLayoutParams(params);
            ivPicture.setImageBitmap(mData.bmPicture);
        }
        rlSticker = (RelativeLayout)findViewById(R.id.rlSticker);
        ivBack = (ImageView)findViewById(R.id.imageView366);
        ivIcon = (ImageView)findViewById(R.id.imageView36);
        // Collapsing the sticker row and hiding both images is the default, so the row takes no
        // space when no sticker is selected.
        ViewGroup.LayoutParams params = rlSticker.getLayoutParams();
        params.height = 0;
        rlSticker.setLayoutParams(params);
        ivBack.setVisibility(View.INVISIBLE);
        ivIcon.setVisibility(View.INVISIBLE);
        // The sticker shown comes from PR.mSelectSticker, not from mData.nStickerId.
        if(PR.mSelectSticker != null) {
            stickerItem = PR.mSelectSticker;
            setSticker();
        }
    }
}
