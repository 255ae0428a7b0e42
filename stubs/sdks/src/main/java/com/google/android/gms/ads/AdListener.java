// Stand-in for the mobile ads SDK's banner listener (not served by the registry).
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClicked() {}
    public void onAdClosed() {}
    /** Also hands the code to the older form, which older callers override. */
    public void onAdFailedToLoad(LoadAdError error) { onAdFailedToLoad(error.getCode()); }
    @Deprecated
    public void onAdFailedToLoad(int errorCode) {}
    public void onAdImpression() {}
    public void onAdLoaded() {}
    public void onAdOpened() {}
}
