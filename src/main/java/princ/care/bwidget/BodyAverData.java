/*
 * Holds one averages row; every value except the two ids is a string.
 */
package princ.care.bwidget;

class BodyAverData {
	int nId;
	int nBodyId;
	String  sMonths;
	String  sAverTall;
	String  sAverWeight;
	String  sTallPer;
	String  sWeightPer;
	String  sMemo;
}
