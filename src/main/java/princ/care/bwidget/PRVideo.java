package princ.care.bwidget;

import java.util.ArrayList;

/**
 * Images picked for a video or slide show.
 */
public class PRVideo {
	public static ArrayList<PRImageData> mSelectedImageList = new ArrayList<PRImageData>();
}
