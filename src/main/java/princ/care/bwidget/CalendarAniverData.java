/*
 * Holds one calendar date with a description text and a holiday flag, all of which are set through
 * the constructor.
 */
package princ.care.bwidget;

class CalendarAniverData {
    int year;
    int month;
    int day;
    String sDes;
    boolean bHoliday;

    CalendarAniverData(int year, int month, int day, String sDes, boolean bHoliday) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.sDes = sDes;
        this.bHoliday = bHoliday;
    }
}
