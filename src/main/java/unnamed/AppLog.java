package unnamed;

import android.util.Log;

/**
 * The network monitor's log: errors and warnings always, the rest once debug mode is on.
 */
public final class AppLog {
    private static volatile boolean debugMode;

    private AppLog() {
    }

    public static void enableDebugMode() {
        debugMode = true;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void error(String tag, String message) { Log.e(tag, String.valueOf(message)); }
    public static void e(String tag, String message) { error(tag, message); }
    public static void warn(String tag, String message) { Log.w(tag, String.valueOf(message)); }
    public static void w(String tag, String message) { warn(tag, message); }
    public static void info(String tag, String message) { if (debugMode) Log.i(tag, String.valueOf(message)); }
    public static void info(String tag, String message, String more) { info(tag, message + more); }
    public static void i(String tag, String message) { info(tag, message); }
    public static void debug(String tag, String message) { if (debugMode) Log.d(tag, String.valueOf(message)); }
    public static void d(String tag, String message) { debug(tag, message); }
    public static void log(String tag, String message) { debug(tag, message); }
    public static void verbose(String tag, String message) { if (debugMode) Log.v(tag, String.valueOf(message)); }
}
