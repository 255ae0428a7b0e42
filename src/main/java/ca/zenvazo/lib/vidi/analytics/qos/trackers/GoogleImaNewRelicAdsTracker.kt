package ca.zenvazo.lib.vidi.analytics.qos.trackers

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.newrelic.videoagent.core.tracker.NRVideoTracker

/** The ads tracker: the current ad manager's breaks, ads, quartiles, clicks and errors become ad events. */
class GoogleImaNewRelicAdsTracker : NRVideoTracker(), AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private var adsManager: AdsManager? = null
    private var title: String? = null
    private var durationMs: Long? = null
    private var creativeId: String? = null

    fun setAdsManager(manager: AdsManager) {
        removeListeners()
        adsManager = manager
        manager.addAdEventListener(this)
        manager.addAdErrorListener(this)
    }

    override fun onAdEvent(event: AdEvent) {
        event.ad?.let { ad ->
            title = ad.title
            durationMs = (ad.duration * 1000).toLong()
            creativeId = ad.creativeId
        }
        when (event.type) {
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> sendAdBreakStart()
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> sendAdBreakEnd()
            AdEvent.AdEventType.STARTED -> {
                sendRequest()
                sendStart()
            }
            AdEvent.AdEventType.PAUSED -> sendPause()
            AdEvent.AdEventType.RESUMED -> sendResume()
            AdEvent.AdEventType.COMPLETED, AdEvent.AdEventType.SKIPPED -> sendEnd()
            AdEvent.AdEventType.FIRST_QUARTILE, AdEvent.AdEventType.MIDPOINT, AdEvent.AdEventType.THIRD_QUARTILE -> sendAdQuartile()
            AdEvent.AdEventType.CLICKED -> sendAdClick()
            else -> Unit
        }
    }

    override fun onAdError(event: AdErrorEvent) = sendError(event.error.errorCodeNumber, event.error.message)

    override fun getTrackerName() = "GoogleImaNewRelicAdsTracker"

    override fun getTitle() = title

    override fun getDuration() = durationMs

    override fun getAdCreativeId() = creativeId

    private fun removeListeners() {
        adsManager?.removeAdEventListener(this)
        adsManager?.removeAdErrorListener(this)
        adsManager = null
    }

    fun release() {
        removeListeners()
        dispose()
    }
}
