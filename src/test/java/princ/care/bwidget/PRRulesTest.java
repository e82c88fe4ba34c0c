package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The rules of PR that its callers rest on: day texts, day 0, future dates, repeats, the ad day. */
@RunWith(RobolectricTestRunner.class)
public class PRRulesTest {

    @Test
    public void sharedAgeCountsDaysWeeksMonthsAndYearsAndDayZeroShiftsThem() {
        MainActivity main = AppDriver.startMain().get();
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DATE, -8);
        PR.mCurBaby = AppDriver.storeBaby("Ari", born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DATE), 0);
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 0);  // months as 30-day blocks
        assertTrue(share(main).contains("Ari\n\nAge: 9 days, 1 weeks 2 days\n0 months 9 days\n0 years old\n"));
        PR.setZeroDay(PR.dataMgr, 1);
        assertTrue(share(main).contains("Ari\n\nAge: 8 days, 1 weeks 1 day\n0 months 8 days\n0 years old\n"));
    }

    @Test
    public void anniversaryListShowsEachRepeatOnItsNextDayWithItsDDay() {
        AppDriver.startMain();
        MyBabyData baby = AppDriver.storeBaby("Ari", 2020, 0, 15, 0);
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_PASS_ANIVER_ON, 1);  // list past ones too
        Calendar yearly = shifted(day(-1), Calendar.YEAR, -4);
        Calendar yearlyToday = shifted(day(0), Calendar.YEAR, -4);
        Calendar monthly = shifted(day(-1), Calendar.MONTH, -12);
        addAniversary(baby, "yearly", yearly, 0);
        addAniversary(baby, "yearly, today", yearlyToday, 0);
        addAniversary(baby, "monthly", monthly, 1);
        addAniversary(baby, "once, 10 days ago", day(-10), -11);

        // Each repeat counts from the stored day to the first one that is not before today.
        ArrayList<aniversaryData> list = PR.dataMgr.getAniversary(baby);
        Calendar next = shifted(yearly, Calendar.YEAR, 5);
        assertDay(next, "D-" + daysTo(next), find(list, "yearly"));
        assertDay(day(0), "D-Day", find(list, "yearly, today"));
        next = shifted(monthly, Calendar.MONTH, 13);
        assertDay(next, "D-" + daysTo(next), find(list, "monthly"));
        assertDay(day(-10), "D+10", find(list, "once, 10 days ago"));
    }

    @Test
    public void futureIsAfterTodayAndTheGivenDayWithZeroBasedMonths() {
        assertFalse(PR.isFuture(Calendar.getInstance()));
        assertTrue(PR.isFuture(day(1)));
        assertFalse(PR.isFuture(day(-1)));
        Calendar cal = new GregorianCalendar(2024, Calendar.MARCH, 1);
        assertTrue(PR.isFuture(cal, 2024, Calendar.FEBRUARY, 29));
        assertFalse(PR.isFuture(cal, 2024, Calendar.MARCH, 1));
        assertTrue(PR.isFuture(cal, 2023, Calendar.DECEMBER, 31));
        assertFalse(PR.isFuture(cal, 2025, Calendar.JANUARY, 1));
    }

    @Test
    public void openAdIsShownOnceADay() {
        AppDriver.startMain();
        assertTrue(PR.isVailAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD));  // the first run shows none
        AppDriver.startMain();                                                   // the next run shows it
        assertEquals(Integer.parseInt(PR.convertYYYYMMDD(Calendar.getInstance())),
                PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_AD, 0));
        assertFalse(PR.isVailAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD));
        assertTrue(PR.isVailAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD_BANNER));  // a slot of its own
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_LAST_AD, Integer.parseInt(PR.convertYYYYMMDD(day(-1))));
        assertTrue(PR.isVailAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD));
    }

    /** The text the bottom bar's share button hands to the chooser. */
    private static String share(MainActivity main) {
        main.findViewById(R.id.bottomBtn2).performClick();
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(next.getAction()));
        return next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }

    /** Today moved by n days. */
    private static Calendar day(int n) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, n);
        return cal;
    }

    private static int daysTo(Calendar cal) {
        Calendar a = day(0);
        Calendar b = (Calendar) cal.clone();
        for (Calendar c : new Calendar[] {a, b}) c.set(Calendar.HOUR_OF_DAY, 12);
        return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
    }

    private static Calendar shifted(Calendar cal, int field, int n) {
        Calendar c = (Calendar) cal.clone();
        c.add(field, n);
        return c;
    }

    /** Stores an anniversary of the baby as the anniversary screen does. */
    private static void addAniversary(MyBabyData baby, String name, Calendar date, int repeatType) {
        aniversaryData a = new aniversaryData();
        a.sName = name;
        a.nBabyId = baby.nChildId;
        a.nRepeatType = repeatType;
        a.dDate = date;
        PR.dataMgr.addAniversary(a);
    }

    private static aniversaryData find(ArrayList<aniversaryData> list, String name) {
        for (aniversaryData a : list) if (a.sName.equals(name)) return a;
        throw new AssertionError("not listed: " + name);
    }

    private static void assertDay(Calendar expected, String dDay, aniversaryData a) {
        assertEquals(a.sName, expected.get(Calendar.YEAR) * 10000 + expected.get(Calendar.MONTH) * 100 + expected.get(Calendar.DATE),
                a.dDate.get(Calendar.YEAR) * 10000 + a.dDate.get(Calendar.MONTH) * 100 + a.dDate.get(Calendar.DATE));
        assertEquals(a.sName, dDay, a.sDDay);
    }
}
