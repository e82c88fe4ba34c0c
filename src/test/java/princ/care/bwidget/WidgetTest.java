/*
 * Places each home-screen widget the way a host would. The provider's manifest metadata names its
 * initial layout and configure activity; the shadow widget manager creates the widget, and the
 * configure screen runs with the new widget id and has its first baby row tapped. The view
 * returned by the manager is then read for the texts the widget shows. Tests cover day counts
 * before and after day 0, the Korean age, the calendar widgets with today's diary, the due-date
 * countdown, and the configure screen's failure paths.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** The home-screen widgets placed by the host, configured through their screens (J22). */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Robolectric's shadow of the widget manager acts as the host: it creates widgets and hands
     * back their current views.
     */
    private final ShadowAppWidgetManager host = shadowOf(AppWidgetManager.getInstance(app));

    /** A baby whose 100th day is today. */
    private MyBabyData storeBaby100() {
        Calendar birth = Calendar.getInstance();
        // Going back 99 days makes today day 100, as the assertions show.
        birth.add(Calendar.DAY_OF_MONTH, -99);
        return AppDriver.storeBaby("Mina", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH),
                birth.get(Calendar.DAY_OF_MONTH), 0);
    }

    /**
     * The host places a widget as the provider's manifest entry declares it (initial layout,
     * configure screen) and opens the configure screen; the user picks the first baby.
     */
    private View place(Class<? extends AppWidgetProvider> provider) throws Exception {
        // GET_META_DATA is needed for metaData to hold the provider's XML resource id.
        ActivityInfo info = app.getPackageManager().getReceiverInfo(new ComponentName(app, provider), PackageManager.GET_META_DATA);
        XmlResourceParser xml = app.getResources().getXml(info.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
        // Skips to the first start tag, the root element whose attributes are read next.
        while (xml.next() != XmlResourceParser.START_TAG) { }
        String ns = "http://schemas.android.com/apk/res/android";
        // If initialLayout is missing, 0 is passed.
        int id = host.createWidget(provider, xml.getAttributeResourceValue(ns, "initialLayout", 0));
        // The configure attribute holds a fully qualified class name, which is loaded and checked
        // to be an Activity.
        Class<? extends Activity> configure = Class.forName(xml.getAttributeValue(ns, "configure")).asSubclass(Activity.class);
        // setup runs create through resume, so the baby list is filled before it is tapped.
        Activity act = Robolectric.buildActivity(configure, new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().get();
        ListView list = act.findViewById(R.id.listView1);
        assertTrue(shadowOf(list).performItemClick(0));
        // Picking a baby must finish the screen with RESULT_OK and the same widget id in the
        // result Intent.
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(act).getResultCode());
        assertEquals(id, shadowOf(act).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        // Fetched after the configure step, so it holds what that step drew.
        return host.getViewFor(id);
    }

    private static String text(View widget, int id) {
        return ((TextView) widget.findViewById(id)).getText().toString();
    }

    @Test
    public void eachWidgetConfiguredForABabyShowsItsDaysAndATapOpensTheApp() throws Exception {
        AppDriver.startMain();
        MyBabyData baby = storeBaby100();

        View w41 = place(BabyMCWidget.class);
        assertEquals("Mina", text(w41, R.id.textView3));
        assertEquals("100 days", text(w41, R.id.TextView04));
        View w11 = place(BabyMCWidget11.class);
        assertEquals("100 days", text(w11, R.id.textView1));
        View w21 = place(BabyMCWidget21.class);
        assertEquals("100 days", text(w21, R.id.TextView26));
        View w22 = place(BabyMCWidget22.class);
        assertEquals("100 days", text(w22, R.id.TextView26));
        View w52 = place(BabyMCWidget52.class);
        assertEquals("Mina", text(w52, R.id.textView3));

        // Day 0 on: PR.updateWidget redraws every widget, each by its own provider.
        PR.setZeroDay(PR.dataMgr, 1);
        // The views fetched earlier are checked again, each now one day lower: 99 instead of 100.
        PR.updateWidget(app);
        for (View w : new View[] {w41, w52})
            assertEquals("99 days", text(w, R.id.TextView04));
        assertEquals("99 days", text(w11, R.id.textView1));
        assertEquals("99 days", text(w21, R.id.TextView26));
        assertEquals("99 days", text(w22, R.id.TextView26));
        // The constellation text must match the string resource for the stored baby's
        // constellation.
        assertEquals(app.getString(BabyMCCalculator.getConstellationStringId(baby.nConstellation)),
                text(w52, R.id.TextView07));

        w52.findViewById(R.id.widget).performClick();
        // A tap on the widget's root starts LoadingActivity.
        Intent tap = shadowOf(app).getNextStartedActivity();
        assertEquals(LoadingActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanAgeShowsAsItsSettingsRowSays() throws Exception {
        AppDriver.startMain();
        Calendar birth = Calendar.getInstance();
        // Born three years ago today; the Korean age shown first is one more, 4, and the full age
        // 3 follows in brackets.
        birth.add(Calendar.YEAR, -3);
        AppDriver.storeBaby("Mina", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH), 0);
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 0);   // the 2x1 widget shows the age

        // A new install: the settings row "no Korean age" is unchecked, so the Korean age shows.
        View w21 = place(BabyMCWidget21.class);
        assertEquals("4" + app.getString(R.string.age) + "(만3세)", text(w21, R.id.TextView26));
        // Turning this setting on and redrawing leaves only the full age.
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 1);
        PR.updateWidget(app);
        assertEquals("3세", text(w21, R.id.TextView26));
    }

    @Test
    public void calendarWidgetsShowTheMonthWithTheDiaryEntryOfToday() throws Exception {
        AppDriver.startMain();
        MyBabyData baby = storeBaby100();
        Diary diary = new Diary();
        diary.nChildId = baby.nChildId;
        PR.dataMgr.addDiaryEmpty(diary);
        diary.sBody = "First smile";
        PR.dataMgr.modifyDiary(diary);
        Calendar now = Calendar.getInstance();

        View w44 = place(CalendarWidget.class);
        View w55 = place(CalendarWidget55.class);
        for (View w : new View[] {w44, w55}) {
            assertEquals("Mina", text(w, R.id.rightBtn));
            assertEquals("" + (now.get(Calendar.MONTH) + 1), text(w, R.id.textView13));
            assertEquals("" + now.get(Calendar.YEAR), text(w, R.id.TextView01));
            Calendar first = (Calendar) now.clone();
            first.set(Calendar.DAY_OF_MONTH, 1);
            // Cell index is the weekday of the 1st (Sunday gives 0) plus today's day minus 1; a
            // month starting on Wednesday (4 - 1 = 3) puts the 10th in cell 3 + 9 = 12.
            int cell = first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1;
            // Day numbers are zero-padded to two digits.
            assertEquals(String.format("%02d", now.get(Calendar.DAY_OF_MONTH)), text(w, CalendarWidget.selTextViewId[cell]));
            // The selImageViewId entry for the cell is a TextView that shows the day's diary text.
            TextView memo = w.findViewById(CalendarWidget.selImageViewId[cell]);
            assertEquals("First smile", memo.getText().toString());
            assertEquals(View.VISIBLE, memo.getVisibility());
        }
    }

    @Test
    public void aBabyStillDueShowsTheCountdownToTheDueDate() throws Exception {
        AppDriver.startMain();
        Calendar due = Calendar.getInstance();
        // A birth date thirty days ahead makes the baby still due.
        due.add(Calendar.DAY_OF_MONTH, 30);
        AppDriver.storeBaby("Bump", due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH), 0);

        // This widget spells the countdown out; the others show D-30.
        assertEquals("30 days until Due Date", text(place(BabyMCWidget.class), R.id.TextView04));
        assertEquals("D-30", text(place(BabyMCWidget11.class), R.id.textView1));
        assertEquals("D-30", text(place(BabyMCWidget22.class), R.id.TextView26));
        assertEquals("D-30", text(place(CalendarWidget55.class), R.id.rightBtn2));
    }

    @Test
    public void configureScreenWithNoBabyOrNoWidgetIdSaysSoAndCancels() {
        // No baby is stored and the app is not started, so configuring must fail.
        int id = host.createWidget(BabyMCWidget.class, R.layout.baby_widget_layout);
        // The screen is run through destroy; its result and toast are read afterwards.
        Activity act = Robolectric.buildActivity(BabyMCConfigure.class, new Intent()
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)).setup().pause().stop().destroy().get();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertEquals(app.getString(R.string.first_register_your_baby), ShadowToast.getTextOfLatestToast());

        // Without a widget id, the screen cancels with the registration error toast.
        act = Robolectric.buildActivity(BabyMCConfigure.class, new Intent()).setup().get();
        assertTrue(act.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(act).getResultCode());
        assertEquals(app.getString(R.string.error_wiget_register), ShadowToast.getTextOfLatestToast());
    }
}
