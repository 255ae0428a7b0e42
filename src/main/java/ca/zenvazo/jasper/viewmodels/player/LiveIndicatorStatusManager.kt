/*
 * Derives one Boolean stream saying whether playback is at the live edge, using live status, the
 * buffer setting, player state, position and media duration. Each layer uses switchMap, so an
 * upstream change drops the inner subscription and rebuilds it.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.utils.JasperOptional
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filterNotNull
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import kotlin.time.Duration
import org.reactivestreams.Publisher

class LiveIndicatorStatusManager(
    liveEdgeThreshold: Duration,
    isLive: Publisher<Boolean>,
    liveBufferEnabled: Publisher<Boolean>,
    playerState: Publisher<JasperPlayerState>,
    currentTimestamp: Publisher<Duration>,
    mediaDuration: Publisher<JasperOptional<Duration>>
) {
    var isOnLiveEdge: Publisher<Boolean> = isLive.safeCombine(liveBufferEnabled)
        .distinctUntilChanged()
        .switchMap { (isLiveValue, isBufferEnabled) ->
            when {
                // Non-live content is never at the live edge, and live content without a buffer is
                // always reported as on it.
                !isLiveValue -> just(false)
                !isBufferEnabled -> just(true)
                else -> playerState
                    .map { state -> state == JasperPlayerState.PLAYING }
                    .distinctUntilChanged()
                    .switchMap { isPlaying ->
                        currentTimestamp
                            .safeCombine(mediaDuration.filterNotNull { it.value })
                            .distinctUntilChanged()
                            .map { (currentTime, duration) ->
                                (duration - currentTime).absoluteValue < liveEdgeThreshold
                            }
                            .run { if (isPlaying) first() else this }
                    }
            }
        }
        .distinctUntilChanged()
        .shared()
}
