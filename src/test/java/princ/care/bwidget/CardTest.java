/*
 * Checks celebration cards in the Korean UI: the card list reached from the side menu, which cards
 * a birth or due date unlocks, the text each kind of card loads, and the reward screen and popup.
 * A card reads its content from the shared PR.mCelebrationData, so the card helper sets that field
 * before building the activity. Card texts are compared with asset files read through the same
 * activity's assets.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

/** J19: celebration cards and their list (Korean, where the side menu offers the list), reward screens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
public class CardTest {

    private static String text(Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }

    private static String asset(Activity act, String name) throws IOException {
        try (InputStream in = act.getAssets().open(name)) {
            // Reads the whole asset and decodes it with the platform's default charset.
            return new String(in.readAllBytes());
        }
    }

    /**
     * Subtracts years, then months, then days from now; negative days give a future date, used as
     * a due date.
     */
    private static Calendar daysAgo(int years, int months, int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.YEAR, -years);
        cal.add(Calendar.MONTH, -months);
        cal.add(Calendar.DAY_OF_MONTH, -days);
        return cal;
    }

    @Test
    public void cardListOpensTheMonthCardAndMarksItSeen() throws IOException {
        MainActivity main = AppDriver.startMainWithBaby("Mina", daysAgo(0, 5, 3)).get();
        // Clears the activities started at launch, so the next one started is the card list.
        shadowOf(main).clearNextStartedActivities();
        main.sideMenu.List.performItemClick(null, 4, 4);
        Activity list = AppDriver.follow(shadowOf(main).getNextStartedActivity()).get();
        AppDriver.settle();
        ListView rows = list.findViewById(R.id.ListView02);
        assertEquals("5개월 축하카드", ((TextView) rows.getChildAt(0).findViewById(R.id.textView1)).getText());
        // The seen mark is still false while only the list is open; opening the card sets it.
        assertFalse(PR.dataMgr.isCelebrationCard());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity card = AppDriver.follow(shadowOf(list).getNextStartedActivity()).get();
        AppDriver.settle();
        assertEquals("5개월 축하카드", text(card, R.id.textView69));
        // The 5-month card loads info5_1.txt.
        assertEquals(asset(card, "info5_1.txt"), text(card, R.id.textView76));
        assertTrue(PR.dataMgr.isCelebrationCard());
        card.onBackPressed(); // Back is disabled
        assertFalse(card.isFinishing());
        // The close image is the way out, since Back is ignored.
        card.findViewById(R.id.imageView34).performClick();
        assertTrue(card.isFinishing());
    }

    /** The card list for a baby with that birth (or due) date: its size and newest card. */
    private static String cards(Calendar birth) {
        // Stores the baby and makes it current, so each list is built fresh for that date without
        // a main screen.
        PR.mCurBaby = AppDriver.storeBaby("Mina", birth.get(Calendar.YEAR), birth.get(Calendar.MONTH),
                birth.get(Calendar.DAY_OF_MONTH), 1);
        Activity list = Robolectric.buildActivity(CardListActivity.class).setup().get();
        ListView rows = list.findViewById(R.id.ListView02);
        // An empty list has no row to read.
        if (rows.getCount() == 0) return "0";
        return rows.getCount() + " " + ((TextView) rows.getChildAt(0).findViewById(R.id.textView1)).getText();
    }

    @Test
    public void theListHoldsTheCardsReachedByTheBabysAge() {
        AppDriver.startMain();
        assertEquals("0", cards(daysAgo(0, 0, -275)));              // pregnancy day 5: none yet
        assertEquals("30 임신30주 축하카드", cards(daysAgo(0, 0, -70))); // one a pregnancy week
        assertEquals("41 탄생 축하카드", cards(daysAgo(0, 0, 10)));      // 40 weeks and the birth
        assertEquals("64 23개월 축하카드", cards(daysAgo(0, 23, 3)));   // and months 1 to 23
        assertEquals("66 만3세 축하카드", cards(daysAgo(3, 0, 10)));    // then one a year from 2
    }

    private static Activity card(CelebrationData data) {
        // The card activity reads this shared field during setup.
        PR.mCelebrationData = data;
        return Robolectric.buildActivity(CardActivity.class).setup().get();
    }

    private static CelebrationData celebration(boolean pregnancy, int week, int month, int age) {
        CelebrationData data = new CelebrationData();
        data.isImsin = pregnancy;
        data.nJu = week;
        data.nMonth = month;
        data.nAge = age;
        data.sName = "Mina";
        return data;
    }

    @Test
    public void eachKindOfCardReadsItsOwnText() throws IOException {
        AppDriver.startMain();
        // Not a pregnancy, month 0 and age -1 select the birth card; -1 marks the field as unused.
        Activity birth = card(celebration(false, 0, 0, -1));
        assertEquals("탄생 축하카드", text(birth, R.id.textView69));
        assertEquals(asset(birth, "info0_1.txt"), text(birth, R.id.textView76));
        // The 23-month card reads info20_1.txt.
        assertEquals(asset(birth, "info20_1.txt"), text(card(celebration(false, 0, 23, -1)), R.id.textView76));
        Activity age3 = card(celebration(false, 0, -1, 3));
        assertEquals("만3세 축하카드", text(age3, R.id.textView69));
        // The age-3 card reads info26_1.txt.
        assertEquals(asset(age3, "info26_1.txt"), text(age3, R.id.textView76));
        assertEquals("", text(card(celebration(false, 0, -1, 7)), R.id.textView76)); // no text past 6
        Activity week = card(celebration(true, 42, 0, -1));
        assertEquals("임신 42주 축하카드", text(week, R.id.textView69));
        // The week-42 card keeps 42 in its title, but its text is PregnancyDataMgr's entry for
        // week 40.
        assertEquals(new PregnancyDataMgr(week).getData(0, 40).sDes1, text(week, R.id.textView76));
        assertTrue(((AnimationDrawable) week.findViewById(R.id.imageView40).getBackground()).isRunning());

        PR.mCelebrationData = null; // nothing to show: the card closes at once
        assertTrue(Robolectric.buildActivity(CardActivity.class).setup().get().isFinishing());
    }

    @Test
    public void rewardScreenAndRewardPopup() {
        AppDriver.startMain();
        Activity reward = Robolectric.buildActivity(RewardCardActivity.class).setup().get();
        assertTrue(((AnimationDrawable) reward.findViewById(R.id.imageView4).getBackground()).isRunning());
        assertFalse(text(reward, R.id.textView85).isEmpty());
        reward.findViewById(R.id.textView83).performClick();
        assertTrue(reward.isFinishing());

        // A one-element array lets the lambdas count calls.
        int[] exits = {0};
        PRRewardPopup popup = new PRRewardPopup(PR.mMainAct);
        popup.create(() -> exits[0]++);
        // The first button closes the popup without calling the exit callback.
        AppDriver.dialog().findViewById(R.id.pwbutton1).performClick();
        assertNull(AppDriver.dialog());
        assertEquals(0, exits[0]);
        popup.create(() -> exits[0]++);
        // The second button closes the popup and calls the exit callback once.
        AppDriver.dialog().findViewById(R.id.pwbutton2).performClick();
        assertNull(AppDriver.dialog());
        assertEquals(1, exits[0]);
    }
}
