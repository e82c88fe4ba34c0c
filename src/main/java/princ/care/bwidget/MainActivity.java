/*
 * Runs the app's main screen. It loads the babies from BabyMCDataMgr into the static PR fields and
 * picks the current baby from a bookmark flag. It then builds a two-page pager (baby info and
 * calendar) with header tabs, a side drawer and a five-button bottom bar whose icons and actions
 * depend on the device language. onCreate may also open a celebration card or a backup prompt, and
 * it asks once for a battery-optimization exemption. Child screens report back through
 * resultLauncher or onActivityResult; both reload the baby list and call resetUI, which redraws
 * the side menu, pager and bottom bar from the shared PR state.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.DPIUtil;

public class MainActivity extends FragmentActivity {

	/**
	 * Field initializers run when the activity object is constructed, so the language code is
	 * captured once per instance and every language branch below compares against it.
	 */
	Locale locale = Locale.getDefault();
	String languages = this.locale.getLanguage();
	String KOREAN = "ko";
	
	ImageView topBtn = null;
	TextView tvTitle = null;
	MainSideMenu sideMenu = null;
	DrawerLayout dLayout = null;
	ImageView btnHome, btnCalendar;
	private View decorView;
	private int uiOption;
	
	int mMonths = 0;
	boolean mNoBaby = false;
	/**
	 * Indicator images under the two header tabs; index 0 belongs to pager page 0 and index 1 to
	 * page 1.
	 */
	ImageView tvTap[] = {null, null};
	/**
	 * Current pager page, 0 for info and 1 for calendar. The header buttons and onPageSelected
	 * both update it before calling setTapImg.
	 */
	int mCurPage = 0;
	
	View mMainView = null;
	public CustomAdapter mPagerAdapter = null;
	ViewPager mPager;
	
	ImageView ivBottomBtn1 = null;
	ImageView ivBottomBtn2 = null;
	ImageView ivBottomBtn3 = null;
	ImageView ivBottomBtn4 = null;
	ImageView ivBottomBtn5 = null;
	RelativeLayout rlBottomBtn = null;
	public int tutorialStep = 0;

	/**
	 * The bar is collapsed by setting its height to 0 rather than by changing visibility. This
	 * needs createBottomMenu to have set rlBottomBtn, and dp2px needs DPIUtil.init from initRes.
	 */
	public void setBottomBtnVisible(boolean bShow){
		if(bShow == true){
			ViewGroup.LayoutParams p = rlBottomBtn.getLayoutParams();
			p.height = DPIUtil.getInstance().dp2px( 52 );
			rlBottomBtn.setLayoutParams(p);
		}
		else{
			ViewGroup.LayoutParams p = rlBottomBtn.getLayoutParams();
			p.height = 0;
			rlBottomBtn.setLayoutParams(p);
		}
	}

	/**
	 * PR.dataMgr is refreshed through PR.getDataMgr before counting. The bar is shown only when at
	 * least one baby is stored.
	 */
	public void setBottomState(){
		PR.dataMgr = PR.getDataMgr(this);
		if(PR.dataMgr.getBabyCount() <= 0){
			setBottomBtnVisible(false);
		}
		else{
			setBottomBtnVisible(true);
		}
	}

	private void createBottomMenu(){
		rlBottomBtn = (RelativeLayout)findViewById( R.id.bottomBtn );
		ivBottomBtn1 = findViewById(R.id.imageView42);
		ivBottomBtn2 = findViewById(R.id.imageView43);
		ivBottomBtn3 = findViewById(R.id.imageView45);
		ivBottomBtn4 = findViewById(R.id.imageView46);
		ivBottomBtn5 = findViewById(R.id.imageView47);

		// Tints are applied as soon as the five icons are found, and again at the end of the
		// method after the language-specific images are set.
		resetBottomColor();

		LinearLayout ll1 = (LinearLayout)findViewById( R.id.bottomBtn1 );
		LinearLayout ll2 = (LinearLayout)findViewById( R.id.bottomBtn2 );
		LinearLayout ll3 = (LinearLayout)findViewById( R.id.bottomBtn3 );
		LinearLayout ll4 = (LinearLayout)findViewById( R.id.bottomBtn4 );
		LinearLayout ll5 = (LinearLayout)findViewById( R.id.bottomBtn5 );

		// Picks icons by language. For example, "de" gets menu1_1 on button 1 and menu2_1 on
		// button 2, its fourth slot has weight 0, and button 4 keeps its layout image. Korean
		// replaces only buttons 1 and 4.
		if(languages.equals(KOREAN) == true){
			ivBottomBtn1.setImageResource( R.drawable.menu1_11 );
			ivBottomBtn4.setImageResource( R.drawable.menu_diary );
		}
		else
		{
			if( languages.equals( "fr" ) || languages.equals( "es" ) || languages.equals( "it" ) || languages.equals( "pt" ) ){
				ivBottomBtn4.setImageResource( R.drawable.menu4_1 );
			}

			if( languages.equals( "ja" ) || languages.equals( "zh" ) || languages.equals( "en" ) ){
				ivBottomBtn1.setImageResource( R.drawable.menu1_11 );
			}
			else{
				ivBottomBtn1.setImageResource( R.drawable.menu1_1 );
			}

			if( languages.equals( "ja" ) || languages.equals( "zh" ) ){
				ivBottomBtn2.setImageResource( R.drawable.menu2 );
			}
			else{
				ivBottomBtn2.setImageResource( R.drawable.menu2_1 );
			}
			
			if( languages.equals( "ja" ) || languages.equals( "zh" ) || languages.equals("de" ) ){
				// The params object is changed in place without setLayoutParams. This runs in
				// onCreate before the first layout pass, so the zero weight is used when the bar
				// is first measured.
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) ll4.getLayoutParams();
				params.weight = 0;
			}
		}

		ll1.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				// Button 1 opens BabyInfoActivity with the child id and month for ko, ja, zh and
				// en. In every other language it adds an anniversary, and only for a baby whose
				// isPregnancy is 0.
				if(languages.equals(KOREAN) == false && languages.equals( "ja" ) == false && languages.equals( "zh" ) == false  && languages.equals( "en" ) == false ){
					if (PR.mCurBaby == null)
						return;

					if (PR.mCurBaby.isPregnancy == 0) {
						// The cap is checked against PR.aniverList, which onCreate and resetUI
						// load for the current baby. At or above ONE_BABY_ANNIVERSARY_MAX, only an
						// alert is shown and nothing is added.
						if (PR.aniverList.size() >= PR.ONE_BABY_ANNIVERSARY_MAX) {
							AlertDialog.Builder alert = new AlertDialog.Builder(PR.mMainAct);
							alert.setTitle(getString(R.string.alert));

							if (languages.equals(KOREAN) == true)
								alert.setMessage("기념일은 최대" + PR.ONE_BABY_ANNIVERSARY_MAX + "개 까지 추가하실수 있어요!");
							else
								alert.setMessage(getString(R.string.full_max));

							alert.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
								   public void onClick(DialogInterface dialog, int whichButton) {
								   }
								});

							alert.show();
							return;
						}

						// The add dialog belongs to the baby fragment. If that fragment is not
						// registered in PR.mBabyFragment, the click does nothing.
						if (PR.mBabyFragment != null) {
							aniversaryData data = new aniversaryData();
							data.nBabyId = PR.mCurBaby.nChildId;
							PR.mBabyFragment.anniversaryAddDialog(data);
						}
					}
				}
				else{
					if(PR.mCurBaby != null) {
						Intent intent = new Intent(PR.mMainAct, BabyInfoActivity.class);
						intent.putExtra("CHILD_ID", PR.mCurBaby.nChildId);
						intent.putExtra("MONTH", PR.getCurBabyMonth());
						PR.mMainAct.startActivity(intent);
						PR.mMainAct.overridePendingTransition( 0, 0 );
					}
				}
			}
		});
		
		ll2.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				if (PR.mCurBaby == null)
					return;

				// Button 2 shares a text summary in every language except ko, ja and zh, where it
				// opens BodyActivity with the baby's sex and id. So "en" shares.
				if(languages.equals(KOREAN) == false && languages.equals( "ja" ) == false && languages.equals( "zh" ) == false ){
					PR.mMainAct.runShare();
				}
				else {
					if (PR.mCurBaby != null) {
						Intent intent = new Intent(PR.mMainAct, BodyActivity.class);
						intent.putExtra("SEX", PR.mCurBaby.nSex);
						intent.putExtra("CHILD_ID", PR.mCurBaby.nChildId);
						PR.mMainAct.startActivity(intent);
						PR.mMainAct.overridePendingTransition(0, 0);
					}
				}
			}
		});

		ll3.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				if (PR.mCurBaby == null)
					return;

				// The memo screen gets no extras; only the presence of a current baby is required.
				Intent intent = new Intent(PR.mMainAct, MemoActivity.class);
				PR.mMainAct.startActivity(intent);
				PR.mMainAct.overridePendingTransition(0,0);
			}
		});
		
		ll4.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				if (PR.mCurBaby == null)
					return;

				// Button 4 branches by language. fr, es, it and pt open baby settings through
				// startForResult, so the result callback reloads data. ja, zh and de add a baby if
				// fewer than BABY_MAX exist. ko opens the diary list, and all other languages open
				// BioActivity.
				if( languages.equals("fr") || languages.equals("es") || languages.equals("it") || languages.equals("pt") ){
					// 아이설정
					Intent intent = new Intent(PR.mMainAct, BabySettingActivity.class);
					startForResult(intent);
					PR.mMainAct.overridePendingTransition(0,0);
				}
				else{
					if( languages.equals("ja") || languages.equals("zh") || languages.equals("de")) {
						if(PR.babyList.size() >= PR.BABY_MAX){
							AlertDialog.Builder alert = new AlertDialog.Builder(PR.mMainAct);
							alert.setTitle(PR.mMainAct.getString(R.string.alert));

							if(languages.equals(KOREAN) == true)
								alert.setMessage("아기 등록 최대치를 초과하였습니다.");
							else
								alert.setMessage(PR.mMainAct.getString(R.string.full_max));

							alert.setPositiveButton(PR.mMainAct.getString(R.string.ok), new DialogInterface.OnClickListener() {
								   public void onClick(DialogInterface dialog, int whichButton) {
								   }
								});

							alert.show();
							return;
						}

						// PR.mAddBaby is cleared before BabyEditActivity opens, the same step
						// startFirstHelloPopup takes.
						PR.mAddBaby = null;
						// 아이설정
						Intent intent = new Intent(MainActivity.this, BabyEditActivity.class);
						startActivity(intent);
						MainActivity.this.overridePendingTransition(0,0);
					}
					else {
						if(languages.equals(KOREAN) == true) {
							Intent intent = new Intent(PR.mMainAct, BabyDiaryListActivity.class);
							PR.mMainAct.startActivity(intent);
							PR.mMainAct.overridePendingTransition(0,0);
						}
						else{
							Intent intent = new Intent(PR.mMainAct, BioActivity.class);
							PR.mMainAct.startActivity(intent);
							PR.mMainAct.overridePendingTransition(0,0);
						}
					}
				}
			}
		});

		ll5.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				if (PR.mCurBaby == null)
					return;

				// Constructing BabyListPopup with the main activity is the whole action of button
				// 5.
				new BabyListPopup( PR.mMainAct );
			}
		});

		resetBottomColor();
	}

	/**
	 * Fixed tint per bottom button, applied as a color filter over whichever image the button
	 * holds.
	 */
	public void resetBottomColor(){
		ivBottomBtn1.setColorFilter( Color.parseColor( "#f8a801" ) );
		ivBottomBtn2.setColorFilter( Color.parseColor( "#ea4c88" ) );
		ivBottomBtn3.setColorFilter( Color.parseColor( "#03b8bb" ) );
		ivBottomBtn4.setColorFilter( Color.parseColor( "#2398d8" ) );
		ivBottomBtn5.setColorFilter( Color.parseColor( "#b056d8" ) );
	}

	/**
	 * Collapses a different container (bottomView) from the one setBottomBtnVisible sizes.
	 */
	public void invisibleBottom(){
		RelativeLayout rlBottom = (RelativeLayout)findViewById( R.id.bottomView );
		ViewGroup.LayoutParams p = rlBottom.getLayoutParams();
		p.height = 0;
		rlBottom.setLayoutParams(p);
	}

	public ActivityResultLauncher<Intent> resultLauncher;
	/**
	 * registerForActivityResult must run before the activity is started, which is why onCreate
	 * calls this early. The callback ignores the result code and reloads only when
	 * PR.ACTIVITY_RESULT is 1, which startForResult sets. It then resets the current baby to the
	 * first in the list, refreshes the UI, reschedules alarms and updates the widget.
	 */
	public void mainResultCallback() {
		resultLauncher = registerForActivityResult(
				new ActivityResultContracts.StartActivityForResult(),
				result -> {
					if(PR.ACTIVITY_RESULT == 1) {
						PR.dataMgr = new BabyMCDataMgr(MainActivity.this);
						PR.babyList = PR.dataMgr.getBabyData(true);
						if (PR.babyList.size() == 0)
							PR.mCurBaby = null;
						else
							PR.mCurBaby = PR.babyList.get(0);

						resetUI();
						PR.startAlarm(MainActivity.this, PR.dataMgr);
						PR.updateWidget(MainActivity.this);
					}
				});
	}

	/**
	 * The flag is set before launching so that the callback registered in mainResultCallback
	 * treats the return as a reload request.
	 */
	public void startForResult(Intent intent) {
		PR.ACTIVITY_RESULT = 1;
		resultLauncher.launch(intent);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		PR.setStatusBarColor(this);
		
		setContentView(R.layout.main);

		PR.setNavigationBarColor(this);
		mainResultCallback();

		// A new data manager is built here, and babyList, mCurBaby and aniverList are all derived
		// from it before any UI code reads them.
		PR.dataMgr = new BabyMCDataMgr(this);
		PR.babyList = PR.dataMgr.getBabyData(true);
		if(PR.babyList.size() == 0){
			PR.mCurBaby = null;
			PR.aniverList = new ArrayList< aniversaryData >();
		}
		else{
			// Stored bookmark index of the preferred baby. A missing value (-1) or an out-of-range
			// value falls back to the first baby; for example, with 3 babies a stored 5 selects
			// index 0.
			int nIdx = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);
			if(nIdx == -1)
				PR.mCurBaby = PR.babyList.get(0);
			else if(nIdx >= PR.babyList.size() || nIdx < 0)
				PR.mCurBaby = PR.babyList.get(0);
			else
				PR.mCurBaby = PR.babyList.get(nIdx);

			PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
			PR.updateWidget(this);
		}

        ImageView ivWidget = (ImageView) findViewById(R.id.imageView2);
        ivWidget.setColorFilter(Color.parseColor( "#444444"));

		// PR.mMainAct must be set before the UI is built, because click listeners and resetUI
		// reach this activity through it.
		PR.mMainAct = this;
		// Order matters: initRes initializes DPIUtil and the theme, initApp creates the side menu
		// and pager, and createBottomMenu sets rlBottomBtn, which setBottomState then resizes.
		initRes();
		initApp();
		// 하단 메뉴 만들기
		createBottomMenu();

		// 카드
		boolean bCardShow = false;
		// A celebration card is considered only for ko, ja, zh and en, only from 9 o'clock on, and
		// only when isCelebrationCard is false. getCelebrationData over all babies
		// (getBabyData(false)) must also return non-null; the result is handed to CardActivity
		// through PR.mCelebrationData.
		if( languages.equals(KOREAN) == true || languages.equals( "ja" ) == true || languages.equals( "zh" ) == true || languages.equals( "en" ) == true ) {
			Calendar cal = Calendar.getInstance();

			if (cal.get(Calendar.HOUR_OF_DAY) < 9)
				bCardShow = false;
			else if (PR.dataMgr.isCelebrationCard())
				bCardShow = false;
			else {
				ArrayList<MyBabyData> allList = PR.dataMgr.getBabyData(false);
				CelebrationData mCel = PR.dataMgr.getCelebrationData(allList);
				if (mCel == null)
					bCardShow = false;
				else {
					PR.mCelebrationData = mCel;
					Intent intent = new Intent(MainActivity.this, CardActivity.class);
					startActivity( intent );
					MainActivity.this.overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
					bCardShow = true;
				}
			}
		}

		setBottomState();
		// The backup prompt is Korean-only and is skipped when a card was shown. These early
		// returns leave onCreate, so checkBatteryOptimization is not reached on those launches.
		if(bCardShow == false && languages.equals(KOREAN) == true){
			int nBackupTime = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_BACKUP, -1);
			int nRestoreTime = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_RESTORE, -1);
			// Any recorded backup or restore time means the prompt is never needed.
			if(nBackupTime != -1 || nRestoreTime != -1)
				return;

			int nBackupData = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BACKUP_DATE, 0);
			if(nBackupData == -1)
				return;

			Calendar cal = Calendar.getInstance();
			int nYear = cal.get(Calendar.YEAR);
			int nMonth = cal.get(Calendar.MONTH) + 1;
			int nDay = cal.get(Calendar.DAY_OF_MONTH);

			// Builds today as a yyyymmdd integer with zero-padded month and day; month 3, day 5
			// appends "0305".
			String strTime = ""+cal.get(Calendar.YEAR);
			if(nMonth < 10)
				strTime += "0"+nMonth;
			else
				strTime += nMonth;

			if(nDay < 10)
				strTime += "0"+nDay;
			else
				strTime += nDay;

			int nNow = Integer.parseInt(strTime);
			// The first eligible launch stores today as the start date. Later launches compare
			// against it.
			if(PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BACKUP_DATE, 0) == 0) {
				PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BACKUP_DATE, nNow);
			}

			nBackupData = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BACKUP_DATE, nNow);
			if(nBackupData == -1)
				return;

			// The difference is between yyyymmdd integers, not a count of days. Stored 0301 and
			// today 0331 gives 30, so no prompt; stored 0331 and today 0401 gives 70, which opens
			// BackUpActivity and sets the flag to -1.
			if(nNow-nBackupData >= 60){
				PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BACKUP_DATE, -1);
				Intent intent = new Intent(this, BackUpActivity.class);
				startActivity( intent );
				MainActivity.this.overridePendingTransition( android.R.anim.fade_in, android.R.anim.fade_out );
			}
		}

		checkBatteryOptimization();
	}

	/**
	 * Runs at most once per install: the "batterycheck" preference is set to 1 with a synchronous
	 * commit before the exemption check. The system request opens only if the package is not
	 * already exempt, and declining it is not asked again.
	 */
	public void checkBatteryOptimization(){
		SharedPreferences pref;
		SharedPreferences.Editor editor;

		pref = getSharedPreferences("babywidget", MODE_PRIVATE);
		int nVal = pref.getInt("batterycheck", 0) ;
		if(nVal == 0){
			editor = pref.edit();
			editor.putInt("batterycheck", 1);
			editor.commit();
		}
		else {
			return;
		}

		Intent intent = new Intent();
		String packageName = getPackageName();
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		if (!pm.isIgnoringBatteryOptimizations(packageName)) {
			intent.setAction(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
			intent.setData(Uri.parse("package:" + packageName));
			startActivityLogged(this, intent);
		}
	}

	private void initRes() {
		// DPIUtil must be initialized before any dp2px call, including those in
		// setBottomBtnVisible.
		DPIUtil.getInstance().init(this);
		
		tvTitle = (TextView) findViewById(R.id.tvTitle);
		
		topBtn = (ImageView) findViewById(R.id.menuBtn);
		topBtn.setColorFilter(Color.parseColor( "#444444"));
		dLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		// FOCUS_BLOCK_DESCENDANTS stops the drawer's children from taking focus.
		dLayout.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		btnHome = (ImageView) findViewById(R.id.pdfBtn);
		btnCalendar = (ImageView) findViewById(R.id.addBtn);

		btnHome.setColorFilter(Color.parseColor( "#444444"));
		btnCalendar.setColorFilter(Color.parseColor( "#444444"));
		
		tvTap[0] = (ImageView) findViewById(R.id.tap1_tap);
		tvTap[1] = (ImageView) findViewById(R.id.tap2_tap);

		tvTap[0].setColorFilter(Color.parseColor( "#444444"));
		tvTap[1].setColorFilter(Color.parseColor( "#444444"));
		
		// Page 0 is shown first, so only the first tab indicator starts visible.
		tvTap[1].setVisibility(View.INVISIBLE);
		
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
            public void onClick( View v ) {
				// Clicking the already-selected tab does nothing. Otherwise the page and images
				// are updated first, and setCurrentItem then also triggers onPageSelected.
				if(mCurPage != 0){
					mCurPage = 0;
					setTapImg();
					mPager.setCurrentItem(0);
				}
            }
		});

		btnCalendar.setOnClickListener( new View.OnClickListener() {
			@Override public void onClick( View v ) {
				if(mCurPage != 1){
					mCurPage = 1;					
					setTapImg();
					mPager.setCurrentItem(1);
				}
			}
		});

		topBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Any exception from opening the drawer is swallowed, so the click simply has no
				// effect.
				try{
					dLayout.openDrawer(Gravity.LEFT);
				}
				catch(Exception e){}
			}
		});

		PR.initTheme(PR.dataMgr);
		reviewPopupFlagChecking();
	}
	
	/**
	 * Cancels every posted notification, reschedules alarms from the current data, and builds the
	 * side menu and pager. With no current baby, it goes straight to BabyEditActivity to create
	 * one.
	 */
	public void initApp(){
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
        PR.startAlarm(this, PR.dataMgr);

		sideMenu = new MainSideMenu(this, PR.dataMgr);
		initPager();

		if (PR.mCurBaby == null) {
			startFirstHelloPopup();
		}
	}
	
	public void initPager() {
		mPager = (ViewPager) findViewById(R.id.bw_main_pager);
		
		mPagerAdapter = new CustomAdapter(getSupportFragmentManager());
		mPager.setAdapter(mPagerAdapter);
		
		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrollStateChanged(int arg0) {}
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {}
			@Override
			public void onPageSelected(int position) {
				// Swipes keep mCurPage and the header images in step with the pager.
				mCurPage = position;
				setTapImg();					
			}
		});
	}

	/**
	 * While FLAG_REVIEW_END is 0, the counter cycles 0, 1, 2, 3 and back to 0 on successive calls.
	 * A stored 3 becomes 0, and a stored 1 becomes 2.
	 */
	public void reviewPopupFlagChecking(){
		if(PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_REVIEW_END, 0) == 0){
			int nMagin = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_REVIEW_MAGIN, 0);
			if(nMagin >= 3){
				PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_REVIEW_MAGIN, 0);
			}
			else{
				PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_REVIEW_MAGIN, ++nMagin);
			}
		}
	}
	
	public void resetScroll(final ScrollView msv) {
		// Posting defers the scroll until the view's queued work, such as layout, has run.
		msv.post(new Runnable() {
			public void run() {
				msv.scrollTo(0, 0);
			}
		});
	}

	public void setTheme() {
		// Because CustomAdapter returns POSITION_NONE, this recreates both pages with the new
		// theme.
		mPagerAdapter.notifyDataSetChanged();
		sideMenu.resetTheme();
	}
	
	@Override
	public void onResume() {
		// PR.mAniPause mirrors the resume/pause state. It is cleared before super.onResume, and
		// set in onPause.
		PR.mAniPause = false;
		super.onResume();
		// The side menu list is refreshed on every resume, but only once initApp has created it.
		if (sideMenu != null && sideMenu.m_leftAdapter != null)
			sideMenu.m_leftAdapter.refresh();
	}

	@Override
	public void onPause() {
		PR.mAniPause = true;
		super.onPause();
	}

	@Override
	public void onDestroy() {
		// PR.mAppEnd marks that the main activity is being destroyed.
		PR.mAppEnd = true;
		super.onDestroy();
	}

	
	public void setTapImg(){
		// Only pages 0 and 1 are handled; any other value leaves the header images as they are.
		if(mCurPage == 0){
			btnHome.setImageResource(R.drawable.home);
			btnCalendar.setImageResource(R.drawable.calendar_tap_disable);
			btnHome.setColorFilter(Color.parseColor( "#555555"));
			btnCalendar.setColorFilter(Color.parseColor( "#555555"));
			tvTap[0].setVisibility(View.VISIBLE);
			tvTap[1].setVisibility(View.INVISIBLE);
		}
		else if(mCurPage == 1){
			btnHome.setImageResource(R.drawable.home_d);
			btnCalendar.setImageResource(R.drawable.calendar_tap);
			btnHome.setColorFilter(Color.parseColor( "#555555"));
			btnCalendar.setColorFilter(Color.parseColor( "#555555"));
			tvTap[0].setVisibility(View.INVISIBLE);
			tvTap[1].setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Only records that the tutorial was seen; no popup is shown.
	 */
	public void tutorialPopup(){
		PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_TUTORIAL, 1);
		return;
	}
	
	public void startFirstHelloPopup() {
		PR.mAddBaby = null;
		Intent intent = new Intent(this, BabyEditActivity.class);
		startActivity(intent);
		this.overridePendingTransition(0,0);
	}

	/**
	 * Requires initApp and createBottomMenu to have run, since it uses sideMenu, mPagerAdapter and
	 * rlBottomBtn. It reloads anniversaries only when a current baby exists.
	 */
	public void resetUI(){
		PR.initTheme( PR.dataMgr );
		if(PR.mCurBaby != null) {
			PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
		}
		PR.mMainAct.sideMenu.resetUI();
		PR.mMainAct.mPagerAdapter.notifyDataSetChanged();


		if(PR.dataMgr.getBabyCount() <= 0){
			setBottomBtnVisible(false);
		}
		else{
			setBottomBtnVisible(true);
		}
	}
	
	/**
	 * Two fixed pages: position 0 is BabyinfoFragment and any other position is CalendarFlagment.
	 * POSITION_NONE makes every notifyDataSetChanged discard and rebuild both fragments.
	 */
	public class CustomAdapter extends FragmentStatePagerAdapter {
		   public CustomAdapter( FragmentManager fm ) {
		       super( fm );
		   }

		   @Override
		   public Fragment getItem( int position ) {
			   if(position == 0)
				   return new BabyinfoFragment();
			   
			   return new CalendarFlagment();
		   }

		   @Override
		   public int getCount(){
		       return 2;
		   }

		   @Override
		   public int getItemPosition( Object object ){
		        return POSITION_NONE;
		   }
	}
	
	@Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {		
		super.onActivityResult(requestCode, resultCode, data);
		
		// Handles only request code 100 with RESULT_OK, doing the same reload as the
		// resultLauncher callback.
		if(resultCode == RESULT_OK){
		    if(requestCode == 100){
		    	PR.dataMgr = new BabyMCDataMgr( this );
		    	PR.babyList = PR.dataMgr.getBabyData(true);
		    	if(PR.babyList.size() == 0)
		    		PR.mCurBaby = null;
		    	else
		    		PR.mCurBaby = PR.babyList.get(0);

		    	resetUI();
		    	PR.startAlarm(this, PR.dataMgr);
				PR.updateWidget(this);
		    }
		}
	}

	/**
	 * Sends the task back, finishes the task and all affinity activities, then ends the process
	 * with System.exit. Any exception along the way is ignored.
	 */
	public void exitApp(){
		try{
			moveTaskToBack( true );
			finishAndRemoveTask();
			finishAffinity();

			overridePendingTransition(0, 0);
			System.exit(0 );
		}
		catch( Exception e){

        }

	}

    /**
     * Initializes the AppLovin SDK with the "max" mediation provider and opens its mediation
     * debugger once initialization reports back.
     */
    public void testApplovin(){
		String sdkKey = "YOUR_APPLOVIN_SDK_KEY";
		AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(sdkKey)
				.setMediationProvider("max")
				.build();

		AppLovinSdk.getInstance(this).initialize(initConfig, new AppLovinSdk.SdkInitializationListener() {

			@Override
			public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
				AppLovinSdk.getInstance( MainActivity.this ).showMediationDebugger();
			}
		});
	}

	@Override
	public void onBackPressed() {
		// A loading screen stored in PR is closed first so it does not outlive the exit.
		if(PR.loadingActivity != null) {
			PR.loadingActivity.finish();
			PR.loadingActivity = null;
		}

		// An open drawer absorbs the back press. Otherwise back always exits the app rather than
		// calling super.
		if(dLayout.isDrawerOpen(Gravity.LEFT)){
			dLayout.closeDrawer(Gravity.LEFT);
			return;
		}

        PR.startAlarm(this, PR.dataMgr);
		// The baby list is reloaded if it was cleared, so the loop below has something to walk.
		if(PR.babyList == null) {
			PR.dataMgr = new BabyMCDataMgr(this);
			PR.babyList = PR.dataMgr.getBabyData(true);
		}
        if(PR.babyList != null) {
            int num = PR.babyList.size();

            MyBabyData mData = null;
            // Each baby's bmPicture reference is dropped before the process exits.
            for (int i = 0; i < num; i++) {
                mData = PR.babyList.get(i);
                if (mData.bmPicture != null) {
                    mData.bmPicture = null;
                }
            }
        }

		// 앱 종료시 실행
		exitApp();
	}

	public void noticePopup() {
		// Custom Dialog 생성
		final Dialog dialog = new Dialog( this );
		// Dialog without a title bar, over a transparent window background, that cannot be
		// dismissed by back or an outside tap. Only button1 closes it.
		dialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
		dialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
		dialog.setOwnerActivity( this );
		dialog.setContentView( R.layout.notice );
		Button btnBody = (Button)dialog.findViewById( R.id.button1 );
		Button btnBody2 = (Button)dialog.findViewById( R.id.button2 );
		TextView txtTitle = (TextView)dialog.findViewById( R.id.textView3 );
		TextView txtTitle2 = (TextView)dialog.findViewById( R.id.textView2 );
		txtTitle2.setTextColor(PR.theme_color);

		// theme
		ImageView iv = (ImageView) dialog.findViewById(R.id.ivBack);
		iv.setImageResource( PR.getThemeBackIcon() );

		// The notice body is read through NursingTextData from "notice.txt" and rendered as HTML.
		txtTitle.setText( Html.fromHtml( NursingTextData.getString(this, "notice.txt") ));
		btnBody.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				dialog.dismiss();
			}
		});
		btnBody2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick( View v ) {
				// The second button opens a store page by package id and leaves the dialog open.
				Intent intent = new Intent( Intent.ACTION_VIEW, Uri.parse( "market://details?id=peient.baby.babywidget" ) );
				startActivityLogged(MainActivity.this, intent);
			}
		});
		dialog .setCancelable(false);
		// 다이얼로그 보여주기
		dialog.show();
	}

	public void runShare(){
		String strTmp = "";

		// Requires PR.mCurBaby to be non-null; every button that reaches this checks for it first.
		// The text starts with the baby's name, then a born branch or a pregnancy branch.
		strTmp = PR.mCurBaby.sName+"\n\n";
        if(PR.isFuture(PR.mCurBaby.dBirthDate) == false && PR.mCurBaby.isPregnancy != 1) {
			int nDay = PRDay.passedDay( this, PR.mCurBaby.dBirthDate, 0 );
			PRDate dateWeek = PRDay.passedWeek( this, PR.mCurBaby.dBirthDate, 0 );
			PRDate dateMonth = PRDay.passedMonth( this, PR.mCurBaby.dBirthDate, 0 );

			strTmp += getString(R.string.births)+nDay+getString(R.string.days)+", "+ dateWeek.date1 +PR.getWeekString( this, dateWeek.date1 )+ dateWeek.date2 + PR.getDayString( this, dateWeek.date2 )+"\n";

			final Calendar c = Calendar.getInstance();
			int tempYear = 0;
			int tempMonth = 0;
			int tempDay = 0;

			if(languages.equals(KOREAN) == true){
				// tempYear is the counted age, the year difference plus 1. tempMonth is full
				// years: the year difference minus 1 if the birthday has not come yet this year.
				// Born month 5, day 10, and today two years later on month 5, day 9, gives
				// tempYear 3 and tempMonth 1.
				tempYear = (c.get(Calendar.YEAR)-PR.mCurBaby.dBirthDate.get(Calendar.YEAR))+1;
				tempMonth = (c.get(Calendar.YEAR)-PR.mCurBaby.dBirthDate.get(Calendar.YEAR));

				if(tempMonth > 0){
					if(c.get(Calendar.MONTH) < PR.mCurBaby.dBirthDate.get(Calendar.MONTH))
						tempMonth -= 1;
					else if(c.get(Calendar.MONTH) == PR.mCurBaby.dBirthDate.get(Calendar.MONTH)){
						if(c.get(Calendar.DATE) < PR.mCurBaby.dBirthDate.get(Calendar.DATE))
							tempMonth -= 1;
					}
				}

				// With FLAG_DISABLE_KOREAN_AGE at 0, both the counted age and the full-year age
				// are shown; otherwise only the full-year age is.
				if(PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0) == 0)	// 만나이
					strTmp += ""+ dateMonth.date1 +PR.getMonthString( this, dateMonth.date1 )+ dateMonth.date2 + PR.getDayString( this, dateMonth.date2 )+", "+ tempYear +getString(R.string.age)+" (만"+tempMonth+"세)"+"\n";
				else
					strTmp += ""+ dateMonth.date1 +PR.getMonthString( this, dateMonth.date1 )+ dateMonth.date2 + PR.getDayString( this, dateMonth.date2 )+", "+ tempMonth +"세"+"\n";
				strTmp += getString(BabyMCCalculator.getZodiacStringId(PR.mCurBaby.nZodiacSign))+", "+getString(BabyMCCalculator.getConstellationStringId(PR.mCurBaby.nConstellation));
			}
			else {
				strTmp += ""+ dateMonth.date1 +PR.getMonthString( this, dateMonth.date1 )+ dateMonth.date2 + PR.getDayString( this, dateMonth.date2 )+"\n";

				// Despite its name, tempDay holds full years of age, using the same
				// birthday-not-yet-reached rule as tempMonth.
				tempDay = (c.get(Calendar.YEAR) - PR.mCurBaby.dBirthDate.get(Calendar.YEAR));

				if(tempDay > 0){
					if(c.get(Calendar.MONTH) < PR.mCurBaby.dBirthDate.get(Calendar.MONTH))
						tempDay -= 1;
					else if(c.get(Calendar.MONTH) == PR.mCurBaby.dBirthDate.get(Calendar.MONTH)){
						if(c.get(Calendar.DATE) < PR.mCurBaby.dBirthDate.get(Calendar.DATE))
							tempDay -= 1;
					}
				}

				// Chooses among three Russian word forms by the number of years; 0 adds nothing.
				// For example, 3 takes "года", 11 takes "лет" and 21 takes "год".
				if(languages.equals("ru") == true){
					if( tempDay == 0 )
						strTmp += "";
					else if( tempDay == 1 )
						strTmp += tempDay+"год";
					else if(tempDay < 5)
						strTmp += tempDay+"года";
					else if(tempDay < 21)
						strTmp += tempDay+"лет";
					else if(tempDay == 21)
						strTmp += tempDay+"год";
					else if(tempDay == 31)
						strTmp += tempDay+"год";
					else if(tempDay == 41)
						strTmp += tempDay+"год";
					else if(tempDay == 51)
						strTmp += tempDay+"год";
					else if(tempDay == 61)
						strTmp += tempDay+"год";
					else if(tempDay < 25)
						strTmp += tempDay+"года";
					else if(tempDay < 31)
						strTmp += tempDay+"лет";
					else if(tempDay < 35)
						strTmp += tempDay+"года";
					else if(tempDay < 41)
						strTmp += tempDay+"лет";
					else if(tempDay < 45)
						strTmp += tempDay+"года";
					else if(tempDay < 51)
						strTmp += tempDay+"лет";
					else if(tempDay < 55)
						strTmp += tempDay+"года";
					else
						strTmp += tempDay+"лет";
				}
				else
					strTmp += ""+tempDay +PR.getYearString( this, tempDay );
			}
        }
        else{
			// For a pregnancy, or a birth date in the future, the text comes from PRPregnancyData.
			// A negative nRemainDay means the due date has passed, and most branches show its
			// absolute value.
			PRPregnancyData pData = new PRPregnancyData( this, PR.mCurBaby.dBirthDate );
			int nRemains = pData.nRemainDay;	// 잔여일
			int nPreg = pData.nPregDay;			// 임신일
			int nWeek = pData.pPregWeek.date1;	// 임신주
			int nWeek2 = pData.pPregWeek.date2;	// 임신일
			int nMon = pData.nPregMonth;

			if(languages.equals(KOREAN) == true){
				if(nRemains >= 0)
					strTmp += "태어나기까지 앞으로 "+nRemains+"일\n";
				else
					strTmp += "출산 예정일로부터 "+Math.abs(nRemains)+"일 지남\n";
				strTmp += "임신 "+nPreg+"일, "+nWeek+"주 "+nWeek2+"일"+"\n";
				strTmp += nMon+"개월";
			}
			else if(languages.equals("ja") == true){
				if(nRemains >= 0)
					strTmp += "生まれるまであと、"+nRemains+"日\n";
				else
					strTmp += "出産予定日から"+Math.abs(nRemains)+"日\n";

				strTmp += "妊娠"+nPreg+"日、"+nWeek+"週"+nWeek2+"日\n";
				strTmp += nMon+"ヶ月";
			}
			else if(languages.equals("zh") == true || languages.equals("zh-rTW") == true ){
				if(nRemains >= 0)
					strTmp += "分娩前"+ nRemains + "天\n";
				else
					strTmp += "分娩前"+nRemains+"天\n";

				strTmp += "懷孕" + nPreg + "天  " + nWeek + "周" + nWeek2 + "天\n";
				strTmp += nMon+"個月";
			}
			else if( languages.equals("fr") ){
				if(nRemains >= 0)
					strTmp += nRemains+"jours pour naître\n";
				else
					strTmp += "J+"+Math.abs(nRemains)+"\n";
				strTmp += nWeek + PR.getWeekString( this, nWeek ) + " " + nWeek2 + PR.getDayString( this, nWeek2 ) + "\n";
				strTmp += nMon+PR.getMonthString( this, nMon );
			}
			else{
				if(languages.equals("en") == true) {
					if (nRemains >= 0)
						strTmp += "Baby due in " + nRemains + "days\n";
					else
						strTmp += Math.abs(nRemains) + PR.getDayString(this, Math.abs(nRemains)) + " past Due Date\n";
				}
				else {
					if (nRemains >= 0)
						strTmp += "D-" + nRemains + PR.getDayString(this, Math.abs(nRemains)) + "\n";
					else
						strTmp += "D+" + Math.abs(nRemains) + PR.getDayString(this, Math.abs(nRemains)) + "\n";
				}

				strTmp += nWeek + PR.getWeekString( this, nWeek ) + " " + nWeek2 + PR.getDayString( this, nWeek2 );
				strTmp += nMon+PR.getMonthString( this, nMon );
			}
        }
		
    	// Plain-text ACTION_SEND shown through a chooser, with the app name as a header and a
    	// download link appended. Korean uses its own footer and chooser title.
    	Intent msg = new Intent( Intent.ACTION_SEND );
		msg.addCategory(Intent.CATEGORY_DEFAULT);
		msg.setType("text/plain");

		if(languages.equals(KOREAN) == true) {
		    msg.putExtra(Intent.EXTRA_TEXT, "< " + this.getString(R.string.app_name) + " >\n\n" + strTmp +
				"\n\n※ 아기의 사진과 함께 태어난 일수와 개월수를 날마다 위젯으로 확인하실수 있습니다.\n\n[앱 다운로드]\n" + "https://play.google.com/store/apps/details?id=princ.care.bwidget");
		    startActivityLogged(this, Intent.createChooser(msg, "공유"));
		}
		else {
		    msg.putExtra(Intent.EXTRA_TEXT, "< " + this.getString(R.string.app_name) + " >\n\n" + strTmp +
				"\n\n[Download]\n" + "https://play.google.com/store/apps/details?id=princ.care.bwidget");
		    startActivityLogged(this, Intent.createChooser(msg, getString(R.string.share)));
		}
    }

	/**
	 * Logs the call, then starts the activity. A null intent is ignored and nothing is started.
	 */
	public static void startActivityLogged(MainActivity mainActivity, Intent intent) {
		Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/MainActivity;->startActivity(Landroid/content/Intent;)V");
		if (intent == null) {
			return;
		}
		mainActivity.startActivity(intent);
	}
}
