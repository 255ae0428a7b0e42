/*
 * Coordinates the playback timeline with SSAI ad breaks. Publishers expose the break lists, break
 * errors, asset timing, the current break and details of the current ad. Methods check whether ad
 * visibility should be enforced at a timestamp, resolve content timestamps and adjust a player
 * state stream. startMonitoringSSAITimelineIfEnabled ties its monitoring to the CancellableManager
 * it receives.
 */
package ca.zenvazo.jasper.usecase

import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.models.JasperMediaDuration
import ca.zenvazo.jasper.player.models.ad.AdVisibilityResult
import ca.zenvazo.jasper.player.models.ad.JasperAdBreak
import ca.zenvazo.jasper.player.models.ad.JasperAdContent
import ca.zenvazo.jasper.player.models.ad.JasperAdEvent
import ca.zenvazo.jasper.player.models.ad.JasperSSAIError
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise

import kotlin.time.Duration

import org.reactivestreams.Publisher

interface PlaybackTimelineCoordinatorUseCase {
    val rawAdBreaks: Publisher<List<JasperAdBreak>>
    val adBreaks: Publisher<List<JasperAdBreak>>
    val adBreakErrors: Publisher<List<JasperSSAIError>>
    val isInTransitionBetweenSectionType: Publisher<Boolean>
    /**
     * assetDuration is wrapped in JasperOptional so it can emit an absent value, while
     * assetTimestamp has no such wrapper.
     */
    val assetDuration: Publisher<JasperOptional<JasperMediaDuration>>
    val assetTimestamp: Publisher<JasperMediaDuration>
    val currentAdBreak: Publisher<JasperAdBreak>
    val adBreakTotalAds: Publisher<Int>
    val adBreakSkippable: Publisher<Boolean>
    val adPosition: Publisher<Int>
    val adDuration: Publisher<Long>
    val adCurrentTime: Publisher<Long>
    val adEvent: Publisher<JasperAdEvent>
    val adContent: Publisher<JasperAdContent>
    val adClickThroughUrl: Publisher<String>
    val adTrackingInformation: Publisher<JasperSSAIMetadata.AdTrackingInformation>

    fun willEnforceAdAtTimestamp(timestamp: Duration)
    /**
     * isTimestampAlreadyAdjustedWithAds defaults to false and tells the implementation whether
     * timestampToReach already includes ad time.
     */
    fun shouldEnforceAdVisibilityAt(
        timestampToReach: Duration,
        isTimestampAlreadyAdjustedWithAds: Boolean = false,
    ): AdVisibilityResult

    /**
     * The Airplay variant takes both the starting and target timestamps, not just the target.
     */
    fun shouldEnforceAirplayAdVisibilityAt(
        timestampComingFrom: Duration,
        timestampToReach: Duration,
    ): AdVisibilityResult

    fun startMonitoringSSAITimelineIfEnabled(cancellable: CancellableManager)
    /**
     * Reduces a timestamp stream to a single content timestamp delivered through a Promise.
     */
    fun getContentTimestamp(timestamp: Publisher<Duration>): Promise<Duration>

    fun onAdClickThrough()
    /**
     * Takes a player state stream and returns the state stream as the timeline presents it.
     */
    fun effectiveTimelinePlayerState(playerState: Publisher<JasperPlayerState>): Publisher<JasperPlayerState>
    fun reset()
    fun skipAdBreaks()
}
