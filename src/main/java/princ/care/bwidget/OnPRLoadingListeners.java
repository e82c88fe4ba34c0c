/*
 * Callback contract with two methods: one receives an int state, and the other asks the
 * implementer to start an activity.
 */
package princ.care.bwidget;

interface OnPRLoadingListeners {
    void onMoneyResult(int state);
    void startPRActivity();
}
