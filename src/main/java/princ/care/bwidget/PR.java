package princ.care.bwidget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.NotificationCompat;

import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.FileDateUtil;

/**
 * Static state shared by the screens, widgets and receivers, and the small helpers they all use:
 * day/week/month/year texts, the theme colour, sticker and icon images, alarms, the status-bar
 * notification and the widget refresh.
 */
public class PR {

	// ---------------------------------------------------------------- shared state
	public static BabyMCDataMgr dataMgr;
	/** The baby the main screen shows; null while no baby is stored. */
	public static MyBabyData mCurBaby;
	public static ArrayList<MyBabyData> babyList;
	/** Anniversaries of mCurBaby. */
	public static ArrayList<aniversaryData> aniverList;
	public static ArrayList<Diary> diaryList;
	public static ArrayList<StickerItem> stickerList;

	public static MainActivity mMainAct;
	/** The launcher screen, set first on every start; the DB managers are built on it. */
	public static Activity mContext;
	/** Set while the loading screen runs; its onStop ends the app unless this was cleared. */
	public static LoadingActivity loadingActivity;
	public static BabyinfoFragment mBabyFragment;
	public static BabyEditActivity mBabyEditPopup;
	public static Application myApplication;

	/** The baby handed to BabyEditActivity for editing; null adds a new one. */
	public static MyBabyData mAddBaby;
	/** The sticker handed from a list or the calendar to the diary screens. */
	public static StickerItem mSelectSticker;
	/** The card CardActivity shows. */
	public static CelebrationData mCelebrationData;
	/** The signed-in account's address, read by noAdEmail. */
	public static String mEmail;

	public static boolean bFirstExcute = false;
	public static boolean IS_FIRST_EXCUTE = false;
	public static boolean isDBUpgrage211 = false;
	public static boolean mAppEnd = false;
	public static boolean mAniPause = false;
	public static boolean IS_TEST = false;
	public static boolean isViewedMaxAd = false;
	public static boolean isBannerAdOn = false;
	public static boolean IS_FULL_AD_CLICKED = false;
	/** 1 makes BackUpActivity back up at once. */
	public static int BACKUP_DIRECT = 0;
	/** 1 makes MainActivity reload its data when a started screen returns. */
	public static int ACTIVITY_RESULT = 0;

	// ---------------------------------------------------------------- constants
	public static final int BABY_MAX = 10;
	public static final int MEMO_MAX = 100;
	public static final int BODY_MAX = 100;
	/** Above the about 150 entries a new baby gets on its own. */
	public static final int ONE_BABY_ANNIVERSARY_MAX = 300;
	public static final int IMG_QUALITY = 90;
	public static final int IMG_MAIN_QUALITY = 85;

	/** Ad unit names for the ad stand-ins. */
	public static final String AD_ADMOB = "admob-banner";
	public static final String ADMOB_FULL = "admob-full";
	public static final String ADMOB_FULL_OLD = "admob-full-old";
	public static final String ADMOB_OPENING = "admob-opening";

	public static final String SHARED_NAME = "babywidget";
	public static final String SHARED_REVIEW_CNT = "ReviewCnt";

	/** Addresses that see no ads and no locks. No address is given, so the list is empty. */
	private static final String[] NO_AD_EMAILS = {};

	/** Theme N (1 to 16, as BabySettingActivity stores it) uses THEME_COLORS[N - 1]. */
	private static final int[] THEME_COLORS = {
			0xffff7f9d, 0xfffd818d, 0xffec5564, 0xffe16088, 0xffaf6bc8, 0xffa35a9b, 0xff9d829a, 0xff7cb0fe,
			0xff5a8fd8, 0xff3bbec0, 0xff7bd0d1, 0xff5cb85c, 0xfffdcc3b, 0xfff39c4a, 0xffb5a4b3, 0xff777777 };

	public static int theme_num = 1;
	public static int theme_color = THEME_COLORS[0];
	/** theme_color as "#rrggbb" for Html font tags. */
	public static String s_theme_color = "#ff7f9d";

