/*
 * Holds one memo: id, subject, body, a Calendar timestamp, and preformatted date and time strings.
 */
package princ.care.bwidget;

import java.util.Calendar;

class MemoData {
        int nId;
        String sSubject;
        String sBody;
        Calendar cDate;

        String sDate;
        String sTime;

        public MemoData() {
            // An id of -1 means the memo is not stored yet; MemoWriteActivity then adds it instead
            // of modifying it.
            nId = -1;
            sSubject = "";
            sBody = "";
            cDate = Calendar.getInstance();
        }
    }
