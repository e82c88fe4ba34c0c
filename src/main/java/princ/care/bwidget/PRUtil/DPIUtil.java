/*
 * Process-wide singleton that converts between dp and pixels using display metrics captured by
 * init. Until init has run, the conversions return 0 and log an error, and getMetrics returns
 * null.
 */
package princ.care.bwidget.PRUtil;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;

public class DPIUtil {
    private static final String TAG = "DPIUtil";
    private static final String ERROR = "Needed to be init with Activity";
    
    protected static DPIUtil instance = new DPIUtil();
    protected DisplayMetrics outMetrics;

    protected DPIUtil(){
    	outMetrics = null;
    }

    public static DPIUtil getInstance(){
        return instance;
    }

    /**
     * Each call replaces the stored metrics with those of the activity's current default display.
     */
    public void init(Activity mAct){
    	outMetrics = new DisplayMetrics();
        mAct.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    public int dp2px(float dp){

        if(outMetrics == null){
            Log.e(TAG, ERROR);
            return 0;
        }
        // Rounds to the nearest pixel by adding 0.5 before truncating; at density 2.0, 10.3dp
        // gives 20.6 + 0.5 = 21.1, so 21px.
        return (int)(dp * outMetrics.density + 0.5);
    }

    public int px2dp(float px){
        if(outMetrics == null){
            Log.e(TAG, ERROR);
            return 0;
        }
        return (int)(px / outMetrics.density + 0.5);
    }

    public DisplayMetrics getMetrics(){
        return outMetrics;
    }

    /**
     * Builds a three-line summary of dpi, density and pixel size, or returns the error text if
     * init has not run.
     */
    public String getMetricsInfo(){
        if(outMetrics == null){
            Log.e(TAG, ERROR);
            return ERROR;
        }
        StringBuffer sbinfo = new StringBuffer();
        sbinfo.append("densityDpi : ").append(outMetrics.densityDpi).// 160, 240, ...
               append("\n");
        sbinfo.append("density : ").append(outMetrics.density).
               append("\n");
        sbinfo.append("W : ").append(outMetrics.widthPixels).
               append(", H : ").append(outMetrics.heightPixels).
               append("\n");
        return sbinfo.toString();
    }
}
