/*
 * Turns the player-state stream into a promise that waits for a PLAYING state and then runs the
 * caller's callback once the promise succeeds.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class FirstPlayingOccurrenceMonitor(
    private val playerState: Publisher<JasperPlayerState>,
    private val cancellableManagerProvider: CancellableManagerProvider,
) {
    internal fun monitorFirstPlayingOccurrence(onFirstPlayingOccurrence: () -> Unit): Promise<JasperPlayerState> {
        // cancelPreviousAndCreate cancels the manager the provider handed out before, so a new
        // call abandons the earlier wait.
        return Promise.from(
            playerState.filter { it == JasperPlayerState.PLAYING },
            cancellableManagerProvider.cancelPreviousAndCreate()
        )
            .onSuccess { onFirstPlayingOccurrence() }
    }
}