	/** Foetus length in cm and weight in g by pregnancy week 0 to 40. */
	private static final float[] PREG_TALL = { 0, 0, 0, 0, 0.1f, 0.2f, 0.4f, 1.0f, 1.6f, 2.3f, 3.1f, 4.1f, 5.4f,
			7.4f, 8.7f, 10.1f, 11.6f, 13.0f, 14.2f, 15.3f, 25.6f, 26.7f, 27.8f, 28.9f, 30.0f, 34.6f, 35.6f, 36.6f,
			37.6f, 38.6f, 39.9f, 41.1f, 42.4f, 43.7f, 45.0f, 46.2f, 47.4f, 48.6f, 49.8f, 50.7f, 51.2f };
	private static final int[] PREG_WEIGHT = { 0, 0, 0, 0, 1, 1, 1, 1, 1, 2, 4, 7, 14, 23, 43, 70, 100, 140, 190,
			240, 300, 360, 430, 501, 600, 660, 760, 875, 1005, 1153, 1319, 1502, 1702, 1918, 2146, 2383, 2622,
			2859, 3083, 3288, 3462 };

	/** Id of a baby's status-bar notification: BAR_NOTI_ID + nChildId. */
	private static final int BAR_NOTI_ID = 5656;

	private static int mCurBabyMonth = 0;
	private static BroadcastReceiver mScreenOnReceiver = null;

	public interface OnExitListener {
		void onExit();
	}

	// ---------------------------------------------------------------- state helpers

	/** PR.dataMgr, made on first use. */
	public static BabyMCDataMgr getDataMgr(Context con) {
		if (dataMgr == null)
			dataMgr = new BabyMCDataMgr(con);
		return dataMgr;
	}

	public static BabyMCDataMgr getDB(Context con) {
		return getDataMgr(con);
	}

	/** The fragment's activity, or the main screen while the fragment is detached. */
	public static Context getContext(Activity act) {
		return act != null ? act : mMainAct;
	}

	/** Drops the lists and picks kept from an earlier run of the process. */
	public static void initCache() {
		babyList = null;
		aniverList = null;
		stickerList = null;
		mCurBaby = null;
		mAddBaby = null;
		mSelectSticker = null;
		mCelebrationData = null;
		mCurBabyMonth = 0;
	}

	/** Lets go of the diary's pictures when its screen closes. */
	public static void releaseDiary(Diary diary) {
		diary.bmPicture = null;
		diary.bmSticker = null;
		diary.bmStickerBack = null;
	}

	public static int getCurBabyMonth() {
		return mCurBabyMonth;
	}

	/** Completed months of the shown baby; 0 or -(pregnancy week) while pregnant. */
	public static void setCurBabyMonth(int nMonth) {
		mCurBabyMonth = nMonth;
	}

	/** 1 when the birth day counts as day 0 (FLAG_ZERO_DAY_ON), else 0. */
	public static int getZeroDay(BabyMCDataMgr mgr) {
		return mgr.getFlagData(BabyMCDataMgr.FLAG_ZERO_DAY_ON, 0);
	}

	public static void setZeroDay(BabyMCDataMgr mgr, int nOn) {
		mgr.setFlagData(BabyMCDataMgr.FLAG_ZERO_DAY_ON, nOn);
	}

	/** True only for an address on NO_AD_EMAILS; that list is empty, so ads and locks stay on. */
	public static boolean noAdEmail() {
		return mEmail != null && Arrays.asList(NO_AD_EMAILS).contains(mEmail);
	}

	/** True unless the day stored under nFlag is today: each ad slot is used once a day. */
	public static boolean isVailAdToday(BabyMCDataMgr mgr, int nFlag) {
		return mgr.getFlagData(nFlag, 0) != Integer.parseInt(convertYYYYMMDD(Calendar.getInstance()));
	}

	/** Marks today under FLAG_LAST_AD. */
	public static void setAdToday(BabyMCDataMgr mgr) {
		setAdToday(mgr, BabyMCDataMgr.FLAG_LAST_AD);
	}

	public static void setAdToday(BabyMCDataMgr mgr, int nFlag) {
		mgr.setFlagData(nFlag, Integer.parseInt(convertYYYYMMDD(Calendar.getInstance())));
	}

	public static void noticePopup(Activity act, String sTitle, String sMsg) {
		new AlertDialog.Builder(act)
				.setTitle(sTitle)
				.setMessage(sMsg)
				.setPositiveButton(R.string.ok, null)
				.show();
	}

