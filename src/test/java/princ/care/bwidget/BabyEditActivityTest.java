/*
 * Adds and edits babies on BabyEditActivity as a user would, reaching it from the main screen by
 * following the intents the app starts. Each result is checked in three places: the toast, the
 * Child and aniversary rows read straight from BabyMC.db, and the name on the home page. Photos
 * are PNG files written to the cache folder and handed to the picker by AppDriver.pickPhoto, which
 * also runs the crop screen. Helpers open a started screen by class, tap the single main-picture
 * item with raw touch events, and set a date in the dialog the date text opens. Every query opens
 * the database read-only.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.Locale;

/** J5: adding and editing a baby on BabyEditActivity, opened as the app opens it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BabyEditActivityTest {

    @Test
    public void addsBabyWithNameDateSexAndCroppedPhotos() throws Exception {
        // With no baby stored, the main screen opens the add screen itself.
        BabyEditActivity edit = (BabyEditActivity) open(AppDriver.startMain().get(), BabyEditActivity.class);
        ((EditText) edit.findViewById(R.id.editText1)).setText("Mina");
        // Month 2 is zero-based, so the date is 25 March 2024. That is why the stored row reads
        // "2024/3/25" and the zodiac checks pass month 3.
        pickDate(edit, 2024, 2, 25);
        edit.findViewById(R.id.textView7).performClick();
        // This pickPhoto answers the picker opened from imageView1 with a 400x300 picture. The
        // cropped bmPicture must still come back square.
        edit.findViewById(R.id.imageView1).performClick();
        AppDriver.pickPhoto(edit, picture(400, 300));
        tapMainPicture(edit);
        // The main picture keeps a height of two thirds of its width: a 300-wide source gives 300
        // * 2 / 3 = 200.
        AppDriver.pickPhoto(edit, picture(300, 300));
        assertEquals(edit.creatingBaby.bmPicture.getWidth(), edit.creatingBaby.bmPicture.getHeight());
        assertEquals(300 * 2 / 3, edit.creatingBaby.bmMainPicture.getHeight());
        edit.findViewById(R.id.button1).performClick();
        edit.findViewById(R.id.button1).performClick();   // a second quick tap adds nothing
        AppDriver.settle();
        assertEquals(edit.getString(R.string.registered_baby_more), ShadowToast.getTextOfLatestToast());

        // Columns are read by name, while getInt(0) takes the first column as the id. With id 1,
        // for example, pic1 holds "babywidget_id10.jpg", and the file on disk next to
        // "mybaby_1.png" is "mybaby_1c.png".
        try (Cursor c = row("Mina")) {
            assertEquals("2024/3/25", c.getString(c.getColumnIndex("date")));
            assertEquals(11, c.getInt(c.getColumnIndex("sex")));  // girl (1) with blood type A (1 x 10)
            assertEquals(BabyMCCalculator.getZodiac(2024, 3, 25), c.getInt(c.getColumnIndex("sign")));
            assertEquals(BabyMCCalculator.getConstellation(2024, 3, 25), c.getInt(c.getColumnIndex("constellation")));
            int id = c.getInt(0);
            assertEquals("mybaby_" + id + ".png", c.getString(c.getColumnIndex("picture")));
            assertTrue(new File(edit.getFilesDir(), "mybaby_" + id + "c.png").exists());
            assertEquals("babywidget_id" + id + "0.jpg", c.getString(c.getColumnIndex("pic1")));
            assertTrue(new File(edit.getFilesDir(), "babywidget_id" + id + "0.jpg").exists());
        }
        // After saving, the screen finishes itself and the home page shows the new name.
        assertTrue(edit.isFinishing());
        assertEquals("Mina", homeName());
    }

    @Test
    public void editsNameStarSignAndMainPhotoThenRemovesThePhoto() throws Exception {
        // The first start creates the app's store, and the second opens the main screen on the
        // stored baby as for a returning user.
        AppDriver.startMain();
        AppDriver.storeBaby("Joon", 2023, 0, 10, 0);
        MainActivity main = AppDriver.startMain().get();

        BabyEditActivity edit = openEditFromHome(main);
        EditText name = edit.findViewById(R.id.editText1);
        assertEquals("Joon", name.getText().toString());
        name.setText("Joonie");
        edit.findViewById(R.id.TextView10).performClick();   // star sign: picked from the list
        // clickOnItem is zero-based, so index 11 is the twelfth entry; the stored constellation
        // checked below is one more than this index.
        shadowOf((AlertDialog) AppDriver.dialog()).clickOnItem(11);
        tapMainPicture(edit);
        AppDriver.pickPhoto(edit, picture(300, 600));
        // A 300x600 source also gives height 200: the height follows two thirds of the 300 width,
        // not the source height.
        assertEquals(200, edit.creatingBaby.bmMainPicture.getHeight());
        edit.findViewById(R.id.button1).performClick();
        AppDriver.settle();
        assertEquals(edit.getString(R.string.baby_has_been_modified), ShadowToast.getTextOfLatestToast());
        try (Cursor c = row("Joonie")) {
            assertEquals(12, c.getInt(c.getColumnIndex("constellation")));  // the last row stands for id 12
            assertEquals("babywidget_id" + c.getInt(0) + "0.jpg", c.getString(c.getColumnIndex("pic1")));
        }
        assertEquals("Joonie", homeName());

        // With a main photo stored, a tap on it removes it.
        edit = openEditFromHome(main);
        tapMainPicture(edit);
        // Saving without picking a new photo stores a null pic1, as the query below checks.
        edit.findViewById(R.id.button1).performClick();
        AppDriver.settle();
        try (Cursor c = row("Joonie")) {
            assertNull(c.getString(c.getColumnIndex("pic1")));
        }
    }

    @Test
    public void emptyNameIsRefusedAndPregnancySavesADueDate() throws Exception {
        ActivityController<MainActivity> main = AppDriver.startMain();
        BabyEditActivity edit = (BabyEditActivity) open(main.get(), BabyEditActivity.class);
        // With the name still empty, saving only shows the toast and leaves the screen open.
        edit.findViewById(R.id.button1).performClick();
        assertEquals(edit.getString(R.string.Please_enter_name), ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());

        ((EditText) edit.findViewById(R.id.editText1)).setText("Bump");
        // switch1 turns the entry into a pregnancy: the gen1 row collapses to height 0 and the
        // date label becomes the due-date text.
        edit.<Switch>findViewById(R.id.switch1).setChecked(true);
        assertEquals(0, edit.findViewById(R.id.gen1).getLayoutParams().height);
        assertEquals(edit.getString(R.string.chulsan_date), ((TextView) edit.findViewById(R.id.TextView01)).getText().toString());
        edit.findViewById(R.id.button1).performClick();
        // No date was picked, so the saved due date is one month from today. The month is shifted
        // by 1 from Calendar's zero-based value, and the text carries no zero padding.
        Calendar due = Calendar.getInstance();
        due.add(Calendar.MONTH, 1);
        try (Cursor c = row("Bump")) {
            assertEquals(1, c.getInt(c.getColumnIndex("isPregnancy")));
            assertEquals(due.get(Calendar.YEAR) + "/" + (due.get(Calendar.MONTH) + 1) + "/" + due.get(Calendar.DATE),
                    c.getString(c.getColumnIndex("date")));
        }
        // The home page now shows the pregnancy with bubbles that never stop: close it unsettled.
        main.pause().stop().destroy();
    }

    @Test
    public void firstBabyBornTodayWithDayZeroGetsTheCardAndShiftedAnniversaries() throws Exception {
        BabyEditActivity edit = (BabyEditActivity) open(AppDriver.startMain().get(), BabyEditActivity.class);
        ((EditText) edit.findViewById(R.id.editText1)).setText("Newborn");
        // switch2 makes the app count the birth day as day 0, which getZeroDay then reports as 1.
        edit.<Switch>findViewById(R.id.switch2).setChecked(true);
        edit.findViewById(R.id.button1).performClick();
        AppDriver.settle();

        assertEquals(1, PR.getZeroDay(PR.dataMgr));
        // A first baby born today gets the congratulation card, whose screen is opened from the
        // edit screen's started intents and shows the name from PR.mCelebrationData.
        open(edit, CardActivity.class);
        assertEquals("Newborn", PR.mCelebrationData.sName);
        // Day 0 on: "100 days" falls 100 days after the birth, not 99.
        Calendar day100 = Calendar.getInstance();
        day100.add(Calendar.DATE, 100);
        // The aniversary row is found by the name "100" followed by the localized days string. Its
        // date is compared as zero-padded year.month.day, formatted with Locale.US so the digits
        // are ASCII.
        try (Cursor c = db().rawQuery("SELECT date FROM aniversary WHERE name = ?",
                new String[] {100 + edit.getString(R.string.days)})) {
            assertTrue(c.moveToFirst());
            assertEquals(String.format(Locale.US, "%d.%02d.%02d", day100.get(Calendar.YEAR),
                    day100.get(Calendar.MONTH) + 1, day100.get(Calendar.DATE)), c.getString(0));
        }
    }

    /** Opens the edit screen for the shown baby from the home page's baby menu. */
    private static BabyEditActivity openEditFromHome(MainActivity main) {
        // A tap on babyLayer shows the baby menu, where item 0 opens the edit screen.
        PR.mBabyFragment.getView().findViewById(R.id.babyLayer).performClick();
        shadowOf((AlertDialog) AppDriver.dialog()).clickOnItem(0);
        return (BabyEditActivity) open(main, BabyEditActivity.class);
    }

    /** Follows the screen of the class that the activity started, passing over system screens. */
    private static Activity open(Activity from, Class<? extends Activity> cls) {
        Intent next;
        do {
            // Started intents are taken off the record one by one. Those without a component, such
            // as the photo picker, and those of other classes are passed over.
            next = shadowOf(from).getNextStartedActivity();
        } while (next.getComponent() == null || !next.getComponent().getClassName().equals(cls.getName()));
        return AppDriver.follow(next).get();
    }

    /** A tap on the one item of the main-picture list. */
    private static void tapMainPicture(BabyEditActivity edit) {
        View list = edit.findViewById(R.id.listview);
        // Down and up at the same point (10, 10), 50 ms apart, read as a tap on the list's first
        // item. Times come from uptimeMillis to match the clock the view's events use.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        AppDriver.settle();
    }

    private static String homeName() {
        return ((TextView) PR.mBabyFragment.getView().findViewById(R.id.textView1)).getText().toString();
    }

    private static SQLiteDatabase db() {
        // A new read-only handle on the app's own database file for each query.
        return SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("BabyMC.db").getPath(),
                null, SQLiteDatabase.OPEN_READONLY);
    }

    /** The baby's Child row, on it. */
    private static Cursor row(String name) {
        // The name is bound as a query argument. When no row exists the assertion fails naming the
        // baby; otherwise the cursor is returned positioned on the first match.
        Cursor c = db().rawQuery("SELECT * FROM Child WHERE name = ?", new String[] {name});
        assertTrue("no Child row for " + name, c.moveToFirst());
        return c;
    }

    /** Opens the screen's date picker, turns it to the date and presses OK. */
    private static void pickDate(BabyEditActivity edit, int year, int month0, int day) {
        edit.findViewById(R.id.textView4).performClick();
        AppDriver.pickDate(year, month0, day);
    }

    /** A picture of the size, as a file the photo picker can hand over. */
    private static File picture(int w, int h) throws Exception {
        // Written as a real PNG in the app's cache folder, so the picker result can hand it over
        // as a file Uri.
        File f = File.createTempFile("photo", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
