/*
 * Forwards interstitial load results to a zzecc handler: a failure is converted by zzecc.a and
 * passed to zzg, and a loaded ad goes to zzf with the stored ad unit id.
 */
package unnamed;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.internal.ads.zzecc;

import java.util.Objects;

public final class InterstitialAdLoadListener extends InterstitialAdLoadCallback {
    public final String adUnitId;
    public final zzecc adLoadHandler;

    public InterstitialAdLoadListener(zzecc adLoadHandler, String adUnitId) {
        super();
        this.adUnitId = adUnitId;
        // A null handler is rejected at construction, so neither callback dereferences null.
        Objects.requireNonNull(adLoadHandler);
        this.adLoadHandler = adLoadHandler;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        adLoadHandler.zzg(zzecc.a(error));
    }

    @Override
    public final void onAdLoaded(Object ad) {
        adLoadHandler.zzf(adUnitId, (InterstitialAd) ad);
    }
}
