/*
 * Forwards Google full-screen interstitial events to an optional listener; show failures are
 * passed on without the AdError details.
 */
package com.evtara.media.ads.internal

import com.evtara.media.ads.BMInterstitialAdListener
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

internal class BMInterstitialFullscreenContentCallback(private val listener: BMInterstitialAdListener?) : FullScreenContentCallback() {

    /**
     * The "?: Unit" gives each expression body a Unit result when the listener is null, so events
     * are then ignored.
     */
    override fun onAdDismissedFullScreenContent() = listener?.onAdDismissed() ?: Unit

    override fun onAdFailedToShowFullScreenContent(adError: AdError) = listener?.onAdFailedToShowFullScreenContent() ?: Unit

    override fun onAdShowedFullScreenContent() = listener?.onAdShowed() ?: Unit

    override fun onAdImpression() = listener?.onAdImpression() ?: Unit

    override fun onAdClicked() = listener?.onAdClicked() ?: Unit
}
