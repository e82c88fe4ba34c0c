/*
 * Holds one table row: the ju value and two description texts, filled by PregnancyDataMgr.getData.
 */
package princ.care.bwidget;

class PregnancyData {
	int nJu;
	String sDes1;
	String sDes2;
}
