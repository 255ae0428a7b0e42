/*
 * Loads Google Ad Manager banner and interstitial ads. Each request starts from a builder that
 * already carries the npa extra. It then passes through the request adapters one after another
 * inside a coroutine on the loader's own scope before the ad is loaded. Banner callbacks are
 * passed on to the caller's listener, and once a banner loads its size is reset to the creative
 * size reported by the Prebid helper. Interstitials come first from the shared prefetchedAds map,
 * which PrefetchInterstitialListener fills; an entry is removed once used, and otherwise a fresh
 * load either shows the ad or hands it back as ready.
 */
package com.evtara.media.ads.internal

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.evtara.media.ads.BMAdConfigurator
import com.evtara.media.ads.BMAdData
import com.evtara.media.ads.BMAdListener
import com.evtara.media.ads.BMAdLogger
import com.evtara.media.ads.BMAdSlots
import com.evtara.media.ads.BMInterstitialAdListener
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd
import com.google.android.gms.ads.admanager.AdManagerInterstitialAdLoadCallback
import kotlinx.coroutines.launch
import org.prebid.mobile.addendum.AdViewUtils
import org.prebid.mobile.addendum.PbFindSizeError

@SuppressLint("VisibleForTests")
object BMAdLoader {

    /**
     * An interstitial loaded ahead of use, paired with the data it was loaded for and the
     * wall-clock time of the fetch in milliseconds.
     */
    internal data class PrefetchedInterstitial(
        val adData: BMAdData,
        private val adManagerInterstitialAd: AdManagerInterstitialAd,
        val fetchTimeMs: Long
    ) {
        fun getAdManagerInterstitialAd(): AdManagerInterstitialAd = adManagerInterstitialAd
    }

    /**
     * Keyed by the interstitial data, one ad per key; createInterstitialAd removes an entry when
     * it serves it.
     */
    internal val prefetchedAds = hashMapOf<BMAdData.Interstitial, PrefetchedInterstitial>()

    private val scope = BMAdScope()

    /**
     * Order matters: every adapter decorates the same builder, so each one sees the builder as the
     * adapters before it left it.
     */
    private val requestAdapters: List<GAMRequestAdapter> = listOf(
        WelredorRequestAdapter(),
        APSRequestAdapter(),
        MagnitePrebidRequestAdapter(),
        CustomParamRequestAdapter()
    )

    /**
     * The npa extra is "0" when Ad Manager consent is given and "1" otherwise; for example,
     * consent false gives "1", which asks for non-personalized ads.
     */
    private fun applyNonPersonalizedAds(adManagerAdRequestBuilder: AdManagerAdRequest.Builder) {
        val extras = Bundle()

        extras.putString(
            "npa",
            if (BMAdConfigurator.targetingParameters.googleAdManagerConsent.value) "0" else "1"
        )

        adManagerAdRequestBuilder.addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
    }

    private fun createAdListener(
        adManagerAdView: AdManagerAdView,
        adData: BMAdData,
        adSize: AdSize,
        adViewCreatedListener: BMAdListener?
    ): AdListener {
        // Each callback logs, calls super, then forwards to the caller's listener if there is one.
        return object : AdListener() {
            override fun onAdClicked() {
                BMAdLogger.i(BMAdLogger.tag, "onAdClicked called for ${logIdentifier(adData, adSize)}")
                super.onAdClicked()
                adViewCreatedListener?.onAdClicked()
            }

            override fun onAdClosed() {
                BMAdLogger.i(BMAdLogger.tag, "onAdClosed called with ${logIdentifier(adData, adSize)}")
                super.onAdClosed()
                adViewCreatedListener?.onAdClosed()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                // Failures are logged through logAdError with the error code rather than with the
                // slot identifier.
                logAdError(BMAdLogger.tag, loadAdError, loadAdError.code)
                super.onAdFailedToLoad(loadAdError)
                adViewCreatedListener?.onAdFailedToLoad(loadAdError)
            }

            override fun onAdImpression() {
                BMAdLogger.i(BMAdLogger.tag, "onAdImpression called for ${logIdentifier(adData, adSize)}")
                super.onAdImpression()
                adViewCreatedListener?.onAdImpression()
            }

            override fun onAdLoaded() {
                BMAdLogger.i(BMAdLogger.tag, "onAdLoaded called for ${logIdentifier(adData, adSize)}")
                super.onAdLoaded()
                // The creative size lookup is started before the caller hears onAdLoaded.
                fixAdSize(adManagerAdView, adData, adSize)
                adViewCreatedListener?.onAdLoaded()
            }

            override fun onAdOpened() {
                BMAdLogger.i(BMAdLogger.tag, "onAdOpened called for ${logIdentifier(adData, adSize)}")
                super.onAdOpened()
                adViewCreatedListener?.onAdOpened()
            }
        }
    }

