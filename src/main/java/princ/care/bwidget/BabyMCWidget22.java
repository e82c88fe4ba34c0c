/*
 * Renders a second widget style for one child: a rounded translucent background, a rounded photo
 * and a single line of text. onUpdate skips all work when no children are stored; otherwise it
 * calls updateAppWidget for each id. That method resolves the child for the id and paints the
 * background from the child's widget setting. It then writes either a pregnancy countdown or
 * elapsed-time text whose form comes from a stored option flag. The photo is decoded from the
 * app's private file storage on every update, and both static fields are reassigned before use in
 * each method.
 */
package princ.care.bwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class BabyMCWidget22 extends AppWidgetProvider
{
    /**
     * Recreated on each call, so no earlier update's manager is reused.
     */
    private static	BabyMCDataMgr	dataMgr;
    private static	Context	m_context;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds)
    {
        m_context = context;
        // The framework can pass a null array; nothing is drawn then.
        if(appWidgetIds == null)
            return;
        dataMgr = new BabyMCDataMgr(context);

        int	nCount = dataMgr.getBabyCount();
        // With no stored children, no widget is refreshed and each keeps its last views.
        if (nCount == 0)
        {
            return;
        }

        if(appWidgetIds != null)
        {
            final int N = appWidgetIds.length;
            for(int i = 0; i < N; ++i)
            {
                updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
            }
        }
    }

    /**
     * A new RemoteViews replaces the whole widget, so every element shown must be set again on
     * each pass.
     */
    static public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        // Zero is AppWidgetManager.INVALID_APPWIDGET_ID and is ignored.
        if(appWidgetId == 0)
            return;
        String	langCode = Locale.getDefault().getLanguage();

        m_context = context;
        dataMgr = new BabyMCDataMgr(context);

        // When no child is linked to this widget id, the widget keeps what it showed before.
        MyBabyData data = dataMgr.getBabyDataByWidgetId(appWidgetId);
        if (data == null)
            return;

        WidgetData widgetData = dataMgr.getWidgetSetting(data.nChildId);

        WindowManager wm = (WindowManager)m_context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getWidth();

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_22);
        // The background is painted into a 300 by 200 bitmap with 4 bits per channel.
        // PR.getRoundedCornerBitmap then gives it corners of radius 12 before it goes to
        // imageViewBack.
        Bitmap backImg = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(backImg);

        // A missing setting or an unknown nBackColor falls back to black with alpha byte 59.
        if(widgetData == null)
        {
            canvas.drawColor(Color.parseColor("#59000000"));
        }
        else if(widgetData.nBackColor == 0)
        {
            if(widgetData.nBackAlpha == 20) canvas.drawColor(Color.parseColor("#cc000000"));
            else if(widgetData.nBackAlpha == 35) canvas.drawColor(Color.parseColor("#a5000000"));
            else if(widgetData.nBackAlpha == 50) canvas.drawColor(Color.parseColor("#7f000000"));
            else if(widgetData.nBackAlpha == 65) canvas.drawColor(Color.parseColor("#59000000"));
            else canvas.drawColor(Color.parseColor("#33000000"));
        }
        else if(widgetData.nBackColor == 1)
        {
            if(widgetData.nBackAlpha == 20) canvas.drawColor(Color.parseColor("#ccffffff"));
            else if(widgetData.nBackAlpha == 35) canvas.drawColor(Color.parseColor("#a5ffffff"));
            else if(widgetData.nBackAlpha == 50) canvas.drawColor(Color.parseColor("#7fffffff"));
            else if(widgetData.nBackAlpha == 65) canvas.drawColor(Color.parseColor("#59ffffff"));
            else canvas.drawColor(Color.parseColor("#33ffffff"));
        }
        else if(widgetData.nBackColor == 2)
        {
            if(widgetData.nBackAlpha == 20) canvas.drawColor(Color.parseColor("#cc9edd13"));
            else if(widgetData.nBackAlpha == 35) canvas.drawColor(Color.parseColor("#a59edd13"));
            else if(widgetData.nBackAlpha == 50) canvas.drawColor(Color.parseColor("#7f9edd13"));
            else if(widgetData.nBackAlpha == 65) canvas.drawColor(Color.parseColor("#599edd13"));
            else canvas.drawColor(Color.parseColor("#339edd13"));
        }
        else if(widgetData.nBackColor == 3)
        {
            if(widgetData.nBackAlpha == 20) canvas.drawColor(Color.parseColor("#cceb7604"));
            else if(widgetData.nBackAlpha == 35) canvas.drawColor(Color.parseColor("#a5eb7604"));
            else if(widgetData.nBackAlpha == 50) canvas.drawColor(Color.parseColor("#7feb7604"));
            else if(widgetData.nBackAlpha == 65) canvas.drawColor(Color.parseColor("#59eb7604"));
            else canvas.drawColor(Color.parseColor("#33eb7604"));
        }
        else
        {
            canvas.drawColor(Color.parseColor("#59000000"));
        }
        views.setImageViewBitmap(R.id.imageViewBack, PR.getRoundedCornerBitmap(backImg, 12));

        // Used only for born children: 0 shows days, 1 months and days, 2 weeks and days, and any
        // other value age in years. An unset flag counts as 0.
        int option22 = dataMgr.getFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, 0);

        // Pregnancy mode shows only the countdown on TextView26. Before the date it is D or J
        // minus the count; after it, plus the absolute value. Korean and Japanese keep the raw
        // negative number, and Chinese shows the number as is.
        if ( PR.isFuture(data.dBirthDate) || data.isPregnancy == 1)
        {
            PRPregnancyData	prData = new PRPregnancyData(context, data.dBirthDate);
            int nRemain = prData.nRemainDay;
            if(langCode.equals("ko")) {
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "출산" + nRemain + "일전");
                else
                    views.setTextViewText(R.id.TextView26, "출산" + nRemain + "일");
            }
            else if(langCode.equals("ja")) {
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "出産" + nRemain + "日前");
                else
                    views.setTextViewText(R.id.TextView26, "出産" + nRemain + "日");
            }
            else if(langCode.equals("zh") || langCode.equals("zh-rTW")) {
                views.setTextViewText(R.id.TextView26, "分娩前" + nRemain + "天");
            }
            else if(langCode.equals("fr")) {
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "J-" + nRemain);
                else
                    views.setTextViewText(R.id.TextView26, "J+" + Math.abs(nRemain));
            }
            else {
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "D-" + nRemain);
                else
                    views.setTextViewText(R.id.TextView26, "D+" + Math.abs(nRemain));
            }
        }
        else
        {
            int		nDay;
            PRDate	pWeek;
            PRDate	pDay2;

            // nDay, pWeek and pDay2 hold the total days since birth, the week and day pair, and
            // the month and day pair.
            nDay = PRDay.passedDay(context, data.dBirthDate, 0);
            pWeek = PRDay.passedWeek(context, data.dBirthDate, 0);
            pDay2 = PRDay.passedMonth(context, data.dBirthDate, 0);
            PRDay.passedYear(context, data.dBirthDate);

            if(option22 == 0)
            {
                views.setTextViewText(R.id.TextView26, nDay + PR.getDayString(context, nDay));
            }
            else if(option22 == 2)
            {
                // For ko, ja and zh, the week unit comes from R.string.aju and the day unit from
                // PR.getDayString; other languages use the compact form, such as 3w2.
                if (langCode.equals("ko") || langCode.equals("ja") || langCode.equals("zh"))
                    views.setTextViewText(R.id.TextView26, pWeek.date1 + m_context.getString(R.string.aju) + " " + pWeek.date2 + PR.getDayString(context, pWeek.date2));
                else
                    views.setTextViewText(R.id.TextView26, pWeek.date1 + "w" + pWeek.date2);
            }
            else if(option22 == 1)
            {
                if (langCode.equals("ko") || langCode.equals("ja") || langCode.equals("zh"))
                    views.setTextViewText(R.id.TextView26, pDay2.date1 + m_context.getString(R.string.months) + pDay2.date2 + m_context.getString(R.string.day));
                else
                    views.setTextViewText(R.id.TextView26, pDay2.date1 + "m" + pDay2.date2);
            }
            else
            {
                if (langCode.equals("ko"))
                {
                    // Korean age counts the birth year as 1 and rises each calendar year. The
                    // international age is the year difference, minus one if this year's birthday
                    // has not come yet. Born in year Y and viewed in Y+3 before the birth month,
                    // this gives 4 and 2.
                    Calendar cal = Calendar.getInstance();
                    int koreanAge = cal.get(Calendar.YEAR) - data.dBirthDate.get(Calendar.YEAR) + 1;
                    int internationalAge = cal.get(Calendar.YEAR) - data.dBirthDate.get(Calendar.YEAR);

                    if (internationalAge > 0)
                    {
                        // MONTH is zero-based in both Calendars, so comparing them directly is
                        // consistent; the day is checked only within the birth month.
                        if ((cal.get(Calendar.MONTH) < data.dBirthDate.get(Calendar.MONTH)) || (cal.get(Calendar.MONTH) == data.dBirthDate.get(Calendar.MONTH) && cal.get(Calendar.DATE) < data.dBirthDate.get(Calendar.DATE)))
                            internationalAge--;
                    }

                    // A flag value of 0 shows both ages; any other value shows only the
                    // international age.
                    int option = dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0);
                    if(option == 0)
                    {
                        views.setTextViewText(R.id.TextView26, koreanAge+m_context.getString(R.string.age)+" (만"+internationalAge+"세)");
                    }
                    else
                    {
                        views.setTextViewText(R.id.TextView26, internationalAge+"세");
                    }
                }
                else
                {
                    // Same birthday check as the Korean branch. A child born this calendar year
                    // stays at 0 because the decrement runs only for a positive difference.
                    Calendar cal = Calendar.getInstance();
                    int age = cal.get(Calendar.YEAR) - data.dBirthDate.get(Calendar.YEAR);
                    if (age > 0)
                    {
                        if ((cal.get(Calendar.MONTH) < data.dBirthDate.get(Calendar.MONTH)) || (cal.get(Calendar.MONTH) == data.dBirthDate.get(Calendar.MONTH) && cal.get(Calendar.DATE) < data.dBirthDate.get(Calendar.DATE)))
                            age--;
                    }

                    // PR.getYearString supplies the generic unit, which Russian replaces below.
                    views.setTextViewText(R.id.TextView26, age + PR.getYearString(m_context, age));

                    // Russian picks the suffix by age range. Ages 1, 21, 31, 41, 51 and 61 take
                    // one form; 2 to 4 and the x2 to x4 ranges up to 54 take a second; all others
                    // take a third. Age 0 shows just 0.
                    if(langCode.equals("ru")) {
                        if (age == 0) {
                            views.setTextViewText(R.id.TextView26, "0");
                        } else if (age == 1) {
                            views.setTextViewText(R.id.TextView26, age + "год");
                        } else if (age < 5) {
                            views.setTextViewText(R.id.TextView26, age+  "года");
                        } else if (age < 21) {
                            views.setTextViewText(R.id.TextView26, age + "лет");
                        } else {
                            if(age == 21 || age == 31 || age == 41 || age == 51 || age == 61) {
                                views.setTextViewText(R.id.TextView26, age + "год");
                            } else if (age < 25)
                                views.setTextViewText(R.id.TextView26, age + "года");
                            else if (age < 31)
                                views.setTextViewText(R.id.TextView26, age + "лет");
                            else if (age < 35)
                                views.setTextViewText(R.id.TextView26, age + "года");
                            else if (age < 41)
                                views.setTextViewText(R.id.TextView26, age + "лет");
                            else if (age < 45)
                                views.setTextViewText(R.id.TextView26, age + "года");
                            else if (age < 51)
                                views.setTextViewText(R.id.TextView26, age + "лет");
                            else if (age < 55)
                                views.setTextViewText(R.id.TextView26, age + "года");
                            else
                                views.setTextViewText(R.id.TextView26, age + "лет");
                        }
                    }
                }
            }
        }

        // Without a saved setting, the layout's text colour stays.
        if(widgetData != null)
        {
            views.setTextColor(R.id.TextView26, widgetData.nWordColor);
        }

        FileDescriptor fd = null;
        FileInputStream fis = null;
        // The photo is read by file name from app-private storage through openFileInput. Names of
        // four characters or fewer are skipped, leaving the layout image.
        if ( data.sImgPath != null && data.sImgPath.length() > 4 )
        {
            try
            {
                // If opening fails, fd stays null and no image is set; if only getFD fails, the
                // open stream is still closed below.
                fis = m_context.openFileInput(data.sImgPath);
                fd = fis.getFD();
            }
            catch(IOException e)
            {
                e.printStackTrace();
            }
            if ( fd != null )
            {
                // The decoded bitmap replaces data.bmPicture and is shown with corner radius 37.
                data.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
                views.setImageViewBitmap(R.id.ImageView01, PR.getRoundedCornerBitmap(data.bmPicture, 37));
            }
            // The stream is closed only after decoding, since the FileDescriptor is valid only
            // while the stream is open.
            if ( fis != null )
            {
                try
                {
                    fis.close();
                }
                catch(IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        Intent _intent = new Intent(m_context, LoadingActivity.class);
        PendingIntent pendingIntent=	null;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is needed
        // there. Request code 0 with the same intent means all widgets share one PendingIntent.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(m_context, 0, _intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(m_context, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.c13, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, views);
    }
}
