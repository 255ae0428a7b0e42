/*
 * Waits for the player to reach any state in a list, then invokes a callback and hands it the
 * CancellableManager the wait ran on. The single-state overload wraps its argument in a
 * one-element list and delegates to the list version.
 */
package ca.zenvazo.jasper.player.monitor

import ca.zenvazo.jasper.player.JasperPlayerState
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.filter
import com.dralanor.trikot.streams.reactive.promise.Promise
import org.reactivestreams.Publisher

internal class FirstStateOccurrenceMonitor(private val playerState: Publisher<JasperPlayerState>) {

    private fun List<JasperPlayerState>.containsState(state: JasperPlayerState): Boolean = contains(state)

    internal fun monitorFirstOccurrenceOfState(
        stateToTrack: JasperPlayerState,
        cancellableManagerProvider: CancellableManagerProvider,
        onFirstPlayingOccurrence: (CancellableManager) -> Unit,
    ) {
        monitorFirstOccurrenceOfState(
            statesToTrack = listOf(stateToTrack),
            cancellableManagerProvider = cancellableManagerProvider,
            onFirstPlayingOccurrence = onFirstPlayingOccurrence,
        )
    }

    /**
     * Each call gets its manager from cancelPreviousAndCreate on the given provider. An empty list
     * lets no state through the filter, so the callback is not invoked.
     */
    internal fun monitorFirstOccurrenceOfState(
        statesToTrack: List<JasperPlayerState>,
        cancellableManagerProvider: CancellableManagerProvider,
        onFirstPlayingOccurrence: (CancellableManager) -> Unit,
    ) {
        val cancellableManager: CancellableManager = cancellableManagerProvider.cancelPreviousAndCreate()

        Promise.from(
            playerState
                .filter { state -> statesToTrack.containsState(state) },
            cancellableManager
        ).onSuccess {
            // The callback receives the manager this Promise was bound to, so anything it
            // subscribes there shares that lifetime.
            onFirstPlayingOccurrence(cancellableManager)
        }
    }

}
