// Stand-in for the header-bidding SDK's fetch listener (not served by the registry).
package org.prebid.mobile;

public interface OnCompleteListener {
    void onComplete(ResultCode resultCode);
}