    private fun createInterstitialAdListener(
        adData: BMAdData.Interstitial,
        activity: Activity,
        showWhenReady: Boolean,
        adViewCreatedListener: BMAdListener?,
        interstitialAdListener: BMInterstitialAdListener?
    ): AdManagerInterstitialAdLoadCallback {
        // A failed load is reported twice: as a failure to show full-screen content and as a load
        // failure.
        return object : AdManagerInterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                logAdError(BMAdLogger.tag, loadAdError, loadAdError.code)
                super.onAdFailedToLoad(loadAdError)
                interstitialAdListener?.onAdFailedToShowFullScreenContent()
                adViewCreatedListener?.onAdFailedToLoad(loadAdError)
            }

            override fun onAdLoaded(adManagerInterstitialAd: AdManagerInterstitialAd) {
                BMAdLogger.i(BMAdLogger.tag, "onAdLoaded called for ${logIdentifier(adData)}")
                super.onAdLoaded(adManagerInterstitialAd)

                // Called before the full-screen callback is attached or the ad is shown;
                // PrefetchInterstitialListener stores the ad in prefetchedAds at this point.
                adViewCreatedListener?.onInterstitialAdViewCreated(adManagerInterstitialAd)

                adManagerInterstitialAd.fullScreenContentCallback =
                    BMInterstitialFullscreenContentCallback(interstitialAdListener)

                adManagerInterstitialAd.setImmersiveMode(true)
                // With showWhenReady the ad is shown at once on the given activity; otherwise it
                // is handed to the caller through onAdReady, and in both cases onAdLoaded follows.
                if (showWhenReady) {
                    adManagerInterstitialAd.show(activity)
                } else {
                    adViewCreatedListener?.onAdReady(adManagerInterstitialAd)
                }
                adViewCreatedListener?.onAdLoaded()
            }
        }
    }

    internal fun createAdView(
        context: Context,
        adData: BMAdData,
        adViewCreatedListener: BMAdListener?,
    ) {
        // With ads turned off, the caller gets an error with code 0 and no view is created.
        if (!BMAdConfigurator.showAds) {
            adViewCreatedListener?.onAdFailedToLoad(
                LoadAdError(0, "Hide ads", "BMAds", null, null)
            )
            return
        }

        val adManagerAdRequestBuilder = AdManagerAdRequest.Builder()
        applyNonPersonalizedAds(adManagerAdRequestBuilder)
        scope.launch {
            requestAdapters.forEach {
                // Joining each launched job makes every adapter finish before the next one starts,
                // so decoration follows list order.
                launch { it.decorateBannerAdRequest(adData, adManagerAdRequestBuilder) }.join()
            }

            // A slot with no configured size can't be requested; the caller hears of it as a failure.
            val adSize = BMAdSlots.getGAMAdSizeForSlotName(adData.slotName) ?: run {
                adViewCreatedListener?.onAdFailedToLoad(LoadAdError(0, "No size for ${adData.slotName}", "BMAds", null, null))
                return@launch
            }
            val adSizes = arrayOf(adSize)
            BMAdLogger.i(BMAdLogger.tag, "createAdView called with ${logIdentifier(adData, adSize)}")

            // The view is built only after all adapters are done, so loadAd receives the fully
            // decorated request.
            val adManagerAdView = AdManagerAdView(context).apply {
                adUnitId = adData.adUnitID
                setAdSizes(*adSizes)
                // Video starts muted and does not ask for click-to-expand.
                videoOptions = VideoOptions.Builder().apply {
                    setStartMuted(true)
                    setClickToExpandRequested(false)
                }.build()
                // The listener gets this view so that onAdLoaded can resize it.
                adListener = createAdListener(this, adData, adSize, adViewCreatedListener)
                loadAd(adManagerAdRequestBuilder.build())
            }
            // The caller receives the view after loadAd has been called on it.
            adViewCreatedListener?.onAdViewCreated(adManagerAdView)
        }
    }

    internal fun createInterstitialAd(
        activity: Activity,
        adData: BMAdData.Interstitial,
        showWhenReady: Boolean = true,
        adViewCreatedListener: BMAdListener? = null,
        interstitialAdListener: BMInterstitialAdListener? = null
    ) {
        // With ads turned off this returns without calling any listener, unlike createAdView.
        if (!BMAdConfigurator.showAds) {
            return
        }

        // A prefetched ad is reused only while its entry is in the map.
        if (prefetchedAds.containsKey(adData)) {
            val prefetched = prefetchedAds[adData]
            if (prefetched != null) {
                BMAdLogger.i(BMAdLogger.tag, "Using pre-fetched interstitial ad for ${logIdentifier(adData)}")
                prefetched.getAdManagerInterstitialAd().let {
                    // The entry is removed before showing, so the same ad object is never served
                    // twice.
                    prefetchedAds.remove(adData)
                    // Without a new listener, the full-screen callback attached when the ad was
                    // prefetched stays in place.
                    if (interstitialAdListener != null) {
                        it.fullScreenContentCallback =
                            BMInterstitialFullscreenContentCallback(interstitialAdListener)
                    }
                    // On this path onAdLoaded is not called; only show or onAdReady happens.
                    if (showWhenReady) it.show(activity) else adViewCreatedListener?.onAdReady(it)
                }
                return
            }
        }

        val adManagerAdRequestBuilder = AdManagerAdRequest.Builder()
        applyNonPersonalizedAds(adManagerAdRequestBuilder)
        scope.launch {
            requestAdapters.forEach {
                launch { it.decorateInterstitialAdRequest(adData, adManagerAdRequestBuilder) }.join()
            }

            // The activity is passed as the load context, and the same activity is used later if
            // the ad is shown.
            AdManagerInterstitialAd.load(
                activity, adData.adUnitID, adManagerAdRequestBuilder.build(),
                createInterstitialAdListener(
                    adData,
                    activity,
                    showWhenReady,
                    adViewCreatedListener,
                    interstitialAdListener
                )
            )
            BMAdLogger.i(
                BMAdLogger.tag,
                "createInterstitialAd called with [resolvedAdUnitId: ${adData.displayAdUnitID}], [showWhenReady: $showWhenReady]"
            )
        }
    }

    /** Finds the winning creative size for a set of sizes and set to ad */
    private fun fixAdSize(adManagerAdView: AdManagerAdView, adData: BMAdData, adSize: AdSize) {
        // On success the view's sizes are replaced by the single creative size found, for example
        // 300 by 250. On failure the error is only logged and the slot's size stays.
        AdViewUtils.findPrebidCreativeSize(
            adManagerAdView,
            object : AdViewUtils.PbFindSizeListener {

                override fun success(width: Int, height: Int) {
                    BMAdLogger.i(BMAdLogger.tag, "findPrebidCreativeSize ad resized for ${logIdentifier(adData, adSize)}")
                    adManagerAdView.setAdSizes(AdSize(width, height))
                }

                override fun failure(error: PbFindSizeError) {
                    BMAdLogger.e(BMAdLogger.tag, "findPrebidCreativeSize failure with error: $error")
                }
            }
        )
    }

}