	/** Closes every screen of the task and ends the process. */
	public static void exitApp(Activity act) {
		try {
			act.moveTaskToBack(true);
			act.finishAndRemoveTask();
			act.finishAffinity();
			act.overridePendingTransition(0, 0);
			System.exit(0);
		} catch (Exception e) {
		}
	}

	// ---------------------------------------------------------------- dates and texts

	/** The day word for n: R.string.day for 1, R.string.days otherwise. */
	public static String getDayString(Context con, int n) {
		return con.getString(Math.abs(n) == 1 ? R.string.day : R.string.days);
	}

	/** The week word ending in one space, for a day count to follow. */
	public static String getWeekString(Context con, int n) {
		return getWeekStringNoMagin(con, n) + " ";
	}

	/** The week word with no space after it. */
	public static String getWeekStringNoMagin(Context con, int n) {
		return con.getString(R.string.ju).replaceAll("\\s+$", "");
	}

	/** The month word ending in one space, for a day count to follow. */
	public static String getMonthString(Context con, int n) {
		return con.getString(R.string.months).replaceAll("\\s+$", "") + " ";
	}

	public static String getYearString(Context con, int n) {
		return con.getString(R.string.age);
	}

	/** "D+n" for n days past. */
	public static String getPassedText(int n) {
		return "D+" + Math.abs(n);
	}

	/** "D-n" for n days ahead; the count may come with either sign. */
	public static String getRemainText(int n) {
		return "D-" + Math.abs(n);
	}

	/** The date in the locale's form, and with bYoil its weekday, e.g. "(Tue)". */
	public static String getDisplayYMDY(Context con, Calendar cal, boolean bYoil) {
		String str = FileDateUtil.getModifiedDate(cal.getTimeInMillis());
		if (bYoil)
			str += new SimpleDateFormat(" (E)", Locale.getDefault()).format(cal.getTime());
		return str;
	}

	/** "SUN" to "SAT". */
	public static String getYoilEn(Calendar cal) {
		String[] yoil = { "SUN", "MON", "TUE", "WED", "THU", "FRI", "SAT" };
		return yoil[cal.get(Calendar.DAY_OF_WEEK) - 1];
	}

	/** yyyyMMdd, as the Stickers table stores dates. */
	public static String convertYYYYMMDD(Calendar cal) {
		return String.format(Locale.US, "%04d%02d%02d", cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1,
				cal.get(Calendar.DAY_OF_MONTH));
	}

	/** Body notes keep their date as "yyyy.M.d". */
	public static Calendar getDateFromBodyString(String sDate) {
		String[] s = sDate.split("\\.");
		Calendar cal = Calendar.getInstance();
		cal.set(Integer.parseInt(s[0]), Integer.parseInt(s[1]) - 1, Integer.parseInt(s[2]));
		return cal;
	}

	/** The first yearly repeat of cal that is today or later. */
	public static Calendar getRepeatYearDate(Calendar cal) {
		return getRepeatDate(cal, Calendar.YEAR, 1);
	}

	/** The first repeat of cal every nMonths months that is today or later. */
	public static Calendar getRepeatMonthDate(Calendar cal, int nMonths) {
		return getRepeatDate(cal, Calendar.MONTH, nMonths);
	}

	/** Each try counts from cal itself, so the 31st repeats as the 31st where a month has one. */
	private static Calendar getRepeatDate(Calendar cal, int nField, int nStep) {
		Calendar today = Calendar.getInstance();
		Calendar result = (Calendar) cal.clone();
		for (int n = nStep; isFuture(today, result.get(Calendar.YEAR), result.get(Calendar.MONTH),
				result.get(Calendar.DAY_OF_MONTH)); n += nStep) {
			result = (Calendar) cal.clone();
			result.add(nField, n);
		}
		return result;
	}

