/*
 * Shows the saved memos from the shared data manager and opens MemoWriteActivity to add or edit
 * one. onCreate loads dataList from PR.dataMgr, creating the manager if it is null, and wires the
 * floating add button, the list adapter and the item click listener. The adapter reads dataList
 * directly. onResume and a RESULT_OK from the editor both replace dataList and call
 * notifyDataSetChanged so the rows match it. When the list is not empty, the adapter adds one
 * spacer row after the last memo. The editor is started with request code 10, and an "ID" extra of
 * 0 means a new memo.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.safedk.android.utils.Logger;
import com.scalified.fab.ActionButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class MemoActivity extends PRAdActivity {
    /**
     * These fields hide the same-named ones in PRAdActivity; the locale language is read once, at
     * construction, and a "ko" value selects the hard-coded Korean texts below.
     */
    Locale lo = Locale.getDefault();
    String languages = lo.getLanguage();
    String KOREAN = "ko";

    public void onDestroy() {
        super.onDestroy();
    }
    public void onBackPressed() {
        finish();
        overridePendingTransition(0, 0);
    }

    public void AddAdam() {
        RelativeLayout adp = (RelativeLayout) findViewById(R.id.ad);
        ShowMeTheBonus(adp);
    }

    /**
     * Reloads replace this list instead of changing it in place, so every reload must be followed
     * by notifyDataSetChanged on m_adapter.
     */
    ArrayList<MemoData> dataList = null;

    MyButtonListAdapter m_adapter = null;

    /**
     * Captured once when the activity is built, so the relative ages in getView are measured from
     * that moment, not from when a row is drawn.
     */
    Calendar mCurCal = Calendar.getInstance();

    public void onResume() {
        super.onResume();
        dataList = PR.dataMgr.getMemo();
        // m_adapter is created in onCreate, which always runs before onResume, so it is not null
        // here.
        m_adapter.notifyDataSetChanged();
    }

    ActionButton actionButton;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PR.setStatusBarColor(this);
        setContentView(R.layout.memo_main);
        PR.setNavigationBarColor(this);

        if (PR.dataMgr == null)
            PR.dataMgr = new BabyMCDataMgr(this);

        dataList = PR.dataMgr.getMemo();

        actionButton = (ActionButton) findViewById(R.id.action_button);
        actionButton.setButtonColor(Color.parseColor("#666666"));
        actionButton.setButtonColorPressed(Color.parseColor("#333333"));
        actionButton.setButtonColorRipple(Color.parseColor("#333333"));
        actionButton.setImageResource(R.drawable.add_btn3);
        actionButton.setRippleEffectEnabled(true);
        actionButton.setType(ActionButton.Type.BIG);
        actionButton.setShadowRadius(5f);
        actionButton.setShadowXOffset(2.5f);
        actionButton.setShadowYOffset(3.5f);
        actionButton.setImageSize(40);

        actionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Once the list holds PR.MEMO_MAX or more memos, only a dialog is shown and the
                // editor is not opened.
                if(dataList.size()>=PR.MEMO_MAX) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(MemoActivity.this);
                    alert.setTitle(getString(R.string.alert));
                    if (languages.equals(KOREAN)) alert.setMessage("메모는 최대"+PR.MEMO_MAX+"개 까지 추가하실수 있어요!");
                    else alert.setMessage(getString(R.string.full_max));
                    alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    });
                    alert.show();

                    return;
                }

                Intent intent = new Intent(MemoActivity.this, MemoWriteActivity.class);
                intent.putExtra("TYPE", 0);  //추가
                // MemoWriteActivity reads "ID": 0 starts a blank memo, while a missing ID (-1)
                // makes it close at once.
                intent.putExtra("ID", 0);  //추가
                // onActivityResult ignores the request code and reloads on any RESULT_OK.
                startActivityForResultLogged(MemoActivity.this, intent, 10);
                overridePendingTransition(android.R.anim.fade_in, R.anim.hold);

            }
        });

        ListView listView = (ListView) findViewById(R.id.ListView01);
        listView.setCacheColorHint(Color.parseColor("#00000000"));
        // ListView shows this view whenever getCount returns 0.
        listView.setEmptyView((TextView) findViewById(R.id.list_empty));

        m_adapter = new MyButtonListAdapter(this, 0);
        listView.setAdapter(m_adapter);

        TextView tv = (TextView) findViewById( R.id.list_empty );
        if (languages.equals(KOREAN)) {
            tv.setText("메모를 작성해주세요.");

        }else {
            tv.setText("Empty");
        }

        listView.setOnItemClickListener(mListListener);
    }

    public class MyButtonListAdapter extends BaseAdapter {
        LayoutInflater Inflater;
        Context maincon;
        int memoMode = 0;

        public MyButtonListAdapter(Context c, int mode) {
            maincon = c;
            Inflater = (LayoutInflater) c
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            memoMode = mode;
        }

        /**
         * Positions 0 to size-1 are memo rows (type 0), and position size is the trailing spacer
         * (type 1).
         */
        public int getItemViewType(int position) {

            if (position < dataList.size()) {
                return 0;
            } else return 1;
        }

        public int getViewTypeCount() {
            return 2;
        }

        /**
         * For example, 3 memos give 4 rows, the last being the spacer. An empty list gives 0, so
         * the empty view appears instead of a lone spacer.
         */
        public int getCount() {
            if (dataList == null || dataList.size() == 0) return 0;
            return (dataList.size()+1);
        }

        /**
         * Always returns null, so click handling reads dataList directly and does not use this
         * method.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // Because getViewTypeCount returns 2, ListView only recycles a convertView of the same
            // type, so an inflated layout never needs swapping.
            if (v == null) {
                if (getItemViewType(position) == 0) {
                    v = Inflater.inflate(R.layout.memo_list_item, parent, false);
                } else {
                    v = Inflater.inflate(R.layout.magin_90_item, parent, false);
                }
            }

            // The spacer row has nothing to bind.
            if (getItemViewType(position) == 1)
                return v;

            TextView t1 = (TextView) v.findViewById(R.id.textView3);
            TextView t2 = (TextView) v.findViewById(R.id.textView2);
            t2.setTextColor(PR.theme_color);

            TextView t1_date = (TextView) v.findViewById(R.id.textView1);

            MemoData data = dataList.get(position);
            t1.setText(data.sSubject);
            // For the same calendar day, the same hour shows minutes and a later hour shows hours,
            // clamped at 0. For example, with mCurCal at 14:05, a memo at 14:02 reads "3분전" and
            // one at 11:40 reads "3시간전".
            if (mCurCal.get(Calendar.YEAR) == data.cDate.get(Calendar.YEAR)
                    && mCurCal.get(Calendar.MONTH) == data.cDate.get(Calendar.MONTH)
                    && mCurCal.get(Calendar.DAY_OF_MONTH) == data.cDate.get(Calendar.DAY_OF_MONTH)) {
                if (mCurCal.get(Calendar.HOUR_OF_DAY) == data.cDate.get(Calendar.HOUR_OF_DAY)) {
                    int min = mCurCal.get(Calendar.MINUTE) - data.cDate.get(Calendar.MINUTE);

                    if (min <= 0)
                        min = 0;
                    t2.setText(min + "분전");
                } else {
                    int hour = mCurCal.get(Calendar.HOUR_OF_DAY) - data.cDate.get(Calendar.HOUR_OF_DAY);
                    if (hour <= 0)
                        hour = 0;
                    t2.setText(hour + "시간전");
                }
            } else {
                // Month gets +1 because Calendar months are zero-based, and getMemoPassDay
                // subtracts 1 again.
                int dday = getMemoPassDay(data.cDate.get(Calendar.YEAR), data.cDate.get(Calendar.MONTH)+1, data.cDate.get(Calendar.DAY_OF_MONTH));
                t2.setText(dday + "일전");
            }

            if(!languages.equals(KOREAN))  {
                // INVISIBLE keeps the label's space in the row, so the layout is the same in every
                // language.
                t2.setVisibility(View.INVISIBLE);
            }

            String sMemoText = PR.getDisplayYMDY(MemoActivity.this, data.cDate, false);
            t1_date.setText(sMemoText + "  " + data.sTime);




            return v;
        }

    }

    /**
     * Sets only year, month and day on a calendar for now, so the hour and minute stay the same
     * and the difference is whole days. Integer division truncates it. For example, a date two
     * days back gives 2, and a future date gives a negative number.
     */
    public int getMemoPassDay(int year, int month, int day){
        int rt=0;
        Calendar cToday= Calendar.getInstance();

        long start = cToday.getTimeInMillis();

        cToday.set(year, month-1, day);
        long end = cToday.getTimeInMillis();

        long diff = start - end;
        long diffDays = diff / (24 * 60 * 60 * 1000);
        rt = (int) diffDays;
        return rt;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed edits leave dataList as it is; onResume still reloads it.
        if (resultCode != RESULT_OK) {

        } else {
            dataList = PR.dataMgr.getMemo();
            m_adapter.notifyDataSetChanged();
        }
    }

    private AdapterView.OnItemClickListener mListListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> a, View v, int position,
                                long id) {
            // Taps on the trailing spacer row are ignored.
            if (position >= dataList.size()) return;

            MemoData data = dataList.get(position);

            Intent intent = new Intent(MemoActivity.this, MemoWriteActivity.class);
            intent.putExtra("ID", data.nId);
            startActivityForResultLogged(MemoActivity.this, intent, 10);
            overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
        }
    };

    /**
     * Logs the call, does nothing for a null intent, and otherwise starts the activity for a
     * result.
     */
    static void startActivityForResultLogged(MemoActivity memoActivity, Intent intent, int requestCode) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/MemoActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        memoActivity.startActivityForResult(intent, requestCode);
    }
}
