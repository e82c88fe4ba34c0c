/*
 * Renders a compact widget for one child: a single text line and the child's picture, plus a tap
 * that opens LoadingActivity. onUpdate does nothing while no child is stored; otherwise it calls
 * updateAppWidget for each id, which rejects id 0 itself. The child is found with
 * getBabyDataCircle, and for born children the text mode comes from the app-wide flag
 * FLAG_WIDGET11_TYPE, so every instance of this widget shows the same kind of count.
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

public class BabyMCWidget11 extends AppWidgetProvider {
		
    /**
     * Static fields overwritten by each update; all instances share them.
     */
    private static Context m_context;
    private static BabyMCDataMgr dataMgr;
       	        
	@Override
	public void onUpdate(Context context,
	                     AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		
		if(appWidgetIds==null) return;
		
		dataMgr = new BabyMCDataMgr(context);
		
		if(dataMgr.getBabyCount()==0) return;

		// Perform this loop procedure for each App Widget that belongs to this provider
		for (int appWidgetId : appWidgetIds) {
			
			updateAppWidget(context, appWidgetManager, appWidgetId);
			
		}
		
	}
	
	public static void updateAppWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId)
    {			
		// Id 0 is filtered only here, since onUpdate passes every id through.
		if(appWidgetId==0) return;
		    			
		String country = Locale.getDefault().getLanguage();
		
		m_context = context;
		
		dataMgr = new BabyMCDataMgr(context);
	    	    
		MyBabyData bData = dataMgr.getBabyDataCircle(appWidgetId);
		
		if(bData==null) return;
		
	    // Only nWordColor from this setting is used, and only when a setting row exists.
	    WidgetData widgetData = dataMgr.getWidgetSetting(bData.nChildId);
		    
	    Display display = ((WindowManager)context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
	    int nWidth=display.getWidth();
	    	    
	    RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_11);
	    
	    if(!PR.isFuture(bData.dBirthDate) && bData.isPregnancy != 1)
	    {
		    int nDays = PRDay.passedDay(m_context, bData.dBirthDate, 0);
		    PRDate pDate = PRDay.passedWeek(m_context, bData.dBirthDate, 0);
		    PRDate pPassedMonth = PRDay.passedMonth(m_context, bData.dBirthDate, 0);
		    PRDate pPassedYear = PRDay.passedYear(m_context, bData.dBirthDate);
		    
		    // Defaults to 1 when the flag is unset: 1 shows days, 2 age in years, 3 months plus
		    // days, and any other value weeks plus days.
		    int nType = dataMgr.getFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 1);
		    
		    if(nType==1)
		    	views.setTextViewText(R.id.textView1, nDays+PR.getDayString(m_context, nDays));
		    else if(nType==2)
		    {
			    if(country.equals("ko"))
			    {
			    	if(pPassedYear.date1!=-1)
			    		views.setTextViewText(R.id.textView1, pPassedYear.date1+m_context.getString(R.string.age) + " (만"+pPassedYear.date2+"세)");
			    	else
			    		views.setTextViewText(R.id.textView1,  pPassedYear.date2+"세");
			    }
			    else
			    {
			    	views.setTextViewText(R.id.textView1, pPassedYear.date2+PR.getYearString(m_context, pPassedYear.date2));
			    
				    if(country.equals("ru"))
				    {
				    	// Same Russian plural table as the larger widget, except that 0 shows
				    	// "0лет" instead of an empty field.
				    	if(pPassedYear.date2==0)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "лет");
				    	else if(pPassedYear.date2==1)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "год");	// год
				    	else if(pPassedYear.date2<5)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "года");	// года
				    	else if(pPassedYear.date2<21)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "лет");
				    	else if(pPassedYear.date2==21||pPassedYear.date2==31||pPassedYear.date2==41||pPassedYear.date2==51||pPassedYear.date2==61)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "год");
				    	else if(pPassedYear.date2<25)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "года");
				    	else if(pPassedYear.date2<31)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "лет");
				    	else if(pPassedYear.date2<35)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "года");
				    	else if(pPassedYear.date2<41)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "лет");
				    	else if(pPassedYear.date2<45)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "года");
				    	else if(pPassedYear.date2<51)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "лет");
				    	else if(pPassedYear.date2<55)
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "года");
				    	else
				    		views.setTextViewText(R.id.textView1, pPassedYear.date2 + "лет");
				    }
			    }
		    }
		    else if(nType==3)
		    {			    
		    	// Korean, Japanese and Chinese use localized month and day strings; other
		    	// languages get a compact form, so 3 months 12 days becomes "3m12".
		    	if(country.equals("ko")||country.equals("ja") || country.equals("zh"))
			    	views.setTextViewText(R.id.textView1, pPassedMonth.date1+m_context.getString(R.string.amonth) + pPassedMonth.date2+m_context.getString(R.string.day));
			    else
			    	views.setTextViewText(R.id.textView1, pPassedMonth.date1+"m"+pPassedMonth.date2);
		    }
		    else
		    {
			    // The non-CJK form is weeks, "w", then days, for example "5w2".
			    if(country.equals("ko")||country.equals("ja") || country.equals("zh"))
			    	views.setTextViewText(R.id.textView1, pDate.date1+m_context.getString(R.string.aju)+pDate.date2+PR.getDayString(m_context, pDate.date2));
			    else
			    	views.setTextViewText(R.id.textView1, pDate.date1+"w"+pDate.date2);
		    }
	    }
	    else
	    {			    
		    PRPregnancyData pData = new PRPregnancyData(m_context, bData.dBirthDate);
		    int nRemainDay = pData.nRemainDay;
		    int nPregDay = pData.nPregDay;
		    int nWeek = pData.pPregWeek.date1;
		    int nDay = pData.pPregWeek.date2;
		    int nMonth = pData.nPregMonth;
		    		    		    
		    // This default is replaced in every language branch below.
		    String remainString = "D-"+nRemainDay;
		    if (nRemainDay < 0)
				remainString = "D+"+Math.abs(nRemainDay);
		    
		    int nType = dataMgr.getFlagData(BabyMCDataMgr.FLAG_WIDGET11_TYPE, 1);
		    
		    if(country.equals("ko"))
		    {
		    	// Korean and Japanese append the signed value, so a passed date shows a negative
		    	// number; the Chinese branch uses the same wording for either sign.
		    	if(nRemainDay>=0)
		    		remainString = "출산" + nRemainDay + "일전";
				else
					remainString = "출산" + nRemainDay + "일";
		    }
		    else if(country.equals("ja"))
		    {
		    	if(nRemainDay>=0)
					remainString = "出産" + nRemainDay + "日前";
				else
					remainString = "出産" + nRemainDay + "日";
		    }
		    else if(country.equals("zh") || country.equals("zh-rTW"))
		    {
		    	remainString = "分娩前" + nRemainDay + "天";		    				    	
		    }
		    else
		    {
		    	if(country.equals("fr"))
		    	{
		    		remainString = "J-"+nRemainDay;
		    		if (nRemainDay < 0)
		    			remainString = "J+"+Math.abs(nRemainDay);		    		
		    	}
		    	else
		    	{
		    		remainString = "D-"+nRemainDay;
					if (nRemainDay < 0)
						remainString = "D+"+Math.abs(nRemainDay);
		    	}
		    }
		    
		    views.setTextViewText(R.id.textView1, remainString);
	    }
	    
	    if(widgetData != null)
	    {
		    views.setTextColor(R.id.textView1, widgetData.nWordColor);
		    
	    }
	    
	    // The bitmap is used exactly as returned by the data manager, with no file loading or
	    // rounding, and the image view is left unchanged when it is null.
	    if(bData.bmPicture!=null)
	    	views.setImageViewBitmap(R.id.ImageView01, bData.bmPicture);
	    
	    Intent intent = new Intent(context, LoadingActivity.class);
	    PendingIntent pendingIntent;
	    if (Build.VERSION.SDK_INT >= 31) {		    	
	    	pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);    	
	    } else {		    
	    	pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);    
	    }
	    
	    // Tapping view c13 opens LoadingActivity through the same request-code-0 PendingIntent.
	    views.setOnClickPendingIntent(R.id.c13, pendingIntent);

	    // Instruct the widget manager to update the widget
	    appWidgetManager.updateAppWidget(appWidgetId, views);
	    	    
    }

}
