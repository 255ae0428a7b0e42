/*
 * Turns player state and playback session streams into telemetry event streams.
 * playerLifecycleEvents emits one lifecycle event for each CREATED or DESTROYED state and nothing
 * for other states. playerPlaybackSessionChangedEvents derives session info from the session
 * stream, drops consecutive repeats, and maps each data, error or pending state to a CHANGED,
 * ERROR or LOADING event. The object keeps no state of its own, so each call builds a new
 * publisher from the given input.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperPlayerLifecycleTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlayerLifecycleTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlayerLifecycleTelemetryEventType

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap

import org.reactivestreams.Publisher

object PlayerLifecycleTelemetryDispatcher {

    fun playerLifecycleEvents(playerState: Publisher<JasperPlayerState>): Publisher<JasperPlayerLifecycleTelemetryEvent> {
        // switchMap cancels the previous state's inner publisher when a new state arrives; because
        // each inner publisher is a single-value just or never, other states stay silent without
        // completing the stream.
        return playerState.switchMap { state ->
            when (state) {
                // Repeated CREATED states are not deduplicated here, so each one emits another
                // event.
                JasperPlayerState.CREATED -> JasperPlayerLifecycleTelemetryEvent(
                        type = JasperPlayerLifecycleTelemetryEventType.CREATED,
                        properties = JasperPlayerLifecycleTelemetryEventProperties(
                                debugMessage = "Player created"
                        )
                ).just()
                JasperPlayerState.DESTROYED -> JasperPlayerLifecycleTelemetryEvent(
                        type = JasperPlayerLifecycleTelemetryEventType.DESTROYED,
                        properties = JasperPlayerLifecycleTelemetryEventProperties(
                                debugMessage = "Player destroyed"
                        )
                ).just()
                else -> Publishers.never()
            }
        }
    }

    fun playerPlaybackSessionChangedEvents(playbackSession: Publisher<JasperPlaybackSession>): Publisher<JasperPlaybackSessionChangedTelemetryEvent> {
        // Consecutive equal states, such as the same session info twice, produce only one event.
        return playbackSession.sessionInfo().distinctUntilChanged()
            .map {
                // The when has no else branch, so it must cover every DataState case. Only Data
                // carries session info; Error and Pending send null. All three share the same
                // description, so only the type tells them apart.
                when (it) {
                    is DataState.Data -> JasperPlaybackSessionChangedTelemetryEvent(
                            type = JasperPlaybackSessionChangedTelemetryEventType.CHANGED,
                            properties = JasperPlaybackSessionChangedTelemetryEventProperties(
                                    description = "Playback session changed",
                                    sessionInfo = it.value
                            )
                    )
                    is DataState.Error -> JasperPlaybackSessionChangedTelemetryEvent(
                            type = JasperPlaybackSessionChangedTelemetryEventType.ERROR,
                            properties = JasperPlaybackSessionChangedTelemetryEventProperties(
                                    description = "Playback session changed",
                                    sessionInfo = null
                            )
                    )
                    is DataState.Pending -> JasperPlaybackSessionChangedTelemetryEvent(
                            type = JasperPlaybackSessionChangedTelemetryEventType.LOADING,
                            properties = JasperPlaybackSessionChangedTelemetryEventProperties(
                                    description = "Playback session changed",
                                    sessionInfo = null
                            )
                    )
                }
            }
    }
}
