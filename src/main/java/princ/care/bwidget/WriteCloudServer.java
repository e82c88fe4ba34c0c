/*
 * Declares a public class with no fields, constructors or methods.
 */
package princ.care.bwidget;

public class WriteCloudServer {
}
