/*
 * Plain holder for one check list or injection row read from Check.db.
 */
package princ.care.bwidget;

class CheckListData {
    int nId = 0;			// id
    int nDataId = 0;
    int nChildId = 0;
    int nMonth = 0;			// 몇개월
    int nCheckFlag = 0;		// 체크 여부
    String sSubject = null;
    String sBody = null;
    String sMemo = null;

}
