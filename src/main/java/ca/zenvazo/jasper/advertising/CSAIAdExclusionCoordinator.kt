/*
 * Single-method contract for starting ad-exclusion monitoring, scoped by the caller's
 * CancellableManager.
 */
package ca.zenvazo.jasper.advertising

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface CSAIAdExclusionCoordinator {
    fun startMonitoring(cancellableManager: CancellableManager)
}
