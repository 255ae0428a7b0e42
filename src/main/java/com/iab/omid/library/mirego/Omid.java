package com.iab.omid.library.mirego;

import android.content.Context;
import android.os.SystemClock;

/**
 * The open-measurement library's entry point: it is activated once with the app's context, and
 * keeps the time of the user's last activity for the ad sessions.
 */
public final class Omid {
    private static final String VERSION = "1.4.12-Mirego";
    private static Context applicationContext;
    private static long lastActivity;

    private Omid() {
    }

    public static void activate(Context context) {
        if (context == null) throw new IllegalArgumentException("Application Context cannot be null");
        applicationContext = context.getApplicationContext();
    }

    public static boolean isActive() {
        return applicationContext != null;
    }

    public static void updateLastActivity() {
        if (isActive()) lastActivity = SystemClock.elapsedRealtime();
    }

    public static long getLastActivity() {
        return lastActivity;
    }

    public static String getVersion() {
        return VERSION;
    }
}
