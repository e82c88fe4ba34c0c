/*
 * Draws a home-screen widget that shows one stored baby record, either as age since birth or as
 * pregnancy progress. onUpdate builds a BabyMCDataMgr and hands each widget id to updateAppWidget,
 * which does all the work. updateAppWidget looks up the record linked to the id and paints a
 * tinted, rounded background. It then fills the text views with locale-dependent strings, loads an
 * optional photo from the app's private files and attaches a click that opens LoadingActivity. The
 * two static fields are shared by every instance and are reassigned on each call before they are
 * read.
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

/**
 * Implementation of App Widget functionality.
 */
public class BabyMCWidget52 extends AppWidgetProvider {

	/**
	 * Overwritten by every onUpdate and updateAppWidget call; updateAppWidget reads it for string
	 * lookups, so it must be set before those lookups run.
	 */
	private static Context m_context;
	/**
	 * Replaced with a fresh manager on each call rather than reused, so it reflects the data as
	 * stored at that moment.
	 */
	private static BabyMCDataMgr dataMgr;
	
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager,
						 int[] appWidgetIds) {

		// With a null id array nothing is created or redrawn.
		if( appWidgetIds == null ) return;

		m_context = context;

		dataMgr = new BabyMCDataMgr( context );

		// When no baby is stored, no widget is redrawn and whatever each widget last showed stays
		// on screen.
		if( dataMgr.getBabyCount() != 0 )
		{
			for (int appWidgetId : appWidgetIds) {
				updateAppWidget(context, appWidgetManager, appWidgetId);
			}
		}
	}

	/**
	 * Rebuilds the whole RemoteViews for one widget and pushes it, so no earlier state of the
	 * widget is merged in. It returns without pushing for an invalid id or when no baby record is
	 * linked to the id.
	 */
	public void updateAppWidget(Context context, AppWidgetManager appWidgetManager,
								int appWidgetId) {

		if (appWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			return;
		}

		// Only the bare language code is compared below, so checks such as "ko", "ja" or "zh"
		// match every region of that language.
		String strLocale = Locale.getDefault().getLanguage();

		m_context = context;

		dataMgr = new BabyMCDataMgr( context );

		MyBabyData babyData = dataMgr.getBabyDataByWidgetId( appWidgetId );

		if( babyData == null ) return;

		// May be null when the baby has no saved widget settings; every colour step below checks
		// for that and falls back to a default tint or the layout's own text colours.
		WidgetData widgetData = dataMgr.getWidgetSetting( babyData.nChildId );

		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		int width = display.getWidth();
		
		// Construct the RemoteViews object
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.baby_widget_layout);


		// The background size is fixed and does not depend on the display width read above.
		// ARGB_4444 keeps only 4 bits per channel, so the alpha values below are stored with
		// reduced precision.
		Bitmap bmBack = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_4444);
		Canvas canvas = new Canvas(bmBack);

		// Background colour and transparency chosen in the widget settings
		if (widgetData == null) {
			// Without settings the tint is the same as black at nBackAlpha 65.
			canvas.drawColor(Color.parseColor("#59000000"));

		} else if (widgetData.nBackColor == 0) {
			// Each nBackAlpha maps to an alpha byte of about (100 − nBackAlpha)% of 255. For
			// example, 35 gives 0xa5 = 165 and 20 gives 0xcc = 204. Any value not listed falls to
			// 0x33 = 51. The same mapping repeats for each colour index.
			if (widgetData.nBackAlpha == 20) {
				canvas.drawColor(Color.parseColor("#cc000000"));
			} else if (widgetData.nBackAlpha == 35) {
				canvas.drawColor(Color.parseColor("#a5000000"));
			} else if (widgetData.nBackAlpha == 50) {
				canvas.drawColor(Color.parseColor("#7f000000"));
			} else if (widgetData.nBackAlpha == 65) {
				canvas.drawColor(Color.parseColor("#59000000"));
			} else {
				canvas.drawColor(Color.parseColor("#33000000"));
			}
		} else if (widgetData.nBackColor == 1) {
			if (widgetData.nBackAlpha == 20) {
				canvas.drawColor(Color.parseColor("#ccffffff"));
			} else if (widgetData.nBackAlpha == 35) {
				canvas.drawColor(Color.parseColor("#a5ffffff"));
			} else if (widgetData.nBackAlpha == 50) {
				canvas.drawColor(Color.parseColor("#7fffffff"));
			} else if (widgetData.nBackAlpha == 65) {
				canvas.drawColor(Color.parseColor("#59ffffff"));
			} else {
				canvas.drawColor(Color.parseColor("#33ffffff"));
			}
		} else if (widgetData.nBackColor == 2) {
			if (widgetData.nBackAlpha == 20) {
				canvas.drawColor(Color.parseColor("#cc9edd13"));
			} else if (widgetData.nBackAlpha == 35) {
				canvas.drawColor(Color.parseColor("#a59edd13"));
			} else if (widgetData.nBackAlpha == 50) {
				canvas.drawColor(Color.parseColor("#7f9edd13"));
			} else if (widgetData.nBackAlpha == 65) {
				canvas.drawColor(Color.parseColor("#599edd13"));
			} else {
				canvas.drawColor(Color.parseColor("#339edd13"));
			}
		} else if (widgetData.nBackColor == 3) {
			if (widgetData.nBackAlpha == 20) {
				canvas.drawColor(Color.parseColor("#cceb7604"));
			} else if (widgetData.nBackAlpha == 35) {
				canvas.drawColor(Color.parseColor("#a5eb7604"));
			} else if (widgetData.nBackAlpha == 50) {
				canvas.drawColor(Color.parseColor("#7feb7604"));
			} else if (widgetData.nBackAlpha == 65) {
				canvas.drawColor(Color.parseColor("#59eb7604"));
			} else {
				canvas.drawColor(Color.parseColor("#33eb7604"));
			}
		} else {
			// A colour index outside 0–3 falls back to the no-settings tint.
			canvas.drawColor(Color.parseColor("#59000000"));
		}

		views.setImageViewBitmap(R.id.imageViewBack, PR.getRoundedCornerBitmap(bmBack, 12));

		views.setTextViewText(R.id.textView3, babyData.sName);
		
		if(widgetData != null )
			views.setTextColor( R.id.textView3, widgetData.nNameColor );

		// The age view is used only when the birth date is not in the future and the record is not
		// flagged as a pregnancy. A future date or isPregnancy == 1 both lead to the pregnancy
		// view.
		if ( ! PR.isFuture( babyData.dBirthDate) && babyData.isPregnancy !=1 ) {
			int DayNumber = PRDay.passedDay( context, babyData.dBirthDate, 0);
			PRDate BabyDate = PRDay.passedWeek( context, babyData.dBirthDate, 0);
			// pNP.date1/date2 are used below as months and leftover days, and BabyDate.date1/date2
			// as weeks and leftover days.
			PRDate pNP = PRDay.passedMonth( context, babyData.dBirthDate, 0);
			int YearNumber = PRDay.passedYear( context, babyData.dBirthDate).date2;

			// For ko, ja and zh the count sits between a prefix and suffix from resources. Other
			// languages put the count first and let PR.getDayString choose the unit word for that
			// count.
			if( strLocale.equals( "ko" ) || strLocale.equals( "ja" ) || strLocale.equals( "zh" ) )
				views.setTextViewText( R.id.TextView04, m_context.getString(R.string.births) + DayNumber + m_context.getString(R.string.days) );
			else
				views.setTextViewText( R.id.TextView04, DayNumber + PR.getDayString(m_context, DayNumber));

			String strDate = "";
			if( strLocale.equals( "ko" ) || strLocale.equals( "ja" ) || strLocale.equals( "zh" ) )
				strDate = pNP.date1 + PR.getMonthString(context, pNP.date1) + pNP.date2 + m_context.getString(R.string.day);
			else
				strDate = pNP.date1 + PR.getMonthString(context, pNP.date1) + pNP.date2 + PR.getDayString(context, pNP.date2);

			// Non-CJK languages show only months and days. ko appends weeks and days after ", ",
			// while ja and zh use the escaped separator character instead.
			if( !strLocale.equals( "ko" ) && !strLocale.equals( "ja" ) && !strLocale.equals( "zh" ) ) {
				views.setTextViewText(R.id.TextView06, strDate );
			}
			else if( strLocale.equals( "ko" ) )
				views.setTextViewText( R.id.TextView06, strDate + ", " + BabyDate.date1 + m_context.getString(R.string.ju) + BabyDate.date2 + PR.getDayString(context, BabyDate.date2));
			else
				views.setTextViewText( R.id.TextView06, strDate + "\u3001" + BabyDate.date1 + m_context.getString(R.string.ju) + BabyDate.date2 + PR.getDayString(context, BabyDate.date2));

			Calendar curCal = Calendar.getInstance();
			
			// Example: born in August and viewed in March four calendar years later gives a Korean
			// count of 4 + 1 = 5. The actual age starts at 4 and is decremented to 3 because the
			// birthday month has not been reached.
			if( strLocale.equals( "ko" ) ){
				// Korean age counts the birth year as one; the actual age is shown in brackets
				int KoreanYearNumber = curCal.get(Calendar.YEAR) - babyData.dBirthDate.get( Calendar.YEAR ) +1 ;
				int ActualYearNumber = curCal.get(Calendar.YEAR) - babyData.dBirthDate.get( Calendar.YEAR );
				// The guard skips the birthday check in the birth year itself, which would
				// otherwise give −1.
				if( ActualYearNumber > 0 ) {
					if( (curCal.get(Calendar.MONTH) < babyData.dBirthDate.get( Calendar.MONTH )) ) {
						ActualYearNumber--;
					}
					else if( curCal.get(Calendar.MONTH)     == babyData.dBirthDate.get( Calendar.MONTH ) &&
							curCal.get(Calendar.DAY_OF_MONTH) < babyData.dBirthDate.get( Calendar.DAY_OF_MONTH)){
						ActualYearNumber--;
					}
				}
				
				// Flag value 0 shows the Korean count with the actual age in brackets; any other
				// value shows the actual age alone.
				if( dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0) == 0 )
					views.setTextViewText(R.id.TextView05, KoreanYearNumber + m_context.getString(R.string.age) + " (\ub9cc" + ActualYearNumber+ "\uc138)");
				else // Disabled : Korean Age
					views.setTextViewText(R.id.TextView05, ActualYearNumber+ "\uc138");
			}
			else {
				// Same birthday test as the Korean branch. Example: born on the 20th of a month
				// and viewed on the 10th of that month two years later gives 2 − 1 = 1.
				int YearNumber2 = curCal.get(Calendar.YEAR) - babyData.dBirthDate.get( Calendar.YEAR );

				if( YearNumber2 > 0 ) {
					if( (curCal.get(Calendar.MONTH) < babyData.dBirthDate.get( Calendar.MONTH )) ) {
						YearNumber2--;
					}
					else if( curCal.get(Calendar.MONTH)     == babyData.dBirthDate.get( Calendar.MONTH ) &&
							 curCal.get(Calendar.DAY_OF_MONTH) < babyData.dBirthDate.get( Calendar.DAY_OF_MONTH)){
						YearNumber2--;
					}
				}

				views.setTextViewText(R.id.TextView05, YearNumber2 + PR.getYearString(context, YearNumber2));

				// Russian plural forms of "year"
				if (strLocale.equals("ru")) {
					if (YearNumber2 == 0) {
						views.setTextViewText(R.id.TextView05, "");
					} else if (YearNumber2 == 1) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434");
					} else if (YearNumber2 < 5) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434\u0430");
					} else if (YearNumber2 < 21) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u043b\u0435\u0442");
					} else if (YearNumber2 == 21 || YearNumber2 == 31 || YearNumber2 == 41 || YearNumber2 == 51 || YearNumber2 == 61) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434");
					} else if (YearNumber2 < 25) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434\u0430");
					} else if (YearNumber2 < 31) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u043b\u0435\u0442");
					} else if (YearNumber2 < 35) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434\u0430");
					} else if (YearNumber2 < 41) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u043b\u0435\u0442");
					} else if (YearNumber2 < 45) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434\u0430");
					} else if (YearNumber2 < 51) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u043b\u0435\u0442");
					} else if (YearNumber2 < 55) {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u0433\u043e\u0434\u0430");
					} else {
						views.setTextViewText(R.id.TextView05, YearNumber2 + "\u043b\u0435\u0442");
					}
				}
			}

			// The final else binds to this outer if, so languages other than ko, ja and zh show
			// only the constellation. zh gets the same ", " text as ko.
			if( strLocale.equals( "ko" ) || strLocale.equals( "zh" ) || strLocale.equals( "ja" ) )
				if( strLocale.equals( "ko" ) )
					views.setTextViewText(R.id.TextView07, context.getString(BabyMCCalculator.getZodiacStringId(babyData.nZodiacSign))  +
							", " + context.getString(BabyMCCalculator.getConstellationStringId(babyData.nConstellation)));
				else if( strLocale.equals( "ja" ) )
					views.setTextViewText(R.id.TextView07, context.getString(BabyMCCalculator.getZodiacStringId(babyData.nZodiacSign))  +
							"\u3001" + context.getString(BabyMCCalculator.getConstellationStringId(babyData.nConstellation)));
				else
					views.setTextViewText(R.id.TextView07, context.getString(BabyMCCalculator.getZodiacStringId(babyData.nZodiacSign))  +
							", " + context.getString(BabyMCCalculator.getConstellationStringId(babyData.nConstellation)));

			else
				views.setTextViewText(R.id.TextView07, context.getString(BabyMCCalculator.getConstellationStringId(babyData.nConstellation)));
		}
		else{
			// The pregnancy figures are read from PRPregnancyData, built from the same stored
			// date.
			PRPregnancyData data = new PRPregnancyData( context, babyData.dBirthDate );

			int RemainDay = data.nRemainDay;
			int PregDay = data.nPregDay;
			int PregWeek = data.pPregWeek.date1;
			int PregWeekDay = data.pPregWeek.date2;
			int PregMonth = data.nPregMonth;

			String tempDateString;

			// A RemainDay of 0 or more means the due date has not yet passed; a negative value is
			// past it. Most branches print the magnitude with a before/after wording, e.g. −3
			// becomes "D+3" in the default branch.
			if(strLocale.equals( "ko" )) {
				if (RemainDay >= 0)
					tempDateString = "\ucd9c\uc0b0 " + RemainDay + "\uc77c\uc804";
				else
					tempDateString = "\uc608\uc815\uc77c " + Math.abs(RemainDay) + "\uc77c \uc9c0\ub0a8";
				views.setTextViewText(R.id.TextView04, tempDateString);

				views.setTextViewText(R.id.TextView05, "\uc784\uc2e0 " + PregDay + "\uc77c");
				views.setTextViewText(R.id.TextView06, PregWeek + "\uc8fc" + PregWeekDay + "\uc77c");
				views.setTextViewText(R.id.TextView07, PregMonth + "\uac1c\uc6d4");

			} else if(strLocale.equals( "ja" )) {
				if (RemainDay >= 0)
					tempDateString = "\u51fa\u7523" + RemainDay + "\u65e5\u524d";
				else
					tempDateString = "\u51fa\u7523" + RemainDay + "\u65e5";
				views.setTextViewText(R.id.TextView04, tempDateString);

				views.setTextViewText(R.id.TextView05, "\u598a\u5a20" + PregDay + "\u65e5");
				views.setTextViewText(R.id.TextView06, PregWeek + "\u9031" + PregWeekDay + "\u65e5");
				views.setTextViewText(R.id.TextView07, PregMonth + "\u30f6\u6708");

			} else if(strLocale.equals( "zh" ) || strLocale.equals( "zh-rTW" )) {
				tempDateString = "\u5206\u5a29\u524d" + RemainDay + "\u5929";
				views.setTextViewText(R.id.TextView04, tempDateString);

				views.setTextViewText(R.id.TextView05, "\u61f7\u5b55" + PregDay + "\u5929");
				views.setTextViewText(R.id.TextView06, PregWeek + "\u5468" + PregWeekDay + "\u5929");
				views.setTextViewText(R.id.TextView07, PregMonth + "\u500b\u6708");

			} else if(strLocale.equals( "fr" )) {
				if (RemainDay >= 0)
					tempDateString = "J-" + RemainDay;
				else
					tempDateString = "J+" + Math.abs(RemainDay);
				views.setTextViewText(R.id.TextView04, tempDateString);

				views.setTextViewText(R.id.TextView05, PregDay + PR.getDayString( context, PregDay));
				views.setTextViewText(R.id.TextView06,
						PregWeek + PR.getWeekString( context, PregWeek)
								 + PregWeekDay + PR.getDayString( context, PregWeekDay));
				views.setTextViewText(R.id.TextView07, PregMonth + PR.getMonthString(context, PregMonth));

			} else if(strLocale.equals( "en" )) {
				if (RemainDay >= 0)
					tempDateString = Math.abs(RemainDay) + PR.getDayString( context, RemainDay) + " until Due Date";
				else
					tempDateString = Math.abs(RemainDay) + PR.getDayString( context, Math.abs(RemainDay)) + " past Due Date";
				views.setTextViewText(R.id.TextView04, tempDateString);

				views.setTextViewText(R.id.TextView05, PregDay + PR.getDayString( context, PregDay));
				views.setTextViewText(R.id.TextView06,
						PregWeek + PR.getWeekString( context, PregWeek)
								 + PregWeekDay + PR.getDayString( context, PregWeekDay));
				views.setTextViewText(R.id.TextView07, PregMonth + PR.getMonthString(context, PregMonth));
			}
			else {
				if (RemainDay >= 0)
					tempDateString = "D-" + Math.abs(RemainDay);
				else
					tempDateString = "D+" + Math.abs(RemainDay);
				views.setTextViewText(R.id.TextView04, tempDateString);

				views.setTextViewText(R.id.TextView05, PregDay + PR.getDayString( context, PregDay));
				views.setTextViewText(R.id.TextView06,
						PregWeek + PR.getWeekString( context, PregWeek)
								 + PregWeekDay + PR.getDayString( context, PregWeekDay));
				views.setTextViewText(R.id.TextView07, PregMonth + PR.getMonthString(context, PregMonth));
			}
		}
		
		// Colours are applied after the text; TextView07 takes its own colour, separate from the
		// other three views.
		if(widgetData != null ){
			views.setTextColor(R.id.TextView04, widgetData.nWordColor );
			views.setTextColor(R.id.TextView05, widgetData.nWordColor );
			views.setTextColor(R.id.TextView06, widgetData.nWordColor );
		}
		
		if(widgetData != null )
			views.setTextColor( R.id.TextView07, widgetData.nEtc1Color );
		
		// Paths of four characters or fewer are treated as no photo, and the layout's image is
		// left unchanged.
		if (babyData.sImgPath != null && babyData.sImgPath.length() > 4) {

			FileDescriptor fd = null;
			FileInputStream fis = null;
			// openFileInput reads from the app's private files directory. A missing or unreadable
			// file leaves fd null, so the photo step is skipped instead of failing the whole
			// update.
			try {
				fis = context.openFileInput(babyData.sImgPath);
				fd = fis.getFD();
			} catch (IOException e) {
				e.printStackTrace();
			}

			if (fd != null) {

				// The decoded bitmap is also kept on babyData before being rounded with radius 30.
				babyData.bmPicture = BitmapFactory.decodeFileDescriptor(fd);

				views.setImageViewBitmap(R.id.imageView1, PR.getRoundedCornerBitmap(babyData.bmPicture, 30));

			}

			// The stream is closed only after decoding because the descriptor belongs to it;
			// closing earlier would invalidate fd.
			if (fis != null) {
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// Request code 0 is the same for every widget, so all instances share one PendingIntent
		// for the same intent.
		Intent intent = new Intent(context, LoadingActivity.class);
		// From Android 12 (S) a PendingIntent must state its mutability, so FLAG_IMMUTABLE is used
		// there. Older versions use FLAG_UPDATE_CURRENT.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
			views.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE));
		else
			views.setOnClickPendingIntent(R.id.widget, PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT));

		// Instruct the widget manager to update the widget
		appWidgetManager.updateAppWidget(appWidgetId, views);

	}

	
	


	
}
