/*
 * Drives the settings screen and the widget-and-notification settings screen the way a user
 * reaches them. Each test starts a main screen with a stored baby, taps the side menu, then taps
 * list rows, swatches, dialogs and Back. Results are read back from the shared PR state and its
 * data manager, or from Robolectric's shadow notification manager, so the assertions check what
 * was stored and posted, not only what is drawn. The helpers must run in order: openSettings sets
 * the main field that settingsAgain reuses, and openWidgetSettings goes through openSettings.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;

/** J9 BabySettingActivity and J10 BabySetting2Activity, opened as the user opens them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone's height: every settings row is on screen
public class BabySettingTest {
    /**
     * Set by openSettings and reused by settingsAgain to reopen the settings from the same main
     * screen.
     */
    private MainActivity main;

    /** The app on a 10-day-old baby; its settings opened from side-menu row menuRow. */
    private BabySettingActivity openSettings(int menuRow) {
        // The birth date is ten days before the run date, so the baby's age never depends on a
        // fixed calendar day.
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.DAY_OF_MONTH, -10);
        main = AppDriver.startMainWithBaby("Mina", birth).get();
        return settingsAgain(menuRow);
    }

    private BabySettingActivity settingsAgain(int menuRow) {
        // The row index is passed as both position and id; no row view is needed for the side-menu
        // click.
        main.sideMenu.List.performItemClick(null, menuRow, menuRow);
        BabySettingActivity set = (BabySettingActivity)
                AppDriver.follow(shadowOf(main).getNextStartedActivityForResult().intent).get();
        AppDriver.settle();
        return set;
    }

    /** The widget and notification settings, from the baby row of the settings. */
    private BabySetting2Activity openWidgetSettings() {
        BabySettingActivity set = openSettings(1);
        tap(set.findViewById(R.id.ListView01), 0);
        BabySetting2Activity s2 = (BabySetting2Activity) AppDriver.follow(shadowOf(set).getNextStartedActivity()).get();
        AppDriver.settle();
        return s2;
    }

    private static void tap(ListView rows, int pos) {
        // Passes the laid-out child at that position, so only rows on screen can be tapped; the
        // tall-screen qualifier keeps every row laid out.
        rows.performItemClick(rows.getChildAt(pos), pos, pos);
    }

    private static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    private static List<Notification> notifications() {
        // The shadow lists every notification the app has posted and not cancelled, so a size of
        // zero means none is showing.
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void themePickedFromTheSwatchesBecomesTheAppTheme() {
        BabySettingActivity set = openSettings(1);
        tap(set.findViewById(R.id.ListView02), 0);
        View swatch = AppDriver.dialog().findViewById(R.id.c5);
        // Swatch c5 is the sixth colour; picking it closes the dialog.
        swatch.performClick();

        assertNull(AppDriver.dialog());
        // The theme flag stores the swatch index, 5, and the theme colour equals the swatch's
        // background, applied at once to the screen's subtext.
        assertEquals(5, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_THEME, 0));
        assertEquals(((ColorDrawable) swatch.getBackground()).getColor(), PR.theme_color);
        assertEquals(PR.theme_color, ((TextView) set.findViewById(R.id.subtextView1)).getCurrentTextColor());
        set.onBackPressed();
        assertTrue(set.isFinishing());
    }

    @Test
    public void widgetColoursAreSavedOnBack() {
        BabySetting2Activity s2 = openWidgetSettings();
        int id = PR.mCurBaby.nChildId;
        s2.findViewById(R.id.backColorTV).performClick(); // black -> white
        s2.findViewById(R.id.textView9).performClick();   // 65% -> 80%
        assertEquals("80%", text(s2.findViewById(R.id.textView9)));
        // Until Back is pressed, changes live only in the screen's preview; the stored setting
        // still holds black, 0.
        assertEquals(0, PR.dataMgr.getWidgetSetting(id).nBackColor); // only the preview so far

        // Back writes the edited setting; the alpha is stored as the percentage shown, 80.
        s2.onBackPressed();
        WidgetData saved = PR.dataMgr.getWidgetSetting(id);
        assertEquals(1, saved.nBackColor);
        assertEquals(80, saved.nBackAlpha);
        assertTrue(s2.isFinishing());
    }

    @Test
    public void statusBarNotificationSwitchedOffForTheBaby() {
        BabySetting2Activity s2 = openWidgetSettings();
        // A baby with default settings starts with one status-bar notification.
        assertEquals(1, notifications().size());
        tap(s2.findViewById(R.id.ListView01), 0);

        assertEquals(0, notifications().size());
        // The off state is stored as 10 in this baby's nEtc2Color, and the second tap on the same
        // row posts the notification again.
        assertEquals(10, PR.dataMgr.getWidgetSetting(PR.mCurBaby.nChildId).nEtc2Color);
        PR.barAlarmUpdate(s2, PR.dataMgr); // the daily refresh leaves it off
        assertEquals(0, notifications().size());
        tap(s2.findViewById(R.id.ListView01), 0);
        assertEquals(1, notifications().size());
    }

    /** The day (yyyyMMdd) of the current baby's 100-day anniversary, the later by n days. */
    private static String hundredDays(int n) {
        // Scans the current baby's anniversaries for the entry whose name starts with "100 ",
        // shifts its date by n days and formats it as yyyyMMdd.
        for (aniversaryData a : PR.dataMgr.getAniversary(PR.mCurBaby)) {
            if (a.sName.startsWith("100 ")) {
                a.dDate.add(Calendar.DAY_OF_MONTH, n);
                return PR.convertYYYYMMDD(a.dDate);
            }
        }
        throw new AssertionError("no 100-day anniversary");
    }

    @Test
    public void backResavesTheBabiesOnlyAfterADayZeroChange() {
        BabySettingActivity set = openSettings(1);
        // Captured before any change, so later readings can be compared with it.
        String dayAfter = hundredDays(1);
        set.onBackPressed(); // nothing tapped: no reload asked of the main screen
        // An untouched Back leaves ACTIVITY_RESULT at 0, and the 100-day date is unchanged.
        assertEquals(0, PR.ACTIVITY_RESULT);
        assertEquals(dayAfter, hundredDays(1));

        set = settingsAgain(1);
        // Row 1 toggles the day-zero setting, which the data manager then reports as 1.
        tap(set.findViewById(R.id.ListView02), 1);
        assertEquals(1, PR.getZeroDay(PR.dataMgr));
        set.onBackPressed();
        // After Back, the unshifted 100-day date equals the one read earlier with a one-day shift,
        // and ACTIVITY_RESULT is 1 so the main screen reloads.
        assertEquals(dayAfter, hundredDays(0));
        assertEquals(1, PR.ACTIVITY_RESULT);
        assertTrue(set.isFinishing());
    }

    private static int[] cycle(ListView rows, int pos, int flag, int taps) {
        // Each click on the row's value text advances the choice; the flag is read with a default
        // of -1, so an unset flag would show as -1.
        View value = rows.getChildAt(pos).findViewById(R.id.textView2);
        int[] seen = new int[taps];
        for (int i = 0; i < taps; i++) {
            value.performClick();
            seen[i] = PR.dataMgr.getFlagData(flag, -1);
        }
        return seen;
    }

    @Test
    public void widgetDisplayRowsCycleThroughTheirChoices() {
        BabySettingActivity set = openSettings(1);
        ListView rows = set.findViewById(R.id.ListView02);
        // Each array holds the flag after each tap: row 4 runs 2, 3, 4 and wraps to 1, row 5 wraps
        // from 2 to 0 after three values, and row 6 runs 1 to 3 and wraps to 0.
        assertArrayEquals(new int[] {2, 3, 4, 1}, cycle(rows, 4, BabyMCDataMgr.FLAG_WIDGET11_TYPE, 4));
        assertArrayEquals(new int[] {2, 0, 1}, cycle(rows, 5, BabyMCDataMgr.FLAG_21_WIDGET_OPT, 3));
        assertArrayEquals(new int[] {1, 2, 3, 0}, cycle(rows, 6, BabyMCDataMgr.FLAG_22_WIDGET_OPT, 4));
        // One more tap sets row 4 to 2 again, whose label is the age-view string.
        cycle(rows, 4, BabyMCDataMgr.FLAG_WIDGET11_TYPE, 1);
        assertEquals(set.getString(R.string.age_view), text(rows.getChildAt(4).findViewById(R.id.textView2)));
    }

    @Test
    @Config(qualifiers = "ko-w411dp-h891dp")
    public void koreanRowsStoreTheirOwnFlags() {
        BabySettingActivity set = openSettings(2);
        ListView rows = set.findViewById(R.id.ListView02);
        // The Korean UI lists 13 rows.
        assertEquals(13, rows.getCount());
        int[] flags = {BabyMCDataMgr.FLAG_DELETE_TOPICON, BabyMCDataMgr.FLAG_CARD_NOTI, BabyMCDataMgr.FLAG_PASS_ANIVER_ON,
                BabyMCDataMgr.FLAG_HOMEMENU_BODYNOTE, BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE};
        // rowOf[i] is the row whose tap flips flags[i].
        int[] rowOf = {0, 9, 10, 11, 12};
        int[] after = new int[flags.length];
        for (int i = 0; i < flags.length; i++) {
            tap(rows, rowOf[i]);
            after[i] = PR.dataMgr.getFlagData(flags[i], -1);
        }
        // Top icon, past anniversaries and Korean age start off; card notices and the body graph on.
        assertArrayEquals(new int[] {1, 0, 1, 0, 1}, after);
        // Tapping row 5's value sets the month-calendar type to 0.
        rows.getChildAt(5).findViewById(R.id.textView2).performClick();
        assertEquals(0, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, -1));
        // Without the top icon the notification goes to the minimum-importance channel.
        assertEquals("BabyBarMin", notifications().get(0).getChannelId());
        set.onBackPressed();
        assertTrue(set.isFinishing());
    }

    @Test
    public void widgetSettingRules() {
        BabySetting2Activity s2 = openWidgetSettings();
        View back = s2.findViewById(R.id.backColorTV), alpha = s2.findViewById(R.id.textView9);
        // The back colour cycles through five values, from black through white, green and orange
        // to transparent.
        for (int i = 0; i < 4; i++) back.performClick(); // white, green, orange, transparent
        alpha.performClick();                             // no alpha for a transparent back
        // With a transparent back, the alpha tap is ignored and 65% stays.
        assertEquals("65%", text(alpha));
        back.performClick();
        // A fifth tap wraps to black, 0.
        assertEquals(0, s2.mWidgetData.nBackColor);       // round to black again

        ListView rows = s2.findViewById(R.id.ListView01);
        tap(rows, 1); // anniversary alarm: "Off" is stored at once
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 4, 4);
        // Item 4 of the list dialog is stored at once as 4 in nBodyFlag, and the row shows the
        // aniver5 string.
        assertEquals(4, PR.dataMgr.getWidgetSetting(PR.mCurBaby.nChildId).nBodyFlag);
        assertEquals(s2.getString(R.string.aniver5), text(rows.getChildAt(1).findViewById(R.id.textView2)));

        tap(rows, 2); // the icon grid: the sixth icon becomes the notification's
        // Button05 is the sixth icon in the grid. Its index, 5, is stored as the child flag, and
        // the notification's small icon becomes the resource PR.getNotiIconRes(5) returns.
        AppDriver.dialog().findViewById(R.id.Button05).performClick();
        assertEquals(5, PR.dataMgr.getChildFlagData(PR.mCurBaby.nChildId, -1));
        assertEquals(PR.getNotiIconRes(5), notifications().get(0).getSmallIcon().getResId());
    }
}
