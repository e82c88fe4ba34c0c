/*
 * Widget configuration screen that reads a widget id from the launch intent, lists the babies from
 * BabyMCDataMgr and binds the chosen one to that id. The result is set to RESULT_CANCELED first,
 * so leaving without a choice reports cancellation. A click stores the mapping, redraws that
 * widget through BabyMCWidget and returns RESULT_OK with the same id. Pause and destroy delete
 * this provider's widget ids whose child lookup still gives -1.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class BabyMCConfigure extends Activity {

	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	BabyMCDataMgr dataMgr;
	ArrayList<MyBabyData> babyList;
	MyButtonListAdapter m_adapter = null;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before anything can finish the activity, so every early return below reports
		// cancellation to the caller.
		setResult(Activity.RESULT_CANCELED);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.widget_option_dialog);

		getWindow().setBackgroundDrawable(new ColorDrawable(0));

		dataMgr = new BabyMCDataMgr(this);
		babyList = dataMgr.getBabyData(false);

		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			mAppWidgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
		}

		

		// Without a valid id there is nothing to bind, so the screen closes with the cancelled
		// result.
		if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
			Toast.makeText(this, getString(R.string.error_wiget_register), Toast.LENGTH_SHORT).show();
			finish();

			return;
		}
		
		// An empty list would leave nothing to pick, so the user is told to register a baby first.
		if(babyList.size()==0){
			Toast.makeText(this, getString(R.string.first_register_your_baby), Toast.LENGTH_SHORT).show();
			finish();
			
			return;
		}

		ListView listRegist = (ListView) findViewById(R.id.listView1);
		listRegist.setCacheColorHint(Color.parseColor("#00000000"));
		m_adapter = new MyButtonListAdapter(this);
		listRegist.setAdapter(m_adapter);

		listRegist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

				// The adapter's getItem returns null, so the baby is read straight from babyList,
				// whose order matches the rows getView draws.
				MyBabyData curBaby = (MyBabyData) babyList.get(position);
				// The mapping is stored before the redraw and before finish, so the sweeps in
				// onPause and onDestroy no longer find -1 for this id.
				dataMgr.addWidgetId(mAppWidgetId, curBaby.nChildId);

				final AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BabyMCConfigure.this);
				BabyMCWidget.updateAppWidget(BabyMCConfigure.this, appWidgetManager, mAppWidgetId);

				// Make sure we pass back the original appWidgetId
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
				setResult(Activity.RESULT_OK, resultValue);

				finish();

			}
		});

		
	}

	/**
	 * Deletes every widget ID of this provider whose child lookup gives -1, clearing IDs left
	 * without an assigned child, except the ID still being configured here. This runs on every
	 * pause, not only on exit.
	 */
	public void onPause() {
		ComponentName component = new ComponentName(this, BabyMCWidget.class);
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		int[] widgetids = mgr.getAppWidgetIds(component);
		
		AppWidgetHost mHost = new AppWidgetHost(this,0);
		
		for(int i=0; i<widgetids.length; i++) {			

			if(widgetids[i]!=mAppWidgetId && dataMgr.getWidgetChildId(widgetids[i])==-1)
				mHost.deleteAppWidgetId(widgetids[i]);
		}
		super.onPause();
		
	}
	
	/**
	 * Unlike onPause, this sweep does not spare mAppWidgetId, so a widget whose screen closes here
	 * without a choice is deleted too.
	 */
	public void onDestroy() {
		ComponentName component = new ComponentName(this, BabyMCWidget.class);
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		int[] widgetids = mgr.getAppWidgetIds(component);
		
		AppWidgetHost mHost = new AppWidgetHost(this,0);
		
		for(int i=0; i<widgetids.length; i++) {			

			if(dataMgr.getWidgetChildId(widgetids[i])==-1)
				mHost.deleteAppWidgetId(widgetids[i]);
		}
		super.onDestroy();
		
	}
	/**
	 * Rows show each baby's sName from babyList, and the item id is the row position.
	 */
	public class MyButtonListAdapter extends BaseAdapter {

		Context maincon;
		LayoutInflater Inflater;

		public MyButtonListAdapter(Context context) {
			maincon = context;
			Inflater = (LayoutInflater) maincon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public int getCount() {

			return babyList.size();
		}

		public Object getItem(int position) {

			return null;
		}

		public long getItemId(int position) {

			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

			// A row the list passes back is reused; a new one is inflated only when none is given.
			if (convertView == null)

				convertView = Inflater.inflate(R.layout.list_item, parent, false);

			TextView tv;
			tv = (TextView) convertView.findViewById(R.id.textView3);

			MyBabyData curBaby = (MyBabyData) babyList.get(position);
			tv.setText(curBaby.sName);

			return convertView;
		}

	}
}
