package com.evtara.media.ads

/**
 * Every callback has an empty default, so implementers override only the events they need.
 */
interface BMInterstitialAdListener {
    /** Called when a click is recorded for an ad. */
    fun onAdClicked() {}

    /** Called when ad is dismissed */
    fun onAdDismissed() {}

    /** Called when an ad fails to show full screen content. */
    fun onAdFailedToShowFullScreenContent() {}

    /** Called when an impression is recorded for an ad. */
    fun onAdImpression() {}

    /** Called when ad is shown. */
    fun onAdShowed() {}
}
