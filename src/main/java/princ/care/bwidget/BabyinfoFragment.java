/*
 * Renders one page of the main pager for the baby in PR.mCurBaby: a profile header, a progress
 * card toward the next anniversary, a growth and BMI card shown only in Korean, and the
 * anniversary list. When there is no baby, it shows an add-baby prompt instead. onCreateView
 * caches every view in a MainPagerData, then initListView and initUI wire the listeners, and
 * initUI ends in resetUI, which fills the cards in a fixed order. Anniversary and baby edits go
 * through PR.dataMgr, reload the shared PR.aniverList and notify the main activity's pager
 * adapter. For a pregnancy, six timer-driven bubble loops and a float-and-wiggle loop on the fetus
 * image run until onDestroy stops them.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import princ.care.bwidget.PRUtil.DPIUtil;

/**
 * One instance serves one pager page, and onCreateView stores it in PR.mBabyFragment. Every method
 * after creation reaches the views only through mPagerData, so initPagerRes must run before any of
 * them.
 */
public class BabyinfoFragment extends Fragment {
    Locale systemLocale = Locale.getDefault();
    /**
     * Read once when the instance is built, so a later system language change only shows on a new
     * fragment. Every locale branch in this class compares against this captured value rather than
     * the live locale.
     */
    String languages = systemLocale.getLanguage(); //현재 설정된 언어 (syetem단위)
    String KOREAN = "ko";

    View vpView = null;
    MyBabyData mData = null;
    MainPagerData mPagerData = null;
    /**
     * Direction flags for the fetus image loops. nPBPlus 0 means the next float goes up and 1
     * means it comes down. nPBRotate 0 means the next wiggle tilts out and 1 means it tilts back.
     */
    int nPBPlus = 0, nPBRotate = 0;
    /**
     * Shared by all six bubble loops, so only the very first pregnancyAnimation call after
     * creation gets the short fixed delay; every later call draws a random one.
     */
    boolean mbFirstAni = true;
    int prev_width = 0;
    Boolean mbBottomOperation = false;
    /**
     * Mirror the two repeat check boxes in anniversaryAddDialog. The box listeners keep yearly and
     * monthly mutually exclusive, and both are reset each time the dialog opens.
     */
    boolean mbRepeatYear = false, mbRepeatMonth = false, mbRepeat = false;
    /**
     * mRepeatOriginCal is loaded by anniversaryEditSelectDialog for a repeating entry, just before
     * anniversaryAddDialog swaps it into the entry's date. mTempCal holds the date the entry had
     * before that swap, so Cancel can put it back.
     */
    Calendar mRepeatOriginCal = null, mTempCal = null;
    /**
     * Set in onDestroy. Both fetus image animation methods return at once while it is true, which
     * ends their self-restarting chains.
     */
    boolean bDead = false;
    /**
     * Fetus image width in px, computed by resetUI and passed to PR.setPregImg from
     * _resetContents. resetUI sets it before it calls _resetContents, so the value is current when
     * read.
     */
    public int pregWidth = 0;
    /**
     * Top of the BMI bar scale. It is written as a side effect of getBMIStateString and read right
     * after by getPercent in _resetGNote.
     */
    public float mBMIMAX = 0.0f;
    /**
     * Age in whole years at the latest body record. _resetGNote sets it, and getBMIExplain reads
     * it when the BMI help button is tapped.
     */
    public int mBMIAge=0;

    /**
     * Kept current by the scroll listener that resetUI registers.
     */
    int mLastScrollY = 0;
    String sShare1 = "", sShare2 = "", sShare3 = "";

    /**
     * Parallel slots for bubbles 0 to 5. A non-null Timer means that bubble's loop is live, and
     * the matching Handler posts its work to the main thread. stopPregnancyAnimation nulls both to
     * end a loop.
     */
    Timer mPregTimer[] = {null, null, null, null, null, null};
    Handler mPregHandler[] = {null, null, null, null, null, null};

    public BabyinfoFragment() {
    }

    /**
     * Inflates the page and caches its views. With no current baby, it only shows the add prompt
     * and returns before the list, listeners and animations are set up, so resetUI and the list
     * methods must not run in that state. The baby is read from PR.mCurBaby once, here, and kept
     * in mData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.main_pager, container, false);
        mData = PR.mCurBaby;
        PR.mBabyFragment = this;
        vpView = rootView;
        mPagerData = new MainPagerData();
        initPagerRes(vpView);
        if (mData == null) {
            setNoChildUI();
            // Setting PR.mAddBaby to null here, instead of to mData as babyOptionDialog's modify
            // path does, is what separates adding a baby from editing one when BabyEditActivity
            // starts.
            mPagerData.ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { //새로운 아기 등록
                    PR.mAddBaby = null;
                    Intent intent = new Intent(PR.mMainAct, BabyEditActivity.class);
                    startActivity(intent);
                    PR.mMainAct.overridePendingTransition(0, 0);
                }
            });
            // Clears the shared month value, which _resetContents otherwise sets from the baby's
            // age or pregnancy week.
            PR.setCurBabyMonth(0);
            return rootView;
        }
        initListView();
        initUI();

        // The handlers are built here on the main thread, so whatever they post runs on the UI
        // thread. They must exist before startPregnancyAnimation, because each timer task reads
        // its handler slot and quits on null.
        if (PR.mCurBaby != null && PR.mCurBaby.isPregnancy == 1) {
            mPregHandler[0] = new Handler();
            mPregHandler[1] = new Handler();
            mPregHandler[2] = new Handler();
            mPregHandler[3] = new Handler();
            mPregHandler[4] = new Handler();
            mPregHandler[5] = new Handler();

            // Two independent loops start here: the six timer-driven bubbles and the float/wiggle
            // chain on ivPreg. Each keeps restarting itself until stopped.
            startPregnancyAnimation();
            preg_baby_animation();
        }

        return rootView;
    }

    /**
     * Arms a fresh Timer in every slot, then starts the six bubbles in shuffled order. Because
     * mbFirstAni is shared, whichever index the shuffle puts first gets the fixed 200 ms delay.
     * For example, with order 3, 0, 5, bubble 3 shows after 200 ms while bubble 0 waits 500 to
     * 1999 ms.
     */
    public void startPregnancyAnimation() {
        int imgId[] = {R.id.oxy1, R.id.oxy2, R.id.oxy3, R.id.oxy4, R.id.oxy5, R.id.oxy6};
        mPregTimer[0] = new Timer();
        mPregTimer[1] = new Timer();
        mPregTimer[2] = new Timer();
        mPregTimer[3] = new Timer();
        mPregTimer[4] = new Timer();
        mPregTimer[5] = new Timer();
        Random rnd = new Random();
        int a = rnd.nextInt(6);

        ArrayList<Integer> arr = new ArrayList<Integer>();
        arr.add(0);
        arr.add(1);
        arr.add(2);
        arr.add(3);
        arr.add(4);
        arr.add(5);

        Collections.shuffle(arr);

        pregnancyAnimation(arr.get(0), imgId[arr.get(0)]);
        pregnancyAnimation(arr.get(1), imgId[arr.get(1)]);
        pregnancyAnimation(arr.get(2), imgId[arr.get(2)]);
        pregnancyAnimation(arr.get(3), imgId[arr.get(3)]);
        pregnancyAnimation(arr.get(4), imgId[arr.get(4)]);
        pregnancyAnimation(arr.get(5), imgId[arr.get(5)]);
    }

    /**
     * Cancels and purges each live Timer, then nulls the Timer and its Handler. A task already
     * queued finds the null Handler and returns. A posted runnable finds the null Timer and
     * returns. A running bubble's end callback finds the null slot and does not reschedule.
     */
    public void stopPregnancyAnimation() {
        for (int i = 0; i < 6; i++) {
            if (mPregTimer[i] != null) {
                mPregTimer[i].cancel();
                mPregTimer[i].purge();
                mPregTimer[i] = null;
                mPregHandler[i]=null;
            }
        }
    }

    /**
     * Second leg of the fetus motion: a 300 ms tilt of 7 degrees about the image centre. With
     * nPBRotate 0 it tilts out, then calls itself to tilt back. After the return tilt it resets
     * the flag and hands control to preg_baby_animation. setFillAfter keeps each end pose until
     * the next leg starts.
     */
    public void preg_baby_animation2() {
        if (bDead) return;

        RotateAnimation anim = null;

        if (nPBRotate == 0) {
            anim = new RotateAnimation(0, 7, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            anim = new RotateAnimation(7, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        anim.setDuration(300);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (nPBRotate == 0) {
                    nPBRotate = 1;
                    preg_baby_animation2();
                } else {
                    nPBRotate = 0;
                    preg_baby_animation();
                }
            }
        });
        mPagerData.ivPreg.startAnimation(anim);
    }

