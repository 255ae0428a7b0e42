/*
 * Turns IMA SDK ad events, ad errors and progress callbacks into values pushed onto shared
 * BehaviorSubjects for the current ad, player state, ad events, timing, pod position and
 * telemetry, and calls the supplied lifecycle callbacks. Each onAdEvent call first emits
 * telemetry, then switches on the event type. Within a break the usual flow is:
 * CONTENT_PAUSE_REQUESTED emits the break start and its ad count, LOADED records the pod position,
 * STARTED publishes the new ad, COMPLETED clears it, and CONTENT_RESUME_REQUESTED ends the break.
 * An atomic flag tracks whether an ad is playing, so pause and resume events change player state
 * only while an ad is playing. The video player callbacks forward to the BaseVideoAdPlayerCallback
 * defaults.
 */
package ca.zenvazo.jasper.common

import ca.zenvazo.jasper.common.ui.JasperPlayerViewInterface
import ca.zenvazo.jasper.common.utils.weakRef
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperIMAParameters
import ca.zenvazo.jasper.player.models.ad.JasperAdBreakContent
import ca.zenvazo.jasper.player.models.JasperAdBreakType
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdErrorContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperAdInsertionType
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdErrorTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdNonCriticalTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlatformAdTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent

import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.dralanor.trikot.streams.reactive.BehaviorSubject

import kotlinx.atomicfu.atomic

import kotlin.math.roundToLong

/**
 * This class is responsible for listening to IMA SDK events and propagating to the Jasper player.
 */
