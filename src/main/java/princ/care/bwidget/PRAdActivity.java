/*
 * Base activity for screens that host a banner ad. ShowMeTheBonus creates a PRBannerAd in the
 * given container unless PR.noAdEmail() returns true. onDestroy destroys the ad and clears it
 * before calling super.
 */
package princ.care.bwidget;

import android.app.Activity;
import android.widget.RelativeLayout;

import java.util.Locale;

import princ.care.bwidget.PRBannerAd;

public class PRAdActivity extends Activity {
    /**
     * Stays null until ShowMeTheBonus creates an ad.
     */
    PRBannerAd prAd=null;

    Locale lo = Locale.getDefault();
    String languages = lo.getLanguage();
    String KOREAN = "ko";

    public void ShowMeTheBonus(RelativeLayout adp) {
        if (PR.noAdEmail()) return;

        prAd=new PRBannerAd(this, adp);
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
        // The null check covers screens that never called ShowMeTheBonus and screens where
        // PR.noAdEmail() skipped the ad.
        if(prAd != null) {
            prAd.destroy();
            prAd=null;
        }
        super.onDestroy();
    }
}
