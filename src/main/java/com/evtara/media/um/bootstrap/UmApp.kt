/*
 * Keeps a single process-wide UmApp wrapping a UmServiceLocator; initialize must run before
 * instance is read.
 */
package com.evtara.media.um.bootstrap

import com.evtara.media.um.servicelocator.UmServiceLocator
import com.dralanor.trikot.foundation.concurrent.AtomicReference
import unnamed.CoroutineErrors

class UmApp private constructor(val umServiceLocator: UmServiceLocator) {

    companion object {
        private val instanceHolder: AtomicReference<UmApp?> = AtomicReference(null)

        fun initialize(umServiceLocator: UmServiceLocator) {
            val newInstance = UmApp(umServiceLocator)
            // The expected value is the one just read, so a repeated initialize replaces the
            // earlier instance unless another thread changed the holder in between.
            instanceHolder.compareAndSet(instanceHolder.value, newInstance)
        }

        val instance: UmApp
            get() {
                // Reading this before initialize goes to CoroutineErrors.fail with this message
                // instead of returning null.
                return instanceHolder.value ?: CoroutineErrors.fail("UmApp is not initialised yet")
            }
    }
}
