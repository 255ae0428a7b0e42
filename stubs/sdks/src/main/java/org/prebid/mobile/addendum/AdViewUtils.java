// Stand-in for the header-bidding SDK's creative-size helper (not served by the registry): it looks
// for a web view holding a bid's creative; no bid creative is ever served here.
package org.prebid.mobile.addendum;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

public final class AdViewUtils {
    private AdViewUtils() {}

    public interface PbFindSizeListener {
        void success(int width, int height);
        void failure(PbFindSizeError error);
    }

    public static void findPrebidCreativeSize(View adView, PbFindSizeListener listener) {
        if (adView == null) {
            listener.failure(new PbFindSizeError("The ad view is null."));
        } else if (findWebView(adView) == null) {
            listener.failure(new PbFindSizeError("No web view holds a creative."));
        } else {
            listener.failure(new PbFindSizeError("The creative holds no size."));
        }
    }

    private static WebView findWebView(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
