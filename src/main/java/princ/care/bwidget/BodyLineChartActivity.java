/*
 * Shows two line charts, one for height and one for weight, for the currently selected baby.
 * onCreate loads that baby's body records through the shared data manager and parses each record
 * into four parallel float lists. It then sets up both charts only when at least one record
 * exists. Each init method styles its chart and then calls its set-data method, which builds the
 * baby series and the average series from those lists. A text view opens a graph popup and is
 * collapsed for every language except Korean.
 */
package princ.care.bwidget;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.ArrayList;
import java.util.Locale;

public class BodyLineChartActivity extends PRAdActivity {

    private LineChart chart;
    private LineChart chart2;
    /**
     * The four lists are parallel: index i of each comes from record i of mDataList, and that same
     * index becomes the x value of the chart entry.
     */
    private ArrayList<Float> averTall = new ArrayList<Float>();
    private ArrayList<Float> babyTall = new ArrayList<Float>();
    private ArrayList<Float> averWeight = new ArrayList<Float>();
    private ArrayList<Float> babyWeight = new ArrayList<Float>();
    ArrayList<BodyData> mDataList = null;

    /**
     * The language is read once, when the activity object is created; it is compared with KOREAN
     * to choose the average-series labels and to decide whether the text view stays visible.
     */
    Locale lo = Locale.getDefault();
    String languages = lo.getLanguage();
    String KOREAN = "ko";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);
        setContentView(R.layout.activity_linechart);
        PR.setNavigationBarColor(this);

        // The manager is kept in the static PR holder, so it is built only when no earlier screen
        // has created it.
        if (PR.dataMgr == null) {
            PR.dataMgr = new BabyMCDataMgr(this);
        }
        // Without a selected baby there is no child id to query. The return is needed because
        // finish() does not stop the rest of onCreate from running.
        if (PR.mCurBaby == null) {
            finish();
            return;
        }
        mDataList = PR.dataMgr.getBodyDataUseGraph(PR.mCurBaby.nChildId);

        // Float.parseFloat throws NumberFormatException on a non-numeric height or weight, which
        // would abort onCreate.
        for (int i = 0; i < mDataList.size(); i++) {
            BodyData data = mDataList.get(i);
            babyTall.add(Float.parseFloat(data.sTall));
            averTall.add(getAverFloat(data.sAverTall));
            babyWeight.add(Float.parseFloat(data.sWeight));
            averWeight.add(getAverFloat(data.sAverWeight));
        }
        AddBannerAd();

        // With no records both charts are left without data. The set-data methods do not depend on
        // this guard, because they always add two data sets.
        if (mDataList.size() > 0) {
            initTallChart();
            initWeightChart();
        }
        TextView tv = (TextView) findViewById(R.id.textView62);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new BodyGraphPopup(BodyLineChartActivity.this);
            }
        });

        // A height of 0 hides the text view but keeps it in the layout and keeps its click
        // listener.
        if(!languages.equals(KOREAN)){
            ViewGroup.LayoutParams params = tv.getLayoutParams();
            params.height = 0;
            tv.setLayoutParams(params);
        }
    }

    /**
     * Copies the characters and parses all but the last one. For example, "52.3x" (length 5)
     * becomes "52.3" and returns 52.3. An empty string gives a count of -1, which makes
     * String.valueOf throw.
     */
    public Float getAverFloat(String b) {
        char[] initDay = new char[b.length()];
        for (int i = 0; i < b.length(); i++) {
            initDay[i] = b.charAt(i);
        }
        Float aver = Float.parseFloat(String.valueOf(initDay, 0, b.length() - 1));
        return aver;
    }

    public void AddBannerAd() {
        RelativeLayout layoutMain;
        layoutMain = (RelativeLayout) findViewById(R.id.ad);
    }

    /**
     * Must run after setContentView so that findViewById can locate chart2; it finishes by filling
     * the chart through setWeightData.
     */
    public void initWeightChart() {
        chart2 = (LineChart) findViewById(R.id.chart2);

        chart2.setDrawGridBackground(false);
        chart2.getDescription().setEnabled(false);
        chart2.setDrawBorders(false);
        chart2.getAxisLeft().setEnabled(true);
        // Starting the y axis at zero keeps small differences between the two lines from being
        // magnified.
        chart2.getAxisLeft().setAxisMinimum(0f);
        chart2.getAxisRight().setDrawAxisLine(false);
        chart2.getAxisRight().setDrawGridLines(false);
        chart2.getXAxis().setDrawAxisLine(false);
        chart2.getXAxis().setDrawGridLines(false);

        chart2.getAxisRight().setEnabled(false);
        XAxis xAxis = chart2.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // The x values are only record indices, so the x axis is hidden.
        xAxis.setEnabled(false);

        chart2.setDragEnabled(true);
        chart2.setScaleEnabled(true);
        chart2.setPinchZoom(true);

        Legend l = chart2.getLegend();
        l.setFormSize(13f); // set the size of the legend forms/shapes
        l.setDrawInside(false);
        l.setTextSize(14f);
        l.setFormToTextSpace(6f);
        l.setXEntrySpace(20f); // set the space between the legend entries on
        // the x-axis

        setWeightData();
    }

    /**
     * Pass i = 0 builds the baby series, labelled with the baby's name and drawn in purple. Pass i
     * = 1 builds the average series in light grey. The loop bound uses averWeight, which matches
     * babyWeight in length because onCreate fills both lists in the same loop.
     */
    public void setWeightData() {

        ArrayList<ILineDataSet> listDataSets = new ArrayList<ILineDataSet>();

        for (int i = 0; i < 2; i++) {

            ArrayList<Entry> values = new ArrayList<Entry>();

            for (int j = 0; j < averWeight.size(); j++) {
                if (i == 1) {
                    values.add(new Entry(j, averWeight.get(j)));
                } else if (i == 0) {
                    values.add(new Entry(j, babyWeight.get(j)));
                }
            }

            LineDataSet d;
            if (i == 0) {
                d = new LineDataSet(values, PR.mCurBaby.sName);
            } else {

                if(languages.equals(KOREAN)) {
                    d = new LineDataSet(values, "평균 체중");
                } else{
                    d = new LineDataSet(values, getString(R.string.aver));
                }

            }


            d.setLineWidth(2.5f);
            d.setCircleRadius(3f);
            int color = Color.parseColor("#a4489a");
            if (i == 1) {
                color = Color.parseColor("#dddddd");
            }

            d.setColor(color);
            d.setCircleColor(color);
            // Adding the sets in loop order puts the average series at index 1, and the
            // dashed-line call after the loop relies on that position.
            listDataSets.add(d);

        }
        ((LineDataSet) listDataSets.get(1)).enableDashedLine(10f, 10f, 0f);

        LineData data = new LineData(listDataSets);

        chart2.setData(data);
        // The y-animation lasts 2000 ms, and invalidate() triggers a redraw with the new data.
        chart2.animateY(2000);
        chart2.invalidate();
    }

    /**
     * Mirrors initWeightChart for chart1 and adds a value-selection listener before styling the
     * chart.
     */
    public void initTallChart() {
        chart = (LineChart) findViewById(R.id.chart1);
        // Both callbacks are empty, so selecting a point or clearing the selection runs no app
        // code.
        chart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {

            @Override
            public void onValueSelected(Entry e, Highlight h) {
            }

            @Override
            public void onNothingSelected() {
            }
        });

        chart.setDrawGridBackground(false);
        chart.getDescription().setEnabled(false);
        chart.setDrawBorders(false);
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisLeft().setAxisMinimum(0f);
        chart.getAxisRight().setDrawAxisLine(false);
        chart.getAxisRight().setDrawGridLines(false);
        chart.getXAxis().setDrawAxisLine(false);
        chart.getXAxis().setDrawGridLines(false);

        chart.getAxisRight().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setEnabled(false);

        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        chart.setPinchZoom(true);

        Legend l = chart.getLegend();
        l.setFormSize(13f); // set the size of the legend forms/shapes
        l.setDrawInside(false);
        l.setTextSize(14f);
        l.setFormToTextSpace(6f);
        l.setXEntrySpace(20f); // set the space between the legend entries on
        // the x-axis

        setTallData();
    }

    /**
     * Same two-pass build as setWeightData, but it uses the height lists, a Korean height label,
     * and chart instead of chart2.
     */
    public void setTallData() {
        ArrayList<ILineDataSet> listDataSets = new ArrayList<ILineDataSet>();

        for (int i = 0; i < 2; i++) {

            ArrayList<Entry> values = new ArrayList<Entry>();

            for (int j = 0; j < averTall.size(); j++) {
                if (i == 1) {
                    values.add(new Entry(j, averTall.get(j)));
                } else if (i == 0) {
                    values.add(new Entry(j, babyTall.get(j)));
                }
            }

            LineDataSet d;
            if (i == 0) {
                d = new LineDataSet(values, PR.mCurBaby.sName);
            } else {

                if(languages.equals(KOREAN)) {
                    d = new LineDataSet(values, "평균 키");
                } else{
                    d = new LineDataSet(values, getString(R.string.aver));
                }
            }
            d.setLineWidth(2.5f);
            d.setCircleRadius(3f);
            int color = Color.parseColor("#a4489a");
            if (i == 1) {
                color = Color.parseColor("#dddddd");
            }

            d.setColor(color);
            d.setCircleColor(color);
            listDataSets.add(d);

        }
        ((LineDataSet) listDataSets.get(1)).enableDashedLine(10f, 10f, 0f);

        LineData data = new LineData(listDataSets);

        chart.setData(data);
        chart.animateY(2000);
        chart.invalidate();
    }
}
