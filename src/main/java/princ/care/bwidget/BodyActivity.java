/*
 * Shows one child's height and weight records as a list and lets the user add, edit and delete
 * them through a modal form and a modify/delete menu. Records are read from the shared data
 * manager in PR for the CHILD_ID passed in the intent and held in mDataList, which the adapter
 * renders directly; adding reloads the list from storage, while editing and deleting change it in
 * place. Each save validates the form, checks the date against PR.mCurBaby's birth date, and
 * computes a month label and averages from growth tables. Any change sets mbChanged so that
 * leaving the screen refreshes the main pager.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.safedk.android.utils.Logger;
import com.scalified.fab.ActionButton;
import com.tsongkha.spinnerdatepicker.SpinnerDatePickerDialogBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

/**
 * Needs PR.mCurBaby to be set before launch; onCreate finishes at once without it, and the adapter
 * and the save path read it again.
 */
public class BodyActivity extends PRAdActivity {

    RelativeLayout captureRl = null;
    /**
     * Taken from the SEX extra, with -1 when the extra is absent.
     */
    int mSex = 0;
    /**
     * Taken from the CHILD_ID extra, with -1 when absent; used both to load records and to tag new
     * ones.
     */
    int mChildId = 0;
    /**
     * Backs the list adapter directly, so every change to it must be followed by
     * notifyDataSetChanged on m_adapter.
     */
    ArrayList<BodyData> mDataList = null;

    MyButtonListAdapter m_adapter = null;

    Locale lo = Locale.getDefault();
    /**
     * Read once, when the activity is created, from the default locale; it picks the message
     * language throughout.
     */
    String languages = lo.getLanguage();

    String KOREAN = "ko";
    /**
     * Set by any add, edit or delete, and read only in onBackPressed.
     */
    boolean mbChanged = false;

    /**
     * When false, only the first row shows the change from the next record; when true, every row
     * that has a next record shows it.
     */
    boolean isOn = false;

    ActionButton actionButton;

