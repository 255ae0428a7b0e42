// Stand-in for the header-bidding SDK's ad unit (not served by the registry): no bid service is
// rebuilt, so a fetch ends with "no bids" once the SDK is set up.
package org.prebid.mobile;

import android.os.Handler;
import android.os.Looper;

public abstract class AdUnit {
    protected final String configId;

    protected AdUnit(String configId) { this.configId = configId; }

    public String getConfigId() { return configId; }

    public void fetchDemand(Object adObject, OnCompleteListener listener) {
        ResultCode code;
        if (!PrebidMobile.isSdkInitialized()) code = ResultCode.PREBID_SDK_NOT_INIT;
        else if (PrebidMobile.getPrebidServerAccountId().isEmpty()) code = ResultCode.INVALID_ACCOUNT_ID;
        else if (configId == null || configId.isEmpty()) code = ResultCode.INVALID_CONFIG_ID;
        else if (adObject == null) code = ResultCode.INVALID_AD_OBJECT;
        else code = ResultCode.NO_BIDS;
        ResultCode result = code;
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(result));
    }
}
