// Stand-in for the publisher-services ad SDK's request helper (not served by the registry): it
// copies a bid's targeting into an ad-manager request.
package com.amazon.device.ads;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import java.util.List;
import java.util.Map;

public final class DTBAdUtil {
    public static final DTBAdUtil INSTANCE = new DTBAdUtil();

    private DTBAdUtil() {}

    public void loadDTBParams(AdManagerAdRequest.Builder builder, DTBAdResponse response) {
        for (Map.Entry<String, List<String>> entry : response.getRenderingMap().entrySet()) {
            builder.addCustomTargeting(entry.getKey(), entry.getValue());
        }
    }

    public static AdManagerAdRequest.Builder createAdManagerAdRequestBuilder(DTBAdResponse response) {
        AdManagerAdRequest.Builder builder = new AdManagerAdRequest.Builder();
        INSTANCE.loadDTBParams(builder, response);
        return builder;
    }
}
