@file:JvmName("JasperLifecycleAwareComponentKt")

package ca.zenvazo.jasper.viewmodels.player.overlay

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import com.dralanor.trikot.streams.reactive.distinctUntilChanged
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/**
 * Starts monitoring the [visibilityPublisher] and
 * triggers the [startMonitoringBlock] lambda whenever the overlay bundle gets visible.
 *
 * @param startMonitoringBlock - callback that will be run when [visibilityPublisher] is `true`.
 */
fun startMonitoringWhenVisible(
    cancellableManager: CancellableManager,
    visibilityPublisher: Publisher<Boolean>,
    startMonitoringBlock: (CancellableManager) -> Unit,
) {
    // Registered with the outer manager, so cancelling it also ends the last monitoring session.
    val freshCancellableManagerProvider = CancellableManagerProvider()
    cancellableManager.add(freshCancellableManagerProvider)

    // Equal repeated values are dropped, so a second true does not restart monitoring.
    visibilityPublisher
        .distinctUntilChanged()
        .subscribe(cancellableManager) { visible ->
            // Every visibility change cancels the previous monitoring
            val freshCancellableManager = freshCancellableManagerProvider.cancelPreviousAndCreate()
            // When hidden, the fresh manager goes unused, so monitoring stays stopped until
            // visibility turns true again.
            if (visible) {
                startMonitoringBlock(freshCancellableManager)
            }
        }
}
