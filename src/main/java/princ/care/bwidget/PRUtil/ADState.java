/*
 * Three public integer codes for success, failure and stop.
 */
package princ.care.bwidget.PRUtil;

class ADState {
    public static int SUCCESS = 1;
    public static int FAIL = 2;
    public static int STOP = 3;
}
