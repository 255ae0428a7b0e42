/*
 * Maps player state, combined with the current playback session info, to playback telemetry
 * events. playerStateEvents covers the ordinary states, each with its own event type and debug
 * message. switchingContentPlayerStateEvents handles only SWITCHING_CONTENT and takes its context
 * from a callback. Both rebuild an event for each combined pair, so new session info alone emits
 * the current state's event again. Through switchMap, a state without an event maps to never and
 * emits nothing.
 */
package ca.zenvazo.jasper.telemetry.dispatchers

import ca.zenvazo.jasper.player.JasperPlaybackSessionContext
import ca.zenvazo.jasper.player.JasperPlaybackSessionInfo
import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEvent
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventProperties
import ca.zenvazo.jasper.telemetry.models.JasperPlaybackTelemetryEventType
import ca.zenvazo.jasper.telemetry.models.JasperTelemetryEvent
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import org.reactivestreams.Publisher

internal object PlayerStateTelemetryDispatcher {

    /**
     * Session info is passed through unchanged. Example: PLAYING followed by new session info
     * emits a second PLAYING event carrying the new info.
     */
    fun playerStateEvents(
        playerState: Publisher<JasperPlayerState>,
        playbackSessionInfo: Publisher<JasperPlaybackSessionInfo>
    ): Publisher<JasperTelemetryEvent> = playerState.safeCombine(playbackSessionInfo)
        .switchMap { (playerState, playbackSessionInfo) ->
            when (playerState) {
                // just emits one event and completes, so for these states switchMap behaves like a
                // plain map.
                JasperPlayerState.IDLE -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.IDLE,
                        JasperPlaybackTelemetryEventProperties(
                            "Player idle",
                            playbackSessionInfo
                        )
                    )
                )
                JasperPlayerState.PAUSED -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.PAUSED,
                        JasperPlaybackTelemetryEventProperties(
                            "Player paused",
                            playbackSessionInfo
                        )
                    )
                )
                JasperPlayerState.PLAYING -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.PLAYING,
                        JasperPlaybackTelemetryEventProperties(
                            "Player started playing",
                            playbackSessionInfo
                        )
                    )
                )
                JasperPlayerState.BUFFERING -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.BUFFERING,
                        JasperPlaybackTelemetryEventProperties(
                            "Player buffering",
                            playbackSessionInfo
                        )
                    )
                )
                JasperPlayerState.ENDED -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.ENDED,
                        JasperPlaybackTelemetryEventProperties(
                            "Player ended playback",
                            playbackSessionInfo
                        )
                    )
                )
                JasperPlayerState.READY_TO_PLAY -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.READY_TO_PLAY,
                        JasperPlaybackTelemetryEventProperties(
                            "Player ready",
                            playbackSessionInfo
                        )
                    )
                )
                JasperPlayerState.DESTROYED -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.DESTROYED,
                        JasperPlaybackTelemetryEventProperties(
                            "Player destroyed",
                            playbackSessionInfo
                        )
                    )
                )
                // States not listed here, such as NOT_SET and SWITCHING_CONTENT, reach the never
                // branch below and emit nothing from this stream.
                JasperPlayerState.ERROR -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.ERROR,
                        JasperPlaybackTelemetryEventProperties(
                            "Player error",
                            playbackSessionInfo
                        )
                    )
                )
                else -> Publishers.never()
            }
        }

    /**
     * Only SWITCHING_CONTENT emits here, and playerStateEvents never emits for it, so the two
     * streams produce no event for the same state.
     */
    fun switchingContentPlayerStateEvents(
        playerState: Publisher<JasperPlayerState>,
        playbackSessionInfo: Publisher<JasperPlaybackSessionInfo>,
        getCurrentPlaybackSessionContext: () -> (JasperPlaybackSessionContext?)
    ): Publisher<JasperTelemetryEvent> = playerState.safeCombine(playbackSessionInfo)
        .switchMap { (playerState, playbackSessionInfo) ->
            when (playerState) {
                // The copy uses the callback's context when it returns one and falls back to the
                // info's own context when it returns null, so the event has a context whenever
                // either source has one.
                JasperPlayerState.SWITCHING_CONTENT -> just(
                    JasperPlaybackTelemetryEvent(
                        JasperPlaybackTelemetryEventType.SWITCHING_CONTENT,
                        JasperPlaybackTelemetryEventProperties(
                            "Player switching content",
                            playbackSessionInfo.copy(
                                playbackSessionContext = getCurrentPlaybackSessionContext() ?: playbackSessionInfo.playbackSessionContext
                            )
                        )
                    )
                )
                else -> Publishers.never()
            }
        }
}
