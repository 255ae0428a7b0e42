/*
 * Declares a heartbeat starter keyed by content, package and destination; it returns Unit and
 * receives a CancellableManager.
 */
package ca.zenvazo.jasper.api.capi.usecase

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface HeartbeatUseCase {
    fun start(cancellableManager: CancellableManager, contentId: String, contentPackageId: String, destination: String)
}
