package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import com.pelnevel.appanalyzer.InternalSettings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The network monitor's shared helpers: its preference files (the traffic file holds the
 * installation's numbers and the results sent), dates and sizes as text, and objects kept in files.
 */
public final class PelnevelUtils {
    /** Held while several preferences of the traffic file change together. */
    public static final ReentrantLock prefsLock = new ReentrantLock();
    private static Context appContext;

    private PelnevelUtils() {
    }

    public static void initTrafficPrefs(Context context) {
        appContext = context.getApplicationContext();
    }

    public static SharedPreferences getTrafficPrefs(Context context) {
        if (appContext == null) initTrafficPrefs(context);
        return context.getApplicationContext().getSharedPreferences("pelnevelTrafficPrefs", Context.MODE_PRIVATE);
    }

    /** The traffic file of the context given to initTrafficPrefs. */
    public static SharedPreferences getTrafficPrefs() {
        if (appContext == null) throw new IllegalStateException("initTrafficPrefs was not called");
        return getTrafficPrefs(appContext);
    }

    public static SharedPreferences getJobServicePrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("pelnevelJobServicePrefs", Context.MODE_PRIVATE);
    }

    public static SharedPreferences getRadioInfoPrefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("pelnevelRadioInfoPrefs", Context.MODE_PRIVATE);
    }

    /** Remembers when a radio technology was seen. */
    public static void putRadioLong(String key, long value) {
        if (appContext == null) return;
        getRadioInfoPrefs(appContext).edit().putLong(key, value).apply();
    }

    /** This installation's number, drawn once and kept. */
    public static int getInstallationNumber() {
        final SharedPreferences prefs = getTrafficPrefs();
        int number = prefs.getInt("installationNumber", 0);
        if (number == 0) {
            number = 1 + (int) (Math.abs(UUID.randomUUID().getMostSignificantBits()) % Integer.MAX_VALUE);
            prefs.edit().putInt("installationNumber", number).apply();
        }
        return number;
    }

    /** The key this installation reports under. */
    public static String getAppId() {
        return InternalSettings.getActiveKey();
    }

    /** The number of the next batch of results, counted up on each call. */
    public static int getBatchNumber() {
        return nextCounter("batchNumber");
    }

    public static int nextSessionNumber() {
        return nextCounter("sessionNumber");
    }

    private static int nextCounter(String key) {
        prefsLock.lock();
        try {
            final SharedPreferences prefs = getTrafficPrefs();
            final int next = prefs.getInt(key, 0) + 1;
            prefs.edit().putInt(key, next).commit();
            return next;
        } finally {
            prefsLock.unlock();
        }
    }

    /** The time of the newest result sent; results after it are still to be sent. */
    public static long getResultsSent() {
        return getTrafficPrefs().getLong("resultsSent", 0L);
    }

    public static void setResultsSent(long time) {
        getTrafficPrefs().edit().putLong("resultsSent", time).remove("resultsSendingFailed").apply();
    }

    /** Remembers the oldest result that a failed send left unsent. */
    public static void setResultsSendingFailed(long oldestToSend) {
        getTrafficPrefs().edit().putLong("resultsSendingFailed", oldestToSend).apply();
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** The number of SIM cards in use, or 1 when they can't be read. */
    public static int countActiveSims(TelephonyManager telephony) {
        try {
            return Math.max(telephony.getActiveModemCount(), 1);
        } catch (RuntimeException e) {
            return 1;
        }
    }

    /** Bits per second for an amount of bytes over a time in milliseconds. */
    public static long computeBitrate(long bytes, long durationMs) {
        return durationMs > 0 ? bytes * 8000L / durationMs : 0L;
    }

    public static String formatDateTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    public static String formatDateTimeFromMillis(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date(millis));
    }

    public static String formatDay(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(millis));
    }

    /** Bytes as text in B, kB, MB or GB. */
    public static String formatBytes(double bytes) {
        final String[] units = {"B", "kB", "MB", "GB"};
        int unit = 0;
        while (Math.abs(bytes) >= 1000 && unit < units.length - 1) {
            bytes /= 1000;
            unit++;
        }
        return String.format(Locale.US, unit == 0 ? "%.0f %s" : "%.1f %s", bytes, units[unit]);
    }

    /** An address without its interface part ("fe80::1%wlan0" gives "fe80::1"). */
    public static String stripExtension(String address) {
        if (address == null) return null;
        final int percent = address.indexOf('%');
        return percent < 0 ? address : address.substring(0, percent);
    }

    public static void initDirectories(Context context) {
        new File(context.getFilesDir(), "pelnevel_qoe_monitor/error_reports").mkdirs();
    }

    public static void writeObjectToFile(Serializable object, String path) {
        final File file = new File(path);
        if (file.getParentFile() != null) file.getParentFile().mkdirs();
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(object);
        } catch (IOException e) {
            AppLog.error("PelnevelUtils", "Could not write " + path + ": " + e);
        }
    }

    /** The object kept in the file, or null when there is none or it can't be read. */
    public static Object readObjectFromFile(String path) {
        final File file = new File(path);
        if (!file.exists()) return null;
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            AppLog.error("PelnevelUtils", "Could not read " + path + ": " + e);
            return null;
        }
    }
}
