/*
 * Lets the user pick one registered baby for a new calendar-style widget, then records that
 * pairing and redraws it. onCreate takes the widget id from the launching intent, loads the babies
 * from BabyMCDataMgr and lists them through the inner adapter. A tap saves the widget-to-child
 * link, calls CalendarWidget.updateAppWidget and returns RESULT_OK with the id. Both onPause and
 * onDestroy delete any id held for BabyMCWidget whose child id lookup returns -1.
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

public class BabyMCConfigure44 extends Activity {

	/**
	 * Initialised to INVALID_APPWIDGET_ID so a launch lacking the id extra trips the bail-out
	 * check below.
	 */
	int mAppWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
	
	ArrayList<MyBabyData> babyList;
	BabyMCDataMgr dataMgr;
	MyButtonListAdapter m_adapter = null;
	
    @Override
    public void onCreate(Bundle icicle) { 
        super.onCreate(icicle);
        // Cancelled is set first so any finish before a row tap, including the two early exits and
        // back, reports cancellation to the host.
        setResult(RESULT_CANCELED);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.widget_option_dialog);
        
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        
        // Created before the early returns; onPause and onDestroy still run after finish() and
        // read dataMgr.
        dataMgr = new BabyMCDataMgr(this);

        babyList = dataMgr.getBabyData(false);
        
        // find the widget id from the intent. 
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mAppWidgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, 
                    AppWidgetManager.INVALID_APPWIDGET_ID);
        }
        
        // If they gave us an intent without the widget id, just bail.
        if (mAppWidgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
        	Toast.makeText(this, getString(R.string.error_wiget_register), Toast.LENGTH_SHORT).show();
        	finish();
        	return;
        }
        if( babyList.size() == 0 ) {
        	Toast.makeText(this, getString(R.string.first_register_your_baby), Toast.LENGTH_SHORT).show();
        	finish();
        	return;
        }
        ListView listView = (ListView) this.findViewById(R.id.listView1);

        listView.setCacheColorHint(Color.parseColor("#00000000"));
        m_adapter = new MyButtonListAdapter(this);
        listView.setAdapter(m_adapter);
        
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View view, int whichButton, long id) {
				// whichButton indexes babyList directly because the adapter's count is
				// babyList.size(); tapping the second row reads babyList.get(1).
				MyBabyData data = babyList.get(whichButton);
				dataMgr.addWidgetId(mAppWidgetId, data.nChildId);
				// Push widget update to surface
			    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(BabyMCConfigure44.this);
				CalendarWidget.updateAppWidget(BabyMCConfigure44.this, appWidgetManager, mAppWidgetId);
				Intent resultValue = new Intent();
				resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, mAppWidgetId);
				setResult(RESULT_OK, resultValue);
		        finish();
			}
        });
    }
    
    @Override
    public void onPause() {
    	ComponentName widgetName = new ComponentName(this, BabyMCWidget.class);
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		// Checks only ids of the BabyMCWidget provider, not CalendarWidget; those with
		// getWidgetChildId equal to -1 are deleted via a host with host id 0.
		int[] widgetids = mgr.getAppWidgetIds(widgetName);
		AppWidgetHost mAppWidgetHost = new AppWidgetHost(BabyMCConfigure44.this, 0);
		for (int i = 0; i < widgetids.length; i++) {
			if( dataMgr.getWidgetChildId(widgetids[i]) == -1 ) {
				mAppWidgetHost.deleteAppWidgetId(widgetids[i]);
			}
		}
    	super.onPause();
    }
    
    @Override
	public void onDestroy() {
		ComponentName widgetName = new ComponentName(this, BabyMCWidget.class);
		AppWidgetManager mgr = AppWidgetManager.getInstance(this);
		int[] widgetids = mgr.getAppWidgetIds(widgetName);
		AppWidgetHost mAppWidgetHost = new AppWidgetHost(BabyMCConfigure44.this, 0);
		for (int i = 0; i < widgetids.length; i++) {
			if( dataMgr.getWidgetChildId(widgetids[i]) == -1 ) {
				mAppWidgetHost.deleteAppWidgetId(widgetids[i]);
			}
		}
		super.onDestroy();
	}
    
    
    public class MyButtonListAdapter extends BaseAdapter {
    	Context maincon;
    	LayoutInflater Inflater;
    	
    	public MyButtonListAdapter(Context con) {
    		maincon = con;
    		Inflater = (LayoutInflater) maincon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    	}

    	public int getCount() {
    		return babyList.size();
    	}

    	public Object getItem(int position) {
    		// Returns null; nothing shown here calls getItem, since the click handler looks up
    		// babyList by position.
    		return null;
    	}

    	public long getItemId(int position) {
    		return position;
    	}

    	public View getView(int position, View convertView, ViewGroup parent) {
    		View v = convertView;

    		// Reuses convertView when present and inflates list_item only otherwise; the name is
    		// reassigned every time so recycled rows show current data.
    		if (convertView == null) {
    			v = Inflater.inflate(R.layout.list_item, parent, false);
    		}
    		TextView tv = (TextView) v.findViewById(R.id.textView3);
    		tv.setText(babyList.get(position).sName);
    		
    		return v;
    	}
    }
}
