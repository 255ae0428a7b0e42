/*
 * Tags both banner and interstitial requests with the Google Mobile Ads SDK version under the
 * custom targeting key "gmasdkver"; the ad data is not used.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdData
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.admanager.AdManagerAdRequest

internal class CustomParamRequestAdapter : GAMRequestAdapter {

    override suspend fun decorateBannerAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        requestBuilder.addGmsVersionTargeting()
    }

    override suspend fun decorateInterstitialAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        requestBuilder.addGmsVersionTargeting()
    }

    private fun AdManagerAdRequest.Builder.addGmsVersionTargeting() {
        this.addCustomTargeting("gmasdkver", MobileAds.getVersion().toString())
    }
}
