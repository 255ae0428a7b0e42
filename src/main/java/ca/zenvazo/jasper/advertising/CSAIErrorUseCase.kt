/*
 * Single-method contract for monitoring ad stalls, scoped by the caller's CancellableManager.
 */
package ca.zenvazo.jasper.advertising

import com.dralanor.trikot.streams.cancellable.CancellableManager

interface CSAIErrorUseCase {
    fun monitorAdStalls(cancellableManager: CancellableManager)
}
