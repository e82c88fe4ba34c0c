/*
 * Lists the current child's diary entries sorted by date and lets the user tick up to 365 of them,
 * choose and crop a square cover image, and type a title line. It then builds an A4 PDF on a
 * worker thread with PdfBox-Android. The PDF has a cover page, one page per ticked entry plus
 * overflow pages for long bodies, and a closing logo page, saved under the app's external files
 * directory. The generation methods share the document, the two fonts, the line cursor pdfReadIdx
 * and errString. errString is set by whichever stage fails, later stages return early when it is
 * set, and mPDFHandler reports it on the UI thread. Sticker bitmaps and the header date string are
 * cached on each Diary while its list row is drawn, and readPDFText later draws from those cached
 * values.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.pdmodel.PDPage;
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream;
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle;
import com.tom_roush.pdfbox.pdmodel.font.PDFont;
import com.tom_roush.pdfbox.pdmodel.font.PDType0Font;
import com.tom_roush.pdfbox.pdmodel.graphics.image.LosslessFactory;
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject;
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class PdfBookActivity extends AppCompatActivity {

    /**
     * Read once when the activity is constructed; languages picks between the Korean,
     * Japanese/Chinese and default wording in getAge, getMonth and the picker toasts.
     */
    Locale lo = Locale.getDefault();
    String languages = lo.getLanguage();
    String KOREAN = "ko";
    ListView List;
    MyLeftAdapter m_leftAdapter = null;
    /**
     * After onCreate sorts it, the order of this list decides both the list row positions and the
     * order of entry pages in the PDF; each Diary's nCheck flag (0 or 1) marks whether it is
     * ticked.
     */
    ArrayList<Diary> mDataList = null;
    /**
     * Number of ticked entries, shown as "n/365"; the item click handler keeps it between 0 and
     * 365.
     */
    int mSelectCnt = 0;
    TextView tvSelectCnt = null;
    /**
     * Cropped cover image from onActivityResult; the popup resets it to null each time it opens,
     * and null makes the cover use the pdf_main.png asset instead.
     */
    Bitmap mBmpTitle = null;
    ImageView ivTitle = null;
    TextView tvTitleTemp = null;
    /**
     * Null means every stage so far has succeeded; a failing stage stores a message here, later
     * stages return as soon as it is set, and mPDFHandler shows it in the failure dialog.
     */
    String errString = null;
    /**
     * Set when generation starts so further presses of the popup's confirm button do nothing while
     * the worker thread runs.
     */
    boolean mbLock = false;
    ProgressDialog progressDialog = null;

    /**
     * Created in startPDFOperation, pages are added by readPDFText, nextPage and endPage, and
     * endPage saves and closes it; it is used only from the worker thread.
     */
    PDDocument document;
    /**
     * The regular font is also what removeNotSurportText measures against, so it must be loaded
     * before any text is filtered.
     */
    private PDFont font;
    private PDFont font_b;

    @Override
    public void onBackPressed() {
        finish();
        // Passing 0 for both animations removes the exit transition after finish.
        overridePendingTransition(0, 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        //상태바를 밝은 테마로
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = this.getWindow().getDecorView();

            if (decor != null) {
                decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                this.getWindow().setStatusBarColor(Color.parseColor("#ffffff"));
            }
        }

        setContentView(R.layout.pdf_book_activity);

        // AndroidX requires launchers to be registered before the activity is started, so this has
        // to happen during onCreate rather than when the cover image is tapped.
        createMainPhotoActivityResult();

        tvSelectCnt = (TextView) findViewById(R.id.textView64);
        // The counter always starts at zero because the ticks are held only in the Diary objects
        // loaded below.
        tvSelectCnt.setText(mSelectCnt + "/365");
        mDataList = PR.dataMgr.getDiaryData(PR.mCurBaby.nChildId);

        TestComparator comparator = new TestComparator();
        // Sorting ascending by dDate means entry pages appear oldest first in the PDF.
        Collections.sort(mDataList, comparator); //정렬시작

        List = (ListView) findViewById(R.id.listview);
        m_leftAdapter = new MyLeftAdapter(this);
        List.setAdapter(m_leftAdapter);
        // Toggles a row's tick and swaps the icon on the clicked view directly. Once 365 entries
        // are ticked, further ticks are ignored but unticking still works.
        List.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                Diary data = mDataList.get(position);
                ImageView ivCheck = v.findViewById(R.id.imageView37);

                if (data.nCheck == 0) {
                    if (mSelectCnt >= 365) {
                        return;
                    }
                    ivCheck.setImageResource(R.drawable.default_check_enable);
                    data.nCheck = 1;
                    mSelectCnt++;
                    tvSelectCnt.setText(mSelectCnt + "/365");
                } else {
                    ivCheck.setImageResource(R.drawable.check_disable);
                    data.nCheck = 0;
                    mSelectCnt--;
                    tvSelectCnt.setText(mSelectCnt + "/365");
                }
            }
        });

        ImageView ivCreate = (ImageView) findViewById(R.id.imageView38);
        ivCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pdfTitleSettingPopup();
            }
        });
    }

    /**
     * Returns a tinted mutable copy: the copy is drawn onto itself through
     * LightingColorFilter(color, 1), so each channel is multiplied by the matching channel of
     * color divided by 255, and 1 is added to blue. Alpha is unchanged. For example, with color
     * 0xFF4080C0 a white pixel becomes R 0x40, G 0x80, B 0xC1.
     */
    public static Bitmap changeBitmapColor(Bitmap sourceBitmap, int color) {
        Bitmap resultBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        Paint paint = new Paint();
        ColorFilter filter = new LightingColorFilter(color, 1);
        paint.setColorFilter(filter);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawBitmap(resultBitmap, 0, 0, paint);

        return resultBitmap;
    }

    /**
     * Shows a list row's sticker and caches the bitmaps the PDF page uses. Icons below 10000 are
     * tinted sticker resources. Icons from 10000 up are drawn as icon index nIcon - 10000 over a
     * tinted stiker_back background, so 10005 draws icon 5. Bitmaps are built only while
     * data.bmSticker is still null, so the first render of a row fixes what readPDFText draws.
     */
    public void setSticker(ImageView ivStickerBack, ImageView ivSticker, int nIcon, int nColor, Diary data) {
        if (nIcon < 10000) {
            ivStickerBack.setVisibility(View.INVISIBLE);
            ivSticker.setVisibility(View.VISIBLE);
            ivSticker.setImageResource(PR.getStikerResId(nIcon));
            PR.setImageColorFilter(ivSticker, nColor);

            if (data.bmSticker == null) {
                // The cached bitmap is recolored with changeBitmapColor before it is stored for
                // the PDF; a plain sticker has no background, so bmStickerBack is cleared.
                data.bmSticker = ((BitmapDrawable) ivSticker.getDrawable()).getBitmap();
                data.bmSticker = changeBitmapColor(data.bmSticker, nColor);
                data.bmStickerBack = null;
            }
        } else {
            ivStickerBack.setVisibility(View.VISIBLE);
            ivStickerBack.setImageResource(R.drawable.stiker_back);
            PR.setImageColorFilter(ivStickerBack, nColor);
            PR.setImageColorFilterDelete(ivSticker);
            ivSticker.setVisibility(View.VISIBLE);
            ivSticker.setImageResource(PR.getIconResId(nIcon - 10000));

            if (data.bmSticker == null) {
                // A tinted background bitmap is cached only when nColor differs from the color
                // parsed here; otherwise bmStickerBack stays null and readPDFText draws just the
                // icon.
                if (nColor != Color.parseColor("#00000000")) {
                    data.bmStickerBack = ((BitmapDrawable) ivStickerBack.getDrawable()).getBitmap();
                    data.bmStickerBack = changeBitmapColor(data.bmStickerBack, nColor);
                } else {
                    data.bmStickerBack = null;
                }
                data.bmSticker = ((BitmapDrawable) ivSticker.getDrawable()).getBitmap();
            }
        }
    }

    /**
     * Returns "" for a date before the birth date, otherwise a leading space plus the age. year1
     * counts calendar years inclusively. year2 is completed years, reduced by one when tDay falls
     * before the birthday in its year. Example: birth in month 5 of year Y and tDay in month 2 of
     * Y+3 give year1 = 4 and year2 = 2, so Korean with the flag at 0 gives " 4살(만2세)".
     */
    public String getAge(Calendar tDay) {
        String str = "";

        boolean bFuture = false;
        if (PR.isFuture(PR.mCurBaby.dBirthDate, tDay.get(Calendar.YEAR), tDay.get(Calendar.MONTH), tDay.get(Calendar.DAY_OF_MONTH))) {
            bFuture = true;
        }

        if (bFuture) {
            return "";
        }

        //총 살 수
        int year1 = tDay.get(Calendar.YEAR) - (PR.mCurBaby.dBirthDate.get(Calendar.YEAR)) + 1;
        int year2 = tDay.get(Calendar.YEAR) - (PR.mCurBaby.dBirthDate.get(Calendar.YEAR));
        if (year2 > 0) {
            // An exact birthday leaves year2 as it is; only an earlier month, or the same month
            // with an earlier day, lowers it.
            if (tDay.get(Calendar.MONTH) == PR.mCurBaby.dBirthDate.get(Calendar.MONTH) &&
                    tDay.get(Calendar.DAY_OF_MONTH) == PR.mCurBaby.dBirthDate.get(Calendar.DAY_OF_MONTH)) {
            } else if (tDay.get(Calendar.MONTH) < PR.mCurBaby.dBirthDate.get(Calendar.MONTH)) {
                --year2;
            } else if (tDay.get(Calendar.MONTH) == PR.mCurBaby.dBirthDate.get(Calendar.MONTH) &&
                    tDay.get(Calendar.DAY_OF_MONTH) < PR.mCurBaby.dBirthDate.get(Calendar.DAY_OF_MONTH)) {
                --year2;
            }
        }
        if (languages.equals(KOREAN)) {
            // The Korean counted age is shown only while FLAG_DISABLE_KOREAN_AGE reads 0; any
            // other value shows completed years alone.
            if (PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_DISABLE_KOREAN_AGE, 0) == 0) {
                str = " " + year1 + "살(만" + year2 + "세)";
            }else{
                str = " " + year2 + "세";
            }
        } else {
            str = " " + year2 + getString(R.string.age);
        }

        return str;
    }

    /**
     * Takes a 1-based month and converts it to Calendar's 0-based form. A date after the birth
     * date during a pregnancy gives weeks plus days. A non-pregnancy profile gives months plus
     * days, or months only outside Korean, Japanese and Chinese. Any other combination, such as a
     * past date while isPregnancy is 1, returns "".
     */
    public String getMonth(int year, int month, int day) {
        String str = "";

        boolean bFuture = PR.isFuture(PR.mCurBaby.dBirthDate, year, month - 1, day);
        Calendar diary = Calendar.getInstance();
        // The time is fixed at 02:00 so the comparison in the pregnancy and month helpers does not
        // depend on the current time of day.
        diary.set(year, month - 1, day, 2, 0, 0);

        if (bFuture && PR.mCurBaby.isPregnancy == 1) {
            //미래이고 임신중이면
            PRPregnancyData pregData = new PRPregnancyData(this, PR.mCurBaby.dBirthDate, diary);
            int nWeek = pregData.pPregWeek.date1;
            int nDay = pregData.pPregWeek.date2;
            str = nWeek + PR.getWeekString(this, nWeek) + nDay + PR.getDayString(this, nDay);
        } else if (PR.mCurBaby.isPregnancy == 0) {
            //임신중이 아니면
            PRDate date = PRDay.passedMonth(this, PR.mCurBaby.dBirthDate, diary, 0);
            if (languages.equals(KOREAN)) {
                str = date.date1 + "개월" + date.date2 + PR.getDayString(this, date.date2);
            } else if (languages.equals("ja") || languages.equals("zh")) {
                str = date.date1 + getString(R.string.months) + date.date2 + PR.getDayString(this, date.date2);
            } else {
                str = date.date1 + PR.getMonthString(this, date.date1);
            }
        }

        return str;
    }

    public int getPassDay(int year, int month, int day) {

        Calendar newToday = Calendar.getInstance();

        BabyMCDataMgr dataMgr = new BabyMCDataMgr(this);
        MyBabyData pB = dataMgr.getBabyDataByChildId(PR.mCurBaby.nChildId);
        pB.dBirthDate.set(Calendar.HOUR_OF_DAY, 0);
        pB.dBirthDate.set(Calendar.MINUTE, 0);
        pB.dBirthDate.set(Calendar.SECOND, 0);
        long l1 = pB.dBirthDate.getTimeInMillis();

        newToday.set(year, month - 1, day);
        newToday.set(Calendar.HOUR_OF_DAY, 23);
        newToday.set(Calendar.MINUTE, 59);
        newToday.set(Calendar.SECOND, 59);
        long l2 = newToday.getTimeInMillis();

        int pass = 0;
        if (l1 < l2) {
            // (1 * 24 * 60 * 60 * 1000) = 1 days
            pass = (int) ((l2 - l1) / (24 * 60 * 60 * 1000)) + 1;
        } else {
            pass = (int) ((l2 - l1) / (24 * 60 * 60 * 1000));
        }
        return pass;
    }

    /**
     * Opens the cover popup. Tapping the image launches the photo picker, and the crop result
     * later updates ivTitle, tvTitleTemp and mBmpTitle through onActivityResult. The text view
     * bound as tvCancel is what starts generation, and tapping the background layer only closes
     * the popup.
     */
    public void pdfTitleSettingPopup() {
        mBmpTitle = null;
        final Dialog m_dialog = new Dialog(this);
        m_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        m_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        m_dialog.setOwnerActivity(this);
        m_dialog.setContentView(R.layout.pdf_title_edit_popup);
        ivTitle = (ImageView) m_dialog.findViewById(R.id.imageView39);
        // Both views are kept in fields because onActivityResult runs after the crop screen
        // returns and must reach the popup that is still open.
        tvTitleTemp = (TextView) m_dialog.findViewById(R.id.imageView399);

        // This is the same view as ivTitle, found by the same id, so the cover preview itself is
        // the picker button.
        ImageView ivCreate = (ImageView) m_dialog.findViewById(R.id.imageView39);
        ivCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickMainMedia.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            }
        });

        final EditText etMsg = (EditText) m_dialog.findViewById(R.id.editText);
        TextView tvCancel = (TextView) m_dialog.findViewById(R.id.textView68);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String str = etMsg.getText().toString();
                // An empty title is refused with a toast, and the popup stays open.
                if (str == null || str.length() < 1) {
                    Toast.makeText(PdfBookActivity.this, getString(R.string.input_memo), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (mbLock) return;
                mbLock = true;
                createPDF(mBmpTitle, str);
                m_dialog.dismiss();
            }
        });

        RelativeLayout backLayer = (RelativeLayout) m_dialog.findViewById(R.id.backLayer);
        backLayer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                m_dialog.dismiss();
            }
        });

        m_dialog.setCancelable(true);
        m_dialog.show();
    }

    /**
     * The progress dialog is shown on the UI thread first, then all PdfBox work runs on PDFThread
     * so the interface is not blocked; mPDFHandler closes the dialog when the thread posts back.
     */
    public void createPDF(Bitmap bmp, String msUserText) {
        progressDialog = ProgressDialog.show(this, "",
                "Book 생성중");
        PDFThread pdfThread = new PDFThread(bmp, msUserText);
        pdfThread.start();
    }

    int nTotalCheckCnt = 0;
    int nReadCnt = 0;
    Handler progressHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            try {
                int nTemp = (nReadCnt) / nTotalCheckCnt;
                nTemp *= 100;
                if (progressDialog != null) {
                    if (nTemp > 100) nTemp = 100;
                    progressDialog.setProgress(nTemp);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Builds the cover page, then one or more pages per ticked entry, then endPage writes the
     * file. It runs on PDFThread and leaves any failure in errString.
     */
    public void startPDFOperation(Bitmap bmp, String msUserText) {
        errString = null;
        // PdfBox-Android needs its resource loader initialised with a Context before fonts or
        // images are loaded.
        PDFBoxResourceLoader.init(getApplicationContext());
        // Create a document and add a page to it
        document = new PDDocument();
        PDPage page = new PDPage(PDRectangle.A4);
        document.addPage(page);

        try {
            // A font that cannot be loaded is only logged here and errString is not set; later
            // text calls then fail inside their own try blocks.
            InputStream is = getAssets().open("nixgon.ttf");
            font = PDType0Font.load(document, is);

            InputStream is2 = getAssets().open("nixgon_b.ttf");
            font_b = PDType0Font.load(document, is2);
        } catch (IOException e) {
            Log.e("TAG", "폰트를 읽을 수 없습니다.", e);
        }

        PDPageContentStream contentStream = null;
        try {
            // The two true arguments mean append to the page content and compress the stream.
            contentStream = new PDPageContentStream(document, page, true, true);

            //메인이미지
            InputStream mainIs = getAssets().open("pdf_main.png");
            Bitmap mainPicture = BitmapFactory.decodeStream(mainIs);
            mainIs.close();
            // The asset image is always decoded; a cropped cover image, when present, replaces it
            // before scaling.
            if (bmp != null) {
                mainPicture = bmp;
            }
            int mainWidth = 455;
            int mainHeight = mainWidth;
            // The cover image is forced to 455 by 455 points, which matches the 1:1 crop, and
            // centred on the 595-point page width: (595 - 455) / 2 = 70. Its bottom edge is at y =
            // 317, so its top is at 772.
            mainPicture = Bitmap.createScaledBitmap(mainPicture, mainWidth, mainHeight, true);
            PDImageXObject pdMainImage = LosslessFactory.createFromImage(document, mainPicture);
            int pdMainImageX = (595 - mainWidth) / 2;
            int pdMainImageY = 317;
            contentStream.drawImage(pdMainImage, (float) pdMainImageX, pdMainImageY, (float) mainWidth, (float) mainHeight);

            int ii = 0;

            //피디언제목
            String title = "BABY DIARY";
            int pdTitleFontSize = 50;
            contentStream.beginText();
            contentStream.setFont(font_b, pdTitleFontSize);
            PDRectangle mediaBox = page.getMediaBox();
            float width = mediaBox.getWidth();

            String str = title;

            // getStringWidth returns units of 1/1000 em, so dividing by 1000 and multiplying by
            // the font size gives points. A width of 5000 units at size 50 is 250 points, giving a
            // left margin of (595 - 250) / 2 = 172.5.
            float titleWidth = font_b.getStringWidth(str) / 1000 * pdTitleFontSize;

            float marginLeft = 0;

            marginLeft = (mediaBox.getWidth() - titleWidth) / 2;
            // The first offset in a text block is measured from the page origin, so "BABY DIARY"
            // starts at margin - 23 and 200 points above the bottom.
            contentStream.newLineAtOffset(marginLeft - 23, 200);
            contentStream.showText(title);

            str = msUserText;
            // Characters the regular font cannot encode are removed before the title is measured
            // and drawn, so the width matches what is shown.
            str = removeNotSurportText(str);

            //피디언제목2
            title = str;
            pdTitleFontSize = 25;
            contentStream.setFont(font, pdTitleFontSize);
            float width2 = font.getStringWidth(title) / 1000 * pdTitleFontSize;
            marginLeft = (titleWidth - width2) / 2;
            // This offset is relative to the start of the previous line, so the user title starts
            // 70 points lower and is centred under the bold title's width, shifted 20 points
            // right.
            contentStream.newLineAtOffset(marginLeft + 20, -70);

            // Each character is shown separately, so a character that still fails is skipped
            // without losing the rest of the title.
            for (ii = 0; ii < str.length(); ii++) {
                try {
                    contentStream.showText(str.charAt(ii) + "");
                } catch (Exception e) {
                }
            }

            contentStream.endText();

            contentStream.close();

            if (errString != null) return;

            // Counts ticked entries first so nTotalCheckCnt is known before nReadCnt starts
            // advancing per entry.
            for (int nn = 0; nn < mDataList.size(); nn++) {
                Diary data = mDataList.get(nn);
                if (data.nCheck == 1) ++nTotalCheckCnt;
            }

            for (int nn = 0; nn < mDataList.size(); nn++) {
                Diary data = mDataList.get(nn);
                if (data.nCheck == 1) {
                    ++nReadCnt;
                    readPDFText(data.sDate, data.sBody, data);
                }
                // Stops at the first entry page that failed, so endPage is never reached and no
                // file is written.
                if (errString != null) {
                    return;
                }
            }

            if (errString != null) return;
            endPage();
        } catch (IOException e) {
            errString = e.getMessage();
            Log.e("TAG", "Exception thrown while creating PDF", e);
        }
    }

    /**
     * Adds a final page with the logo and saves the document. The file name is BABYDIARY, the
     * child's name and today's date as four-digit year, two-digit month and two-digit day; month 3
     * and day 7 become "0307". msPdfFilePath holds only that name for the success message, while
     * the file itself goes into getExternalFilesDir(null).
     */
    public void endPage() {
        if (errString != null) return;

        // Create a new blank page and add it to the document
        PDPage blankPage = new PDPage(PDRectangle.A4);
        document.addPage(blankPage);

        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH) + 1;
        int day = cal.get(Calendar.DATE);
        String smon = month + "";
        String sday = day + "";
        if (month < 10) {
            smon = "0" + month;
        }
        if (day < 10) {
            sday = "0" + day;
        }
        msPdfFilePath = "/BABYDIARY" + PR.mCurBaby.sName + year + smon + sday + ".pdf";

        try {
            File logoFile = new File(getExternalFilesDir(null), "BABYDIARY" + PR.mCurBaby.sName + year + smon + sday + ".pdf");
            boolean bSucc = logoFile.createNewFile();

            PDPageContentStream contentStream = new PDPageContentStream(document, blankPage, true, true);

            InputStream logoIs = this.getAssets().open("preir.png");
            Bitmap logoIcon = BitmapFactory.decodeStream(logoIs);
            logoIs.close();
            PDImageXObject pdImage = LosslessFactory.createFromImage(document, logoIcon);
            // At x = 339 with size 256, the logo's right edge lands on x = 595, the page width,
            // and it sits 30 points above the bottom.
            contentStream.drawImage(pdImage, 339, 30, 256, 256);
            contentStream.close();

            // Saving and closing must come last, since a closed document cannot take more pages.
            document.save(logoFile);
            document.close();
        } catch (Exception e) {
            errString = e.getMessage();
            Log.e("TAG", "Exception thrown while creating PDF" + e.getMessage());
        }
    }

    /**
     * Cursor into the current entry's wrapped lines. readPDFText resets it to 0 and advances it
     * for the first page, and nextPage continues from where it stopped.
     */
    private int pdfReadIdx = 0;

    /**
     * Writes one entry's first page: its sticker, its photo if any, the date header in bold, and
     * as many wrapped body lines as fit. Remaining lines go to nextPage. The date string is
     * data.sDate, which MyLeftAdapter.getView fills in when the row is drawn.
     */
    public void readPDFText(String date, String body, Diary data) {
        pdfReadIdx = 0;
        int nFontSize = 18;      // 본문 글꼴 크기
        float leading = 1.5f * nFontSize; // 줄 간격
        PDPage blankPage = new PDPage(PDRectangle.A4);
        document.addPage(blankPage);

        try {
            PDPageContentStream contentStream = new PDPageContentStream(document, blankPage, true, true);
            Bitmap bmStickerBack = data.bmStickerBack;
            // Background and icon are drawn at the same 38-point square near the top right corner,
            // background first so the icon lies on top.
            if(bmStickerBack != null) {
                int nIconSize = 38;
                PDImageXObject stickerBack = LosslessFactory.createFromImage(document, bmStickerBack);
                contentStream.drawImage(stickerBack, 500, 785, nIconSize, nIconSize);
            }

            Bitmap bmSticker = data.bmSticker;
            if(bmSticker != null) {
                int nIconSize = 38;
                PDImageXObject sticker = LosslessFactory.createFromImage(document, bmSticker);
                contentStream.drawImage(sticker, 500, 785, nIconSize, nIconSize);
            }

            boolean bDecoded = false;
            // Photos are opened by name from the app's private files. If opening fails, the path
            // and bitmap are cleared on the Diary so the page is laid out without a photo.
            if(data.sImgPath != null && data.sImgPath.length() > 2)
            {
                FileDescriptor sd = null;
                FileInputStream fis = null;
                try {
                    fis = openFileInput(data.sImgPath);
                    sd = fis.getFD();
                }
                catch(IOException e) {
                    e.printStackTrace(); sd = null;
                    data.sImgPath = null; data.bmPicture = null;
                }
                if(sd != null) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFileDescriptor(sd, null, opts);
                    int nTargetWidth = (int) blankPage.getMediaBox().getWidth() - (60 * 2);
                    opts.inSampleSize = 1;
                    while (opts.outWidth / (opts.inSampleSize * 2) >= nTargetWidth) opts.inSampleSize *= 2;
                    opts.inJustDecodeBounds = false;
                    data.bmPicture = BitmapFactory.decodeFileDescriptor(sd, null, opts);
                    // Marks a bitmap loaded here so it can be dropped when the page is done; a
                    // bmPicture that was already set is kept.
                    bDecoded = true;
                }
                if(fis != null) {
                    try { fis.close(); } catch (IOException e) { }
                }
            }

            if(data.bmPicture != null) {
                int mainWidth = (int) blankPage.getMediaBox().getWidth() - (60 * 2);
                // The photo box is 475 points wide and 475 / 3 * 2 = 316 high with integer
                // division. Its top edge is at 780 because its bottom is placed at 800 - 20 - 316
                // = 464.
                int mainHeight = mainWidth / 3 * 2;
                PDImageXObject pdMainImage = LosslessFactory.createFromImage(document, data.bmPicture);
                contentStream.drawImage(pdMainImage, 60, 800 - 20 - mainHeight, (float) mainWidth, (float) mainHeight);
            }
            float width = 0;

            width = blankPage.getMediaBox().getWidth();

            width = width - (60 * 2) - 24;

            String title = body;

            String tempStr = "";

            // 본문을 글자로 나누어 저장할 리스트
            List<String> textList = new ArrayList<String>();
            // Wraps the body. Each newline-separated line of up to 30 characters is added whole
            // after filtering. Longer lines grow a prefix from 30 characters until its width at
            // size 18 plus one point per character exceeds 540. That prefix, including the
            // character that crossed the limit, is added and the rest is wrapped again. Lines that
            // are empty after the split add nothing.
            String[] lineArr = title.split("\n");
            for (int zz = 0; zz < lineArr.length; zz++) {

                tempStr = lineArr[zz];
                // 한 줄이 빌 때까지 폭에 맞게 잘라서 추가
                while (tempStr.length() > 0) {
                    if (tempStr.length() <= 30) {
                        textList.add(removeNotSurportText(tempStr));
                        tempStr = "";
                        break;
                    }

                    tempStr = removeNotSurportText(tempStr);

                    for (int nnn = 30; nnn < tempStr.length(); nnn++) {
                        String temp = tempStr.substring(0, nnn);
                        float fwidth = ((float) font.getStringWidth(temp) * (float) nFontSize) / (float) 1000 + (float)temp.length();
                        Log.e("TAG", temp + " 문자 width:" + fwidth + "용지 width:540마진 WIDTH:" + width);
                        if(fwidth > 540) {
                            textList.add(temp);
                            tempStr = tempStr.substring(nnn);
                            break;
                        }else {
                            // When no prefix exceeds the limit before the last index, the whole
                            // remaining text is added as one line.
                            if(nnn == tempStr.length() - 1) {
                                textList.add(tempStr);
                                tempStr = "";
                                break;
                            }
                        }
                    }
                }
            }

            contentStream.beginText();
            contentStream.setFont(font_b, 16);

            // 줄 시작 위치
            contentStream.newLineAtOffset(60, 800);

            for(int qq = 0; qq < date.length(); qq++)
            {
                try {
                    contentStream.showText("" + date.charAt(qq));
                } catch (Exception e) {
                }
            }

            if(data.bmPicture != null) {
                int mainWidth = (int) blankPage.getMediaBox().getWidth() - (60 * 2);
                int mainHeight = mainWidth / 3 * 2;
                // With a photo the body starts 27 + 20 + 316 = 363 points below the date, at y =
                // 437; without one it starts 47 points below, at y = 753.
                contentStream.newLineAtOffset(0, -leading - 20-mainHeight);
            }else {
                contentStream.newLineAtOffset(0, -leading - 20);
            }

            contentStream.setFont(font, 16);
            // The first page holds at most 15 body lines with a photo and 27 without, and
            // pdfReadIdx records how many were drawn.
            for (String line : textList) {
                ++pdfReadIdx;
                contentStream.showText(line);
                contentStream.newLineAtOffset(0, -leading);
                if(data.bmPicture != null) {
                    if (pdfReadIdx >= 15) break;
                }else{
                    if (pdfReadIdx >= 27) break;
                }
            }
            contentStream.endText();

            // 콘텐츠 스트림 끝
            contentStream.close();

            // The size checks use the same 15 and 27 limits, so nextPage is only called when lines
            // remain and starts at a valid index.
            if(data.bmPicture != null) {
                if (textList.size() > 15) {
                    nextPage(textList);
                }
            }else{
                if (textList.size() > 27) {
                    nextPage(textList);
                }
            }
            if (bDecoded) data.bmPicture = null;
        } catch (Exception e) {
            // Some exceptions carry no message, so toString is used to keep errString non-null and
            // stop the run.
            errString = e.getMessage() != null ? e.getMessage() : e.toString();
            Log.e("TAG", "Exception thrown while creating PDF", e);
        }
    }

    /**
     * Keeps only characters the regular font can measure; getStringWidth throws for a glyph the
     * font cannot encode, and that character is dropped. The result is used both for titles and
     * for wrapping body lines.
     */
    public String removeNotSurportText(String msText) {
        String szText = "";

        for (int i = 0; i < msText.length(); i++) {
            try {
                font.getStringWidth(msText.charAt(i) + "");
                szText += msText.charAt(i);
            } catch (Exception e) {
            }
        }

        return szText;
    }

    public String deleteNotSupportText(String msTxt) {
        char[] convChar = new char[msTxt.length()];
        char xxx;
        int i = 0;
        String szText = "";

        for (i = 0; i < msTxt.length(); i++) {
            xxx = (char) 4514;
            if (msTxt.charAt(i) == xxx) {
                szText += ".";
                continue;
            }

            if ((msTxt.charAt(i) <= 32) ||
                    (msTxt.charAt(i) == 129 || msTxt.charAt(i) == 131 || msTxt.charAt(i) == 187) ||
                    (msTxt.charAt(i) >= 134 && msTxt.charAt(i) <= 144) ||
                    (msTxt.charAt(i) >= 154 && msTxt.charAt(i) <= 160)
                    ) {
                if (msTxt.charAt(i) == 156) {
                    szText += msTxt.charAt(i);
                }
                continue;
            }
            if (msTxt.charAt(i) >= 55296 || (msTxt.charAt(i) >= 9728 && msTxt.charAt(i) <= 9983) || (msTxt.charAt(i) >= 256 && msTxt.charAt(i) <= 4351)
                    || (msTxt.charAt(i) >= 4608 && msTxt.charAt(i) <= 12591) || (msTxt.charAt(i) >= 12688 && msTxt.charAt(i) <= 43135)
            ) {
                if (msTxt.charAt(i) == '♡' || msTxt.charAt(i) == '♥' || msTxt.charAt(i) == '★' || msTxt.charAt(i) == '☆') {
                    szText += msTxt.charAt(i);
                } else {
                    continue;
                }
            } else {
                szText += msTxt.charAt(i);
            }
        }
        return szText;
    }

    /**
     * Writes continuation pages of up to 27 lines each, starting 47 points below the top line at y
     * = 753, and calls itself until every line is drawn. For 40 lines without a photo, readPDFText
     * draws 27 and one nextPage call draws the remaining 13.
     */
    public void nextPage(List<String> list) {
        int nFontSize = 18;      // 본문 글꼴 크기
        float leading = 1.5f * nFontSize; // 줄 간격
        float startY = 800-leading-20;
        PDPage blankPage = new PDPage(PDRectangle.A4);
        document.addPage(blankPage);

        try {
            PDPageContentStream contentStream = new PDPageContentStream(document, blankPage, true, true);
            contentStream.beginText();
            contentStream.setFont(font, 16);
            contentStream.newLineAtOffset(60, startY);
            int ii = 0;
            while (true) {
                String line = list.get(pdfReadIdx);
                ++pdfReadIdx;
                ++ii;
                contentStream.showText(line);
                contentStream.newLineAtOffset(0, -leading);
                if(ii >= 27) break;
                if(pdfReadIdx >= list.size()) {
                    break;
                }
            }
            contentStream.endText();

            // 콘텐츠 스트림 끝
            contentStream.close();

            if(pdfReadIdx >= list.size()) {
                return;
            }
            nextPage(list);
        }catch(Exception e) {
            errString = e.getMessage() != null ? e.getMessage() : e.toString();
            e.printStackTrace();
        }
    }

    /**
     * Handles the cropper's result. A successful crop is decoded from the result Uri's file path
     * into mBmpTitle and the popup preview, and the placeholder text is hidden. A crop error shows
     * a toast. For request code 102 with an OK result, the returned image is sent to the cropper
     * with a fixed 1:1 ratio; the crop request code matches no case in the switch.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if (resultUri == null) return;
                Bitmap bm = BitmapFactory.decodeFile(resultUri.getPath());
                if (bm == null) return;
                mBmpTitle = bm;
                ivTitle.setImageBitmap(bm);
                tvTitleTemp.setVisibility(View.INVISIBLE);
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
            }
        }

        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 102:
                if (data.getData() == null) {
                    Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();;
                    return;
                }
                CropImage.activity(data.getData())
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .start(this);
                break;
        }
    }

    ActivityResultLauncher<PickVisualMediaRequest> pickMainMedia = null;

    /**
     * The photo picker's callback receives null when the user closes it without choosing. A chosen
     * Uri is handed to the cropper with a locked 1:1 ratio, and the cropped file returns through
     * onActivityResult.
     */
    public void createMainPhotoActivityResult() {
        pickMainMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: " + uri);

                if(uri == null) {
                    if(languages.equals(KOREAN)) {
                        Toast.makeText(this, "이미지를 추가할수 없습니다.", Toast.LENGTH_SHORT).show();
                    }else {
                        Toast.makeText(this, "Invalid image", Toast.LENGTH_SHORT).show();
                    }
                    return;
                }

                CropImage.activity(uri)
                        .setGuidelines(CropImageView.Guidelines.ON)
                        .setAspectRatio(1, 1)
                        .setFixAspectRatio(true)
                        .start(this);
            } else {
                Log.d("PhotoPicker", "No media selected");
            }
        });
    }

    /**
     * Adapter over mDataList. getItem returns null and item ids are positions, so the click
     * handler reads mDataList by position instead.
     */
    public class MyLeftAdapter extends BaseAdapter {
        public MyLeftAdapter(Context c) {
            super();
            maincon = c;
            Inflater = (LayoutInflater) maincon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public int getCount() {
            return mDataList.size();
        }//getCount

        public Object getItem(int index) {
            return null;
        }//getItem

        public long getItemId(int index) {
            return index;
        }

        /**
         * BaseAdapter reports view type 0 by default, so every row goes through the one case. Rows
         * reuse convertView, so every field of the row is set again on each call, including the
         * tick icon and sticker visibility.
         */
        public View getView(int index, View convertView, ViewGroup parent) {
            final int pos = index;
            View vlist = convertView;
            int viewType = getItemViewType(pos);
            {
                switch (viewType) {
                    case 0:
                        if (vlist == null) {
                            vlist = Inflater.inflate(R.layout.pdf_diary_list_item, parent, false);
                        }
                        TextView tvTitle = (TextView) vlist.findViewById(R.id.textView51);
                        TextView tvDate = (TextView) vlist.findViewById(R.id.textView53);
                        ImageView ivCheck = (ImageView) vlist.findViewById(R.id.imageView37);
                        ImageView ivStickerBack = (ImageView) vlist.findViewById(R.id.imageView355);
                        ImageView ivSticker = (ImageView) vlist.findViewById(R.id.imageView35);

                        Diary data = mDataList.get(pos);
                        if (data.nCheck == 0) {
                            ivCheck.setImageResource(R.drawable.check_disable);
                        } else {
                            ivCheck.setImageResource(R.drawable.default_check_enable);
                        }
                        tvTitle.setText(data.sBody);
                        // Builds the header used both in the row and as the PDF page date: display
                        // date, month or pregnancy-week text, then age.
                        data.sDate = PR.getDisplayYMDY(PdfBookActivity.this, data.dDate, true) + " " + getMonth(data.dDate.get(Calendar.YEAR), data.dDate.get(Calendar.MONTH) + 1, data.dDate.get(Calendar.DAY_OF_MONTH)) + getAge(data.dDate);

                        // A stored sticker for the date, when found, overwrites the sticker id and
                        // color on the Diary before the row is drawn.
                        StickerItem sItem = PR.dataMgr.getSticker(data.dDate, PR.mCurBaby.nChildId);
                        if(sItem != null){
                            data.nStickerId = sItem.nIconId;
                            data.nBackColor = sItem.nColor;
                        }

                        // -1 means no sticker, and both sticker views are hidden.
                        if (data.nStickerId != -1) {
                            setSticker(ivStickerBack, ivSticker, data.nStickerId, data.nBackColor, data);
                        } else {
                            ivStickerBack.setVisibility(View.INVISIBLE);
                            ivSticker.setVisibility(View.INVISIBLE);
                        }
                        tvDate.setText(data.sDate);
                        break;
                }
            }

            return vlist;
        }//getView

        String m_sTitle, m_sMiniTitle, m_sDescription;
        int m_nImgRes;
        LayoutInflater Inflater;
        Context maincon;
    }

    public String msPdfFilePath = "";

    /**
     * Created during activity construction, so it handles messages on that thread's looper and
     * lets PDFThread report back to the UI. Success sets FLAG_PDFBOOK_USED and shows the file
     * name; failure shows errString. In both cases the only button closes the activity.
     */
    Handler mPDFHandler = new Handler() {
        public void handleMessage(Message msg) {
            int errCode = msg.getData().getInt("errCode");
            progressDialog.dismiss();
            if (errString == null) {
                PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_PDFBOOK_USED, 1);
                AlertDialog.Builder builder = new AlertDialog.Builder(PdfBookActivity.this);
                builder.setTitle(getString(R.string.alert));
                builder.setMessage(getString(R.string.pdf_complete) + msPdfFilePath + "\n스마트폰을 PC에 연결하여 저장된 PDF파일을 이용해주세요");
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        });

                builder.setCancelable(false);
                AlertDialog dlg = builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(PdfBookActivity.this);
                builder.setTitle(getString(R.string.alert));
                builder.setMessage(getString(R.string.pdf_fail) + errString);
                builder.setPositiveButton(getString(R.string.ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                finish();
                            }
                        });

                builder.setCancelable(false);
                AlertDialog dlg = builder.show();

            }
        }//handleMessage
    };


    private MyThread mthread;

    /**
     * Runs the whole generation off the UI thread, then always posts one message. Success or
     * failure is decided by the handler from errString, not from the message.
     */
    class PDFThread extends Thread {
        Bitmap mbmp = null;
        String msUserText;

        PDFThread(Bitmap bmp, String userText) {
            mbmp = bmp;
            msUserText = userText;
        }

        public void run() {
            startPDFOperation(mbmp, msUserText);
            Message msg = new Message();
            Bundle b = new Bundle();
            b.putInt("errCode", 0);
            msg.setData(b);

            mPDFHandler.sendMessage(msg);
            interrupt();
        }//run
    }

    class MyThread extends Thread implements Runnable {
        private boolean check = true;
        private Handler handler;

        public MyThread(Handler handler) {
            this.handler = handler;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }

        public void run() {
            int count = 0;
            while (check) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage();
                Bundle b = new Bundle();
                b.putInt("value", count);
                msg.setData(b);
                handler.sendMessage(msg);
                ++count;
            }
        }//run
    }

    /**
     * Orders diaries ascending by the time of dDate and prints both dates on every comparison.
     */
    static class TestComparator implements Comparator<Diary> {
        @Override
        public int compare(Diary dd1, Diary dd2) {
            Date day1 = null;
            Date day2 = null;
            try {
                day1 = dd1.dDate.getTime();
                day2 = dd2.dDate.getTime();

                System.out.println("day1 : " + day1);
                System.out.println("day2 : " + day2);

            } catch (ParseException e) {
                e.printStackTrace();
            }

            return day1.compareTo(day2);
        }
    }
}
