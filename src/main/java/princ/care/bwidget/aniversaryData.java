/*
 * Mutable anniversary record: strings default to empty, id and repeat type to -1, and the calendar
 * to its creation time.
 */
package princ.care.bwidget;

import java.util.Calendar;

class aniversaryData {

    int nId = -1;

    String sName = "";
    String sDate = "";
    String sDDay = "";

    int nType = 0;
    int nRepeatType = -1;

    Calendar dDate = Calendar.getInstance();

    int nBabyId;

    String sSortDate;

}
