/*
 * Declares a publisher of the end-of-content item, plus a call that starts monitoring tied to a
 * cancellable manager's lifetime.
 */
package ca.zenvazo.jasper.player.coordinator

import ca.zenvazo.jasper.player.models.EndContentItem

import com.dralanor.trikot.streams.cancellable.CancellableManager

import org.reactivestreams.Publisher

interface EndContentCoordinator {
    val endContentItem: Publisher<EndContentItem>

    fun startMonitoring(cancellableManager: CancellableManager)
}
