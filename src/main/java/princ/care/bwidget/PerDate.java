/*
 * Holds an anniversary name, start and end Calendar values, and two day-related integers.
 */
package princ.care.bwidget;

import java.util.Calendar;

class PerDate {
	String sAniversaryName;
	Calendar dStartDate;
	Calendar dEndDate;
	int nDayPer;
	int nRemainDay;
}
