package ca.zenvazo.lib.vidi.analytics.videoheartbeat.ad

import com.adobe.primetime.va.simple.MediaHeartbeat
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsManager

/**
 * Tracks the ads of a heartbeat session: the breaks and ads of the current ad manager, and the
 * pause ad as a break of one ad from when it shows until it hides or playback goes on. Nothing is
 * tracked while no heartbeat instance is set.
 */
class AdobeAdTracking {

    private var mediaHeartbeat: MediaHeartbeat? = null
    private var customData: Map<String, String> = emptyMap()
    private var adsManager: AdsManager? = null
    private var isPauseAdShown = false

    private val adEventListener = AdEvent.AdEventListener { event ->
        val heartbeat = mediaHeartbeat ?: return@AdEventListener
        val ad = event.ad
        when (event.type) {
            AdEvent.AdEventType.STARTED -> ad?.let {
                it.adPodInfo?.takeIf { pod -> pod.adPosition == 1 }?.let { pod ->
                    heartbeat.trackEvent(
                        MediaHeartbeat.Event.AdBreakStart,
                        MediaHeartbeat.createAdBreakObject(podName(pod.podIndex), pod.podIndex.toLong().coerceAtLeast(1), pod.timeOffset),
                        customData
                    )
                }
                heartbeat.trackEvent(
                    MediaHeartbeat.Event.AdStart,
                    MediaHeartbeat.createAdObject(it.title, it.adId, it.adPodInfo.adPosition.toLong(), it.duration),
                    customData
                )
            }
            AdEvent.AdEventType.COMPLETED -> heartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
            AdEvent.AdEventType.SKIPPED -> heartbeat.trackEvent(MediaHeartbeat.Event.AdSkip, null, null)
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
            else -> Unit
        }
    }

    fun setMediaHeartbeat(mediaHeartbeat: MediaHeartbeat?) {
        this.mediaHeartbeat = mediaHeartbeat
    }

    fun setCustomData(customData: Map<String, String>) {
        this.customData = customData
    }

    /** Follows the given ad manager's events from now on, and no longer the previous one's. */
    fun currentAdManager(manager: AdsManager?) {
        adsManager?.removeAdEventListener(adEventListener)
        adsManager = manager
        manager?.addAdEventListener(adEventListener)
    }

    fun onPauseAdStart(elapsedTime: Long) {
        val heartbeat = mediaHeartbeat ?: return
        if (isPauseAdShown) return
        isPauseAdShown = true
        heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakStart, MediaHeartbeat.createAdBreakObject(PAUSE_AD, 1, elapsedTime.toDouble()), customData)
        heartbeat.trackEvent(MediaHeartbeat.Event.AdStart, MediaHeartbeat.createAdObject(PAUSE_AD, PAUSE_AD, 1, 0.0), customData)
    }

    fun onPauseAdHide() = onPauseAdComplete()

    fun onPauseAdComplete() {
        val heartbeat = mediaHeartbeat ?: return
        if (!isPauseAdShown) return
        isPauseAdShown = false
        heartbeat.trackEvent(MediaHeartbeat.Event.AdComplete, null, null)
        heartbeat.trackEvent(MediaHeartbeat.Event.AdBreakComplete, null, null)
    }

    fun onRelease() {
        onPauseAdComplete()
        currentAdManager(null)
    }

    private fun podName(podIndex: Int) = when (podIndex) {
        0 -> "pre-roll"
        -1 -> "post-roll"
        else -> "mid-roll"
    }

    private companion object {
        const val PAUSE_AD = "pause-ad"
    }
}
