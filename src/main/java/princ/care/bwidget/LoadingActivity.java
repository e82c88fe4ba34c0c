/*
 * Runs the startup screen: local data is prepared on a background thread, then the user passes
 * through a chain of prompts before MainActivity opens. LoadingTask builds PR.dataMgr, migrates
 * old settings and copies databases when their version calls for it, then hands a result through a
 * Handler to the listener in onCreate, which applies the theme and one-time migrations. Control
 * then moves through checkalarm, checkPermission, runGDPR and runAd in that order, each step
 * started from a dialog button, a permission result or a listener. PR.loadingActivity marks the
 * screen as active: onStop ends the whole process while it is set, so paths that leave on purpose
 * clear it first.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.SetOptions;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import princ.care.bwidget.PRUtil.PRGDPR;
import princ.care.bwidget.PRUtil.PROpenAd;

/**
 * 로딩 액티비티
 */
public class LoadingActivity extends Activity {
    private FirebaseAuth mAuth;

    Locale locale = Locale.getDefault();
    /**
     * Read once when the activity is built; the dialogs below show Korean text only when this code
     * equals KOREAN, and English otherwise.
     */
    String languages = locale.getLanguage();
    String KOREAN = "ko";
    /**
     * Never set to false in this class; it gates the next button's click and lets onRestart swap
     * the progress bar for that button.
     */
    public boolean isNextBtnVisible = true;
    public ProgressBar pb = null;
    /**
     * True only on the launch that shows the data-policy dialog; runAd then skips the opening ad.
     */
    boolean mbIsFirst = false;

    public boolean isAdViewed = false;

    public int mOldYear = 0;
    public int mOldMonth = 0;
    public int mOldDay = 0;
    public int mOldTime = 0;

    /**
     * Set only by the delayed path for a returning user; while false, runAd opens MainActivity
     * without the ad.
     */
    boolean mbRunAd = false;

    @Override
    protected void onRestart() {
        super.onRestart();

        // On return to this screen, the progress bar gives way to the next button, whose click
        // restarts the chain at checkPermission.
        if ( isNextBtnVisible ) {
            ImageView nextBtn = getNextBtn();
            pb.setVisibility(View.INVISIBLE);
            nextBtn.setVisibility(View.VISIBLE);
        }
    }

    public ImageView getNextBtn() {
        return (ImageView)findViewById(R.id.nextBtn);
    }

    public void randomExample() {

        long seedValue = System.currentTimeMillis();
        Random myRandom = new Random(seedValue);
        // 0 또는 1 중 하나를 반환하게 함
        int someValue = myRandom.nextInt(2);
    }

    @Override
    public void onStop() {
        super.onStop();
        // runMainActivity and the declined-alarm path clear PR.loadingActivity before leaving, so
        // only other ways of leaving view, such as switching to another app, reach exitApp and end
        // the process.
        if ( PR.loadingActivity==null) return;
        exitApp();
    }


