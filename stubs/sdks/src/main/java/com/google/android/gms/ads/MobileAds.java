// Stand-in for the mobile ads SDK's entry point (not served by the registry). Ads are a service
// that isn't rebuilt: initialisation is recorded, and every load answers "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class MobileAds {
    public static final String ERROR_DOMAIN = "com.google.android.gms.ads";
    private static final VersionInfo VERSION = new VersionInfo(23, 0, 0);
    private static InitializationStatus status;
    private static final Set<WebView> webViews = Collections.synchronizedSet(new HashSet<>());

    private MobileAds() {}

    public static void initialize(Context context) { initialize(context, null); }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        if (status == null) {
            status = new InitializationStatus(Collections.singletonMap(
                MobileAds.class.getName(), new AdapterStatus(AdapterStatus.State.READY, "ready")));
        }
        if (listener != null) {
            InitializationStatus ready = status;
            post(() -> listener.onInitializationComplete(ready));
        }
    }

    /** Null until initialize has run. */
    public static InitializationStatus getInitializationStatus() { return status; }

    public static VersionInfo getVersion() { return VERSION; }

    public static void registerWebView(WebView webView) { webViews.add(webView); }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", ERROR_DOMAIN, null, null);
    }

    static void post(Runnable runnable) { new Handler(Looper.getMainLooper()).post(runnable); }
}
