/*
 * An Activity with no overrides, so it runs only the framework's default behaviour.
 */
package princ.care.bwidget;

import android.app.Activity;

public class PRLoadingActivity extends Activity {
}