class ExoPlayerAdEventListener(
    jasperPlayerView: JasperPlayerViewInterface,
    private val currentAdContent: BehaviorSubject<JasperAdContent>,
    private val playerState: BehaviorSubject<JasperPlayerState>,
    private val adEvent: BehaviorSubject<JasperAdEvent>,
    private val adCurrentTime: BehaviorSubject<Long>,
    private val adDuration: BehaviorSubject<Long>,
    private val adBreakTotalAds: BehaviorSubject<Int>,
    private val adPosition: BehaviorSubject<Int>,
    private val analyticsTelemetryEvent: BehaviorSubject<JasperTelemetryEvent>,
    private val onAdsInitialized: () -> Unit,
    private val onAdsFinishedPlaying: () -> Unit,
    private val onAdsLoaded: () -> Unit,
    private val imaParameters: JasperIMAParameters?
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener, BaseVideoAdPlayerCallback {

    /**
     * Held weakly, so every view call goes through ?. and is skipped once the view has been
     * collected.
     */
    private val playerViewWeakRef by weakRef(jasperPlayerView)
    /**
     * Set true on STARTED and false on COMPLETED, on LOG play/load errors and in onAdError; it
     * gates the PAUSED and RESUMED handling.
     */
    private val adPlaying = atomic(false)
    /**
     * Makes onAdsInitialized run only on the first LOADED event this listener receives.
     */
    private var adsInitialized: Boolean = false

    private val isAdPlaying: Boolean
        get() = adPlaying.value

    // - User Interaction
    override fun onAdEvent(adEvent: AdEvent) {
        // Sent for every event type, including the ones the when below ignores.
        sendAdEventTelemetry(adEvent)

        when (adEvent.type) {
            AdEvent.AdEventType.LOG -> {
                // A LOG event counts as an error only when adData "type" exactly matches one of
                // these two strings; any other LOG event produces only the telemetry above.
                val adPlayError = "adPlayError"
                val adLoadError = "adLoadError"
                val adErrorTypes = listOf(adPlayError, adLoadError)

                val adErrorType = adEvent.adData["type"]
                if (adErrorTypes.contains(adErrorType)) {
                    JasperLogger.getInstance().e("ExoPlayerAdEventListener error", adEvent.adData.toString())

                    setAdPlaying(false)

                    // A missing or non-String value becomes "Unknown", so the error event is still
                    // sent with partial data.
                    val errorCode = adEvent.adData["errorCode"]
                        .takeIf { it is String } as String? ?: "Unknown"
                    val errorMessage = adEvent.adData["errorMessage"]
                        .takeIf { it is String } as String? ?: "Unknown"
                    sendNonCriticalAdError(
                        errorCode = errorCode,
                        errorMessage = errorMessage
                    )
                }
            }
            AdEvent.AdEventType.LOADED -> {
                // onAdsLoaded runs on every LOADED event, while onAdsInitialized below runs only
                // once.
                onAdsLoaded()

                if (!adsInitialized) {
                    onAdsInitialized()
                    adsInitialized = true
                }

                // Reads through currentAd, so a LOADED event without an ad throws
                // IllegalStateException here.
                adPosition.value = resolveAdPosition(adEvent)
            }
            AdEvent.AdEventType.STARTED -> {
                setAdPlaying(true)

                // Requires the event to carry an ad with a non-null id, because buildCsaiAdContent
                // reads currentAd and adId!!.
                val adContentCSAI = buildCsaiAdContent(adEvent)
                // Set before AdStarted is emitted, so a subscriber that reads currentAdContent on
                // AdStarted already sees the new ad.
                currentAdContent.value = adContentCSAI
                this.adEvent.value = JasperAdEvent.AdStarted(adContentCSAI)
                playerState.value =
                    JasperPlayerState.PLAYING_AD
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                val adBreakContent = buildAdBreakContent(adEvent)
                // No ad has started yet when the break opens, so the event carries the noCSAIAd
                // placeholder.
                adEvent.let { this.adEvent.value = JasperAdEvent.AdBreakStarted(adBreakContent, JasperAdContent.noCSAIAd) }
                adBreakTotalAds.value = adBreakContent.adCount
            }
            AdEvent.AdEventType.TAPPED ->
                playerViewWeakRef?.showOrHideAdOverlay()
            AdEvent.AdEventType.CLICKED -> {
                // Reports the ad that STARTED stored, or noCSAIAd when none is stored.
                adEvent.let { this.adEvent.value = JasperAdEvent.AdClickThrough(currentAdContent.value ?: JasperAdContent.noCSAIAd) }
                playerViewWeakRef?.pause()
            }
            AdEvent.AdEventType.ICON_TAPPED ->
                playerViewWeakRef?.pause()
            // Ignored while the flag is false, for example after an error has cleared it, so state
            // does not flip back to an ad state.
            AdEvent.AdEventType.PAUSED ->
                if (isAdPlaying) playerState.value = JasperPlayerState.PAUSED_AD
            AdEvent.AdEventType.RESUMED ->
                if (isAdPlaying) playerState.value = JasperPlayerState.PLAYING_AD
            AdEvent.AdEventType.COMPLETED -> {
                setAdPlaying(false)

                val currentAdContentValue = currentAdContent.value
                // Reports the finished ad, then resets the current ad to the placeholder for the
                // next STARTED.
                this.adEvent.value = JasperAdEvent.AdEnded(currentAdContentValue ?: JasperAdContent.noCSAIAd)
                currentAdContent.value = JasperAdContent.noCSAIAd
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // Ad Break Ended
                onAdsFinishedPlaying()

                // COMPLETED normally resets the current ad first, so this usually reports
                // noCSAIAd.
                this.adEvent.value = JasperAdEvent.AdBreakEnded(currentAdContent.value ?: JasperAdContent.noCSAIAd)
            }
            else -> {
                // Do nothing
            }
        }
    }

    override fun onAdProgress(adMediaInfo: AdMediaInfo, videoProgressUpdate: VideoProgressUpdate) {
        // Milliseconds are divided into seconds and rounded to the nearest whole second, for
        // example 14600 gives 14.6 and then 15, and 1500 gives 2. Negative values clamp to 0.
        adCurrentTime.value = (videoProgressUpdate.currentTimeMs / 1000.0F).roundToLong().coerceAtLeast(0)
        adDuration.value = (videoProgressUpdate.durationMs / 1000.0F).roundToLong().coerceAtLeast(0)
    }

    /**
     * Cleared first, so PAUSED and RESUMED events that follow the error leave the player state
     * alone.
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        setAdPlaying(false)
        sendAdErrorTelemetry(adErrorEvent)

        JasperLogger.getInstance().e("ExoPlayerAdEventListener.onAdError", "IMA ${adErrorEvent.error}")

        // An absent adTag becomes an empty string, and the code is the name of the IMA error-code
        // enum constant.
        adEvent.value =
            JasperAdEvent.AdError(JasperAdErrorContent(imaParameters?.adTag ?: "", adErrorEvent.error.errorCode.name, JasperAdInsertionType.CSAI, adErrorEvent.error.message), JasperAdContent.noCSAIAd)
    }

    // Helpers
    private fun sendAdErrorTelemetry(adErrorEvent: AdErrorEvent) {
        // The first of two telemetry values per error. This one carries the numeric error code and
        // the message.
        analyticsTelemetryEvent.value = JasperPlatformAdErrorTelemetryEvent(
            type = JasperPlatformAdTelemetryEventType.AD_ERROR,
            properties = JasperPlatformAdErrorTelemetryEventProperties(
                "Android IMA ad error",
                adErrorEvent.error.errorCode.errorNumber.toString(),
                adErrorEvent.error.message
            )
        )

        // Emitted second and wraps the whole error event, so a subscriber that arrives later sees
        // only this latest value on the BehaviorSubject.
        analyticsTelemetryEvent.value = JasperPlatformAdTelemetryEvent(
            type = JasperPlatformAdTelemetryEventType.AD_ERROR,
            properties = JasperPlatformAdTelemetryEventProperties("Android IMA ad error", adErrorEvent)
        )
    }

    private fun sendAdEventTelemetry(adEvent: AdEvent) {
        analyticsTelemetryEvent.value = JasperPlatformAdTelemetryEvent(
            type = JasperPlatformAdTelemetryEventType.AD,
            properties = JasperPlatformAdTelemetryEventProperties("Android IMA ad event", adEvent)
        )
    }

    /**
     * Argument order differs from the parameters here: the message is passed before the code.
     */
    private fun sendNonCriticalAdError(errorCode: String, errorMessage: String) {
        analyticsTelemetryEvent.value = JasperPlatformAdNonCriticalTelemetryEvent(
            type = JasperPlatformAdTelemetryEventType.NON_CRITICAL_AD_ERROR,
            properties = JasperPlatformAdNonCriticalTelemetryEventProperties(errorMessage, errorCode)
        )
    }

    private fun setAdPlaying(adPlaying: Boolean) {
        this.adPlaying.value = adPlaying
    }

    /** Started, loaded and progress events always carry their ad; IMA types it as nullable. */
    private val AdEvent.currentAd: com.google.ads.interactivemedia.v3.api.Ad
        get() = checkNotNull(ad) { "IMA ad event ${'$'}type without an ad" }

    /**
     * A missing pod gives adCount 0. durationInMs truncates maxDuration to whole seconds before
     * multiplying, for example 30.5 gives 30 and then 30000.
     */
    private fun buildAdBreakContent(adEvent: AdEvent): JasperAdBreakContent =
        JasperAdBreakContent(this.imaParameters?.adTag ?: "", adCount = adEvent.ad?.adPodInfo?.totalAds?.toInt() ?: 0, durationInMs = 1000L * (adEvent.ad?.adPodInfo?.maxDuration?.toLong() ?: 0L), type = resolveAdBreakType(adEvent), insertionType = JasperAdInsertionType.CSAI)

    /**
     * Duration is also truncated before scaling, for example 15.7 seconds gives 15000 ms. The
     * break type and position come from the same event.
     */
    private fun buildCsaiAdContent(adEvent: AdEvent): JasperAdContent.CSAI =
        JasperAdContent.CSAI(adEvent.currentAd.adId!!, this.imaParameters?.adTag
            ?: "", adEvent.currentAd.duration.toLong() * 1000L, resolveAdBreakType(adEvent), resolveAdPosition(adEvent), adEvent.currentAd.title, adEvent.currentAd.advertiserName)

    /**
     * Maps the pod index to a break type: -1 gives POST_ROLL and 0 gives PRE_ROLL. Any other
     * index, such as 2, gives MID_ROLL, and so does a null index when the event has no ad.
     */
    private fun resolveAdBreakType(adEvent: AdEvent): JasperAdBreakType {
        return when (adEvent.ad?.adPodInfo?.podIndex) {
            -1 -> JasperAdBreakType.POST_ROLL
            0 -> JasperAdBreakType.PRE_ROLL
            else -> JasperAdBreakType.MID_ROLL
        }
    }

    /**
     * Reads the ad's position from the IMA pod info. Unlike resolveAdBreakType, it throws when the
     * event carries no ad.
     */
    private fun resolveAdPosition(adEvent: AdEvent): Int {
        return adEvent.currentAd.adPodInfo.adPosition
    }

    /**
     * Every video player callback from here down forwards to the BaseVideoAdPlayerCallback
     * default, and this class adds no handling of its own.
     */
    override fun onContentComplete() = super<BaseVideoAdPlayerCallback>.onContentComplete()

    override fun onEnded(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onEnded(info)

    override fun onPause(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onPause(info)

    override fun onPlay(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onPlay(info)

    override fun onBuffering(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onBuffering(info)

    override fun onError(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onError(info)

    override fun onLoaded(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onLoaded(info)

    override fun onResume(info: AdMediaInfo) = super<BaseVideoAdPlayerCallback>.onResume(info)

    override fun onVolumeChanged(info: AdMediaInfo, volume: Int) = super<BaseVideoAdPlayerCallback>.onVolumeChanged(info, volume)
}
