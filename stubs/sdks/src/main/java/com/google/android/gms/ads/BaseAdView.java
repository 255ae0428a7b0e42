// Stand-in for the mobile ads SDK's banner view (not served by the registry): it keeps its unit,
// sizes and listener; a load answers "no fill", since no ad service is rebuilt.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private String adUnitId;
    private AdSize[] adSizes = new AdSize[0];
    private AdListener adListener;
    private VideoOptions videoOptions;
    private boolean destroyed;

    public BaseAdView(Context context) { super(context); }

    public String getAdUnitId() { return adUnitId; }
    public void setAdUnitId(String adUnitId) { this.adUnitId = adUnitId; }

    public AdSize getAdSize() { return adSizes.length > 0 ? adSizes[0] : null; }
    public void setAdSize(AdSize adSize) { this.adSizes = new AdSize[] {adSize}; }
    public AdSize[] getAdSizes() { return adSizes; }
    public void setAdSizes(AdSize... adSizes) { this.adSizes = adSizes; }

    public AdListener getAdListener() { return adListener; }
    public void setAdListener(AdListener adListener) { this.adListener = adListener; }

    public VideoOptions getVideoOptions() { return videoOptions; }
    public void setVideoOptions(VideoOptions videoOptions) { this.videoOptions = videoOptions; }

    public void loadAd(AdRequest request) {
        MobileAds.post(() -> {
            AdListener listener = adListener;
            if (!destroyed && listener != null) listener.onAdFailedToLoad(MobileAds.noFill());
        });
    }

    public void pause() {}
    public void resume() {}
    public void destroy() { destroyed = true; }
}
