/*
 * Base record for a child: id, name, image path, and a birth date that defaults to the time of
 * creation.
 */
package princ.care.bwidget;

import java.util.Calendar;

class MyBabyBaseData {
    public int nChildId;
    public String sName = "";
    public String sImgPath = "";
    public Calendar dBirthDate = Calendar.getInstance();
}
