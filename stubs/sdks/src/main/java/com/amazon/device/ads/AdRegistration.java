// Stand-in for the publisher-services ad SDK's registration (not served by the registry): it
// records the app id and settings; no bid service is rebuilt.
package com.amazon.device.ads;

import android.content.Context;

public final class AdRegistration {
    private static AdRegistration instance;
    private final String appId;
    private static boolean geoLocation;
    private static boolean logging;
    private static boolean testing;

    private AdRegistration(String appId) { this.appId = appId; }

    public static AdRegistration getInstance(String appId, Context context) {
        if (instance == null || !instance.appId.equals(appId)) instance = new AdRegistration(appId);
        return instance;
    }

    public static boolean isInitialized() { return instance != null; }
    public static String getAppKey() { return instance == null ? null : instance.appId; }
    public static void useGeoLocation(boolean enabled) { geoLocation = enabled; }
    public static void enableLogging(boolean enabled) { logging = enabled; }
    public static void enableTesting(boolean enabled) { testing = enabled; }
    public static boolean isTestMode() { return testing; }
}
