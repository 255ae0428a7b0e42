// Stand-in for the header-bidding SDK's targeting values (not served by the registry).
package org.prebid.mobile;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public final class TargetingParams {
    private static String storeUrl;
    private static Float latitude;
    private static Float longitude;
    private static final Map<String, Set<String>> extData = new HashMap<>();

    private TargetingParams() {}

    public static void setStoreUrl(String url) { storeUrl = url; }
    public static String getStoreUrl() { return storeUrl; }

    public static void setUserLatLng(Float lat, Float lng) {
        latitude = lat;
        longitude = lng;
    }

    public static Float getUserLatitude() { return latitude; }
    public static Float getUserLongitude() { return longitude; }

    public static synchronized void addExtData(String key, String value) {
        extData.computeIfAbsent(key, k -> new HashSet<>()).add(value);
    }

    public static synchronized void removeExtData(String key) { extData.remove(key); }

    public static synchronized Map<String, Set<String>> getExtDataDictionary() {
        return Collections.unmodifiableMap(new HashMap<>(extData));
    }
}
