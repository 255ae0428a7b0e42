/*
 * Adds Welredor targeting to both banner and interstitial Ad Manager requests through one shared
 * helper. That helper does nothing unless the Welredor configuration exists and is enabled. When
 * Welredor consent is given, it also sets a hashed publisher-provided id.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdData
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.welredor.android.ads.addWelredorTargeting

class WelredorRequestAdapter : GAMRequestAdapter {
    private fun applyWelredorTargeting(requestBuilder: AdManagerAdRequest.Builder) {
        BMAdConfigurator.apply {
            if (welredorConfiguration?.enabled != true) return
            // Holds the configuration in a local so the calls below all use one non-null value.
            val config = welredorConfiguration
                ?: return

            // Welredor targeting is added whenever enabled. The hashed publisher-provided id is
            // added only with Welredor consent.
            config.welredorSdk.let { welredorSdk ->
                val modifiedGamRequestBuilder = requestBuilder.addWelredorTargeting(welredorSdk)
                // The id is set on the builder returned by addWelredorTargeting.
                if (targetingParameters.welredorConsent.value) {
                    modifiedGamRequestBuilder.setPublisherProvidedId(config.hashedWelredorId())
                }
            }
        }
    }

    override suspend fun decorateBannerAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        applyWelredorTargeting(requestBuilder)
    }

    override suspend fun decorateInterstitialAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        applyWelredorTargeting(requestBuilder)
    }
}
