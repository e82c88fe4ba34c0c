/*
 * Checks the age text the main screen's share button builds for a baby born eight days ago, with
 * months counted as 30-day blocks, before and after day 0 is switched on. The share helper taps
 * the button and skips started activities until the chooser, then reads the text it wraps.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** The rules of PR that its callers rest on: day texts and day 0. */
@RunWith(RobolectricTestRunner.class)
public class PRRulesTest {

    @Test
    public void sharedAgeCountsDaysWeeksMonthsAndYearsAndDayZeroShiftsThem() {
        MainActivity main = AppDriver.startMain().get();
        Calendar born = Calendar.getInstance();
        born.add(Calendar.DATE, -8);
        PR.mCurBaby = AppDriver.storeBaby("Ari", born.get(Calendar.YEAR), born.get(Calendar.MONTH), born.get(Calendar.DATE), 0);
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, 0);  // months as 30-day blocks
        // Born eight days ago, yet shown as 9 days; 9 days is 1 week and 2 days.
        assertTrue(share(main).contains("Ari\n\nAge: 9 days, 1 weeks 2 days\n0 months 9 days\n0 years old\n"));
        PR.setZeroDay(PR.dataMgr, 1);
        // With day 0 set, every count drops by one: 8 days, 1 week 1 day.
        assertTrue(share(main).contains("Ari\n\nAge: 8 days, 1 weeks 1 day\n0 months 8 days\n0 years old\n"));
    }

    /** The text the bottom bar's share button hands to the chooser. */
    private static String share(MainActivity main) {
        main.findViewById(R.id.bottomBtn2).performClick();
        Intent next;
        // Other activities may be started before the chooser, so earlier ones are drained; if none
        // is a chooser, next becomes null and getAction throws.
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_CHOOSER.equals(next.getAction()));
        return next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
    }
}
