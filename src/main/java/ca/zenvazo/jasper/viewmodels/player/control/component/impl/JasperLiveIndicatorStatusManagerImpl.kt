/*
 * Turns the player's properties into two shared publishers telling whether playback sits at the
 * live edge. A private stream compares the current timestamp with the media duration against a
 * configured threshold. Each public flag switches into that stream only for live content and emits
 * false otherwise. Both suppress repeated values.
 */
package ca.zenvazo.jasper.viewmodels.player.control.component.impl

import ca.zenvazo.jasper.api.config.models.getLiveEdgeThresholdInMillisecondsOrDefault
import ca.zenvazo.jasper.player.JasperKorePlayerProperties
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.viewmodels.player.control.component.JasperLiveIndicatorStatusManager
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

class JasperLiveIndicatorStatusManagerImpl(korePlayerProperties: JasperKorePlayerProperties) : JasperLiveIndicatorStatusManager {
    /**
     * A null player configuration makes the receiver null, so the helper, not this line, supplies
     * the default.
     */
    private val liveEdgeThreshold = korePlayerProperties.brandConfiguration.playerConfiguration?.liveBuffer.getLiveEdgeThresholdInMillisecondsOrDefault().milliseconds

    /**
     * Example: a duration of 60:00, a timestamp of 59:50 and a 30 s threshold give a 10 s gap, so
     * the result is true. The gap is absolute, so a timestamp past the duration also counts.
     */
    private val currentTimeIsWithinLiveEdge = korePlayerProperties.playerState
        .map { it == JasperPlayerState.PLAYING }
        .distinctUntilChanged()
        .switchMap { hasEverBeenPlaying ->
            val currentTimeIsWithinLiveEdgePublisher = korePlayerProperties.currentTimestamp
                .safeCombine(
                    korePlayerProperties.mediaDuration.filterNotNull { it.value }
                )
                .distinctUntilChanged()
                .map { (timestamp, duration) -> (duration - timestamp).absoluteValue < liveEdgeThreshold }
            // Here first() completes after one value, so the flag holds until the state leaves
            // PLAYING and switchMap resubscribes. Other states track every change.
            if (hasEverBeenPlaying) {
                // While playing, only the first result is taken
                currentTimeIsWithinLiveEdgePublisher.first()
            } else {
                currentTimeIsWithinLiveEdgePublisher
            }
        }

    // Not live: false. Live without a live buffer: always on the live edge.
    // Otherwise: whether the current timestamp is within the threshold of the duration.
    override val isOnLiveEdge: Publisher<Boolean> = korePlayerProperties.isLive
        .safeCombine(korePlayerProperties.liveBufferEnabled)
        .distinctUntilChanged()
        .switchMap { (isLive, hasLiveEdge) ->
            when {
                !isLive -> false.just()
                !hasLiveEdge -> true.just()
                else -> currentTimeIsWithinLiveEdge
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Unlike isOnLiveEdge, liveBufferEnabled is ignored, so live content always goes through the
     * timestamp check.
     */
    override val tvIsOnLiveEdge: Publisher<Boolean> = korePlayerProperties.isLive
        .distinctUntilChanged()
        .switchMap { isLive ->
            if (isLive) {
                currentTimeIsWithinLiveEdge
            } else {
                false.just()
            }
        }
        .distinctUntilChanged()
        .shared()
}
