/*
 * Adds profile and display fields to the base child record: item type, decoded bitmaps, zodiac
 * sign, constellation, sex, blood type, a pregnancy flag, two memo strings and the main photo
 * path.
 */
package princ.care.bwidget;

import android.graphics.Bitmap;

@SuppressWarnings("WeakerAccess")
public class MyBabyData extends MyBabyBaseData {
    public int nItemType = 0;
    public Bitmap bmPicture = null;

    /**
     * -1 marks the zodiac sign and the constellation as not yet set.
     */
    public int nZodiacSign = -1; //띠
    public int nConstellation = -1; //별자리
    public int nSex = 0; //성별
    public int nABO = 1; //혈액형
    public int isPregnancy = 0; //임신중
    public String sMemo;
    public String sMemo2;

    public String sMainImgPath=null; //대표사진
    public Bitmap bmMainPicture = null;

    MyBabyData() {
    }
}
