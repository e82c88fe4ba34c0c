/*
 * Drives the backup screen under Robolectric and checks both toasts and the files that land in a
 * per-test cloud folder. Before each test the system property bwidget.cloud.dir is set to a new
 * temporary folder, Firebase is signed out and the main screen is started. openBackup reaches the
 * backup screen through side-menu row 2 and the data-policy dialog. openSignedIn then lets the
 * sign-in screen answer, and tapRow picks a list row and confirms its popup. cloudFiles lists the
 * first user folder under storage in sorted order, so tests can compare exact file sets.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** J20: cloud backup, restore, log out and account deletion through the backup screen. */
@RunWith(RobolectricTestRunner.class)
public class CloudBackupTest {
    /**
     * JUnit creates this folder before each test and deletes it after, so every test starts with
     * an empty cloud root.
     */
    @Rule public TemporaryFolder cloud = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    /**
     * The intent main used to start the backup screen, kept so a test can later return a result
     * for it to main with receiveResult.
     */
    private Intent backupIntent;

    @Before
    public void setUp() {
        // Set before startMain so the value is already in place for everything that start does.
        System.setProperty("bwidget.cloud.dir", cloud.getRoot().getPath());
        // Signing out first means no test inherits the previous test's account; tests that need
        // one get it through openSignedIn.
        FirebaseAuth.getInstance().signOut();
        main = AppDriver.startMain().get();
    }

    /** Opens the backup screen from the side menu, through the data-policy dialog. */
    private BackUpActivity openBackup() {
        // Row 2 of the side menu is the backup row; it is passed as both position and id.
        main.sideMenu.List.performItemClick(null, 2, 2);
        AppDriver.settle();
        // The data-policy dialog is answered only when it is shown, because once agreed it no
        // longer appears.
        if (AppDriver.dialog() != null) AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        // Robolectric records the start rather than launching it, so the backup screen is built
        // from the recorded intent and that intent is kept.
        backupIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(BackUpActivity.class, backupIntent).setup().get();
    }

    /** Opens the backup screen and lets the sign-in screen it starts answer. */
    private BackUpActivity openSignedIn() {
        BackUpActivity backup = openBackup();
        AppDriver.answerForResult(backup);
        return backup;
    }

    /** Taps a row (0 backup, 1 restore) and confirms its popup. */
    private void tapRow(BackUpActivity backup, int row) {
        ((ListView) backup.findViewById(R.id.ListView02)).performItemClick(null, row, row);
        // Settling first lets the popup opened by the click reach the screen before it is
        // answered.
        AppDriver.settle();
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
    }

    private String[] cloudFiles() {
        // Only the first folder under storage is read; each test signs in a single account.
        File[] users = new File(cloud.getRoot(), "storage").listFiles();
        // If there is no storage folder or no user folder, an empty array comes back, so "no
        // backup" counts as zero files.
        String[] names = users == null || users.length == 0 ? new String[0] : users[0].list();
        // Sorting fixes the order for assertArrayEquals. A diary photo name made only of digits
        // sorts before "BabyMC.db", because digits come before capital letters.
        Arrays.sort(names);
        return names;
    }

    /**
     * Calendar months are 0-based, so set(2023, 4, 1) means the first of May, while the zodiac and
     * constellation helpers take the 1-based month 5.
     */
    private static MyBabyData addBaby(String name) {
        MyBabyData baby = new MyBabyData();
        baby.sName = name;
        baby.dBirthDate.set(2023, 4, 1);
        baby.nZodiacSign = BabyMCCalculator.getZodiac(2023, 5, 1);
        baby.nConstellation = BabyMCCalculator.getConstellation(2023, 5, 1);
        baby.bmPicture = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        // addDiaryPhoto reads baby.nChildId after this call.
        PR.dataMgr.addBaby(PR.babyList, baby);
        return baby;
    }

