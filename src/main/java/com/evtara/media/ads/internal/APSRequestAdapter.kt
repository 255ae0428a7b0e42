/*
 * Adds Amazon Publisher Services bid parameters to a Google Ad Manager request builder before the
 * caller sends it. Banner and interstitial entry points both call decorateAdRequest and pass a
 * function that builds the DTB size: banners use the slot's configured width and height, and
 * interstitials use the SDK's interstitial size. The shared path checks the Amazon configuration
 * and consent, looks up the slot's APS UUID, requests a bid and suspends until a callback arrives.
 * On success the bid parameters are written into the caller's builder; on failure only a warning
 * is logged.
 */
package com.evtara.media.ads.internal

import com.amazon.device.ads.AdError
import com.amazon.device.ads.DTBAdCallback
import com.amazon.device.ads.DTBAdNetwork
import com.amazon.device.ads.DTBAdNetworkInfo
import com.amazon.device.ads.DTBAdRequest
import com.amazon.device.ads.DTBAdResponse
import com.amazon.device.ads.DTBAdSize
import com.amazon.device.ads.DTBAdUtil
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.BMAdSlots
import com.evtara.media.ads.configuration.BMAdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class APSRequestAdapter : GAMRequestAdapter {

    override suspend fun decorateBannerAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        decorateAdRequest(adData, requestBuilder, ::bannerAdSize)
    }

    /**
     * Returns null when the slot has no configured size, which makes decorateAdRequest return
     * without requesting a bid.
     */
    private fun bannerAdSize(adSize: BMAdSize?, uuid: String): DTBAdSize? {
        return adSize?.let {
            DTBAdSize(adSize.width, adSize.height, uuid)
        }
    }

    override suspend fun decorateInterstitialAdRequest(adData: BMAdData, requestBuilder: AdManagerAdRequest.Builder) {
        decorateAdRequest(adData, requestBuilder, ::interstitialAdSize)
    }

    /**
     * Ignores adSize and never returns null, so interstitials need only a UUID.
     */
    private fun interstitialAdSize(adSize: BMAdSize?, uuid: String): DTBAdSize? {
        return DTBAdSize.DTBInterstitialAdSize(uuid)
    }

    private suspend fun decorateAdRequest(
        adData: BMAdData,
        requestBuilder: AdManagerAdRequest.Builder,
        adSizeProvider: (BMAdSize?, String) -> DTBAdSize?,
    ) {
        val amazonConfig = BMAdConfigurator.amazonConfiguration
        // All three checks must pass; otherwise the builder is left unchanged.
        if (amazonConfig != null && amazonConfig.enabled && BMAdConfigurator.targetingParameters.apsConsent.value) {

            // Without an APS UUID for the slot, the request is left undecorated.
            val uuid = BMAdSlots.getAPSSlotUUIDForSlotName(adData.slotName) ?: return
            val adSize = BMAdSlots.getAdSizeForSlotName(adData.slotName)

            val request = DTBAdRequest(DTBAdNetworkInfo(DTBAdNetwork.GOOGLE_AD_MANAGER))
            adSizeProvider(adSize, uuid)?.let {
                request.setSizes(*listOf(it).toTypedArray())
            } ?: return

            // Suspends the caller until one callback resumes it, so the builder is fully decorated
            // before this function returns.
            suspendCoroutine { continuation ->
                request.loadAd(object : DTBAdCallback {
                    override fun onFailure(adError: AdError) {
                        // Maps the APS code to a Google code so the friendly title and message
                        // lookups match; unmapped codes become -1 and log as "Unknown Error".
                        logAdError(BMAdLogger.tag, adError, adError.code.gmsErrorCode)
                        continuation.resume(Unit)
                    }

                    override fun onSuccess(dtbAdResponse: DTBAdResponse) {
                        BMAdLogger.i(
                            BMAdLogger.tag, "APS onSuccess called with [dtbAdResponse: ${dtbAdResponse.renderingMap}]",
                        )
                        DTBAdUtil.INSTANCE.loadDTBParams(requestBuilder, dtbAdResponse)
                        continuation.resume(Unit)
                    }
                })
            }
        }
    }
}
