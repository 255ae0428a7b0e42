package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdData
import com.google.android.gms.ads.admanager.AdManagerAdRequest

/**
 * Adds one partner's targeting to an ad request before it is sent.
 */
interface GAMRequestAdapter {
    suspend fun decorateBannerAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder)

    suspend fun decorateInterstitialAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder)
}
