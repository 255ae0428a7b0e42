// Stand-in for the toolkit's Promise: written from its callers in this project.
package com.dralanor.trikot.streams.reactive.promise

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ResultPublisher
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber

/**
 * One result to come: a value (resolved) or an error (rejected), settled once. Handlers run when it
 * settles, at once if it has. As a publisher it replays its value then completes, or fails.
 */
class Promise<T> private constructor() : Publisher<T> {
    private val result = ResultPublisher<T>()
    private var settled = false
    private val handlers = mutableListOf<() -> Unit>()

    private fun settle(value: T?, error: Throwable?) {
        if (!result.settle(value, error)) return
        val toRun = synchronized(this) {
            settled = true
            handlers.toList().also { handlers.clear() }
        }
        toRun.forEach { it() }
    }

    private fun resolveWith(value: T) = settle(value, null)

    private fun rejectWith(error: Throwable) = settle(null, error)

    private fun whenSettled(block: () -> Unit) {
        val now = synchronized(this) {
            if (!settled) handlers.add(block)
            settled
        }
        if (now) block()
    }

    /** The value, once resolved. */
    val value: T? get() = result.value

    /** The error, once rejected. */
    val error: Throwable? get() = result.resultError

    override fun subscribe(subscriber: Subscriber<in T>) = result.subscribe(subscriber)

    fun onSuccess(block: (T) -> Unit): Promise<T> = then(block) {}

    fun onError(block: (Throwable) -> Unit): Promise<T> = then({}, block)

    /** Runs [onSuccess] or [onError] when settled; the promise returned settles the same way. */
    fun then(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Promise<T> {
        whenSettled {
            val error = result.resultError
            @Suppress("UNCHECKED_CAST")
            if (error != null) onError(error) else onSuccess(result.value as T)
        }
        return this
    }

    /** Chains the promise [block] gives for the value; an error passes through. */
    fun <R> onSuccessReturn(block: (T) -> Promise<R>): Promise<R> {
        val next = Promise<R>()
        then({ value ->
            try {
                block(value).then(next::resolveWith, next::rejectWith)
            } catch (e: Exception) {
                next.rejectWith(e)
            }
        }, next::rejectWith)
        return next
    }

    /** Runs [block] once settled, either way; the promise returned settles as this one. */
    fun finally(block: () -> Unit): Promise<T> = then({ block() }, { block() })

    /** Once settled, either way, follows the promise [block] gives. */
    fun <R> finallyReturn(block: () -> Promise<R>): Promise<R> {
        val next = Promise<R>()
        val follow: (Any?) -> Unit = {
            try {
                block().then(next::resolveWith, next::rejectWith)
            } catch (e: Exception) {
                next.rejectWith(e)
            }
        }
        then(follow, follow)
        return next
    }

    /** Chains the promise [block] gives for an error; a value passes through. */
    fun onErrorReturn(block: (Throwable) -> Promise<T>): Promise<T> {
        val next = Promise<T>()
        then(next::resolveWith) { error ->
            try {
                block(error).then(next::resolveWith, next::rejectWith)
            } catch (e: Exception) {
                next.rejectWith(e)
            }
        }
        return next
    }

    companion object {
        fun <T> resolve(value: T): Promise<T> = Promise<T>().apply { resolveWith(value) }

        fun <T> reject(error: Throwable): Promise<T> = Promise<T>().apply { rejectWith(error) }

        /**
         * Settles with the first value of [publisher], or its error; a publisher that completes
         * empty rejects with NoSuchElementException. Cancelling [cancellableManager] stops
         * waiting (the promise then never settles).
         */
        fun <T> from(publisher: Publisher<T>, cancellableManager: CancellableManager? = null): Promise<T> {
            if (publisher is Promise<T>) return publisher
            val promise = Promise<T>()
            val manager = CancellableManager()
            cancellableManager?.add(manager)
            publisher.first().subscribe(
                manager,
                { promise.resolveWith(it) },
                { promise.rejectWith(it) },
                { promise.rejectWith(NoSuchElementException("The publisher completed without a value")) }
            )
            promise.whenSettled { manager.cancel() }
            return promise
        }

        /** Runs [executor] at once with functions that resolve or reject the promise. */
        fun <T> create(
            cancellableManager: CancellableManager? = null,
            executor: (resolve: (T) -> Unit, reject: (Throwable) -> Unit) -> Unit
        ): Promise<T> {
            val promise = Promise<T>()
            try {
                executor(promise::resolveWith, promise::rejectWith)
            } catch (e: Exception) {
                promise.rejectWith(e)
            }
            return promise
        }

        /** The values of all [promises] in their order, or the first error. */
        fun <T> all(promises: List<Promise<out T>>, cancellableManager: CancellableManager? = null): Promise<List<T>> =
            from(promises.safeCombine(), cancellableManager)
    }
}
