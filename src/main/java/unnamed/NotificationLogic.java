/*
 * Keeps the latest data-line, voice-line, NR and speed readings in static fields and turns them
 * into one ongoing notification with id 11111. The update methods compare each new value with the
 * stored one and store it, and they call refreshNotification only when something differs.
 * refreshNotification rebuilds the title and text and passes them to postNotification.
 * postNotification does nothing until notificationVisible is true, skips rebuilds that come within
 * 500 ms of the last one, and needs NotificationBuilderHolder.builder and notificationManager to
 * be set. Signal values below zero are treated as dBm and colored; values of zero or more are not
 * shown.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.text.Html;

import androidx.core.app.NotificationCompat;

import com.pelnevel.appanalyzer.InternalSettings;

import java.util.Locale;

public abstract class NotificationLogic {
    /**
     * Operator name shown in the title when Wi-Fi is off; if it is null or empty, the title shows
     * a red dash instead.
     */
    public static volatile String networkName = "";
    public static volatile boolean networkChanged = false;
    public static volatile String networkTechnology = "";
    public static String nrState = "";
    /**
     * Data-line signal: a negative value is printed as colored dBm, and zero or above prints
     * nothing.
     */
    public static volatile int signalStrength;

    /**
     * Looked up lazily only when hiding in setNotificationVisible; postNotification calls notify
     * on it directly, so it must be assigned before a visible notification is posted.
     */
    public static NotificationManager notificationManager = null;
    public static boolean notificationVisible = false;
    public static volatile double downloadSpeed = 0.0d;
    public static volatile double uploadSpeed = 0.0d;
    public static volatile boolean uploadChanged = false;
    public static volatile boolean downloadChanged = false;
    /**
     * MonitorClock time of the last rebuilt notification, used to allow at most one rebuild per
     * 500 ms.
     */
    public static long lastNotificationTime = 0L;
    /**
     * When true, "(!)" is added after the upload figure; a new, different upload speed sets it
     * back to false.
     */
    public static volatile boolean uploadEstimated = false;
    public static volatile boolean downloadEstimated = false;

    // Second phone line
    public static volatile String voiceNetworkName = "";
    /**
     * Starts at 1, which is not below 1, so no voice dBm is shown until a negative reading
     * arrives.
     */
    public static volatile int voiceSignalStrength = 1;

    public static volatile boolean nrConnected = false;
    public static volatile String nrCarrierState = "";

    /**
     * Passes an empty NR state, so any NR state stored earlier is cleared and a refresh follows.
     */
    public static void updateNetworkInfo(final String tech, final int strength) {
        AppLog.debug("NotificationLogic", "updateNetworkInfo: " + tech + " - " + strength);
        updateNetworkDetails(tech, strength, "");
    }

    public static void updateNetworkDetails(final String tech, final int strength, final String nrstate) {
        AppLog.debug("NotificationLogic", "updateNetworkInfo: " + tech + " - " + strength + " - " + nrstate);
        boolean shouldUpdate = false;
        // networkChanged is raised only for a strength change, not for a technology or NR change.
        if (signalStrength != strength) {
            shouldUpdate = true;
            networkChanged = true;
            signalStrength = strength;
        }
        if (!networkTechnology.equals(tech)) {
            shouldUpdate = true;
            networkTechnology = tech;
        }
        if (!nrState.equals(nrstate)) {
            shouldUpdate = true;
            nrState = nrstate;
        }

        // One refresh covers every field that changed, so a call that changes all three rebuilds
        // only once.
        if (shouldUpdate) {
            refreshNotification();
        }
    }

    /**
     * Stores the name without refreshing; it appears at the next rebuild.
     */
    public static void setNetworkName(String newValue) {
        networkName = newValue;
    }

    /**
     * Name and strength of the second line, shown after the ✆ separator; a change to either one
     * triggers a single refresh.
     */
    public static void updateVoiceSignal(final String newName, final int newStrength) {
        AppLog.debug("NotificationLogic", "updateVoiceSignal: " + newName + " - " + newStrength);
        boolean shouldUpdate = false;
        if (!voiceNetworkName.equals(newName)) {
            shouldUpdate = true;
            voiceNetworkName = newName;
        }

        if (voiceSignalStrength != newStrength) {
            shouldUpdate = true;
            voiceSignalStrength = newStrength;
        }

        if (shouldUpdate) {
            refreshNotification();
        }
    }

    public static void updateNrState(final boolean connected, final String carrierState) {
        boolean shouldUpdate = false;

        // A differing connected flag on its own is enough to trigger a refresh.
        if (nrConnected != connected) {
            shouldUpdate = true;
        }

        if (!nrCarrierState.equals(carrierState)) {
            shouldUpdate = true;
            nrCarrierState = carrierState;
        }

        if (shouldUpdate) {
            refreshNotification();
        }
    }

    /**
     * Hiding cancels all of this app's notifications, not only id 11111; showing only sets the
     * flag, and nothing is posted until the next update.
     */
    public static void setNotificationVisible(final Context context, final boolean visible) {
        notificationVisible = visible;
        if (!visible) {
            if (notificationManager == null)
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null)
                notificationManager.cancelAll();
        }
    }

    public static boolean isNotificationVisible() {
        return notificationVisible;
    }

    /**
     * The refresh check reads the changed flags, not local results, so a flag still true from an
     * earlier update also triggers a refresh.
     */
    public static void updateSpeeds(double down, double up) {
        if (uploadSpeed != up) {
            uploadSpeed = up;
            uploadChanged = true;
            uploadEstimated = false;
        }

        if (downloadSpeed != down) {
            downloadSpeed = down;
            downloadChanged = true;
            downloadEstimated = false;
        }

        if (uploadChanged || downloadChanged) {
            refreshNotification();
        }
    }

    public static void updateUploadSpeed(final double newSpeed) {
        if (uploadSpeed != newSpeed) {
            uploadSpeed = newSpeed;
            uploadChanged = true;
            refreshNotification();
            uploadEstimated = false;
        }
    }

    /**
     * The current upload figure then shows "(!)" at the next rebuild.
     */
    public static void markUploadEstimated() {
        uploadEstimated = true;
    }

    public static void updateDownloadSpeed(final double newSpeed) {
        if (downloadSpeed != newSpeed) {
            downloadSpeed = newSpeed;
            downloadChanged = true;
            refreshNotification();
            downloadEstimated = false;
        }
    }

    public static void markDownloadEstimated() {
        downloadEstimated = true;
    }

    // Builds the notification title from the data and voice network state
    public static CharSequence buildNotificationTitle() {
        String notificationTextWifi = "";
        // Wi-Fi takes priority: the cellular name and technology appear only when Wi-Fi is not
        // connected.
        if (NetworkInfoTracker.isWifiConnected()) {
            String band = NetworkInfoTracker.getBand();
            // Example: band "5" with RSSI -60 gives "⇅ Wi-Fi  5 GHz  " followed by a dark green
            // "-60 dBm"; an empty band leaves just two spaces.
            notificationTextWifi += "⇅ Wi-Fi" + (band.isEmpty() ? "  " : "  " + band + " GHz  ") + formatDbm(NetworkInfoTracker.getRssi());
        } else if (networkName == null || networkName.isEmpty()) {
            notificationTextWifi += "⇅  <font color='red'>-</font> ";
        } else {
            notificationTextWifi += "⇅ ";
            notificationTextWifi += networkName;
            notificationTextWifi += "  ";
            notificationTextWifi += networkTechnology;
            // A value of 0 passes this check but formatDbm returns an empty string for it, so only
            // the spacing is added.
            if (signalStrength < 1) {
                notificationTextWifi += "  ";
                notificationTextWifi += formatDbm(signalStrength);
            }
        }

        notificationTextWifi += "  ✆  ";

        // Second phone line
        if (!voiceNetworkName.isEmpty()) {
            notificationTextWifi += voiceNetworkName; // if there's data on the second network, label it.
            if (voiceSignalStrength < 1) {
                notificationTextWifi += "  ";
                notificationTextWifi += formatDbm(voiceSignalStrength);
            }
        } else {
            notificationTextWifi += " <font color='red'>-</font> ";
        }


        // aggressiveMode wraps the whole title, Wi-Fi or cellular part plus voice part, in bold.
        notificationTextWifi = InternalSettings.aggressiveMode ? "<b>" + notificationTextWifi + "</b>" : notificationTextWifi;

        // The title is built as HTML so that the font colors and bold come through as styled spans
        // in the result.
        return Html.fromHtml(notificationTextWifi);
    }

    public static String buildDistanceText() {
        String distanceNotificationText = "";

        // Shown only for a positive distance recorded within the last 30000 ms; for example, 12.3
        // m recorded 10 s ago prints "    ⌖ 12.30 m", with the decimal mark of the default locale.
        if (distanceMeters > 0 && MonitorClock.now() - distanceTimestamp < 30000) {
            distanceNotificationText += "    ⌖ ";
            distanceNotificationText += String.format(Locale.getDefault(), "%.2f", distanceMeters);
            distanceNotificationText += " m";
        }

        return distanceNotificationText;
    }

    public static String buildNotificationContent() {
        String estimateDownload = downloadEstimated ? "(!)" : "";
        String estimateUpload = uploadEstimated ? "(!)" : "";
        // Example: a download of 48.5 marked estimated and an upload of 5.2 give "↓ 48.50(!) Mbps
        // ↑ 5.20 Mbps".
        String downloadString = String.format(Locale.getDefault(), "%.2f", downloadSpeed) + estimateDownload + " Mbps";
        String uploadString = String.format(Locale.getDefault(), "%.2f", uploadSpeed) + estimateUpload + " Mbps";

        return "↓ " + downloadString + "  ↑ " + uploadString;
    }

    /**
     * Null tells postNotification to rebuild the title and text from the current fields.
     */
    public static void refreshNotification() {
        postNotification(null);
    }

    public static void doNothing() {

    }

    /**
     * Thresholds: -85 is dark green, -95 is orange, and -100 or lower is red; zero or positive
     * returns an empty string, so callers can append the result without checking.
     */
    public static String formatDbm(int dbmSignalStrength) {
        if (dbmSignalStrength >= 0) return "";
        String colorHex;
        if (dbmSignalStrength > -90) {  //Awesome
            colorHex = "#006400";
        } else if (dbmSignalStrength > -100) { //something between
            colorHex = "#FF8C00";
        } else {  //lowest
            colorHex = "#FF0000";
        }

        return "<font color='" + colorHex + "'>" + dbmSignalStrength + " dBm</font>"; //passing html with font color
    }


    /**
     * Non-null text is posted as given with an empty title and skips the 500 ms throttle; null
     * text rebuilds everything from the fields.
     */
    public static void postNotification(String text) {

        if (!notificationVisible)
            return;

        CharSequence title = "";

        // If explicit text was given, just use the old one, don't build new
        if (text == null) {
            //Avoid updating notification too often
            if (MonitorClock.now() - lastNotificationTime < 500)
                return;
            lastNotificationTime = MonitorClock.now();

            text = buildNotificationContent();
            text += buildDistanceText();
            title = buildNotificationTitle();
        }

        // If NotificationBuilderHolder.builder is null, nothing is posted.
        NotificationCompat.Builder notification = NotificationBuilderHolder.builder;

        if (notification != null) {
            notification.setContentTitle(title).setContentText(text);
        } else {
            return;
        }

        // The NR line is added to text after setContentText has run, so it appears only in the
        // expanded BigTextStyle view; with no NR state the style is cleared.
        if (InternalSettings.extendedNotification) {
            if (!nrState.isEmpty()) {
                text += "\nNR state: " + nrState;
                notification.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
            } else {
                notification.setStyle(null);
            }
        }

        // A fixed id makes each post replace the previous notification; removeNotification cancels
        // this same id.
        notificationManager.notify(11111, notification.build());
    }

    /**
     * Last distance in meters and the MonitorClock time it was recorded; buildDistanceText ignores
     * readings older than 30 s.
     */
    public static double distanceMeters = 0;
    public static long distanceTimestamp = 0;

    public static void updateDistance(double distance) {
        distanceTimestamp = MonitorClock.now();
        distanceMeters = distance;
    }

    /**
     * Cancels only id 11111 and clears the visible flag only when a manager exists; exceptions are
     * logged, not rethrown.
     */
    public static void removeNotification() {
        try {
            if (notificationManager != null) {
                notificationManager.cancel(11111);
                notificationVisible = false;
            }
        } catch (Exception e) {
            AppLog.error("NotificationLogic", "Failed to remove notification:\n" + e.toString());
        }
    }
}