	/** True when the day of cal comes after today. */
	public static boolean isFuture(Calendar cal) {
		Calendar today = Calendar.getInstance();
		return isFuture(cal, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
	}

	/** True when the day of cal comes after year / month (0-based) / day. */
	public static boolean isFuture(Calendar cal, int year, int month, int day) {
		int nCal = cal.get(Calendar.YEAR) * 10000 + cal.get(Calendar.MONTH) * 100 + cal.get(Calendar.DAY_OF_MONTH);
		return nCal > year * 10000 + month * 100 + day;
	}

	/** Full years since birth with the year word. */
	public static String getAgeString(Context con, MyBabyData baby) {
		int nAge = PRDay.passedYear(con, baby.dBirthDate).date2;
		return nAge + getYearString(con, nAge);
	}

	/** nABO 1 to 4 is A, B, O, AB; the type comes before the label in Korean, Japanese and Chinese. */
	public static String getABOString(Context con, int nABO) {
		String[] abo = { "", "A", "B", "O", "AB" };
		String strABO = (nABO >= 1 && nABO <= 4) ? abo[nABO] : "";
		String lang = Locale.getDefault().getLanguage();
		if (lang.equals("ko") || lang.equals("ja") || lang.equals("zh"))
			return strABO + con.getString(R.string.ABO_TYPE);
		return con.getString(R.string.ABO_TYPE) + " " + strABO;
	}

	/** Foetus length at the week, e.g. "35.6cm". */
	public static String getPragnancyTall(int nWeek) {
		return String.format(Locale.US, "%.1fcm", PREG_TALL[Math.max(0, Math.min(40, nWeek))]);
	}

	/** Foetus weight at the week, e.g. "760g" or "1.3kg". */
	public static String getPragnancyWeight(int nWeek) {
		int g = PREG_WEIGHT[Math.max(0, Math.min(40, nWeek))];
		return g < 1000 ? g + "g" : String.format(Locale.US, "%.1fkg", g / 1000f);
	}

	// ---------------------------------------------------------------- theme

	/** Reads the theme (FLAG_THEME, 1 to 16, default 1) into theme_num and the colours. */
	public static void initTheme(BabyMCDataMgr mgr) {
		theme_num = mgr.getFlagData(BabyMCDataMgr.FLAG_THEME, 1);
		theme_color = THEME_COLORS[theme_num - 1];
		s_theme_color = String.format("#%06x", theme_color & 0xffffff);
	}

	/** theme_color three fifths of the way to white. */
	public static int getThemeColorPhastal() {
		int r = Color.red(theme_color), g = Color.green(theme_color), b = Color.blue(theme_color);
		return Color.rgb(r + (255 - r) * 3 / 5, g + (255 - g) * 3 / 5, b + (255 - b) * 3 / 5);
	}

	/** The notice popup's background for the theme. */
	public static int getThemeBackIcon() {
		return drawable("theme_back_" + theme_num);
	}

	public static void setTopLayerColor(TextView tv) {
		tv.setBackgroundColor(theme_color);
	}

	public static void setStatusBarColor(Activity act) {
		act.getWindow().setStatusBarColor(theme_color);
	}

	public static void setNavigationBarColor(Activity act) {
		setNavigationBarColor(act, theme_color);
	}

	public static void setNavigationBarColor(Activity act, int nColor) {
		act.getWindow().setNavigationBarColor(nColor);
	}

	/** Puts the loading screen's bars back in the theme colour after a full-screen ad. */
	public static void setReturnStatusBarColor(Activity act) {
		setStatusBarColor(act);
		setNavigationBarColor(act);
	}

	// ---------------------------------------------------------------- images

	/** A drawable of this package by name. */
	private static int drawable(String sName) {
		return myApplication.getResources().getIdentifier(sName, "drawable", myApplication.getPackageName());
	}

	/** Icon n (0 to 134), drawable icon2_n. Icon stickers store n + 10000. */
	public static int getIconResId(int n) {
		return drawable("icon2_" + n);
	}

	/** Sticker n (0 to 149), drawable stiker_n, drawn tinted with the sticker's colour. */
	public static int getStikerResId(int n) {
		return drawable("stiker_" + n);
	}

	/** Status-bar icon n (0 to 35), drawable noti_icon_n. */
	public static int getNotiIconRes(int n) {
		return drawable("noti_icon_" + n);
	}

	/**
	 * The stock main picture for a born baby: one for each month up to 24, then one for each year
	 * at 36, 48, 60 and 72 months (drawable main_born_N).
	 */
	public static int getMainBornRes(int nMonths) {
		int n = Math.max(0, nMonths);
		if (n > 24)
			n = Math.min(72, n / 12 * 12);
		return drawable("main_born_" + n);
	}

	/**
	 * The foetus figure for the week (one picture for each four weeks, preg_1 to preg_10), drawn
	 * smaller inside the nWidth wide view the earlier the week.
	 */
	public static void setPregImg(ImageView iv, int nPregWeek, int nWidth) {
		int nWeek = Math.max(1, Math.min(40, nPregWeek));
		iv.setImageResource(drawable("preg_" + ((nWeek - 1) / 4 + 1)));
		int nPad = nWidth * (40 - nWeek) / 100;
		iv.setPadding(nPad, nPad, nPad, nPad);
	}

	/** Loads a picture kept in the app's files under its plain name. */
	public static Bitmap getMainBitmap(Context con, String sName) {
		if (sName == null || sName.length() == 0)
			return null;
		try (FileInputStream in = con.openFileInput(sName)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			return null;
		}
	}

	/** Loads the baby's profile picture (sImgPath) into bmPicture. */
	public static void getProfileBitmap(Context con, MyBabyData data) {
		data.bmPicture = getMainBitmap(con, data.sImgPath);
	}

	public static Bitmap getRoundedCornerBitmap(Bitmap bm, int nPixels) {
		Bitmap out = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(out);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		canvas.drawRoundRect(new RectF(0, 0, bm.getWidth(), bm.getHeight()), nPixels, nPixels, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(bm, 0, 0, paint);
		return out;
	}

	public static void setImageColorFilter(ImageView iv, int nColor) {
		iv.setColorFilter(nColor);
	}

	public static void setImageColorFilterDelete(ImageView iv) {
		iv.clearColorFilter();
	}

	/** A check box image: 1 is checked, in the theme colour. */
	public static void setCheck(ImageView iv, int nCheck) {
		if (nCheck == 1) {
			iv.setImageResource(R.drawable.default_check_enable);
			iv.setColorFilter(theme_color);
		} else {
			iv.setImageResource(R.drawable.check_disable);
			iv.clearColorFilter();
		}
	}

	// ---------------------------------------------------------------- alarms and notifications

	/**
	 * Arms the daily alarms, refreshes the status-bar notifications and, once per process,
	 * registers ScreenOnReceiver, which the manifest cannot declare for ACTION_SCREEN_ON.
	 */
	public static void startAlarm(Context con, BabyMCDataMgr mgr) {
		startOneDayAlarm(con);
		barAlarmUpdate(con, mgr);
		if (mScreenOnReceiver == null) {
			mScreenOnReceiver = new ScreenOnReceiver();
			con.getApplicationContext().registerReceiver(mScreenOnReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
		}
	}

	/**
	 * Arms "UPDATE_ALARM" for AlwaysReceiver just after the coming midnight (widgets, status bar,
	 * anniversary notices; it arms the next day in turn) and "UPDATE_CARD" for CelebrationReceiver
	 * at the next 9:00.
	 */
	public static void startOneDayAlarm(Context con) {
		AlarmManager am = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
		Calendar now = Calendar.getInstance();

		Calendar at = (Calendar) now.clone();
		at.add(Calendar.DAY_OF_MONTH, 1);
		at.set(Calendar.HOUR_OF_DAY, 0);
		at.set(Calendar.MINUTE, 0);
		at.set(Calendar.SECOND, 5);
		setAlarm(con, am, AlwaysReceiver.class, "UPDATE_ALARM", at);

		at = (Calendar) now.clone();
		at.set(Calendar.HOUR_OF_DAY, 9);
		at.set(Calendar.MINUTE, 0);
		at.set(Calendar.SECOND, 0);
		if (!at.after(now))
			at.add(Calendar.DAY_OF_MONTH, 1);
		setAlarm(con, am, CelebrationReceiver.class, "UPDATE_CARD", at);
	}

	/** An explicit broadcast at the time; exact where the app may set exact alarms. */
	private static void setAlarm(Context con, AlarmManager am, Class<?> receiver, String sAction, Calendar at) {
		Intent intent = new Intent(con, receiver).setAction(sAction);
		PendingIntent pi = PendingIntent.getBroadcast(con, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !am.canScheduleExactAlarms())
			am.set(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), pi);
		else
			am.setExact(AlarmManager.RTC_WAKEUP, at.getTimeInMillis(), pi);
	}

	/** False, after opening the system's exact-alarm setting, when the app may not set them. */
	public static boolean checkAlarmPermission(Activity act) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
			AlarmManager am = (AlarmManager) act.getSystemService(Context.ALARM_SERVICE);
			if (!am.canScheduleExactAlarms()) {
				act.startActivity(new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM,
						Uri.parse("package:" + act.getPackageName())));
				return false;
			}
		}
		return true;
	}

	/**
	 * Posts or removes every stored baby's status-bar notification: off where the baby's
	 * setting has nEtc2Color 10 (BabySetting2Activity), on otherwise.
	 */
	public static void barAlarmUpdate(Context con, BabyMCDataMgr mgr) {
		for (MyBabyData baby : mgr.getBabyData(false)) {
			WidgetData setting = mgr.getWidgetSetting(baby.nChildId);
			if (setting != null && setting.nEtc2Color == 10)
				barAlarmOff(con, baby.nChildId);
			else
				barAlarm(con, baby);
		}
	}

	/**
	 * The baby's ongoing notification: its chosen icon, round photo, name and day count (days
	 * since birth, or D-day to the due date) in the top-bar colours. With the top icon removed
	 * (FLAG_DELETE_TOPICON) it goes to a minimum-importance channel, which keeps it out of the
	 * status bar.
	 */
	public static void barAlarm(Context con, MyBabyData baby) {
		BabyMCDataMgr mgr = new BabyMCDataMgr(con);
		NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		boolean bNoIcon = mgr.getFlagData(BabyMCDataMgr.FLAG_DELETE_TOPICON, 0) == 1;
		String sChannel = bNoIcon ? "BabyBarMin" : "BabyBar";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			nm.createNotificationChannel(NotificationChannelFactory.createNotificationChannel(sChannel, "Baby Bar",
					bNoIcon ? NotificationManager.IMPORTANCE_MIN : NotificationManager.IMPORTANCE_LOW));

		String sDay;
		if (isFuture(baby.dBirthDate) || baby.isPregnancy == 1) {
			int n = PRDay.remainedDay(baby.dBirthDate);
			sDay = n >= 0 ? getRemainText(n) : getPassedText(n);
		} else {
			int n = PRDay.passedDay(con, baby.dBirthDate, PRDay.START_AUTO);
			sDay = n + getDayString(con, n);
		}
		SpannableString title = new SpannableString(baby.sName);
		title.setSpan(new ForegroundColorSpan(mgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_NAME_COLOR,
				Color.parseColor("#813879"))), 0, title.length(), 0);
		SpannableString text = new SpannableString(sDay);
		text.setSpan(new ForegroundColorSpan(mgr.getFlagData(BabyMCDataMgr.FLAG_TOPBAR_DATE_COLOR,
				Color.parseColor("#777777"))), 0, text.length(), 0);

		Intent intent = new Intent(con, LoadingActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		NotificationCompat.Builder builder = new NotificationCompat.Builder(con, sChannel)
				.setSmallIcon(getNotiIconRes(mgr.getChildFlagData(baby.nChildId, 0)))
				.setContentTitle(title)
				.setContentText(text)
				.setOngoing(true)
				.setShowWhen(false)
				.setPriority(bNoIcon ? NotificationCompat.PRIORITY_MIN : NotificationCompat.PRIORITY_LOW)
				.setContentIntent(PendingIntent.getActivity(con, baby.nChildId, intent, PendingIntent.FLAG_IMMUTABLE));
		MyBabyData round = mgr.getCircleImg(baby.nChildId, true);
		if (round != null && round.bmPicture != null)
			builder.setLargeIcon(round.bmPicture);
		nm.notify(BAR_NOTI_ID + baby.nChildId, builder.build());
	}

	public static void barAlarmOff(Context con, int nChildId) {
		NotificationManager nm = (NotificationManager) con.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.cancel(BAR_NOTI_ID + nChildId);
	}

	/** Redraws every placed widget of all seven providers. */
	public static void updateWidget(Context con) {
		AppWidgetManager awm = AppWidgetManager.getInstance(con);
		AppWidgetProvider[] providers = { new BabyMCWidget(), new BabyMCWidget11(), new BabyMCWidget21(),
				new BabyMCWidget22(), new BabyMCWidget52(), new CalendarWidget(), new CalendarWidget55() };
		for (AppWidgetProvider provider : providers)
			provider.onUpdate(con, awm, awm.getAppWidgetIds(new ComponentName(con, provider.getClass())));
	}
}
