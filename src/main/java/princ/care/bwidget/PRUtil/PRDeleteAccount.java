/*
 * Deletes the signed-in Firebase user's stored files and then the account itself, once the user
 * confirms. Construction shows a confirmation dialog only when a user is signed in. OK lists the
 * objects under the folder named by the user's uid and deletes them concurrently behind a progress
 * dialog; the Firebase user is deleted only after every file deletion succeeds. A failed account
 * deletion leads to one reauthentication with the last Google sign-in's ID token and one retry,
 * while success signs out and shows a dialog that exits the app. Messages are Korean when the
 * device language is ko and English otherwise.
 */
package princ.care.bwidget.PRUtil;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthProvider;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.ListResult;
import com.google.firebase.storage.StorageReference;

import java.util.Locale;

import princ.care.bwidget.R;

public class PRDeleteAccount {
    private Activity mAct;
    //구글 로그인 변수
    private GoogleSignInClient mGoogleSignInClient;
    private ProgressDialog deleteProgressDialog = null;
    /**
     * Set before the single reauthentication, so a second account-deletion failure shows a message
     * instead of reauthenticating again.
     */
    private boolean isReAuth = false;
    /**
     * Count of successful file deletions in the current attempt; compared with the listed item
     * count to decide when to delete the account.
     */
    private int nDeleted = 0;
    /**
     * Latched by the first failed file deletion, so later completions in the same attempt neither
     * count nor show another message.
     */
    private boolean isDeleteFailed = false;
    private Locale lo = Locale.getDefault();
    private String languages = lo.getLanguage();
    private String KOREAN = "ko";
    //Firebase 인증 객체
    private FirebaseAuth mAuth;

    public PRDeleteAccount(Activity act) {
        this.mAct = act;

        //Initialize Firebas Auth
        mAuth = FirebaseAuth.getInstance();


        if (mAuth != null && mAuth.getCurrentUser() != null)
            realDeleteAccountPopup();
    }

