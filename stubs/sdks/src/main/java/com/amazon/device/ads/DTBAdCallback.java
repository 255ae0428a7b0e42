// Stand-in for the publisher-services ad SDK's bid callback (not served by the registry).
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError adError);
    void onSuccess(DTBAdResponse dtbAdResponse);
}
