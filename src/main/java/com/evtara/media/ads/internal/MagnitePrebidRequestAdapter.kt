/*
 * Adds Prebid demand to Ad Manager requests for banners and interstitials. Each method first
 * checks for an enabled Prebid configuration, granted Prebid consent and a Prebid config id for
 * the slot, and banners also need a slot size. If any check fails, it returns without touching the
 * builder. Otherwise it builds a Prebid ad unit and suspends until fetchDemand reports back
 * through a fetch listener.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdSlots
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlin.coroutines.suspendCoroutine
import org.prebid.mobile.BannerAdUnit
import org.prebid.mobile.BannerParameters
import org.prebid.mobile.InterstitialAdUnit
import org.prebid.mobile.Signals

internal class MagnitePrebidRequestAdapter : GAMRequestAdapter {
    override suspend fun decorateBannerAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        BMAdConfigurator.apply {
            val config = prebidConfiguration?.takeIf { it.enabled }
            if (config == null) return

            // A null consent value counts as no consent.
            if (targetingParameters.prebidConsent.value != true) return

            val adSize = BMAdSlots.getAdSizeForSlotName(adData.slotName) ?: return

            val prebidConfigId = BMAdSlots.getPrebidConfigIdForSlotName(adData.slotName) ?: return

            val adUnit = BannerAdUnit(prebidConfigId, adSize.width, adSize.height).apply {
                val parameters = BannerParameters()
                parameters.api = listOf(Signals.Api.MRAID_3, Signals.Api.OMID_1)
                bannerParameters = parameters
            }

            // Suspends until the listener resumes it, so control returns to the caller only after
            // fetchDemand has completed with requestBuilder.
            return suspendCoroutine { continuation ->
                adUnit.fetchDemand(requestBuilder, MagniteBannerFetchListener(adData, adSize, continuation))
            }
        }
    }

    override suspend fun decorateInterstitialAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        BMAdConfigurator.apply {
            val config = prebidConfiguration?.takeIf { it.enabled }
            if (config == null) return

            if (targetingParameters.prebidConsent.value != true) return

            val prebidConfigId = BMAdSlots.getPrebidConfigIdForSlotName(adData.slotName) ?: return
            val adUnit = InterstitialAdUnit(prebidConfigId)

            return suspendCoroutine { continuation ->
                adUnit.fetchDemand(requestBuilder, MagniteInterstitialFetchListener(adData, continuation))
            }
        }
    }
}
