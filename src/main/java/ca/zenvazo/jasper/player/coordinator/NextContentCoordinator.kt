/*
 * Declares a single call that starts next-content monitoring under a cancellable manager.
 */
package ca.zenvazo.jasper.player.coordinator

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface NextContentCoordinator {
    fun startMonitoring(cancellableManager: CancellableManager)
}
