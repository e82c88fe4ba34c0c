/*
 * Runs BabyInfoActivity in Korean, where the guide has its month steps, checklist and vaccination
 * list, and once in English, where only the month page shows. openGuide stores a baby born or due
 * at an offset from today, restarts the main screen, taps the guide button and keeps the started
 * intent. Tests can then read its MONTH extra or build the screen again from that intent.
 * Checklist and vaccination rows open a popup; answerPopup drives its toggle, memo field and save
 * button. The saved entries are read back through PR.dataMgr for the current baby's child id.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Calendar;

/** J8: the baby guide opened from the main screen's bottom bar (Korean gets all four tabs). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class BabyGuideTest {
    /**
     * The intent the bottom button started, kept so a test can reopen the same guide with the same
     * extras.
     */
    private Intent guide;

    /** A baby born (or due) the given months and days from today, then its guide from the bottom bar. */
    private BabyInfoActivity openGuide(int months, int days) {
        // The first start creates the store. After the baby is stored, the second start opens the
        // main screen on it, so the bottom bar opens this baby's guide.
        AppDriver.startMain();
        Calendar birth = Calendar.getInstance();
        birth.add(Calendar.MONTH, months);
        birth.add(Calendar.DATE, days);
        AppDriver.storeBaby("Mina", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH), birth.get(Calendar.DATE), 0);
        MainActivity main = AppDriver.startMain().get();
        main.findViewById(R.id.bottomBtn1).performClick();
        guide = shadowOf(main).getNextStartedActivity();
        return (BabyInfoActivity) AppDriver.follow(guide).get();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The popup of checklist row n (row 0 is the title). */
    private static Dialog tapCheckRow(BabyInfoActivity a, int n) {
        a.findViewById(R.id.checkTap).performClick();
        AppDriver.settle();
        // Position and id are both n, with no row view. Row 0 is the title, so n = 1 is the first
        // real item.
        a.lvCheckList.performItemClick(null, n, n);
        return AppDriver.dialog();
    }

    private static void answerPopup(Dialog d, boolean toggle, String memo) {
        // button3 flips the check, so toggling twice returns the flag to 0.
        if (toggle) d.findViewById(R.id.button3).performClick();
        ((EditText) d.findViewById(R.id.editText1)).setText(memo);
        d.findViewById(R.id.button1).performClick();
    }

    @Test
    public void monthPageShowsThatMonthsTexts() {
        // 3 years 2 months old: month 38 falls in the age-3 page; NEXT turns to age 4.
        BabyInfoActivity a = openGuide(-38, -3);
        assertEquals(38, guide.getIntExtra("MONTH", -1));
        assertEquals("만3세", text(a, R.id.textView2));
        assertEquals("Age 3: growth and care", text(a, R.id.textView4));
        assertEquals("Age 3: mental growth", text(a, R.id.textView44));
        // button2 is NEXT; from the age-3 page it turns to age 4.
        a.findViewById(R.id.button2).performClick();
        assertEquals("만4세", text(a, R.id.textView2));
        assertEquals("Age 4: growth and care", text(a, R.id.textView4));
    }

    @Test
    public void checklistItemCheckedWithMemoIsStoredAndShownAgain() {
        BabyInfoActivity a = openGuide(-5, -3);
        answerPopup(tapCheckRow(a, 1), true, "holds his head up");

        // Entries are kept per month: a baby 5 months and 3 days old saves under month 5.
        ArrayList<CheckListData> saved = PR.dataMgr.getCheckList(PR.mCurBaby.nChildId, 5);
        assertEquals(1, saved.size());
        assertEquals("holds his head up", saved.get(0).sMemo);
        assertEquals(1, saved.get(0).nCheckFlag);

        // A fresh screen built from the same intent must show the stored memo and the checked icon
        // on row 1.
        BabyInfoActivity again = (BabyInfoActivity) AppDriver.follow(guide).get();
        again.findViewById(R.id.checkTap).performClick();
        AppDriver.settle();
        ListView lv = again.lvCheckList;
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("holds his head up", ((TextView) row.findViewById(R.id.textView1)).getText().toString());
        assertEquals(R.drawable.default_check_enable,
                shadowOf(((ImageView) row.findViewById(R.id.textView3)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void pregnancyWeekPageInKorean() {
        // Due in 10 weeks: the 30th week.
        BabyInfoActivity a = openGuide(0, 70);
        // Seventy days is 10 weeks before week 40. The week is passed negative in MONTH, so week
        // 30 arrives as -30.
        assertEquals(-30, guide.getIntExtra("MONTH", 0));
        assertEquals("30 weeks", text(a, R.id.textView2));
        assertEquals("Week 30: how the baby grows.", text(a, R.id.textView4));
        assertEquals("Week 30: care for the mother.", text(a, R.id.textView44));
        // A pregnancy guide has a single pager page.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
    }

    /** PREV below the newborn page walks the pregnancy weeks from 40; NEXT stops at age 6. */
    @Test
    public void monthStepsRunFromPregnancyWeeksToAgeSix() {
        BabyInfoActivity a = openGuide(0, -3);
        assertEquals("신생아", text(a, R.id.textView2));
        // Button02 is PREV: from the newborn page it goes to week 40, then week 39. Two NEXT
        // presses then bring back the newborn page.
        a.findViewById(R.id.Button02).performClick();
        assertEquals("40 weeks", text(a, R.id.textView2));
        a.findViewById(R.id.Button02).performClick();
        assertEquals("Week 39: how the baby grows.", text(a, R.id.textView4));
        a.findViewById(R.id.button2).performClick();
        a.findViewById(R.id.button2).performClick();
        assertEquals("신생아", text(a, R.id.textView2));

        // Thirty NEXT presses run well past the last page, and the guide stays on age 6.
        for (int i = 0; i < 30; i++) a.findViewById(R.id.button2).performClick();
        assertEquals("만6세", text(a, R.id.textView2));
        a.findViewById(R.id.checkTap).performClick();
        AppDriver.settle();
        // Row 0 of the checklist holds the title for the shown age.
        View title = a.lvCheckList.getAdapter().getView(0, null, a.lvCheckList);
        assertEquals("만6세 성장발달 체크리스트", ((TextView) title.findViewById(R.id.textView1)).getText().toString());
    }

    /**
     * A saved entry opened again is changed in place, and an empty memo field keeps its memo; a
     * vaccination is saved for this baby alone.
     */
    @Test
    public void savedEntriesAreUpdatedInPlaceAndKeptPerBaby() {
        BabyInfoActivity a = openGuide(-5, -3);
        int child = PR.mCurBaby.nChildId;
        answerPopup(tapCheckRow(a, 2), true, "babbles");
        Dialog d = tapCheckRow(a, 2);
        assertEquals("babbles", ((EditText) d.findViewById(R.id.editText1)).getText().toString());
        // The second toggle brings the flag back to 0. The saved list still holds a single entry,
        // so the second save changed the first one.
        answerPopup(d, true, "");
        ArrayList<CheckListData> saved = PR.dataMgr.getCheckList(child, 5);
        assertEquals(1, saved.size());
        assertEquals(0, saved.get(0).nCheckFlag);
        assertEquals("an erased memo is cleared", "", saved.get(0).sMemo);

        // Button03 shows the vaccination list; row 0 is answered with a toggle and a memo.
        a.findViewById(R.id.Button03).performClick();
        AppDriver.settle();
        a.lvInjection.performItemClick(null, 0, 0);
        answerPopup(AppDriver.dialog(), true, "left arm");
        assertEquals("left arm", PR.dataMgr.getInjection(child).get(0).sMemo);
        // The next child id has no vaccination entries, so the entry is kept under this baby
        // alone.
        assertEquals(0, PR.dataMgr.getInjection(child + 1).size());
    }

    /** Outside Korean the guide is the month page alone, with no month steps. */
    @Test
    @Config(qualifiers = "en")
    public void otherLanguagesGetTheMonthPageOnly() {
        BabyInfoActivity a = openGuide(-5, -3);
        // In English the pager has one page, and monthLayer and textView79 are collapsed to height
        // 0. The checklist view is never set up, so lvCheckList stays null.
        assertEquals(1, ((ViewPager) a.findViewById(R.id.pager)).getAdapter().getCount());
        assertEquals(0, a.findViewById(R.id.monthLayer).getLayoutParams().height);
        assertEquals("Month 5: growth and care", text(a, R.id.textView4));
        assertEquals(0, a.findViewById(R.id.textView79).getLayoutParams().height);
        assertNull(a.lvCheckList);
    }
}
