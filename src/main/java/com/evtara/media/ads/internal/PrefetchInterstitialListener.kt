/*
 * Stores an interstitial loaded during prefetch in BMAdLoader.prefetchedAds, so that a later
 * createInterstitialAd call can serve it without loading again. The interstitial field must be set
 * before the load callback fires, or reading it throws.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdListener
import com.evtara.media.ads.BMAdLogger
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

internal class PrefetchInterstitialListener() : BMAdListener() {
    lateinit var interstitial: BMAdData.Interstitial

    override fun onInterstitialAdViewCreated(adManagerInterstitialAd: AdManagerInterstitialAd) {
        super.onInterstitialAdViewCreated(adManagerInterstitialAd)

        BMAdLogger.i(BMAdLogger.tag, "Successfully pre-fetched interstitial for ${logIdentifier(interstitial)}")
        // Replaces any earlier prefetched ad for the same interstitial.
        BMAdLoader.prefetchedAds[interstitial] =
            BMAdLoader.PrefetchedInterstitial(
                adData = interstitial,
                adManagerInterstitialAd = adManagerInterstitialAd,
                fetchTimeMs = System.currentTimeMillis()
            )
    }
}
