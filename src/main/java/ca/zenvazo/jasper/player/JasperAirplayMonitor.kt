/*
 * Raises a player error when downloaded content plays while AirPlay streaming is on. The offline
 * flag comes from the newest playback session's info. start combines it with the streaming flag
 * and checks each emitted pair.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class JasperAirplayMonitor(
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
    private val isAirplayStreaming: Publisher<Boolean>,
    playbackSession: Publisher<JasperPlaybackSession>,
) {

    /**
     * switchMap follows only the newest session; while session info is not DataState.Data, the
     * content counts as not offline.
     */
    private val isDownloadedContent = playbackSession.switchMap { it.sessionInfo }.map {
        if (it is DataState.Data) it.value.playbackRequest.isOffline
        else false
    }

    fun start(cancellableManager: CancellableManager) {
        // The subscription lasts until cancellableManager is cancelled, and calling start twice
        // subscribes twice. This code only sets the error when both flags are true and never
        // clears it.
        safeCombine(isDownloadedContent, isAirplayStreaming).subscribe(cancellableManager) {
            val (offline, airplay) = it
            if (offline && airplay) {
                jasperPlayerError.value = JasperPlayerError(JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY)
            }
        }
    }
}
