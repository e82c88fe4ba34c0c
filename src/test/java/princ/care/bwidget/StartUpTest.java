/*
 * Checks the start-up chain from the launcher in three cases. On a first run the agree flag is
 * stored, the bundled databases are copied and can be read, and the main screen is reached.
 * Declined prompts and a denied permission still reach the main screen. The open ad is recorded at
 * most once a day: a SQLite trigger logs each write of the last-ad flag and the log rows are
 * counted. userVersion opens a copied database read-only to read its SQLite user version.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;

/**
 * J1 start-up chain and J24 consent and open ad, from the launcher. Consent is not required here
 * (the stand-in says so), so every start below also shows that answer continuing the chain.
 */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void firstRunCopiesAssetDatabasesAndReachesMainScreen() {
        AppDriver.startMain();
        assertEquals(1, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_AGREE, 0));
        // The last-ad flag stays 0 after a first run.
        assertEquals("no open ad on the first run", 0, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_AD, 0));
        assertNotNull("no baby yet: the add-baby screen", AppDriver.started(BabyEditActivity.class));

        assertEquals(100, userVersion("Pregnancy.db"));
        assertEquals(100, userVersion("Check.db"));
        assertEquals(110, userVersion("BabyGrow.db"));
        // Each helper reads real rows from its copied database, so the copies hold data and are
        // not empty files.
        assertNotNull(new PregnancyDataMgr(app).getData(1, 40).sDes1);
        assertEquals("copied once, not on every start", 2, new PregnancyDataMgr(app).getVersion());
        assertFalse(new CheckDataMgr(app).getCheckList(19).isEmpty());
        assertFalse(new CheckDataMgr(app).getInjection().isEmpty());
        assertNotNull(new BabyGrowDataMgr(app).getGrowData(4, 227));
    }

    @Test
    public void declinedPromptsStillReachMainScreen() {
        ActivityController<LoadingActivity> ctl = AppDriver.launch();
        AppDriver.settle();
        // The two prompts are declined in the order they appear.
        AppDriver.answer(DialogInterface.BUTTON_NEGATIVE);   // data policy
        AppDriver.answer(DialogInterface.BUTTON_NEGATIVE);   // exact alarms
        String[] asked = shadowOf(ctl.get()).getLastRequestedPermission().requestedPermissions;
        // One result, -1 (PackageManager.PERMISSION_DENIED), denies the permission the activity
        // asked for.
        ctl.get().onRequestPermissionsResult(100, asked, new int[] {-1});
        AppDriver.settle();
        assertNotNull(AppDriver.started(MainActivity.class));
        assertEquals(0, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_AGREE, 0));
    }

    @Test
    public void openAdShownAtMostOnceADay() {
        AppDriver.startMain();
        // An old date in yyyyMMdd form, so the next start counts as a new day.
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_LAST_AD, 20000101);
        // Flags 0 opens the database read-write, needed to add the table and trigger.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("BabyMC.db").getPath(), null, 0);
        db.execSQL("CREATE TABLE adShown(day INTEGER)");
        // Each update of the last-ad flag row inserts its new value into adShown, so the row count
        // below is the number of writes.
        db.execSQL("CREATE TRIGGER adShownLog AFTER UPDATE ON flagData WHEN new._id = "
                + BabyMCDataMgr.FLAG_LAST_AD + " BEGIN INSERT INTO adShown VALUES(new.val); END");
        db.close();

        // Two starts on the same day; afterwards the flag must equal today.
        AppDriver.startMain();
        AppDriver.startMain();
        int today = Integer.parseInt(PR.convertYYYYMMDD(Calendar.getInstance()));
        assertEquals(today, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_AD, 0));
        // One row means the second start did not write the flag again.
        try (Cursor c = PR.dataMgr.getReadableDatabase().rawQuery("SELECT day FROM adShown", null)) {
            assertEquals("shown on the first of two starts today only", 1, c.getCount());
        }
    }

    private int userVersion(String name) {
        assertTrue(app.getDatabasePath(name).exists());
        // Opened read-only and closed after reading, so the check leaves the file as it was.
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath(name).getPath(), null, SQLiteDatabase.OPEN_READONLY)) {
            return db.getVersion();
        }
    }
}