    /**
     * Floats the fetus image 40 px up over 4 s and back down, flipping nPBPlus after each leg.
     * Trace: the flag starts at 0, so the image goes up; the end sets 1, so it comes down; the end
     * sets 0, and a coin flip then picks another float or one wiggle. Wiggles therefore only start
     * from the rest position.
     */
    public void preg_baby_animation() {
        if (bDead) return;

        TranslateAnimation anim = null;
        if (nPBPlus == 0) {
            anim = new TranslateAnimation(0, 0, 0, -40);
        } else {
            anim = new TranslateAnimation(0, 0, -40, 0);
        }
        anim.setDuration(4000);
        anim.setFillAfter(true);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (nPBPlus == 0) {
                    nPBPlus = 1;
                } else {
                    nPBPlus = 0;
                }
                if (nPBPlus == 0) {
                    Random rnd = new Random();
                    int a = rnd.nextInt(2);
                    if (a == 0) {
                        preg_baby_animation2();
                    } else {
                        preg_baby_animation();
                    }
                } else {
                    preg_baby_animation();
                }
            }
        });
        mPagerData.ivPreg.startAnimation(anim);
    }

    /**
     * Schedules one appearance of bubble index on its own Timer. When that appearance ends, the
     * end callback stores a new Timer and calls this again, so each index loops until its slot is
     * nulled. The early return on a null slot stops a loop that was cancelled between appearances.
     */
    public void pregnancyAnimation(final int index, final int imgId) {

        if (mPregTimer[index] == null) return;

        Random rnd=new Random();
        int sleep=200;
        // Later delays grow with the index so the lanes fire out of step. Index 0 waits 500 to
        // 1999 ms, index 3 waits 1250 to 3449 ms, and index 5 waits 1700 to 4299 ms.
        if (mbFirstAni) {
            mbFirstAni = false;
            sleep = 200;
        } else {
            if (index == 0) {
                sleep = rnd.nextInt(1500) + 500;
            } else if (index == 1) {
                sleep = rnd.nextInt(1800) + 750;
            } else if (index == 2) {
                sleep = rnd.nextInt(2000) + 1000;
            } else if (index == 3) {
                sleep = rnd.nextInt(2200) + 1250;
            } else if (index == 4) {
                sleep = rnd.nextInt(2400) + 1500;
            } else {
                sleep = rnd.nextInt(2600) + 1700;
            }
        }

        // Hidden until its task runs, so the image does not sit visibly at its layout position
        // before the animation moves it.
        final ImageView kView = (ImageView) mPagerData.view.findViewById(imgId);
        kView.setVisibility(View.INVISIBLE);

        // runs on the timer thread and posts the animation to the UI handler
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Read when the task fires rather than when it is scheduled, so a stop that
                // happened after scheduling is seen here.
                Handler handler = mPregHandler[index];
                if (handler == null) {
                    return;
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread, because stopPregnancyAnimation may run
                        // between the post and this runnable.
                        if(mPregTimer[index]==null){
                            return;
                        }

                        kView.setVisibility(View.VISIBLE);
                        Random rnd = new Random();
                        // The bubble side is a random 9 to 22 dp, applied to both width and
                        // height.
                        int sz = rnd.nextInt(14)+9;
                        float dp = DPIUtil.getInstance().dp2px(sz);
                        ViewGroup.LayoutParams params = kView.getLayoutParams();
                        params.width = (int) dp;
                        params.height = (int) dp;
                        kView.setLayoutParams(params);

                        // Passing true makes the fade and the move share one interpolator, so both
                        // progress together.
                        AnimationSet anims = new AnimationSet(true);
                        // The rise is 150 to 300 px upward. The fade from half opacity to none
                        // uses the same 3000 to 5999 ms duration as the move, so the bubble
                        // vanishes as it arrives.
                        int moverange = rnd.nextInt(151)+150;
                        int dur = rnd.nextInt(3000)+3000;
                        AlphaAnimation anim1 = new AlphaAnimation(0.5f, 0.0f);
                        anim1.setDuration(dur);

                        WindowManager wm = (WindowManager) getCon().getSystemService(Context.WINDOW_SERVICE);
                        Display display = wm.getDefaultDisplay();
                        Point size = new Point();
                        display.getSize(size);
                        // The screen width less 120 px is cut into six lanes, and the bubble
                        // starts at a random x in lane index, offset by 60 px. For example, a 1080
                        // px screen gives width 960 and unit 160, so index 2 starts between 380
                        // and 539 px. nextInt needs unit above zero.
                        int width = size.x - 120;
                        int unit = width / 6;

                        int inset = rnd.nextInt(unit)+60 + (unit * index);
                        prev_width = inset;

                        TranslateAnimation anim2 = null;

                        // Adds a random drift of 10 px left or right during the rise.
                        int nKan = rnd.nextInt(2);
                        if (nKan == 0) {
                            anim2 = new TranslateAnimation(inset, inset + 10, 0, -moverange);
                        } else {
                            anim2 = new TranslateAnimation(inset, inset - 10, 0, -moverange);
                        }

                        anim2.setDuration(dur);
                        anims.addAnimation(anim1);
                        anims.addAnimation(anim2);
                        anims.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                // The set does not fill after, so the view returns to its layout
                                // spot at the end. It is hidden so it stays invisible there during
                                // the next delay.
                                kView.setVisibility(View.INVISIBLE);

                                // The spent Timer is cancelled and a fresh one stored before
                                // recursing; a null slot means the loop was stopped.
                                Timer oldTimer = mPregTimer[index];
                                if (oldTimer == null) {
                                    return;
                                }
                                oldTimer.cancel();
                                // A new Timer is needed because a cancelled java.util.Timer
                                // rejects further schedule calls. The recursive call then
                                // schedules on this fresh slot.
                                mPregTimer[index]= new Timer();
                                pregnancyAnimation(index, imgId);
                            }
                        });

                        // The bubble is raised first and the contents layout is raised over it, so
                        // bubbles draw above the background but beneath the page content.
                        kView.bringToFront();
                        RelativeLayout rlContents=(RelativeLayout) mPagerData.view.findViewById(R.id.contents);
                        rlContents.bringToFront();
                        kView.startAnimation(anims);
                    }
                });
            }
        };
        // Runs once after sleep ms. The loop continues only through onAnimationEnd above.
        mPregTimer[index].schedule(task, sleep);
    }

    /**
     * Looks up every view of the inflated page once and stores it in mPagerData, together with the
     * root view, which later lookups such as the bubble images and the contents layout use. The
     * three tvMonth slots are the three info lines that _resetContents fills for either a born
     * baby or a pregnancy.
     */
    public void initPagerRes(View view) {
        mPagerData.view = view;
        mPagerData.rlAdd = (RelativeLayout) view.findViewById(R.id.newLayer);
        mPagerData.ivAdd = (ImageView) view.findViewById(R.id.imageView11);
        mPagerData.sv = (ScrollView) view.findViewById(R.id.scrollView1);
        mPagerData.ivMain = (ImageView) view.findViewById(R.id.imageView1);
        mPagerData.ivMain2 = (ImageView) view.findViewById(R.id.imageView22);

        mPagerData.ivPreg = (ImageView) view.findViewById(R.id.imageView56);
        mPagerData.rlBaby = (RelativeLayout) view.findViewById(R.id.babyLayer);
        mPagerData.tvName = (TextView) view.findViewById(R.id.textView1);
        mPagerData.ivSex = (ImageView) view.findViewById(R.id.imageView2);
        mPagerData.tvABO = (TextView) view.findViewById(R.id.textView2);
        mPagerData.tvBirth = (TextView) view.findViewById(R.id.textView3);
        mPagerData.tvMonth[0] = (TextView) view.findViewById(R.id.textView6);
        mPagerData.tvMonth[1] = (TextView) view.findViewById(R.id.TextView01);
        mPagerData.tvMonth[2] = (TextView) view.findViewById(R.id.textView7);
        mPagerData.addBtn = (ImageView) view.findViewById(R.id.button1);
        mPagerData.listview = (ListView) view.findViewById(R.id.listView1);
        mPagerData.imgBur = (ImageView) view.findViewById(R.id.imageView3);
        mPagerData.imgcircle = (ImageView) view.findViewById(R.id.imageView10);
        mPagerData.imgPer1 = (ImageView) view.findViewById(R.id.imageView7);
        mPagerData.imgPer2 = (ImageView) view.findViewById(R.id.imageView8);
        mPagerData.imgPer3 = (ImageView) view.findViewById(R.id.imageView9);
        mPagerData.tvPerDate = (TextView) view.findViewById(R.id.TextView02);
        mPagerData.tvDayName = (TextView) view.findViewById(R.id.textView5);
        mPagerData.tvPerInfo = (TextView) view.findViewById(R.id.textView86);

        mPagerData.tvPercent = (TextView) view.findViewById(R.id.textView4);
        mPagerData.burLayout = (RelativeLayout) view.findViewById(R.id.burLayout);
        mPagerData.perLayout = (RelativeLayout) view.findViewById(R.id.percentLayout);

        mPagerData.gNotoLayer = (RelativeLayout) view.findViewById(R.id.growLayout);
        mPagerData.tvGNoteTallBar = (CardView) view.findViewById(R.id.textView94);
        mPagerData.tvTempTallColor = (TextView) view.findViewById(R.id.textView944);
        mPagerData.tvGNoteTallPer = (TextView) view.findViewById(R.id.textView97);
        mPagerData.tvGNoteTallInfo = (TextView) view.findViewById(R.id.textView96);
        mPagerData.tvGNoteWeightBar = (CardView) view.findViewById(R.id.textView94g2);
        mPagerData.tvTempWeightColor = (TextView) view.findViewById(R.id.textView94g21);
        mPagerData.tvGNoteWeightPer = (TextView) view.findViewById(R.id.textView97g2);
        mPagerData.tvGNoteWeightInfo = (TextView) view.findViewById(R.id.textView96g2);
        mPagerData.tvGNoteBMIBar = (CardView) view.findViewById(R.id.textView94g3);
        mPagerData.tvTempBMIColor = (TextView) view.findViewById(R.id.textView94g32);
        mPagerData.tvGNoteBMIPer = (TextView) view.findViewById(R.id.textView97g3);
        mPagerData.tvGNoteBMIInfo = (TextView) view.findViewById(R.id.textView96g3);
        mPagerData.ivGNoteQBtn = (ImageView) view.findViewById(R.id.imageView11g);
    }

    public void initListView() {
        // A transparent cache hint lets the rows keep the page background while scrolling.
        mPagerData.listview.setCacheColorHint(Color.parseColor("#00000000"));
        mPagerData.adapter = new MyListAdapter(getCon());
        mPagerData.listview.setAdapter(mPagerData.adapter);

        // The click position indexes PR.aniverList directly, the same list the adapter draws from,
        // so row and entry stay matched. Taps are ignored on a pregnancy page. Entries with repeat
        // type -1 only offer delete; every other type offers modify or delete.
        mPagerData.listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
                                    long arg3) {
                if (mPagerData != null && PR.mCurBaby != null && PR.mCurBaby.isPregnancy != 1) {
                    aniversaryData mDialogData = PR.aniverList.get(arg2);
                    if (mDialogData.nRepeatType == -1) {
                        deleteAniversaryPopup(mDialogData);
                        return;
                    }
                    anniversaryEditSelectDialog(mDialogData);
                }
            }
        });
    }

    /**
     * Single-item menu. Choosing delete asks for confirmation on a Korean system and deletes
     * straight away in other languages. Nothing is shown when the main activity is null or
     * finishing, and the confirmation step checks that again before building its dialog.
     */
    public void deleteAniversaryPopup(final aniversaryData mDialogData) {
        if (PR.mMainAct==null || PR.mMainAct.isFinishing()) {
            return;
        }

        final String[] items = {getString(R.string.delete)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.anniversary));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both branches end in the same three steps: delete through PR.dataMgr, reload
                // PR.aniverList for mData, and notify the main activity's pager adapter so the
                // pages refresh.
                if (languages.equals(KOREAN)) {
                    if (PR.mMainAct==null || PR.mMainAct.isFinishing()) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
                    builder.setTitle(getString(R.string.alert));
                    builder.setMessage("기념일을 삭제하시겠어요?");
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PR.dataMgr.deleteAniversary(mDialogData);
                            PR.aniverList = PR.dataMgr.getAniversary(mData);
                            PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    PR.dataMgr.deleteAniversary(mDialogData);
                    PR.aniverList = PR.dataMgr.getAniversary(mData);
                    PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
                }
            }
        });
        builder.show();
    }

    /**
     * Modify or delete menu for one entry. For a repeating entry, modify first loads its origin
     * date into mRepeatOriginCal, which anniversaryAddDialog needs in place before it runs. Types
     * -1 and -11 go straight to the editor. Delete follows the same locale rule as
     * deleteAniversaryPopup.
     */
    public void anniversaryEditSelectDialog(final aniversaryData mDialogData) {
        if (PR.mMainAct==null || PR.mMainAct.isFinishing()) {
            return;
        }

        final String[] items = {getString(R.string.modify), getString(R.string.delete)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.anniversary));
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    if (mDialogData.nRepeatType == -1 || mDialogData.nRepeatType == -11) {
                        anniversaryAddDialog(mDialogData);
                    } else {
                        mRepeatOriginCal = PR.dataMgr.getAniversary2Date(mDialogData.nId);
                        anniversaryAddDialog(mDialogData);
                    }
                    return;
                }

                if (languages.equals(KOREAN)) {
                    if (PR.mMainAct==null || PR.mMainAct.isFinishing()) {
                        return;
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
                    builder.setTitle(getString(R.string.alert));
                    builder.setMessage("기념일을 삭제하시겠어요?");
                    builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PR.dataMgr.deleteAniversary(mDialogData);
                            PR.aniverList = PR.dataMgr.getAniversary(mData);
                            PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
                        }
                    });
                    builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    builder.setCancelable(false);
                    builder.show();
                } else {
                    PR.dataMgr.deleteAniversary(mDialogData);
                    PR.aniverList = PR.dataMgr.getAniversary(mData);
                    PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
                }
            }
        });
        builder.show();
    }

    /**
     * Shared add and edit dialog: on OK an entry with nId -1 is inserted and any other is
     * modified. Pregnancy pages and a missing or finishing activity return without a dialog. The
     * entry object itself is edited while the dialog is open, so its date and repeat type are
     * saved first for Cancel.
     */
    public void anniversaryAddDialog(final aniversaryData mDialogData) {
        if (PR.mCurBaby == null || PR.mCurBaby.isPregnancy == 1) {
            return;
        }

        if (PR.mMainAct == null || PR.mMainAct.isFinishing()) {
            return;
        }

        mbRepeatYear = false;
        mTempCal = null;
        // A clone, because the date pickers write into mDialogData.dDate in place and would
        // otherwise change this saved copy as well.
        final Calendar origDate = (Calendar) mDialogData.dDate.clone();
        final int origRepeatType = mDialogData.nRepeatType;

        // -1 is folded into -11, so the editor only sees -11 for no repeat, 0 for yearly or 1 for
        // monthly. For a repeating entry, dDate is replaced by the origin date from
        // mRepeatOriginCal and the shown date is kept in mTempCal. The picker then edits the
        // origin date.
        if (mDialogData.nRepeatType == -1 || mDialogData.nRepeatType == -11) {
            mbRepeat = false;
            mDialogData.nRepeatType = -11;
        } else {
            mTempCal = mDialogData.dDate;
            mDialogData.dDate = mRepeatOriginCal;
            mbRepeat = true;
        }

        final Dialog dialog = new Dialog(getCon());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        // Dialog content comes from getCon, while the main activity is set as owner.
        dialog.setOwnerActivity(PR.mMainAct);
        dialog.setContentView(R.layout.add_aniversary);

        final Button okButton = (Button) dialog.findViewById(R.id.button1);
        final Button cancelButton = (Button) dialog.findViewById(R.id.button2);
        final TextView btnDate = (TextView) dialog.findViewById(R.id.button3);
        final EditText etName = (EditText) dialog.findViewById(R.id.editText1);
        final ImageView ivYearCheck = (ImageView) dialog.findViewById(R.id.imageView13);
        final ImageView ivMonthCheck = (ImageView) dialog.findViewById(R.id.imageView14);

        // Tapping the checked box clears both boxes and sets -11. Tapping it while unchecked
        // checks it, clears the monthly box and sets 0, so at most one box is ever on.
        ivYearCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbRepeatYear) {
                    mbRepeatYear = false;
                    mbRepeatMonth = false;
                    mDialogData.nRepeatType = -11;
                    PR.setCheck(ivYearCheck, 0);
                    PR.setCheck(ivMonthCheck, 0);
                } else {
                    mbRepeatYear = true;
                    mbRepeatMonth = false;
                    mDialogData.nRepeatType = 0;
                    PR.setCheck(ivYearCheck, 1);
                    PR.setCheck(ivMonthCheck, 0);
                }
            }
        });

        // Same rule as the yearly box, with 1 as the monthly type.
        ivMonthCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mbRepeatMonth) {
                    mbRepeatYear = false;
                    mbRepeatMonth = false;
                    mDialogData.nRepeatType = -11;
                    PR.setCheck(ivYearCheck, 0);
                    PR.setCheck(ivMonthCheck, 0);
                } else {
                    mbRepeatYear = false;
                    mbRepeatMonth = true;
                    mDialogData.nRepeatType = 1;
                    PR.setCheck(ivYearCheck, 0);
                    PR.setCheck(ivMonthCheck, 1);
                }
            }
        });

        // Sets the starting state of the boxes. Any type other than -11 and 0 is shown as monthly.
        if (mDialogData.nRepeatType == -11) {
            PR.setCheck(ivYearCheck, 0);
            PR.setCheck(ivMonthCheck, 0);
            mbRepeatYear = false;
            mbRepeatMonth = false;
        } else if (mDialogData.nRepeatType == 0) {
            PR.setCheck(ivYearCheck, 1);
            PR.setCheck(ivMonthCheck, 0);
            mbRepeatYear = true;
            mbRepeatMonth = false;
        } else {
            PR.setCheck(ivYearCheck, 0);
            PR.setCheck(ivMonthCheck, 1);
            mbRepeatYear = false;
            mbRepeatMonth = true;
        }

        final DatePickerDialog.OnDateSetListener m_DateSetListener =
                new DatePickerDialog.OnDateSetListener() {

                    public void onDateSet(DatePicker view,
                                          int year, int monthOfYear, int dayOfMonth) {
                        mDialogData.dDate.set(Calendar.YEAR, year);
                        mDialogData.dDate.set(Calendar.MONTH, monthOfYear);
                        mDialogData.dDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        btnDate.setText(PR.getDisplayYMDY(getCon(), mDialogData.dDate, true));
                    }
                };

        // Writes the picked year, zero-based month and day into dDate and leaves its time fields
        // as they were. It then refreshes the date label through PR.getDisplayYMDY.
        final com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener m_DateHoloListener =
                new com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        mDialogData.dDate.set(Calendar.YEAR, year);
                        mDialogData.dDate.set(Calendar.MONTH, monthOfYear);
                        mDialogData.dDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                        btnDate.setText(PR.getDisplayYMDY(getCon(), mDialogData.dDate, true));
                    }
                };

        etName.setText(mDialogData.sName);
        btnDate.setText(PR.getDisplayYMDY(getCon(), mDialogData.dDate, true));
        btnDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens on the entry's current date and limits the choice to 1 January 1900
                // through 1 January 2200. Months are zero-based, so 0 is January.
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder();
                com.tsongkha.spinnerdatepicker.DatePickerDialog pd = (com.tsongkha.spinnerdatepicker.DatePickerDialog) builder
                        .context(getCon())
                        .callback(m_DateHoloListener)
                        .spinnerTheme(R.style.NumberPickerStyle)
                        .defaultDate(mDialogData.dDate.get(Calendar.YEAR),
                                mDialogData.dDate.get(Calendar.MONTH),
                                mDialogData.dDate.get(Calendar.DAY_OF_MONTH))
                        .maxDate(2200, 0, 1)
                        .minDate(1900, 0, 1)
                        .build();
                pd.show();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty name keeps the dialog open with a toast. Only zero length counts as
                // empty, so a name of spaces is accepted.
                String str = etName.getText().toString();
                if (str.length() == 0) {
                    // Fragment.getString throws when the fragment is no longer attached, so the
                    // toast is wrapped and any failure is ignored.
                    try {
                        Toast.makeText(getCon(), getString(R.string.input_anniversary_name), Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }
                    return;
                }
                mDialogData.sName = str;

                // Saves through PR.dataMgr, then reloads the list for mData and notifies the pager
                // adapter, so the row order and contents shown come from the store.
                if (mDialogData.nId == -1) {
                    PR.dataMgr.addAniversary(mDialogData);
                } else {
                    PR.dataMgr.modifyAniversary(mDialogData);
                }

                dialog.dismiss();
                PR.aniverList = PR.dataMgr.getAniversary(mData);
                PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an existing entry is restored to its date and repeat type; a new entry
                // is simply dropped.
                if (mDialogData.nId != -1) {
                    // For a repeating entry, mTempCal holds the date shown before the swap.
                    // Otherwise origDate, the clone taken on entry, undoes any picker edits.
                    mDialogData.dDate = mTempCal != null ? mTempCal : origDate;
                    mDialogData.nRepeatType = origRepeatType;
                }
                dialog.dismiss();
            }
        });
        // Not cancelable, so the dialog only closes through OK or Cancel, and the Cancel restore
        // always runs when nothing is saved.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Order matters here. The timers stop first, then bDead is set before clearAnimation, so an
     * end callback fired by clearing the fetus animation returns instead of starting the next leg.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        stopPregnancyAnimation(); //태교 에니메이션 중단

        bDead=true;
        mPagerData.ivPreg.clearAnimation();
    }

    /**
     * Refreshes the side menu and loads PR.aniverList for this baby before anything reads it. It
     * then wires the page's buttons and fills the page through resetUI. Both _getPerDate and the
     * list adapter depend on the list loaded here.
     */
    public void initUI() {
        PR.mMainAct.sideMenu.resetUI();

        PR.aniverList = PR.dataMgr.getAniversary(mData);

        mPagerData.addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mData != null && PR.mCurBaby != null && PR.mCurBaby.isPregnancy != 1) {
                    // Adding is refused once the shared list holds PR.ONE_BABY_ANNIVERSARY_MAX
                    // entries. In Korean the message embeds the limit; other languages use a
                    // string resource.
                    if (PR.aniverList.size() >= PR.ONE_BABY_ANNIVERSARY_MAX) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
                        builder.setTitle(getString(R.string.alert));
                        if (languages.equals(KOREAN)) {
                            builder.setMessage("기념일은 최대" + PR.ONE_BABY_ANNIVERSARY_MAX + "개 까지 추가하실수 있어요!");
                        } else {
                            builder.setMessage(getString(R.string.full_max));
                        }
                        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        builder.show();
                        return;
                    }
                    // A new entry starts as non-repeating (-11) and is tied to this baby through
                    // nChildId.
                    aniversaryData mDialogData = new aniversaryData();
                    mDialogData.nBabyId = mData.nChildId;
                    mDialogData.nRepeatType = -11;
                    anniversaryAddDialog(mDialogData);
                }
            }
        });
        // Tapping the baby header opens the modify or delete menu in babyOptionDialog.
        mPagerData.rlBaby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                babyOptionDialog();
            }
        });
        mPagerData.ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //새로운 아기 등록
                PR.mAddBaby = null;
                Intent intent = new Intent(PR.mMainAct, BabyEditActivity.class);
                startActivity(intent);
                PR.mMainAct.overridePendingTransition(0, 0);
            }
        });

        // Help dialog whose range text comes from getBMIExplain, so it reflects mBMIAge from the
        // last _resetGNote.
        mPagerData.ivGNoteQBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
                builder.setTitle("체질량지수(BMI)란?");
                builder.setMessage("키, 몸무게, 나이, 성별을\n이용한 비만 측정법입니다.\n\n"+getBMIExplain()+"\n\n※대한비만학회,질병관리본부 참조");
                builder.setPositiveButton("확인", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.setCancelable(true);
                builder.show();
            }
        });
        resetUI();
    }

    /**
     * Picks the normal-range text by mBMIAge and sex. Under 2 gives a not-available note, 2 to 18
     * give per-age ranges, and anything older the adult range. nSex 0 takes the first text, and
     * every other value takes the second. These bounds match the normal bands in
     * getBMIStateString, so the two must change together; for example, age 5 with nSex 0 reads
     * 13.91 to 18.78 in both.
     */
    public String getBMIExplain(){
        if(mBMIAge<2){
            return "BMI지수는 만2세이상부터\n제공됩니다.";
        }else if(mBMIAge==2){
            if(mData.nSex==0){
                return "만2세 남자 정상범위\n14.33 ~ 19.15";
            }else{
                return "만2세 여자 정상범위\n14.12 ~ 18.94";
            }
        }else if(mBMIAge==3){
            if(mData.nSex==0){
                return "만3세 남자 정상범위\n14.15 ~ 18.40";
            }else{
                return "만3세 여자 정상범위\n13.92 ~ 18.19";
            }
        }else if(mBMIAge==4){
            if(mData.nSex==0){
                return "만4세 남자 정상범위\n14.01 ~ 18.34";
            }else{
                return "만4세 여자 정상범위\n13.76 ~ 18.03";
            }
        }else if(mBMIAge==5){
            if(mData.nSex==0){
                return "만5세 남자 정상범위\n13.91 ~ 18.78";
            }else{
                return "만5세 여자 정상범위\n13.64 ~ 18.33";
            }
        }else if(mBMIAge==6){
            if(mData.nSex==0){
                return "만6세 남자 정상범위\n13.87 ~ 17.86";
            }else{
                return "만6세 여자 정상범위\n13.59 ~ 17.48";
            }
        }else if(mBMIAge==7){
            if(mData.nSex==0){
                return "만7세 남자 정상범위\n13.93 ~ 18.86";
            }else{
                return "만7세 여자 정상범위\n13.63 ~ 18.27";
            }
        }else if(mBMIAge==8){
            if(mData.nSex==0){
                return "만8세 남자 정상범위\n14.06 ~ 19.80";
            }else{
                return "만8세 여자 정상범위\n13.77 ~ 19.05";
            }
        }else if(mBMIAge==9){
            if(mData.nSex==0){
                return "만9세 남자 정상범위\n14.27 ~ 20.76";
            }else{
                return "만9세 여자 정상범위\n14.01 ~ 19.88";
            }
        }else if(mBMIAge==10){
            if(mData.nSex==0){
                return "만10세 남자 정상범위\n14.57 ~ 21.71";
            }else{
                return "만10세 여자 정상범위\n14.33 ~ 20.71";
            }
        }else if(mBMIAge==11){
            if(mData.nSex==0){
                return "만11세 남자 정상범위\n14.93 ~ 22.57";
            }else{
                return "만11세 여자 정상범위\n14.73 ~ 21.51";
            }
        }else if(mBMIAge==12){
            if(mData.nSex==0){
                return "만12세 남자 정상범위\n15.35 ~ 23.32";
            }else{
                return "만12세 여자 정상범위\n15.20 ~ 22.22";
            }
        }else if(mBMIAge==13){
            if(mData.nSex==0){
                return "만13세 남자 정상범위\n15.82 ~ 23.93";
            }else{
                return "만13세 여자 정상범위\n15.71 ~ 22.83";
            }
        }else if(mBMIAge==14){
            if(mData.nSex==0){
                return "만14세 남자 정상범위\n16.32 ~ 24.40";
            }else{
                return "만14세 여자 정상범위\n16.25 ~ 23.31";
            }
        }else if(mBMIAge==15){
            if(mData.nSex==0){
                return "만15세 남자 정상범위\n16.83 ~ 24.74";
            }else{
                return "만15세 여자 정상범위\n16.78 ~ 23.67";
            }
        }else if(mBMIAge==16){
            if(mData.nSex==0){
                return "만16세 남자 정상범위\n17.33 ~ 24.95";
            }else{
                return "만16세 여자 정상범위\n17.27 ~ 23.89";
            }
        }else if(mBMIAge==17){
            if(mData.nSex==0){
                return "만17세 남자 정상범위\n17.80 ~ 25.08";
            }else{
                return "만17세 여자 정상범위\n17.68 ~ 23.99";
            }
        }else if(mBMIAge==18){
            if(mData.nSex==0){
                return "만18세 남자 정상범위\n18.20 ~ 25.18";
            }else{
                return "만18세 여자 정상범위\n17.96 ~ 23.98";
            }
        }else{
            if(mData.nSex==0){
                return "성인 남자 정상범위\n18.5 ~ 23";
            }else{
                return "성인 여자 정상범위\n18.5 ~ 23";
            }
        }
    }

    /**
     * Builds the growth card from the most recent body record. The card is collapsed to zero
     * height, not hidden, when the language is not Korean, the page is a pregnancy, the home-menu
     * flag reads 0, or there is no record. Otherwise it is 250 dp high with height, weight and BMI
     * bars.
     */
    public void _resetGNote() {
        if (!languages.equals(KOREAN) || PR.mCurBaby.isPregnancy == 1 ) {
            ViewGroup.LayoutParams params = mPagerData.gNotoLayer.getLayoutParams();
            params.height=0;
            mPagerData.gNotoLayer.setLayoutParams(params);
            return;
        }

        int a = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_HOMEMENU_BODYNOTE, 1);
        if (a==0) {
            ViewGroup.LayoutParams params = mPagerData.gNotoLayer.getLayoutParams();
            params.height=0;
            mPagerData.gNotoLayer.setLayoutParams(params);
            return;
        }


        // Only the latest record for this child is used.
        BodyData bData=PR.dataMgr.getBodyDataRecent(mData.nChildId);
        if (bData == null) {
            ViewGroup.LayoutParams params = mPagerData.gNotoLayer.getLayoutParams();
            params.height=0;
            mPagerData.gNotoLayer.setLayoutParams(params);
            return;
        }

        // Age in whole years at the record's date, not today. It selects the BMI tables here and
        // in getBMIExplain.
        Calendar cal = PR.getDateFromBodyString(bData.sDate);
        int age = PRDay.passedYear(getCon(), PR.mCurBaby.dBirthDate, cal);
        mBMIAge = age;

        ViewGroup.LayoutParams params = mPagerData.gNotoLayer.getLayoutParams();
        params.height=DPIUtil.getInstance().dp2px(250);
        mPagerData.gNotoLayer.setLayoutParams(params);


        // Each bar is 2 dp per percentile point, with a 20 dp floor below 10. For example,
        // percentile 45 gives 90 dp, and 7 gives 20 dp, the same as 10.
        int a1 = PR.dataMgr.paserPercentText(bData.sTallPer);
        params = mPagerData.tvGNoteTallBar.getLayoutParams();
        if (a1 < 10)
            params.height = DPIUtil.getInstance().dp2px(20);
        else
            params.height = DPIUtil.getInstance().dp2px(a1*2);

        mPagerData.tvGNoteTallBar.setLayoutParams(params);

        mPagerData.tvTempTallColor.setBackgroundColor(PR.getThemeColorPhastal());
        mPagerData.tvGNoteTallBar.setCardBackgroundColor(PR.getThemeColorPhastal());

        mPagerData.tvGNoteTallPer.setText(bData.sTallPer);
        mPagerData.tvGNoteTallInfo.setText(bData.sTall+"㎝");


        int a2 = PR.dataMgr.paserPercentText(bData.sWeightPer);
        params = mPagerData.tvGNoteWeightBar.getLayoutParams();
        if (a2 < 10)
            params.height = DPIUtil.getInstance().dp2px(20);
        else
            params.height = DPIUtil.getInstance().dp2px(a2*2);
        mPagerData.tvGNoteWeightBar.setLayoutParams(params);

        mPagerData.tvTempWeightColor.setBackgroundColor(PR.getThemeColorPhastal());
        mPagerData.tvGNoteWeightBar.setCardBackgroundColor(PR.getThemeColorPhastal());

        mPagerData.tvGNoteWeightPer.setText(bData.sWeightPer);
        mPagerData.tvGNoteWeightInfo.setText(bData.sWeight+"㎏");

        // BMI is not shown under age 2. The bar and its colour strip get zero height and both
        // texts are cleared.
        if(age<2){
            params = mPagerData.tvGNoteBMIBar.getLayoutParams();
            params.height = DPIUtil.getInstance().dp2px(0);
            mPagerData.tvGNoteBMIBar.setLayoutParams(params);

            params = mPagerData.tvTempBMIColor.getLayoutParams();
            params.height = DPIUtil.getInstance().dp2px(0);
            mPagerData.tvTempBMIColor.setLayoutParams(params);

            mPagerData.tvGNoteBMIPer.setText("");
            mPagerData.tvGNoteBMIInfo.setText("");
        }else {
            // BMI is weight in kg over height in metres squared: 100 cm and 16 kg give 1.0 m and
            // 16.00. The String.format round trip trims the value to two decimals. parseFloat can
            // read it back because this card is only built on a Korean system, whose default
            // format uses a dot. Non-numeric sTall or sWeight makes parseFloat throw.
            float height=Float.parseFloat(bData.sTall);
            float weight=Float.parseFloat(bData.sWeight);
            height=height/100.0f;
            float bmi=weight/(height*height);
            String str=String.format("%.2f", bmi);
            float fBMI=Float.parseFloat(str);
            // getBMIStateString must run before getPercent, because it sets mBMIMAX. For example,
            // a boy of 10 with BMI 18.0 sets 36.28, which gives 49 percent and a 98 dp bar. Below
            // 10 percent the bar stays at 20 dp.
            mPagerData.tvGNoteBMIPer.setText(getBMIStateString(fBMI, age));
            mPagerData.tvGNoteBMIInfo.setText(""+fBMI);

            int nBMIPer=getPercent(fBMI,mBMIMAX);
            int a3 =10;
            if(nBMIPer>=10){
                a3=nBMIPer;
            }

            params = mPagerData.tvGNoteBMIBar.getLayoutParams();
            params.height = DPIUtil.getInstance().dp2px(a3*2);
            mPagerData.tvGNoteBMIBar.setLayoutParams(params);

            params = mPagerData.tvTempBMIColor.getLayoutParams();
            params.height = DPIUtil.getInstance().dp2px(12);
            mPagerData.tvTempBMIColor.setLayoutParams(params);

            mPagerData.tvTempBMIColor.setBackgroundColor(PR.getThemeColorPhastal());
            mPagerData.tvGNoteBMIBar.setCardBackgroundColor(PR.getThemeColorPhastal());
        }
    }

    /**
     * Returns the category label for fBMI at this age and, as a side effect, sets mBMIMAX to the
     * bar scale for that age and sex. Ages 2 to 5 have three bands, 6 to 18 four, and 19 and over
     * five. Below 2 it returns an empty label and leaves mBMIMAX unchanged. The normal band is
     * inclusive at both ends. For example, a girl of 7 at 19.0 is above 18.27 and at most 20.05,
     * so she gets the third label with scale 31.09.
     */
    public String getBMIStateString(float fBMI, int age){
        // nSex 0 takes this table, and every other value falls through to the second.
        if(mData.nSex==0){//남자
            if(age==2){
                mBMIMAX=33.48f;
                if(fBMI<14.33){
                    return "저체중";
                }else if(fBMI>=14.33 && fBMI<=19.15){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else if(age>=19){
                mBMIMAX=41.50f;
                if(fBMI<18.5){
                    return "저체중";
                }else if(fBMI>=18.5 && fBMI<=23.0f){
                    return "정상";
                }else if(fBMI>23.0f && fBMI<=25.0f){
                    return "과체중";
                }else if(fBMI>25.0f && fBMI<=30.0f){
                    return "비만";
                }else{
                    return "고도비만";
                }
            }else if(age==18){
                mBMIMAX=43.38f;
                if(fBMI<18.2){
                    return "저체중";
                }else if(fBMI>=18.2 && fBMI<=25.18){
                    return "정상";
                }else if(fBMI>25.18 && fBMI<=27.85){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==17){
                mBMIMAX=42.88f;
                if(fBMI<17.8){
                    return "저체중";
                }else if(fBMI>=17.8 && fBMI<=25.08){
                    return "정상";
                }else if(fBMI>25.08 && fBMI<=27.89){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==16){
                mBMIMAX=42.28f;
                if(fBMI<17.33){
                    return "저체중";
                }else if(fBMI>=17.33 && fBMI<=24.95){
                    return "정상";
                }else if(fBMI>24.95 && fBMI<=27.89){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==15){
                mBMIMAX=41.57f;
                if(fBMI<16.83){
                    return "저체중";
                }else if(fBMI>=16.83 && fBMI<=24.74){
                    return "정상";
                }else if(fBMI>24.74 && fBMI<=27.77){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==14){
                mBMIMAX=40.72f;
                if(fBMI<16.32){
                    return "저체중";
                }else if(fBMI>=16.32 && fBMI<=24.40){
                    return "정상";
                }else if(fBMI>24.40 && fBMI<=27.48){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==13){
                mBMIMAX=39.75f;
                if(fBMI<15.82){
                    return "저체중";
                }else if(fBMI>=15.82 && fBMI<=23.93){
                    return "정상";
                }else if(fBMI>23.93 && fBMI<=27.02){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==12){
                mBMIMAX=38.67f;
                if(fBMI<15.35){
                    return "저체중";
                }else if(fBMI>=15.35 && fBMI<=23.32){
                    return "정상";
                }else if(fBMI>23.32 && fBMI<=26.35){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==11){
                mBMIMAX=37.50f;
                if(fBMI<14.93){
                    return "저체중";
                }else if(fBMI>=14.93 && fBMI<=22.57){
                    return "정상";
                }else if(fBMI>22.57 && fBMI<=25.50){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==10){
                mBMIMAX=36.28f;
                if(fBMI<14.57){
                    return "저체중";
                }else if(fBMI>=14.57 && fBMI<=21.71){
                    return "정상";
                }else if(fBMI>21.71 && fBMI<=24.48){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==9){
                mBMIMAX=35.03f;
                if(fBMI<14.27){
                    return "저체중";
                }else if(fBMI>=14.27 && fBMI<=20.76){
                    return "정상";
                }else if(fBMI>20.76 && fBMI<=23.34){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==8){
                mBMIMAX=33.86f;
                if(fBMI<14.06){
                    return "저체중";
                }else if(fBMI>=14.06 && fBMI<=19.80){
                    return "정상";
                }else if(fBMI>19.80 && fBMI<=22.13){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==7){
                mBMIMAX=32.79f;
                if(fBMI<13.93){
                    return "저체중";
                }else if(fBMI>=13.93 && fBMI<=18.86){
                    return "정상";
                }else if(fBMI>18.86 && fBMI<=20.93){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==6){
                mBMIMAX=31.73f;
                if(fBMI<13.87){
                    return "저체중";
                }else if(fBMI>=13.87 && fBMI<=17.86){
                    return "정상";
                }else if(fBMI>17.86 && fBMI<=19.59){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==5){
                mBMIMAX=32.69f;
                if(fBMI<13.91){
                    return "저체중";
                }else if(fBMI>=13.91 && fBMI<=18.78){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else if(age==4){
                mBMIMAX=32.35f;
                if(fBMI<14.01){
                    return "저체중";
                }else if(fBMI>=14.01 && fBMI<=18.34){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else if(age==3){
                mBMIMAX=32.55f;
                if(fBMI<14.15){
                    return "저체중";
                }else if(fBMI>=14.15 && fBMI<=18.40){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else{
                return "";
            }
        }else{//여자
            if(age==2){
                mBMIMAX=33.06f;
                if(fBMI<14.12){
                    return "저체중";
                }else if(fBMI>=14.12 && fBMI<=18.94){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else if(age>=19){
                mBMIMAX=41.50f;
                if(fBMI<18.5){
                    return "저체중";
                }else if(fBMI>=18.5 && fBMI<=23.0f){
                    return "정상";
                }else if(fBMI>23.0f && fBMI<=25.0f){
                    return "과체중";
                }else if(fBMI>25.0f && fBMI<=30.0f){
                    return "비만";
                }else{
                    return "고도비만";
                }
            }else if(age==18){
                mBMIMAX=41.94f;
                if(fBMI<17.96){
                    return "저체중";
                }else if(fBMI>=17.96 && fBMI<=23.98){
                    return "정상";
                }else if(fBMI>23.98 && fBMI<=26.15){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==17){
                mBMIMAX=41.67f;
                if(fBMI<17.68){
                    return "저체중";
                }else if(fBMI>=17.68 && fBMI<=23.99){
                    return "정상";
                }else if(fBMI>23.99 && fBMI<=26.24){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==16){
                mBMIMAX=41.16f;
                if(fBMI<17.27){
                    return "저체중";
                }else if(fBMI>=17.27 && fBMI<=23.89){
                    return "정상";
                }else if(fBMI>23.89 && fBMI<=26.24){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==15){
                mBMIMAX=40.45f;
                if(fBMI<16.78){
                    return "저체중";
                }else if(fBMI>=16.78 && fBMI<=23.67){
                    return "정상";
                }else if(fBMI>23.67 && fBMI<=26.11){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==14){
                mBMIMAX=39.56f;
                if(fBMI<16.25){
                    return "저체중";
                }else if(fBMI>=16.25 && fBMI<=23.31){
                    return "정상";
                }else if(fBMI>23.31 && fBMI<=25.83){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==13){
                mBMIMAX=38.54f;
                if(fBMI<15.71){
                    return "저체중";
                }else if(fBMI>=15.71 && fBMI<=22.83){
                    return "정상";
                }else if(fBMI>22.83 && fBMI<=25.38){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==12){
                mBMIMAX=37.42f;
                if(fBMI<15.20){
                    return "저체중";
                }else if(fBMI>=15.20 && fBMI<=22.22){
                    return "정상";
                }else if(fBMI>22.22 && fBMI<=24.77){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==11){
                mBMIMAX=36.24f;
                if(fBMI<14.73){
                    return "저체중";
                }else if(fBMI>=14.73 && fBMI<=21.51){
                    return "정상";
                }else if(fBMI>21.51 && fBMI<=23.99){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==10){
                mBMIMAX=35.04f;
                if(fBMI<14.33){
                    return "저체중";
                }else if(fBMI>=14.33 && fBMI<=20.71){
                    return "정상";
                }else if(fBMI>20.71 && fBMI<=23.08){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==9){
                mBMIMAX=33.89f;
                if(fBMI<14.01){
                    return "저체중";
                }else if(fBMI>=14.01 && fBMI<=19.88){
                    return "정상";
                }else if(fBMI>19.88 && fBMI<=22.09){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==8){
                mBMIMAX=32.82f;
                if(fBMI<13.77){
                    return "저체중";
                }else if(fBMI>=13.77 && fBMI<=19.05){
                    return "정상";
                }else if(fBMI>19.05 && fBMI<=21.05){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==7){
                mBMIMAX=31.09f;
                if(fBMI<13.63){
                    return "저체중";
                }else if(fBMI>=13.63 && fBMI<=18.27){
                    return "정상";
                }else if(fBMI>18.27 && fBMI<=20.05){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==6){
                mBMIMAX=31.07f;
                if(fBMI<13.59){
                    return "저체중";
                }else if(fBMI>=13.59 && fBMI<=17.48){
                    return "정상";
                }else if(fBMI>17.48 && fBMI<=18.96){
                    return "과체중";
                }else{
                    return "비만";
                }
            }else if(age==5){
                mBMIMAX=31.97f;
                if(fBMI<13.64){
                    return "저체중";
                }else if(fBMI>=13.64 && fBMI<=18.33){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else if(age==4){
                mBMIMAX=31.79f;
                if(fBMI<13.76){
                    return "저체중";
                }else if(fBMI>=13.76 && fBMI<=18.03){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else if(age==3){
                mBMIMAX=32.11f;
                if(fBMI<13.92){
                    return "저체중";
                }else if(fBMI>=13.92 && fBMI<=18.19){
                    return "정상";
                }else{
                    return "과체중";
                }
            }else{
                return "";
            }
        }
    }

    /**
     * Sizes the header images, fills the three content areas and picks the header picture.
     * _resetContents must run before the picture choice, because it sets the month that
     * PR.getMainBornRes reads through PR.getCurBabyMonth.
     */
    public void resetUI() {
        WindowManager wm = (WindowManager) getCon().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;

        // Header images are two thirds of the screen width high, and the fetus image is two thirds
        // of that wide. A 1080 px screen gives 720 px high and 480 px wide, and pregWidth keeps
        // the 480 for _resetContents.
        ViewGroup.LayoutParams params = mPagerData.ivMain.getLayoutParams();
        params.height = (width * 2) / 3;
        mPagerData.ivMain.setLayoutParams(params);

        params = mPagerData.ivMain2.getLayoutParams();
        params.height = (width * 2) / 3;
        mPagerData.ivMain2.setLayoutParams(params);

        params = mPagerData.ivPreg.getLayoutParams();
        params.height = (width * 2) / 3;
        params.width = (params.height * 2) / 3;
        pregWidth = params.width;
        mPagerData.ivPreg.setLayoutParams(params);

        // The scroll view takes the place of the add-baby layer that setNoChildUI shows.
        mPagerData.rlAdd.setVisibility(View.INVISIBLE);
        mPagerData.sv.setVisibility(View.VISIBLE);
        mPagerData.sv.bringToFront();

        _resetPercent(); //애니버셔리 퍼센트
        _resetGNote(); //성장일기
        _resetContents(mPagerData);

        mPagerData.ivMain.bringToFront();
        mPagerData.mPic = 1;
        mPagerData.ivMain2.setImageBitmap(null);

        boolean bFuture = PR.isFuture(mData.dBirthDate);

        Bitmap bm = PR.getMainBitmap(getCon(), mData.sMainImgPath);

        // A stored photo takes priority. Without one, a born baby that is not a pregnancy gets a
        // month-based image. A future birth or pregnancy gets a plain pale background with the
        // fetus image on top.
        if (bm != null) {
            mPagerData.ivMain.setImageBitmap(bm);
            mPagerData.ivMain.setBackgroundColor(Color.parseColor("#00000000"));
            mPagerData.ivPreg.setVisibility(View.INVISIBLE);
        } else if (bFuture == false && mData.isPregnancy != 1) {

            mPagerData.ivMain.setBackgroundColor(Color.parseColor("#00000000"));
            int resId = PR.getMainBornRes(PR.getCurBabyMonth());
            mPagerData.ivMain.setImageResource(resId);
            mPagerData.ivPreg.setVisibility(View.INVISIBLE);
        } else {
            mPagerData.ivMain.setImageBitmap(null);
            mPagerData.ivMain.setBackgroundColor(Color.parseColor("#f5fbfb"));
            mPagerData.ivPreg.setVisibility(View.VISIBLE);
            mPagerData.ivPreg.bringToFront();
        }
        setTheme();

        // Stores the latest scroll offset in mLastScrollY and logs it.
        mPagerData.sv.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                int nScrollY = mPagerData.sv.getScrollY();
                Log.v("onScrollChange", "scrollY: " + nScrollY);
                mLastScrollY = nScrollY;
            }
        });

    }

    /**
     * Fills the anniversary progress card from _getPerDate, which also collapses the card when no
     * upcoming entry exists. Whether or not it exists, the list is then sized, redrawn and
     * scrolled to the top.
     */
    private void _resetPercent() {
        PerDate data = _getPerDate();

        if (data != null) {
            mPagerData.tvPercent.setText(data.nDayPer + "%");
            // A remaining count of zero shows a D-day label chosen by locale. Any other count
            // comes from PR.getRemainText.
            if (data.nRemainDay == 0) {

                if (languages.equals(KOREAN)) {
                    mPagerData.tvPerInfo.setText("디데이!");
                } else if(languages.equals("ja")){
                    mPagerData.tvPerInfo.setText("D-デイ");
                }else {
                    mPagerData.tvPerInfo.setText(getString(R.string.d_days));
                }
            } else {
                mPagerData.tvPerInfo.setText(PR.getRemainText(data.nRemainDay));
            }
            mPagerData.tvPerDate.setText(PR.getDisplayYMDY(getCon(), data.dEndDate, true));
            mPagerData.tvDayName.setText(data.sAniversaryName);

            // For the bar width, the screen less 52 dp is split into 100 steps, and the filled
            // part loses 12 dp for the two 6 dp ends, floored at 0. If dp2px(52) is 156 and
            // dp2px(6) is 18 on a 1080 px screen, one step is 9.24 px, and 50 percent gives 462 -
            // 36 = 426 px.
            WindowManager wm = (WindowManager) getCon().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            float off = DPIUtil.getInstance().dp2px(52);
            float w = ((float) width - off) / 100.0f;

            int px = DPIUtil.getInstance().dp2px(6);
            int px2 = DPIUtil.getInstance().dp2px(6);
            px = (int) (w * data.nDayPer) - (px + px2);
            if (px < 0) {
                px = 0;
            }

            ViewGroup.LayoutParams params = mPagerData.imgPer2.getLayoutParams();
            params.width = px;
            mPagerData.imgPer2.setLayoutParams(params);

            // The end cap is 5 dp at 0 percent and 6 dp otherwise.
            if (data.nDayPer == 0) {
                params = mPagerData.imgPer3.getLayoutParams();
                px2 = DPIUtil.getInstance().dp2px(5);
                params.width = px2;
                mPagerData.imgPer3.setLayoutParams(params);
            } else {
                params = mPagerData.imgPer3.getLayoutParams();
                params.width = px2;
                mPagerData.imgPer3.setLayoutParams(params);
            }
        }

        // The list sits inside the scroll view, so it gets a fixed height of 80 dp per entry to
        // show every row; 4 entries need 320 dp.
        if (PR.aniverList != null) {
            ViewGroup.LayoutParams params = mPagerData.listview.getLayoutParams();
            params.height = DPIUtil.getInstance().dp2px(PR.aniverList.size() * 80);
            mPagerData.listview.setLayoutParams(params);
        }

        mPagerData.adapter.notifyDataSetChanged();

        // Posted so the scroll runs after the new sizes have been laid out.
        mPagerData.sv.post(new Runnable() {
            @Override
            public void run() {
                mPagerData.sv.scrollTo(0, 0);
            }
        });
    }

    /**
     * Modify opens BabyEditActivity with mData in PR.mAddBaby. Delete asks for confirmation, then
     * removes the current baby and switches the app to another one.
     */
    public void babyOptionDialog() {
        if (PR.mMainAct==null || PR.mMainAct.isFinishing()) {
            return;
        }

        final String[] items = {getString(R.string.baby_modify), getString(R.string.baby_del)};
        final AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
        builder.setCancelable(true);
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {

                    PR.mAddBaby = mData;
                    Intent intent = new Intent(PR.mMainAct, BabyEditActivity.class);
                    startActivity(intent);
                    PR.mMainAct.overridePendingTransition(0, 0);
                    return;
                }

                AlertDialog.Builder builder = new AlertDialog.Builder(PR.mMainAct);
                builder.setTitle(getString(R.string.baby_del));
                builder.setMessage(getString(R.string.do_you_want_delete));
                builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Finds the list index of PR.mCurBaby by nChildId. If none matches, nPos
                        // stays 0 and the first baby in the list is the one removed.
                        int nPos = 0;
                        int size = PR.babyList.size();
                        for (int i = 0; i < size; i++) {
                            MyBabyData data = PR.babyList.get(i);
                            if (data.nChildId == PR.mCurBaby.nChildId) {
                                nPos = i;
                                if (data.bmPicture != null) {
                                    data.bmPicture = null;
                                }
                                break;
                            }
                        }
                        MyBabyData data = PR.babyList.get(nPos);
                        // The bookmark flag is compared with the list index, so it is reset to -1
                        // when it equals the position being removed.
                        int a = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);
                        if (a == nPos) {
                            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);
                        }


                        // The baby's status-bar alarm is turned off by its id before the record is
                        // removed.
                        PR.barAlarmOff(getCon(), data.nChildId);

                        // PR.mAniPause is raised around the file, store and alarm work, and
                        // lowered once PR.barAlarmUpdate has run with the updated data.
                        PR.mAniPause = true;
                        try {
                            if (data.sMainImgPath != null) {
                                // Deletes the photo file from app storage. Any failure is ignored
                                // so the record is still removed.
                                getCon().deleteFile(data.sMainImgPath);
                            }
                        } catch (Exception e) {
                        }
                        int nChildId = data.nChildId;
                        // PR.babyList is read again after this call to pick the next current baby.
                        PR.dataMgr.deleteBaby(PR.babyList, nPos);
                        NotificationManager nm = (NotificationManager) getCon().getSystemService(Context.NOTIFICATION_SERVICE);
                        // cancelAll clears every notification the app has posted, not just this
                        // baby's.
                        nm.cancelAll();
                        PR.barAlarmUpdate(getCon(), PR.dataMgr);
                        PR.mAniPause = false;

                        Toast.makeText(getCon(), getString(R.string.baby_has_been_deleted), Toast.LENGTH_SHORT).show();


                        // With no babies left, PR.mCurBaby becomes null, which onCreateView treats
                        // as the no-baby case. Otherwise the first baby in the list becomes
                        // current and its anniversaries are loaded before the side menu, pager and
                        // bottom bar refresh.
                        if (PR.babyList.size() == 0) {
                            PR.mCurBaby = null;
                            PR.mMainAct.sideMenu.resetUI();
                            PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
                            PR.mMainAct.setBottomState();
                        } else {
                            PR.mCurBaby = PR.babyList.get(0);
                            PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
                            PR.mMainAct.sideMenu.resetUI();
                            PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
                            PR.mMainAct.setBottomState();
                        }
                    }
                });
                builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
                builder.create().show();
            }
        });
        builder.create().show();
    }

    /**
     * Every context use goes through PR.getContext with the host activity, including inside timer,
     * animation and dialog callbacks.
     */
    public Context getCon() {
        Context con = PR.getContext(getActivity());
        return con;
    }

    /**
     * Shows only the add-baby layer, above the hidden scroll view.
     */
    public void setNoChildUI() {
        mPagerData.sv.setVisibility(View.INVISIBLE);
        mPagerData.rlAdd.setVisibility(View.VISIBLE);
        mPagerData.rlAdd.bringToFront();
    }

    /**
     * Fills the header from mData. A born baby that is not a pregnancy gets the birthday, blood
     * type, elapsed days, weeks, months and years, and zodiac lines, and the shared month is set
     * to its age in months. A future birth or pregnancy gets an estimated size, the days to the
     * due date and the pregnancy day, week and month, and the shared month is set from the week.
     */
    private void _resetContents(MainPagerData data) {
        MyBabyData mData = this.mData;
        data.tvName.setText(mData.sName);

        // Picks the sex icon for themes 1 to 16. Any other theme number leaves the previous image
        // in place.
        if (mData.nSex == 0) {
            if (PR.theme_num == 1) {
                data.ivSex.setImageResource(R.drawable.man1);
            } else if (PR.theme_num == 2) {
                data.ivSex.setImageResource(R.drawable.man2);
            } else if (PR.theme_num == 3) {
                data.ivSex.setImageResource(R.drawable.man3);
            } else if (PR.theme_num == 4) {
                data.ivSex.setImageResource(R.drawable.man4);
            } else if (PR.theme_num == 5) {
                data.ivSex.setImageResource(R.drawable.man5);
            } else if (PR.theme_num == 6) {
                data.ivSex.setImageResource(R.drawable.man6);
            } else if (PR.theme_num == 7) {
                data.ivSex.setImageResource(R.drawable.man7);
            } else if (PR.theme_num == 8) {
                data.ivSex.setImageResource(R.drawable.man8);
            } else if (PR.theme_num == 9) {
                data.ivSex.setImageResource(R.drawable.man9);
            } else if (PR.theme_num == 10) {
                data.ivSex.setImageResource(R.drawable.man10);
            } else if (PR.theme_num == 11) {
                data.ivSex.setImageResource(R.drawable.man11);
            } else if (PR.theme_num == 12) {
                data.ivSex.setImageResource(R.drawable.man12);
            } else if (PR.theme_num == 13) {
                data.ivSex.setImageResource(R.drawable.man13);
            } else if (PR.theme_num == 14) {
                data.ivSex.setImageResource(R.drawable.man14);
            } else if (PR.theme_num == 15) {
                data.ivSex.setImageResource(R.drawable.man15);
            } else if (PR.theme_num == 16) {
                data.ivSex.setImageResource(R.drawable.man16);
            }

        } else {
            if (PR.theme_num == 1) {
                data.ivSex.setImageResource(R.drawable.woman1);
            } else if (PR.theme_num == 2) {
                data.ivSex.setImageResource(R.drawable.woman2);
            } else if (PR.theme_num == 3) {
                data.ivSex.setImageResource(R.drawable.woman3);
            } else if (PR.theme_num == 4) {
                data.ivSex.setImageResource(R.drawable.woman4);
            } else if (PR.theme_num == 5) {
                data.ivSex.setImageResource(R.drawable.woman5);
            } else if (PR.theme_num == 6) {
                data.ivSex.setImageResource(R.drawable.woman6);
            } else if (PR.theme_num == 7) {
                data.ivSex.setImageResource(R.drawable.woman7);
            } else if (PR.theme_num == 8) {
                data.ivSex.setImageResource(R.drawable.woman8);
            } else if (PR.theme_num == 9) {
                data.ivSex.setImageResource(R.drawable.woman9);
            } else if (PR.theme_num == 10) {
                data.ivSex.setImageResource(R.drawable.woman10);
            } else if (PR.theme_num == 11) {
                data.ivSex.setImageResource(R.drawable.woman11);
            } else if (PR.theme_num == 12) {
                data.ivSex.setImageResource(R.drawable.woman12);
            } else if (PR.theme_num == 13) {
                data.ivSex.setImageResource(R.drawable.woman13);
            } else if (PR.theme_num == 14) {
                data.ivSex.setImageResource(R.drawable.woman14);
            } else if (PR.theme_num == 15) {
                data.ivSex.setImageResource(R.drawable.woman15);
            } else if (PR.theme_num == 16) {
                data.ivSex.setImageResource(R.drawable.woman16);

            }
        }

        // nABO values 1 to 4 map to a letter; any other value gives an empty blood type.
        String strABO = "";
        if (mData.nABO == 1) {
            strABO = "A";
        } else if (mData.nABO == 2) {
            strABO = "B";
        } else if (mData.nABO == 3) {
            strABO = "O";
        } else if (mData.nABO == 4) {
            strABO = "AB";
        }
        String abo = "";
        // These languages put the letter before the blood-type word and the others put it after.
        // Either way the letter is coloured in the theme colour through Html.fromHtml.
        if (languages.equals("ko") || languages.equals("ja") || languages.equals("zh") || languages.equals("zh-rTW")) {
            abo = "<font color=" + PR.s_theme_color + ">" + strABO + "</font>" + getString(R.string.ABO_TYPE);
        } else {
            abo = getString(R.string.ABO_TYPE) + " <font color=" + PR.s_theme_color + ">" + strABO + "</font>";
        }

        // Reset on every refresh, because the pregnancy branch recolours this line with the theme
        // colour.
        data.tvBirth.setText("");
        data.tvBirth.setTextColor(Color.parseColor("#444444"));

        // The birthday line appears only for a past birth with isPregnancy 0. Otherwise it stays
        // empty here until the pregnancy branch fills it.
        if (PR.isFuture(mData.dBirthDate) == false && mData.isPregnancy == 0) {
            if (languages.equals(KOREAN)) {
                data.tvBirth.setText((mData.dBirthDate.get(Calendar.MONTH) + 1) + "월 " + mData.dBirthDate.get(Calendar.DAY_OF_MONTH) + "일생");
            } else if (languages.equals("ja")) {
                data.tvBirth.setText((mData.dBirthDate.get(Calendar.MONTH) + 1) + "月" + mData.dBirthDate.get(Calendar.DAY_OF_MONTH) + "日生まれ");
            }else if (languages.equals("zh")) {
                data.tvBirth.setText((mData.dBirthDate.get(Calendar.MONTH) + 1) + "月" + mData.dBirthDate.get(Calendar.DAY_OF_MONTH) + "日生");
            }else if (languages.equals("de")) {
                data.tvBirth.setText("Geboren am " + (mData.dBirthDate.get(Calendar.DAY_OF_MONTH)) + ". " + (mData.dBirthDate.get(Calendar.MONTH) + 1));
            } else {
                // Month and day order comes from the locale's best pattern for MM/dd. A Born
                // prefix is added except for the listed languages.
                SimpleDateFormat format = new SimpleDateFormat(DateFormat.getBestDateTimePattern(Locale.getDefault(), "MM/dd"));

                if (languages.equals("ru")||languages.equals("pt")||languages.equals("es")||languages.equals("de")||languages.equals("fr")||languages.equals("it")) {
                    data.tvBirth.setText("" + format.format(new Date(mData.dBirthDate.getTimeInMillis())) + "");
                }else{
                    data.tvBirth.setText("Born " + format.format(new Date(mData.dBirthDate.getTimeInMillis())) + "");
                }
            }
        }
        data.tvABO.setText(Html.fromHtml(abo));

        // The negation of this test selects the pregnancy branch, which also covers a birth date
        // still in the future.
        if (!PR.isFuture(mData.dBirthDate) && mData.isPregnancy != 1) {
            mPagerData.addBtn.setVisibility(View.VISIBLE);
            data.ivSex.setVisibility(View.VISIBLE);

            // Elapsed counts from PRDay. For w and m, date1 is the main unit and date2 the
            // remaining days; for example, w may give 10 weeks and 3 days.
            int d = PRDay.passedDay(getCon(), mData.dBirthDate, 0);
            PRDate w = PRDay.passedWeek(getCon(), mData.dBirthDate, 0);
            PRDate m = PRDay.passedMonth(getCon(), mData.dBirthDate, 0);
            PRDate y = PRDay.passedYear(getCon(), mData.dBirthDate);

            String mon = "";
            if (languages.equals(KOREAN) || languages.equals("ja") || languages.equals("zh") || languages.equals("zh-rTW")) {
                mon = getString(R.string.births)
                        + "<font color=" + PR.s_theme_color + ">" + d + "</font>"
                        + getString(R.string.days) + ",&nbsp;&nbsp;&nbsp;&nbsp;"
                        + "<font color=" + PR.s_theme_color + ">" + w.date1 + "</font>"
                        + PR.getWeekString(getCon(), w.date1)
                        + w.date2 + PR.getDayString(getCon(), w.date2);
                if (languages.equals("ja") || languages.equals("zh-rTW")) {
                    mon = getString(R.string.births)
                            + "<font color=" + PR.s_theme_color + ">" + d + "</font>"
                            + getString(R.string.days) + "、&nbsp;&nbsp;&nbsp;"
                            + "<font color=" + PR.s_theme_color + ">" + w.date1 + "</font>"
                            + PR.getWeekString(getCon(), w.date1)
                            + w.date2 + PR.getDayString(getCon(), w.date2);
                } else if (languages.equals("zh")) {
                    mon = getString(R.string.births)
                            + "<font color="+ PR.s_theme_color + ">" + d + "</font>"
                            + getString(R.string.days) + "&nbsp;&nbsp;&nbsp;&nbsp;"
                            + "<font color="+ PR.s_theme_color + ">" + w.date1 + "</font>"
                            + PR.getWeekString(getCon(), w.date1)
                            + w.date2 + PR.getDayString(getCon(), w.date2);
                }
            } else {
                mon = "<font color=" + PR.s_theme_color + ">" + d + "</font>" + PR.getDayString(getCon(), d)+ ",&nbsp;"
                        + "<font color=" + PR.s_theme_color + ">" + w.date1 + "</font>"
                        + PR.getWeekString(getCon(), w.date1)
                        + w.date2 + PR.getDayString(getCon(), w.date2);
            }


            data.tvMonth[0].setText(Html.fromHtml(mon));

            String str1 = "<font color=" + PR.s_theme_color + ">"
                    + m.date1 + "</font>" + PR.getMonthString(getCon(), m.date1) + m.date2 + PR.getDayString(getCon(), m.date2);
            String str2 = "";

            // The age in whole months becomes the shared month, which resetUI then uses to pick
            // the born-baby image.
            PR.setCurBabyMonth(m.date1);

            if (languages.equals(KOREAN)) {
                // When y.date1 is -1 only y.date2 is shown, with the age suffix. Otherwise both
                // numbers appear.
                if (y.date1 != -1) {
                    str2 = str1 + ",&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color=" + PR.s_theme_color + ">" + y.date1 + "</font>" + getString(R.string.age) + " (만" + y.date2 + "세)";
                } else {
                    str2 = str1 + ",&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color=" + PR.s_theme_color + ">" + y.date2 + "</font>세";
                }
                data.tvMonth[1].setText(Html.fromHtml(str2));

                // Korean, Japanese and Chinese show both the zodiac and the constellation, each
                // with its own separator. Every other language shows only the constellation.
                str2 = getString(BabyMCCalculator.getZodiacStringId(mData.nZodiacSign)) + ",    "
                        + getString(BabyMCCalculator.getConstellationStringId(mData.nConstellation));
                data.tvMonth[2].setText(str2);
            } else {
                if (languages.equals("ja")) {
                    str2 = str1 + "、&nbsp;&nbsp;&nbsp;" + "<font color=" + PR.s_theme_color + ">" + y.date2 + "</font>" + getString(R.string.age);
                }else if (languages.equals("zh")) {
                    str2 = str1 + "&nbsp;&nbsp;&nbsp;&nbsp;" + "<font color=" + PR.s_theme_color + ">" + y.date2 + "</font>" + getString(R.string.age);
                } else {
                    str2 = str1 + ",&nbsp;" + "<font color=" + PR.s_theme_color + ">" + y.date2 + "</font>" + PR.getYearString(getCon(), y.date2);
                }
                data.tvMonth[1].setText(Html.fromHtml(str2));

                if (languages.equals("ja")) {
                    str2 = getString(BabyMCCalculator.getZodiacStringId(mData.nZodiacSign)) + "、   "
                            + getString(BabyMCCalculator.getConstellationStringId(mData.nConstellation));
                    data.tvMonth[2].setText(str2);
                } else if (languages.equals("zh")) {
                    str2 = getString(BabyMCCalculator.getZodiacStringId(mData.nZodiacSign)) + ",   "
                            + getString(BabyMCCalculator.getConstellationStringId(mData.nConstellation));
                    data.tvMonth[2].setText(str2);
                }else{
                    str2 = getString(BabyMCCalculator.getConstellationStringId(mData.nConstellation));
                    data.tvMonth[2].setText(str2);
                }
            }
        } else {
            // The add-anniversary button, blood type and sex icon are hidden while pregnant or
            // before the birth date.
            mPagerData.addBtn.setVisibility(View.INVISIBLE);
            data.tvABO.setText("");
            data.ivSex.setVisibility(View.INVISIBLE);

            // Pregnancy figures come from PRPregnancyData, built from the due date stored in
            // dBirthDate.
            PRPregnancyData pregData = new PRPregnancyData(getCon(), mData.dBirthDate);
            int nRemainDay = pregData.nRemainDay;//출산예정일까지 남은 날
            int nPregDay = pregData.nPregDay; //임신 일자
            int nPregWeek = pregData.pPregWeek.date1; //임신 주
            int nPregWeekDay = pregData.pPregWeek.date2; //임신 n주 , (n)주
            int nPregMonth = pregData.nPregMonth; //임신월 1,2,3,4..

            // The month is recomputed from the week: week 13 gives 13 / 4 + 1 = 4. Week 0 keeps
            // the computed value, and a negative week gives 0.
            if (nPregWeek > 0) {
                nPregMonth = (nPregWeek / 4) + 1;
            } else if (nPregWeek < 0) {
                nPregMonth = 0;
            }

            // Korean and Japanese store the week negated and clamped to -1 through -40: week 45
            // gives -40, week 0 gives -1 and week 20 gives -20. Other languages store 0.
            if (languages.equals(KOREAN) || languages.equals("ja")) {
                if (nPregWeek > 40) { //n주차로 분류되는경우, 주차를 음수로 넣는다
                    PR.setCurBabyMonth(-40);
                } else if (nPregWeek < 1) {
                    PR.setCurBabyMonth(-1);
                } else {
                    PR.setCurBabyMonth(-nPregWeek);
                }
            } else {
                PR.setCurBabyMonth(0);
            }
            data.tvBirth.setTextColor(PR.theme_color);
            if(languages.equals("ja")){
                data.tvBirth.setText(PR.getPragnancyTall(nPregWeek) + "、" + PR.getPragnancyWeight(nPregWeek));
            }else {
                data.tvBirth.setText(PR.getPragnancyTall(nPregWeek) + ", " + PR.getPragnancyWeight(nPregWeek));
            }
            // pregWidth must already have been set by resetUI when this runs.
            PR.setPregImg(mPagerData.ivPreg, nPregWeek, pregWidth);

            String str = null;
            if (languages.equals(KOREAN)) {
                // A negative remaining count means the due date has passed, and it is shown as
                // days past the due date using the absolute value.
                if (nRemainDay >= 0) {
                    str = "태어나기까지 앞으로 <font color=" + PR.s_theme_color + ">" + nRemainDay + "</font>일";
                } else {
                    str = "출산 예정일로부터 <font color=" + PR.s_theme_color + ">" + Math.abs(nRemainDay) + "</font>일 지남";
                }
                data.tvMonth[0].setText(Html.fromHtml(str));
                str = "임신 <font color=" + PR.s_theme_color + ">" + nPregDay + "</font>일,&nbsp;&nbsp;&nbsp;&nbsp;"
                        + "<font color=" + PR.s_theme_color + ">" + nPregWeek + "</font>주 <font color=" + PR.s_theme_color + ">" + nPregWeekDay + "</font>일";
                data.tvMonth[1].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregMonth + "</font>개월";
                data.tvMonth[2].setText(Html.fromHtml(str));
            } else if (languages.equals("ja")) {
                if (nRemainDay >= 0) {
                    str = "生まれるまであと、<font color=" + PR.s_theme_color + ">" + nRemainDay + "</font>日";
                } else {
                    str = "出産予定日から<font color=" + PR.s_theme_color + ">" + Math.abs(nRemainDay) + "</font>日";
                }
                data.tvMonth[0].setText(Html.fromHtml(str));
                str = "妊娠<font color=" + PR.s_theme_color + ">" + nPregDay + "</font>日、<font color=" + PR.s_theme_color + ">" + nPregWeek + "</font>週" + "<font color=" + PR.s_theme_color + ">" + nPregWeekDay + "</font>日";
                data.tvMonth[1].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregMonth + "</font>ヶ月";
                data.tvMonth[2].setText(Html.fromHtml(str));
            }else if (languages.equals("zh") || languages.equals("zh-rTW")) {
                // This branch prints nRemainDay as it is, so a past due date shows as a negative
                // count.
                str="分娩前<font color=" + PR.s_theme_color + ">" + nRemainDay + "</font>天";
                data.tvMonth[0].setText(Html.fromHtml(str));

                str = "懷孕<font color=" + PR.s_theme_color + ">" + nPregDay + "</font>天&nbsp;&nbsp;&nbsp;&nbsp;"+"<font color=" + PR.s_theme_color + ">" + nPregWeek + "</font>周"+"<font color=" + PR.s_theme_color + ">" + nPregWeekDay + "</font>天";
                data.tvMonth[1].setText(Html.fromHtml(str));

                str = "<font color=" + PR.s_theme_color + ">" + nPregMonth + "</font>個月";
                data.tvMonth[2].setText(Html.fromHtml(str));
            } else if (languages.equals("fr")) {
                str = "<font color=" + PR.s_theme_color + ">" + nRemainDay + "jours pour naître</font>";
                data.tvMonth[0].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregWeek + "</font>" + PR.getWeekString(getCon(), nPregWeek) + " <font color=" + PR.s_theme_color + ">" + nPregWeekDay + "</font>" + PR.getDayString(getCon(), nPregWeekDay);
                data.tvMonth[1].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregMonth + "</font>" + PR.getMonthString(getCon(), nPregMonth);
                data.tvMonth[2].setText(Html.fromHtml(str));
            } else if (languages.equals("en")) {
                if (nRemainDay >= 0) {
                    str = "<font color=" + PR.s_theme_color + ">" + nRemainDay + "</font>" + PR.getDayString(getCon(), nRemainDay) + " until Due Date";
                } else {
                    str = "<font color=" + PR.s_theme_color + ">" + Math.abs(nRemainDay) + "</font>" + PR.getDayString(getCon(), Math.abs(nRemainDay)) + " past Due Date";
                }
                data.tvMonth[0].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregDay + "</font>" + PR.getDayString(getCon(), nPregDay) + ", <font color=" + PR.s_theme_color + ">" + nPregWeek + "</font>" + PR.getWeekString(getCon(), nPregWeek) + "<font color=" + PR.s_theme_color + ">" + nPregWeekDay + "</font>" + PR.getDayString(getCon(), nPregWeekDay);
                data.tvMonth[1].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregMonth + "</font>" + PR.getMonthString(getCon(), nPregMonth);
                data.tvMonth[2].setText(Html.fromHtml(str));
            } else {
                // Any other language falls back to D-n before the due date and D+n after it.
                if (nRemainDay >= 0) {
                    str = "<font color=" + PR.s_theme_color + ">D-" + nRemainDay + "</font>";
                } else {
                    str = "<font color=" + PR.s_theme_color + ">D+" + Math.abs(nRemainDay) + "</font>";
                }
                data.tvMonth[0].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregDay + "</font>" + PR.getDayString(getCon(), nPregDay) + ", <font color=" + PR.s_theme_color + ">" + nPregWeek + "</font>" + PR.getWeekString(getCon(), nPregWeek) + "<font color=" + PR.s_theme_color + ">" + nPregWeekDay + "</font>" + PR.getDayString(getCon(), nPregWeekDay);
                data.tvMonth[1].setText(Html.fromHtml(str));
                str = "<font color=" + PR.s_theme_color + ">" + nPregMonth + "</font>" + PR.getMonthString(getCon(), nPregMonth);
                data.tvMonth[2].setText(Html.fromHtml(str));
            }
            data.nMonth = 0;
        }
    }

    /**
     * Returns fValue as a whole percent of fMax, truncated and clamped to 0 to 100. For example,
     * 18.0 over 36.28 gives 49.
     */
    public int getPercent(float fValue,float fMax){
        if(fValue>fMax){
            return 100;
        }else if(fValue<0.0F){
            return 0;
        }
        int nPer = (int)((fValue/fMax)*100.0f);
        return nPer;
    }

    /**
     * Finds the first entry in PR.aniverList, in list order, whose date is today or later, and
     * measures progress toward it. The span starts at the previous entry's date; for the first
     * entry it starts at the birth date, or 280 days before the due date for a pregnancy or future
     * birth. It also sets the card height: 0 with a null result when no entry qualifies, and 92 dp
     * otherwise.
     */
    private PerDate _getPerDate() {
        PerDate data = new PerDate();
        boolean bFuture = PR.isFuture(mData.dBirthDate);
        int size = PR.aniverList.size();
        Calendar endDate = null;
        Calendar startDate = mData.dBirthDate;
        int remainDay = 0;
        int totalDay = 0;
        String sName = "";
        int holdDay = 0;
        aniversaryData oData = null;

        if (bFuture || mData.isPregnancy == 1) {
            // 임신 중이면 출산 예정일 280일 전(임신 시작일)부터 계산
            startDate = Calendar.getInstance();
            startDate.set(Calendar.YEAR, mData.dBirthDate.get(Calendar.YEAR));
            startDate.set(Calendar.MONTH, mData.dBirthDate.get(Calendar.MONTH));
            startDate.set(Calendar.DAY_OF_MONTH, mData.dBirthDate.get(Calendar.DAY_OF_MONTH));
            // Hour, minute and second are zeroed before stepping back, so the start falls at the
            // beginning of its day.
            startDate.set(Calendar.HOUR_OF_DAY, 0);
            startDate.set(Calendar.MINUTE, 0);
            startDate.set(Calendar.SECOND, 0);
            startDate.add(Calendar.DAY_OF_MONTH, -280);
        }

        for (int i = 0; i < size; i++) {
            oData = PR.aniverList.get(i);
            remainDay = PRDay.remainedDay(oData.dDate);
            if (remainDay >= 0) {
                endDate = oData.dDate;
                sName=oData.sName;
                if(i>0){
                    startDate = PR.aniverList.get(i-1).dDate;
                }
                break;
            }
        }

        RelativeLayout rlPerLayer=mPagerData.perLayout;
        if(endDate==null) {
            ViewGroup.LayoutParams params = rlPerLayer.getLayoutParams();
            params.height=0;
            rlPerLayer.setLayoutParams(params);
            return null;
        }

        ViewGroup.LayoutParams params = rlPerLayer.getLayoutParams();
        params.height=DPIUtil.getInstance().dp2px(92);
        rlPerLayer.setLayoutParams(params);

        // The percentage is (total - remaining) * 100 / total, so 100 days in total with 30 left
        // gives 70. A zero or negative span counts as 100 percent. When the remaining days reach
        // or exceed the span, the result stays 0.
        totalDay = PRDay.remainedDay(startDate,endDate);
        holdDay = totalDay - remainDay;
        int per = 0;
        if (totalDay <= 0) {
            per = 100;
        } else if (holdDay > 0) {
            per = holdDay * 100 / totalDay;
        }
        data.dStartDate = startDate;
        data.dEndDate = endDate;
        data.nDayPer = per;
        data.nRemainDay = remainDay;
        data.sAniversaryName = sName;

        return data;
    }

    /**
     * Draws each entry of the shared PR.aniverList. It reads the list on every call, so replacing
     * the list and then calling notifyDataSetChanged is enough to refresh.
     */
    public class MyListAdapter extends BaseAdapter {
        LayoutInflater Inflater;
        Context maincon;

        public MyListAdapter(Context context) {
            maincon = context;
            Inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            if (PR.aniverList == null)
                return 0;

            return PR.aniverList.size();
        }

        public long getItemId(int position) {
            return position;
        }

        @Override
        public Object getItem(int position) {
            // The click listener looks rows up in PR.aniverList by position, so no item object is
            // returned here.
            return null;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            aniversaryData oData = null;

            // Rows are recycled, so every text and colour below is set on each call.
            if (convertView == null) {
                convertView = Inflater.inflate(R.layout.anniversary, parent, false);
            }
            oData = PR.aniverList.get(position);

            TextView tv = (TextView) convertView.findViewById(R.id.textView3);
            tv.setText(oData.sName);

            TextView tv2 = (TextView) convertView.findViewById(R.id.textView7);
            tv2.setText(PR.getDisplayYMDY(getCon(), oData.dDate, true));

            TextView tv3 = (TextView) convertView.findViewById(R.id.textView8);
            tv3.setText(oData.sDDay);

            TextView tv4 = (TextView) convertView.findViewById(R.id.textView25);
            // The repeat label is empty for -1 and -11, yearly for 0, and monthly for any other
            // value.
            if (oData.nRepeatType == -1 || oData.nRepeatType == -11) {
                tv4.setText("");
            } else if (oData.nRepeatType == 0) {
                tv4.setText(getString(R.string.yearly));
            } else {
                tv4.setText(getString(R.string.monthly));
            }
            tv4.setTextColor(PR.theme_color);
            // nType 0 greys the whole row. Type 1 gives the D-day text a gold tone, and other
            // types use the theme colour, with the name dark and the date grey.
            if (oData.nType == 0) {
                tv3.setTextColor(Color.parseColor("#a8a8a8"));
                tv.setTextColor(Color.parseColor("#a8a8a8"));
                tv2.setTextColor(Color.parseColor("#a8a8a8"));
            } else {
                if (oData.nType == 1) {
                    tv3.setTextColor(Color.parseColor("#be9f50"));
                } else {
                    tv3.setTextColor(PR.theme_color);
                }
                tv.setTextColor(Color.parseColor("#414040"));
                tv2.setTextColor(Color.parseColor("#a8a8a8"));
            }
            return convertView;
        }
    }

    /**
     * Loads the minimal progress-bar drawables and tints them, and the remaining-day text, with
     * PR.theme_color. resetUI calls it on every refresh.
     */
    public void setTheme() {
        mPagerData.tvPerInfo.setTextColor(PR.theme_color);

        mPagerData.imgBur.setImageResource(R.drawable.minimal_dday_per_bur);
        mPagerData.imgcircle.setImageResource(R.drawable.minimal_dday_circle);
        mPagerData.imgPer1.setImageResource(R.drawable.minimal_range_f1);
        mPagerData.imgPer2.setImageResource(R.drawable.minimal_range_f2);
        mPagerData.imgPer3.setImageResource(R.drawable.minimal_range_f3);

        mPagerData.imgBur.setColorFilter(PR.theme_color);
        mPagerData.imgcircle.setColorFilter(PR.theme_color);
        mPagerData.imgPer1.setColorFilter(PR.theme_color);
        mPagerData.imgPer2.setColorFilter(PR.theme_color);
        mPagerData.imgPer3.setColorFilter(PR.theme_color);
    }
}
