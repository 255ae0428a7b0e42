// Stand-in for the header-bidding SDK's banner unit (not served by the registry).
package org.prebid.mobile;

public class BannerAdUnit extends AdUnit {
    private final int width;
    private final int height;
    private BannerParameters bannerParameters;

    public BannerAdUnit(String configId, int width, int height) {
        super(configId);
        this.width = width;
        this.height = height;
    }

    public int getWidth() { return width; }
    public int getHeight() { return height; }
    public BannerParameters getBannerParameters() { return bannerParameters; }
    public void setBannerParameters(BannerParameters parameters) { bannerParameters = parameters; }
}
