/*
 * Renders a home-screen widget that shows one child's photo and two lines of text. onUpdate stops
 * when no children are stored; otherwise it hands each widget id to updateAppWidget. That method
 * finds the child tied to the id. It writes a pregnancy countdown when the birth date is in the
 * future or the record is flagged as a pregnancy, and elapsed-age text otherwise. The wording
 * depends on the default locale's language and a stored option flag, and the text colour comes
 * from the child's widget setting.
 */
package princ.care.bwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RemoteViews;

import java.util.Locale;

public class BabyMCWidget21 extends AppWidgetProvider
{
    /**
     * Both static fields are reassigned at the start of onUpdate and of updateAppWidget, so
     * updateAppWidget works when called on its own.
     */
    private static	BabyMCDataMgr	dataMgr;
    private static Context m_context;

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		// The framework can pass a null array; nothing is drawn then.
		if(appWidgetIds == null)
			return;
        m_context = context;
        dataMgr = new BabyMCDataMgr(context);

        int	nCount = dataMgr.getBabyCount();
        // With no stored children, no widget is refreshed and existing widgets keep their last
        // views.
        if (nCount == 0)
        {
            return;
        }

        if(appWidgetIds != null) {
            final int N = appWidgetIds.length;
            for(int i = 0; i < N; ++i) {
                updateAppWidget(context, appWidgetManager, appWidgetIds[i]);
            }
        }
    }

	/**
	 * Builds a fresh RemoteViews and pushes it, which replaces the whole widget. Every text,
	 * colour, image and click handler must therefore be set on each call.
	 */
	static public void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
		// Zero is AppWidgetManager.INVALID_APPWIDGET_ID, so such ids are ignored.
		if(appWidgetId == 0)
			return;
		// Only the bare language code is compared below; any language not matched falls into the
		// final English-style branches.
		String	langCode = Locale.getDefault().getLanguage();

        m_context = context;
        dataMgr = new BabyMCDataMgr(context);

        // When no child matches this widget id, the widget is left untouched.
        MyBabyData data = dataMgr.getBabyDataCircle(appWidgetId);
        if ( data == null )
            return;

        WidgetData	widgetData = dataMgr.getWidgetSetting(data.nChildId) ;

        WindowManager wm = (WindowManager)m_context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getWidth();

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_21);
        // In pregnancy mode, TextView26 gets the days left until the birth date and textView1 gets
        // the pregnancy week and day from PRPregnancyData.
        if ( PR.isFuture(data.dBirthDate) || data.isPregnancy == 1)
        {
            PRPregnancyData	prData = new PRPregnancyData(context, data.dBirthDate);
            int nRemain = prData.nRemainDay;
            int nWeek = prData.pPregWeek.date1;
            int nDay = prData.pPregWeek.date2;
            if(langCode.equals("ko")) {
                // Korean and Japanese use different wording before and after the date, and after
                // it the raw negative count stays in the text.
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "출산 " + nRemain + "일전");
                else
                    views.setTextViewText(R.id.TextView26, "출산 " + nRemain + "일");
                views.setTextViewText(R.id.textView1, "임신 " + nWeek + "주" + nDay + "일");
            }
            else if(langCode.equals("ja")) {
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "出産" + nRemain + "日前");
                else
                    views.setTextViewText(R.id.TextView26, "出産" + nRemain + "日");
                views.setTextViewText(R.id.textView1, "妊娠" + nWeek + "週" + nDay + "日");
            }
            else if(langCode.equals("zh") || langCode.equals("zh-rTW")) {
                // Chinese uses one wording for both cases, so a passed date shows a negative
                // number.
                views.setTextViewText(R.id.TextView26, "分娩前" + nRemain + "天");
                views.setTextViewText(R.id.textView1, "懷孕" + nWeek + "周" + nDay + "天");
            }
            else if(langCode.equals("fr")) {
                // French uses J instead of D; after the date the sign flips and the absolute value
                // is shown, so nRemain -3 gives J+3.
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "J-" + nRemain);
                else
                    views.setTextViewText(R.id.TextView26, "J+" + Math.abs(nRemain));
                views.setTextViewText(R.id.textView1, nWeek + "w" + nDay);
            }
            else {
                if (nRemain >= 0)
                    views.setTextViewText(R.id.TextView26, "D-" + nRemain);
                else
                    views.setTextViewText(R.id.TextView26, "D+" + Math.abs(nRemain));
                // Week and day are joined with w, so week 12 day 3 gives 12w3.
                views.setTextViewText(R.id.textView1, nWeek + "w" + nDay);
            }
        }
        else
        {
            int		nDay;
            PRDate	pWeek;
            PRDate	pDay1;
            PRDate	pDay2;

            // Elapsed counts since birth: nDay is a total day count, pWeek a week and day pair,
            // pDay2 a month and day pair, and pDay1 the pair used for age text.
            nDay = PRDay.passedDay(context, data.dBirthDate, 0);
            pWeek = PRDay.passedWeek(context, data.dBirthDate, 0);
            pDay2 = PRDay.passedMonth(context, data.dBirthDate, 0);
            pDay1 = PRDay.passedYear(context, data.dBirthDate);

            PR.getZeroDay(dataMgr);

            // For ko, ja and zh, TextView26 first gets the total day count. option21 may then
            // overwrite it, so with the default value 1 the day count stays.
            if (langCode.equals("ko") || langCode.equals("ja") || langCode.equals("zh")) {
                views.setTextViewText(R.id.TextView26, nDay + m_context.getString(R.string.day));
                if(langCode.equals("ko")) {
                    // Option 0 shows age and option 2 shows weeks and days; 1 or an unset flag
                    // keeps the day text.
                    int option21 = dataMgr.getFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 1);
                    if (option21 == 0) {
                        // A date1 of -1 shows only date2 with a plain suffix; otherwise date1 is
                        // shown with R.string.age and date2 in parentheses.
                        if (pDay1.date1 != -1)
                            views.setTextViewText(R.id.TextView26, pDay1.date1 + m_context.getString(R.string.age) + "(만" + pDay1.date2 + "세)");
                        else
                            views.setTextViewText(R.id.TextView26, pDay1.date2 + "세");
                    } else if (option21 == 2) {
                        views.setTextViewText(R.id.TextView26, pWeek.date1 + m_context.getString(R.string.aju) + " " + pWeek.date2 + PR.getDayString(context, pWeek.date2));
                    }
                }
                else {
                    int option21 = dataMgr.getFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 1);
                    if (option21 == 0) {
                        views.setTextViewText(R.id.TextView26, pDay1.date2 + PR.getYearString(m_context, pDay1.date2));
                    } else if (option21 == 2) {
                        views.setTextViewText(R.id.TextView26, pWeek.date1 + m_context.getString(R.string.aju) + " " + pWeek.date2 + PR.getDayString(context, pWeek.date2));
                    }
                }

            } else {
                // Other languages get the day count with its unit from PR.getDayString, which only
                // option 0 or 2 overwrites.
                views.setTextViewText(R.id.TextView26, nDay + PR.getDayString(m_context, nDay));

                // 21번 위젯 옵션
                int option21 = dataMgr.getFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, 1);

                if (option21 == 0) {
                    int age = pDay1.date2;
                    views.setTextViewText(R.id.TextView26, age + PR.getYearString(m_context, age));

                    // Russian replaces the generic year text with a suffix chosen by age range.
                    // Ages 1, 21, 31, 41, 51 and 61 take one form; 2 to 4, 22 to 24, 32 to 34, 42
                    // to 44 and 52 to 54 take a second; all other ages take a third. So age 23
                    // gives 23года and age 27 gives 27лет. Age 0 shows just 0.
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
                else if (option21 == 2){
                    views.setTextViewText(R.id.TextView26, pWeek.date1 + "w" + pWeek.date2);
                }
            }

            // Outside pregnancy mode, textView1 always shows months and days; outside ko, ja and
            // zh, 5 months 12 days gives 5m12.
            if (langCode.equals("ko") || langCode.equals("ja") || langCode.equals("zh"))
                views.setTextViewText(R.id.textView1, pDay2.date1 + PR.getMonthString(m_context, pDay2.date1) + pDay2.date2 + m_context.getString(R.string.day));
            else
                views.setTextViewText(R.id.textView1, pDay2.date1 + "m" + pDay2.date2);
        }

        // Without a saved setting, the layout's own text colour stays.
        if(widgetData != null)
        {
            views.setTextColor(R.id.TextView26, widgetData.nWordColor);
            views.setTextColor(R.id.textView1, widgetData.nWordColor);
        }

        // Only a preloaded bitmap is used; with none, the layout's default image remains.
        if (data.bmPicture != null)
            views.setImageViewBitmap(R.id.ImageView01, data.bmPicture);
        Intent _intent = new Intent(m_context, LoadingActivity.class);
        PendingIntent pendingIntent=	null;
        // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is needed
        // there. Request code 0 and an identical intent make every widget share one PendingIntent.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S)
            pendingIntent = PendingIntent.getActivity(m_context, 0, _intent, PendingIntent.FLAG_IMMUTABLE);
        else
            pendingIntent = PendingIntent.getActivity(m_context, 0, _intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.c13, pendingIntent);

        appWidgetManager.updateAppWidget(appWidgetId, views);
	}
}
