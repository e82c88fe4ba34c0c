package princ.care.bwidget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.Calendar;

/**
 * Test helper: plays the host and the user around the app's own code. It launches the app from
 * its launcher, answers the prompts of the start-up chain as a first-time user does, and follows
 * the screens the app starts.
 */
public final class AppDriver {
    private static ShadowActivity.PermissionsRequest answered;

    private AppDriver() {}

    /** Runs the main looper and lets the app's background threads finish their work. */
    public static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    }

    /**
     * Draws the screen frame by frame for half a second, as a device's renderer would, then
     * settles. Robolectric draws nothing on its own, so animations driven from drawing (the
     * drawer's slide) only move here.
     */
    public static void frames(Activity act) {
        View root = act.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
        settle();
    }

    /** The dialog on screen, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** Clicks a button of the alert dialog on screen. */
    public static void answer(int which) {
        ((AlertDialog) dialog()).getButton(which).performClick();
        settle();
    }

    /**
     * One step of the user in front of the screen: answers a dialog with its positive button,
     * allows a permission the app asks for, or comes back from a system screen (turning on exact
     * alarms there). Returns the next screen's controller when the app started one of its own,
     * ctl when it answered something else, and null when nothing is left to do.
     */
    public static ActivityController<? extends Activity> step(ActivityController<? extends Activity> ctl) {
        settle();
        Activity act = ctl.get();
        if (dialog() instanceof AlertDialog) {
            answer(DialogInterface.BUTTON_POSITIVE);
            return ctl;
        }
        ShadowActivity.PermissionsRequest asked = shadowOf(act).getLastRequestedPermission();
        if (asked != null && asked != answered) {
            answered = asked;
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
            act.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {0});
            return ctl;
        }
        Intent next = shadowOf(act).getNextStartedActivity();
        if (next == null) return null;
        if (next.getComponent() == null) {
            if (Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM.equals(next.getAction())) {
                ShadowAlarmManager.setCanScheduleExactAlarms(true);
            }
            ctl.pause().stop().restart().start().resume();
            View nextBtn = act.findViewById(R.id.nextBtn);
            if (nextBtn != null && nextBtn.getVisibility() == View.VISIBLE) nextBtn.performClick();
            return ctl;
        }
        return follow(next);
    }

    /** Sets the date picker of the dialog on screen to a day and presses the dialog's OK button. */
    public static void pickDate(int year, int month0, int day) {
        find(dialog().getWindow().getDecorView(), DatePicker.class).updateDate(year, month0, day);
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** The first view of a class in a view tree, or null. */
    public static <T extends View> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Builds and shows the screen an intent of the app names. */
    public static ActivityController<? extends Activity> follow(Intent next) {
        try {
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, next).setup();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Runs the screen the caller started for a result (the next one it started) and hands that
     * screen's answer back to the caller. Does nothing when the caller started none.
     */
    public static void answerForResult(Activity caller) {
        ShadowActivity.IntentForResult next = nextForResult(caller);
        if (next == null) return;
        Activity callee = follow(next.intent).get();
        shadowOf(caller).receiveResult(next.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /**
     * Answers the photo picker the caller just opened with the picture, and when the app then
     * opens the crop screen, runs it and hands its result back to the caller.
     */
    public static void pickPhoto(Activity caller, File picture) {
        ShadowActivity.IntentForResult pick = nextForResult(caller);
        shadowOf(caller).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        settle();
        answerForResult(caller);
    }

    /** The next screen started for a result, passing over those started without one (code -1). */
    private static ShadowActivity.IntentForResult nextForResult(Activity caller) {
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(caller).getNextStartedActivityForResult();
        } while (next != null && next.requestCode < 0);
        return next;
    }

    /**
     * The latest screen of cls the app started, or null; every screen started so far is taken off
     * the record, so the next look sees only later ones.
     */
    public static Intent started(Class<? extends Activity> cls) {
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (found == null && i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()))
                found = i;
        }
        return found;
    }

    /** The launcher screen, with the host's device id set. */
    public static ActivityController<LoadingActivity> launch() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "robolectric-host");
        answered = null;
        return Robolectric.buildActivity(LoadingActivity.class).setup();
    }

    /** Starts the app and runs its start-up chain until the main screen is up. */
    @SuppressWarnings("unchecked")
    public static ActivityController<MainActivity> startMain() {
        ActivityController<? extends Activity> ctl = launch();
        // A few empty steps are waited out: the loading thread may answer late on a busy machine.
        for (int idle = 0; !(ctl.get() instanceof MainActivity); ) {
            ActivityController<? extends Activity> next = step(ctl);
            if (next != null) ctl = next;
            else if (++idle > 5) throw new AssertionError("the start-up chain stopped before the main screen");
        }
        settle();
        return (ActivityController<MainActivity>) ctl;
    }

    /**
     * Starts the app, stores a baby and makes it the current one, as the add screen does after
     * saving a new baby.
     */
    public static ActivityController<MainActivity> startMainWithBaby(String name, int year, int month0, int day, int sex) {
        ActivityController<MainActivity> main = startMain();
        storeBaby(name, year, month0, day, sex);
        PR.mCurBaby = PR.babyList.get(PR.babyList.size() - 1);
        PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
        PR.mMainAct.sideMenu.resetUI();
        PR.mMainAct.mPagerAdapter.notifyDataSetChanged();
        PR.mMainAct.setBottomState();
        settle();
        return main;
    }

    /**
     * Starts the app, stores a girl born (or due) on that day, and starts the app again, so the
     * main screen opens on that baby as it does for a returning user.
     */
    public static ActivityController<MainActivity> startMainWithBaby(String name, Calendar birth) {
        startMain();
        storeBaby(name, birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DAY_OF_MONTH), 1);
        return startMain();
    }

    /**
     * A baby stored through the app's own data manager, as the add screen stores one (its zodiac
     * and star sign derived from the birth date).
     */
    public static MyBabyData storeBaby(String name, int year, int month0, int day, int sex) {
        MyBabyData baby = new MyBabyData();
        baby.sName = name;
        baby.dBirthDate = Calendar.getInstance();
        baby.dBirthDate.set(year, month0, day);
        baby.nSex = sex;
        baby.nZodiacSign = BabyMCCalculator.getZodiac(year, month0 + 1, day);
        baby.nConstellation = BabyMCCalculator.getConstellation(year, month0 + 1, day);
        PR.dataMgr.addBaby(PR.babyList, baby);
        return baby;
    }
}
