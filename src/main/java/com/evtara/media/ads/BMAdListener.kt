package com.evtara.media.ads

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AdManagerInterstitialAd

/**
 * Extends AdListener so the standard load callbacks arrive with these hooks. Every hook defaults
 * to a no-op, so subclasses override only what they need.
 */
abstract class BMAdListener: AdListener() {

  /**
   * Called when the ad's view has been created
   * @param adManagerAdView the created ad view
   */
  open fun onAdViewCreated(adManagerAdView: AdManagerAdView) {}

  /**
   * Called when the interstitial ad has been created
   * @param adManagerInterstitialAd the created interstitial ad
   */
  open fun onInterstitialAdViewCreated(adManagerInterstitialAd: AdManagerInterstitialAd) {}

  /**
   * Called when the interstitial ad is ready
   * @param adManagerInterstitialAd the ready interstitial ad
   */
  open fun onAdReady(adManagerInterstitialAd: AdManagerInterstitialAd) {}
}
