/*
 * Tests the memo screens end to end. openMemos stores one baby between two starts of the main
 * screen, then follows the bottom bar's button to the memo list. The write helper follows each
 * editor the list starts for a result, fills or leaves its fields, presses Back and hands the
 * editor's result code back to the list. The list's controller is kept in a field so a test can
 * pause and resume the list to make it re-read memos stored directly through PR.dataMgr.
 * Assertions check both the shown rows and the stored memos.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Calendar;

/** J15: memos from the main screen's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class MemoTest {
    /**
     * Set by openMemos; after memos are added or deleted outside the list, tests call
     * pause().resume() on it so the list shows the change.
     */
    private ActivityController<? extends Activity> list;

    /**
     * The baby is stored between two startMain calls, so the second main screen starts with a baby
     * born last year already present.
     */
    private MemoActivity openMemos() {
        AppDriver.startMain();
        AppDriver.storeBaby("Mina", Calendar.getInstance().get(Calendar.YEAR) - 1, 0, 1, 0);
        MainActivity main = AppDriver.startMain().get();
        main.findViewById(R.id.bottomBtn3).performClick();
        list = AppDriver.follow(shadowOf(main).getNextStartedActivity());
        return (MemoActivity) list.get();
    }

    /** Opens the editor the list asks for, lets the user act on it, then presses Back. */
    private static MemoWriteActivity write(MemoActivity m, String subject, String body) {
        // The list starts its editor for a result; the same Intent is kept so the result can be
        // delivered back against it at the end.
        ShadowActivity.IntentForResult asked = shadowOf(m).getNextStartedActivityForResult();
        MemoWriteActivity w = (MemoWriteActivity) AppDriver.follow(asked.intent).get();
        // A null subject leaves an opened memo untouched, to check that Back alone changes
        // nothing.
        if (subject != null) {
            w.findViewById(R.id.editText1).performClick();
            ((EditText) w.findViewById(R.id.editText1)).setText(subject);
            ((EditText) w.findViewById(R.id.editText2)).setText(body);
        }
        // Back ends the editor here; whatever result code the editor has set by then goes to the
        // list unchanged, with no data Intent.
        w.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(m).receiveResult(asked.intent, shadowOf(w).getResultCode(), null);
        return w;
    }

    /**
     * Builds row n through the adapter instead of reading laid-out children, so it works without a
     * measured ListView; textView3 holds the subject.
     */
    private static String row(MemoActivity m, int n) {
        ListView lv = m.findViewById(R.id.ListView01);
        return ((TextView) lv.getAdapter().getView(n, null, lv).findViewById(R.id.textView3)).getText().toString();
    }

    @Test
    public void memoWrittenListedEditedDeleted() {
        MemoActivity m = openMemos();
        m.findViewById(R.id.action_button).performClick();
        write(m, "Doctor", "Ask about sleep");
        assertEquals("Doctor", row(m, 0));

        ListView lv = m.findViewById(R.id.ListView01);
        // Tapping row 0 opens the stored memo, so this write edits it: the store still has a memo
        // at index 0, now with the new body.
        lv.performItemClick(null, 0, 0);
        write(m, "Doctor visit", "Ask about naps");
        assertEquals("Doctor visit", row(m, 0));
        assertEquals("Ask about naps", PR.dataMgr.getMemo().get(0).sBody);

        lv.performItemClick(null, 0, 0);
        // The memo is opened a third time without the write helper, to use its share and delete
        // buttons.
        Intent open = shadowOf(m).getNextStartedActivityForResult().intent;
        MemoWriteActivity w = (MemoWriteActivity) AppDriver.follow(open).get();
        w.findViewById(R.id.button2).performClick();
        // The share button starts a chooser whose wrapped Intent carries the subject and body
        // joined by a blank line.
        Intent share = shadowOf(w).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Doctor visit\n\nAsk about naps", share.getStringExtra(Intent.EXTRA_TEXT));
        w.findViewById(R.id.ImageView01).performClick();
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        // No result is delivered after the delete, so the list is paused and resumed to reload
        // before its count is checked.
        list.pause().resume();
        assertEquals(0, PR.dataMgr.getMemo().size());
        assertEquals(0, lv.getAdapter().getCount());
    }

    @Test
    public void theMaximumIsReached() {
        MemoActivity m = openMemos();
        // Starting at 1 stores MEMO_MAX - 1 memos directly, leaving room for one more through the
        // editor.
        for (int i = 1; i < PR.MEMO_MAX; i++) {
            MemoData d = new MemoData();
            d.sSubject = "memo " + i;
            d.sDate = "2024. 1. 1";
            d.sTime = "9:5";
            PR.dataMgr.addMemo(d);
        }
        list.pause().resume();
        m.findViewById(R.id.action_button).performClick();
        write(m, "the last one", "");
        assertEquals(PR.MEMO_MAX, PR.dataMgr.getMemo().size());

        // Earlier starts are cleared so the null check below sees only what the second tap
        // started.
        shadowOf(m).clearNextStartedActivities();
        m.findViewById(R.id.action_button).performClick();
        // At the limit the tap starts no editor and shows a dialog with the full_max message
        // instead.
        assertNull(shadowOf(m).getNextStartedActivityForResult());
        assertEquals(m.getString(R.string.full_max),
                shadowOf((AlertDialog) AppDriver.dialog()).getMessage().toString());
    }

    /**
     * Back saves nothing when both fields are empty, and leaves an opened memo that was not
     * touched as it was; deleting a memo never stored deletes nothing.
     */
    @Test
    public void backWithNothingNewSavesNothing() {
        MemoActivity m = openMemos();
        m.findViewById(R.id.action_button).performClick();
        // Empty strings, not null, so both fields are set but empty; Back then reports
        // RESULT_CANCELED and nothing is stored.
        MemoWriteActivity w = write(m, "", "");
        assertEquals(Activity.RESULT_CANCELED, shadowOf(w).getResultCode());
        assertEquals(0, PR.dataMgr.getMemo().size());

        MemoData d = new MemoData();
        d.sSubject = "Old";
        d.sDate = "2024. 1. 1";
        d.sTime = "9:5";
        PR.dataMgr.addMemo(d);
        list.pause().resume();
        ((ListView) m.findViewById(R.id.ListView01)).performItemClick(null, 0, 0);
        write(m, null, null);
        // The stored time is still the "9:5" set directly above.
        assertEquals("9:5", PR.dataMgr.getMemo(d.nId).sTime);

        m.findViewById(R.id.action_button).performClick();
        w = (MemoWriteActivity) AppDriver.follow(shadowOf(m).getNextStartedActivityForResult().intent).get();
        // Confirming delete on a new, never stored memo leaves the one stored memo in place.
        w.findViewById(R.id.ImageView01).performClick();
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, PR.dataMgr.getMemo().size());
    }
}
