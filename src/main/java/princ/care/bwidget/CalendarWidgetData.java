/*
 * Holds a year and month pair; both default to zero.
 */
package princ.care.bwidget;

class CalendarWidgetData {

    int month;
    int year;
}
