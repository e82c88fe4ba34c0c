/*
 * Holds up to ten image paths and bitmaps plus a slideshow flag; getCount counts paths from slot 0
 * up to the first null.
 */
package princ.care.bwidget;

import android.graphics.Bitmap;

class MainImgData
{
	int nId;
	String[] sImgPath = {null, null, null, null, null, null, null, null, null, null};
	Bitmap[] bmPicture = {null,null,null,null,null,null,null,null,null,null};
	int nSlideShow = 1; // 슬라이드 쇼 옵션 // int Data type 1:적용. 0:미적용 
	
	public int getCount() {
		int count = 0;
		// A gap ends the count: paths in slots 0, 1 and 3 give 2.
		for(int i=0;i<10;i++) {
			if(sImgPath[i] != null)
				count++;
			else 
				return count;
 		}
		return count;
	}
}
