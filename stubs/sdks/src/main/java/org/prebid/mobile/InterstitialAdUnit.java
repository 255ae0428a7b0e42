// Stand-in for the header-bidding SDK's interstitial unit (not served by the registry).
package org.prebid.mobile;

public class InterstitialAdUnit extends AdUnit {
    public InterstitialAdUnit(String configId) { super(configId); }
}
