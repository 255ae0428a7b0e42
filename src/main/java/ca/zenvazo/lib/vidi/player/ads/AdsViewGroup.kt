/*
 * Shows a pause-time display ad inside an inflated overlay and tells registered listeners when the
 * ad is loaded, displayed or hidden. setPauseAds either builds and loads a new PublisherAdView
 * into the placeholder or shows again the one already there, and clearPauseAds hides it. The
 * requested visibility is shared state: the asynchronous load callback applies whatever was
 * requested last, so a clear made before loading finishes keeps the ad hidden.
 */
package ca.zenvazo.lib.vidi.player.ads

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import ca.zenvazo.lib.vidi.player.R
import ca.zenvazo.lib.vidi.util.log.Log
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.doubleclick.PublisherAdRequest
import com.google.android.gms.ads.doubleclick.PublisherAdView

class AdsViewGroup(context: Context) : FrameLayout(context) {

    private val log = Log.getInstance(AdsViewGroup::class.java.simpleName)
    /**
     * With this group passed as root, inflate attaches the layout here and returns this group, so
     * the placeholder lookup below searches its new children.
     */
    private val view = inflate(context, R.layout.bmlib_pause_ad_overlay, this)
    private val pauseAdViewHolder =
        view.findViewById<ViewGroup>(R.id.pauseAdViewPlaceholder) as ViewGroup
    /**
     * Last visibility asked for by setPauseAds or clearPauseAds, read when an ad finishes loading.
     */
    private var requestedVisibility: Int = View.INVISIBLE
    /**
     * Insertion order is kept and duplicates are allowed, so a listener added twice hears each
     * event twice.
     */
    private var pauseAdsListeners = mutableListOf<PauseAdsListener>()

    interface PauseAdsListener {
        fun onPauseAdLoaded()
        fun onPauseAdDisplayed()
        fun onPauseAdHidden()
    }

    /**
     * Single internal listener that forwards each event to every registered listener in turn, so
     * ad callbacks and show/hide paths notify through one place.
     */
    private var listener: PauseAdsListener = object :
        PauseAdsListener {
        override fun onPauseAdLoaded() {
            for (adsListener in pauseAdsListeners) {
                adsListener.onPauseAdLoaded()
            }
        }

        override fun onPauseAdDisplayed() {
            for (adsListener in pauseAdsListeners) {
                adsListener.onPauseAdDisplayed()
            }
        }

        override fun onPauseAdHidden() {
            for (adsListener in pauseAdsListeners) {
                adsListener.onPauseAdHidden()
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun setPauseAds(pauseAd: PauseAd?, shouldLoad: Boolean) {
        if (pauseAd != null) {

            requestedVisibility = View.VISIBLE
            if (shouldLoad) {
                val adView = PublisherAdView(context).apply {
                    setAdSizes(AdSize(315, 400))
                    adUnitId = pauseAd.adUnit
                    // setting ad listener here
                    adListener = object : AdListener() {
                        override fun onAdLoaded() {
                            super.onAdLoaded()
                            pauseAdViewHolder.visibility = requestedVisibility
                            listener.onPauseAdLoaded()
                            // Loaded is always reported, but displayed only when no clearPauseAds
                            // call came after the request.
                            if (requestedVisibility == View.VISIBLE) {
                                listener.onPauseAdDisplayed()
                            }
                            log.d("onAdLoaded $requestedVisibility")
                        }

                        override fun onAdFailedToLoad(adErrorCode: Int) {
                            // A failed load is only logged: the placeholder keeps its visibility
                            // and no listener is told.
                            super.onAdFailedToLoad(adErrorCode)
                            log.e("onAdFailedToLoad: $adErrorCode")
                        }
                    }
                }

                val adRequest = PublisherAdRequest.Builder()
                // Adding custom targeting parameters if any are provided
                pauseAd.custParams?.let {
                    for ((key, value) in it) {
                        adRequest.addCustomTargeting(key, value)
                    }
                }

                // removeAllViews drops any earlier ad view, so the placeholder holds only the
                // newest one.
                adView.loadAd(adRequest.build())
                pauseAdViewHolder.removeAllViews()
                pauseAdViewHolder.addView(adView)
            } else {
                // Show the already loaded view if there is one
                if (pauseAdViewHolder.childCount > 0) {
                    listener.onPauseAdDisplayed()
                    pauseAdViewHolder.visibility = View.VISIBLE
                }
            }
        }
    }

    fun clearPauseAds() {
        // Listeners are told the ad is hidden even if none was shown, and the reset makes a still
        // pending load stay invisible.
        requestedVisibility = View.INVISIBLE
        pauseAdViewHolder.visibility = View.INVISIBLE
        listener.onPauseAdHidden()
    }

    fun addListener(pauseAdsListener: PauseAdsListener) {
        pauseAdsListeners.add(pauseAdsListener)
    }

    fun removeListener(pauseAdsListener: PauseAdsListener) {
        pauseAdsListeners.remove(pauseAdsListener)
    }
}
