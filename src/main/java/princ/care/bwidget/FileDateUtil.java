/*
 * Formats a file's last-modified timestamp as a date-only string. On API 18 and up it uses a
 * locale-aware month/day/year pattern. Below that it uses a fixed pattern chosen by language and
 * country.
 */
package princ.care.bwidget;

import android.os.Build;
import android.text.format.DateFormat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class FileDateUtil
{
    public static String getModifiedDate(long lastModified)
    {
        return getModifiedDate( Locale.getDefault(), lastModified );
    }

    public static String getModifiedDate( Locale locale, long lastModified )
    {
        SimpleDateFormat format;
        // On API 18 and up the platform picks the best order of month, day and year for the
        // locale. The older branch reads the default locale instead of the argument and falls back
        // to dd/MM/yyyy.
        if (Build.VERSION.SDK_INT >= 18) {
            String pattern = getDateFormat( locale );
            format = new SimpleDateFormat( pattern, locale );
        } else {
            Locale mLocale = Locale.getDefault();
            String sLanguage = mLocale.getLanguage();
            String sCountry = mLocale.getCountry();
            // country code
            if( sLanguage.equals("en-rUS") || sLanguage.equals("fil")) {
                format = new SimpleDateFormat("MM/dd/yyyy");
            } else if(sLanguage.equals("en") && sCountry.equals("US")) {
                format = new SimpleDateFormat("MM/dd/yyyy");
            } else if(sLanguage.equals("en") && sCountry.equals("PH")) {
                format = new SimpleDateFormat("MM/dd/yyyy");
            } else if(sLanguage.equals("en") && sCountry.equals("CA")) {
                format = new SimpleDateFormat("yyyy-MM-dd");
            } else {
                format = new SimpleDateFormat("dd/MM/yyyy");
            }
        }

        String mod_date = format.format(new Date( lastModified ) );
        int dateLength = mod_date.length();
        // Any result longer than 15 characters is reformatted as dd/MM/yyyy; a 10-character
        // MM/dd/yyyy result passes unchanged.
        if(dateLength > 15){
            format = new SimpleDateFormat("dd/MM/yyyy");
            mod_date = format.format(new Date( lastModified ) );
        }

        return mod_date;
    }

    public static String getDateFormat( Locale locale )
    {
        // The skeleton only names the fields wanted; the returned pattern may reorder them or
        // change the separators for the locale.
        return DateFormat.getBestDateTimePattern(locale, "MM/dd/yyyy");
    }
}
