/*
 * Lists every celebration card the current baby has reached so far, newest first, and opens the
 * tapped one in CardActivity. getCardCnt turns the pregnancy or age state into a count of cards on
 * one numbered scale: 40 pregnancy weeks, then the birth, then 23 months, then yearly ages from 2.
 * The adapter titles each row from its 0-based slot with getCelName. A tap builds the matching
 * CelebrationData from the 1-based number with getCelData, stores it in PR.mCelebrationData and
 * starts the card screen.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;

public class CardListActivity extends Activity {

    MyListAdapter m_adapter = null;
    BabyMCDataMgr dataMgr = null;

    ListView listView = null;
    ArrayList<Integer> posList = new ArrayList<Integer>();
    int cardCnt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_list);

        PR.setNavigationBarColor(this);

        // Every card needs the current baby's name and birth date, so the screen closes when none
        // is selected.
        if( PR.mCurBaby == null )
        {
            finish();
            return;
        }

        dataMgr = new BabyMCDataMgr(this);
        cardCnt = getCardCnt();

        // Slots 0 to cardCnt-1 are listed in reverse, so row 0 shows the latest card reached.
        for( int i=0; i < cardCnt; i++ )
            posList.add(i);
        Collections.reverse(posList);


        listView = (ListView) findViewById(R.id.ListView02);
        listView.setCacheColorHint(Color.parseColor("#00000000"));

        m_adapter = new MyListAdapter(this);
        listView.setAdapter(m_adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // getCelData takes the 1-based card number, one more than the slot that getCelName
                // uses for the same row.
                CelebrationData data = getCelData(posList.get(position) + 1);

                if (data != null) {
                    PR.mCelebrationData = data;
                    Intent intent2 = new Intent(CardListActivity.this, CardActivity.class);
                    startActivity(intent2);
                    overridePendingTransition(android.R.anim.fade_in,android.R.anim.fade_out);
                }
            }
        });
    }

    /**
     * Titles from a 0-based slot, always in Korean. Slots 0 to 39 are weeks 1 to 40, slot 40 is
     * the birth, slots 41 to 63 are months 1 to 23, and slot 64 is age 2.
     */
    public  String getCelName(int nPregWeek)
    {
        if( nPregWeek <= 39 ) return "임신" + (nPregWeek+1) + "주 축하카드";
        else if( nPregWeek == 40 ) return "탄생 축하카드";
        else if( nPregWeek >= 41 && nPregWeek <= 63 ) return (nPregWeek-40) + "개월 축하카드";
        else return "만" + (nPregWeek-62) + "세 축하카드";
    }

    /**
     * Builds card data from a 1-based number. Numbers 1 to 40 are pregnancy weeks, 41 is the
     * birth, 42 to 64 are months 1 to 23, and 65 upward are ages from 2. For example, 66 gives
     * nAge 3 with nMonth -1.
     */
    public  CelebrationData getCelData(int nPregWeek)
    {
        if( nPregWeek <= 40 )
        {
            CelebrationData data = new CelebrationData();
            data.isImsin = true;
            data.nJu = nPregWeek;
            data.sName = PR.mCurBaby.sName;
            return data;
        }
        else if( nPregWeek == 41 )
        {
            CelebrationData data = new CelebrationData();
            data.nAge = -1;
            data.nMonth = 0;
            data.sName = PR.mCurBaby.sName;
            return data;
        }
        else if( nPregWeek >= 42 && nPregWeek <= 64 )
        {
            CelebrationData data = new CelebrationData();
            data.nAge = -1;
            data.nMonth = nPregWeek - 41;
            data.sName = PR.mCurBaby.sName;
            return data;
        }
        else
        {
            CelebrationData data = new CelebrationData();
            data.nAge = nPregWeek - 63;
            data.nMonth = -1;
            data.sName = PR.mCurBaby.sName;
            return data;
        }
    }

    /**
     * Counts the cards reached, which is also the highest card number. Before birth it is the week
     * from PRPregnancyData, or 0 while nPregDay is 6 or less. After birth it is 41 in the first
     * month, then months plus 41 up to month 23 (5 months gives 46, last row month 5), then date2
     * of the passed-year value plus 63 (2 gives 65, last row age 2).
     */
    public int getCardCnt() {

        if( PR.isFuture(PR.mCurBaby.dBirthDate) )
        {
            PRPregnancyData data = new PRPregnancyData(this, PR.mCurBaby.dBirthDate);
            int pregDay = data.nPregDay;
            int week = data.pPregWeek.date1;

            if( pregDay > 6 ) return week;
            return 0;
        }
        else
        {
            PRDate pMonth = PRDay.passedMonth(this, PR.mCurBaby.dBirthDate, 0);
            PRDate pYear = PRDay.passedYear(this, PR.mCurBaby.dBirthDate);

            if( pMonth.date1 == 0 ) return 41;

            if( pMonth.date1 < 24 ) return pMonth.date1 + 41;

            return pYear.date2 + 63;
        }
    }

    public class MyListAdapter extends BaseAdapter {

        LayoutInflater Inflater;
        Context maincon;

        String m_sTitle;
        String m_sMiniTitle;
        String m_sDescription;
        int m_nImgRes;

        public MyListAdapter(Context c) {
            maincon = c;
            Inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return cardCnt;
        }

        @Override
        public Object getItem(int i) {
            // No item objects are exposed; each row is resolved through posList instead.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            // Reuses the row view the list passes back and inflates setting_item only for new
            // rows.
            if (view == null)
                view = Inflater.inflate(R.layout.setting_item, viewGroup, false);

            TextView ctv1 = (TextView) view.findViewById(R.id.textView1);

            ctv1.setText(getCelName(posList.get(i)));

            return view;
        }
    }
}
