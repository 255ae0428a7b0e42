// Stand-in for the header-bidding SDK's fetch results (not served by the registry).
package org.prebid.mobile;

public enum ResultCode { SUCCESS, INVALID_ACCOUNT_ID, INVALID_CONFIG_ID, INVALID_SIZE, NETWORK_ERROR, NO_BIDS, TIMEOUT, PREBID_SDK_NOT_INIT, INVALID_AD_OBJECT }
