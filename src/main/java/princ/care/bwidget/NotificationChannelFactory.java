/*
 * Builds a NotificationChannel from an id, a name and an importance level. The private constructor
 * means the class is only used through its static methods.
 */
package princ.care.bwidget;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.os.Build;

/**
 * TargetApi only silences lint. Callers must check that the SDK is at least O, because
 * NotificationChannel does not exist on earlier versions.
 */
@TargetApi(Build.VERSION_CODES.O)
public final class NotificationChannelFactory {


    public static NotificationChannel createNotificationChannel(
            String id, CharSequence name, int importance) {

        NotificationChannel reportableChannel = new NotificationChannel(
                id, name, importance);

        return reportableChannel;
    }

    private NotificationChannelFactory() {
    }

    public static void reserve() {
    }
}
