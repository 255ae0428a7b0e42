// Stand-in for the mobile ads SDK's ad-manager banner view (not served by the registry).
package com.google.android.gms.ads.admanager;

import android.content.Context;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    public AdManagerAdView(Context context) { super(context); }

    public void loadAd(AdManagerAdRequest request) { super.loadAd(request); }
}
