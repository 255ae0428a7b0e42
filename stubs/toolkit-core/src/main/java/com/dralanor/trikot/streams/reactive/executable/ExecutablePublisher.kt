// Stand-in for the toolkit's executable publishers: written from its callers in this project.
package com.dralanor.trikot.streams.reactive.executable

import com.dralanor.trikot.streams.cancellable.Cancellable
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ResultPublisher
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/** A publisher of one result that runs its work once: on execute(), or for its first subscriber. */
interface ExecutablePublisher<T> : Publisher<T>, Cancellable {
    fun execute()
}

abstract class BaseExecutablePublisher<T> : ExecutablePublisher<T> {
    private val result = ResultPublisher<T>()
    private val cancellableManager = CancellableManager()
    private var started = false

    /** The work: it ends with dispatchSuccess or dispatchError; [cancellableManager] ends with cancel(). */
    protected abstract fun internalRun(cancellableManager: CancellableManager)

    override fun execute() {
        synchronized(this) {
            if (started) return
            started = true
        }
        try {
            internalRun(cancellableManager)
        } catch (e: Exception) {
            dispatchError(e)
        }
    }

    override fun cancel() = cancellableManager.cancel()

    protected fun dispatchSuccess(value: T) {
        result.settle(value, null)
    }

    protected fun dispatchError(error: Throwable) {
        result.settle(null, error)
    }

    /** Ends the publisher without a value, unless dispatchSuccess or dispatchError came first. */
    protected fun complete() {
        result.settle(null, null, empty = true)
    }

    override fun subscribe(subscriber: Subscriber<in T>) {
        result.subscribe(subscriber)
        execute()
    }
}
