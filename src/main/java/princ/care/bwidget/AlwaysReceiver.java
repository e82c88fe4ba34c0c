/*
 * Posts anniversary reminder notifications for each stored child when the boot-completed or custom
 * "UPDATE_ALARM" broadcast arrives. onReceive first reschedules the daily alarm, refreshes the bar
 * alarm and the widget through PR, then calls alramUpdate. alramUpdate walks every child record,
 * makes sure each has a widget setting, and hands each child with nBodyFlag other than 4 to alram.
 * alram picks a target day from nBodyFlag, looks it up in the anniversary store through
 * BabyMCDataMgr, and posts one notification per child slot when something matches.
 */
package princ.care.bwidget;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class AlwaysReceiver extends BroadcastReceiver {
	static final String BOOT_ACTION = "android.intent.action.BOOT_COMPLETED";

	public AlwaysReceiver() {
		super();
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		
		Log.d( "AlwaysReceiver", "onReceive()" );
		if (intent.getAction().equals(BOOT_ACTION) || intent.getAction().equals("UPDATE_ALARM"))
    	{
			// This manager is only passed to barAlarmUpdate; alramUpdate builds its own.
			BabyMCDataMgr data = new BabyMCDataMgr(context);
			PR.startOneDayAlarm(context);
			PR.barAlarmUpdate(context, data);

			PR.updateWidget(context);
			
			alramUpdate(context, data);
		}
	}

	/**
	 * A missing setting is created with default values and saved, so later runs find it and the
	 * child still gets a check this time. The loop index k becomes the notification slot for that
	 * child in alram.
	 */
	public void alramUpdate(Context context, BabyMCDataMgr data)
	{
		BabyMCDataMgr mgr = new BabyMCDataMgr(context);
		ArrayList<MyBabyData> mArData = mgr.getBabyData(false);

		for(int k=0; k<mArData.size(); k++)
		{
			MyBabyData mData = mArData.get(k);

			WidgetData setting = mgr.getWidgetSetting(mData.nChildId);
			if(setting == null)
			{
				setting = new WidgetData(mData.nChildId);
				mgr.addWidgetSetting(setting);
			}

			// Flag 4 skips the child here, and alram repeats the same check.
			if(setting.nBodyFlag != 4)
				alram(context, mData, setting, k, mgr);
		}
	}

	/**
	 * Only on API 26 and later are a high-importance channel created and bound to the builder.
	 * Older versions keep the builder's defaults. Its id is "1212" followed by the number passed
	 * in, and creating a channel that already exists again is harmless.
	 */
	public static void createNotiChannel(NotificationManager notificationManager, NotificationCompat.Builder builder, int nChildId)
	{
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
		{
			NotificationChannel channel = new NotificationChannel("1212" + nChildId, "Baby Alarm" + nChildId, NotificationManager.IMPORTANCE_HIGH);
			channel.setDescription("Baby Alarm");
			channel.enableLights(true);
			channel.setLightColor(Color.GREEN);
			channel.enableVibration(true);
			channel.setVibrationPattern(new long[]{100,200,100,200});
			channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
			notificationManager.createNotificationChannel(channel);

			builder.setChannelId("1212" + nChildId);
		}
	}

	public void alram(Context context, MyBabyData mData, WidgetData setting, int k, BabyMCDataMgr data)
	{
		if(setting.nBodyFlag == 4)
			return;

		BabyMCDataMgr mgr = new BabyMCDataMgr(context);

		// Flag 1 looks one day ahead, 2 looks three days ahead and 3 looks seven days ahead. Flag
		// 0 or any other value looks at today. For example, on the 5th of March with flag 2, the
		// key becomes "year.03.08".
		Calendar calendar = Calendar.getInstance();
		if(setting.nBodyFlag == 1)
			calendar.add(Calendar.DAY_OF_MONTH, 1);
		else if(setting.nBodyFlag == 2)
			calendar.add(Calendar.DAY_OF_MONTH, 3);
		else if(setting.nBodyFlag == 3)
			calendar.add(Calendar.DAY_OF_MONTH, 7);

		int nMonth = calendar.get(Calendar.MONTH) + 1;

		String nCurMonth = "" + nMonth;
		if(nMonth < 10)
			nCurMonth = "0" + nMonth;

		int nDay = calendar.get(Calendar.DAY_OF_MONTH);
		String nDays = "" + nDay;
		if(nDay < 10)
			nDays = "0" + nDay;

		// Month and day are zero-padded to two digits, so the full key has the form yyyy.MM.dd.
		aniversaryData aniver = mgr.getAniversary(calendar.get(Calendar.YEAR) + "." + nCurMonth + "." + nDays, mData.nChildId);

		// If no exact date matches, a ".MM.dd" suffix is tried next, then a ".dd" suffix. Each of
		// these lookups also gets the calendar. If all three find nothing, no notification is
		// posted.
		if(aniver == null)
		{
			String curMonth = "." + nCurMonth + "." + nDays;
			aniver = mgr.getAniversary2Year(curMonth, calendar, mData.nChildId);

			if(aniver == null)
			{
				curMonth = "." + nDays;
				aniver = mgr.getAniversary2Month(curMonth, calendar, mData.nChildId);
			}

			if(aniver == null)
				return;
		}

		NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

		String lang = java.util.Locale.getDefault().getLanguage();

		MyBabyData roundPhoto = mgr.getCircleImg(aniver.nBabyId, true);

		// SINGLE_TOP with CLEAR_TOP brings back an existing LoadingActivity instead of stacking a
		// new one. Request code 0 is shared by every child's notification.
		Intent intent = new Intent(context, LoadingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		final PendingIntent pendingIntent;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S)
		{
			pendingIntent = PendingIntent
					.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
		}
		else
		{
			pendingIntent = PendingIntent
					.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		}

		NotificationCompat.Builder builder = new NotificationCompat.Builder(context);

		// The channel is keyed by the slot index k, not by the child id.
		createNotiChannel(notificationManager, builder, k);

		builder.setSmallIcon(PR.getNotiIconRes(mgr.getChildFlagData(aniver.nBabyId, 0)));

		// If the child has no photo, a bundled drawable is used as the large icon.
		if(roundPhoto.bmPicture != null)
		{
			builder.setLargeIcon(roundPhoto.bmPicture);
		}
		else
		{
			Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.w_back2);
			builder.setLargeIcon(bitmap);
		}
		builder.setTicker(context.getString(R.string.baby_aniversary_alarm));
		builder.setWhen(System.currentTimeMillis());
		builder.setContentTitle(roundPhoto.sName);

		// Korean, Japanese and Chinese texts are built inline here. Other languages take the
		// suffix from string resources. A flag outside 0 to 3 leaves the content text unset.
		if(lang.equals("ko"))
		{
			if(setting.nBodyFlag == 0)
			{
				builder.setContentText("기념일: " + aniver.sName + "♡");
			}
			else if(setting.nBodyFlag == 1)
			{
				builder.setContentText("기념일: " + aniver.sName + ", 하루전이예요♡");
			}
			else if(setting.nBodyFlag == 2)
			{
				builder.setContentText("기념일: " + aniver.sName + ", 삼일전이예요♡");
			}
			else if(setting.nBodyFlag == 3)
			{
				builder.setContentText("기념일: " + aniver.sName + ", 일주일전이예요♡");
			}
		}
		else if(lang.equals("ja"))
		{
			if(setting.nBodyFlag == 0)
			{
				builder.setContentText("記念日: " + aniver.sName);
			}
			else if(setting.nBodyFlag == 1)
			{
				builder.setContentText("記念日: " + aniver.sName + "(1日前)");
			}
			else if(setting.nBodyFlag == 2)
			{
				builder.setContentText("記念日: " + aniver.sName + "(3日前)");
			}
			else if(setting.nBodyFlag == 3)
			{
				builder.setContentText("記念日: " + aniver.sName + "(7日前)");
			}
		}
		else if(lang.equals("zh") || lang.equals("zh-rTW"))
		{
			if(setting.nBodyFlag == 0)
			{
				builder.setContentText("紀念日: " + aniver.sName);
			}
			else if(setting.nBodyFlag == 1)
			{
				builder.setContentText("紀念日: " + aniver.sName + "(1天前)");
			}
			else if(setting.nBodyFlag == 2)
			{
				builder.setContentText("紀念日: " + aniver.sName + "(3天前)");
			}
			else if(setting.nBodyFlag == 3)
			{
				builder.setContentText("紀念日: " + aniver.sName + "(7天前)");
			}
		}
		else
		{
			if(setting.nBodyFlag == 0)
			{
				builder.setContentText(aniver.sName);
			}
			else if(setting.nBodyFlag == 1)
			{
				builder.setContentText(aniver.sName+ "(" + context.getString(R.string.aniver2) + ")");
			}
			else if(setting.nBodyFlag == 2)
			{
				builder.setContentText(aniver.sName + "(" + context.getString(R.string.aniver3) + ")");
			}
			else if(setting.nBodyFlag == 3)
			{
				builder.setContentText(aniver.sName+ "(" + context.getString(R.string.aniver4) + ")");
			}
		}

		String GROUP_KEY_NOTIFICATION = "Baby Aniverary Alarms " + k;
		builder.setGroup(GROUP_KEY_NOTIFICATION);

		builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
		builder.setContentIntent(pendingIntent);
		builder.setAutoCancel(true);

		// Id 1212 plus k gives each child slot one notification, which a later run replaces.
		notificationManager.notify(k + 1212, builder.build());
	}
}
