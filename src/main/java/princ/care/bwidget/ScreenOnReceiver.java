/*
 * On a screen-on broadcast, builds a data manager from the context, refreshes the alarm with
 * PR.barAlarmUpdate and updates the widget. Other actions are only logged.
 */
package princ.care.bwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 화면에 불이 켜질 때 AlarmManager의 setRepeating 문제점을 해결하기 위한 BroadcastReceiver이다
 */
public class ScreenOnReceiver extends BroadcastReceiver {
	final static String BOOT_ACTION = "android.intent.action.BOOT_COMPLETED";//부팅명령

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("ScreenOnReceiver", "onReceive()");
		if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
			Log.d("ScreenOnReceiver", "SCREEN_ON");

			// A new manager is built on each broadcast because the receiver keeps no state.
			BabyMCDataMgr m_DataMgr = new BabyMCDataMgr(context);
			PR.barAlarmUpdate(context, m_DataMgr);

			PR.updateWidget(context);
		}
	}
}
