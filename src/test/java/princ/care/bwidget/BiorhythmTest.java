/*
 * Opens the biorhythm screen for a baby born 60 days before the run date. It checks the three
 * cycle values, the values for the days before and after, the smiley images and the advice texts,
 * then moves the date through the date dialog. Each value shows an arrow for the sign and the sine
 * of the day count over the cycle length, as a percentage with the fraction dropped, so every
 * expectation follows from the day number alone.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

/** J18 biorhythm: body (23 days), emotion (28) and intellect (33) for today or a picked date. */
@RunWith(RobolectricTestRunner.class)
public class BiorhythmTest {
    /**
     * Shared by openBio and pick; pick clones it, so only openBio moves the birth date, and only
     * once per test.
     */
    private final Calendar birth = Calendar.getInstance();
    private Activity bio;

    /** A baby born 60 days ago; the biorhythm screen opened from the bottom bar (English UI). */
    private void openBio() {
        birth.add(Calendar.DATE, -60);
        MainActivity main = AppDriver.startMainWithBaby("Mina", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH),
                birth.get(Calendar.DATE), 1).get();
        main.findViewById(R.id.bottomBtn4).performClick();
        bio = AppDriver.follow(shadowOf(main).getNextStartedActivity()).get();
    }

    /** The texts of views, joined with spaces. */
    private String texts(int... ids) {
        StringBuilder b = new StringBuilder();
        // A space goes only between texts, never before the first.
        for (int id : ids) b.append(b.length() > 0 ? " " : "").append(((TextView) bio.findViewById(id)).getText());
        return b.toString();
    }

    private int smiley(int id) {
        // Reads the resource id the drawable was created from, so it can be compared with a smiley
        // resource.
        return shadowOf(((ImageView) bio.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** Picks a date in the date dialog of the search button, days after birth. */
    private void pick(int days) {
        Calendar day = (Calendar) birth.clone();
        day.add(Calendar.DATE, days);
        bio.findViewById(R.id.button1).performClick();
        AppDriver.pickDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE));
    }

    @Test
    public void todayAndPickedDateWithTheDaysAround() {
        openBio();
        // Day 60: sin(2*pi*60/23) = -0.63, sin(2*pi*60/28) = 0.78, sin(2*pi*60/33) = -0.90.
        assertEquals("Mina ▼63 ▲78 ▼90", texts(R.id.textView1, R.id.textView3, R.id.textView3_2, R.id.textView3_3));
        // Day 59: for body, sin(2*pi*59/23) = -0.398 shows as ▼39.
        assertEquals("▼39 ▲62 ▼97", texts(R.id.textView13, R.id.TextView01, R.id.TextView04));
        // Day 61: for body, sin(2*pi*61/23) = -0.816 shows as ▼81.
        assertEquals("▼81 ▲90 ▼81", texts(R.id.TextView07, R.id.TextView12, R.id.TextView08));
        assertEquals(R.drawable.s4, smiley(R.id.imageView1));
        assertEquals(R.drawable.s2, smiley(R.id.imageView2));
        assertEquals(R.drawable.s4, smiley(R.id.imageView3));
        assertEquals(bio.getString(R.string.bio_t3), texts(R.id.textView14));
        assertEquals(bio.getString(R.string.bio_s1_5) + "\n" + bio.getString(R.string.bio_s2_1) + "\n"
                + bio.getString(R.string.bio_s3_5), texts(R.id.textView15));
        assertEquals(View.VISIBLE, bio.findViewById(R.id.textView5).getVisibility());

        pick(30);    // 94, 43, -54
        assertEquals("▲94 ▲43 ▼54", texts(R.id.textView3, R.id.textView3_2, R.id.textView3_3));
        // Day 29, the day before the picked date: for body, sin(2*pi*29/23) = 0.998 shows as ▲99.
        assertEquals("▲99 ▲22 ▼69", texts(R.id.textView13, R.id.TextView01, R.id.TextView04));
        // The today-only text is hidden once a date has been picked.
        assertEquals(View.INVISIBLE, bio.findViewById(R.id.textView5).getVisibility());
    }

    @Test
    public void dateBeforeBirthIsIgnored_birthDateIsDayZero() {
        openBio();
        String today = texts(R.id.textView6);
        // A date before birth changes neither the shown date nor the values.
        pick(-1);
        assertEquals(today, texts(R.id.textView6));
        assertEquals("▼63 ▲78 ▼90", texts(R.id.textView3, R.id.textView3_2, R.id.textView3_3));
        pick(0);
        assertEquals("▲0 ▲0 ▲0", texts(R.id.textView3, R.id.textView3_2, R.id.textView3_3));
        // The row for the day before birth is still shown: sin(-2*pi/23) = -0.27 gives ▼26.
        assertEquals("▼26 ▼22 ▼18", texts(R.id.textView13, R.id.TextView01, R.id.TextView04));
        assertEquals(bio.getString(R.string.bio_t2), texts(R.id.textView14));
    }
}
