/*
 * Exercises body notes and the growth chart in the Korean UI, for a boy or girl born some years
 * and ten days before the run date. Entries are added through the add dialog, with a date picked
 * relative to birth or left at today. They are checked in the stored BodyData and in rows built
 * straight from the list adapter. The chart test reads, by reflection, the entries the app handed
 * each chart, and the reference-table test pages the table month by month.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.Locale;

/**
 * J16 body notes (entries with reference averages, percentiles, change and BMI) and J17 growth
 * chart and reference table, in the Korean UI (the bottom bar opens body notes in ko, ja, zh).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class BodyNoteTest {
    /**
     * Moved once by startWithBaby; add and the edit check compute dates from it.
     */
    private final Calendar birth = Calendar.getInstance();
    private MainActivity main;
    private Activity body;

    /** The main screen with a baby (sex 0 boy, 1 girl) born some years and ten days ago. */
    private void startWithBaby(int years, int sex) {
        birth.add(Calendar.DATE, -10);
        birth.add(Calendar.YEAR, -years);
        main = AppDriver.startMainWithBaby("Minu", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH),
                birth.get(Calendar.DATE), sex).get();
    }

    /** The growth chart, opened from the body notes. */
    private Activity openChart() {
        body.findViewById(R.id.imageView26).performClick();
        return AppDriver.follow(shadowOf(main).getNextStartedActivity()).get();
    }

    /** The points of the data sets the app handed a chart, "x,y" each, one set a line. */
    private static String points(LineChart chart) {
        StringBuilder b = new StringBuilder();
        // The chart's data is read through its mData field. Each data set becomes one line of
        // "x,y" pairs.
        for (ILineDataSet set : ReflectionHelpers.<LineData>getField(chart, "mData").getDataSets()) {
            for (int i = 0; i < set.getEntryCount(); i++) {
                b.append(set.getEntryForIndex(i).getX()).append(',').append(set.getEntryForIndex(i).getY()).append(' ');
            }
            b.append('\n');
        }
        return b.toString();
    }

    /** His body notes, opened from the bottom bar. */
    private void openBodyNotes() {
        main.findViewById(R.id.bottomBtn2).performClick();
        body = AppDriver.follow(shadowOf(main).getNextStartedActivity()).get();
    }

    /** Fills the add dialog, its date through the picker (years after birth; null: today), and saves. */
    private Dialog add(Integer years, String tall, String weight) {
        body.findViewById(R.id.action_button).performClick();
        Dialog d = AppDriver.dialog();
        // With null, the picker is skipped and the dialog keeps its own default date.
        if (years != null) {
            d.findViewById(R.id.EditText01).performClick();
            AppDriver.pickDate(birth.get(Calendar.YEAR) + years, birth.get(Calendar.MONTH), birth.get(Calendar.DATE));
        }
        ((EditText) d.findViewById(R.id.childEditText1)).setText(tall);
        ((EditText) d.findViewById(R.id.childEditText2)).setText(weight);
        d.findViewById(R.id.childAddBtn).performClick();
        // Idling the main looper runs posted work, so the list and the store are updated before
        // any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return d;
    }

    private String row(int pos, int id) {
        ListView lv = body.findViewById(R.id.ListView01);
        // Builds the row view from the adapter with no recycled view, so any position can be read
        // whether or not it is laid out.
        return ((TextView) lv.getAdapter().getView(pos, null, lv).findViewById(id)).getText().toString();
    }

    @Test
    public void entryAddedShowsPercentileAndBmi() {
        startWithBaby(3, 0);
        openBodyNotes();
        add(null, "96.1", "14.3");    // today, 36 months: the boys' median height and weight

        // Index 0 is the newest entry, both in the store and in the list.
        BodyData saved = PR.dataMgr.getBodyData(PR.mCurBaby.nChildId).get(0);
        assertEquals("50%", saved.sTallPer);
        assertEquals("96.1㎝", row(0, R.id.textView6));
        assertEquals("96.1㎝", row(0, R.id.TextView02));
        assertEquals("50%", row(0, R.id.TextView04));
        assertEquals("50%", row(0, R.id.TextView03));
        assertEquals("3세, 36개월 ", row(0, R.id.textView8));
        // BMI = 14.3 / 0.961² = 14.3 / 0.9235 = 15.48.
        assertEquals("15.48  정상", row(0, R.id.textView66));
        assertEquals("14.15 ~ 18.40", row(0, R.id.TextView022));
        assertEquals("47%", row(0, R.id.TextView044));
        // The review was asked for once; without the Play Store its request fails quietly.
        assertEquals(1, body.getSharedPreferences(PR.SHARED_NAME, Context.MODE_PRIVATE).getInt(PR.SHARED_REVIEW_CNT, 0));
    }

    @Test
    public void changeOnFirstRowOnlyUntilToggledOn_editAndDelete() {
        startWithBaby(3, 0);
        openBodyNotes();
        add(1, "75.0", "9.5");
        add(2, "87.0", "14.8");
        add(null, "96.1", "14.3");
        // Row 0 shows its change from the previous entry: 96.1 - 87.0 = +9.1 cm and 14.3 - 14.8 =
        // -0.5 kg.
        assertEquals("(+9.1㎝)", row(0, R.id.textView81));
        assertEquals("(-0.5㎏)", row(0, R.id.textView80));
        assertEquals("", row(1, R.id.textView81));
        assertEquals("45%", row(2, R.id.TextView04));    // 12 months: between the 25th and 50th
        assertEquals("97%", row(1, R.id.TextView03));
        assertEquals("BMI", row(1, R.id.textView44));    // BMI from two years on
        assertEquals("", row(2, R.id.textView44));
        // The toggle shows the change on every row; the 24-month row then shows 87.0 - 75.0 =
        // +12.0, and the oldest row has nothing to compare with.
        body.findViewById(R.id.imageView41).performClick();
        assertEquals("ON", ((TextView) body.findViewById(R.id.imageView411)).getText().toString());
        assertEquals("(+12.0㎝)", row(1, R.id.textView81));
        assertEquals("", row(2, R.id.textView81));

        ListView lv = body.findViewById(R.id.ListView01);
        lv.performItemClick(null, 1, 1);    // modify the 24-month entry
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 0, 0);
        // Item 0 of the choice dialog opens the edit dialog, filled with the entry's date as
        // year/month/day with a 1-based month.
        Dialog edit = AppDriver.dialog();
        EditText date = edit.findViewById(R.id.EditText01);
        assertEquals((birth.get(Calendar.YEAR) + 2) + "/" + (birth.get(Calendar.MONTH) + 1) + "/" + birth.get(Calendar.DATE),
                date.getText().toString());
        ((EditText) edit.findViewById(R.id.childEditText1)).setText("88.0");
        edit.findViewById(R.id.childAddBtn).performClick();
        // Saving recomputes the stored percentile, 55% for 88.0 cm, and today's change becomes
        // 96.1 - 88.0 = +8.1.
        BodyData edited = PR.dataMgr.getBodyData(PR.mCurBaby.nChildId).get(1);
        assertEquals("88.0", edited.sTall);
        assertEquals("55%", edited.sTallPer);
        assertEquals("(+8.1㎝)", row(0, R.id.textView81));

        lv.performItemClick(null, 0, 0);    // delete today's entry
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 1, 1);
        // Item 1 deletes; two entries remain, and the 24-month entry, now 88.0, becomes row 0.
        assertEquals(2, PR.dataMgr.getBodyData(PR.mCurBaby.nChildId).size());
        assertEquals("88.0㎝", row(0, R.id.textView6));
    }

    @Test
    public void dateBeforeBirthAndFullListAreRefused() {
        startWithBaby(3, 0);
        // The store is filled straight through the data manager to one below BODY_MAX, so exactly
        // one more add fits.
        for (int i = 1; i < PR.BODY_MAX; i++) {
            BodyData b = new BodyData();
            b.nChildId = PR.mCurBaby.nChildId;
            b.sDate = "2024.1.1";
            b.sTall = b.sWeight = "1";
            PR.dataMgr.addBodyData(b);
        }
        openBodyNotes();
        // A date one year before birth is refused: the dialog stays open, a toast is shown and
        // nothing is stored.
        Dialog d = add(-1, "50.0", "3.0");
        assertTrue(d.isShowing());
        assertEquals("생일보다 작을수 없습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(PR.BODY_MAX - 1, PR.dataMgr.getBodyData(PR.mCurBaby.nChildId).size());
        d.findViewById(R.id.childAddCancelBtn).performClick();

        // This add reaches BODY_MAX, so the next tap on add shows an AlertDialog instead of the
        // add dialog.
        add(null, "96.1", "14.3");
        body.findViewById(R.id.action_button).performClick();
        assertTrue(AppDriver.dialog() instanceof AlertDialog);    // the limit message, not the add dialog
        assertEquals(PR.BODY_MAX, PR.dataMgr.getBodyData(PR.mCurBaby.nChildId).size());
    }

    @Test
    public void bmiRoundsUnderCommaDecimalLocale() {
        Locale was = Locale.getDefault();
        // The German locale writes decimals with a comma; the BMI text must still read 15.48 with
        // a point, and the percentile must still be 47.
        Locale.setDefault(Locale.GERMANY);
        try {
            PRBMI bmi = new PRBMI(96.1f, 14.3f, 3, 0);
            assertEquals("15.48", bmi.getBMIString());
            assertEquals(47, bmi.getPercent());
        } finally {
            // Restores the default locale even if an assertion fails, so later tests run under
            // their own locale.
            Locale.setDefault(was);
        }
    }

    @Test
    public void chartGetsTheBabysPointsAgainstTheAverage() {
        startWithBaby(3, 0);
        openBodyNotes();
        add(null, "96.1", "14.3");
        add(1, "75.0", "9.5");
        BodyData other = new BodyData();    // another baby's entry stays off the chart
        // Its child id is one above the current baby's, so neither chart may use it.
        other.nChildId = PR.mCurBaby.nChildId + 1;
        other.sDate = "2024.1.1";
        other.sTall = other.sWeight = other.sAverTall = other.sAverWeight = "5.0x";
        PR.dataMgr.addBodyData(other);

        Activity chart = openChart();
        // Each chart gets two sets, the baby's points and then the reference averages, with x as
        // the entry's index from oldest to newest: 75.0 against 75.7 at 12 months, and 96.1
        // against 96.1 at 36 months.
        assertEquals("0.0,75.0 1.0,96.1 \n0.0,75.7 1.0,96.1 \n", points(chart.findViewById(R.id.chart1)));
        assertEquals("0.0,9.5 1.0,14.3 \n0.0,9.6 1.0,14.3 \n", points(chart.findViewById(R.id.chart2)));
    }

    @Test
    public void referenceTablePagesByMonthForTheBabysSex() {
        // A girl ten days old, so the table opens at month 0.
        startWithBaby(0, 1);
        openBodyNotes();
        openChart().findViewById(R.id.textView62).performClick();
        Dialog table = AppDriver.dialog();
        TextView title = table.findViewById(R.id.textView45);
        ListView list = table.findViewById(R.id.listView);
        assertEquals("여아 0개월", title.getText().toString());
        assertEquals("50% 49.10cm 3.25kg", median(list));
        assertEquals("55% 49.36cm 3.31kg", row(list, 11));   // a fifth of the way to 75% (50.4, 3.55)
        table.findViewById(R.id.imageView27).performClick();    // no month before 0
        assertEquals("여아 0개월", title.getText().toString());
        // The next-month button moves the title to month 1 and the median row to 53.70 cm and 4.20
        // kg.
        table.findViewById(R.id.imageView28).performClick();
        assertEquals("여아 1개월", title.getText().toString());
        assertEquals("50% 53.70cm 4.20kg", median(list));
    }

    /** Row 10 of the reference table: percentile, height, weight. */
    private static String median(ListView list) {
        // Row 10 holds the 50th percentile.
        return row(list, 10);
    }

    private static String row(ListView list, int n) {
        View row = list.getAdapter().getView(n, null, list);
        return ((TextView) row.findViewById(R.id.textView19)).getText() + " "
                + ((TextView) row.findViewById(R.id.textView34)).getText() + " "
                + ((TextView) row.findViewById(R.id.textView35)).getText();
    }
}
