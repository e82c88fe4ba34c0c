/*
 * Shows the current baby's diary entries in a vertical list and routes taps to the detail,
 * new-entry and PDF screens. onCreate closes the screen if no baby is selected. Otherwise it fills
 * the shared PR.diaryList and PR.stickerList through BabyMCDataMgr and hands the diary list to a
 * DiaryAdapter whose item width is two thirds of the screen. Tapping an entry puts the sticker
 * with the same month and day into PR.mSelectSticker and sends an age or pregnancy-week label to
 * the detail screen. The add button allows one entry per calendar day, onResume reloads stickers,
 * and back clears PR.diaryList.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class BabyDiaryListActivity extends Activity {
	/**
	 * These static fields are set once, when the class loads, so a later change of device language
	 * is not reflected in the label choices below.
	 */
	static Locale lo = Locale.getDefault();
	static String languages = lo.getLanguage();
	static String KOREAN = "ko";

	boolean bLoadEnd = false;
	BabyMCDataMgr dataMgr = null;

	public int mReadIdx = 0;
	public int posStartIdx = 0;
	public int addCount = 0;
	DiaryAdapter customAdapter = null;
	
	/**
	 * Records how far the last page read reached: with mReadIdx 30 and nReadCnt 45, addCount
	 * becomes 15 and posStartIdx 30. Because fewer than 30 rows arrived, bLoadEnd is set, and
	 * mReadIdx moves to 45.
	 */
	public void checkLastIdx(int nReadCnt) {

		addCount = nReadCnt - mReadIdx;
		posStartIdx = mReadIdx;

		//마지막 페이지 읽기 성공. 정상 종료임.
		if(addCount < 30) {
			bLoadEnd = true;
		}

		mReadIdx = nReadCnt;
	}
	
	@Override
	public void onResume() {
		// The adapter exists only once onCreate has got past the baby check. When it does exist,
		// stickers are reloaded, because another screen may have changed them, and the list is
		// redrawn.
		if(customAdapter != null) {
			PR.stickerList = dataMgr.getStickerDataAll(PR.mCurBaby.nChildId);
			customAdapter.notifyDataSetChanged();
		}

		super.onResume();
	}

	/**
	 * Compares the year, month and day of each entry's dDate with today's local date, ignoring the
	 * time of day, and returns on the first match. An empty list gives false.
	 */
	public boolean isWritedToday() {
		Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);

		for(int i = 0; i < PR.diaryList.size(); i++) {
			Diary data = PR.diaryList.get(i);
			int year2 = data.dDate.get(Calendar.YEAR);
			int month2 = data.dDate.get(Calendar.MONTH);
			int day2 = data.dDate.get(Calendar.DAY_OF_MONTH);

			if(year == year2 && month == month2 && day == day2) {
				return true;
			}
		}

		return false;
	}

	@Override
	public void onBackPressed() {
		// After this the shared list is null, so any code that later reads PR.diaryList must
		// expect null.
		PR.diaryList = null;
		finish();
		overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
	}

	/**
	 * Builds a title-less dialog with a transparent background from image_noti_popup. It is not
	 * cancelable, so back presses and outside touches don't close it; only the pwbutton2 text
	 * does.
	 */
	public void helpPopup() {
		final Dialog dialog = new Dialog(this);

		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		dialog.setOwnerActivity(this);
		dialog.setContentView(R.layout.image_noti_popup);
	
		TextView btn2 = (TextView)dialog.findViewById(R.id.pwbutton2);
		
		btn2.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PR.setStatusBarColor(this);

		setContentView(R.layout.baby_diary_list);

		PR.setNavigationBarColor(this);
		
		// Everything after this reads PR.mCurBaby, so without a selected baby the screen closes
		// before any listeners or data are set up.
		if(PR.mCurBaby == null) {
			finish();
			return;
		}

		ImageView helpBtn = (ImageView) findViewById(R.id.imageView62);
		
		helpBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				helpPopup();
			}
		});

		// Fresh lists replace whatever earlier screens left in these shared fields. This same
		// diaryList instance is passed to getDiaryDataAll and to the adapter, while stickerList is
		// then replaced by the list getStickerDataAll returns.
		PR.diaryList = new ArrayList<Diary>();
		PR.stickerList = new ArrayList<StickerItem>();

		ArrayList<String> items = new ArrayList<String>();
		for (int i = 0; i < 20; i++) items.add("TEST DATA" + i);

		dataMgr = new BabyMCDataMgr(this);
		dataMgr.getDiaryDataAll(PR.mCurBaby.nChildId, true, PR.diaryList);
		PR.stickerList = dataMgr.getStickerDataAll(PR.mCurBaby.nChildId);

		RecyclerView mList = (RecyclerView)findViewById(R.id.diary_pager);

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
		mList.setLayoutManager(mLayoutManager);

        WindowManager wm = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // The item width is two thirds of the display width in pixels; for example, a width of
        // 1080 gives 720.
        int width = (int)size.x * 2 / 3;

		customAdapter = new DiaryAdapter(PR.diaryList, width);

		// 어댑터에 리스너 설정
		customAdapter.setOnItemClickListener(new DiaryAdapter.OnItemClickListener() {
			@Override
			public void onItemClicked(int nPos, Diary item) {
				int day = item.dDate.get(Calendar.DAY_OF_MONTH);
				int month = item.dDate.get(Calendar.MONTH);
				int year = item.dDate.get(Calendar.YEAR);

				StickerItem stickItem = null;

				// 같은 월/일의 스티커를 찾는다. 없으면 null
				for(int i = 0; i < PR.stickerList.size(); i++) {
					stickItem = PR.stickerList.get(i);

					int day2 = stickItem.dDate.get(Calendar.DAY_OF_MONTH);
					int month2 = stickItem.dDate.get(Calendar.MONTH);

					if(day == day2 && month == month2) {
						break;
					}

					stickItem = null;
				}

				PR.mSelectSticker = stickItem;

				String strPRWeek = "";
				
				// Applies when PR.isFuture holds for the birth date against the entry's date and
				// the baby is marked as a pregnancy. The label is then pregnancy week plus day,
				// computed from the current birth date and the entry date. If neither branch
				// applies, strPRWeek stays empty.
				if(PR.isFuture(PR.mCurBaby.dBirthDate, year, month, day)  && PR.mCurBaby.isPregnancy == 1) {
					//현재 임신중이라면, 산정일이 산출당시와 틀릴 수 있다.
					PRPregnancyData preg = new PRPregnancyData(BabyDiaryListActivity.this, PR.mCurBaby.dBirthDate, item.dDate);
					strPRWeek = preg.pPregWeek.date1 + PR.getWeekString(BabyDiaryListActivity.this, preg.pPregWeek.date1) + preg.pPregWeek.date2 + PR.getDayString(BabyDiaryListActivity.this, preg.pPregWeek.date2);
				}
				else if(PR.mCurBaby.isPregnancy == 0){
					PRDate date = PRDay.passedMonth(BabyDiaryListActivity.this, PR.mCurBaby.dBirthDate, item.dDate, 0);

					// For languages other than Korean, Japanese and Chinese the label is the month
					// count only; those three get months followed by days.
					if(!languages.equals(KOREAN) && !languages.equals("ja") && !languages.equals("zh"))
						strPRWeek = date.date1 + PR.getMonthString(BabyDiaryListActivity.this, date.date1);
					else
						strPRWeek = date.date1 + getString(R.string.months) + date.date2 + PR.getDayString(BabyDiaryListActivity.this, date.date2);
				}

				// The intent carries only the entry id and the label; the matching sticker is
				// passed through PR.mSelectSticker instead.
				Intent intent = new Intent(BabyDiaryListActivity.this, DetailViewActivity.class);
				intent.putExtra("ID", item.nId);
				intent.putExtra("MONTHS", strPRWeek);
				BabyDiaryListActivity.this.startActivity(intent);
				
				overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
			}
		});

		mList.setAdapter(customAdapter);
		
		initBtn();
	}

	public void initBtn() {
		ImageView addBtn = (ImageView) findViewById(R.id.addBtn);
		
		addBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When today already has an entry, a notice is shown. Otherwise today's date goes
				// to the editor with ID 0. Month is Calendar's zero-based value, so January is 0.
				if(isWritedToday() == true) {
					PR.noticePopup(BabyDiaryListActivity.this, "육아일기 알림", "육아일기는 하루에 한번만\n작성하실수 있어요~♡");
				}
				else {
					Calendar c = Calendar.getInstance();
					int year = c.get(Calendar.YEAR);
					int month = c.get(Calendar.MONTH);
					int day = c.get(Calendar.DAY_OF_MONTH);

					Intent intent = new Intent(BabyDiaryListActivity.this, DiaryViewActivity.class);
					intent.putExtra("Year", year);
					intent.putExtra("Month", month);
					intent.putExtra("Day", day);
					intent.putExtra("ID", 0);

					intent.putExtra("MONTHS", getMonthsText());
					BabyDiaryListActivity.this.startActivity(intent);
					overridePendingTransition(android.R.anim.fade_in, R.anim.hold);
				}
			}});
		
		ImageView pdfBtn = (ImageView) findViewById(R.id.pdfBtn);
		
		pdfBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(BabyDiaryListActivity.this, PdfBookActivity.class));
			}});
	}

	/**
	 * Loads the baby again from the database and counts days from birth to the end of the given
	 * day, treating nMonth as 1-based. Birth is set to midnight and the target to 23:59:59, so a
	 * target on the birth date gives 0 + 1 = day 1, and one nine days later gives 9 + 1 = 10.
	 * Targets before birth skip the +1, and nPreday 1 subtracts one more.
	 */
	public int getPassDay(int nYear, int nMonth, int nDay, int nPreday) {
		Calendar calendar=  Calendar.getInstance();
		BabyMCDataMgr dataMgr = new BabyMCDataMgr(this);
		MyBabyData myBaby = dataMgr.getBabyDataByChildId(PR.mCurBaby.nChildId);

		myBaby.dBirthDate.set(Calendar.HOUR_OF_DAY, 0);
		myBaby.dBirthDate.set(Calendar.MINUTE, 0);
		myBaby.dBirthDate.set(Calendar.SECOND, 0);
		long nBirthDay = myBaby.dBirthDate.getTimeInMillis();
		calendar.set(nYear, nMonth - 1, nDay);
		calendar.set(Calendar.HOUR_OF_DAY, 23);
		calendar.set(Calendar.MINUTE, 59);
		calendar.set(Calendar.SECOND, 59);
		long nCurTime = calendar.getTimeInMillis();
		int nPassedDay = 0;

		if(nBirthDay < nCurTime) {
			nPassedDay = (int)((nCurTime - nBirthDay) / (86400000L)) + 1;
		}
		else {
			nPassedDay = (int)((nCurTime - nBirthDay) / (86400000L));
		}

		if(nPreday == 1) {
			nPassedDay--;
		}

		return nPassedDay;
	}

	/**
	 * Builds the label for a new entry dated today. While PR.isFuture holds for the birth date, it
	 * is pregnancy week plus day; otherwise it is the elapsed months from PRDay.passedMonth, with
	 * days added for Korean, Japanese and Chinese.
	 */
	public String getMonthsText() {
		if(PR.isFuture(PR.mCurBaby.dBirthDate)) {
			PRPregnancyData preg = new PRPregnancyData(BabyDiaryListActivity.this, PR.mCurBaby.dBirthDate);
			int nWeek = preg.pPregWeek.date1;
			int nDay = preg.pPregWeek.date2;

			return nWeek + PR.getWeekString(BabyDiaryListActivity.this, nWeek) + nDay + PR.getDayString(BabyDiaryListActivity.this, nDay);
		}
		else {
			PRDate date = PRDay.passedMonth(this, PR.mCurBaby.dBirthDate, 0);

			if(!languages.equals(KOREAN) && !languages.equals("ja") && !languages.equals("zh"))
				return date.date1 + PR.getMonthString(BabyDiaryListActivity.this, date.date1);
			else
				return date.date1 + getString(R.string.months) + date.date2 + PR.getDayString(BabyDiaryListActivity.this, date.date2);
		}
	}
}
