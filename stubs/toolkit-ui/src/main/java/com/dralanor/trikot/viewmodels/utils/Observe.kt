// Stand-in for the toolkit's lifecycle-bound subscriptions of its binders: written from its callers in this project.
package com.dralanor.trikot.viewmodels.utils

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher
import java.util.WeakHashMap

private val viewBindings = WeakHashMap<View, MutableMap<String, CancellableManager>>()
private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/**
 * The subscriptions of one binding of this view: binding the view again under the same [slot]
 * (a recycled list row) cancels the previous ones, and they all end when [owner] is destroyed.
 */
internal fun View.bindingScope(slot: String, owner: LifecycleOwner): CancellableManager {
    val scope = CancellableManager()
    synchronized(viewBindings) { viewBindings.getOrPut(this) { mutableMapOf() }.put(slot, scope) }?.cancel()
    if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
        scope.cancel()
    } else {
        owner.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_DESTROY || scope.isCancelled) {
                    source.lifecycle.removeObserver(this)
                    scope.cancel()
                }
            }
        })
    }
    return scope
}

/** Delivers each value to [block] on the main thread until [scope] is cancelled. */
internal fun <T> Publisher<T>.observeIn(scope: CancellableManager, block: (T) -> Unit) {
    if (scope.isCancelled) return
    subscribe(scope) { value ->
        if (Looper.myLooper() == Looper.getMainLooper()) {
            block(value)
        } else {
            mainHandler.post { if (!scope.isCancelled) block(value) }
        }
    }
}