    /** A diary entry with a photo, stored as the diary screen stores one. */
    private Diary addDiaryPhoto(MyBabyData baby) {
        Diary diary = new Diary();
        diary.nChildId = baby.nChildId;
        diary.sBody = "first bath";
        // The entry is added before its path is built, because the path uses diary.nId. The
        // leading "" makes + join text instead of adding numbers: child 2 and entry 1 give
        // "21777", not 3 followed by "777".
        PR.dataMgr.addDiaryEmpty(diary);
        diary.sImgPath = "" + diary.nChildId + diary.nId + "777";
        // The photo is written under that name before modifyDiary stores the path; the restore
        // test later expects the file back in getFilesDir.
        BabyMCBitmap.save32ImgToPeakage(app, Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888), diary.sImgPath, 70);
        PR.dataMgr.modifyDiary(diary);
        return diary;
    }

    /**
     * Backs up two babies and one diary photo, wipes databases, files and preferences, then
     * restarts and restores. The cloud must hold exactly those five files, and the restore must
     * bring back list order, the current baby, the diary path and both pictures.
     */
    @Test
    public void backupWipeAndRestoreBringsBabiesAndPicturesBack() {
        addBaby("Anna");
        Diary diary = addDiaryPhoto(addBaby("Ben"));
        BackUpActivity backup = openSignedIn();
        assertEquals("user@example.com", ((TextView) backup.findViewById(R.id.textView2)).getText().toString());
        tapRow(backup, 0);
        assertEquals("Backup complete.", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {diary.sImgPath, "BabyMC.db", "PL.txt", "mybaby_1.png", "mybaby_2.png"}, cloudFiles());

        // The app's data is wiped; the cloud folder stays.
        for (String db : app.databaseList()) app.deleteDatabase(db);
        for (File f : app.getFilesDir().listFiles()) f.delete();
        // deleteSharedPreferences takes the preference name, so the .xml suffix of each file is
        // stripped.
        for (String p : new File(app.getDataDir(), "shared_prefs").list()) app.deleteSharedPreferences(p.replace(".xml", ""));
        // A fresh main screen loads from the wiped storage, so the baby list must be empty before
        // the restore.
        main = AppDriver.startMain().get();
        assertEquals(0, PR.babyList.size());

        backup = openSignedIn();
        tapRow(backup, 1);
        assertEquals("Restore complete.", ShadowToast.getTextOfLatestToast());
        // A successful restore finishes the backup screen; the no-backup case below leaves it
        // open.
        assertTrue(backup.isFinishing());
        // The result is handed back to main by hand so main handles the backup screen's return
        // before the lists are read.
        shadowOf(main).receiveResult(backupIntent, Activity.RESULT_CANCELED, null);
        ArrayList<String> names = new ArrayList<>();
        for (MyBabyData b : PR.babyList) names.add(b.sName);
        assertEquals("[Anna, Ben]", names.toString());
        assertEquals("Anna", PR.mCurBaby.sName);
        assertEquals(diary.sImgPath, PR.dataMgr.getDiaryData(PR.babyList.get(1).nChildId).get(0).sImgPath);
        assertTrue(new File(app.getFilesDir(), diary.sImgPath).isFile());
        assertTrue(new File(app.getFilesDir(), "mybaby_2.png").isFile());
        // Any value above 20000000 passes, a lower bound in the same shape as the 20000101 set in
        // another test; -1 is returned when the flag is unset.
        assertTrue(PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_RESTORE, -1) > 20000000);
    }

    @Test
    public void restoreWithNoBackupShowsItsMessage() {
        BackUpActivity backup = openSignedIn();
        tapRow(backup, 1);
        assertEquals("No backup was found.", ShadowToast.getTextOfLatestToast());
        // Without a backup the screen stays open, unlike the successful restore.
        assertFalse(backup.isFinishing());
    }

    @Test
    public void logOutClearsTheAccountAndACancelledSignInClosesTheScreen() {
        BackUpActivity backup = openSignedIn();
        assertEquals("user", ((TextView) backup.findViewById(R.id.textView24)).getText().toString());
        backup.findViewById(R.id.textView56).performClick();
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Logging out blanks the account text on the screen still open.
        assertEquals("", ((TextView) backup.findViewById(R.id.textView2)).getText().toString());

        // With no user, reopening the backup screen starts sign-in again, and a cancelled sign-in
        // finishes the backup screen.
        backup = openBackup();
        Intent signIn = shadowOf(backup).getNextStartedActivityForResult().intent;
        shadowOf(backup).receiveResult(signIn, Activity.RESULT_CANCELED, null);
        assertTrue(backup.isFinishing());
    }

    @Test
    public void deleteAccountRemovesTheCloudFilesThenTheAccount() {
        addBaby("Anna");
        tapRow(openSignedIn(), 0);
        // One baby with no diary photo backs up as three files: BabyMC.db, PL.txt and one picture.
        assertEquals(3, cloudFiles().length);

        BackUpActivity backup = openSignedIn();
        // textView101 asks for confirmation; answering it empties the user's cloud folder and then
        // signs the user out.
        backup.findViewById(R.id.textView101).performClick();
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, cloudFiles().length);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals("Your account has been successfully deleted.\nPlease restart the app.",
                shadowOf((AlertDialog) AppDriver.dialog()).getMessage().toString());
    }

    @Test
    public void backupOnceADayAndTheNextDropsStalePictures() {
        Diary diary = addDiaryPhoto(addBaby("Anna"));
        tapRow(openSignedIn(), 0);
        assertArrayEquals(new String[] {diary.sImgPath, "BabyMC.db", "PL.txt", "mybaby_1.png"}, cloudFiles());

        BackUpActivity backup = openSignedIn();
        tapRow(backup, 0);
        // A second backup on the same day is refused.
        assertEquals("Cloud backups can only be done once a day!", ShadowToast.getTextOfLatestToast());

        diary.sImgPath = "";
        PR.dataMgr.modifyDiary(diary);
        // Setting FLAG_LAST_BACKUP back to 20000101 lifts the once-a-day block. With the diary
        // path emptied, the next backup leaves the photo out and its old cloud copy disappears.
        PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_LAST_BACKUP, 20000101);
        tapRow(backup, 0);
        assertEquals("Backup complete.", ShadowToast.getTextOfLatestToast());
        assertArrayEquals(new String[] {"BabyMC.db", "PL.txt", "mybaby_1.png"}, cloudFiles());
    }

    /**
     * The callback gets false once the first call has settled. The second call gets no answer, so
     * after the five-second limit (5.5 s of real sleep, then settle) it reports true, which the
     * test name calls cancelled.
     */
    @Test
    public void serverTimeAnswersOnceAndAWriteSilentForFiveSecondsEndsAsCancelled() throws InterruptedException {
        ArrayList<Boolean> ends = new ArrayList<>();
        PRServerTime.updateLastTime(main, ends::add);
        AppDriver.settle();
        assertEquals("[false]", ends.toString());

        PRServerTime.updateLastTime(main, ends::add);
        Thread.sleep(5500);
        AppDriver.settle();
        assertEquals("[false, true]", ends.toString());
    }
}
