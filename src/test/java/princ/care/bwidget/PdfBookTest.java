/*
 * Drives the PDF book screen under the Korean locale with native graphics, so bitmaps are drawn
 * and encoded for real. openBook starts the main screen, stores a baby, makes it current, lets the
 * test add diaries through a callback, then follows the diary list to the book screen. One test
 * selects two entries, sets a cover photo and a title, waits while the progress dialog shows and
 * reads the written PDF with PDFBox. The other checks the 365-entry cap and that an empty title
 * stops the build.
 */
package princ.care.bwidget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.text.PDFTextStripper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** J21: the PDF book of diary entries, opened from the diary list (a Korean bottom-bar button). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "ko")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PdfBookTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The diary is added empty, then its body and date are saved with modifyDiary; month0 is
     * zero-based, as Calendar.set expects.
     */
    private static void addDiary(int year, int month0, int day, String body) {
        Diary diary = new Diary();
        diary.nChildId = PR.mCurBaby.nChildId;
        diary.sBody = body;
        diary.dDate.set(year, month0, day);
        PR.dataMgr.addDiaryEmpty(diary);
        PR.dataMgr.modifyDiary(diary);
    }

    /** Starts the app with a current baby, then opens the diary list and its PDF book button. */
    private static PdfBookActivity openBook(Runnable diaries) {
        MainActivity main = AppDriver.startMain().get();
        AppDriver.storeBaby("Mia", 2024, 0, 10, 1);
        // Diaries are added only after this, since addDiary takes nChildId from the current baby.
        PR.mCurBaby = PR.babyList.get(0);
        diaries.run();
        main.findViewById(R.id.bottomBtn4).performClick();
        Activity list = AppDriver.follow(shadowOf(main).getNextStartedActivity()).get();
        list.findViewById(R.id.pdfBtn).performClick();
        return (PdfBookActivity) AppDriver.follow(shadowOf(list).getNextStartedActivity()).get();
    }

    private static void tapRow(ListView rows, int i) {
        // A real row view from the adapter is passed so the click handler gets a view to work
        // with.
        rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
    }

    @Test
    public void bookOfTwoEntriesWithTitleAndCoverIsWrittenToPdf() throws Exception {
        PdfBookActivity book = openBook(() -> {
            // Added out of date order, June before March (months are zero-based), so the text
            // order checked later shows the book follows dates, not insertion.
            addDiary(2024, 5, 2, "Second entry: first steps");
            addDiary(2024, 2, 1, "First entry: first smile");
            // A sticker on the March entry's date; page 1 is later checked for an image object.
            StickerItem sticker = new StickerItem();
            sticker.nChildId = PR.mCurBaby.nChildId;
            sticker.dDate.set(2024, 2, 1);
            sticker.nIconId = 3;
            sticker.nColor = Color.RED;
            PR.dataMgr.setStickerData(sticker);
        });
        ListView rows = book.findViewById(R.id.listview);
        tapRow(rows, 0);
        tapRow(rows, 1);
        book.findViewById(R.id.imageView38).performClick();
        Dialog popup = AppDriver.dialog();

        File photo = new File(app.getCacheDir(), "photo.png");
        // A solid green 300x200 PNG, so a pixel of the cover can later be tested for green.
        Bitmap green = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        popup.findViewById(R.id.imageView39).performClick();
        AppDriver.pickPhoto(book, photo);
        // Once a photo is picked, imageView399 is hidden.
        assertEquals(View.INVISIBLE, popup.findViewById(R.id.imageView399).getVisibility());

        ((EditText) popup.findViewById(R.id.editText)).setText("Mia's year");
        popup.findViewById(R.id.textView68).performClick();
        // Each settle lets pending work run; at most 60 rounds while a progress dialog is still
        // the current dialog.
        for (int i = 0; i < 60 && AppDriver.dialog() instanceof ProgressDialog; i++) AppDriver.settle();

        // The closing dialog names the saved file, whose path starts with BABYDIARY followed by
        // the baby's name.
        assertTrue(shadowOf((AlertDialog) AppDriver.dialog()).getMessage().toString().startsWith("PDF saved: /BABYDIARYMia"));
        assertEquals(1, PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_PDFBOOK_USED, 0));
        // The PDF is written to the app's external files folder; the first .pdf found there is
        // read.
        File[] pdfs = app.getExternalFilesDir(null).listFiles((d, n) -> n.endsWith(".pdf"));
        try (PDDocument doc = PDDocument.load(pdfs[0])) {
            String text = new PDFTextStripper().getText(doc);
            assertTrue(text, text.contains("Mia's year"));
            int first = text.indexOf("First entry: first smile");
            assertTrue(text, first >= 0 && first < text.indexOf("Second entry: first steps"));
            // With two entries selected, the book has four pages.
            assertEquals(4, doc.getNumberOfPages());
            PDImageXObject cover = (PDImageXObject) doc.getPage(0).getResources().getXObject(
                    doc.getPage(0).getResources().getXObjectNames().iterator().next());
            // Pixel (200, 200) of the embedded cover must have green above 200 and red below 50,
            // which the green photo gives.
            int px = cover.getImage().getPixel(200, 200);
            assertTrue(Integer.toHexString(px), Color.green(px) > 200 && Color.red(px) < 50);
            // Page 1 must carry at least one image XObject.
            assertTrue(doc.getPage(1).getResources().getXObjectNames().iterator().hasNext());
        }
    }

    @Test
    public void atMost365EntriesAndTheTitleIsRequired() {
        PdfBookActivity book = openBook(() -> {
            // 366 entries from February 1; Calendar's lenient set rolls days past the month's end
            // into later months, so each entry gets its own date.
            for (int i = 0; i < 366; i++) addDiary(2024, 1, 1 + i, "day " + i);
        });
        ListView rows = book.findViewById(R.id.listview);
        View row = rows.getAdapter().getView(0, null, rows);
        // One row view is reused for every click; tapping all 366 rows selects only 365, the
        // counter's cap.
        for (int i = 0; i < 366; i++) rows.performItemClick(row, i, i);
        TextView count = book.findViewById(R.id.textView64);
        assertEquals("365/365", count.getText().toString());
        // Tapping row 0 again deselects it, so the count drops to 364.
        rows.performItemClick(row, 0, 0);
        assertEquals("364/365", count.getText().toString());

        book.findViewById(R.id.imageView38).performClick();
        // Confirming with an empty title shows a toast and starts no progress dialog.
        AppDriver.dialog().findViewById(R.id.textView68).performClick();
        assertEquals("Please enter some text.", ShadowToast.getTextOfLatestToast());
        assertFalse(AppDriver.dialog() instanceof ProgressDialog);
    }
}
