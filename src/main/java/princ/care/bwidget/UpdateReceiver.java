/*
 * Restores the app's scheduled work after the package is replaced or restarted. For events naming
 * this package, it restarts the daily alarm, refreshes the bar alarm and redraws the widget.
 */
package princ.care.bwidget;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class UpdateReceiver extends BroadcastReceiver {

	static AlarmManager mManager;
	
	private static BabyMCDataMgr dataMgr;

	@Override
	public void onReceive(final Context context, final Intent intent) {
		
		// MY_PACKAGE_REPLACED carries no data: it goes to the replaced package only.
		String packageName = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : context.getPackageName();
		String action = intent.getAction();
	
		// Events for other packages are ignored; falling back to this app's own package name lets
		// MY_PACKAGE_REPLACED pass the check.
		if ((action.equals(Intent.ACTION_PACKAGE_REPLACED) ||
			action.equals(Intent.ACTION_PACKAGE_RESTARTED) ||
			action.equals(Intent.ACTION_MY_PACKAGE_REPLACED)) && packageName.equals("princ.care.bwidget")) {

			BabyMCDataMgr mgr = new BabyMCDataMgr(context);
			PR.startOneDayAlarm(context);
			PR.barAlarmUpdate( context, mgr );
			
			PR.updateWidget(context);
		}
	}
	
	
}
