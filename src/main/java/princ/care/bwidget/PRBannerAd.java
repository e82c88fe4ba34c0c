/*
 * Manages ad views for screens. An instance places a full-width banner, 50 high, in a given layout
 * and releases it on destroy. Static members preload an exit ad and show a no-title exit dialog
 * that embeds it. preLoadExitAd clears the static exit state and loads an AdFit banner through
 * preLoadExitAd2. exitPopup later adds that view to the dialog's adLayout if it has not failed.
 * The static fields are shared across activities, so the preload must run before exitPopup for the
 * dialog to hold an ad.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.kakao.adfit.ads.ba.BannerAdView;
import com.mopub.mobileads.MoPubView;

import java.util.Calendar;
import java.util.Locale;

public class PRBannerAd {
	
	AdView adMobView = null;
	com.facebook.ads.AdView facebookAdView = null;
	
	/**
	 * Static exit-ad state shared by the preload and popup methods; isReadyExitAd and
	 * adMobExitView are set only by preLoadExitAd1, and mActivity holds the activity whose exit
	 * dialog is showing.
	 */
	public static AdView adMobExitView;
	public static boolean isReadyExitAd;
	public static BannerAdView adfitView;
	public static Dialog mExitDialog;
	public static Activity mActivity;
	public static MoPubView moPubExitView;
	
	/**
	 * Adds the banner view to the given layout and starts its load right away.
	 */
	PRBannerAd(Activity mAct, RelativeLayout lParentll) {

		this.mAct = mAct;
		parentLayout = lParentll;

		AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 50);
		adMobView = new AdView(this.mAct);
 		adMobView.setAdSize(adSize);
 		adMobView.setAdUnitId(PR.AD_ADMOB);
 		parentLayout.addView(adMobView);
 		AdRequest adRequest = new AdRequest.Builder()
        	.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB") // LGV500
        	.addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
        	.build();
    	adMobView.loadAd(adRequest);
	
	}

	/**
	 * Assigned by the constructor before any method reads them.
	 */
	RelativeLayout parentLayout = null;
	Activity mAct = null;
	
	/**
	 * Returns the default display's width in pixels, read through the activity's window service.
	 */
	public int getScreenWidth() { 
		Display display = ((WindowManager)mAct.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay(); 
		Point size = new Point(); 
		display.getSize(size); 
		return size.x; 
	} 
	
	/**
	 * Destroys whichever banner views exist and nulls them, so a second call does nothing.
	 */
	public void destroy() {
		if(adMobView != null) {
			adMobView.destroy();
			adMobView = null;
		}
		if(facebookAdView != null) {
			facebookAdView.destroy();
			facebookAdView = null;
		}
	}

	public void onPause() {
	}
	
	public void onResume() {
	}
	public void __defaultAd() {
	}
	
	/**
	 * Adds a second banner, from Audience Network, to the same parent layout; destroy releases it
	 * as well.
	 */
	public void facebookAd() {
		facebookAdView = new com.facebook.ads.AdView(mAct, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID", com.facebook.ads.AdSize.BANNER_HEIGHT_50);
		parentLayout.addView(facebookAdView);
        // Load the ad
		facebookAdView.loadAd();
	}
	
	/**
	 * Resets the static exit-ad state, creating the shared data manager if needed, then loads an
	 * AdFit banner for the next exit popup.
	 */
	public static void preLoadExitAd(Activity mAct) {
		if(PR.dataMgr == null) {
			PR.dataMgr = new BabyMCDataMgr(mAct);
		}
 		adfitView = null; 
 		adMobExitView = null;
 		mExitDialog = null;
 		 		
		Locale locale = Locale.getDefault();
		String languages = locale.getLanguage();

		preLoadExitAd2(mAct);
	
	}
	
	/**
	 * Alternative exit ad: loads a 300x250 AdMob banner only when the once-a-day check on
	 * FLAG_LAST_AD_BANNER allows it; isReadyExitAd becomes true only after a successful load.
	 */
	public static void preLoadExitAd1(Activity mAct) {
		isReadyExitAd = false;
		adMobExitView = null;
		
		if(PR.dataMgr == null) {
			PR.dataMgr = new BabyMCDataMgr(mAct);
		}
		
		if(!PR.isVailAdToday(PR.dataMgr,BabyMCDataMgr.FLAG_LAST_AD_BANNER)){
			return;
		}
		
		Calendar c = Calendar.getInstance();
		int currentYear = c.get(Calendar.YEAR);
		int currentMonth = c.get(Calendar.MONTH);
		int currentDay = c.get(Calendar.DAY_OF_MONTH);
		try {
			adMobExitView = new AdView(mAct);
			adMobExitView.setAdSize(AdSize.MEDIUM_RECTANGLE); // 300x250 banner
			adMobExitView.setAdUnitId(PR.AD_ADMOB);
			AdRequest adRequest = new AdRequest.Builder()
	        	.build();
	    	adMobExitView.loadAd(adRequest);
		} catch(IllegalStateException ex) {
			adMobExitView = null;
			return;
		}

		adMobExitView.setAdListener(new AdListener() {
			   @Override
			   public void onAdLoaded() {
			        // Code to be executed when an ad finishes loading.
				   isReadyExitAd = true;
			   }
			   @Override
			  public void onAdFailedToLoad(int errorCode) {
			       // Code to be executed when an ad request fails.
				   isReadyExitAd = false;
			   }
			   @Override
			  public void onAdClosed() {
				   if(PR.dataMgr == null) {
						PR.dataMgr = new BabyMCDataMgr(mAct);
					}
					PR.setAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD_BANNER);
					adMobExitView = null;
					if(mExitDialog != null) {
		        		RelativeLayout lParentll = (RelativeLayout) mExitDialog.findViewById(R.id.adLayout);
		        		lParentll.removeAllViews();
		        		mExitDialog.dismiss();
					}
			   }
			});
	}
	
	public static void preLoadExitAd2(Activity mAct) {
		// The view is created and loaded at once; if loading fails, the static reference is
		// cleared so exitPopup shows the dialog without an ad.
		adfitView = new BannerAdView(mAct);
		adfitView.setClientId("YOUR_ADFIT_CLIENT_ID");
		adfitView.setAdListener(new com.kakao.adfit.ads.AdListener() {
			@Override
			public void onAdClicked() {
			}

			@Override
			public void onAdFailed(int errorCode) {
				adfitView = null;
			}

			@Override
			public void onAdLoaded() {
			}

		});
		adfitView.loadAd();
	}
	
		
	public static void exitPopup(Activity mAct, PR.OnExitListener targetListener) {
		exitPopup2(mAct,targetListener);
	}
	
	/**
	 * Builds the exit dialog from adfit_back_popup: button2 only closes it, while button1 closes
	 * it and then calls onExit. Both empty adLayout first, which detaches the shared ad view so a
	 * later dialog can add it again.
	 */
	public static void exitPopup2(Activity mAct, PR.OnExitListener targetListener) {
		mActivity = mAct;
		Dialog exitDialog = new Dialog(mActivity);

        LayoutInflater inflater = mActivity.getLayoutInflater();
        View v = inflater.inflate(R.layout.adfit_back_popup, null);
        exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 팝업뷰 배경 투명하게
		exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));  
        
        exitDialog.setOwnerActivity(mActivity);
        exitDialog.setContentView(v);
        Button closeBtn = (Button) exitDialog.findViewById(R.id.button2);
		closeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				RelativeLayout lParentll = (RelativeLayout) exitDialog.findViewById(R.id.adLayout);
        		lParentll.removeAllViews();
				exitDialog.dismiss();
			}
		});
		
        Button okBtn = (Button) exitDialog.findViewById(R.id.button1);
		okBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {  
				RelativeLayout lParentll = (RelativeLayout) exitDialog.findViewById(R.id.adLayout);
        		lParentll.removeAllViews();
				exitDialog.dismiss();
				if(targetListener != null) {
					targetListener.onExit();
				}
			}
		});

		
		Locale locale = Locale.getDefault();
		String languages = locale.getLanguage();
		
		try {
			// Adding the view throws if it still has a parent elsewhere; the exception is
			// swallowed so the dialog still shows, just without the ad.
			if(adfitView != null) {
				RelativeLayout lParentll = (RelativeLayout) exitDialog.findViewById(R.id.adLayout);
				lParentll.addView(adfitView);
			}
		}catch(Exception e){
		}

         // Not cancelable, so the back key cannot close it; only the two buttons dismiss it.
         exitDialog.setCancelable(false);
         exitDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// Clears the static activity reference on dismissal, but only if it still points
				// at this dialog's activity, so a newer popup's activity is kept.
				if(mActivity == mAct) {
					mActivity = null;
				}
			}
		});
         exitDialog.show();
	}

}
