/*
 * Turns the player state stream into a Boolean. The Boolean becomes true at the first state
 * outside the pre-start list and stays true until SWITCHING_CONTENT arrives, which resets it to
 * false. Repeated values are dropped, and the resulting stream is shared among subscribers.
 */
package ca.zenvazo.jasper.viewmodels.player

import ca.zenvazo.jasper.player.JasperPlayerState

import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.scan
import com.dralanor.trikot.streams.reactive.shared

import org.reactivestreams.Publisher

class PlayerStartedPlayingContentDispatcher(playerState: Publisher<JasperPlayerState>) {

    val playerStartedPlayingContent: Publisher<Boolean>
        get() {
            return playingContentStream
        }

    private val preStartStates: List<JasperPlayerState> = listOf(
        JasperPlayerState.NOT_SET,
        JasperPlayerState.SWITCHING_CONTENT,
        JasperPlayerState.CREATED,
        JasperPlayerState.LOADING_PLAYBACK_REQUEST,
        JasperPlayerState.IDLE,
        JasperPlayerState.BUFFERING,
        JasperPlayerState.BUFFERING_AD,
        JasperPlayerState.READY_TO_PLAY
    )

    /**
     * The accumulator only ever holds NOT_SET or PLAYING. For example, the states CREATED,
     * BUFFERING, PLAYING, BUFFERING give false, false, true, true, because once PLAYING is held,
     * any state except SWITCHING_CONTENT keeps it.
     */
    private val playingContentStream: Publisher<Boolean> = playerState
        .scan(JasperPlayerState.NOT_SET) { previousState, nextState ->
            if (previousState == JasperPlayerState.NOT_SET && !preStartStates.contains(nextState)) {
                JasperPlayerState.PLAYING
            } else if (previousState != JasperPlayerState.NOT_SET && nextState != JasperPlayerState.SWITCHING_CONTENT) {
                JasperPlayerState.PLAYING
            } else JasperPlayerState.NOT_SET
        }
        .map { it == JasperPlayerState.PLAYING }
        .distinctUntilChanged()
        .shared()
}
