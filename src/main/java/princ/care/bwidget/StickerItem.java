/*
 * Holds one sticker record; both ids default to -1 and the date to creation time.
 */
package princ.care.bwidget;

import java.util.Calendar;

class StickerItem{
	int nChildId = -1;
	int nId = -1;

	Calendar dDate = null;
	int nIconId;
	int nColor;

	StickerItem(){
		dDate = Calendar.getInstance();
	}
}
