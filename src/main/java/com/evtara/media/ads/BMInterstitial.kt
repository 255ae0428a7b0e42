/*
 * Guards interstitial loads with one process-wide flag. A request made while an interstitial is on
 * screen is refused through the caller's failure callback. Otherwise it goes to BMAdLoader with a
 * wrapping listener, which sets the flag on show, clears it on dismissal or show failure, and
 * forwards each event to the caller's listener.
 */
package com.evtara.media.ads

import android.app.Activity
import com.evtara.media.ads.internal.BMAdLoader

object BMInterstitial {
    private var isAdShowing = false

    fun createInterstitialAd(
        activity: Activity,
        adUnit: String,
        slotName: String = "interstitial",
        showWhenReady: Boolean = true,
        adViewCreatedListener: BMAdListener? = null,
        interstitialAdListener: BMInterstitialAdListener? = null
    ) {
        // Only a shown ad sets the flag, so two loads started before either ad shows both pass
        // this check.
        if (isAdShowing) {
            BMAdLogger.d(BMAdLogger.tag, "Interstitial already presenting — skipping load")
            interstitialAdListener?.onAdFailedToShowFullScreenContent()
            return
        }

        val internalListener = object : BMInterstitialAdListener {
            override fun onAdClicked() = interstitialAdListener?.onAdClicked() ?: Unit
            override fun onAdDismissed() {
                isAdShowing = false
                interstitialAdListener?.onAdDismissed()
            }
            override fun onAdFailedToShowFullScreenContent() {
                isAdShowing = false
                interstitialAdListener?.onAdFailedToShowFullScreenContent()
            }
            override fun onAdImpression() = interstitialAdListener?.onAdImpression() ?: Unit
            override fun onAdShowed() {
                isAdShowing = true
                interstitialAdListener?.onAdShowed()
            }
        }

        BMAdLoader.createInterstitialAd(
            activity = activity,
            adData = BMAdData.Interstitial(adUnit, slotName),
            showWhenReady = showWhenReady,
            adViewCreatedListener = adViewCreatedListener,
            interstitialAdListener = internalListener,
        )
    }
}
