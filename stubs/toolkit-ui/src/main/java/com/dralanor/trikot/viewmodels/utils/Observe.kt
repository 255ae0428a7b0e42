// Stand-in for the toolkit's lifecycle-bound subscription used by its binders: written from its callers in this project.
package com.dralanor.trikot.viewmodels.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

/** Delivers each value to [block] until the owner is destroyed. */
internal fun <T> Publisher<T>.observeUntilDestroyed(owner: LifecycleOwner, block: (T) -> Unit) {
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) return
    val cancellableManager = CancellableManager()
    owner.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                source.lifecycle.removeObserver(this)
                cancellableManager.cancel()
            }
        }
    })
    subscribe(cancellableManager, block)
}
