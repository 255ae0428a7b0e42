/*
 * Raises a downloaded-content-on-AirPlay player error when the current playback session's request
 * is offline while AirPlay streaming is active. Each new playback session's info stream is mapped
 * to an offline flag. startMonitoring combines that flag with the AirPlay streaming flag. Every
 * combined emission where both flags are true writes a fresh error into the shared error subject
 * that the constructor receives.
 */
package ca.zenvazo.jasper.player.monitor.impl

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.monitor.AirPlayActivityMonitor
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

class OfflineAirPlayActivityMonitor(
    private val jasperPlayerError: BehaviorSubject<JasperPlayerError?>,
    private val isAirPlayStreaming: Publisher<Boolean>,
    playbackSession: Publisher<JasperPlaybackSession>,
) : AirPlayActivityMonitor {
    /**
     * switchMap drops the earlier session's info stream when a new session arrives, so the flag
     * follows only the latest session.
     */
    private val offlineStatus = playbackSession.switchMap { it.sessionInfo }
        .map { state ->
            state.isOfflineState()
        }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        offlineStatus.safeCombine(isAirPlayStreaming).subscribe(cancellableManager) {
            onAirPlayStateChanged(it)
        }
    }

    private fun onAirPlayStateChanged(streamStateAndAirPlayState: Pair<Boolean, Boolean>) {
        val isOffline = streamStateAndAirPlayState.first
        val isAirPlayMode = streamStateAndAirPlayState.second
        // Nothing is written when either flag is false, so an error set earlier stays in the
        // subject until other code replaces it.
        if (isOffline && isAirPlayMode) {
            jasperPlayerError.value = JasperPlayerError(
                type = JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY)
        }
    }

    private companion object {
        /**
         * Any state other than Data counts as not offline, so the error cannot fire before session
         * info has loaded.
         */
        private fun DataState<JasperPlaybackSessionInfo, *>.isOfflineState() =
            when (this) {
                is DataState.Data -> {
                    value.playbackRequest.isOffline
                }

                else -> false
            }
    }
}
