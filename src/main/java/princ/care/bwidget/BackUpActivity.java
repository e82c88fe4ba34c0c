/*
 * Shows a list of cloud backup and restore actions, with Google sign-in passed to Firebase Auth
 * before either can run. onCreate wires the views, the list and the sign-in client. When
 * PR.BACKUP_DIRECT is 1 it starts a backup at once, or signs in first; otherwise it always
 * launches Google sign-in. onActivityResult hands the Google account to firebaseAuthWithGoogle,
 * which fills the account labels and, going by backupType, opens the backup or restore
 * confirmation. Confirming checks a once-a-day rule against an eight-digit year-month-day flag
 * from PR.dataMgr before building BackupCloud or RestoreCloud for the Firebase uid, held in
 * pBackup or pRestore so their progress can be dismissed later.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.Locale;

import princ.care.bwidget.PRUtil.PRDeleteAccount;

public class BackUpActivity extends PRAdActivity {
    /**
     * The locale is read once, when the activity object is built. Every hardcoded message choice
     * below compares this two-letter language code, and unmatched languages fall back to English.
     */
    Locale locale = Locale.getDefault();
    String languages = locale.getLanguage();
    String KOREAN = "ko";

    RelativeLayout rlAdmin;
    TextView tvUserName;
    TextView tvEmail;
    TextView tvLastBackup;
    TextView tvLogout;
    TextView tvDeleteAccount;

    MyListAdapter m_adapter = null ;
    ListView listView = null;

    /**
     * Request code passed with the sign-in intent; onActivityResult acts only on results carrying
     * this value.
     */
    private static final int RC_SIGN_IN = 9001;
    private GoogleSignInClient mGoogleSignInClient;
    private FirebaseAuth mAuth;

    /**
     * Records what to do once Firebase sign-in succeeds: 1 continues to the backup dialog, 2 to
     * the restore dialog, and 3 marks the sign-in started automatically from onCreate. With 3 no
     * "signed in" toast is shown and no dialog follows. 0 is the value before any sign-in has been
     * started.
     */
    private int backupType = 0;
    public static final int CLOUD_RESTORED = 10;

    /**
     * Hold the cloud job that is running so destroyCloudProgress can dismiss its progress and drop
     * it; nullCloud drops them without dismissing anything.
     */
    public RestoreCloud pRestore = null;
    public BackupCloud pBackup = null;

    /**
     * Set true while the login progress dialog is up and reset to false when the Firebase sign-in
     * callback finishes, whether it succeeded or failed.
     */
    boolean isBackLock = false;

    /**
     * Non-null only while the login progress dialog is showing. The null checks before
     * ProgressDialog.show keep onCreate and firebaseAuthWithGoogle from stacking a second dialog.
     */
    public Dialog progressDialogLogin = null;

    public void AddAdam()
    {
        RelativeLayout rl = (RelativeLayout)findViewById(R.id.ad);

    }

    /**
     * Only clears the references. Unlike destroyCloudProgress, it does not call dismissProgress on
     * either job.
     */
    public void nullCloud()
    {
        pRestore = null;
        pBackup = null;
    }

    /**
     * Refreshes the account labels each time the screen becomes visible, as long as Firebase still
     * has a user. When there is no user, the blank texts set in onCreate stay.
     */
    @Override
    public void onStart() {
        super.onStart();
        // Check if user is signed in (non-null) and update UI accordingly.
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            // Name and email address
            tvUserName.setText(currentUser.getDisplayName());
            tvEmail.setText(currentUser.getEmail());

            tvLogout.setText("LOGOUT");
            tvDeleteAccount.setText("Delete Account");
            // The last-backup line is cleared for every language and filled in again only in the
            // Korean branch below.
            tvLastBackup.setText("");

            if(languages.equals(KOREAN))
            {
                tvLogout.setText("로그아웃");
                tvDeleteAccount.setText("계정삭제");

                if(PR.dataMgr!=null)
                {
                    // -1 is the default for a missing flag and means no backup has been recorded,
                    // so the label stays empty. Any other value is the eight-digit date number,
                    // turned into text for parseDateString.
                    int timeval = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_BACKUP, -1);
                    if(timeval!=-1) {
                        Calendar cal = parseDateString("" + timeval);
                        String sdate = PR.getDisplayYMDY(this, cal, true);
                        tvLastBackup.setText("마지막 백업일: " + sdate);
                    }
                }
            }
        }
    }

    /**
     * Dismisses the progress of whichever job is held and nulls it. A job that is already null is
     * skipped, so calling this twice is harmless.
     */
    public void destroyCloudProgress()
    {
        if(pRestore!=null)
        {
            pRestore.dismissProgress();
            pRestore = null;
        }
        if(pBackup!=null)
        {
            pBackup.dismissProgress();
            pBackup = null;
        }
    }

    /**
     * Runs after super.onDestroy so that no job's progress dialog stays attached to this activity
     * once it is gone.
     */
    public void onDestroy()
    {
        super.onDestroy();

        destroyCloudProgress();
    }

    /**
     * Asks before restoring. Callers reach it only with a Firebase user present, either from a
     * list click that checked getCurrentUser or after a successful sign-in, because the Yes
     * handler calls getUid on that user without a null check.
     */
    public void cloudResotrePopup()
    {
        AlertDialog.Builder ab = new AlertDialog.Builder(BackUpActivity.this);
        ab.setTitle(getString(R.string.cloud_restore));
        ab.setMessage(getString(R.string.really_restore));

        ab.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The daily limit is checked only when Yes is pressed, not when the dialog opens.
                // A refusal shows a toast in the device language and starts nothing.
                boolean bAvail = isAvailableRestore();
                if(bAvail==true)
                {
                    FirebaseUser currentUser = mAuth.getCurrentUser();
                    // The job is kept in pRestore before start so destroyCloudProgress can reach
                    // its progress if the activity goes away mid-restore.
                    pRestore = new RestoreCloud(BackUpActivity.this, currentUser.getUid());
                    pRestore.start();
                }
                else
                {
                    if(languages.equals(KOREAN))
                    {
                        Toast.makeText(BackUpActivity.this,"클라우드 복구는 하루에 한번만 할수있어요!",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("es"))
                    {
                        Toast.makeText(BackUpActivity.this,"¡Sólo podrá hacer 1 Restauración desde Cloud por día!",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("ja"))
                    {
                        Toast.makeText(BackUpActivity.this,"クラウド復旧は一日に一回だけできます！",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("fr"))
                    {
                        Toast.makeText(BackUpActivity.this,"La restauration de Cloud est limitée à 1 fois par jour !",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("de"))
                    {
                        Toast.makeText(BackUpActivity.this,"Nur ein in mal pro Tag könenn Sie die Cloud wiederherstellen.",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("zh")||languages.equals("zh-rTW"))
                    {
                        Toast.makeText(BackUpActivity.this,"一天只能做一次CLOUD修復!",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(BackUpActivity.this,"Cloud recovery can only be done once a day!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // No is a no-op listener; the dialog just closes.
        ab.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        ab.show();
    }

    /**
     * Asks before backing up. It has the same precondition as the restore dialog: a Firebase user
     * must exist, since getUid is called on it directly.
     */
    public void cloudBackupPopup()
    {
        AlertDialog.Builder ab = new AlertDialog.Builder(BackUpActivity.this);

        ab.setTitle(getString(R.string.cloud_backup));
        ab.setMessage(getString(R.string.really_backup));

        ab.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // isAvailableBackup reads FLAG_LAST_BACKUP, so the backup limit is counted
                // separately from the restore limit.
                boolean bAvail = isAvailableBackup();
                if(bAvail==true)
                {
                    FirebaseUser currentUser = mAuth.getCurrentUser();
                    pBackup = new BackupCloud(BackUpActivity.this, currentUser.getUid());
                    pBackup.start();
                }
                else
                {
                    if(languages.equals(KOREAN))
                    {
                        Toast.makeText(BackUpActivity.this,"클라우드 백업은 하루에 한번만 할수있어요!",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("es"))
                    {
                        Toast.makeText(BackUpActivity.this,"¡Sólo podrá hacer 1 Backup por día!",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("ja"))
                    {
                        Toast.makeText(BackUpActivity.this,"クラウドバックアップは一日に一回だけできます！",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("zh")||languages.equals("zh-rTW"))
                    {
                        Toast.makeText(BackUpActivity.this,"一天只能做一次CLOUD備份!",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("fr"))
                    {
                        Toast.makeText(BackUpActivity.this,"La sauvegarde dans Cloud est limitée à 1 fois par jour !",Toast.LENGTH_LONG).show();
                    }
                    else if(languages.equals("de"))
                    {
                        Toast.makeText(BackUpActivity.this,"Nur ein mal pro Tag wird das Back-up in der Cloud erstellt.",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(BackUpActivity.this,"Cloud backups can only be done once a day!",Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        ab.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        });
        ab.show();
    }

    /**
     * Reads the first eight characters as four year digits, two month digits and two day digits
     * into a Calendar that starts at the current moment. Hour, minute and second keep the current
     * time. The input must be at least eight characters long or charAt throws
     * StringIndexOutOfBoundsException, and non-digit characters make parseInt throw
     * NumberFormatException.
     */
    public Calendar parseDateString(String sDate)
    {
        Calendar cal = Calendar.getInstance();

        // Only the first four slots of this buffer are ever filled. Each field is copied in and
        // read back with String.valueOf over exactly its own width.
        char bufDate[] = new char[100];
        bufDate[0] = sDate.charAt(0);
        bufDate[1] = sDate.charAt(1);
        bufDate[2] = sDate.charAt(2);
        bufDate[3] = sDate.charAt(3);
        String sN = String.valueOf(bufDate,0,4);
        int year = Integer.parseInt(sN);

        cal.set(Calendar.YEAR, year);

        bufDate[0] = sDate.charAt(4);
        bufDate[1] = sDate.charAt(5);
        sN = String.valueOf(bufDate,0,2);
        // Calendar months count from zero, so month digits "01" become 0 and "12" become 11.
        int month = Integer.parseInt(sN)-1;

        cal.set(Calendar.MONTH, month);

        bufDate[0] = sDate.charAt(6);
        bufDate[1] = sDate.charAt(7);
        sN = String.valueOf(bufDate,0,2);
        int day = Integer.parseInt(sN);

        cal.set(Calendar.DAY_OF_MONTH, day);

        return cal;
    }

    /**
     * Returns true when no restore date is stored (-1), or when the stored date differs from today
     * in year, month or day. It returns false only when all three match, which limits restores to
     * one per calendar day on the device clock. PR.dataMgr is created here on demand when it is
     * still null.
     */
    public boolean isAvailableRestore()
    {
        if (PR.dataMgr == null) PR.dataMgr = new BabyMCDataMgr(this);
        if (PR.dataMgr == null) return false;

        int timeval = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_RESTORE, -1);
        if(timeval==-1) return true;

        Calendar cal = parseDateString(""+timeval);

        boolean bSame = true;
        // The comparison runs field by field, year then month then day. Any mismatch sets bSame to
        // false, and only a full match leaves it true.
        Calendar curcal = Calendar.getInstance();

        if (curcal.get(Calendar.YEAR) == cal.get(Calendar.YEAR))
        {
            int iCurMonth = curcal.get(Calendar.MONTH);
            int iMonth = cal.get(Calendar.MONTH);
            if(iCurMonth==iMonth)
            {
                int iCurDay = curcal.get(Calendar.DAY_OF_MONTH);
                int iDay = cal.get(Calendar.DAY_OF_MONTH);
                if(iCurDay==iDay) bSame = true;
                else bSame = false;
            }
            else bSame = false;
        }
        else
            bSame = false;

        if(bSame) return false;

        return true;
    }

    /**
     * The same same-day test as isAvailableRestore, reading FLAG_LAST_BACKUP instead. A stored
     * date from an earlier day, or none at all, allows the backup.
     */
    public boolean isAvailableBackup()
    {
        if (PR.dataMgr == null) PR.dataMgr = new BabyMCDataMgr(this);
        if (PR.dataMgr == null) return false;

        int timeval = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_LAST_BACKUP, -1);
        if(timeval==-1) return true;

        Calendar cal = parseDateString(""+timeval);

        boolean bSame = true;
        Calendar curcal = Calendar.getInstance();

        if (curcal.get(Calendar.YEAR) == cal.get(Calendar.YEAR))
        {
            int iCurMonth = curcal.get(Calendar.MONTH);
            int iMonth = cal.get(Calendar.MONTH);
            if(iCurMonth==iMonth)
            {
                int iCurDay = curcal.get(Calendar.DAY_OF_MONTH);
                int iDay = cal.get(Calendar.DAY_OF_MONTH);
                if(iCurDay==iDay) bSame = true;
                else bSame = false;
            }
            else bSame = false;
        }
        else
            bSame = false;

        if(bSame) return false;

        return true;
    }

    /**
     * PR.ACTIVITY_RESULT is reset before super.onCreate. The layout must be set before any
     * findViewById below, and the labels start blank until a signed-in user fills them in.
     */
    public void onCreate(final Bundle savedInstanceState) {
        PR.ACTIVITY_RESULT = 0;

        super.onCreate(savedInstanceState);
        PR.setStatusBarColor(this);

        setContentView(R.layout.backup_restore);
        PR.setNavigationBarColor(this);
        AddAdam();

        tvUserName = (TextView)findViewById(R.id.textView24);
        tvEmail = (TextView)findViewById(R.id.textView2);
        tvLastBackup = (TextView)findViewById(R.id.textView50);
        tvLogout = (TextView)findViewById(R.id.textView56);
        tvDeleteAccount = (TextView)findViewById(R.id.textView101);

        tvUserName.setText("");
        tvEmail.setText("");
        tvEmail.setTextColor(PR.theme_color);
        tvLastBackup.setText("");
        tvLogout.setText("");
        tvDeleteAccount.setText("");
        tvLogout.setTextColor(PR.theme_color);
        tvDeleteAccount.setTextColor(PR.theme_color);


        listView = (ListView)findViewById(R.id.ListView02);
        // A transparent cache color hint keeps the list background from being painted over with a
        // solid color while scrolling.
        listView.setCacheColorHint(Color.parseColor("#00000000"));



        m_adapter = new MyListAdapter(this);
        listView.setAdapter(m_adapter) ;

        // Position 0 is backup and position 1 is restore, matching MyListAdapter.getView. Without
        // a Firebase user, the tap launches sign-in and stores the wanted action in backupType,
        // and firebaseAuthWithGoogle carries it out after sign-in. Setting backupType right after
        // the launch is fine, because the result only arrives later through onActivityResult.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View vw, int position, long id) {
                if (position == 0) {
                    if (mAuth.getCurrentUser() != null) {
                        cloudBackupPopup();
                    } else {
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        startActivityForResultLogged(BackUpActivity.this, signInIntent, RC_SIGN_IN);
                        backupType = 1;
                    }
                } else if(position == 1){
                    if (mAuth.getCurrentUser() != null) {
                        cloudResotrePopup();
                    } else {
                        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                        startActivityForResultLogged(BackUpActivity.this, signInIntent, RC_SIGN_IN);
                        backupType = 2;
                    }
                }
            }
        });

        // Configure Google Sign In
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        // The ID token requested in these options is what firebaseAuthWithGoogle turns into a
        // Firebase credential. The client is built after the list listener is set, which works
        // because the listener only runs on a later tap.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();



        // Logs out of both Firebase and the Google client, then blanks the name, email and action
        // labels. Nothing happens when no user is signed in. The last-backup text is not touched
        // here.
        tvLogout.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                FirebaseUser currentUser = mAuth.getCurrentUser();
                if (currentUser != null) {
                    FirebaseAuth.getInstance().signOut();
                    if(mGoogleSignInClient != null)
                    {
                        mGoogleSignInClient.signOut();
                    }


                    tvUserName.setText("");
                    tvEmail.setText("");

                    tvLogout.setText("");
                    tvDeleteAccount.setText("");
                    if(languages.equals(KOREAN))
                    {
                        Toast.makeText(BackUpActivity.this,"로그아웃 되었습니다.",Toast.LENGTH_LONG).show();
                    }
                    else
                    {
                        Toast.makeText(BackUpActivity.this,"Logout", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
        // Acts only when a Firebase user exists. All of its work is building a PRDeleteAccount
        // with this activity; what follows is up to that class.
        tvDeleteAccount.setOnClickListener(new View.OnClickListener() {

            public void onClick(View arg0) {
                FirebaseUser currentUser = mAuth.getCurrentUser();
                if (currentUser != null) {
                    PRDeleteAccount pr = new PRDeleteAccount(BackUpActivity.this);
                }
            }
        });

        // Direct mode backs up right away when a user is already signed in. Otherwise it signs in
        // with backupType 1, and firebaseAuthWithGoogle then starts BackupCloud itself instead of
        // showing the dialog. The return skips the login progress dialog and the automatic sign-in
        // below.
        if(PR.BACKUP_DIRECT==1)  //한계정 처리 백업!
        {
            if (mAuth.getCurrentUser() != null) {
                FirebaseUser currentUser = mAuth.getCurrentUser();
                pBackup = new BackupCloud(BackUpActivity.this, currentUser.getUid());
                pBackup.start();
            } else {
                Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                startActivityForResultLogged(this, signInIntent, RC_SIGN_IN);
                backupType = 1;
            }
            return;
        }


        // The progress dialog covers the whole sign-in round trip. It is dismissed either in
        // onActivityResult on a Google failure or in the Firebase completion callback.
        if(progressDialogLogin == null) {
            isBackLock = true;
            progressDialogLogin = ProgressDialog.show(BackUpActivity.this, "", "", true);
        }
        // Outside direct mode, every opening of this screen launches Google sign-in, whether or
        // not a Firebase user already exists. Sign-in completes asynchronously in onActivityResult.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResultLogged(this, signInIntent, RC_SIGN_IN);
        backupType = 3;
    }


    /**
     * getResult throws ApiException when Google sign-in fails or is cancelled. In that case the
     * user sees a toast, the login dialog is dismissed and the activity finishes, so backing out
     * of sign-in closes this screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_SIGN_IN) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            try {
                // Google Sign In was successful, authenticate with Firebase
                GoogleSignInAccount account = task.getResult(ApiException.class);
                firebaseAuthWithGoogle(account);

            } catch (ApiException e) {
                // Google Sign In failed, update UI appropriately
                Log.w("TAG", "Google sign in failed", e);
                Toast.makeText(BackUpActivity.this,"Authentication Failed." + e,Toast.LENGTH_LONG).show();

                //로그인종료!

                if(progressDialogLogin != null)
                {
                    progressDialogLogin.dismiss();
                    progressDialogLogin = null;
                }

                finish();
            }
        }
    }

    /**
     * Shows the login dialog only if it is not already up, as it already is on the automatic path
     * from onCreate. It then trades the Google ID token for a Firebase credential. The completion
     * listener is bound to this activity, so it is not delivered after the activity stops.
     */
    private void firebaseAuthWithGoogle(GoogleSignInAccount acct) {

        Log.d("TAG", "firebaseAuthWithGoogle:" + acct.getId());

        if(progressDialogLogin == null) {
            isBackLock = true;
            progressDialogLogin = ProgressDialog.show(BackUpActivity.this, "", "", true);
        }

        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d("TAG", "signInWithCredential:success");
                            FirebaseUser user = mAuth.getCurrentUser();

                            // The automatic sign-in from onCreate (backupType 3) stays silent, and
                            // the toast is shown only for sign-ins the user asked for.
                            if(backupType!=3) {
                                if(languages.equals(KOREAN))
                                {
                                    Toast.makeText(BackUpActivity.this,"로그인이 되었습니다.", Toast.LENGTH_SHORT).show();
                                }
                                else
                                {
                                    Toast.makeText(BackUpActivity.this,"Sign In", Toast.LENGTH_SHORT).show();
                                }
                            }


                            if (user != null) {
                                // Name and email address
                                tvUserName.setText(user.getDisplayName());
                                tvEmail.setText(user.getEmail());

                                tvLogout.setText("LOGOUT");
                                tvDeleteAccount.setText("Delete Account");
                                tvLastBackup.setText("");

                                if(languages.equals(KOREAN))
                                {
                                    tvLogout.setText("로그아웃");
                                    tvDeleteAccount.setText("계정삭제");
                                }

                                // In direct mode the backup starts with no confirmation and no
                                // daily-limit check, unlike the path through cloudBackupPopup.
                                if(PR.BACKUP_DIRECT==1)  //한계정 처리 백업!
                                {
                                        pBackup = new BackupCloud(BackUpActivity.this, user.getUid());
                                        pBackup.start();
                                }
                                else {
                                    // backupType 3 and 0 match neither branch, so after the
                                    // automatic sign-in only the labels are updated.
                                    if (backupType == 1)   //백업
                                    {

                                        cloudBackupPopup();
                                    }
                                    else if (backupType == 2) {
                                        cloudResotrePopup();
                                    }
                                }
                            }

                        } else {
                            // If sign in fails, display a message to the user.
                            Log.w("TAG", "signInWithCredential:failure", task.getException());
                            Toast.makeText(BackUpActivity.this,"Authentication Failed.", Toast.LENGTH_LONG).show();

                        }


                        // Runs after both success and failure, so the back lock and the login
                        // dialog are always released once Firebase answers.
                        isBackLock = false;

                        if(progressDialogLogin != null)
                        {
                            progressDialogLogin.dismiss();
                            progressDialogLogin = null;
                        }
                    }
                });
    }

    // Logs the call and skips a null intent before starting the activity
    public static void startActivityForResultLogged(BackUpActivity activity, Intent intent, int requestCode)
    {
        Logger.d("SafeDK-Special|SafeDK: Call> Lprinc/care/bwidget/BackUpActivity;->startActivityForResult(Landroid/content/Intent;I)V");
        if (intent == null) return;
        activity.startActivityForResult(intent, requestCode);
    }


    /***
     *
     *
     *  리스트 아답터...
     *
     */


    public class MyListAdapter extends BaseAdapter {
        Context maincon;
        LayoutInflater Inflater;
        String m_sTitle;
        String m_sMiniTitle;
        String m_sDescription;
        int m_nImgRes;

        /**
         * The inflater is fetched once from the given context and reused for every row that
         * getView has to create.
         */
        public MyListAdapter(Context context) {
            super();
            maincon = context;
            Inflater = (LayoutInflater) maincon.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * Direct mode shows only the backup row. Otherwise there are two rows, whose positions are
         * the ones the item click listener switches on.
         */
        public int getCount() {
            if(PR.BACKUP_DIRECT==1)
            {
                return 1;
            }
            return 2;
        }

        /**
         * No item objects are kept; the click handler works only from the position.
         */
        public Object getItem(int position) {
            return null;

        }

        public long getItemId(int position) {
            return position;

        }

        /**
         * A recycled row is reused as it is, and every view in it is overwritten for position 0 or
         * 1, so no text is left over from earlier use. Both rows use the same icon.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;
            if (v == null) {
                v = Inflater.inflate(R.layout.setting_item6, parent, false);
            }
            TextView textView1 = (TextView) v.findViewById(R.id.textView1);
            TextView textView2 = (TextView) v.findViewById(R.id.textView2);
            ImageView imageView15 = (ImageView) v.findViewById(R.id.imageView15);

            textView2.setTextColor(PR.theme_color);

            if (position == 0) {
                textView1.setText(getString(R.string.cloud_backup));
                textView2.setText(getString(R.string.cloud_backup_info));
                imageView15.setImageResource(R.drawable.l_backup);
            }
            else if (position == 1) {
                textView1.setText(getString(R.string.cloud_restore));
                textView2.setText(getString(R.string.cloud_restore_info));
                imageView15.setImageResource(R.drawable.l_backup);
            }
            return v;
        }
    }


}