    public void AddAdam(){
        // Passes the R.id.ad container to the inherited ShowMeTheBonus.
        RelativeLayout ad = (RelativeLayout) findViewById(R.id.ad);
        ShowMeTheBonus(ad);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // The main pager is refreshed only when a record changed, so returning without edits costs
        // no rebuild.
        if(mbChanged) {
            if(PR.mMainAct != null && PR.mMainAct.mPagerAdapter != null) {
                PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
            }
        }
        finish();
        // Passing 0 for both animations drops the exit transition.
        overridePendingTransition(0, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);
        setContentView(R.layout.body_main);
        PR.setNavigationBarColor(this);

        // Checked before any extras or data are read, because the adapter and the save path
        // dereference the current baby.
        if(PR.mCurBaby == null) {
            finish();
            return;
        }

        mSex = getIntent().getIntExtra("SEX", -1);
        mChildId = getIntent().getIntExtra("CHILD_ID", -1);

        // The data manager is created lazily and shared through PR, so later screens reuse this
        // one.
        if(PR.dataMgr == null) {
            PR.dataMgr = new BabyMCDataMgr(this);
        }
        mDataList = PR.dataMgr.getBodyData(mChildId);

        ImageView chartBtn = (ImageView) findViewById(R.id.imageView26);
        chartBtn.setOnClickListener(new ImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(BodyActivity.this, BodyLineChartActivity.class);
                // The chart activity is started from PR.mMainAct, not from this activity, and the
                // fade transition is applied to the main activity as well.
                startActivityLogged(PR.mMainAct, intent);
                PR.mMainAct.overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
            }

            // Starts the given intent from the main activity, doing nothing when the intent is
            // null.
            public static void startActivityLogged(MainActivity mainActivity, Intent intent) {
                Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/MainActivity;->startActivity(Landroid/content/Intent;)V");
                if (intent == null) {
                    return;
                }
                mainActivity.startActivity(intent);
            }
        });


        captureRl = (RelativeLayout) this.findViewById(R.id.capture);

        ImageView mGrowToggleBtn = (ImageView) findViewById(R.id.imageView41);
        mGrowToggleBtn.setOnClickListener(new ImageView.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Flips the delta display and its ON/OFF label; the adapter refresh makes getView
                // redraw each row for the new mode.
                if(isOn == false) {
                    TextView appTitle = (TextView) findViewById(R.id.imageView411);
                    appTitle.setText("ON");
                    isOn = true;

                    m_adapter.notifyDataSetChanged();
                } else {
                    TextView appTitle = (TextView) findViewById(R.id.imageView411);
                    appTitle.setText("OFF");
                    isOn = false;

                    m_adapter.notifyDataSetChanged();
                }
            }
        });

        ListView lv = (ListView) findViewById(R.id.ListView01);
        lv.setCacheColorHint(Color.parseColor("#00000000"));
        // The empty view appears when getCount returns 0, that is, when there is no baby or no
        // record.
        lv.setEmptyView(findViewById(R.id.list_empty));
        // The 0 passed here becomes the adapter's memoMode.
        m_adapter = new MyButtonListAdapter(BodyActivity.this, 0);
        lv.setAdapter(m_adapter);

        lv.setOnItemClickListener(mListListener);

        actionButton = (ActionButton) findViewById(R.id.action_button);
        actionButton.setButtonColor(Color.parseColor("#666666"));
        actionButton.setButtonColorPressed(Color.parseColor("#333333"));
        actionButton.setButtonColorRipple(Color.parseColor("#333333"));
        actionButton.setImageResource(R.drawable.add_btn3);
        actionButton.setRippleEffectEnabled(true);
        actionButton.setType(com.scalified.fab.ActionButton.Type.BIG);
        actionButton.setShadowRadius(5F);
        actionButton.setShadowXOffset(2.5F);
        actionButton.setShadowYOffset(3.5F);
        actionButton.setImageSize(40F);

        actionButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // At PR.BODY_MAX records no dialog opens; the limit alert is built only for the
                // Korean locale, so in other locales the tap does nothing.
                if(mDataList.size() >= PR.BODY_MAX) {
                    if(languages.equals(KOREAN)) {
                        AlertDialog.Builder alert_confirm = new AlertDialog.Builder(BodyActivity.this);
                        alert_confirm.setTitle(getString(R.string.alert));
                        alert_confirm.setMessage("신체노트는 최대" + PR.BODY_MAX + "개 까지 추가하실수 있어요!");
                        alert_confirm.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        AlertDialog alert = alert_confirm.show();
                    }
                    return;
                }

                // -1 means a new record rather than an index into mDataList.
                createAddDialog(BodyActivity.this, -1);
            }
        });

    }

    /**
     * Holds the form dialog so that the date callbacks, which are built before the local dialog is
     * fully set up, can find its date field.
     */
    Dialog m_dialog = null;
    /**
     * mPos is -1 to add a record, or an index into mDataList to edit that record in place; the
     * Calendar below starts at the current day and collects the chosen date.
     */
    public void createAddDialog(final Activity act, final int mPos) {
        final Dialog dialog = new Dialog(act);
        m_dialog = dialog;

        // Shared by the date callbacks, the picker's default date and the save handler, so
        // whatever date was last picked is the one saved.
        final Calendar dBirthDate = Calendar.getInstance();

        DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                EditText et = (EditText) m_dialog.findViewById(R.id.EditText01);
                String strYear = Integer.toString(year);
                // Calendar months are zero-based, so monthOfYear 0 is shown as 1.
                String strMonth = Integer.toString(monthOfYear + 1);
                String strDay = Integer.toString(dayOfMonth);

                et.setText(strYear + "" + "/" + strMonth + "/" + strDay);

                dBirthDate.set(Calendar.YEAR, year);
                dBirthDate.set(Calendar.MONTH, monthOfYear);
                dBirthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        };

        // This spinner callback is the one the date field's focus and click handlers pass to the
        // picker.
        com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener m_DateHoloListener = new com.tsongkha.spinnerdatepicker.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.tsongkha.spinnerdatepicker.DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                EditText et = (EditText) m_dialog.findViewById(R.id.EditText01);
                String strYear = Integer.toString(year);
                String strMonth = Integer.toString(monthOfYear + 1);
                String strDay = Integer.toString(dayOfMonth);

                et.setText(strYear + "" + "/" + strMonth + "/" + strDay);

                dBirthDate.set(Calendar.YEAR, year);
                dBirthDate.set(Calendar.MONTH, monthOfYear);
                dBirthDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            }
        };

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A fully transparent background lets the add_body layout draw its own shape.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        dialog.setOwnerActivity(act);
        dialog.setContentView(R.layout.add_body);

        EditText memoEdit = (EditText) dialog.findViewById(R.id.editText1);
        final EditText bodyTallEdit = (EditText) dialog.findViewById(R.id.childEditText1);
        final EditText bodyWeightEdit = (EditText) dialog.findViewById(R.id.childEditText2);

        final EditText birthEdit = (EditText) dialog.findViewById(R.id.EditText01);

        // In edit mode the form is filled from the stored strings, and the stored date string is
        // parsed into dBirthDate.
        if(mPos != -1)  {
            BodyData data = mDataList.get(mPos);

            memoEdit.setText(data.sMemo);
            bodyTallEdit.setText(data.sTall);
            bodyWeightEdit.setText(data.sWeight);

            BabyDataMgrEX.setBodyDateFromDB(data.sDate, dBirthDate);
        }

        // Shows the year, the one-based month and the day separated by slashes.
        birthEdit.setText(dBirthDate.get(Calendar.YEAR) + "" + "/" + (dBirthDate.get(Calendar.MONTH) + 1) + "/" + dBirthDate.get(Calendar.DAY_OF_MONTH));

        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Posted so that it runs after the dialog's window is attached, keeping the keyboard away
        // from the date field.
        birthEdit.post(() -> imm.hideSoftInputFromWindow(birthEdit.getWindowToken(), 0));

        birthEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {

                // Opens the picker when the date field gains focus, so the first tap works; the
                // click listener below covers later taps while the field is already focused.
                if (b) {
                    // The picker starts at the current dBirthDate and is limited to years 1900 to
                    // 2200, with month argument 0 meaning January.
                    SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                            .context(BodyActivity.this)
                            .callback(m_DateHoloListener)
                            .spinnerTheme(R.style.NumberPickerStyle)
                            .defaultDate(dBirthDate.get(Calendar.YEAR), dBirthDate.get(Calendar.MONTH), dBirthDate.get(Calendar.DAY_OF_MONTH))
                            .maxDate(2200, 0, 1)
                            .minDate(1900, 0, 1);
                    com.tsongkha.spinnerdatepicker.DatePickerDialog dialog = builder.build();
                    dialog.show();
                }
            }
        });

        birthEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same picker setup as the focus handler.
                SpinnerDatePickerDialogBuilder builder = new SpinnerDatePickerDialogBuilder()
                        .context(BodyActivity.this)
                        .callback(m_DateHoloListener)
                        .spinnerTheme(R.style.NumberPickerStyle)
                        .defaultDate(dBirthDate.get(Calendar.YEAR), dBirthDate.get(Calendar.MONTH), dBirthDate.get(Calendar.DAY_OF_MONTH))
                        .maxDate(2200, 0, 1)
                        .minDate(1900, 0, 1);
                com.tsongkha.spinnerdatepicker.DatePickerDialog dialog = builder.build();
                dialog.show();
            }
        });

        Button addBtn = (Button) dialog.findViewById(R.id.childAddBtn);
        addBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String sBirth = birthEdit.getText().toString();

                // Checks run in order: date, height present, height numeric, weight present,
                // weight numeric; the first failure shows a localized toast and keeps the dialog
                // open.
                if (sBirth == null || sBirth.length() == 0) {
                    if(languages.equals(KOREAN)) {
                        Toast.makeText(BodyActivity.this, "날짜를 입력하세요.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BodyActivity.this, "Input date.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                String sTall = bodyTallEdit.getText().toString();
                if (sTall == null || sTall.length() == 0) {
                    if(languages.equals(KOREAN)) {
                        Toast.makeText(BodyActivity.this, "키를 입력하세요.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BodyActivity.this, "Input Height.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                // The parsed value only validates the input; the text as typed is what gets
                // stored.
                float tall = 0.0f;
                try {
                    tall = Float.parseFloat(sTall);
                } catch (NumberFormatException ex) {
                    if(languages.equals(KOREAN)) {
                        Toast.makeText(BodyActivity.this, "키가 잘못입력되었습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BodyActivity.this, "Wrong Height.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                String sWeight = bodyWeightEdit.getText().toString();
                if (sWeight == null || sWeight.length() == 0) {
                    if(languages.equals(KOREAN)) {
                        Toast.makeText(BodyActivity.this, "몸무게를 입력하세요.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BodyActivity.this, "Input Weight.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                float weight = 0.0f;
                try {
                    weight = Float.parseFloat(sWeight);
                } catch (NumberFormatException ex) {
                    if(languages.equals(KOREAN)) {
                        Toast.makeText(BodyActivity.this, "몸무게가 잘못입력되었습니다.", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(BodyActivity.this, "Wrong Weight.", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                MyBabyData baby = PR.mCurBaby;
                // If the current baby has vanished, the whole activity closes, not just the
                // dialog.
                if(baby == null) {
                    Toast.makeText(BodyActivity.this, "data error", Toast.LENGTH_SHORT).show();
                    finish();
                    return;
                }

                int y = dBirthDate.get(Calendar.YEAR);
                int m = dBirthDate.get(Calendar.MONTH);
                int d = dBirthDate.get(Calendar.DAY_OF_MONTH);

                int y2 = baby.dBirthDate.get(Calendar.YEAR);
                int m2 = baby.dBirthDate.get(Calendar.MONTH);
                int d2 = baby.dBirthDate.get(Calendar.DAY_OF_MONTH);

                // Rejects a date before the birth date by comparing year, then month, then day;
                // the same day as the birth is accepted. Example: same year and month, day 3
                // against a birth day of 5 fails, while day 5 passes.
                if (y <= y2) {
                    if (y != y2) {
                        if(languages.equals(KOREAN)) {
                            Toast.makeText(BodyActivity.this, "생일보다 작을수 없습니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BodyActivity.this, "Wrong date.", Toast.LENGTH_SHORT).show();
                        }
                        return;
                    } else if (m <= m2) {
                        if (m != m2) {
                            if(languages.equals(KOREAN)) {
                                Toast.makeText(BodyActivity.this, "생일보다 작을수 없습니다.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BodyActivity.this, "Wrong date.", Toast.LENGTH_SHORT).show();
                            }
                            return;                        } else if (d < d2) {
                            if(languages.equals(KOREAN)) {
                                Toast.makeText(BodyActivity.this, "생일보다 작을수 없습니다.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(BodyActivity.this, "Wrong date.", Toast.LENGTH_SHORT).show();
                            }
                            return;
                        }
                    }
                }

                // For an edit this is the object already in mDataList, so the assignments below
                // change the list entry before storage is updated.
                BodyData body;

                if (mPos == -1) {
                    body = new BodyData();
                    body.nChildId = mChildId;
                } else {
                    body = mDataList.get(mPos);
                }

                // Stored with dots, one-based month and no zero padding, whereas the form field
                // uses slashes.
                body.sDate = dBirthDate.get(Calendar.YEAR) + "" + "." + (dBirthDate.get(Calendar.MONTH) + 1) + "."  + dBirthDate.get(Calendar.DAY_OF_MONTH);
                body.sTall = sTall;
                body.sWeight = sWeight;
                // Days since birth; a negative result is clamped to 0.
                body.nDay = PRDay.passedDay(BodyActivity.this, baby.dBirthDate, dBirthDate, 1);
                if(body.nDay < 0)
                    body.nDay = 0;
                // mon.date1 is whole months and mon.date2 the leftover days; the day part is left
                // out of the label when it is 0.
                PRDate mon = PRDay.passedMonth(BodyActivity.this, baby.dBirthDate, dBirthDate, 1);
                String mmm = "";
                if(languages.equals(KOREAN)) {
                    if(mon.date2 == 0)
                        mmm = mon.date1 + "개월";
                    else
                        mmm = mon.date1 + "개월 " + mon.date2 + "일";
                }else  if(languages.equals("ja")) {
                    if(mon.date2 == 0)
                        mmm = mon.date1 + "ヶ月";
                    else
                        mmm = mon.date1 + "ヶ月" + mon.date2 + "日";
                }else {
                    if(mon.date2 == 0)
                        mmm = mon.date1 + "個月";
                    else
                        mmm = mon.date1 + "個月" + mon.date2 + "天";
                }



                BabyGrowDataMgr mgr = new BabyGrowDataMgr(BodyActivity.this);
                BabyGrowData g1, g2;

                // nSex 0 reads tables 1 and 2; any other value reads tables 3 and 4, each looked
                // up by whole months since birth.
                if(baby.nSex == 0) {
                    g1 = mgr.getGrowData(1, mon.date1);
                    g2 = mgr.getGrowData(2, mon.date1);
                } else {
                    g1 = mgr.getGrowData(3, mon.date1);
                    g2 = mgr.getGrowData(4, mon.date1);
                }

                // Computes the averages and percentages from the two growth rows and the entered
                // strings; the memo, record id and month label are then set on the result.
                BodyAverData aver = BabyGrowDataMgr.getAverData(g1, g2, body.sTall, body.sWeight);
                aver.sMemo = memoEdit.getText().toString();
                aver.nBodyId = body.nId;
                aver.sMonths = mmm;

                // A new record is saved and the list is reloaded from storage so that it has the
                // stored ids and order; an edited record is already in the list, so only storage
                // is updated.
                if (mPos == -1) {
                    body.sMonths = aver.sMonths;
                    body.sAverTall = aver.sAverTall;
                    body.sAverWeight = aver.sAverWeight;
                    body.sTallPer = aver.sTallPer;
                    body.sWeightPer = aver.sWeightPer;
                    body.sMemo = aver.sMemo;

                    PR.dataMgr.addBodyData(body);

                    mDataList = PR.dataMgr.getBodyData(mChildId);

                    mbChanged = true;

                } else {
                    body.sMonths = aver.sMonths;
                    body.sAverTall = aver.sAverTall;
                    body.sAverWeight = aver.sAverWeight;
                    body.sTallPer = aver.sTallPer;
                    body.sWeightPer = aver.sWeightPer;
                    body.sMemo = aver.sMemo;

                    PR.dataMgr.editBodyData(body);

                    mbChanged = true;
                }

                m_adapter.notifyDataSetChanged();

                // The dialog closes only after a save; validation failures return before this
                // point.
                dialog.dismiss();


                // The review prompt is requested once, after the first successful save; the
                // counter is set to 1 before the request, so later saves skip it.
                SharedPreferences sp = getSharedPreferences(PR.SHARED_NAME, Context.MODE_PRIVATE);
                int nCnt = sp.getInt(PR.SHARED_REVIEW_CNT, 0);

                //리뷰링크
                if(nCnt == 0) {
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putInt(PR.SHARED_REVIEW_CNT, 1);
                    editor.apply();

                    requestReview(BodyActivity.this);
                }
            }
        });

        // Because the dialog is not cancelable, this button and a successful save are the only
        // ways to close it.
        Button cancelBtn = (Button) dialog.findViewById(R.id.childAddCancelBtn);
        cancelBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(false);

        dialog.show();
    }

    /**
     * Uses the Play in-app review API: the review flow is launched only if the request succeeds,
     * and a failed request is dropped with no message.
     */
    public void requestReview(Activity act) {
        ReviewManager manager = ReviewManagerFactory.create(act);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                Task<Void> flow = manager.launchReviewFlow(act, reviewInfo);
                flow.addOnCompleteListener(task2 -> {
                    // Nothing to do once the review flow has finished.
                });
            }
        });
    }


    /**
     * Tapping a record offers modify or delete; taps on positions past the last record are
     * ignored.
     */
    private AdapterView.OnItemClickListener mListListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, final int mPos, long id) {
            // The trailing spacer row has position mDataList.size(), which this guard filters out.
            if(mDataList.size() <= mPos)
                return;

            String[] strBtn = new String[2];
            strBtn[0] = getString(R.string.modify);
            strBtn[1] = getString(R.string.delete);

            AlertDialog.Builder builder = new AlertDialog.Builder(BodyActivity.this);
            builder.setCancelable(true);

            builder.setItems(strBtn, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Modify reopens the form in edit mode for this index; delete removes the
                    // record from storage by id, then from the list at the same index, so both
                    // stay aligned.
                    dialog.dismiss();

                    if (which == 0) {
                        createAddDialog(BodyActivity.this, mPos);
                    } else {
                        mbChanged = true;
                        PR.dataMgr.deleteBodyData(mDataList.get(mPos).nId);
                        mDataList.remove(mPos);
                        m_adapter.notifyDataSetChanged();
                    }
                }
            });

            AlertDialog dialog = builder.create();
            dialog.show();

        }
    };

    /**
     * Shows one row per record plus a trailing spacer row, each with its own layout.
     */
    public class MyButtonListAdapter extends BaseAdapter {
        LayoutInflater Inflater;
        Context maincon;
        /**
         * Stored from the constructor argument; this activity passes 0.
         */
        int memoMode = 0;

        public MyButtonListAdapter(Context c, int m) {
            maincon = c;
            Inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            memoMode = m;
        }

        @Override
        public int getCount() {
            // Returns 0 with no baby or no records, so the empty view shows and no spacer is
            // added.
            if(PR.mCurBaby == null)
                return 0;

            if(mDataList == null || mDataList.size() == 0)
                return 0;

            // Adds one row for the spacer; for example, 3 records give 4 rows, and row 3 is the
            // spacer.
            return mDataList.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            // The spacer is the only row at or past the end of mDataList, and it uses type 1.
            if(position >= mDataList.size())
                return 1;

            return 0;
        }

        @Override
        public int getViewTypeCount() {
            // Two view types keep recycled views from mixing the record and spacer layouts.
            return 2;
        }

        public View getView(int position, final View convertView, ViewGroup parent) {
            View v = convertView;

            if(v == null) {
                // Inflated only for a new view; a recycled view already has the layout for its
                // type.
                if(getItemViewType(position) == 0)
                    v = Inflater.inflate(R.layout.body_list_item, parent, false);
                else
                    v = Inflater.inflate(R.layout.magin_90_item, parent, false);
            }

            // The spacer holds no data.
            if(getItemViewType(position) == 1)  {
                return v;
            }

            TextView dateText = (TextView)v.findViewById(R.id.textView2);
            TextView childHeightText = (TextView)v.findViewById(R.id.textView6);
            TextView childWeightText = (TextView)v.findViewById(R.id.textView5);

            childHeightText.setTextColor(PR.theme_color);
            childWeightText.setTextColor(PR.theme_color);

            TextView ageText = (TextView)v.findViewById(R.id.textView8);
            TextView averWeightText = (TextView)v.findViewById(R.id.TextView01);
            TextView averHeightText = (TextView)v.findViewById(R.id.TextView02);
            TextView averHeightPerText = (TextView)v.findViewById(R.id.TextView04);
            TextView averWeightPerText = (TextView)v.findViewById(R.id.TextView03);


            TextView mWeightTv = (TextView)v.findViewById(R.id.textView80);
            TextView mTallTv = (TextView)v.findViewById(R.id.textView81);

            averHeightPerText.setTextColor(PR.theme_color);
            averWeightPerText.setTextColor(PR.theme_color);

            RelativeLayout memoLayout = (RelativeLayout)v.findViewById(R.id.memo);
            TextView memoText = (TextView)v.findViewById(R.id.textView7);

            BodyData data = mDataList.get(position);
            if(data != null) {
                // A recycled row may still show a delta from an earlier record, so every case that
                // has no delta clears both fields.
                if(mDataList.size() < 2)  {
                    mWeightTv.setText("");
                    mTallTv.setText("");
                } else  {
                    //다음 포지션 데이터와 비교해서 표시해 준다.
                    if(mDataList.size() - 1 <= position) {
                        // The last record has no next record to compare with.
                        mWeightTv.setText("");
                        mTallTv.setText("");
                    } else {
                        // With the toggle off, only the first row shows its delta.
                        if(isOn == false && position != 0)  {
                            mWeightTv.setText("");
                            mTallTv.setText("");
                        } else {
                            // Compares this record with the one after it in list order. For
                            // example, heights 75.0 and 72.5 give "(+2.5㎝)" in pink; a negative
                            // difference is shown in blue without the plus sign.
                            BodyData nData = mDataList.get(position+1);

                            // The stored strings are parsed again here; the save path only stores
                            // strings that parsed.
                            float f0 = Float.parseFloat(data.sTall);
                            float f1 = Float.parseFloat(nData.sTall);
                            float f2 = Float.parseFloat(data.sWeight);
                            float f3 = Float.parseFloat(nData.sWeight);

                            float fHeight = f0 - f1;
                            float fWeight = f2 - f3;

                            if (fHeight < 0.0f) {
                                mTallTv.setTextColor(Color.parseColor("#0695D6"));
                                mTallTv.setText("(" + String.format("%.1f", fHeight) + "㎝)");
                            } else {
                                mTallTv.setTextColor(Color.parseColor("#E91E63"));
                                mTallTv.setText("(+" + String.format("%.1f", fHeight) + "㎝)");
                            }

                            if (fWeight < 0.0f) {
                                mWeightTv.setTextColor(Color.parseColor("#0695D6"));
                                mWeightTv.setText("(" + String.format("%.1f", fWeight) + "㎏)");
                            } else {
                                mWeightTv.setTextColor(Color.parseColor("#E91E63"));
                                mWeightTv.setText("(+" + String.format("%.1f", fWeight) + "㎏)");
                            }
                        }
                    }
                }

                dateText.setText(data.sDate);
                childHeightText.setText(data.sTall + "㎝");
                childWeightText.setText(data.sWeight + "㎏");

                // The age is counted from the birth date to the date parsed from the stored date
                // string.
                Calendar bodyDate = PR.getDateFromBodyString(data.sDate);
                PRDate dd = PRDay.passedMonth(BodyActivity.this,
                        PR.mCurBaby.dBirthDate,
                        bodyDate, 0);
                int year = PRDay.passedYear(BodyActivity.this,
                        PR.mCurBaby.dBirthDate,
                        bodyDate);
                // Korean shows years and whole months; other languages show months and leftover
                // days with localized unit strings.
                if(languages.equals(KOREAN)) {
                    ageText.setText(year + "세, " + dd.date1 + "개월 ");
                }else{
                    ageText.setText(dd.date1 + PR.getMonthString(BodyActivity.this, dd.date1)
                    + dd.date2 + PR.getDayString(BodyActivity.this, dd.date2));
                }

                averHeightText.setText(data.sAverTall);
                averWeightText.setText(data.sAverWeight);
                averHeightPerText.setText(data.sTallPer);
                averWeightPerText.setText(data.sWeightPer);

                //Begin Add BMI
                TextView textView44 = (TextView)v.findViewById(R.id.textView44);
                // BMI values appear only from age 2 years; younger rows clear all four fields so
                // that recycled views keep no stale values.
                TextView bmiText = (TextView)v.findViewById(R.id.textView66);
                TextView averBMIText = (TextView)v.findViewById(R.id.TextView022);
                TextView averBMIPerText = (TextView)v.findViewById(R.id.TextView044);

                if(year >= 2) {
                    PRBMI bmi = new PRBMI(Float.parseFloat(data.sTall), Float.parseFloat(data.sWeight), year, PR.mCurBaby.nSex);
                    bmiText.setText(bmi.getBMIString() + "  " + bmi.getBMIStateString());
                    averBMIText.setText(bmi.getAverString());
                    averBMIPerText.setText(bmi.getPercent() + "%");
                    textView44.setText("BMI");
                }else{
                    textView44.setText("");
                    bmiText.setText("");
                    averBMIText.setText("");
                    averBMIPerText.setText("");
                }
                //End Add BMI

                if(data.sMemo == null || data.sMemo.length() == 0) {
                    // An empty memo collapses its layout to height 0; otherwise it wraps its
                    // content. Both branches set the height because views are recycled.
                    ViewGroup.LayoutParams params;
                    params = memoLayout.getLayoutParams();
                    params.height = 0;
                    memoLayout.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params;
                    params = memoLayout.getLayoutParams();
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    memoLayout.setLayoutParams(params);

                    memoText.setText(data.sMemo);
                }
            }

            return v;
        }
    }
}
