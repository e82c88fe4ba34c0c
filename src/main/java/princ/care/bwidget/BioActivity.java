/*
 * Shows biorhythm values for the current baby, using sine waves with periods of 23, 28 and 33 days
 * over the day count since birth, each scaled to -100..100 and truncated. onCreate binds every
 * view, builds labels for today, the day before and the day after, and calls setBio with -1 so it
 * counts the days itself. Picking a date rebuilds the three labels and the count, then calls
 * setBio again. setBio fills the main row, its icons and the verdict text through setTitle and
 * getBioClass, then hands off to setBio2 for the neighbouring rows. mCal holds the last accepted
 * pick.
 */
package princ.care.bwidget;

import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public class BioActivity extends PRAdActivity {
	Locale locale = Locale.getDefault();
	String languages = locale.getLanguage();
	String KOREAN = "ko";
	TextView tvName = null;
	TextView tvToday = null;
	TextView tvDate = null;
	Button btnSearch = null;
	TextView tvBodyNum = null;
	TextView tvEmotionNum = null;
	TextView tvIntelligenceNum = null;
	ImageView ivBody = null;
	ImageView ivEmotion = null;
	ImageView ivIntelligence = null;
	TextView tvTitle = null;
	TextView tvDes = null;
	TextView tvDate2 = null;
	TextView tvBodyNum2 = null;
	TextView tvEmotionNum2 = null;
	TextView tvIntelligenceNum2 = null;
	TextView tvDate3 = null;
	TextView tvBodyNum3 = null;
	TextView tvEmotionNum3 = null;
	TextView tvIntelligenceNum3 = null;
	/**
	 * Starts at the current time and is changed in place by onDateSet; it also seeds the date
	 * picker, so the picker reopens on the last accepted date, and a rejected pick leaves it
	 * unchanged.
	 */
	Calendar mCal = Calendar.getInstance();
	ImageView ivBack = null;
	
    /**
     * Finishes without calling the superclass and with no transition animation, the same as the
     * back image in onCreate.
     */
    @Override
    public void onBackPressed() {
    	finish();
    	this.overridePendingTransition(0, 0);
    }
	
	/**
	 * Passes the ad_banner container to ShowMeTheBonus, which comes from PRAdActivity.
	 */
	public void AddAdam() {
		RelativeLayout adLayout = (RelativeLayout)findViewById(R.id.ad_banner);
		ShowMeTheBonus(adLayout);
	}
	
	/**
	 * Colors the name, the today label, the verdict title and the TextView06 label with
	 * PR.theme_color; it dereferences fields that are bound in onCreate.
	 */
	private void setTheme() {
		tvName.setTextColor(PR.theme_color);
		tvToday.setTextColor(PR.theme_color);
		tvTitle.setTextColor(PR.theme_color);
		// This local is the TextView06 label, a different view from the tvTitle field colored two
		// lines above.
		TextView tvTitle = (TextView)findViewById(R.id.TextView06);
		tvTitle.setTextColor(PR.theme_color);
	}
	
	/**
	 * Works on class numbers 1..5 from getBioClass, not on raw values: 1 is below -20, 2 is
	 * -20..20, and 3 to 5 are above 20.
	 */
	public void setTitle(int body, int emotion, int intelligence) {
		int nBody = getBioClass(body);
		int nEmotion = getBioClass(emotion);
		int nIntelligence = getBioClass(intelligence);
		
		// All three at class 5, or all three at class 2, set a fixed title and description and
		// return early; every other mix gets a title from the table below plus a description built
		// from three sentences.
		if(nBody == 5 && nEmotion == 5 && nIntelligence == 5) {
			tvTitle.setText(R.string.bio_t1);
			tvDes.setText(R.string.bio_t1_d);
			return;
		} else if(nBody == 2 && nEmotion == 2 && nIntelligence == 2) {
			tvTitle.setText(R.string.bio_t2);
			tvDes.setText(R.string.bio_t2_d);
			return;
		} else if( (nBody == 1 && nEmotion > 2 && nIntelligence == 1) ||
			(nBody == 1 && nEmotion > 2 && nIntelligence > 2) ||
			(nBody == 2 && nEmotion > 2 && nIntelligence == 2) ||
			(nBody == 2 && nEmotion > 2 && nIntelligence > 2) ||
			(nBody == 2 && nEmotion == 1 && nIntelligence > 2)) {
			tvTitle.setText(R.string.bio_t3);
		} else if( (nBody > 2 && nEmotion > 2 && nIntelligence > 2) ||
			(nBody > 2 && nEmotion > 2 && nIntelligence == 1) ||
			(nBody > 2 && nEmotion == 1 && nIntelligence > 2) ||
			(nBody > 2 && nEmotion > 2 && nIntelligence == 2) ||
			(nBody > 2 && nEmotion == 2 && nIntelligence == 2)) {
			// Example: body 95, emotion 30 and intelligence -50 give classes 5, 3 and 1; the
			// earlier groups do not match, but the second case here does, so the title is bio_t4.
			tvTitle.setText(R.string.bio_t4);
		} else if( (nBody > 2 && nEmotion == 1 && nIntelligence == 1) ||
			(nBody > 2 && nEmotion == 2 && nIntelligence == 1) ||
			(nBody == 2 && nEmotion == 1 && nIntelligence == 2)) {
			tvTitle.setText(R.string.bio_t5);
		} else if( (nBody == 2 && nEmotion == 2 && nIntelligence > 2) ||
			(nBody == 1 && nEmotion == 2 && nIntelligence == 2) ||
			(nBody == 1 && nEmotion == 2 && nIntelligence > 2) ||
			(nBody == 1 && nEmotion == 1 && nIntelligence > 2) ||
			(nBody > 2 && nEmotion == 2 && nIntelligence > 2)) {
			tvTitle.setText(R.string.bio_t6);
		} else if( (nBody == 2 && nEmotion > 2 && nIntelligence == 1) ||
			(nBody == 2 && nEmotion == 2 && nIntelligence == 1) ||
			(nBody > 2 && nEmotion == 1 && nIntelligence == 2) ||
			(nBody == 1 && nEmotion > 2 && nIntelligence == 2)) {
			tvTitle.setText(R.string.bio_t7);
		} else if( (nBody == 2 && nEmotion == 2 && nIntelligence == 2) ||
			(nBody == 1 && nEmotion == 1 && nIntelligence == 2) ||
			(nBody == 1 && nEmotion == 2 && nIntelligence == 1)) {
			tvTitle.setText(R.string.bio_t8);
		} else
			tvTitle.setText(R.string.bio_t9);
		
		// Builds one sentence per rhythm joined by newlines; emotion classes 4 and 5 share one
		// sentence. For the 95, 30, -50 example the description is bio_s1_1, bio_s2_2 and
		// bio_s3_5.
		String sTemp;
		if(nBody == 5)
			sTemp = getString(R.string.bio_s1_1);
		else if(nBody == 4)
			sTemp = getString(R.string.bio_s1_2);
		else if(nBody == 3)
			sTemp = getString(R.string.bio_s1_3);
		else if(nBody == 2)
			sTemp = getString(R.string.bio_s1_4);
		else
			sTemp = getString(R.string.bio_s1_5);
		
		if(nEmotion == 5 || nEmotion == 4)
			sTemp += "\n" + getString(R.string.bio_s2_1);
		else if(nEmotion == 3)
			sTemp += "\n" + getString(R.string.bio_s2_2);
		else if(nEmotion == 2)
			sTemp += "\n" + getString(R.string.bio_s2_3);
		else
			sTemp += "\n" + getString(R.string.bio_s2_4);
		
		if(nIntelligence == 5)
			sTemp += "\n" + getString(R.string.bio_s3_1);
		else if(nIntelligence == 4)
			sTemp += "\n" + getString(R.string.bio_s3_2);
		else if(nIntelligence == 3)
			sTemp += "\n" + getString(R.string.bio_s3_3);
		else if(nIntelligence == 2)
			sTemp += "\n" + getString(R.string.bio_s3_4);
		else
			sTemp += "\n" + getString(R.string.bio_s3_5);
		
		tvDes.setText(sTemp);
	}
	
	/**
	 * Fills the rows for the day before and the day after the main row: day is y - 1 here, and the
	 * second block uses day + 2, which is y + 1.
	 */
	public void setBio2(int y) {
		double dPI = 3.141592;
		double day = y - 1;
		
		double nBody = Math.sin(day/23*2.0*dPI) * 100.0;
		// The int cast truncates toward zero before the sign test, so -26.98 becomes -26, and -0.5
		// becomes 0 and shows as ▲0 in blue.
		nBody = (int)nBody;
		double nEmotion = Math.sin(day/28*2.0*dPI) * 100.0;
		nEmotion = (int)nEmotion;
		double nIntelligence = Math.sin(day/33*2.0*dPI) * 100.0;
		nIntelligence = (int)nIntelligence;
		
		String sBody = "▲";
		String sEmotion = "▲";
		String sIntelligence = "▲";
		// A negative value gets ▼ and red, while zero or positive gets ▲ and blue; the sign is
		// recorded here because the value is made absolute before it is shown.
		if(nBody < 0) {
			sBody = "▼";
			tvBodyNum2.setTextColor(Color.parseColor("#e73723"));
		} else
			tvBodyNum2.setTextColor(Color.parseColor("#0095fe"));
		
		if(nEmotion < 0) {
			sEmotion = "▼";
			tvEmotionNum2.setTextColor(Color.parseColor("#e73723"));
		} else
			tvEmotionNum2.setTextColor(Color.parseColor("#0095fe"));
		
		if(nIntelligence < 0) {
			sIntelligence = "▼";
			tvIntelligenceNum2.setTextColor(Color.parseColor("#e73723"));
		} else
			tvIntelligenceNum2.setTextColor(Color.parseColor("#0095fe"));
		
		nBody = Math.abs(nBody);
		nEmotion = Math.abs(nEmotion);
		nIntelligence = Math.abs(nIntelligence);
		
		tvBodyNum2.setText(sBody + (int)nBody);
		tvEmotionNum2.setText(sEmotion + (int)nEmotion);
		tvIntelligenceNum2.setText(sIntelligence + (int)nIntelligence);
		
		// Example for the day after: with y = 22, day + 2 is 23, sin(23/23·2π) is about 0, and the
		// body reads ▲0.
		nBody = Math.sin((day+2)/23.0*2.0*dPI) * 100.0;
		nBody = (int)nBody;
		nEmotion = Math.sin((day+2)/28.0*2.0*dPI) * 100.0;
		nEmotion = (int)nEmotion;
		nIntelligence = Math.sin((day+2)/33.0*2.0*dPI) * 100.0;
		nIntelligence = (int)nIntelligence;
		
		sBody = "▲";
		sEmotion = "▲";
		sIntelligence = "▲";
		
		if(nBody < 0) {
			sBody = "▼";
			tvBodyNum3.setTextColor(Color.parseColor("#e73723"));
		} else
			tvBodyNum3.setTextColor(Color.parseColor("#0095fe"));
		
		if(nEmotion < 0) {
			sEmotion = "▼";
			tvEmotionNum3.setTextColor(Color.parseColor("#e73723"));
		} else
			tvEmotionNum3.setTextColor(Color.parseColor("#0095fe"));
		
		if(nIntelligence < 0) {
			sIntelligence = "▼";
			tvIntelligenceNum3.setTextColor(Color.parseColor("#e73723"));
		} else
			tvIntelligenceNum3.setTextColor(Color.parseColor("#0095fe"));
		
		nBody = Math.abs(nBody);
		nEmotion = Math.abs(nEmotion);
		nIntelligence = Math.abs(nIntelligence);
		tvBodyNum3.setText(sBody + (int)nBody);
		tvEmotionNum3.setText(sEmotion + (int)nEmotion);
		tvIntelligenceNum3.setText(sIntelligence + (int)nIntelligence);
	}
	
	/**
	 * y is the day count since birth (0 on the birth date). -1 means today, which is counted from
	 * the birth date and keeps the today labels visible; any other value hides them. sDate1 and
	 * sDate2 label the day before and the day after.
	 */
	public void setBio(int y, String sDate, String sDate1, String sDate2) {
		tvName.setText(PR.mCurBaby.sName);
		tvDate.setText(sDate);
		
		// A picked date hides tvToday and both title labels, and nothing in this class makes them
		// visible again, so they stay hidden for the life of the activity.
		if(y == -1) {
			y = PRDay.passedDay(this, PR.mCurBaby.dBirthDate, 2);
		} else {
			tvToday.setVisibility(View.INVISIBLE);
			TextView tvTitle = (TextView)findViewById(R.id.textView10);
			TextView tvTitle2 = (TextView)findViewById(R.id.TextView06);
			tvTitle.setVisibility(View.INVISIBLE);
			tvTitle2.setVisibility(View.INVISIBLE);
		}
		
		double dPI = 3.141592;
		double day = y;

		// Same formula as setBio2, but with day equal to y. Example: y = 7 gives sin(7/23·2π)·100
		// ≈ 94.2, which truncates to 94, so the body gets icon s1 and class 5.
		double nBody = Math.sin(day/23.0*2.0*dPI) * 100.0;
		nBody = (int)nBody;
		double nEmotion = Math.sin(day/28.0*2.0*dPI) * 100.0;
		nEmotion = (int)nEmotion;
		double nIntelligence = Math.sin(day/33.0*2.0*dPI) * 100.0;
		nIntelligence = (int)nIntelligence;
		String sBody = "▲";
		String sEmotion = "▲";
		String sIntelligence = "▲";
		if(nBody < 0) {
			sBody = "▼";
			tvBodyNum.setTextColor(Color.parseColor("#e73723"));
		} else
			tvBodyNum.setTextColor(Color.parseColor("#0095fe"));
		
		if(nEmotion < 0) {
			sEmotion = "▼";
			tvEmotionNum.setTextColor(Color.parseColor("#e73723"));
		} else
			tvEmotionNum.setTextColor(Color.parseColor("#0095fe"));
		
		if(nIntelligence < 0) {
			sIntelligence = "▼";
			tvIntelligenceNum.setTextColor(Color.parseColor("#e73723"));
		} else
			tvIntelligenceNum.setTextColor(Color.parseColor("#0095fe"));
		
		// The thresholds match getBioClass: s1 from 90, s2 from 50, s3 above 20, s5 for -20..20
		// and s4 below -20.
		if(nBody >= 90)
			ivBody.setImageResource(R.drawable.s1);
		else if(nBody >= 50)
			ivBody.setImageResource(R.drawable.s2);
		else if(nBody > 20)
			ivBody.setImageResource(R.drawable.s3);
		else if(nBody >= -20)
			ivBody.setImageResource(R.drawable.s5);
		else
			ivBody.setImageResource(R.drawable.s4);
		
		if(nEmotion >= 90)
			ivEmotion.setImageResource(R.drawable.s1);
		else if(nEmotion >= 50)
			ivEmotion.setImageResource(R.drawable.s2);
		else if(nEmotion > 20)
			ivEmotion.setImageResource(R.drawable.s3);
		else if(nEmotion >= -20)
			ivEmotion.setImageResource(R.drawable.s5);
		else
			ivEmotion.setImageResource(R.drawable.s4);
		
		if(nIntelligence >= 90)
			ivIntelligence.setImageResource(R.drawable.s1);
		else if(nIntelligence >= 50)
			ivIntelligence.setImageResource(R.drawable.s2);
		else if(nIntelligence > 20)
			ivIntelligence.setImageResource(R.drawable.s3);
		else if(nIntelligence >= -20)
			ivIntelligence.setImageResource(R.drawable.s5);
		else
			ivIntelligence.setImageResource(R.drawable.s4);
		
		// setTitle needs the signed values to tell class 1 from higher classes, so it must run
		// before the Math.abs calls below.
		setTitle((int)nBody, (int)nEmotion, (int)nIntelligence);
		
		nBody = Math.abs(nBody);
		nEmotion = Math.abs(nEmotion);
		nIntelligence = Math.abs(nIntelligence);
		tvBodyNum.setText(sBody + (int)nBody);
		tvEmotionNum.setText(sEmotion + (int)nEmotion);
		tvIntelligenceNum.setText(sIntelligence + (int)nIntelligence);
		tvDate2.setText(sDate1);
		tvDate3.setText(sDate2);
		
		// Passes the resolved y, so when -1 was given the neighbouring days are based on today's
		// count.
		setBio2(y);
	}
	
	/**
	 * Compares year first, then month, and the day only when the months are equal; the birth date
	 * itself passes, and no upper limit is checked, so future dates are accepted.
	 */
	DatePickerDialog.OnDateSetListener m_DateSetListener = new DatePickerDialog.OnDateSetListener() {
		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			// dates before the birth date are ignored
			if(PR.mCurBaby.dBirthDate.get(Calendar.YEAR) > year) {
				return;
			} else if(PR.mCurBaby.dBirthDate.get(Calendar.YEAR) == year) {
				if(PR.mCurBaby.dBirthDate.get(Calendar.MONTH) == monthOfYear) {
					if(PR.mCurBaby.dBirthDate.get(Calendar.DATE) > dayOfMonth)
						return;
				} else if(PR.mCurBaby.dBirthDate.get(Calendar.MONTH) > monthOfYear) {
					return;
				}
			}
			
			// Year, month and date are set before any get, so the lenient Calendar resolves them
			// together.
			mCal.set(Calendar.YEAR, year);
			mCal.set(Calendar.MONTH, monthOfYear);
			mCal.set(Calendar.DATE, dayOfMonth);
			Calendar sCal = Calendar.getInstance();
			int month = mCal.get(Calendar.MONTH);
			int day = mCal.get(Calendar.DATE);
			String sDate = PR.getDisplayYMDY(BioActivity.this, mCal, false);

			// Sets the day before at midnight; the lenient Calendar rolls day 0 back, so a pick of
			// 1 March gives the last day of February.
			sCal.set(mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DATE)-1, 0, 0, 0);
			month = sCal.get(Calendar.MONTH);
			day = sCal.get(Calendar.DATE);
			String sDate1 = PR.getDisplayYMDY(BioActivity.this, sCal, false);
			
			// Adds 2 to the day before, which gives the day after the pick; a pick of 31 December
			// rolls over to 1 January of the next year.
			sCal.set(sCal.get(Calendar.YEAR), sCal.get(Calendar.MONTH), sCal.get(Calendar.DATE)+2, 0, 0, 0);
			month = sCal.get(Calendar.MONTH);
			day = sCal.get(Calendar.DATE);
			String sDate2 = PR.getDisplayYMDY(BioActivity.this, sCal, false);
			
			// Counts up to mCal, the picked date, and not to sCal, which now holds the day after.
			int y = PRDay.passedDay(BioActivity.this, PR.mCurBaby.dBirthDate, mCal, 2);
			
			setBio(y, sDate, sDate1, sDate2);
		}
	};
	
	/**
	 * Every view field is bound before setBio runs, because setBio and setBio2 write to all of
	 * them without null checks.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PR.setStatusBarColor(this);
		setContentView(R.layout.bio);
		PR.setNavigationBarColor(this);
		
		tvName = (TextView)findViewById(R.id.textView1);
		tvToday = (TextView)findViewById(R.id.textView5);
		tvDate = (TextView)findViewById(R.id.textView6);
		tvBodyNum = (TextView)findViewById(R.id.textView3);
		tvEmotionNum = (TextView)findViewById(R.id.textView3_2);
		tvIntelligenceNum = (TextView)findViewById(R.id.textView3_3);
		tvTitle = (TextView)findViewById(R.id.textView14);
		tvDes = (TextView)findViewById(R.id.textView15);
		tvDate2 = (TextView)findViewById(R.id.textView11);
		tvBodyNum2 = (TextView)findViewById(R.id.textView13);
		tvEmotionNum2 = (TextView)findViewById(R.id.TextView01);
		tvIntelligenceNum2 = (TextView)findViewById(R.id.TextView04);
		tvDate3 = (TextView)findViewById(R.id.TextView05);
		tvBodyNum3 = (TextView)findViewById(R.id.TextView07);
		tvEmotionNum3 = (TextView)findViewById(R.id.TextView12);
		tvIntelligenceNum3 = (TextView)findViewById(R.id.TextView08);
		
		ivBack = (ImageView)findViewById(R.id.imageView59);
		ivBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				BioActivity.this.overridePendingTransition(0, 0);
			}
		});
		btnSearch = (Button)findViewById(R.id.button1);
		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens on mCal, so the picker starts on the last accepted pick, or on now if no
				// pick was accepted.
				new DatePickerDialog(BioActivity.this, m_DateSetListener, mCal.get(Calendar.YEAR), mCal.get(Calendar.MONTH), mCal.get(Calendar.DATE)).show();
			}
		});
	
		ivBody = (ImageView)findViewById(R.id.imageView1);
		ivEmotion = (ImageView)findViewById(R.id.imageView2);
		ivIntelligence = (ImageView)findViewById(R.id.imageView3);
		
		// Here sDate1 is today, sDate2 is the day before and sDate3 is the day after; they map in
		// order onto setBio's sDate, sDate1 and sDate2.
		Calendar sCal = Calendar.getInstance();
		Calendar sCal1 = Calendar.getInstance();
		Calendar sCal2 = Calendar.getInstance();
		int month = sCal.get(Calendar.MONTH);
		int day = sCal.get(Calendar.DATE);
		String sDate1 = PR.getDisplayYMDY(this, sCal, false);
		
		sCal1.set(sCal.get(Calendar.YEAR), month, day-1, 0, 0, 0);
		month = sCal1.get(Calendar.MONTH);
		day = sCal1.get(Calendar.DATE);
		String sDate2 = PR.getDisplayYMDY(this, sCal1, false);
		
		// Starts from the day before and adds 2, which rolls over month and year ends the same way
		// as in onDateSet.
		sCal2.set(sCal1.get(Calendar.YEAR), month, day+2, 0, 0, 0);
		month = sCal2.get(Calendar.MONTH);
		day = sCal2.get(Calendar.DATE);
		String sDate3 = PR.getDisplayYMDY(this, sCal2, false);
		
		// -1 asks setBio to count the days up to today itself.
		setBio(-1, sDate1, sDate2, sDate3);
		
		setTheme();
	}
	
	/**
	 * Example: 95 gives 5, 60 gives 4, 21 gives 3, 20 and -20 give 2, and -21 gives 1.
	 */
	public int getBioClass(int n) {
		int nValue = 1;
		if(n >= 90)
			nValue = 5;
		else if(n >= 50)
			nValue = 4;
		else if(n > 20)
			nValue = 3;
		else if(n >= -20)
			nValue = 2;
		
		return nValue;
	}
}