    private void realDeleteAccountPopup() {
        AlertDialog.Builder ad = new AlertDialog.Builder(mAct);

        ad.setTitle("");
        if (languages.equals(KOREAN))
            ad.setMessage("정말 모든 파일을 제거하고\n계정을 삭제하시겠습니까?");
        else
            ad.setMessage("Are you sure you want to remove all files and delete your account?");

        ad.setPositiveButton(mAct.getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteAllFiles();
            }
        });
        ad.setNegativeButton(mAct.getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        // Back presses and outside touches cannot dismiss the dialog; Cancel closes it without
        // side effects.
        ad.setCancelable(false);
        ad.show();
    }

    private void deleteAllFiles() {
        // Reset so a repeated attempt after an earlier failure starts with a fresh count and can
        // reauthenticate again.
        isReAuth = false;
        nDeleted = 0;
        isDeleteFailed = false;

        FirebaseStorage storage = FirebaseStorage.getInstance();
        // getItems holds only the objects directly under this uid prefix; nested prefixes come
        // back separately in getPrefixes.
        StorageReference fileRef = storage.getReference().child(mAuth.getCurrentUser().getUid() + "/");

        fileRef.listAll().addOnCompleteListener(new OnCompleteListener<ListResult>() {
            @Override
            public void onComplete(@NonNull Task<ListResult> task) {
                if (task.isSuccessful()) {
                    final ListResult result = task.getResult();

                    if (result != null) {
                        final int size = result.getItems().size();

                        // An empty folder, a null result or a failed listing all go straight to
                        // account deletion without a progress dialog.
                        if (size == 0) {
                            deleteAccount();
                        } else {
                            deleteProgressDialog = new ProgressDialog(mAct);
                            deleteProgressDialog.setMessage("파일 삭제 중...");
                            deleteProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            deleteProgressDialog.setMax(size);
                            deleteProgressDialog.setCancelable(false);
                            deleteProgressDialog.show();

                            int i = 0;
                            // All deletions start at once without waiting for each other, and
                            // their callbacks may complete in any order.
                            for (final StorageReference fileRef : result.getItems()) {
                                deleteFile(fileRef, size, i);
                                i++;
                            }
                        }
                    } else {
                        deleteAccount();
                    }
                } else {
                    deleteAccount();
                }
            }
        });


    }

    /**
     * Task listeners added without an executor run on the main thread, so the shared counter and
     * flag are updated one callback at a time.
     */
    private void deleteFile(StorageReference fileRef, final int nSize, final int nIndex) {
        fileRef.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    // After a failure, successes stop counting, so nDeleted cannot reach nSize and
                    // the account stays. Example: with three files and the second failing, the
                    // count stays at most 2.
                    if (isDeleteFailed) return;
                    // Progress is set from a count of completions.
                    nDeleted++;
                    deleteProgressDialog.setProgress(nDeleted);
                    // Account deletion is triggered only once every delete has succeeded.
                    if (nDeleted == nSize) {
                        deleteProgressDialog.dismiss();
                        deleteAccount();
                    }
                } else {
                    if (isDeleteFailed) return;
                    // Only the first failure dismisses the dialog and shows a message; the user
                    // must start account deletion again.
                    isDeleteFailed = true;
                    deleteProgressDialog.dismiss();
                    if (languages.equals(KOREAN))
                        Toast.makeText(mAct, "삭제에 실패하였습니다. 계정삭제를 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(mAct, "File delete Fail. Try again.", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void deleteAccountExitPopup() {
        AlertDialog.Builder ad = new AlertDialog.Builder(mAct);

        ad.setTitle("");
        if (languages.equals(KOREAN))
            ad.setMessage("성공적으로 계정이 삭제되었습니다.\n앱을 재시작해주세요.");
        else
            ad.setMessage("Your account has been successfully deleted.\nPlease restart the app.");

        // The dialog is not cancelable, so OK, which passes the activity to PR.exitApp, is the
        // only way out.
        ad.setPositiveButton(mAct.getString(R.string.ok), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                princ.care.bwidget.PR.exitApp(mAct);
            }
        });

        ad.setCancelable(false);
        ad.show();
    }

    /**
     * Does nothing if no Firebase user is current, so no message or dialog appears in that case.
     */
    private void deleteAccount() {
        FirebaseUser fUser = mAuth.getCurrentUser();

        if (fUser != null) {
            fUser.delete().addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    if (task.isSuccessful()) {
                        signOut();

                        deleteAccountExitPopup();
                    } else {
                        // The first failure reauthenticates once and retries. After that attempt,
                        // a second failure keeps the account and tells the user to try again.
                        if (!isReAuth)
                            reAuthenticate();
                        else {
                            if (languages.equals(KOREAN))
                                Toast.makeText(mAct, "계정 삭제에 실패하였습니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                            else
                                Toast.makeText(mAct, "Account delete Fail. Try again.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });
        }
    }

    private void reAuthenticate() {
        // Set first so the retried deleteAccount reports its failure instead of looping. Example:
        // the first delete fails with this false, it becomes true, the retry fails, and the toast
        // appears.
        isReAuth = true;

        GoogleSignInAccount acct = GoogleSignIn.getLastSignedInAccount(mAct);

        // The last Google account signed in on this device supplies the ID token, which becomes a
        // Firebase credential without an access token.
        AuthCredential credential = GoogleAuthProvider.getCredential(acct.getIdToken(), null);

        // Both outcomes retry the deletion once, so the retry runs whether or not reauthentication
        // succeeded.
        mAuth.getCurrentUser().reauthenticate(credential).addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                deleteAccount();
            } else {
                deleteAccount();
            }
        });

    }

    /**
     * Builds a Google sign-in client with the web client ID and email scope, then re-reads the
     * current Firebase user. Only when one exists does it sign out of Firebase and then Google,
     * ignoring any exception.
     */
    private void signOut() {
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(mAct.getString(R.string.default_web_client_id))
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(mAct, gso);

        mAuth = FirebaseAuth.getInstance();
        FirebaseUser fUser = mAuth.getCurrentUser();
        if (fUser != null) {
            try {
                FirebaseAuth.getInstance().signOut();
                if (mGoogleSignInClient != null) mGoogleSignInClient.signOut();
            } catch (Exception err) {
            }

        }
    }
}
