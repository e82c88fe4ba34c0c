/*
 * Drives the app through AppDriver under Robolectric, then reads the alarms it set from the shadow
 * AlarmManager and the notifications it posted from the shadow NotificationManager. Each test
 * first starts the main screen, so the start-up chain arms the daily and card alarms. It then
 * stores babies whose day count is fixed relative to today, fires an alarm or sends a system
 * broadcast, and settles the looper before checking. Two helpers do the reading: one finds a
 * scheduled alarm by receiver class and action, and one flattens every posted notification into a
 * "channel: title / text" line so tests can compare whole lines.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The daily and card alarms, their receivers' notifications and the status-bar notification (J23). */
@RunWith(RobolectricTestRunner.class)
public class AlarmNotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager am = app.getSystemService(AlarmManager.class);
    /**
     * Every alarm the app sets through am is recorded on this shadow, which alarm() searches and
     * fireAlarm() delivers from.
     */
    private final ShadowAlarmManager alarms = shadowOf(am);
    private final NotificationManager nm = app.getSystemService(NotificationManager.class);

    /** A baby whose n-th day (birth day is day 1) is today. */
    private MyBabyData babyOnDay(String name, int n) {
        Calendar birth = Calendar.getInstance();
        // Moving the birth back n - 1 days makes today day n: for n = 99 the birth is 98 days ago.
        // Calendar.MONTH is already zero-based, as storeBaby expects.
        birth.add(Calendar.DAY_OF_MONTH, 1 - n);
        return AppDriver.storeBaby(name, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH), 0);
    }

    /** The baby's anniversary-notice option as the per-baby settings screen stores it. */
    private void option(MyBabyData baby, int nBodyFlag) {
        // The option is stored as a WidgetData keyed by the baby's child id. The tests pass 0, 3
        // and 4 and judge the effect only from the notices that follow.
        WidgetData setting = new WidgetData(baby.nChildId);
        setting.nBodyFlag = nBodyFlag;
        PR.dataMgr.addWidgetSetting(setting);
    }

    private ScheduledAlarm alarm(Class<?> receiver, String action) {
        // Returns the first alarm whose PendingIntent carries both the action and the receiver's
        // class name, or null when none matches; callers test the result with != null.
        for (ScheduledAlarm a : alarms.getScheduledAlarms()) {
            Intent i = shadowOf(a.operation).getSavedIntent();
            if (action.equals(i.getAction()) && receiver.getName().equals(i.getComponent().getClassName()))
                return a;
        }
        return null;
    }

    /** Every posted notification as "channel: title / text". */
    private List<String> notices() {
        List<String> list = new ArrayList<>();
        // Title and text come from the notification's extras; a missing one prints as "null"
        // through string concatenation.
        for (Notification n : shadowOf(nm).getAllNotifications())
            list.add(n.getChannelId() + ": " + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT));
        return list;
    }

    @Test
    public void dailyAlarmPostsTheAnniversaryNoticeAndArmsTheNextDay() {
        AppDriver.startMain();
        babyOnDay("Mina", 99);

        ScheduledAlarm daily = alarm(AlwaysReceiver.class, "UPDATE_ALARM");
        // Tomorrow at 00:00:05. The milliseconds of Calendar.getInstance() are not cleared, so the
        // comparison below divides both sides down to whole seconds.
        Calendar midnight = Calendar.getInstance();
        midnight.add(Calendar.DAY_OF_MONTH, 1);
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 5);
        assertEquals(midnight.getTimeInMillis() / 1000, daily.getTriggerAtMs() / 1000);
        assertTrue(alarm(CelebrationReceiver.class, "UPDATE_CARD") != null);

        // Firing hands the alarm's PendingIntent to AlwaysReceiver. The later lookup must find an
        // UPDATE_ALARM alarm again, which shows the receiver armed the next day.
        alarms.fireAlarm(daily);
        AppDriver.settle();
        // By default a new baby is told one day before: tomorrow is Mina's 100th day.
        assertTrue(notices().toString(), notices().contains("12120: Mina / 100 days(1 day before)"));
        assertTrue(alarm(AlwaysReceiver.class, "UPDATE_ALARM") != null);
    }

    @Test
    public void anniversaryNoticeFollowsEachBabysOptionAfterBoot() {
        AppDriver.startMain();
        // Mina and Jun are both on day 100 but have options 0 and 4. Only Mina's notice is
        // expected, and nothing at all may appear on the 12121 channel, so the last check searches
        // the whole list's text.
        option(babyOnDay("Mina", 100), 0);
        option(babyOnDay("Jun", 100), 4);
        MyBabyData ara = babyOnDay("Ara", 400);
        option(ara, 3);
        // Ara's yearly "Swim day", first held a year ago in a week's time.
        aniversaryData swim = new aniversaryData();
        swim.sName = "Swim day";
        swim.nBabyId = ara.nChildId;
        swim.nRepeatType = 0;
        // Adding seven days and then taking off a year puts the first date a year back and a week
        // ahead. The next occurrence therefore falls seven days from today, matching the "1 week
        // before" text.
        swim.dDate.add(Calendar.DAY_OF_MONTH, 7);
        swim.dDate.add(Calendar.YEAR, -1);
        PR.dataMgr.addAniversary(swim);
        // Clears what start-up posted, so the list holds only what the boot broadcast produces.
        nm.cancelAll();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        AppDriver.settle();
        List<String> notices = notices();
        assertTrue(notices.toString(), notices.contains("12120: Mina / 100 days"));
        assertTrue(notices.toString(), notices.contains("12122: Ara / Swim day(1 week before)"));
        assertFalse(notices.toString(), notices.toString().contains("12121"));
    }

    @Test
    public void statusBarNotificationShowsTheDaysWhenTheScreenComesOn() {
        // A new process: PR registers its screen-on receiver once per process.
        ReflectionHelpers.setStaticField(PR.class, "mScreenOnReceiver", null);
        // With the receiver field cleared, this start-up registers the screen-on receiver again in
        // this test's application.
        AppDriver.startMain();
        // Set after start-up, so the refresh the screen-on broadcast triggers shows this baby.
        PR.mCurBaby = babyOnDay("Mina", 100);
        // The screen comes on: the receiver PR registered at run time refreshes the bar.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        AppDriver.settle();
        assertTrue(notices().toString(), notices().contains("BabyBar: Mina / 100 days"));
    }

    @Test
    public void cardAlarmPostsTheCardNoticeOnlyWhenCardsAreOnAndNoneWasShownToday() {
        AppDriver.startMain();
        babyOnDay("Jun", 1);
        nm.cancelAll();

        // With the card flag at 0 the fired alarm must post nothing, checked on the shadow's
        // notification count.
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 0);
        alarms.fireAlarm(alarm(CelebrationReceiver.class, "UPDATE_CARD"));
        AppDriver.settle();
        assertEquals(0, shadowOf(nm).size());

        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_CARD_NOTI, 1);
        // From here the card alarm is stood in for by an explicit broadcast to CelebrationReceiver
        // with the same action.
        app.sendBroadcast(new Intent(app, CelebrationReceiver.class).setAction("UPDATE_CARD"));
        AppDriver.settle();
        assertEquals("[3434: ♡Congratulatory card has arrived♡ / Congratulations on the birth of Jun]", notices().toString());

        nm.cancelAll();
        // After setCelebrationFlag the same broadcast posts nothing, even though the card flag is
        // still 1.
        PR.dataMgr.setCelebrationFlag();
        app.sendBroadcast(new Intent(app, CelebrationReceiver.class).setAction("UPDATE_CARD"));
        AppDriver.settle();
        assertEquals(0, shadowOf(nm).size());
    }

    @Test
    public void packageReplacedReArmsTheAlarmsAndRefreshesTheBar() {
        AppDriver.startMain();
        babyOnDay("Mina", 100);
        // Every alarm is cancelled and every notice cleared, so whatever exists after the
        // broadcast comes from the package-replaced handling alone.
        for (ScheduledAlarm a : alarms.getScheduledAlarms())
            am.cancel(a.operation);
        nm.cancelAll();

        // The system sends this one with no data.
        app.sendBroadcast(new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(app.getPackageName()));
        AppDriver.settle();
        assertTrue(alarm(AlwaysReceiver.class, "UPDATE_ALARM") != null);
        assertTrue(alarm(CelebrationReceiver.class, "UPDATE_CARD") != null);
        assertTrue(notices().toString(), notices().contains("BabyBar: Mina / 100 days"));
    }
}
