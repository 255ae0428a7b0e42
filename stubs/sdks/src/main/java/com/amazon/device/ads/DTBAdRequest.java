// Stand-in for the publisher-services ad SDK's bid request (not served by the registry): no bid
// service is rebuilt, so a request fails, with "no fill" once the SDK is registered.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    private final DTBAdNetworkInfo networkInfo;
    private final List<DTBAdSize> sizes = new ArrayList<>();

    public DTBAdRequest() { this(null); }

    public DTBAdRequest(DTBAdNetworkInfo networkInfo) { this.networkInfo = networkInfo; }

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    public List<DTBAdSize> getSizes() { return sizes; }

    public void loadAd(DTBAdCallback callback) {
        AdError error = !AdRegistration.isInitialized()
            ? new AdError(AdError.ErrorCode.REQUEST_ERROR, "The SDK is not registered.")
            : sizes.isEmpty()
                ? new AdError(AdError.ErrorCode.REQUEST_ERROR, "No size was set.")
                : new AdError(AdError.ErrorCode.NO_FILL, "No bid.");
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(error));
    }
}
