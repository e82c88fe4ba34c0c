package princ.care.bwidget.PRUtil;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * DPIUtil for widgets, which have no Activity: the metrics come from a Context's resources.
 * init(Context) must run before dp2px, which returns 0 until then.
 */
public class WidgetDPIUtil {
	protected static WidgetDPIUtil instance = new WidgetDPIUtil();
	protected DisplayMetrics outMetrics = null;

	public static WidgetDPIUtil getInstance() {
		return instance;
	}

	public void init(Context context) {
		outMetrics = context.getResources().getDisplayMetrics();
	}

	public int dp2px(float dp) {
		if (outMetrics == null)
			return 0;
		// Adding 0.5 rounds to the nearest pixel, as DPIUtil does.
		return (int) (dp * outMetrics.density + 0.5);
	}
}
