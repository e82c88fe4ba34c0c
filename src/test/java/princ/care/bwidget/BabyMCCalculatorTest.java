/*
 * Checks the birth-date calculator through a Robolectric application context: a date yields
 * star-sign and zodiac indexes that map to string resources, and month lengths follow leap-year
 * rules.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;

import android.content.Context;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BabyMCCalculatorTest {

    @Test
    public void birthDateGivesItsStarSignAndZodiacText() {
        // The context turns resource ids into texts, so the test compares what the user would
        // read, not only the ids.
        Context context = RuntimeEnvironment.getApplication();
        // 2024-03-25: Aries, year of the dragon.
        int sign = BabyMCCalculator.getConstellation(2024, 3, 25);
        assertEquals(context.getString(R.string.ARIES),
                context.getString(BabyMCCalculator.getConstellationStringId(sign)));
        int zodiac = BabyMCCalculator.getZodiac(2024, 3, 25);
        assertEquals(context.getString(R.string.DRAGON),
                context.getString(BabyMCCalculator.getZodiacStringId(zodiac)));
        // Late December wraps round to Capricorn.
        assertEquals(R.string.CAPRICORN,
                BabyMCCalculator.getConstellationStringId(BabyMCCalculator.getConstellation(2024, 12, 28)));
        // 2024 is divisible by 4, so February has 29 days; 1900 is divisible by 100 but not by
        // 400, so it has 28.
        assertEquals(29, BabyMCCalculator.getDays(2024, 2));
        assertEquals(28, BabyMCCalculator.getDays(1900, 2));
    }
}
