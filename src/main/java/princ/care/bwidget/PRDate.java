/*
 * Holds the two-part results that PRDay returns, such as weeks and leftover days.
 */
package princ.care.bwidget;

class PRDate {
	int date1;
	int date2;

	PRDate(int date1, int date2) {
		this.date1 = date1;
		this.date2 = date2;
	}
}
