/*
 * Application subclass that stores itself in a static field, reachable through Instance(), and in
 * PR.myApplication during onCreate.
 */
package princ.care.bwidget;

import android.app.Application;

public class MyApp extends Application {
    
    private static MyApp myApp;
    
    public MyApp() {
        super();
        // Assigned in the constructor, so Instance() already works before onCreate runs.
        myApp = this;
    }
    public static MyApp Instance() {
        return myApp;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        PR.myApplication = this;
    }
}
