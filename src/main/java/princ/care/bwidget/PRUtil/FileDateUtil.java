/*
 * Formats epoch-millisecond timestamps as locale-ordered date and time strings. Each public
 * formatter has a default-locale overload that reads Locale.getDefault at call time and passes it
 * on. The locale-taking version asks the platform for the best pattern matching a fixed skeleton,
 * then formats with SimpleDateFormat.
 */
package princ.care.bwidget.PRUtil;

import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileDateUtil {

    /**
     * FORMATTING DATE
     *
     * @param date modified
     * @return date modified in the locale's date pattern (dd/MM/yyyy if that is longer than 15 characters)
     */

    public static String getModifiedDate(long date) {
        Locale locale = Locale.getDefault();
        return getModifiedDate(locale, date);
    }

    public static String getModifiedDate(Locale locale, long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(getDateFormat(locale), locale);
        String returnValue = sdf.format(new Date(date));

        // A localized result longer than 15 characters is replaced by the fixed day/month/year
        // form, which gives ten characters whenever the year has four digits.
        if (returnValue.length() > 15) {
            sdf = new SimpleDateFormat("dd/MM/yyyy", locale);
            returnValue = sdf.format(new Date(date));
        }
        return returnValue;
    }

    public static String getDateFormat(Locale locale) {
        return DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy");
    }

    /**
     * FORMATTING TIME
     *
     * @param date modified
     * @return time ex) AM 12:00
     */

    public static String getTimeDate(long date) {
        Locale locale = Locale.getDefault();
        return getTimeDate(locale, date);
    }

    public static String getTimeDate(Locale locale, long date) {
        SimpleDateFormat sdf = new SimpleDateFormat(getTimeFormat(locale), locale);
        return sdf.format(new Date(date));
    }

    public static String getTimeFormat(Locale locale) {
        // The hh and aa fields ask for a 12-hour clock with an AM/PM marker, placed where the
        // locale puts it.
        return DateFormat.getBestDateTimePattern(locale, "hh:mm aa");
    }
}
