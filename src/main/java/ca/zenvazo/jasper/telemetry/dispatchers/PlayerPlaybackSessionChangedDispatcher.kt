/*
 * Derives playback session telemetry from the stream of session info states. Each new state
 * becomes a CHANGED, ERROR or LOADING event. Each event is then paired with the one before it and
 * kept only when its type or playback request differs. The context callback supplies a context
 * whenever the state carries no session info.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlaybackSession
import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.sessionInfo
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackSessionChangedTelemetryEventType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.withPreviousValue
import org.reactivestreams.Publisher

internal object PlayerPlaybackSessionChangedDispatcher {

    fun playerPlaybackSessionChangedEvents(
        playbackSession: Publisher<JasperPlaybackSession>,
        getCurrentPlaybackSessionContext: () -> (JasperPlaybackSessionContext?)
    ): Publisher<JasperPlaybackSessionChangedTelemetryEvent> {
        // distinctUntilChanged drops equal consecutive states before mapping, and
        // withPreviousValue then pairs each event with the one before it, or null for the first.
        return playbackSession.sessionInfo()
            .distinctUntilChanged()
            .map { sessionInfoState ->
                return@map sessionInfoState.toTelemetryEvent(
                    getCurrentPlaybackSessionContext = getCurrentPlaybackSessionContext
                )
            }
            .withPreviousValue()
            .filter { (previous, current) ->
                previous?.let {
                    // Example: Pending then Pending gives two LOADING events with null requests,
                    // so the second is dropped; Data with request R followed by Data with R is
                    // dropped even when other session info changed.
                    val previousPlaybackRequest = previous.properties.playbackSessionInfo?.playbackRequest
                    val currentPlaybackRequest = current.properties.playbackSessionInfo?.playbackRequest
                    return@filter previous.type != current.type || previousPlaybackRequest != currentPlaybackRequest
                }
                // Reached only for the first event, where previous is null, so the first event
                // always passes.
                true
            }
            .map {
                // Unwraps the pair back to the current event.
                it.second
            }
    }

    private fun DataState<JasperPlaybackSessionInfo, Throwable>.toTelemetryEvent(
        getCurrentPlaybackSessionContext: () -> (JasperPlaybackSessionContext?)
    ) = when (this) {
        is DataState.Data -> {
            // Data takes both the session info and its context from the value itself, without
            // calling the callback.
            JasperPlaybackSessionChangedTelemetryEvent(
                JasperPlaybackSessionChangedTelemetryEventType.CHANGED,
                JasperPlaybackSessionChangedTelemetryEventProperties(
                    debugMessage = "Playback session changed",
                    playbackSessionInfo = value,
                    playbackSessionContext = value.playbackSessionContext
                )
            )
        }
        is DataState.Error -> {
            // Error and Pending have no session info, so the context comes from the callback at
            // mapping time and may be null.
            JasperPlaybackSessionChangedTelemetryEvent(
                JasperPlaybackSessionChangedTelemetryEventType.ERROR,
                JasperPlaybackSessionChangedTelemetryEventProperties(
                    debugMessage = "Playback session changed",
                    playbackSessionInfo = null,
                    playbackSessionContext = getCurrentPlaybackSessionContext()
                )
            )
        }
        is DataState.Pending -> {
            JasperPlaybackSessionChangedTelemetryEvent(
                JasperPlaybackSessionChangedTelemetryEventType.LOADING,
                JasperPlaybackSessionChangedTelemetryEventProperties(
                    debugMessage = "Playback session changed",
                    playbackSessionInfo = null,
                    playbackSessionContext = getCurrentPlaybackSessionContext()
                )
            )
        }
    }
}
