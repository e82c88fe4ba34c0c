/*
 * Declares an empty class with no fields or methods.
 */
package princ.care.bwidget;

public class BabyTestFragment {
}
