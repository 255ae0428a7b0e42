package unnamed;

import androidx.core.app.NotificationCompat;

/** The monitor's foreground notification, once the service runs in the foreground; null before. */
public final class NotificationBuilderHolder {
    public static volatile NotificationCompat.Builder builder;

    private NotificationBuilderHolder() {
    }
}
