/*
 * Loads an interstitial at most once a day and reports the outcome through OnExitListener. If the
 * daily flag allows it, the constructor starts an Audience Network load, and an error there falls
 * back to an AdMob interstitial. showAd later shows whichever ad has loaded. Closing either ad
 * records today in FLAG_LAST_AD_BANNER and calls onExit(true). When nothing is ready, showAd calls
 * onExit(false) immediately. The daily flag is the same one PRBannerAd.preLoadExitAd1 checks.
 */
package princ.care.bwidget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.LoadAdError;

public class PRFullAd {
	
	Context mCon = null;
	InterstitialAd interstitial = null;
	com.facebook.ads.InterstitialAd facebookAd = null;
	
	// 팝업 
	OnExitListener mListener = null;
	/**
	 * onExit receives true after a shown ad is dismissed, and false when showAd finds no ad to
	 * show.
	 */
	public interface OnExitListener {
        public void onExit(boolean clicked);
    }

	int mType = 1;
	/**
	 * If the daily check fails, no ad is loaded, so a later showAd goes straight to onExit(false).
	 */
	PRFullAd(Context context,int type,OnExitListener targetListener) {
		mCon = context;
		mListener = targetListener;
		mType = type;

		if(!checkAvail())
			return;
		
		secondFullAd();
	}
	
	AlertDialog progress = null;
	/**
	 * Shows a cancelable spinner dialog built in code with 30px padding, then sizes its window to
	 * wrap content once it is shown; the dialog is kept in progress so it can be dismissed later.
	 */
	public void setProgressDialog() {
		int llPadding = 30;
		LinearLayout ll = new LinearLayout(mCon);
		ll.setOrientation(LinearLayout.HORIZONTAL);
		ll.setPadding(llPadding, llPadding, llPadding, llPadding);
		ll.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);
		llParam.gravity = Gravity.CENTER;
		ll.setLayoutParams(llParam);
		
		ProgressBar progressBar = new ProgressBar(mCon);
		progressBar.setIndeterminate(true);
		progressBar.setPadding(0, 0, llPadding, 0);
		progressBar.setLayoutParams(llParam);
		
		llParam = new LinearLayout.LayoutParams(
		LinearLayout.LayoutParams.WRAP_CONTENT,
		LinearLayout.LayoutParams.WRAP_CONTENT);
		llParam.gravity = Gravity.CENTER;
		TextView tvText = new TextView(mCon);
		tvText.setText("");
		tvText.setTextColor(Color.parseColor("#000000"));
		tvText.setTextSize(20);
		tvText.setLayoutParams(llParam);
		
		ll.addView(progressBar);
		ll.addView(tvText);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(mCon);
		builder.setCancelable(true);
		builder.setView(ll);
		
		progress = builder.create();
		progress.show();
		if(progress.getWindow() != null) {
			WindowManager.LayoutParams layoutParam = new WindowManager.LayoutParams();
			layoutParam.copyFrom(progress.getWindow().getAttributes());
			layoutParam.width = WindowManager.LayoutParams.WRAP_CONTENT;
			layoutParam.height = WindowManager.LayoutParams.WRAP_CONTENT;
			progress.getWindow().setAttributes(layoutParam);
		}
	}
	
	/**
	 * Creates the shared data manager if needed, then allows a load only when the daily check on
	 * FLAG_LAST_AD_BANNER passes.
	 */
	public boolean checkAvail() {

		if(PR.dataMgr == null) {
			PR.dataMgr = new BabyMCDataMgr(mCon);
		}
		// 오늘 한 변도 안뜬 것만 수행한다.
		if(!PR.isVailAdToday(PR.dataMgr,BabyMCDataMgr.FLAG_LAST_AD_BANNER)){
			return false;
		}
	
		return true;
	}
	
	public void admobFullAd() {
		interstitial = new InterstitialAd(mCon);	
	     // Insert the Ad Unit ID
	     interstitial.setAdUnitId(PR.ADMOB_FULL_OLD);
	    
	     // A failed load nulls the reference so showAd skips it; a click sets
	     // PR.IS_FULL_AD_CLICKED for other code to read.
	     interstitial.setAdListener(new AdListener() { 
	            @Override
	            public void onAdFailedToLoad(LoadAdError errorCode) {
	                // Code to be executed when an ad request fails.  
	            	interstitial = null;
	            }

	            @Override
	            public void onAdLoaded() {
	                // Code to be executed when an ad finishes loading.
	            }
	            
	            @Override
	            public void onAdClosed() {
	            	// Code to be executed when the interstitial ad is closed.
					if(PR.dataMgr == null) {
						PR.dataMgr = new BabyMCDataMgr(mCon);
					}
					// Recording today before calling the listener means any further PRFullAd
					// created the same day loads nothing.
					PR.setAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD_BANNER);
					if(mListener != null)
						mListener.onExit(true);
					
	            }
	            
	            @Override
	            public void onAdClicked() {
	            	super.onAdClicked();
	            	PR.IS_FULL_AD_CLICKED = true;
	            }
	        });
	     

	     // Start loading the ad
	     AdRequest adRequest1 = new AdRequest.Builder().build();
	     interstitial.loadAd(adRequest1);
	}
	public void secondFullAd() {
		// Initializes Audience Network before creating the ad; the listener below handles both the
		// daily record and the fallback.
		AudienceNetworkAds.initialize(mCon);
		facebookAd = new com.facebook.ads.InterstitialAd(mCon, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");
		facebookAd.loadAd(facebookAd.buildLoadAdConfig()
                .withAdListener(new InterstitialAdListener() {
                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                        // Interstitial displayed callback
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                        // Interstitial dismissed callback
            			if(PR.dataMgr == null) {
        					PR.dataMgr = new BabyMCDataMgr(mCon);
        				}
        				
        				PR.setAdToday(PR.dataMgr, BabyMCDataMgr.FLAG_LAST_AD_BANNER);
        				if(mListener != null)
        					mListener.onExit(true);
                    }

                    @Override
                    public void onError(Ad ad, AdError adError) {
                    	// On any error the ad is dropped and the AdMob load starts, so showAd can
                    	// still find an ad if that one loads in time.
                    	facebookAd = null;
                        // Ad error callback

		            	admobFullAd();
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                        // Ad clicked callback
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                        // Ad impression logged callback
                    }
                }).build());
	}
	
	/**
	 * AdMob is checked first, but it exists only after the Audience Network load has failed;
	 * whichever ad is loaded is shown, and onExit comes later from its close callback.
	 */
	public void showAd() {
		if(interstitial != null && interstitial.isLoaded()) {
			interstitial.show();
		}
		else if(facebookAd != null && facebookAd.isAdLoaded()) {
			facebookAd.show();
		}
		else {
			if(mListener != null)
        		mListener.onExit(false);
		}
	}
	
}
