// Stand-in for the header-bidding SDK's entry point (not served by the registry): it records the
// account and server; no bid service is rebuilt.
package org.prebid.mobile;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import org.prebid.mobile.api.data.InitializationStatus;
import org.prebid.mobile.rendering.listeners.SdkInitializationListener;

public final class PrebidMobile {
    private static String accountId = "";
    private static String serverUrl;
    private static String googleMobileAdsVersion;
    private static boolean initialized;

    private PrebidMobile() {}

    public static void setPrebidServerAccountId(String id) { accountId = id; }
    public static String getPrebidServerAccountId() { return accountId; }
    public static String getPrebidServerHost() { return serverUrl; }

    public static void checkGoogleMobileAdsCompatibility(String version) { googleMobileAdsVersion = version; }

    public static boolean isSdkInitialized() { return initialized; }

    public static void initializeSdk(Context context, String prebidServerUrl, SdkInitializationListener listener) {
        InitializationStatus status;
        if (context == null || prebidServerUrl == null || prebidServerUrl.isEmpty()) {
            status = InitializationStatus.FAILED;
            status.setDescription("A context and a server address are needed.");
        } else {
            serverUrl = prebidServerUrl;
            initialized = true;
            status = InitializationStatus.SUCCEEDED;
        }
        if (listener != null) {
            InitializationStatus result = status;
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(result));
        }
    }
}
