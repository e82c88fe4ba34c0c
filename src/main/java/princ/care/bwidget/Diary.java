/*
 * Holds one diary entry, with its text, date, optional picture and sticker bitmaps, and its ids.
 */
package princ.care.bwidget;

import android.graphics.Bitmap;

import java.util.Calendar;

class Diary implements Comparable<Diary> {
    int nId;
    int nChildId = 1;
    String sBody;
    String sImgPath = null;
    Bitmap bmPicture = null;
    Calendar dDate = Calendar.getInstance();
    int nCheck = 0;
    String sDate;
    int nDate = 0;
    int nStickerId = -1;
    Bitmap bmSticker = null;
    Bitmap bmStickerBack = null;
    int nBackColor;

    /**
     * Sorts in ascending order of nDate, so an entry with nDate 5 comes before one with nDate 9.
     * Equal values compare as 0.
     */
    @Override
    public int compareTo(Diary diary) {
        if (diary.nDate < this.nDate) {
            return 1;
        } else if (diary.nDate > this.nDate) {
            return -1;
        }
        return 0;
    }
}
