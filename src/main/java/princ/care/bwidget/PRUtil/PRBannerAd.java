/*
 * Keeps an activity and the layout meant to hold a banner AdView, reports the default display's
 * width, and tears down the ad view when one is held.
 */
package princ.care.bwidget.PRUtil;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

public class PRBannerAd {
    Activity mAct;
    AdView adMobView = null;

    RelativeLayout parentLayout;

    public PRBannerAd(Activity act, RelativeLayout parentLayout) {
        this.mAct = act;
        this.parentLayout = parentLayout;
    }


    /**
     * Width in pixels of the default display, read through the activity's window manager.
     */
    public int getScreenWidth() {
        WindowManager wm = (WindowManager) mAct.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    public void destroy() {
        if (adMobView != null) {
            adMobView.destroy();
            // Clearing the field makes repeated destroy calls do nothing.
            adMobView = null;
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }
}
