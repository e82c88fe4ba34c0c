/*
 * Restores a user's backup from Firebase Storage, under a folder named by the uid, as a chain of
 * asynchronous callbacks. start shows the progress dialog and creates a fresh data manager.
 * downloadPL then fetches the server picture list, downloadDB replaces the local database,
 * makeDownloadList queues images, and downloadImg fetches them one at a time before end(true)
 * reloads app state. The steps share localFile, retryCnt, the picture lists and the progress
 * counters, so each step is started only from the previous step's success callback. A failure that
 * cannot be retried or skipped calls end(false), which shows a toast and closes the dialog.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageException;
import com.google.firebase.storage.StorageReference;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

// 복구를 수행하는 클래스.
class RestoreCloud {
    Activity mAct;
    ProgressDialog dialog;

    // 다운로드 관련.
    float progressTick = 0;
    /**
     * Progress value on the dialog's default 0 to 100 scale: it is set to 10 after the list and
     * database steps, and each queued image then adds progressTick.
     */
    float totalProgressTick = 0;
    /**
     * Shared by downloadPL and downloadDB and never reset between them, so retries spent on the
     * picture list reduce those left for the database.
     */
    int retryCnt = 0;
    /**
     * Queue of remote paths relative to the uid folder; index 0 is the file being downloaded, and
     * it is removed only after its callback runs.
     */
    ArrayList<String> downloadFileList = new ArrayList<String>();
    /**
     * Read from the data manager before downloadDB replaces the database, so it lists the pictures
     * the device had before this restore.
     */
    ArrayList<String> localPicList = new ArrayList<String>();
    /**
     * Stays empty when the server has no PL.txt, and then only baby profile images are queued.
     */
    ArrayList<String> serverPicList = new ArrayList<String>();

    // Firebase Storage
    FirebaseStorage storage = null;
    StorageReference storageRef = null;
    /**
     * Temporary file for whichever download is in flight; each step overwrites it and deletes it
     * after copying.
     */
    File localFile = null;

    /**
     * Prefix of every storage path, as in uid + "/" + name.
     */
    String mUid;

    // 생성자.
    RestoreCloud(Activity act, String uid) {
        mAct = act;
        mUid = uid;

        // Firebase storage
        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();

        // Progress 설정.
        dialog = new ProgressDialog(mAct);
        // Horizontal style shows the numeric value passed to setProgress.
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(mAct.getString(R.string.restoring));
    }

    // 복구 시작.
    public void start() {
        // Not cancelable, so the dialog cannot be dismissed while callbacks are still pending.
        dialog.setCancelable(false);
        dialog.show();
        dialog.setProgress(0);

        // Replaces the shared data manager; every later step reads and writes through PR.dataMgr.
        PR.dataMgr = new BabyMCDataMgr(mAct);

        // 복구 시작.
        downloadPL();
    }

    // 서버 PL.txt를 다운로드 한다.
    public void downloadPL(){
        // PL.txt 파일을 받아 서버 사진 목록을 구한다.
        StorageReference picListRef = storageRef.child(mUid + "/" + "PL.txt");
        // Reset so that if createTempFile throws, the null check below stops the restore.
        localFile = null;

        try {
            // Local File 생성.
            localFile = File.createTempFile("PLL", "txt");
        }catch(Exception e){}

        if(localFile == null){
            end(false);
            return;
        }

        // Local File로 다운로드.
        picListRef.getFile(localFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // A false result from PicListFile.write aborts the restore before the temp
                        // file is deleted.
                        if(PicListFile.write(localFile) == false){
                            end(false);
                            return;
                        }
                        localFile.delete();

                        // Fixed 10 percent marks the picture-list step as done.
                        totalProgressTick = 10;
                        dialog.setProgress((int)totalProgressTick);

                        // Read after the write above, so it holds the server's list.
                        serverPicList = PicListFile.readPicList();
                        localPicList = PR.dataMgr.getDiaryPicList();
                        downloadDB();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Handle any errors
                        StorageException se = (StorageException)exception;
                        // The cast assumes every failure is a StorageException. Other errors
                        // retry: the first failure sets retryCnt to 1 and retries, and the tenth
                        // sets it to 10 and ends, so there are ten attempts in all.
                        if (se.getErrorCode() != StorageException.ERROR_OBJECT_NOT_FOUND) {
                            retryCnt++;
                            if(retryCnt < 10) {
                                downloadPL();
                                return;
                            }
                            end(false);
                            return;
                        }

                        // 서버에 PL이 없는경우 기존 DB 에서 유니크한 리스트를 구한다.
                        localPicList = PR.dataMgr.getDiaryPicList();
                        // Not-found is not an error here; the restore goes on with serverPicList
                        // left empty.
                        downloadDB();
                    }
                });
    }

    // 다운로드 리스트를 만든다.
    public void makeDownloadList() {
        // 로컬에서 dataMgr에 전채데이터를 얻어온다.
        BabyMCDataMgr dataMgr = PR.dataMgr;
        // Runs after downloadDB, so this reads baby records from the restored database.
        PR.babyList = dataMgr.getBabyData(false);

        // 아기들의 사진들을 다운목록에 추가.
        for(int i=0; i<PR.babyList.size(); i++){
            MyBabyData info = PR.babyList.get(i);
            // Length above 3 skips null, empty and very short paths.
            if( info.sImgPath != null && info.sImgPath.length() > 3 ) {
                downloadFileList.add(info.sImgPath);
            }
            if( info.sMainImgPath != null && info.sMainImgPath.length() > 3 ) {
                downloadFileList.add(info.sMainImgPath);
            }
        }

        // 로컬에 없는 사진목록만 다운 목록에 추가.
        for(int i=0; i<serverPicList.size(); i++) {
            String next = serverPicList.get(i);
            // Only server pictures missing from the pre-restore list are queued.
            if( !PR.dataMgr.searchPath(next,localPicList) ){
                downloadFileList.add(next);
            }
        }

        // 프로그래스 아이템 카운트 계산.
        progressTick = 90f / downloadFileList.size();
        downloadImg();
    }

    // 사진을 다운로드 한다.
    public void downloadImg(){
        // An empty queue means every file was handled, so the restore succeeds.
        if(downloadFileList.size() == 0){
            end(true);
            return;
        }

        StorageReference childRef = storageRef.child(mUid + "/" + downloadFileList.get(0));
        localFile = null;

        try {
            // Local File 생성.
            localFile = File.createTempFile("temp", "jpg");
        }catch(Exception e){}

        if(localFile == null){
            end(false);
            return;
        }

        // Local File로 다운로드.
        childRef.getFile(localFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // Copies into the app's storage under the same relative name; a false
                        // result aborts the whole restore rather than skipping the file.
                        if(BabyMCBitmap.copyFileToPeakage(mAct, localFile, downloadFileList.get(0)) == false){
                            end(false);
                            return;
                        }
                        downloadFileList.remove(0);
                        localFile.delete();

                        totalProgressTick += progressTick;
                        dialog.setProgress((int)totalProgressTick);
                        // Starting the next download from this callback keeps downloads sequential
                        // and the queue head consistent.
                        downloadImg();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // 실패한 사진은 건너뛴다.
                        downloadFileList.remove(0);
                        localFile.delete();

                        totalProgressTick += progressTick;
                        dialog.setProgress((int)totalProgressTick);
                        downloadImg();
                    }
                });
    }

    // DB 파일 다운로드.
    public void downloadDB(){
        // BabyMC.db 파일을 받다 데이터 베이스를 갱신한다.
        StorageReference dbRef = storageRef.child(mUid + "/" + "BabyMC.db");
        // Same temp-file pattern as downloadPL; a null file ends the restore.
        localFile = null;

        // Local File 생성.
        try {
            localFile = File.createTempFile("BabyMC", "db");
        }catch(Exception e){}

        if(localFile == null){
            end(false);
            return;
        }

        // Local File로 다운로드.
        dbRef.getFile(localFile)
                .addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
                    @Override
                    public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                        // The downloaded file is copied into the app's storage under the name
                        // BabyMC.db.
                        if( BabyMCBitmap.copydbFileToPeakage(mAct, localFile, "BabyMC.db") == false){
                            end(false);
                            return;
                        }
                        localFile.delete();

                        // Set to 10 again, the same value as the list step, so the bar does not
                        // move between the two steps.
                        totalProgressTick = 10;
                        dialog.setProgress((int)totalProgressTick);

                        // 다운로드 리스트 만들기.
                        makeDownloadList();
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception exception) {
                        // Handle any errors
                        StorageException se = (StorageException)exception;
                        // No database backup: the dialog is closed and a toast shown, and the
                        // restore stops without calling end.
                        if(se.getErrorCode() == StorageException.ERROR_OBJECT_NOT_FOUND){
                            dialog.dismiss();
                            Toast.makeText(mAct, R.string.restore_not_exist, Toast.LENGTH_SHORT).show();
                            return;
                        }

                        // 재시도 10번 후 실패시 종료.
                        localFile.delete();
                        // Same ten-attempt rule as downloadPL, but it counts on from retries
                        // already used there.
                        retryCnt++;
                        if(retryCnt < 10) {
                            downloadDB();
                            return;
                        }
                        end(false);
                    }
                });
    }

    // 종료 or 재시작.
    public void end(Boolean isFinished){
        if( isFinished == true ){
            // 다운로드 성공했을경우 백업된 데이터들 UI로 보여준다.
            PR.babyList = PR.dataMgr.getBabyData(true);

            // 1. IOS 버전의 DB를 복구하였는지 체크 후 변경한다.
            if( PR.dataMgr.getFlagData(2002, 0) == 1) {
                // 복구된 데이터가 iOS에서 백업된 DB인경우 변환해준다.
                PR.dataMgr.setFlagData(2002, 0);
                PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_SYNC_DB_200, 1);

                for(int i=0; i<PR.babyList.size(); i++ ){
                    MyBabyData mainbaby =  PR.babyList.get(i);
                    // Each baby is passed with the whole list and its index.
                    PR.dataMgr.modifyBabyIOSSync(PR.babyList, i, mainbaby);
                }
            }

            // 2. 아기의 프로파일 이미지를 원형 이미지로 변환.
            for(int i=0; i<PR.babyList.size(); i++ ){
                MyBabyData baby = PR.babyList.get(i);
                if( baby.bmPicture != null ){
                    // A child id of 5 gives the file name mybaby_5c.png.
                    BabyMCBitmap.getRoundedCornerBitmap(mAct, baby.bmPicture, "mybaby_" + baby.nChildId + "c" + ".png");
                }
            }

            // 3. 현재 아기와 애니버서리 데이터 로드.
            if( PR.babyList.size() == 0 ){
                PR.mCurBaby = null;
                PR.aniverList = new ArrayList<>();
            }else {
                // 북마크 된 아기 적용
                int bookmarkIdx = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);

                // 북마크 인덱스가 저장된값이 없을경우 메인으로 0번째 아기사진으로 위젯 표시.
                if (bookmarkIdx == -1) {
                    PR.mCurBaby = PR.babyList.get(0);
                } else {
                    // 구해진 북마크 인덱스가 유효한 값인경우 체크.
                    if (bookmarkIdx >= PR.babyList.size() || bookmarkIdx < 0) {
                        // 실제 아기정보가 삭제되었다면 0번째 인덱스 사용.
                        PR.mCurBaby = PR.babyList.get(0);
                    } else {
                        // 북마크 인덱스를 사용.
                        PR.mCurBaby = PR.babyList.get(bookmarkIdx);
                    }
                }

                // Anniversaries load only for the chosen baby; an empty baby list gets an empty
                // anniversary list.
                PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
            }
            PR.mMainAct.resetUI();

            // 4. 현재 날짜 Flag 설정.
            Calendar now = Calendar.getInstance();
            int year = now.get(Calendar.YEAR);
            // Calendar.MONTH counts from 0, so 1 is added.
            int month = now.get(Calendar.MONTH) + 1;
            int day = now.get(Calendar.DAY_OF_MONTH);

            // Builds an eight-digit yyyyMMdd number; a month of 3 and a day of 7 become "03" and
            // "07", and the result fits in an int.
            String strCurDate = "" + year;
            if(month < 10)
                strCurDate += ("0" + month);
            else
                strCurDate += ("" + month);
            if(day < 10)
                strCurDate += ("0" + day);
            else
                strCurDate += ("" + day);

            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_LAST_RESTORE, Integer.parseInt(strCurDate));

            // 5. Alarm, 위젯 reset.
            PR.startAlarm(mAct, PR.dataMgr);
            PR.updateWidget(mAct);

            // 6. 결과 메세지 출력.
            Toast.makeText(mAct, R.string.restore_success, Toast.LENGTH_SHORT).show();
            // Sets the shared result flag to 1, then closes this activity.
            PR.ACTIVITY_RESULT = 1;
            mAct.finish();
            return;
        }
        // Failure path: toast, then the dialog is closed so the user is no longer blocked.
        Toast.makeText(mAct, R.string.restore_fail, Toast.LENGTH_SHORT).show();
        dismissProgress();
    }

    // Progress 닫는다.
    public void dismissProgress(){
        // An exception from dismiss is swallowed, and the field is nulled either way, so later
        // calls do nothing.
        try {
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            dialog = null;
        }
    }
}
