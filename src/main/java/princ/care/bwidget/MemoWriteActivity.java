/*
 * Edits one memo, chosen by the "ID" extra. A missing ID (-1) closes the screen, 0 starts a blank
 * MemoData, and any other value loads that memo from the data manager. Focus, click and Done
 * listeners set mEdited. The back key saves: a new memo (nId -1) is added, and an existing one is
 * modified only when mEdited is set. Either save returns RESULT_OK so the list reloads. The delete
 * button removes the memo after a confirmation dialog, and the share button sends the subject and
 * body as plain text.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Locale;

public class MemoWriteActivity extends PRAdActivity {
    Locale lo = Locale.getDefault();
    String languages = lo.getLanguage();
    String KOREAN = "ko";

    public void onDestroy() {
        super.onDestroy();
    }

    public void AddAdam() {
        RelativeLayout adp = (RelativeLayout) findViewById(R.id.ad);
    }

    private int mId = 0;
    private MemoData mData = null;
    /**
     * Stays 0 until a field gains or loses focus, is tapped, or receives Done. An existing memo is
     * only saved when this is nonzero.
     */
    private int mEdited = 0;

    BabyMCDataMgr dataMgr = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);

        setContentView(R.layout.memo_write);
        PR.setNavigationBarColor(this);
        AddAdam();

        // Defaults to -1 when the extra is absent.
        mId = getIntent().getIntExtra("ID", -1);
        if (mId == -1) {
            finish();
            return;
        }

        dataMgr = PR.getDataMgr(this);
        if (mId == 0)
            mData = new MemoData();
        else {
            mData = dataMgr.getMemo(mId);
            EditText e1 = (EditText) findViewById(R.id.editText1);
            int lengh = mData.sSubject.length();
            // setFilters replaces the field's filters with a limit equal to the stored length, so
            // the whole text fits. For example, a 55-character subject gets a limit of 55.
            if(lengh > 40) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(lengh);
                e1.setFilters(FilterArray);
            }
            e1.setText(mData.sSubject);
            EditText e2 = (EditText) findViewById(R.id.editText2);
            lengh = mData.sBody.length();
            // Same widening for bodies longer than 1500 characters.
            if(lengh > 1500) {
                InputFilter[] FilterArray = new InputFilter[1];
                FilterArray[0] = new InputFilter.LengthFilter(lengh);
                e2.setFilters(FilterArray);
            }
            e2.setText(mData.sBody);
        }

        final EditText subjectField = (EditText) findViewById(R.id.editText1);
        subjectField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Set both when focus is gained and when it is lost.
                mEdited = 1;
                if (hasFocus) {
                    subjectField.setCursorVisible(true);
                } else {
                    subjectField.setCursorVisible(false);
                }
            }
        });

        subjectField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdited = 1;
                subjectField.setCursorVisible(true);
            }
        });

        subjectField.setOnEditorActionListener(new TextView.OnEditorActionListener(){
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (EditorInfo.IME_ACTION_DONE == actionId) {
                    mEdited = 1;
                    subjectField.setCursorVisible(false);
                }
                // Returning false lets the framework run its default Done handling as well.
                return handled;
            }
        });

        final EditText bodyField = (EditText) findViewById(R.id.editText2);
        bodyField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mEdited = 1;
                if (hasFocus) {
                    bodyField.setCursorVisible(true);
                } else {
                    bodyField.setCursorVisible(false);
                }
            }
        });

        bodyField.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEdited = 1;
                bodyField.setCursorVisible(true);
            }
        });

        ImageView delBtn = (ImageView) findViewById(R.id.ImageView01);
        delBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AlertDialog.Builder alert = new AlertDialog.Builder(MemoWriteActivity.this);
                alert.setTitle(getString(R.string.memo));
                alert.setMessage(getString(R.string.do_you_want_delete));

                alert.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // A memo that was never stored (nId -1) just closes. No result is set, so
                        // the list refreshes through its onResume reload.
                        if (mData.nId != -1) {
                            dataMgr.deleteMemo(mData.nId);
                        }
                        finish();
                        overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                    }
                });
                alert.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                });
                alert.show();
            }
        });

        ImageView shareBtn = (ImageView) findViewById(R.id.button2);
        shareBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                EditText e1 = (EditText) findViewById(R.id.editText1);
                EditText e2 = (EditText) findViewById(R.id.editText2);
                String s1 = e1.getText().toString();
                String s2 = e2.getText().toString();

                // Sharing needs at least one nonempty field; otherwise a toast is shown and
                // nothing is sent.
                if ((s1 == null || s1.length() <= 0) && (s2 == null || s2.length() <= 0)) {
                    Toast.makeText(MemoWriteActivity.this, getString(R.string.input_memo), Toast.LENGTH_SHORT).show();
                    return;
                }

                // The text is copied into mData without being stored; it is only persisted later
                // by the back key.
                if (s1 == null || s1.length() <= 0)
                    mData.sSubject = "";
                else mData.sSubject = s1;
                if (s2 == null || s2.length() <= 0)
                    mData.sBody = "";
                else mData.sBody = s2;

                Intent share = new Intent(Intent.ACTION_SEND);
                share.addCategory(Intent.CATEGORY_DEFAULT);
                share.setType("text/plain");
                // The shared text is the subject, a blank line, then the body.
                String msg = mData.sSubject + "\n\n" + mData.sBody;
                share.putExtra(Intent.EXTRA_TEXT, msg);
                startActivityLogged(MemoWriteActivity.this, Intent.createChooser(share, getString(R.string.share)));
            }
        });

        TextView tv = (TextView) findViewById(R.id.textView1);
        tv.setFocusable(true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EditText e1 = (EditText) findViewById(R.id.editText1);
            EditText e2 = (EditText) findViewById(R.id.editText2);
            String s1 = e1.getText().toString();
            String s2 = e2.getText().toString();

            // If both fields are empty, the screen closes without saving, even for an existing
            // memo, which is left unchanged.
            if ((s1 != null && s1.length() > 0) || (s2 != null && s2.length() > 0)) {
                if (s1 == null || s1.length() <= 0)
                    mData.sSubject = "";
                else mData.sSubject = s1;
                if (s2 == null || s2.length() <= 0)
                    mData.sBody = "";
                else mData.sBody = s2;
                // Every save replaces the memo's timestamp with the current time.
                mData.cDate = Calendar.getInstance();
                // Stored as year, one-based month and day, unpadded and separated by ". ".
                mData.sDate = mData.cDate.get(Calendar.YEAR) + ". " + (mData.cDate.get(Calendar.MONTH) + 1) + ". " +
                        mData.cDate.get(Calendar.DAY_OF_MONTH);
                // Minutes are zero-padded, so 9:05 is stored as "9:05".
                int minute = mData.cDate.get(Calendar.MINUTE);
                mData.sTime = mData.cDate.get(Calendar.HOUR_OF_DAY) + ":" + (minute < 10 ? "0" : "") + minute;

                // An existing memo with mEdited still 0 matches neither branch. The key then
                // reaches super.onKeyDown, whose default back handling closes the screen without a
                // result.
                if (mData.nId == -1) {
                    dataMgr.addMemo(mData);
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                } else if (mEdited != 0) {
                    dataMgr.modifyMemo(mData);
                    setResult(RESULT_OK);
                    finish();
                    overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
                }

            } else {
                finish();
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Logs the call, does nothing for a null intent, and otherwise starts the activity.
     */
    static void startActivityLogged(MemoWriteActivity memoWriteActivity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/MemoWriteActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        memoWriteActivity.startActivity(intent);
    }
}
