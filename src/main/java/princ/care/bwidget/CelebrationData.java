/*
 * Holds one card's kind, its week, month or age, and a name.
 */
package princ.care.bwidget;

class CelebrationData {
    boolean isImsin = false;
    int nJu;
    int nAge;
    int nMonth;
    String sName;
}
