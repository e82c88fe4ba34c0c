/*
 * An Android screen that creates or edits one diary entry with body text, an optional cropped
 * photo and an optional sticker, for the date passed in the launching intent. onCreate wires the
 * views, reads the Year/Month/Day/ID extras and loads the stored diary when ID is nonzero. A photo
 * goes from the photo picker to the CropImage screen to onActivityResult, which holds it in
 * mNewBitmap until OK is pressed. The OK handler deletes replaced or removed picture files, saves
 * the new bitmap, persists the diary, updates the shared PR.diaryList and saves the sticker only
 * if it changed. State is shared with other screens through static PR fields such as mCurBaby,
 * mSelectSticker and diaryList.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Locale;

public class DiaryViewActivity extends AppCompatActivity {

    /**
     * Limit compared with the stored diary picture count; at or above it a camera tap does nothing
     * and the picture panel is collapsed to zero width.
     */
    static public int MAX_ATTACH = 365;

    /**
     * Null means the entry has no sticker; it is taken from PR.mSelectSticker when editing or
     * created in the sticker popup callback.
     */
    StickerItem         mStickerItem = null;
    /**
     * The OK handler writes the sticker only when this is true; deleting a sticker sets it back to
     * false because the delete is already applied to storage.
     */
    boolean             mbStickerChanged = false;


    /**
     * mMonth holds the 0-based intent month while the calendar is set, then is incremented to a
     * 1-based value.
     */
    int mYear = 0;
    int mMonth = 0;
    int mDay = 0;
    /**
     * Zero means a new diary; any other value is the id of a stored diary to load and edit.
     */
    int mId = 0;            //값이 있으면 그거 읽어온다.

    /**
     * When a new sticker is created its dDate refers to this same Calendar object, and editing
     * replaces it with the loaded diary's date.
     */
    private Calendar    cur_cal = Calendar.getInstance();
    private Diary       mDiary = null;
    TextView            mDateBtn = null;
    private BabyMCDataMgr   mDataMgr = null;


    /**
     * Set when the user removes the picture; the file is deleted on OK only if no new bitmap was
     * chosen, so cancelling keeps the file.
     */
    String sOldPicPath = null;


    private String msMonths = null;

    Locale locale = Locale.getDefault();
    String languages = locale.getLanguage();
    String KOREAN = "ko";   //한국어

    TextView        emotionBtn = null;
    EditText        bodyEditText = null;


    ImageView ivBack     = null;
    ImageView   ivIcon     = null;


    ImageView   ivImageDelete       = null;
    ImageView   ivLock              = null;
    ImageView   ivCamera            = null;
    /**
     * While false, or when PR.noAdEmail() is true, the lock icon is hidden in onCreate.
     */
    boolean     isLockAttachImg     = false;
    int         mPicCnt = 0;

    /**
     * Cropped picture waiting to be saved on OK; null means no new picture was chosen or it was
     * removed.
     */
    Bitmap      mNewBitmap      = null;


    /**
     * Ids below 10000 are stickers drawn directly with the colour filter; ids from 10000 up are
     * icons drawn over a coloured background with the offset removed, e.g. 10003 loads
     * getIconResId(3). A null item shows the empty placeholder.
     */
    public void setSticker(){
        if(mStickerItem != null){
            if(mStickerItem.nIconId < 10000){
                ivBack.setVisibility(View.INVISIBLE);
                ivIcon.setImageResource(PR.getStikerResId(mStickerItem.nIconId));
                PR.setImageColorFilter(ivIcon, mStickerItem.nColor);
            }
            else{
                ivBack.setVisibility(View.VISIBLE);
                ivBack.setImageResource(R.drawable.stiker_back);
                PR.setImageColorFilter(ivBack, mStickerItem.nColor);
                PR.setImageColorFilterDelete(ivIcon);
                ivIcon.setImageResource(PR.getIconResId(mStickerItem.nIconId-10000));
            }
        }
        else{
            ivBack.setVisibility(View.INVISIBLE);
            ivIcon.setImageResource(R.drawable.empty_sticker);
        }
    }

    /**
     * Passes -1 for id and colour when no sticker exists so the popup opens with no preselection.
     */
    public void runStickerPopup(){
        int id = -1;
        int color = -1;

        if(mStickerItem != null){
            id      = mStickerItem.nIconId;
            color   = mStickerItem.nColor;
        }

        new StikerSelectPopup(this, id, color, new StikerSelectPopup.OnOkListener()
        {
            @Override
            public void onSelect(int id, int position, int color)
            {
                // The item is created lazily with the entry's date, and the child id is always
                // refreshed from the current baby before the view is redrawn.
                if(mStickerItem == null){
                    mStickerItem = new StickerItem();
                    mStickerItem.dDate = cur_cal;
                }

                mStickerItem.nIconId = id;
                mStickerItem.nColor = color;
                mStickerItem.nChildId = PR.mCurBaby.nChildId;

                setSticker();
                mbStickerChanged = true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        PR.setStatusBarColor(this);

        setContentView(R.layout.memo_main2);
        PR.setNavigationBarColor(this);

        // The launcher has to be registered during onCreate, before the activity is started, or
        // registerForActivityResult throws.
        createMainPhotoActivityResult(); //이미지를 가져오기위한 런처 준비


        ivImageDelete = (ImageView)findViewById(R.id.imageView54);
        ivImageDelete.setVisibility(View.INVISIBLE);
        ivImageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal only resets the view and records the current path in sOldPicPath; the
                // file itself is deleted in the OK handler.
                if(ivImageDelete.getVisibility() == View.VISIBLE){  //이미지 삭제 처리 없이
                    mNewBitmap = null;
                    sOldPicPath = mDiary.sImgPath;
                    ivImageDelete.setVisibility(View.INVISIBLE);
                    ivCamera.setImageResource(R.drawable.diary_pic);
                }
            }
        });

        ivLock              = (ImageView)findViewById(R.id.imageView53);
        ivCamera            = (ImageView)findViewById(R.id.imageView49);

        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At the attachment limit the tap is ignored.
                if(mPicCnt >= MAX_ATTACH){  //사진첨부수 초과면
                }
                else{   //아니멶
                    // The picker returns to the callback registered in
                    // createMainPhotoActivityResult.
                    pickMainMedia.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                            .build());
                }
            }
        });

        ImageView stickerView = (ImageView)findViewById(R.id.imageView33);
        ivBack = (ImageView)findViewById(R.id.imageView333);
        ivIcon = stickerView;

        ivIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a sticker the popup opens directly; otherwise a modify/delete choice is
                // shown.
                if(mStickerItem == null){
                    runStickerPopup();
                }
                else{   //수정/삭제 다이얼로그 띄우기
                    final String[] items = {getString(R.string.modify), getString(R.string.delete)};
                    AlertDialog.Builder builder = new AlertDialog.Builder(DiaryViewActivity.this);

                    builder.setCancelable(true);
                    builder.setItems(items, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            if(i==0)runStickerPopup();
                            else{   //삭제
                                if(mStickerItem != null){
                                    // An nId of -1 marks a sticker that was never stored, so only
                                    // stored stickers are deleted from the database; the shared
                                    // selection is cleared as well.
                                    if(mStickerItem.nId != -1)mDataMgr.deleteSticker(mStickerItem.nId);
                                    mStickerItem = null;
                                    PR.mSelectSticker = null;

                                    setSticker();
                                    mbStickerChanged = false;
                                }
                            }
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }


            }
        });




        Intent intent = getIntent();
        // Each extra defaults to 0 when missing.
        mYear       = intent.getIntExtra("Year", 0);
        mMonth      = intent.getIntExtra("Month", 0);
        mDay        = intent.getIntExtra("Day", 0);
        mId         = intent.getIntExtra("ID", 0);      //값이 없으면 이거는 0
        cur_cal.set(Calendar.YEAR, mYear);
        // Month is 0-based here, e.g. Month=0 sets January and mMonth becomes 1 on the next line.
        cur_cal.set(Calendar.MONTH, mMonth); //0 based month
        cur_cal.set(Calendar.DAY_OF_MONTH, mDay);

        mMonth++;

        msMonths = intent.getStringExtra("MONTHS");

        mDataMgr = new BabyMCDataMgr(this);
        mDiary = new Diary();


        // Without the main activity and a current baby the screen closes before any further views
        // or listeners are set up.
        if(PR.mMainAct != null &&
                PR.mCurBaby != null){
            mDiary.nChildId = PR.mCurBaby.nChildId;
            mDiary.dDate = cur_cal;
        }
        else{
            finish();
            return;
        }



        emotionBtn = (TextView)findViewById(R.id.button2);
        emotionBtn.setText(msMonths);

        bodyEditText = (EditText)findViewById(R.id.editText2);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);


        // Hides the soft keyboard so it does not open over the form at start.
        InputMethodManager imm1 = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm1.hideSoftInputFromWindow(bodyEditText.getWindowToken(), 0);


        mPicCnt = mDataMgr.getDiaryPicCnt();

        // Editing replaces the blank diary with the stored one, and its date replaces cur_cal so
        // the date label shows the stored date.
        if(mId != 0){
            mDiary = mDataMgr.getDiaryDataAll(mId);
            cur_cal = mDiary.dDate;


            bodyEditText.setText(mDiary.sBody);

            // The sticker comes from the shared PR.mSelectSticker, not from the loaded diary.
            if(PR.mSelectSticker != null){
                mStickerItem = PR.mSelectSticker;
                setSticker();
            }

            // A path longer than three characters counts as an attached picture; the loaded bitmap
            // is shown with the delete button.
            if(mDiary.sImgPath != null && mDiary.sImgPath.length() > 3) {
                ivCamera.setImageBitmap(mDiary.bmPicture);
                ivImageDelete.setVisibility(View.VISIBLE);

            }
            else{  //그림 넣을수 없음...상태 또는 그림 없음
                // With no picture and the limit reached, the panel is given zero width and hidden
                // so no picture can be added.
                if(mPicCnt >= MAX_ATTACH){
                    RelativeLayout rlPicview = (RelativeLayout)findViewById(R.id.picview);
                    ViewGroup.LayoutParams params = rlPicview.getLayoutParams();
                    params.width = 0;
                    rlPicview.setLayoutParams(params);
                    rlPicview.setVisibility(View.INVISIBLE);
                }

            }
        }
        else{   //NEW
            if(mPicCnt >= MAX_ATTACH){
                RelativeLayout rlPicview = (RelativeLayout)findViewById(R.id.picview);
                ViewGroup.LayoutParams params = rlPicview.getLayoutParams();
                params.width = 0;
                rlPicview.setLayoutParams(params);
                rlPicview.setVisibility(View.INVISIBLE);
            }
        }



        if(!isLockAttachImg || PR.noAdEmail()){
            ivLock.setVisibility(View.INVISIBLE);
        }



        mDateBtn = (TextView)findViewById(R.id.editText1);



        // Label is the formatted date followed by the weekday from PR helpers.
        mDateBtn.setText(PR.getDisplayYMDY(this, cur_cal, false) + " " + PR.getYoilEn(cur_cal));


        RelativeLayout rltBack = (RelativeLayout)findViewById(R.id.close_rl);
        // Closes without saving anything, including sticker changes.
        rltBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);

            }
        });

        RelativeLayout rltOK = (RelativeLayout)findViewById(R.id.ok_rl);
        rltOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String sMemo = bodyEditText.getText().toString();

                if(sMemo.length() <= 0){
                    sMemo = "";
                }

                mDiary.sBody    = sMemo;


                // A new entry is first inserted by addDiaryEmpty, then goes through the same
                // modifyDiary call as an edit.
                if(mId == 0){   //New 면
                    mDataMgr.addDiaryEmpty(mDiary);
                }
                else{   //수정이면
                    // On edit with a new picture the old file is deleted and its path is
                    // overwritten below; without one, a picture removed by the delete tap is
                    // deleted now and the path cleared.
                    if(mNewBitmap != null){
                        if(mDiary.sImgPath != null && mDiary.sImgPath.length() > 3){
                            //파일을 삭제해야 한다.
                            mDataMgr.deletePic(mDiary.sImgPath);    //이미지 패스로 삭제
                        }
                    }
                    else{
                        if(sOldPicPath != null && sOldPicPath.length() > 3){ //삭제할 그림이 있으면
                            mDataMgr.deletePic(sOldPicPath);
                            mDiary.sImgPath = "";
                        }
                    }
                }


                if(mNewBitmap != null) {
                    Calendar cal = Calendar.getInstance();
                    // Name concatenates child id, diary id and current millis with no separator,
                    // e.g. child 2, id 15 and 1000 ms give "2151000".
                    mDiary.sImgPath = "" + mDiary.nChildId + mDiary.nId + cal.getTimeInMillis();


                    // The bitmap is compressed with quality 70 and written before modifyDiary
                    // stores the path.
                    BabyMCBitmap.save32ImgToPeakage(DiaryViewActivity.this, mNewBitmap, mDiary.sImgPath, 70);    //여기서 사진을 먼저 저장(압축)한다.
                }



                mDataMgr.modifyDiary(mDiary);


                // The cached list is updated in place so list screens reflect the change; image
                // fields set to null below affect only this cached object, since modifyDiary has
                // already run.
                if(PR.diaryList != null) {

                    if(mDiary.sImgPath != null && mDiary.sImgPath.length() > 3){
                        // A folder path cannot be opened with openFileInput, so the cached copy
                        // drops its image.
                        if(BabyMCCalculator.isFolderPath(mDiary.sImgPath)){
                            //storage 폴더에 경로가 저장되어 있기 때문에 APP 관리에서는 처리할수 없다.
                            mDiary.sImgPath = null;
                            mDiary.bmPicture = null;
                        }
                        else{
                            FileDescriptor fd = null;
                            FileInputStream fis = null;
                            try {
                                // Opens the app-private file by name; on failure the cached entry
                                // loses its image.
                                fis = openFileInput(mDiary.sImgPath);
                                fd = fis.getFD();
                            } catch (IOException e) {
                                e.printStackTrace();
                                mDiary.sImgPath = null;
                                mDiary.bmPicture = null;
                            }

                            // Decodes the stored file so the cached entry shows the picture as
                            // saved.
                            if(fd != null){
                                Bitmap bm = BitmapFactory.decodeFileDescriptor(fd);
                                mDiary.bmPicture = bm;
                            }
                            if(fis != null){
                                try { fis.close(); } catch (IOException e) { }
                            }
                        }
                    }
                    else{
                        mDiary.sImgPath = null;
                        mDiary.bmPicture = null;
                    }



                    // An edit replaces the list item with the same nId; a new entry is inserted at
                    // index 0 so it appears first.
                    if(mId != 0) {

                        for (int i = 0; i < PR.diaryList.size(); i++) {
                            if (PR.diaryList.get(i).nId == mDiary.nId) {

                                PR.diaryList.set(i, mDiary);
                                break;
                            }
                        }
                    }
                    else{   //new
                        PR.diaryList.add(0, mDiary);
                    }

                }

                if(mbStickerChanged){
                    // A child id of -1 is filled in with the current baby before saving.
                    if(mStickerItem.nChildId == -1)mStickerItem.nChildId = PR.mCurBaby.nChildId;
                    mDataMgr.setStickerData(mStickerItem);
                }




                finish();
                overridePendingTransition(R.anim.hold, android.R.anim.fade_out);
            }
        });

    }

    /**
     * Copies the picture "mysdiary_id" + diary id + old id + ".jpg" to the name with the new id,
     * then deletes the old file; e.g. diary 5 moving from 1 to 2 copies "mysdiary_id51.jpg" to
     * "mysdiary_id52.jpg". Equal ids or an old file that cannot be opened leave everything
     * unchanged.
     */
    public void renamePicFile(int nOldId, int nNewId){
        if(nOldId != nNewId){
            String filePathOld = "mysdiary_id" + mDiary.nId  + nOldId + ".jpg"; //이미 있는 파일명
            String filePathNew = "mysdiary_id" + mDiary.nId  + nNewId + ".jpg";  //바꿀 파일명

            FileInputStream fis = null;
            try {
                fis = openFileInput(filePathOld);
                FileDescriptor fd = fis.getFD();
            } catch (IOException e) {
                e.printStackTrace();
                if(fis != null){
                    try { fis.close(); } catch (IOException e2) { }
                }
                return;
            }

            FileOutputStream fos = null;
            try {
                fos = openFileOutput(filePathNew, Context.MODE_PRIVATE);

                try {
                    // Copies in 4096-byte chunks until read reports end of stream.
                    byte[] buf = new byte[4096];
                    int bytesRead;
                    while ((bytesRead = fis.read(buf)) >= 0) {
                        fos.write(buf, 0, bytesRead);
                    }
                }
                finally {
                    fos.close();
                }
                // Reached only when the copy and close succeeded, so the old file is kept otherwise.
                deleteFile(filePathOld);

            } catch (IOException e) {
            }
            finally {
                try { fis.close(); } catch (IOException e) { }
            }


        }
    }


    /**
     * The empty body swallows the back key, so only the close and OK buttons leave the screen.
     */
    @Override
    public void onBackPressed(){

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
    }



    /**
     * Queries the DATA column for the given URI, or for all external images when it is null,
     * sorted newest-modified first, and returns the first row's path or null when there are no
     * rows.
     */
    public String getImagePath(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};

        if(uri == null) uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        Cursor cursor = context.getContentResolver().query(uri,
                projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED + " desc");

        if (cursor != null) {
            if(cursor.getCount() >= 1){
                int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String pathRet = cursor.getString(column_index);
                if (cursor != null) cursor.close();
                return pathRet;

            }
            else{
                cursor.close();
            }
        }
        return null;
    }



    public static Bitmap rotate(Bitmap src, int degree) {


        // Zero degrees or a null source returns the source untouched.
        if(degree == 0) return src;
        if(src == null) return src;

        Matrix matrix = new Matrix() ;
        matrix.setRotate(degree, (float)src.getWidth()/2, (float)src.getHeight()/2) ;
        try{
            Bitmap dest =  Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true) ;
            // The source is recycled only when a new bitmap was produced, so callers must use the
            // returned bitmap afterwards.
            if(src != dest) {
                src.recycle() ; // 비트맵 메모리 free
                src = dest;
                return src;
            }
        }
        catch (OutOfMemoryError e){
            int w = src.getWidth();
            int h = src.getHeight();

            // On out-of-memory with width over 720, both sides shrink by 1% per step until the
            // width is at most 720 (e.g. 800, 792, 784.08, …), and rotation is retried on a 4444
            // copy; narrower bitmaps are returned unrotated.
            if(w > 720){
                // 메모리 부족 시 가로 720 이하로 줄여서 다시 회전
                float fw = w + 0.0f;
                float fh = h + 0.0f;

                while(fw > 720.0f) {
                    fw -= (fw / 100.0f);
                    fh -= (fh / 100.0f);
                }

                w = (int) fw;
                h = (int) fh;

                Bitmap bm_scale = Bitmap.createScaledBitmap(src, w, h, true);
                return (rotate(bm_scale.copy(Bitmap.Config.ARGB_4444, false), degree));
            }
        }
        return src;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Handles the crop result started from the picker callback; a decoded file becomes the
        // pending picture and enables the delete button, and a crop error shows a toast in Korean
        // or English.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                if(resultUri != null){
                    Bitmap bm = null;
                    bm = BitmapFactory.decodeFile(resultUri.getPath());

                    if(bm != null) {
                        mNewBitmap = bm;
                        ivCamera.setImageBitmap(bm);
                        ivImageDelete.setVisibility(View.VISIBLE);
                    }
                }


            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
                Toast.makeText(this, languages.equals(KOREAN) ? "이미지를 추가할수 없습니다." : "Invalid image", Toast.LENGTH_SHORT).show();
            }
        }
    }

    ActivityResultLauncher<PickVisualMediaRequest> pickMainMedia = null;
    public void createMainPhotoActivityResult() {
        pickMainMedia = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                Log.d("PhotoPicker", "Selected URI: " + uri);

                if(uri == null){
                    if(languages.equals(KOREAN)){
                        Toast.makeText(this, "이미지를 추가할수 없습니다.", Toast.LENGTH_SHORT).show();

                        return;
                    }
                    else{
                        Toast.makeText(this, "Invalid image", Toast.LENGTH_SHORT).show();

                        return;
                    }
                }


                // Crop is fixed at a 3:2 aspect ratio with guidelines shown, and its result
                // arrives in onActivityResult.
                CropImage.activity(uri).setGuidelines(com.theartofdev.edmodo.cropper.CropImageView.Guidelines.ON)
                        .setAspectRatio(3, 2)
                        .setFixAspectRatio(true)
                        .start(this);


            } else {
                Log.d("PhotoPicker", "No media selected");
            }
        });
    }

    // Map EXIF orientation cases to degrees (6: rotate 90, 3: rotate 180, 8: rotate 270)
    public static int exifOrientationToDegrees(int exifOrientation) {
        if (exifOrientation == 6) {
            return 90;
        } else if (exifOrientation == 3) {
            return 180;
        } else if (exifOrientation == 8) {
            return 270;
        }
        // Any other orientation value gives 0, which rotate treats as no rotation.
        return 0;
    }

}
