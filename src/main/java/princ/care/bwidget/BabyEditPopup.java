/*
 * Declares an empty public class with no fields or methods.
 */
package princ.care.bwidget;

public class BabyEditPopup {
}
