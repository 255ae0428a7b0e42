/*
 * Works out which interaction a play/pause toggle should send, from the player state plus a
 * remembered intent to resume after buffering. startMonitoring records that intent in
 * shouldPlayWhenResuming from Play, Pause and Stop interactions, and reset puts it back to true.
 * The toggle stream follows that intent only while buffering; otherwise it depends on whether the
 * player is playing.
 */
package ca.zenvazo.jasper.player.coordinator.impl

import ca.zenvazo.jasper.player.JasperPlayerState
import ca.zenvazo.jasper.player.coordinator.PlaybackAfterBufferingCoordinator
import ca.zenvazo.jasper.player.userinteraction.JasperUserInteraction

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.just

import org.reactivestreams.Publisher

class PlaybackAfterBufferingCoordinatorImpl(
    userInteractionPublisher: Publisher<JasperUserInteraction>,
    playerState: Publisher<JasperPlayerState>,
) : PlaybackAfterBufferingCoordinator {
    private val userInteractions = userInteractionPublisher
    /**
     * switchMap drops the previous inner stream on each new state, so while buffering the toggle
     * keeps following intent changes; for example, intent true gives Pause, and a later Pause
     * interaction switches it to Play.
     */
    private val togglePlayPauseInteractions = playerState
        .switchMap { state ->
            if (state.isBuffering) {
                // While buffering, toggling pauses if playback is expected to resume afterwards
                shouldPlayWhenResuming.map { shouldPlay ->
                    if (shouldPlay) {
                        JasperUserInteraction.Pause
                    } else {
                        JasperUserInteraction.Play
                    }
                }
            } else if (state.isPlaying) {
                just(JasperUserInteraction.Pause)
            } else {
                just(JasperUserInteraction.Play)
            }
        }
        .distinctUntilChanged()
        .shared()

    /**
     * Defaults to true, so before any interaction a toggle during buffering yields Pause.
     */
    override val shouldPlayWhenResuming: BehaviorSubject<Boolean> = Publishers.behaviorSubject(true)

    override val nextUserInteractionOnTogglePlayPause: Publisher<JasperUserInteraction>
        get() = togglePlayPauseInteractions

    override fun reset() {
        shouldPlayWhenResuming.value = true
    }

    override fun startMonitoring(cancellableManager: CancellableManager) {
        // The subscription lasts as long as cancellableManager does, and each call adds another
        // one.
        userInteractions.filter {
            // Only intent-changing interactions pass, so the else branch below just satisfies
            // when's exhaustiveness.
            it is JasperUserInteraction.Play ||
                it is JasperUserInteraction.Pause ||
                it is JasperUserInteraction.Stop
        }.subscribe(cancellableManager) { interaction ->
            when (interaction) {
                is JasperUserInteraction.Play -> shouldPlayWhenResuming.value = true
                is JasperUserInteraction.Pause, is JasperUserInteraction.Stop -> shouldPlayWhenResuming.value = false
                else -> Unit
            }
        }
    }
}
