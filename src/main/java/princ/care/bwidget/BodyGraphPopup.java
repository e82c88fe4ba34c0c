/*
 * Shows a dialog that lists height and weight at twenty percentile levels for one age in months,
 * for the current baby's sex. The constructor builds and shows the dialog, loads the two
 * BabyGrowData rows for the baby's current month through getData, and attaches MyAdapter. The prev
 * and next arrows step mMonth within 0..227, reload both rows and refresh the list. On every
 * getView the adapter reads the shared tallGrowData and weightGrowData fields, so calling
 * notifyDataSetChanged after getData is enough.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class BodyGraphPopup {
	Dialog m_dialog = null;
	Activity mAct = null;
	int mMonth;
	TextView tvTitle;
	MyAdapter m_adapter;
	ListView listView;
	BabyGrowData tallGrowData = null;
	BabyGrowData weightGrowData = null;
	BabyGrowDataMgr growDataMgr = null;
	
	/**
	 * Position i shows this label with fPer[i] from both data rows, so each loaded row must hold
	 * at least 20 values.
	 */
	String[] m_sPerText = {"1%", "3%", "5%", "10%", "15%", "25%", "30%", "35%", "40%", "45%", "50%", "55%", "60%", "65%", "75%", "85%", "90%", "95%", "97%", "99%"};

	BodyGraphPopup(Activity act) {
		mAct = act;
		m_dialog = new Dialog(act);
		mMonth = PR.getCurBabyMonth();
		growDataMgr = new BabyGrowDataMgr(mAct);
		
		// Android requires the window feature to be requested before setContentView.
		m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
     
		m_dialog.setOwnerActivity(act);
		m_dialog.setContentView(R.layout.body_graph_popup);
		
		tvTitle = (TextView)m_dialog.findViewById(R.id.textView45);
		// nSex 0 gets the boy label and any other value gets the girl label; at this point mMonth
		// equals getCurBabyMonth.
		if(PR.mCurBaby.nSex == 0)
			tvTitle.setText("남아 " + PR.getCurBabyMonth() + "개월");
		else
			tvTitle.setText("여아 " + PR.getCurBabyMonth() + "개월");
		
		ImageView ivPrev = (ImageView)m_dialog.findViewById(R.id.imageView27);
		ivPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Month 0 is the lower bound, and a click there changes nothing.
				if(mMonth <= 0) return;
				mMonth--;
				if(PR.mCurBaby.nSex == 0)
					tvTitle.setText("남아 " + mMonth + "개월");
				else
					tvTitle.setText("여아 " + mMonth + "개월");
				getData();
				m_adapter.notifyDataSetChanged();
			}
		});
		
		ImageView ivNext = (ImageView)m_dialog.findViewById(R.id.imageView28);
		ivNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Month 227 is the upper bound.
				if(mMonth >= 227) return;
				mMonth++;
				if(PR.mCurBaby.nSex == 0)
					tvTitle.setText("남아 " + mMonth + "개월");
				else
					tvTitle.setText("여아 " + mMonth + "개월");
				getData();
				m_adapter.notifyDataSetChanged();
			}
		});
		
		// Runs before the adapter is created, so the first getView already sees the loaded rows.
		getData();
		
		listView = (ListView)m_dialog.findViewById(R.id.listView);
		listView.setCacheColorHint(Color.parseColor("#00000000"));
		m_adapter = new MyAdapter(mAct);
		listView.setAdapter(m_adapter);
		
		m_dialog.setCancelable(true);
		m_dialog.show();
	}
	
	/**
	 * Either result may be null: a null height row gives an empty list, and a null weight row only
	 * blanks the weight column.
	 */
	public void getData() {
		// 1/2: boy tall/weight, 3/4: girl tall/weight
		if(PR.mCurBaby.nSex == 0) {
			tallGrowData = growDataMgr.getGrowData(1, mMonth);
			weightGrowData = growDataMgr.getGrowData(2, mMonth);
		} else {
			tallGrowData = growDataMgr.getGrowData(3, mMonth);
			weightGrowData = growDataMgr.getGrowData(4, mMonth);
		}
	}
	
	public class MyAdapter extends BaseAdapter {
		LayoutInflater Inflater;

		public MyAdapter(Context c) {
			Inflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			// Only the height row decides the row count; weight is checked per row in getView.
			if(tallGrowData != null)
				return m_sPerText.length;
			else
				return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View row, ViewGroup parent) {
			// Rows are recycled, so every field is written on each call, including clearing the
			// weight text when there is no weight data.
			if(row == null) {
				row = Inflater.inflate(R.layout.body_graph_list_item, parent, false);
			}
			
			TextView tv = (TextView)row.findViewById(R.id.textView19);
			tv.setTextColor(PR.theme_color);
			tv.setText(m_sPerText[position]);
			if(tallGrowData != null) {
				tv = (TextView)row.findViewById(R.id.textView34);
				// %.2f formats with the default locale, so the decimal separator may be a comma.
				tv.setText(String.format("%.2f", tallGrowData.fPer[position]) + "cm");
			}

			if(weightGrowData != null) {
				tv = (TextView)row.findViewById(R.id.textView35);
				tv.setText(String.format("%.2f", weightGrowData.fPer[position]) + "kg");
			} else {
				((TextView)row.findViewById(R.id.textView35)).setText("");
			}
			
			return row;
		}
	}
}
