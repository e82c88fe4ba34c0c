/*
 * Runs the main screen from the launcher, in English unless a test sets Korean, and checks the
 * home page for born and expected babies, anniversaries, the baby list dialog, the side menu, the
 * bottom bar and start-up prompts. startWith takes name and Calendar pairs and stores them after a
 * first run, then starts main again, so AppDriver.started reports only what that start opened.
 * Helpers read the home page through PR.mBabyFragment.vpView, pick items of the list dialog on
 * screen and query the aniversary table directly. That way tests check what was stored as well as
 * what is drawn. Anniversaries are found in PR.aniverList by name with indexOf, because their
 * positions follow the list's ordering.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * J2 main screen, J3 home page, J4 anniversaries, J6 baby list, J7 side menu, in English unless a
 * test says otherwise; each starts from the launcher.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private MainActivity main;

    /**
     * A first run, then babies stored (name, birth or due date, each a girl), then a start; only
     * screens opened by that start are on record.
     */
    private void startWith(Object... babies) {
        AppDriver.startMain();
        // Arguments alternate name and Calendar, so the loop steps by two; an odd count fails when
        // it reaches the missing date.
        for (int i = 0; i < babies.length; i += 2) {
            Calendar c = (Calendar) babies[i + 1];
            AppDriver.storeBaby((String) babies[i], c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 1);
        }
        AppDriver.started(MainActivity.class);
        main = AppDriver.startMain().get();
    }

    private static Calendar day(int fromToday) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, fromToday);
        return c;
    }

    private static String text(View root, int id) {
        // No-break spaces become plain spaces, so expected strings can be written with ordinary
        // spaces.
        return ((TextView) root.findViewById(id)).getText().toString().replace('\u00a0', ' ');
    }

    private static View home() {
        return PR.mBabyFragment.vpView;
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        AppDriver.settle();
    }

    /** Picks an item of the list dialog on screen. */
    private static void pick(int which) {
        shadowOf(((AlertDialog) AppDriver.dialog()).getListView()).performItemClick(which);
        AppDriver.settle();
    }

    private static String aniversaryRow(String name) {
        // Returns the stored date text followed by the repeat type, as "<date> 0" in stored()'s
        // format, or null when no row has that name; try-with-resources closes the cursor.
        try (Cursor c = PR.dataMgr.getReadableDatabase().rawQuery("SELECT date, type FROM aniversary WHERE name = ?", new String[] {name})) {
            return c.moveToNext() ? c.getString(0) + " " + c.getInt(1) : null;
        }
    }

    private static String stored(Calendar c) {
        // Calendar's 0-based month gets 1 added to match the stored text, so month index 2 becomes
        // "03".
        return String.format("%04d.%02d.%02d", c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void homePageShowsBornBabyAges() {
        startWith("Mina", day(-400));
        View home = home();
        assertEquals("Mina", text(home, R.id.textView1));
        assertEquals("Blood type A", text(home, R.id.textView2));
        // A birth 400 days ago shows 401 days, so the birth day itself counts as day 1; 401 = 57 ×
        // 7 + 2.
        assertEquals("401 days, 57 weeks 2 days", text(home, R.id.textView6));
        // The day part of the month count changes with today's date, so it is matched by pattern.
        assertTrue(text(home, R.id.TextView01).matches("13 months \\d+ days?, 1 years old"));
        Calendar b = day(-400);
        assertEquals(main.getString(BabyMCCalculator.getConstellationStringId(BabyMCCalculator.getConstellation(
                b.get(Calendar.YEAR), b.get(Calendar.MONTH) + 1, b.get(Calendar.DAY_OF_MONTH)))), text(home, R.id.textView7));
        ImageView photo = home.findViewById(R.id.imageView1);
        // The picture resource follows the age in months, main_born_13 for 13 months.
        assertEquals(main.getResources().getIdentifier("main_born_13", "drawable", main.getPackageName()),
                shadowOf(photo.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void homePageShowsPregnancyCountdown() {
        startWith("Bump", day(100));
        View home = home();
        // Due in 100 days, the page shows 180 days, 25 weeks 5 days (180 = 25 × 7 + 5), a count
        // that reaches 280 on the due date.
        assertEquals("100 days until Due Date", text(home, R.id.textView6));
        assertEquals("180 days, 25 weeks 5 days", text(home, R.id.TextView01));
        assertEquals("7 months", text(home, R.id.textView7).trim());
        assertEquals("34.6cm, 660g", text(home, R.id.textView3));
        assertEquals(View.VISIBLE, home.findViewById(R.id.imageView56).getVisibility());
        assertEquals("no anniversaries to add", View.INVISIBLE, home.findViewById(R.id.button1).getVisibility());
    }

    @Test
    public void anniversaryAddedListedAndStored() {
        startWith("Mina", day(-400));
        // button1 on the home page opens the add dialog; the dialog's button1 saves once the date
        // picker is answered.
        click(home(), R.id.button1);
        Dialog add = AppDriver.dialog();
        ((EditText) add.findViewById(R.id.editText1)).setText("Zoo day");
        click(add.getWindow().getDecorView(), R.id.imageView13);   // yearly
        click(add.getWindow().getDecorView(), R.id.button3);
        Calendar when = day(10);
        picker(AppDriver.dialog().getWindow().getDecorView())
                .updateDate(when.get(Calendar.YEAR), when.get(Calendar.MONTH), when.get(Calendar.DAY_OF_MONTH));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        click(add.getWindow().getDecorView(), R.id.button1);

        // Yearly is stored as repeat type 0, the same type Swim uses below; Walk uses 1 and the
        // one-off Trip uses -11.
        assertEquals(stored(when) + " 0", aniversaryRow("Zoo day"));
        assertEquals("Zoo day", text(home(), R.id.textView5));
        // The date ten days ahead gives D-10 both on the home card and in its list row.
        assertEquals("D-10", text(home(), R.id.textView86));
        ListView list = home().findViewById(R.id.listView1);
        int row = indexOf("Zoo day");
        View v = list.getAdapter().getView(row, null, list);
        assertEquals("Yearly", text(v, R.id.textView25));
        assertEquals("D-10", text(v, R.id.textView8));
    }

    @Test
    public void repeatingAnniversariesListNextDayAndEditTheirOrigin() {
        startWith("Mina", day(-800));
        // Swim's origin is two years back plus 5 days ahead, so its next yearly day is D-5. Walk
        // is three months back plus 3 days, D-3. Party, a year ago today, is D-Day. The one-off
        // Trip, 10 days past, is D+10.
        Calendar yearly = day(5);
        yearly.add(Calendar.YEAR, -2);
        Calendar monthly = day(3);
        monthly.add(Calendar.MONTH, -3);
        Calendar yearlyToday = day(0);
        yearlyToday.add(Calendar.YEAR, -1);
        store("Swim", yearly, 0);
        store("Walk", monthly, 1);
        store("Party", yearlyToday, 0);
        store("Trip", day(-10), -11);   // once
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_PASS_ANIVER_ON, 1);  // list past ones too
        // resetUI rebuilds the list from storage after the direct inserts and the flag change.
        main.resetUI();
        AppDriver.settle();
        assertEquals("D-5", PR.aniverList.get(indexOf("Swim")).sDDay);
        assertEquals("D-3", PR.aniverList.get(indexOf("Walk")).sDDay);
        assertEquals("D-Day", PR.aniverList.get(indexOf("Party")).sDDay);
        assertEquals("D+10", PR.aniverList.get(indexOf("Trip")).sDDay);
        assertEquals("today's comes first on the home page", "Party", text(home(), R.id.textView5));

        ListView list = home().findViewById(R.id.listView1);
        shadowOf(list).performItemClick(indexOf("Swim"));
        AppDriver.settle();
        pick(0);   // modify
        Dialog edit = AppDriver.dialog();
        // The edit dialog's date button shows the stored origin date, not the next occurrence, and
        // saving a rename keeps that date.
        assertEquals(PR.getDisplayYMDY(main, yearly, true), text(edit.getWindow().getDecorView(), R.id.button3));
        ((EditText) edit.findViewById(R.id.editText1)).setText("Swim class");
        click(edit.getWindow().getDecorView(), R.id.button1);
        assertEquals(stored(yearly) + " 0", aniversaryRow("Swim class"));

        // Cancel puts back the one-off entry's date and repeat type, as stored.
        shadowOf((ListView) home().findViewById(R.id.listView1)).performItemClick(indexOf("Trip"));
        AppDriver.settle();
        pick(0);   // modify
        edit = AppDriver.dialog();
        click(edit.getWindow().getDecorView(), R.id.imageView13);   // yearly
        click(edit.getWindow().getDecorView(), R.id.button3);
        picker(AppDriver.dialog().getWindow().getDecorView()).updateDate(2020, 0, 1);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        click(edit.getWindow().getDecorView(), R.id.button2);
        aniversaryData trip = PR.aniverList.get(indexOf("Trip"));
        assertEquals(-11, trip.nRepeatType);
        assertEquals(stored(day(-10)), stored(trip.dDate));

        // "1000 days" is not stored by this test. Its item menu has a single entry, and picking it
        // removes the row from the table and from the list.
        int fixed = indexOf("1000 days");
        shadowOf((ListView) home().findViewById(R.id.listView1)).performItemClick(fixed);
        AppDriver.settle();
        assertEquals(1, ((AlertDialog) AppDriver.dialog()).getListView().getCount());
        pick(0);   // delete
        assertNull(aniversaryRow("1000 days"));
        assertEquals(-1, indexOf("1000 days"));
    }

    private static void store(String name, Calendar date, int repeat) {
        aniversaryData a = new aniversaryData();
        a.sName = name;
        a.dDate = date;
        a.nRepeatType = repeat;
        a.nBabyId = PR.mCurBaby.nChildId;
        PR.dataMgr.addAniversary(a);
    }

    private static int indexOf(String name) {
        // A linear search by name; -1 means absent, which the delete check relies on.
        for (int i = 0; i < PR.aniverList.size(); i++)
            if (PR.aniverList.get(i).sName.equals(name)) return i;
        return -1;
    }

    private static DatePicker picker(View v) {
        // A depth-first search of the dialog's views; it returns the first DatePicker found, or
        // null if there is none.
        if (v instanceof DatePicker) return (DatePicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                DatePicker p = picker(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    @Test
    public void currentBabySwitchedFromList() {
        startWith("Mina", day(-400), "Bump", day(100));
        assertEquals("Mina", text(home(), R.id.textView1));
        ListView list = babyList();
        assertEquals(2, list.getCount());
        shadowOf(list).performItemClick(1);
        AppDriver.settle();
        assertEquals("Bump", PR.mCurBaby.sName);
        assertEquals("Bump", text(home(), R.id.textView1));
    }

    @Test
    public void listRowBookmarksSharesAndDeletes() {
        startWith("Mina", day(-400), "Bump", day(100), "Kai", day(-30));
        ListView list = babyList();
        View row1 = list.getAdapter().getView(1, null, list);
        // The star on row 1 bookmarks that baby, and the flag stores its list index, 1.
        click(row1, R.id.star);
        assertEquals(1, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1));
        click(row1, R.id.share);
        // For an expected baby, the share text reads "Baby due in 100days".
        assertTrue(sharedText().startsWith("< Baby Diary >\n\nBump\n\nBaby due in 100days\n"));

        main = AppDriver.startMain().get();
        assertEquals("the bookmarked baby comes first", "Bump", PR.mCurBaby.sName);
        list = babyList();
        click(list.getAdapter().getView(1, null, list), R.id.trash);   // Bump, the baby shown
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        // Deleting the shown baby leaves two babies, both in storage and in the list still open.
        assertEquals(2, PR.dataMgr.getBabyCount());
        assertEquals(2, list.getCount());
        assertEquals("Mina", PR.babyList.get(0).sName);
        // The first remaining baby is shown, with its bottom bar working.
        assertEquals("Mina", PR.mCurBaby.sName);
        assertEquals("Mina", text(home(), R.id.textView1));
        click(main.getWindow().getDecorView(), R.id.bottomBtn3);
        assertNotNull(AppDriver.started(MemoActivity.class));

        // Deleting a baby listed before the bookmarked one moves the bookmark up with it.
        list = babyList();
        click(list.getAdapter().getView(1, null, list), R.id.star);   // Kai
        click(list.getAdapter().getView(0, null, list), R.id.trash);  // Mina
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Kai", PR.babyList.get(0).sName);
        // Kai moves from index 1 to 0 when Mina is deleted, and the bookmark flag drops from 1 to
        // 0 with it.
        assertEquals(0, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1));
    }

    private ListView babyList() {
        // bottomBtn5 opens the baby list dialog; its ListView is returned for row access.
        click(main.getWindow().getDecorView(), R.id.bottomBtn5);
        return AppDriver.dialog().findViewById(R.id.listView);
    }

    /** The text of the share chooser the app opened last. */
    private String sharedText() {
        Intent chooser = shadowOf(main).getNextStartedActivity();
        // Sharing goes through a chooser whose EXTRA_INTENT carries the text.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void sideMenuRowOpensItsScreen() {
        startWith("Mina", day(-400));
        // With a baby stored the menu has 7 rows; a later test shows it has one row with no baby.
        assertEquals(7, ((ListView) main.findViewById(R.id.slider)).getCount());
        menuRow(1);
        assertNotNull(AppDriver.started(BabySettingActivity.class));
    }

    @Test
    public void backupRowAsksDataPolicyFirstAndBabyRowsActOnceDrawerCloses() {
        startWith("Mina", day(-400));
        // FLAG_AGREE set to 0 makes the backup row ask the data policy first; answering yes sets
        // it to 1 and opens backup.
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_AGREE, 0);
        menuRow(2);
        assertEquals("User Data policy", shadowOf((AlertDialog) AppDriver.dialog()).getTitle());
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_AGREE, 0));
        assertNotNull(AppDriver.started(BackUpActivity.class));

        menuRow(4);   // modify baby
        assertNotNull(AppDriver.started(BabyEditActivity.class));
        // Modify hands the current baby over in PR.mAddBaby, while add leaves it null.
        assertSame(PR.mCurBaby, PR.mAddBaby);
        menuRow(3);   // add baby
        assertNotNull(AppDriver.started(BabyEditActivity.class));
        assertNull(PR.mAddBaby);
    }

    /** Opens the drawer with the top-left button and taps a row; the drawer closes before the next look. */
    private void menuRow(int position) {
        click(main.getWindow().getDecorView(), R.id.menuBtn);
        // Frames run after the button so the drawer is open before the tap, and again after so the
        // row's action takes place once it closes.
        AppDriver.frames(main);
        shadowOf((ListView) main.findViewById(R.id.slider)).performItemClick(position);
        AppDriver.frames(main);
    }

    @Test
    public void bottomBarAndTabsInEnglish() {
        startWith("Mina", day(-400));
        View screen = main.getWindow().getDecorView();
        click(screen, R.id.bottomBtn1);
        // bottomBtn1 passes the child id and the age in months, 13 for a birth 400 days ago.
        Intent info = AppDriver.started(BabyInfoActivity.class);
        assertEquals(PR.mCurBaby.nChildId, info.getIntExtra("CHILD_ID", -1));
        assertEquals(13, info.getIntExtra("MONTH", -1));
        click(screen, R.id.bottomBtn2);
        assertTrue(sharedText().startsWith("< Baby Diary >\n\nMina\n\nAge: 401 days, 57 weeks 2 days\n13 months "));
        click(screen, R.id.bottomBtn3);
        assertNotNull(AppDriver.started(MemoActivity.class));
        click(screen, R.id.bottomBtn4);
        assertNotNull(AppDriver.started(BioActivity.class));

        // addBtn moves the pager to page 1 and swaps which tab marker is visible.
        click(screen, R.id.addBtn);
        assertEquals(1, ((ViewPager) main.findViewById(R.id.bw_main_pager)).getCurrentItem());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tap2_tap).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tap1_tap).getVisibility());
    }

    @Test
    public void withNoBabyTheBarHidesAndTheMenuOffersBackupOnly() {
        // With no baby stored, the first start asks for the battery exemption, the bottom bar has
        // height 0 and the menu has one row; the second start does not ask again.
        main = AppDriver.startMain().get();
        assertTrue("battery exemption asked on the first start", asked(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
        assertEquals(0, main.findViewById(R.id.bottomBtn).getLayoutParams().height);
        assertEquals(1, ((ListView) main.findViewById(R.id.slider)).getCount());
        main = AppDriver.startMain().get();
        assertFalse(asked(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS));
    }

    @Test
    @Config(qualifiers = "ko")
    public void koreanHomeShowsGrowthCardAndStartPromptsBackupOnce() {
        // A birth 1200 days ago is past three years, the age the range message names.
        startWith("민아", day(-1200));
        BodyData body = new BodyData();
        body.nChildId = PR.mCurBaby.nChildId;
        Calendar today = Calendar.getInstance();
        // The date is written year.month.day without zero padding, unlike stored().
        body.sDate = today.get(Calendar.YEAR) + "." + (today.get(Calendar.MONTH) + 1) + "." + today.get(Calendar.DAY_OF_MONTH);
        body.sTall = "95";
        body.sWeight = "14";
        body.sTallPer = "50%";
        body.sWeightPer = "45.3%";
        PR.dataMgr.addBodyData(body);
        // An old FLAG_BACKUP_DATE makes the next start open the backup screen; the last start
        // below checks it opens only once.
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BACKUP_DATE, 20000101);

        main = AppDriver.startMain().get();
        assertNotNull(AppDriver.started(BackUpActivity.class));
        View home = home();
        assertEquals("50%", text(home, R.id.textView97));
        assertEquals("45.3%", text(home, R.id.textView97g2));
        assertEquals("정상", text(home, R.id.textView97g3));
        // 14 kg over 0.95 m squared gives 14 / 0.9025 = 15.51.
        assertEquals("15.51", text(home, R.id.textView96g3));
        click(home, R.id.imageView11g);
        // The info icon shows the range 13.92 ~ 18.19, and 15.51 lies inside it, matching the
        // label in textView97g3.
        assertTrue(shadowOf((AlertDialog) AppDriver.dialog()).getMessage().toString().contains("만3세 여자 정상범위\n13.92 ~ 18.19"));

        // With Korean resources, menu row 4 opens the card list instead of the baby edit screen.
        menuRow(4);
        assertNotNull(AppDriver.started(CardListActivity.class));
        main = AppDriver.startMain().get();
        assertNull("the backup prompt comes once", AppDriver.started(BackUpActivity.class));
    }

    @Test
    public void birthdayOpensCelebrationCard() {
        TimeZone zone = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the current UTC hour, which puts local time near noon: at UTC
        // hour 15 it gives GMT-3:00. The zone is restored in finally so other tests keep the real
        // one.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d:00", 12 - utcHour)));   // noon: cards show from 9:00
        try {
            Calendar born = Calendar.getInstance();
            born.add(Calendar.YEAR, -4);
            // A birth exactly four years ago today makes this start open the celebration card with
            // age 4.
            startWith("Mina", born);
            assertNotNull(AppDriver.started(CardActivity.class));
            assertEquals(4, PR.mCelebrationData.nAge);
            assertEquals("Mina", PR.mCelebrationData.sName);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    /** Whether the app opened a screen for the action since the last look. */
    private static boolean asked(String action) {
        boolean found = false;
        // Drains every recorded start, so a later call sees only the ones made after it.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            found |= action.equals(i.getAction());
        return found;
    }
}