    /**
     * Records a server timestamp in field lastTime of the AdIds document named by the device's
     * ANDROID_ID; SetOptions.merge keeps the document's other fields, and the outcome is only
     * logged.
     */
    public void checkAdTime() {

        String android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        FirebaseFirestore db = FirebaseFirestore.getInstance();
        FieldValue fildValue = FieldValue.serverTimestamp();
        fildValue.toString();
        Map<String, Object> city = new HashMap<>();
        city.put("lastTime", fildValue);

        db.collection("AdIds").document(android_id).set(city, SetOptions.merge())
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void unused) {
                        Log.d("Constraints", "DocumentSnapshot successfully written!");
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Log.w("Constraints", "Error writing document", e);
                    }
                })
                .addOnCompleteListener( new OnCompleteListener<Void>() {
                    @Override
                    public void onComplete(Task<Void> task) {
                        // 무조건 여기에 호출됩니다
                    }
                });


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Statics outlive any earlier instance of this activity in the same process, so they are
        // reset before the loading work starts.
        BabyMCDataMgr.mbAppMenuRestore = false;
        PR.isDBUpgrage211 = false;
        isNextBtnVisible = true;

        PR.mContext = this;
        PR.loadingActivity = this;
        PR.IS_TEST = false;

        PR.diaryList = null;

        mbRunAd = false;
        mbIsFirst = false;
        pdfTest pt = new pdfTest();
        pt.fileSaveTest(this);

        // The status bar gets the current PR.theme_color now and is set again in the loading
        // callback after PR.initTheme runs.
        Window w = getWindow();
        w.setStatusBarColor(PR.theme_color);

        w = getWindow();
        // Passing 0 clears every system UI visibility flag on the decor view.
        w.getDecorView().setSystemUiVisibility(0);

        setContentView(R.layout.loading);
        PR.setNavigationBarColor(this, PR.theme_color);

        PR.isViewedMaxAd = false;

        pb = (ProgressBar)findViewById(R.id.progressBar);

        ImageView nextBtn = getNextBtn();
        nextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ( isNextBtnVisible) {
                    checkPermission();
                }
            }
        });

        // Hidden at first; the chain starts on its own from the loading callback, and onRestart is
        // what shows this button.
        nextBtn.setVisibility(View.INVISIBLE);

        PR.initCache();

        // LoadingTask is built here on the main thread, so its Handler delivers onResult below on
        // the UI thread, where touching views is allowed.
        LoadingTask loadingTask = new LoadingTask();
        loadingTask.startThread(new OnLoadingTaskListener() {
            @Override
            public void onResult(int errCode) {
                // Runs after LoadingThread has built PR.dataMgr, which every flag read below
                // needs; errCode is always 0 from LoadingThread and is not checked.
                PR.initTheme(PR.dataMgr);

                PR.setStatusBarColor( LoadingActivity.this );

                RelativeLayout loadingLayer = (RelativeLayout)findViewById(R.id.loading);
                loadingLayer.setBackgroundColor(PR.theme_color);

                Window w = getWindow();
                w.setStatusBarColor(PR.theme_color);

                w = getWindow();
                w.getDecorView().setSystemUiVisibility(0);

                // FLAG_SYNC_DB_200 works as a done marker: 0 means the profile-picture copy has
                // not run yet. The flag is written before the loop, so later launches skip the
                // copy.
                int imgUpdate = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_SYNC_DB_200, 0);
                if ( imgUpdate == 0 ) {
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_SYNC_DB_200, 1);

                    ArrayList<MyBabyData> bdata = PR.dataMgr.getBabyData(true);
                    for(int i=0; i<bdata.size(); i++) {
                        MyBabyData data = bdata.get(i);
                        // Babies without a loaded bitmap are skipped.
                        if ( data.bmPicture != null) {
                            BabyMCBitmap.copyProfileFileToPeakage(LoadingActivity.this, data.bmPicture, data.sImgPath);
                        }
                    }
                }

                PR.bFirstExcute = false;
                // Same once-only pattern: with FLAG_OPTION_STICKER unset, six default icon colors
                // are stored and PR.bFirstExcute is left true; every other launch leaves it false.
                int flag = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_OPTION_STICKER, 0);
                if ( flag == 0 ){
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_OPTION_STICKER, 1);
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_ICON_COLOR1, Color.parseColor("#fdcc3b"));
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_ICON_COLOR2, Color.parseColor("#ec5564"));
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_ICON_COLOR3, Color.parseColor("#3bbec0"));
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_ICON_COLOR4, Color.parseColor("#e16088"));
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_ICON_COLOR5, Color.parseColor("#9d829a"));
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_ICON_COLOR6, Color.parseColor("#a35a9b"));

                    PR.bFirstExcute = true;
                }

                long curTime = System.currentTimeMillis();

                // FLAG_AGREE_FIRST is 0 only before the first data-policy dialog; it is set to 1
                // before the dialog appears, so the dialog never shows on a later launch even if
                // this one closes mid-dialog.
                int isFirst = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_AGREE_FIRST, 0);
                if ( isFirst == 0 ){
                    mbIsFirst = true;

                    PR.isBannerAdOn = true;

                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_AGREE_FIRST, 1);

                    // 사용자 데이터 처리방침 동의 요청
                    AlertDialog.Builder builder = new AlertDialog.Builder(LoadingActivity.this);
                    String x = null;
                    if ( languages.equals(KOREAN) ) {
                        builder.setTitle("사용자 정보 처리방침");
                        builder.setMessage("클라우드 백업 이용시 https://firebasestorage.googleapis.com에 데이터가 보관됩니다.\n\n저장되는 사용자 데이터\n - 이메일, 앱데이터, 사진");
                        x = "동의";
                    } else {
                        builder.setTitle("User Data policy");
                        builder.setMessage("Data is stored in https://firebasestorage.googleapis.com when using cloud backup.\n\nStorage user data\n - Email, app data, photo");
                        x = "Agree";
                    }

                    // Both buttons continue to checkalarm; only Agree stores FLAG_AGREE = 1, which
                    // later launches need before they look up the signed-in user.
                    builder.setPositiveButton(x, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_AGREE, 1);
                            checkalarm();
                        }
                    });
                    builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            checkalarm();
                        }
                    });
                    // Not cancelable, so back or an outside tap cannot dismiss the dialog and
                    // stall the chain.
                    builder.setCancelable(false);
                    builder.show();

                } else {
                    PR.isBannerAdOn = true;
                    try {
                        // With consent stored, the signed-in Firebase user's email goes into
                        // PR.mEmail before PR.noAdEmail is checked; when that check passes, the
                        // chain jumps to checkPermission, skipping the alarm prompt and, since
                        // mbRunAd stays false, the opening ad.
                        int agree = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_AGREE, 0);
                        if ( agree == 1 ) {
                            // getCurrentUser(); If the user has already signed in, the non - null FirebaseUser is returned, otherwise null is returned.
                            mAuth = FirebaseAuth.getInstance();
                            FirebaseUser user = mAuth.getCurrentUser();
                            if( user!=null ) {
                                PR.mEmail = user.getEmail();
                            }
                            if (PR.noAdEmail()) {
                                checkPermission();
                                return;
                            }
                        }
                    } catch(Exception e) {//
                    }
                    // Reached when consent is missing, the no-ad check fails or the block above
                    // throws; after 500 ms mbRunAd is set so runAd will show the opening ad.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mbRunAd = true;
                            LoadingActivity.this.checkalarm();
                        }
                    }, 500);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // Cleared here too, so a destroyed activity is never left in the shared field.
        PR.loadingActivity = null;
        super.onDestroy();
    }

    /**
     * Clears PR.loadingActivity first, then sends the task back, removes it from recents, finishes
     * every activity in the affinity and ends the process with System.exit(0); any exception along
     * the way is swallowed.
     */
    public void exitApp() {
        try {
            PR.loadingActivity = null;
            moveTaskToBack(true);
            finishAndRemoveTask();
            finishAffinity();

            overridePendingTransition(0, 0);
            System.exit(0);
        } catch(Exception e) {
            ;
        }
    }

    public void testColor() {

        int Color1 = Color.parseColor("#fdcc3b");
        int Color2 = Color.parseColor("#7cb0fe");
        int Color3 = Color.parseColor("#fd818d");
        int Color4 = Color.parseColor("#7bd0d1");
        int Color5 = Color.parseColor("#af6bc8");
        int Color6 = Color.parseColor("#b5a4b3");
        int Color7 = Color.parseColor("#00000000");
        int Color8 = Color.parseColor("#000000");
        int Color9 = Color.parseColor("#bbbbbb");


        Log.v( "Color", "Color1: " + Color1 );
        Log.v( "Color", "Color2: " + Color2 );
        Log.v( "Color", "Color3: " + Color3 );
        Log.v( "Color", "Color4: " + Color4 );
        Log.v( "Color", "Color5: " + Color5 );
        Log.v( "Color", "Color6: " + Color6 );
        Log.v( "Color", "Color7: " + Color7 );
        Log.v( "Color", "Color8: " + Color8 );
        Log.v( "Color", "Color9: " + Color9  );


    }

    /**
     * Called from LoadingThread right after PR.dataMgr is built. A flag reading -1 counts as never
     * set, and only then is the old preference copied, so a value already in the DB wins. Example:
     * CalMethod = 2 with FLAG_MONTH_CAL_TYPE unset stores 2; the next launch reads 2, not -1, so
     * nothing is copied again. Missing preferences fall back to 1, 1 and 0.
     */
    public void changeOldValue() {
        // 예전 SharedPreferences 설정값을 DB 플래그로 옮긴다.
        SharedPreferences pref = getSharedPreferences("babywidget", MODE_PRIVATE);
        int aBorntype = pref.getInt("CalMethod", 1);
        int w21type = pref.getInt("w21", 1);
        int w22type = pref.getInt("widget22opt", 0);

        int newaBorntype = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, -1);
        if( newaBorntype == -1 ) {
            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_MONTH_CAL_TYPE, aBorntype);
        }

        int neww21Type = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, -1);
        if( neww21Type == -1 ) {
            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_21_WIDGET_OPT, w21type);
        }

        int neww22Type = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, -1);
        if( neww22Type == -1 ) {
            PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_22_WIDGET_OPT, w22type);
        }

    }

    /**
     * On Android 12 (API 31) and later, exact alarms need a special grant; if
     * canScheduleExactAlarms is false, a dialog replaces the next step. Older versions and granted
     * devices go straight to checkPermission.
     */
    public void checkalarm() {
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.S)
        {
            AlarmManager alarmManager = (AlarmManager)getSystemService(Context.ALARM_SERVICE);
            boolean bVal = alarmManager.canScheduleExactAlarms();
            if ( !bVal ) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("");

                String x = getString(R.string.yes);
                String y = getString(R.string.no);

                if ( languages.equals(KOREAN) ) {
                    builder.setMessage("알람이 꺼져있어 상단바&위젯 업데이트, 기념일알림등 정상적인 서비스를 받을수 없습니다.\n알람권한을 켜주세요.");
                } else {
                    builder.setMessage("You do not have the permission of Alarms & reminders.\nPlease turn on the permission.");
                }

                builder.setPositiveButton(x, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When PR.checkAlarmPermission returns false the chain stops here;
                        // PR.loadingActivity is cleared so leaving the screen does not end the
                        // app, and onRestart later shows the next button to resume.
                        boolean isOk = PR.checkAlarmPermission( LoadingActivity.this );
                        if ( !isOk ) {
                            PR.loadingActivity = null;
                            LoadingActivity.this.isNextBtnVisible = true;
                        } else {
                            checkPermission();
                        }
                    }
                });
                // No skips the alarm grant and continues the chain.
                builder.setNegativeButton(y, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checkPermission();
                    }
                });
                builder.setCancelable(false);
                builder.show();
                return;
            }
        }

        checkPermission();
    }

    /**
     * From Android 13 (API 33), notifications need the POST_NOTIFICATIONS runtime permission; if
     * it is missing, the answer arrives in onRequestPermissionsResult under code 100. Granted or
     * older devices go straight to runGDPR.
     */
    public void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean right = ContextCompat.checkSelfPermission(this,  "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED;
            if (right) runGDPR();
            else {
                String[] permissions = new String[] {"android.permission.POST_NOTIFICATIONS"};
                requestPermissions( permissions, 100);
            }
        } else { // Below 13
            runGDPR();
        }
    }

    /**
     * The PRGDPR instance is not kept; the chain resumes only when its listener calls runAd.
     */
    public void runGDPR() {
        PRGDPR gdpr = new PRGDPR(this, new PRGDPR.OnResultListener(){
            public void onResult()
            {
                runAd();
            }
        });

    }

    /**
     * PROpenAd is used only when mbRunAd is true and this is not the first launch; every other
     * case opens MainActivity at once. Trace: the first launch sets mbIsFirst and never sets
     * mbRunAd, so it goes straight in; a later launch without the no-ad email sets mbRunAd after
     * 500 ms and moves on through the ad's listener, whatever errCode it passes.
     */
    public void runAd() {
        if ( mbRunAd ) {
            if (mbIsFirst == false) {
                PROpenAd ad = new PROpenAd(this, new PROpenAd.OnResultListener() {
                    @Override
                    public void onResult(int errCode) {
                        runMainActivity();
                    }
                });
            } else {
                runMainActivity();
            }
        } else {
            runMainActivity();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 100 continues to runGDPR whether the permission was granted or denied; grantResults
        // is not read.
        switch (requestCode) {
            case 100:
                runGDPR();
                break;
        }
    }

    public void startPRActivity() {   }

    /**
     * PR.loadingActivity is cleared before finish so the onStop that follows does not run exitApp
     * and end the process under the new MainActivity.
     */
    public void runMainActivity() {
        PR.loadingActivity = null;
        Intent LoadingActivity = new Intent(this, MainActivity.class);
        safedkStartActivity(this,LoadingActivity);
        finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Back ends the whole app instead of just finishing this screen.
     */
    @Override
    public void onBackPressed() {
        exitApp();
    }

    /**
     * SafeDK 로그를 남긴 뒤 액티비티를 시작한다.
     */
    public static void safedkStartActivity(LoadingActivity activity, Intent intent) {
        // Logs a fixed marker line through Logger before starting; a null intent is logged but not
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/LoadingActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * 다음 데이터를 로딩 할 때 사용하는 클래스
     */
    class LoadingTask {
        /**
         * Set by startThread before the thread starts, so it is in place when the message arrives.
         */
        OnLoadingTaskListener mListener = null;
        public void startThread(OnLoadingTaskListener event)
        {
            mListener = event;
            LoadingThread loadingThread = new LoadingThread();
            loadingThread.start();
        }

        /**
         * Built together with the LoadingTask; the no-argument Handler uses the constructing
         * thread's Looper, so handleMessage and the listener run there, not on LoadingThread.
         */
        Handler mBackupHandler = new Handler() {
            public void handleMessage(Message msg) {
                int errCode = msg.getData().getInt("errCode");

                if ( mListener!=null)
                    mListener.onResult(errCode);
            }
        };

        class LoadingThread extends Thread {
            public void run() {
                // PR.dataMgr must exist first: changeOldValue and the flag checks below read and
                // write through it, and so does the listener once the message is handled.
                PR.dataMgr = new BabyMCDataMgr(PR.mContext);

                changeOldValue();

                PregnancyDataMgr pdataMgr = new PregnancyDataMgr(PR.mContext);
                // A version below 2 means the pregnancy database needs copying.
                int pdbVersion = pdataMgr.getVersion();
                if ( pdbVersion < 2 ) {
                    pdataMgr.copydb(PR.mContext);
                }

                CheckDataMgr cdataMgr = new CheckDataMgr(PR.mContext);
                // For the check database only version 0 triggers a copy, and it also raises
                // PR.IS_FIRST_EXCUTE.
                int cdbVersion = cdataMgr.getVersion();
                if ( cdbVersion == 0 ) {
                    PR.IS_FIRST_EXCUTE = true;
                    cdataMgr.copydb(PR.mContext);
                }

                // FLAG_BABY_GROW gates a one-time growth-data step; the flag is set first, then
                // getGrowData(1, 0) runs before copydb.
                int imgUpdate = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BABY_GROW, 0);
                if ( imgUpdate == 0 ) {
                    // 아기 성장 정보 추가
                    PR.IS_FIRST_EXCUTE = true;
                    PR.dataMgr.setFlagData(BabyMCDataMgr.FLAG_BABY_GROW, 1);
                    BabyGrowDataMgr bgdm = new BabyGrowDataMgr(PR.mContext);
                    bgdm.getGrowData(1, 0);
                    bgdm.copydb(PR.mContext);
                }

                // onCreate clears this flag before the thread starts, so this branch runs only if
                // it is set again during this run; the flag is reset before each baby's
                // anniversaries are updated.
                if (PR.isDBUpgrage211) {
                    PR.isDBUpgrage211 = false;
                    ArrayList<MyBabyData> data = PR.dataMgr.getBabyData(false);
                    if ( data.size()>0 ) {
                        for ( int i=0; i<data.size(); i++ ) {
                            MyBabyData myBabyData = data.get(i);
                            PR.dataMgr.__dbUpdateAniversarys(myBabyData);
                        }
                    }
                }

                // errCode is always 0; the result goes through mBackupHandler so the listener runs
                // on the Handler's thread.
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putInt("errCode", 0);
                msg.setData(data);

                mBackupHandler.sendMessage(msg);
                interrupt();
            }
        }
    }

    interface OnLoadingTaskListener {
        public void onResult(int errCode);
    }

}
