/*
 * Base activity that loads the shared baby list and the current baby into static PR fields when
 * created, and routes picker and cropper results back into the open edit popup. A picked image
 * arrives with request code 102 or 0. Each sets picType and launches a fixed-ratio crop. When the
 * crop result returns, picType decides whether the bitmap is appended to PRVideo's selected image
 * list or replaces the baby's profile picture. Request code 100 reloads the list, resets the main
 * UI, restarts alarms and broadcasts a widget update. The activity can also preload an
 * interstitial and show it, finishing when it closes.
 */
package princ.care.bwidget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public class BabyAddInterface extends FragmentActivity {

	/**
	 * Set just before a crop is launched and read when the crop result returns: 0 means the crop
	 * came from request 102 (3:2 image), 1 means it came from request 0 (1:1 profile picture).
	 */
	public int picType = 0;
	Locale locale;
	String languages;
	String KOREAN = "ko";
	/**
	 * Captures the default locale's language code once, at construction; KOREAN holds the code it
	 * can be compared against.
	 */
	public BabyAddInterface() {
		locale = Locale.getDefault();
		languages = locale.getLanguage();
	}
	
	/**
	 * Stays null until AdmobFullAdPreLoad runs, and ShowAdmobFullAdPreLoad then finishes the
	 * activity straight away; prAd is destroyed in onDestroy whenever it has been set.
	 */
	InterstitialAd preLoadAdmobFullAd = null;
	PRBannerAd prAd = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Rebuilds the data manager and the static baby list on every creation, so other screens
		// reading PR see this activity's fresh copy.
		PR.dataMgr = new BabyMCDataMgr(this);
		PR.babyList = PR.dataMgr.getBabyData(true);
		// With no babies there is no current baby, and the anniversary list is reset to empty
		// instead of keeping one from an earlier load.
		if(PR.babyList.size() == 0) {
			PR.mCurBaby = null;
			PR.aniverList = new ArrayList<>();
		} else {
			// The bookmarked index falls back to the first baby when it is unset (-1) or out of
			// range; for example, a stored 3 with only two babies picks index 0.
			int curBaby_idx = PR.dataMgr.getFlagData(BabyMCDataMgr.FLAG_BOOKMARK_CHILD_IDX, -1);
			if(curBaby_idx == -1)
				PR.mCurBaby = PR.babyList.get(0);
			else if(curBaby_idx >= PR.babyList.size() || curBaby_idx < 0) // 범위 초과 오류 대응.
				PR.mCurBaby = PR.babyList.get(0);
			else
				PR.mCurBaby = PR.babyList.get(curBaby_idx);
			PR.aniverList = PR.dataMgr.getAniversary(PR.mCurBaby);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	    
		if(requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE){
		    CropImage.ActivityResult result = CropImage.getActivityResult(data);
		    if(resultCode == RESULT_OK){

		        Uri resultUri = result.getUri();
		        if(resultUri == null)
		        	return;

		        // picType 0: decode the cropped file, append it to the shared selected-image list
		        // as a new entry with id -2, then refresh the popup adapter so it appears. If the
		        // popup or its creatingBaby is gone, the result is dropped.
		        if(picType == 0) {
		            
		        	if(PR.mBabyEditPopup == null || PR.mBabyEditPopup.creatingBaby == null)
	        			return;
	        		// 뷰에 이미지 출력한다
				    Bitmap bitmap = BitmapFactory.decodeFile(resultUri.getPath());
				    if(bitmap == null) 
				    	return;
				    
		        	PRImageData add_mImageData = new PRImageData();
		        	add_mImageData.mId = -2;
		        	add_mImageData.mBitmap = bitmap;
		        	PRVideo.mSelectedImageList.add(add_mImageData);
		        	PR.mBabyEditPopup.mAdapter.notifyDataSetChanged();
		        } else {
		        	if(PR.mBabyEditPopup == null || PR.mBabyEditPopup.creatingBaby == null)
	        			return;

	        		// picType 1: the old bitmap is kept so it can be restored if decoding fails,
	        		// and it is recycled only after the new one is on screen.
	        		Bitmap old_bm = PR.mBabyEditPopup.creatingBaby.bmPicture;
	        		PR.mBabyEditPopup.creatingBaby.bmPicture = BitmapFactory.decodeFile(resultUri.getPath());
		        	if(PR.mBabyEditPopup.creatingBaby.bmPicture == null) {
		        		PR.mBabyEditPopup.creatingBaby.bmPicture = old_bm;
		        		return;
		        	}
		        	
		        	// 예전에 것이 있다면 삭제한다.
		        	if(PR.mBabyEditPopup.creatingBaby.sImgPath != null && PR.mBabyEditPopup.creatingBaby.sImgPath.length() > 0) {
		        		File oldFile = new File(PR.mBabyEditPopup.creatingBaby.sImgPath);
		        		if(oldFile.exists()) {
		        			oldFile.delete();
		        		}
		        	}
        			
					// Shows the new picture rounded in the popup preview and flags the widget
					// image as changed for the popup.
					PR.mBabyEditPopup.ivWidget.setImageBitmap(BabyMCBitmap.getRoundedProfile(this,PR.mBabyEditPopup.creatingBaby.bmPicture));
					
					PR.mBabyEditPopup.setWidgetImgChanged(true);
					if(old_bm != null)
						old_bm.recycle();
		        }
		    }
		    else if(resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
		        Exception e = result.getError(); // then you know the error.
		        Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
		    }
		}
		
		// Everything below acts only on successful results; cancelled or failed pickers are
		// ignored.
		if(resultCode != RESULT_OK)
			return;

		switch(requestCode) {
		//--------------------------------------------------------------------
        // 아기 목록 다시 읽기 및 위젯 갱신
		case 100:
			// Request 100: reloads every baby and resets the selection to the first one, not the
			// bookmarked one, then refreshes the main screen and alarms; PR.mMainAct must be set.
			PR.dataMgr = new BabyMCDataMgr(this);
			PR.babyList = PR.dataMgr.getBabyData(true);
			if(PR.babyList.size() == 0) {
				PR.mCurBaby = null;
			} else {
				PR.mCurBaby = PR.babyList.get(0);// 0 초기화
			}
			PR.mMainAct.resetUI();
			PR.startAlarm(this, PR.dataMgr);
			
			// Sends ACTION_APPWIDGET_UPDATE straight to BabyMCWidget with every placed widget id,
			// so each instance redraws with the reloaded data.
			AppWidgetManager manager = AppWidgetManager.getInstance(this);
			Intent intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
			intent.setClass(this, BabyMCWidget.class);
			intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS,manager.getAppWidgetIds(new ComponentName(this, BabyMCWidget.class)));
			sendBroadcast(intent);
			
			break;
			
		//--------------------------------------------------------------------
        // 잘라내기 이미지 변경
		case 102: // 피커로부터 사진이 선택되었을 때
			
			if(PR.mBabyEditPopup == null)
    			return;
			
			// A pick that comes back without a Uri is reported with a toast instead of being
			// cropped.
			if(data.getData() == null) {
				Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
				return;
			}

			// Request 102: the picked image is cropped at a fixed 3:2 ratio, and picType 0 sends
			// the crop result to the image list.
			picType = 0;
			CropImage.activity(data.getData())
	        .setGuidelines(CropImageView.Guidelines.ON)
	        .setAspectRatio(3,2)
	        .setFixAspectRatio(true)
	        .start(BabyAddInterface.this);
			
			break;
			
		//--------------------------------------------------------------------
        // 이미지 변경
		case 0: // 피커로부터 사진이 선택되었을 때
			
			// 수정 아이디 예외처리.
			if(PR.mBabyEditPopup == null )
    			return;
			
			if(data.getData() == null) {
				Toast.makeText(this, R.string.cannot_open_image, Toast.LENGTH_SHORT).show();
				return;
			}
			// Request 0: the profile picture is cropped at a fixed 1:1 ratio, and picType 1 sends
			// the result to the baby's picture.
			picType = 1;
			CropImage.activity(data.getData())
	        .setGuidelines(CropImageView.Guidelines.ON)
	        .setAspectRatio(1,1)
	        .setFixAspectRatio(true)
	        .start(BabyAddInterface.this);
			
			break;
	        

		}
    }
	
	/**
	 * Starts loading a new interstitial; calling it again replaces the previous instance.
	 */
	public void AdmobFullAdPreLoad() {
		preLoadAdmobFullAd = new InterstitialAd(this);
		preLoadAdmobFullAd.setAdUnitId(PR.ADMOB_FULL);
		AdRequest adRequest = new AdRequest.Builder().build();
		preLoadAdmobFullAd.loadAd(adRequest);
	}
	
	/**
	 * Shows the preloaded interstitial only if it has finished loading, and finishes the activity
	 * when the ad closes; otherwise it finishes at once, so callers can use this as the exit path
	 * either way.
	 */
	public void ShowAdmobFullAdPreLoad() {
		if(preLoadAdmobFullAd != null && preLoadAdmobFullAd.isLoaded()) {
			preLoadAdmobFullAd.setAdListener(new AdListener() {
			   @Override
			   public void onAdLoaded() {
			        // Code to be executed when an ad finishes loading.
			   }
			   @Override
			  public void onAdClosed() {
				   finish();
			   }
			});
			
			preLoadAdmobFullAd.show();
		} else {
			finish();
		}
	}
	
	@Override
	public void onResume() { 
		super.onResume();
	}	
	@Override
	public void onPause() {
		super.onPause();
	}	
	
	@Override
	public void onDestroy() { 
		
		// Releases the banner ad before the activity is torn down.
		if(prAd != null)
			prAd.destroy();
		
		super.onDestroy(); 
	} 

}
