/*
 * Builds the home-screen widget for one stored child: it paints a rounded, translucent background
 * from the saved widget setting, fills the name and age or pregnancy text fields, optionally loads
 * the child's photo from app-private storage, and makes a tap open LoadingActivity. onUpdate
 * creates the data manager and does nothing while no child is stored; otherwise it calls
 * updateAppWidget for each non-zero id. updateAppWidget is static and creates its own data
 * manager, so it does not depend on onUpdate having run first. The child is looked up by widget
 * id, and text is formatted by the default locale's language code.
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
import java.util.Locale;

public class BabyMCWidget extends AppWidgetProvider {
		
    /**
     * Static fields shared by every call and every widget instance; each update overwrites them
     * with the latest context and a fresh data manager.
     */
    private static Context m_context;
    private static BabyMCDataMgr dataMgr;
       
	@Override
	public void onUpdate(Context context,
	                     AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		// A null id array ends the update before any database access.
		if(appWidgetIds==null) return;
		
		dataMgr = new BabyMCDataMgr(context);
		m_context = context;
		
		// With no stored children nothing is pushed, so existing widgets keep their last views.
		if(dataMgr.getBabyCount()==0) return;

		// Perform this loop procedure for each App Widget that belongs to this provider
		for (int appWidgetId : appWidgetIds) {
			
			if(appWidgetId==0) continue;
			
			updateAppWidget(context, appWidgetManager, appWidgetId);
			
		}
		
	}
	
	/**
	 * Renders one widget instance and pushes it to the manager; it returns without touching the
	 * widget when the id is 0 or no child is linked to it, so the previous views stay on screen.
	 */
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
    {			
		if(appWidgetId==0) return;
		    			
		// Only the language code is compared below, such as "ko" or "en", never the region.
		String country = Locale.getDefault().getLanguage();
		
		m_context = context;
		
		dataMgr = new BabyMCDataMgr(context);
	    	    
		// Null here means no child is assigned to this widget id.
		MyBabyData bData = dataMgr.getBabyDataByWidgetId(appWidgetId);
		
		if(bData==null) return;
		
		if(appWidgetId==0) return;
		    
		// May be null, and then the default dark background is drawn and no setTextColor call is
		// made, so the layout's own text colors remain.
		WidgetData widgetData = dataMgr.getWidgetSetting(bData.nChildId);
		    
	    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int nWidth=display.getWidth();
	    	    
	    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.baby_widget_layout);
	    
	    // Fixed 300x200 bitmap regardless of screen size; it only carries the background fill,
	    // which is then rounded and set as an image.
	    Bitmap bmp = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_4444);
	    Canvas canvas = new Canvas(bmp);
	    
	    // 배경
	    if(widgetData == null)
	    	canvas.drawColor(Color.parseColor("#59000000"));
	    else
	    {
	    	// nBackColor picks the base color and nBackAlpha picks the alpha byte: 20 gives cc, 35
	    	// a5, 50 7f, 65 59, and any other value 33. For example nBackColor 2 with nBackAlpha
	    	// 50 draws #7f9edd13. An unknown nBackColor falls back to the same fill as a missing
	    	// setting.
	    	if(widgetData.nBackColor==0)
	    	{
	    		if(widgetData.nBackAlpha==20)
	    	    	canvas.drawColor(Color.parseColor("#cc000000"));
	    		else if(widgetData.nBackAlpha==35)
	    	    	canvas.drawColor(Color.parseColor("#a5000000"));
	    		else if(widgetData.nBackAlpha==50)
	    	    	canvas.drawColor(Color.parseColor("#7f000000"));
	    		else if(widgetData.nBackAlpha==65)
	    	    	canvas.drawColor(Color.parseColor("#59000000"));	    			
	    		else
	    	    	canvas.drawColor(Color.parseColor("#33000000"));
	    	}
	    	else if(widgetData.nBackColor==1)
	    	{
	    		if(widgetData.nBackAlpha==20)
	    	    	canvas.drawColor(Color.parseColor("#ccffffff"));
	    		else if(widgetData.nBackAlpha==35)
	    	    	canvas.drawColor(Color.parseColor("#a5ffffff"));
	    		else if(widgetData.nBackAlpha==50)
	    	    	canvas.drawColor(Color.parseColor("#7fffffff"));
	    		else if(widgetData.nBackAlpha==65)
	    	    	canvas.drawColor(Color.parseColor("#59ffffff"));
	    		else
	    	    	canvas.drawColor(Color.parseColor("#33ffffff"));
	    	}
	    	else if(widgetData.nBackColor==2)		// green
	    	{
	    		if(widgetData.nBackAlpha==20)
	    	    	canvas.drawColor(Color.parseColor("#cc9edd13"));
	    		else if(widgetData.nBackAlpha==35)
	    	    	canvas.drawColor(Color.parseColor("#a59edd13"));
	    		else if(widgetData.nBackAlpha==50)
	    	    	canvas.drawColor(Color.parseColor("#7f9edd13"));
	    		else if(widgetData.nBackAlpha==65)
	    	    	canvas.drawColor(Color.parseColor("#599edd13"));
	    		else
	    	    	canvas.drawColor(Color.parseColor("#339edd13"));
	    	}
	    	else if(widgetData.nBackColor==3)		// orange
	    	{
	    		if(widgetData.nBackAlpha==20)
	    	    	canvas.drawColor(Color.parseColor("#cceb7604"));
	    		else if(widgetData.nBackAlpha==35)
	    	    	canvas.drawColor(Color.parseColor("#a5eb7604"));
	    		else if(widgetData.nBackAlpha==50)
	    	    	canvas.drawColor(Color.parseColor("#7feb7604"));
	    		else if(widgetData.nBackAlpha==65)
	    	    	canvas.drawColor(Color.parseColor("#59eb7604"));
	    		else
	    	    	canvas.drawColor(Color.parseColor("#33eb7604"));
	    	}
	    	else
	    		canvas.drawColor(Color.parseColor("#59000000"));	    		
	    }
	    
	    views.setImageViewBitmap(R.id.imageViewBack, PR.getRoundedCornerBitmap(bmp, 12));
	    views.setTextViewText(R.id.textView3, bData.sName);
	    // The name color is only overridden when a setting row exists.
	    if(widgetData != null)
	    	views.setTextColor(R.id.textView3, widgetData.nNameColor);
	    
	    // A birth date not in the future with isPregnancy other than 1 takes the born branch; a
	    // future date or isPregnancy 1 goes to the pregnancy branch, which passes the same date to
	    // PRPregnancyData.
	    if(!PR.isFuture(bData.dBirthDate) && bData.isPregnancy != 1)
	    {		    
		    // All four counts come from the same birth date: days go to TextView04, months plus
		    // days to TextView06, years to TextView05, weeks plus days to TextView07.
		    int nDays = PRDay.passedDay(m_context, bData.dBirthDate, 0);
		    PRDate pDate = PRDay.passedWeek(m_context, bData.dBirthDate, 0);
		    PRDate pPassedMonth = PRDay.passedMonth(m_context, bData.dBirthDate, 0);
		    PRDate pPassedYear = PRDay.passedYear(m_context, bData.dBirthDate);
		    
		    // Korean, Japanese and Chinese put the births string before the number and the days
		    // string after it; other languages use the number followed by the count-dependent word
		    // from PR.getDayString.
		    if(country.equals("ko")||country.equals("ja") || country.equals("zh"))
		    	views.setTextViewText(R.id.TextView04, m_context.getString(R.string.births)+nDays+m_context.getString(R.string.days));
		    else
		    	views.setTextViewText(R.id.TextView04, nDays+PR.getDayString(m_context, nDays));
		    
		    views.setTextViewText(R.id.TextView06, pPassedMonth.date1+PR.getMonthString(m_context, pPassedMonth.date1)+pPassedMonth.date2+PR.getDayString(m_context, pPassedMonth.date2));
		    
		    // Korean shows date1 with the age string and date2 in parentheses; when date1 is -1
		    // only date2 is shown.
		    if(country.equals("ko"))
		    {
		    	if(pPassedYear.date1!=-1)
		    		views.setTextViewText(R.id.TextView05, pPassedYear.date1+m_context.getString(R.string.age) + " (만"+pPassedYear.date2+"세)");
		    	else
		    		views.setTextViewText(R.id.TextView05, pPassedYear.date2+"세");
		    }
		    else
		    {
		    	// Generic text is set first, and for Russian it is replaced below.
		    	views.setTextViewText(R.id.TextView05, pPassedYear.date2+PR.getYearString(m_context, pPassedYear.date2));
		    
			    if(country.equals("ru"))
			    {
			    	// The Russian form is chosen by date2: 0 leaves the field empty, 1 год, 2–4
			    	// года, 5–20 лет, 21, 31, 41, 51 and 61 год, 22–24 года, 25–30 лет, 32–34
			    	// года, 35–40 лет, 42–44 года, 45–50 лет, 52–54 года, and 55 or more лет
			    	// except 61. For example 33 fails every check before "<35" and gets года.
			    	if(pPassedYear.date2==0)
			    		views.setTextViewText(R.id.TextView05, "");
			    	else if(pPassedYear.date2==1)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "год");	// год
			    	else if(pPassedYear.date2<5)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "года");	// года
			    	else if(pPassedYear.date2<21)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "лет");
			    	else if(pPassedYear.date2==21||pPassedYear.date2==31||pPassedYear.date2==41||pPassedYear.date2==51||pPassedYear.date2==61)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "год");
			    	else if(pPassedYear.date2<25)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "года");
			    	else if(pPassedYear.date2<31)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "лет");
			    	else if(pPassedYear.date2<35)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "года");
			    	else if(pPassedYear.date2<41)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "лет");
			    	else if(pPassedYear.date2<45)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "года");
			    	else if(pPassedYear.date2<51)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "лет");
			    	else if(pPassedYear.date2<55)
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "года");
			    	else
			    		views.setTextViewText(R.id.TextView05, pPassedYear.date2 + "лет");
			    }
		    }
		    
		    views.setTextViewText(R.id.TextView07, pDate.date1+m_context.getString(R.string.ju)+pDate.date2+PR.getDayString(m_context, pDate.date2));
	    }
	    else
	    {			    
		    // nRemainDay turns negative once the date has passed, and every language branch below
		    // handles that sign.
		    PRPregnancyData pData = new PRPregnancyData(m_context, bData.dBirthDate);
		    int nRemainDay = pData.nRemainDay;
		    int nPregDay = pData.nPregDay;
		    int nWeek = pData.pPregWeek.date1;
		    int nDay = pData.pPregWeek.date2;
		    int nMonth = pData.nPregMonth;
		    		    		    
		    String remainString;
		    
		    // Korean shows the absolute value with separate wording for negative counts, while
		    // Japanese appends the signed value, so -3 becomes "出産-3日". The Chinese branch uses
		    // the same wording for either sign.
		    if(country.equals("ko"))
		    {
		    	if(nRemainDay>=0)
					remainString = "출산 " + nRemainDay + "일전";
				else
					remainString = "예정일 "+Math.abs(nRemainDay)+"일 지남";
		    	
		    	views.setTextViewText(R.id.TextView05, "임신 " + nPregDay + "일");
		    	views.setTextViewText(R.id.TextView06, nWeek + "주 " + nDay + "일");
		    	views.setTextViewText(R.id.TextView07, nMonth + "개월");
		    }
		    else if(country.equals("ja"))
		    {
		    	if(nRemainDay>=0)
					remainString = "出産" + nRemainDay + "日前";
				else
					remainString = "出産" + nRemainDay + "日";
		    	
		    	views.setTextViewText(R.id.TextView05, "妊娠" + nPregDay + "日");
		    	views.setTextViewText(R.id.TextView06, nWeek + "週" + nDay + "日");
		    	views.setTextViewText(R.id.TextView07, nMonth + "ヶ月");
		    }
		    else if(country.equals("zh") || country.equals("zh-rTW"))
		    {
		    	remainString = "分娩前" + nRemainDay + "天";
		    	
		    	views.setTextViewText(R.id.TextView05, "懷孕" + nPregDay + "天");
		    	views.setTextViewText(R.id.TextView06, nWeek + "周" + nDay + "天");
		    	views.setTextViewText(R.id.TextView07, nMonth + "個月");
		    }
		    else
		    {
		    	// French uses J-n, switching to J+ with the absolute value once negative, so -5
		    	// becomes "J+5"; English uses "until"/"past Due Date" wording, and every other
		    	// language uses D-/D+.
		    	if(country.equals("fr"))
		    	{
		    		remainString = "J-"+nRemainDay;
		    		if (nRemainDay < 0)
		    			remainString = "J+"+Math.abs(nRemainDay);
		    		
		    		views.setTextViewText(R.id.TextView05, nPregDay+PR.getDayString(m_context, nPregDay));
		    		views.setTextViewText(R.id.TextView06, nWeek+PR.getWeekString(m_context, nWeek)+nDay+PR.getDayString(m_context, nDay));
		    		views.setTextViewText(R.id.TextView07, nMonth+PR.getMonthString(m_context, nMonth));
		    	}
		    	else if(country.equals("en"))
		    	{
		    		if(nRemainDay>=0)		    		
		    			remainString = Math.abs(nRemainDay) + PR.getDayString(m_context, nRemainDay) + " until Due Date";
		    		else
		    			remainString = Math.abs(nRemainDay) + PR.getDayString(m_context, Math.abs(nRemainDay)) + " past Due Date";
		    		
		    		views.setTextViewText(R.id.TextView05, nPregDay+PR.getDayString(m_context, nPregDay));
		    		views.setTextViewText(R.id.TextView06, nWeek+PR.getWeekString(m_context, nWeek)+nDay+PR.getDayString(m_context, nDay));
		    		views.setTextViewText(R.id.TextView07, nMonth+PR.getMonthString(m_context, nMonth));
		    	}
		    	else
		    	{
					remainString = "D-"+nRemainDay;
					if (nRemainDay < 0)
						remainString = "D+"+Math.abs(nRemainDay);
					views.setTextViewText(R.id.TextView05, nPregDay+PR.getDayString(m_context, nPregDay));
					views.setTextViewText(R.id.TextView06, nWeek+PR.getWeekString(m_context, nWeek)+nDay+PR.getDayString(m_context, nDay));
					views.setTextViewText(R.id.TextView07, nMonth+PR.getMonthString(m_context, nMonth));
		    	}
		    }
		    
		    // The remaining-days text goes into TextView04, the same field that shows the day
		    // count in the born branch.
		    views.setTextViewText(R.id.TextView04, remainString);
	    }
	    
	    // TextView04 to TextView06 take nWordColor, while TextView07 takes nEtc1Color instead.
	    if(widgetData != null)
	    {
		    views.setTextColor(R.id.TextView04, widgetData.nWordColor);
		    views.setTextColor(R.id.TextView05, widgetData.nWordColor);
		    views.setTextColor(R.id.TextView06, widgetData.nWordColor);
		    
	    }
	    
	    if(widgetData != null)
	    	views.setTextColor(R.id.TextView07, widgetData.nEtc1Color);
	    
	    // A photo is loaded only when the path is longer than four characters; the path names a
	    // file opened with openFileInput from app-private storage.
	    if(bData.sImgPath!=null && bData.sImgPath.length()>4)
		{
			FileDescriptor fd = null;
			FileInputStream fis = null;
			
			try {
				fis = m_context.openFileInput(bData.sImgPath);
				fd = fis.getFD();
			} catch (IOException e) {
				// If opening fails, fd stays null and no photo is set on this update.
				e.printStackTrace();
			}
			
			if(fd!=null)
			{
				// The decoded bitmap is stored back on bData, then a rounded copy with radius
				// argument 31 goes to the image view.
				bData.bmPicture = BitmapFactory.decodeFileDescriptor(fd);
				Bitmap bm = PR.getRoundedCornerBitmap(bData.bmPicture,31);
				views.setImageViewBitmap(R.id.imageView1, bm);
			}
			
			// The stream is closed only after decoding, because the descriptor belongs to it.
			if(fis!=null)
			{
				try {
					fis.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	    
	    Intent intent = new Intent(context, LoadingActivity.class);
	    PendingIntent pendingIntent;
	    // From API 31 a mutability flag is required, so FLAG_IMMUTABLE is used there; older
	    // versions use FLAG_UPDATE_CURRENT. Request code 0 with the same intent yields one shared
	    // PendingIntent for every widget.
	    if (Build.VERSION.SDK_INT >= 31) {		    	
	    	pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);    	
	    } else {		    
	    	pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);    
	    }
	    
	    // A tap anywhere on the widget root opens LoadingActivity.
	    views.setOnClickPendingIntent(R.id.widget, pendingIntent);

	    // Instruct the widget manager to update the widget
	    appWidgetManager.updateAppWidget(appWidgetId, views);
	    	    
    }

}
