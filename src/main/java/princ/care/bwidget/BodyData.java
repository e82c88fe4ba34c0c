/*
 * Holds one child measurement; nDay is an int, and dates and measures are strings.
 */
package princ.care.bwidget;

class BodyData {
	int nId;
	int nChildId; // 아기 아이디
	int nDay;
	String sDate;
	String sTall;
	String sWeight;
	String sMonths;
	String sAverTall;
	String sAverWeight;
	String sTallPer;
	String sWeightPer;
	String sMemo;
}
