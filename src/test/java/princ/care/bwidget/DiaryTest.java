/*
 * Exercises the calendar page and the diary write, list and detail screens with Korean resources
 * unless a test picks English. start runs a first launch, stores one baby, launches again and
 * switches to the calendar page, keeping that fragment's view in cal and a separate BabyMCDataMgr
 * for reading and writing stored entries. Days are reached by grid cell: cell maps a day of the
 * current month to an index into CalendarFlagment's id tables, and tapDay clicks that cell, pauses
 * main and follows the screen it started. After a child screen saves, tests resume main so the
 * calendar redraws from storage before it is checked.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;

/** Calendar page, diary writing, diary list and diary detail (J11-J14). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class DiaryTest {
    /**
     * A controller rather than the bare activity, so tests can pause and resume main the way the
     * system does around a child screen.
     */
    private ActivityController<MainActivity> main;
    /**
     * Root view of the calendar fragment; id lookups through it stay within that page.
     */
    private View cal;
    private BabyMCDataMgr mgr;

    /** Main screen with one baby born on the given date, showing the calendar page. */
    private void start(int year, int month0, int day) {
        // A first launch runs before the baby is stored; the second launch is the one that loads
        // it.
        AppDriver.startMain();
        AppDriver.storeBaby("Mina", year, month0, day, 0);
        main = AppDriver.startMain();
        // Created on main's context, this manager lets tests store entries directly and read back
        // what the screens saved.
        mgr = new BabyMCDataMgr(main.get());
        main.get().findViewById(R.id.addBtn).performClick();
        AppDriver.settle();
        // The calendar page is picked out by type among the attached fragments.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments())
            if (f instanceof CalendarFlagment) cal = f.getView();
    }

    /** Grid cell of a day of this month. */
    private static int cell(int day) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DATE, 1);
        // Weekday of the 1st (Sunday is 1) minus 2, plus the day. If the 1st is a Wednesday (4),
        // day 1 is cell 3 and day 10 is cell 12, so cell 0 is the Sunday before the 1st.
        return c.get(Calendar.DAY_OF_WEEK) - 2 + day;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The screen the app started last from act. */
    private static Activity next(Activity act) {
        return AppDriver.follow(shadowOf(act).getNextStartedActivity()).get();
    }

    /** Taps a day of the shown month; the main screen pauses under the screen it opens. */
    private Activity tapDay(int day) {
        cal.findViewById(CalendarFlagment.selLayoutId[cell(day)]).performClick();
        // Pausing main while the child screen covers it lets a later main.resume run the refresh
        // these tests check.
        main.pause();
        return next(main.get());
    }

    private static void write(Activity diary, String body) {
        ((EditText) diary.findViewById(R.id.editText2)).setText(body);
        // ok_rl saves the entry; callers then resume the screen underneath to see the result.
        diary.findViewById(R.id.ok_rl).performClick();
    }

    /** An entry of day 9 of this month with icon 7 as its sticker, stored by the data manager. */
    private void storeEntryWithSticker() {
        Diary d = new Diary();
        d.nChildId = PR.mCurBaby.nChildId;
        mgr.addDiaryEmpty(d);
        // The entry gets its id from addDiaryEmpty first; only then are its date and body set and
        // saved through modifyDiary.
        d.dDate.set(Calendar.DATE, 9);
        d.sBody = "walked";
        mgr.modifyDiary(d);
        StickerItem s = new StickerItem();
        s.nChildId = PR.mCurBaby.nChildId;
        s.dDate.set(Calendar.DATE, 9);
        s.nIconId = 10007;
        s.nColor = Color.RED;
        mgr.setStickerData(s);
        // Pause and resume make main reload, so the calendar shows the entry and sticker stored
        // above.
        main.pause().resume();
    }

    @Test
    public void entryWrittenForADayShowsInGridListAndDetail() {
        start(2024, 0, 10);
        int today = Calendar.getInstance().get(Calendar.DATE);
        Activity diary = tapDay(today);
        // The tapped day reaches the writing screen as the "Day" extra.
        assertEquals(today, diary.getIntent().getIntExtra("Day", 0));
        write(diary, "first smile");
        main.resume();
        assertEquals("first smile", text(cal, CalendarFlagment.selImageViewId[cell(today)]));
        // A day that has an entry gets a background on its number cell.
        assertNotNull(cal.findViewById(CalendarFlagment.selTextViewId[cell(today)]).getBackground());

        // Tapping a day that already has an entry opens the detail screen, whose textView1 shows
        // the body.
        Activity detail = tapDay(today);
        assertEquals("first smile", text(detail.getWindow().getDecorView(), R.id.textView1));
        main.resume();
        // bottomBtn4 opens the diary list, and its first row shows the same body.
        main.get().findViewById(R.id.bottomBtn4).performClick();
        RecyclerView rows = next(main.get()).findViewById(R.id.diary_pager);
        assertEquals("first smile", text(rows.getChildAt(0), R.id.textView51));
    }

    /**
     * Native graphics mode gives real bitmap compression for the 300x300 PNG picked below.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoAndStickerAreKeptAndThePhotoRemoved() throws Exception {
        start(2024, 0, 10);
        Activity diary = tapDay(9);
        diary.findViewById(R.id.imageView33).performClick();
        // The clicks in this popup, from textView47 through tile 1 to imageView17, leave a sticker
        // stored with icon 6 and colour #f4558e.
        Dialog popup = AppDriver.dialog();
        popup.findViewById(R.id.textView47).performClick();
        ListView tiles = popup.findViewById(R.id.listView);
        tiles.getAdapter().getView(1, null, tiles).findViewById(R.id.imageView29).performClick();
        popup.findViewById(R.id.imageView19).performClick();
        popup.findViewById(R.id.imageView17).performClick();

        // The picked photo is a PNG in the cache folder, handed to the screen by
        // AppDriver.pickPhoto after imageView49 is tapped.
        File file = new File(diary.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        diary.findViewById(R.id.imageView49).performClick();
        AppDriver.pickPhoto(diary, file);
        write(diary, "bath");
        main.resume();

        StickerItem sticker = mgr.getStickerDataAll(PR.mCurBaby.nChildId).get(0);
        assertEquals(6, sticker.nIconId);
        assertEquals(Color.parseColor("#f4558e"), sticker.nColor);
        String pic = mgr.getDiaryData(PR.mCurBaby.nChildId).get(0).sImgPath;
        // Once the entry has a photo and a sticker, day 9's cell shows both its camera mark and
        // sticker slot 2.
        assertEquals(View.VISIBLE, cal.findViewById(CalendarFlagment.selCameraImageId[cell(9)]).getVisibility());
        assertEquals(View.VISIBLE, cal.findViewById(CalendarFlagment.selStickerId[cell(9)][2]).getVisibility());

        Activity detail = tapDay(9);
        detail.findViewById(R.id.RelativeLayout03).performClick();
        Activity edit = next(detail);
        // imageView54 on the edit screen drops the photo. Saving then deletes its file, the photo
        // count falls to 0 and the camera mark hides.
        edit.findViewById(R.id.imageView54).performClick();
        write(edit, "bath");
        main.resume();
        assertEquals(0, mgr.getDiaryPicCnt());
        assertFalse(new File(diary.getFilesDir(), pic).exists());
        assertEquals(View.INVISIBLE, cal.findViewById(CalendarFlagment.selCameraImageId[cell(9)]).getVisibility());
    }

    @Test
    public void stickerModifyShowsTheStoredIconAndDeleteRemovesIt() {
        start(2024, 0, 10);
        storeEntryWithSticker();
        Activity detail = tapDay(9);
        detail.findViewById(R.id.RelativeLayout03).performClick();
        Activity edit = next(detail);
        // The edit screen opens filled with the stored body.
        assertEquals("walked", text(edit.getWindow().getDecorView(), R.id.editText2));

        // Item 0 of the sticker menu opens a view whose imageView25 holds the stored icon. After
        // imageView26, item 1 of the same menu removes the sticker from storage.
        edit.findViewById(R.id.imageView33).performClick();
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 0, 0);
        assertNotNull(((ImageView) AppDriver.dialog().findViewById(R.id.imageView25)).getDrawable());
        AppDriver.dialog().findViewById(R.id.imageView26).performClick();
        edit.findViewById(R.id.imageView33).performClick();
        ((AlertDialog) AppDriver.dialog()).getListView().performItemClick(null, 1, 1);
        assertEquals(0, mgr.getStickerDataAll(PR.mCurBaby.nChildId).size());
    }

    @Test
    public void detailSharesAndDeletesTheEntryWithItsSticker() {
        start(2024, 0, 10);
        storeEntryWithSticker();
        Activity detail = tapDay(9);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.imageView36).getVisibility());
        detail.findViewById(R.id.RelativeLayout01).performClick();
        // The share intent is wrapped in a chooser. Its text starts with the baby's name in
        // brackets, then a blank line and the body.
        Intent share = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).matches("(?s)\\[ Mina .*\\]\n\nwalked\n\n.*"));

        detail.findViewById(R.id.button4).performClick();
        // Delete needs confirmation; it removes the entry and its sticker and finishes the detail
        // screen.
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(detail.isFinishing());
        main.resume();
        assertEquals(0, mgr.getDiaryData(PR.mCurBaby.nChildId).size());
        assertEquals(0, mgr.getStickerDataAll(PR.mCurBaby.nChildId).size());
        // After resume, day 9's cell has no text and its sticker slot is hidden.
        assertEquals("", text(cal, CalendarFlagment.selImageViewId[cell(9)]));
        assertEquals(View.INVISIBLE, cal.findViewById(CalendarFlagment.selStickerId[cell(9)][2]).getVisibility());
    }

    @Test
    public void listAddsTodaysEntryOnceADayAndShowsHelp() {
        start(2024, 0, 10);
        main.get().findViewById(R.id.bottomBtn4).performClick();
        ActivityController<? extends Activity> list = AppDriver.follow(shadowOf(main.get()).getNextStartedActivity());
        // imageView62 opens a help dialog showing image_noti; pwbutton2 is tapped before the list
        // is used again.
        list.get().findViewById(R.id.imageView62).performClick();
        Dialog help = AppDriver.dialog();
        assertEquals(R.drawable.image_noti, shadowOf(AppDriver.find(help.getWindow().getDecorView(), ImageView.class).getDrawable()).getCreatedFromResId());
        help.findViewById(R.id.pwbutton2).performClick();
        list.get().findViewById(R.id.addBtn).performClick();
        write(next(list.get()), "today");
        // Pause and resume make the list reload after the writing screen has saved.
        list.pause().resume();
        AppDriver.settle();
        RecyclerView rows = list.get().findViewById(R.id.diary_pager);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("today", text(rows.getChildAt(0), R.id.textView51));

        // A second add on the same day shows an AlertDialog instead of a new writing screen, so
        // the list keeps one entry for today.
        list.get().findViewById(R.id.addBtn).performClick();
        assertTrue(AppDriver.dialog() instanceof AlertDialog);
        rows.getChildAt(0).performClick();
        assertEquals("today", text(next(list.get()).getWindow().getDecorView(), R.id.textView1));
    }

    @Test
    public void monthMovesShowDayCountsVaccinationsAndHolidays() {
        // The birth is the 1st of last month, so one step left from this month lands on the birth
        // month and its day counts.
        Calendar birth = Calendar.getInstance();
        birth.set(Calendar.DATE, 1);
        birth.add(Calendar.MONTH, -1);
        start(birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), 1);
        String thisMonth = text(cal, R.id.TextView01);
        String birthMonth = "" + (birth.get(Calendar.MONTH) + 1);

        cal.findViewById(R.id.leftBtn).performClick();
        assertEquals(birthMonth, text(cal, R.id.TextView01));
        // first is day 1's cell counted from Sunday as 0, so day n is cell first + n - 1. Day 3
        // shows the count 3 with PR.getDayString's suffix, day 2 shows nothing, and column 3 of
        // days 14 and 15 holds the vaccination labels.
        int first = birth.get(Calendar.DAY_OF_WEEK) - 1;
        assertEquals("3" + PR.getDayString(main.get(), 3), text(cal, CalendarFlagment.selTextViewId2[first + 2][0]));
        assertEquals("", text(cal, CalendarFlagment.selTextViewId2[first + 1][0]));
        assertEquals("B형간염", text(cal, CalendarFlagment.selTextViewId2[first + 13][3]));
        assertEquals("결핵BCG", text(cal, CalendarFlagment.selTextViewId2[first + 14][3]));

        cal.findViewById(R.id.rightBtn).performClick();
        assertEquals(thisMonth, text(cal, R.id.TextView01));
        View day = cal.findViewById(CalendarFlagment.selLayoutId[10]);
        // A downward drag of 100 px on a day cell moves back one month, the same as leftBtn.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 100, 0));
        day.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 200, 0));
        assertEquals(birthMonth, text(cal, R.id.TextView01));

        // button6 opens a date picker with 0-based months, so updateDate(2026, 1, 20) picks
        // February and the header reads "2026 2".
        cal.findViewById(R.id.button6).performClick();
        ((DatePickerDialog) AppDriver.dialog()).updateDate(2026, 1, 20);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("2026 2", text(cal, R.id.textView1) + " " + text(cal, R.id.TextView01));
        Calendar feb = Calendar.getInstance();
        feb.set(2026, 1, 1);
        // The cell of the 17th is weekday of the 1st minus 2 plus 17, written as weekday + 15; its
        // label and the #f65d68 colour are checked.
        int c17 = feb.get(Calendar.DAY_OF_WEEK) + 15;
        assertEquals("설날", text(cal, CalendarFlagment.selTextViewId2[c17][0]));
        assertEquals(Color.parseColor("#f65d68"), ((TextView) cal.findViewById(CalendarFlagment.selTextViewId[c17])).getCurrentTextColor());
    }

    /**
     * Under the English qualifier, action_button shows calListLayout and leftBtn steps its year
     * back by one, to the year of the stored entry.
     */
    @Test
    @Config(qualifiers = "en")
    public void yearListOutsideKoreanOpensLastYearsEntry() {
        start(2024, 0, 10);
        Diary d = new Diary();
        d.nChildId = PR.mCurBaby.nChildId;
        mgr.addDiaryEmpty(d);
        d.dDate.add(Calendar.YEAR, -1);
        d.sBody = "last year";
        mgr.modifyDiary(d);

        cal.findViewById(R.id.action_button).performClick();
        assertEquals(View.VISIBLE, cal.findViewById(R.id.calListLayout).getVisibility());
        cal.findViewById(R.id.leftBtn).performClick();
        assertEquals("" + d.dDate.get(Calendar.YEAR), text(cal, R.id.TextView1v2));
        ListView list = cal.findViewById(R.id.ListView01);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("last year", text(row, R.id.textView51));
        row.findViewById(R.id.crl).performClick();
        // Tapping a row starts a screen that gets the entry's id as the "ID" extra.
        assertEquals(d.nId, shadowOf(main.get()).getNextStartedActivity().getIntExtra("ID", 0));
    }
}
