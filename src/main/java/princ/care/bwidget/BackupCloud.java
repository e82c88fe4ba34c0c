/*
 * Backs up the app's data to Firebase Storage under a folder named by the user id, as a chain of
 * asynchronous steps, each started from the previous step's callback. start shows a progress
 * dialog that cannot be cancelled and downloads the server's photo list. Comparing that list with
 * the local diary photos decides which photos to delete and which to upload. Old widget images and
 * removed photos are deleted next, then the database file is uploaded, then each queued file in
 * turn, ending in end. The lists, retry counter and progress values live on the instance and are
 * shared by every step, so one instance serves one run.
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
import com.google.firebase.storage.UploadTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;

class BackupCloud {

    FirebaseStorage storage;
    StorageReference storageRef;

    ProgressDialog dialog = null;
    /**
     * Percentage added per finished upload step, set once in makeUploadList from what is left of
     * 100.
     */
    float progressTick = 0;
    /**
     * Running percentage shown on the dialog: 10 once the server list is read, plus progressTick
     * per finished upload.
     */
    float totalProgressTick = 0;

    /**
     * Remote file names, taken from the front as each delete finishes, whether it succeeds or
     * fails.
     */
    ArrayList<String> deleteImgList = new ArrayList<>();
    ArrayList<String> uploadFileList = new ArrayList<>();
    String mUid;
    /**
     * One counter for the list download, the database upload and the file uploads. Only a
     * successful database upload resets it, so failures across all queued files add up toward the
     * limit of 10.
     */
    int retryCnt = 0;
    Activity mAct;
    
    File localFile = null;
    ArrayList<String> localPicList = new ArrayList<>();
    ArrayList<String> serverPicList = new ArrayList<>();
    ArrayList<String> uploadPicList = new ArrayList<>();
    ArrayList<String> deletePicList = new ArrayList<>();

    /**
     * The dialog keeps the default 0 to 100 range, which the progress values are scaled to.
     */
    BackupCloud(Activity act, String uid) {

        mAct = act;
        mUid = uid;

        storage = FirebaseStorage.getInstance();
        storageRef = storage.getReference();
        dialog = new ProgressDialog(mAct);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage(mAct.getString(R.string.backuping));
    }

    public void start() {
        dialog.setCancelable(false);
        dialog.show();
        dialog.setProgress(0);

        // Everything after this runs from callbacks of the download, so start returns before the
        // backup is done.
        downloadPL();
    }

    public void makeDeleteList() {
        //삭제할 파일 목록을 만든다.
        if(PR.babyList != null && PR.babyList.size() > 1) {
            // The last baby's nChildId bounds the loop. With 3 it queues mybaby_0.png and
            // babywidget_id00.jpg up to mybaby_2.png and babywidget_id20.jpg. With one baby or
            // none, no widget images are queued.
            int delCnt = PR.babyList.get(PR.babyList.size()-1).nChildId;
            for(int i=0;i<delCnt;i++) {
                String sMainImg = "mybaby_" + i + ".png";
                String sSubImg = "babywidget_id" + i + "0.jpg";
                deleteImgList.add(sMainImg);
                deleteImgList.add(sSubImg);
            }
        }

        //삭제할 일지 사진 파일을 추가한다.
        for(int i=0;i<deletePicList.size();i++) {
            deleteImgList.add(deletePicList.get(i));
        }

        deleteFiles();
    }

    public void makeUploadList() {
        //업로드할 파일 목록을 만든다.
        for(int i=0;i<PR.babyList.size();i++) {
            MyBabyData bData = PR.babyList.get(i);
            // A length above 3 skips null paths and very short ones.
            if(bData.sImgPath != null && bData.sImgPath.length() > 3)
                uploadFileList.add(bData.sImgPath);
            if(bData.sMainImgPath != null && bData.sMainImgPath.length() > 3)
                uploadFileList.add(bData.sMainImgPath);
        }

        //업로드할 일지 사진 파일을 추가한다.
        for(int i=0;i<uploadPicList.size();i++) {
            uploadFileList.add(uploadPicList.get(i));
        }

        //일지 사진 파일 목록을 업로드한다.
        uploadFileList.add("PL.txt");


        // The extra 1 is the database upload. The progress still left is split evenly, so with
        // 4 files there are 5 steps sharing it.
        progressTick = (100.0F - totalProgressTick) / (uploadFileList.size() + 1.0F);

        // The database goes up before any file in uploadFileList, and its success starts
        // uploadImg.
        uploadDB();
    }

    public void deleteFiles() {
        // Deletes run one at a time, and an empty list ends this phase by building the upload
        // list.
        if(deleteImgList.size() == 0) {
            makeUploadList();
            return;
        }

        StorageReference delRef = storageRef.child(mUid + "/" + deleteImgList.get(0));
        delRef.delete().addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                // A failed delete is dropped the same way as a successful one, so delete errors
                // never stop the backup.
                deleteImgList.remove(0);
                deleteFiles();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                deleteImgList.remove(0);
                deleteFiles();
            }
        });
    }

    public void downloadPL() {
        StorageReference downRef = storageRef.child(mUid + "/" + "PL.txt");
        localFile = null;
        try {
            // The server list is downloaded to a temp file first and handed to PicListFile.write.
            // The temp file is deleted once it has been used or the download fails.
            localFile = File.createTempFile("PLL", "txt");
        } catch (Exception e) {
        }
        // Without a temp file the server list cannot be received, so the run fails before anything
        // on the server changes.
        if (localFile == null) {
            end(false);
            return;
        }

        downRef.getFile(localFile).addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                if (!PicListFile.write(localFile)) {
                    localFile.delete();
                    end(false);
                    return;
                }
                localFile.delete();

                // Setting 10 before makeUploadList leaves 90 to share: three photos plus PL.txt
                // plus the database make five steps of 18 each, reaching 100. When the server has
                // no list this stays 0 and the same five steps add 20 each.
                totalProgressTick = 10;
                dialog.setProgress((int) totalProgressTick);

                // write stored the download where readPicList reads it back. The upload and delete
                // lists come from the data manager comparing server and local photos.
                serverPicList = PicListFile.readPicList();
                localPicList = PR.dataMgr.getDiaryPicList();

                uploadPicList = PR.dataMgr.getUploadDiaryPic(serverPicList, localPicList);
                deletePicList = PR.dataMgr.getDeleteDiaryPic(serverPicList, localPicList);

                // The local list is saved now, so the PL.txt uploaded last in the queue describes
                // the photos this run sends.
                PicListFile.writePicList(localPicList);

                makeDeleteList();
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                localFile.delete();
                // The failure is cast to StorageException so its error code can choose between a
                // first backup and a retry.
                int errCode = ((StorageException) e).getErrorCode();
                if (errCode == StorageException.ERROR_OBJECT_NOT_FOUND) { // 서버에 목록 파일이 없을 때
                    // With no list on the server, every local diary photo is uploaded and
                    // deletePicList stays empty.
                    localPicList = PR.dataMgr.getDiaryPicList();

                    uploadPicList = localPicList;   // 업로드 리스트 재구성
                    PicListFile.writePicList(localPicList);

                    makeDeleteList();
                    return;
                }
                // Any other error restarts the whole download, and earlier failures count toward
                // the 10 attempts.
                retryCnt++;
                if (retryCnt < 10) {
                    downloadPL();
                } else {
                    end(false);
                }
            }
        });
    }

    // 백업이 끝나거나 실패하면 호출된다.
    public void end(Boolean ret) {
        if (ret == true) {
            Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int date = calendar.get(Calendar.DATE);
            // The date is built as the year, a two-digit month and a two-digit day, so month 3 and
            // day 7 give the year followed by 0307, stored as one int.
            String sYear = "" + year;
            String sDate = "";
            if (month < 10)
                sDate = sYear + "0" + month;
            else
                sDate = sYear + month;

            if (date < 10)
                sDate = sDate + "0" + date;
            else
                sDate = sDate + date;

            int ndate = Integer.parseInt(sDate);
            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_LAST_BACKUP, ndate);

            dismissProgress();
            Toast.makeText(mAct, R.string.backup_success, Toast.LENGTH_SHORT).show();
            // Only success closes the activity; after a failure it stays open showing the toast.
            mAct.finish();
        } else {
            dismissProgress();
            Toast.makeText(mAct, R.string.backup_fail, Toast.LENGTH_SHORT).show();
        }
    }

    public void uploadImg() {
        if (uploadFileList.size() == 0) {
            end(true);
            return;
        }

        // Files upload one at a time from the front of the queue, under the user's folder with
        // their local names.
        StorageReference imgRef = storageRef.child(mUid + "/" + uploadFileList.get(0));

        byte[] imgData = null;

        try {
            // PL.txt is read through PicListFile; other names are read from the app's private
            // files with openFileInput.
            if (uploadFileList.get(0).equals("PL.txt")) {
                imgData = PicListFile.readByte();
            } else {
                InputStream imgInputStream = mAct.openFileInput(uploadFileList.get(0));
                // The buffer is sized from available() and filled by a single read call.
                int size = (int) imgInputStream.available();
                imgData = new byte[size];
                imgInputStream.read(imgData);
                imgInputStream.close();
            }
        } catch (Exception e) {
            // A read error ends the run at once without a retry, unlike an upload failure.
            end(false);
            return;
        }

        if (imgData == null) {
            end(false);
            return;
        }

        UploadTask uploadTask = imgRef.putBytes(imgData);
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                // The same file is tried again, because a file leaves the queue only after it
                // uploads.
                retryCnt++;
                if (retryCnt < 10) {
                    uploadImg();
                } else {
                    end(false);
                }
            }
        }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                uploadFileList.remove(0);
                totalProgressTick += progressTick;
                dialog.setProgress((int) totalProgressTick);

                uploadImg();
            }
        });
    }

    public void uploadDB() {
        StorageReference dbRef = storageRef.child(mUid + "/" + "BabyMC.db");

        byte[] dbData = null;

        try {
            // The database file is read from the app's database path and sent whole as BabyMC.db.
            InputStream dbInputStream = new FileInputStream(mAct.getDatabasePath("BabyMC.db"));
            int size = (int) dbInputStream.available();
            dbData = new byte[size];
            dbInputStream.read(dbData);
            dbInputStream.close();
        } catch (Exception e) {
            dbData = null;
        }

        if (dbData != null) {
            UploadTask uploadTask = dbRef.putBytes(dbData);
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    retryCnt++;
                    if (retryCnt < 10) {
                        uploadDB();
                    } else {
                        end(false);
                    }
                }
            }).addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
                @Override
                public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {

                    totalProgressTick += progressTick;
                    dialog.setProgress((int) totalProgressTick);

                    retryCnt = 0;
                    uploadImg();
                }
            });
        } else {
            end(false);
        }
    }

    public void dismissProgress() {
        try {
            // Setting the dialog to null makes later calls do nothing, and an exception while
            // dismissing is ignored.
            if (dialog != null) {
                dialog.dismiss();
                dialog = null;
            }
        } catch (Exception e) {
            dialog = null;
        }
    }
}
