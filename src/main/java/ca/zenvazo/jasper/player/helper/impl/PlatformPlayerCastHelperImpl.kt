/*
 * Casts the current session's streaming request once session info data and the platform's initial
 * cast time are both available. castContent combines the two streams into a promise tied to the
 * cancellable manager. When that promise succeeds, castStreamingContent sends the request with a
 * start position to the platform player. The promise still resolves with the pair when no request
 * is cast.
 */
package ca.zenvazo.jasper.player.helper.impl

import ca.zenvazo.jasper.player.JasperPlatformPlayer
import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.helper.PlatformPlayerCastHelper
import ca.zenvazo.jasper.player.sessionInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.filterIsData
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.math.max
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class PlatformPlayerCastHelperImpl(
    private val platformPlayer: JasperPlatformPlayer,
    private val cancellableManager: CancellableManager,
) : PlatformPlayerCastHelper {

    override fun castContent(
        currentPlaybackSession: Publisher<out JasperPlaybackSession?>,
        startPosition: Duration?,
    ): Promise<Pair<DataState.Data<JasperPlaybackSessionInfo, Throwable>, Duration>> {
        // Only Data states pass, so pending or error session info never triggers a cast.
        val sessionInfo = currentPlaybackSession.sessionInfo().filterIsData()

        return Promise.from(
            sessionInfo.safeCombine(
                platformPlayer.initialCastTime.map(::durationFromMillis),
            ),
            cancellableManager,
        )
            .onSuccess { pair -> castStreamingContent(startPosition, pair) }
    }

    private fun castStreamingContent(
        startPosition: Duration?,
        pair: Pair<DataState.Data<JasperPlaybackSessionInfo, Throwable>, Duration>,
    ) {
        val (sessionInfo, initialTime) = pair
        // If the playback request is not a streaming request, nothing is cast and the method
        // returns quietly.
        val streamingRequest = sessionInfo.value.playbackRequest.asStreamingRequest() ?: return
        // An explicit startPosition wins over the initial cast time. inWholeSeconds truncates, so
        // 90.9s becomes 90.
        platformPlayer.castContent(
            playbackRequest = streamingRequest.copy(
                startPositionInSeconds = (startPosition ?: initialTime).inWholeSeconds,
            ),
            isLive = sessionInfo.value.contentMetadata.isLive,
        )
    }

    /**
     * Negative values are clamped, so -500 ms becomes a zero duration.
     */
    private fun durationFromMillis(milliseconds: Long) =
        max(milliseconds, 0L).toDuration(DurationUnit.MILLISECONDS)
}
