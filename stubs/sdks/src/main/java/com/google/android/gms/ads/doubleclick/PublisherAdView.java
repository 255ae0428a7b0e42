// Stand-in for the mobile ads SDK's older publisher banner view (not served by the registry).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public final class PublisherAdView extends BaseAdView {
    public PublisherAdView(Context context) { super(context); }

    public void loadAd(PublisherAdRequest request) { super.loadAd(request); }
}
