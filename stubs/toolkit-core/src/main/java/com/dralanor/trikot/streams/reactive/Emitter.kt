// Stand-in for the toolkit's publisher plumbing: written from its callers in this project.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * The subscription handed to one subscriber: signals are delivered in order, one at a time, and
 * items wait in a queue until the subscriber has requested them (a terminal signal waits behind
 * them). Cancelling drops what waits and runs [onCancel] once.
 */
internal class Emitter<T>(
    private val subscriber: Subscriber<in T>,
    private var onCancel: () -> Unit = {}
) : Subscription {
    private val queue = ArrayDeque<Any?>()
    private var requested = 0L
    private var terminal: Throwable? = null
    private var terminated = false
    private var terminalDelivered = false
    private var draining = false
    @Volatile
    var isCancelled = false
        private set

    val isDone: Boolean get() = isCancelled || terminated

    fun next(value: T) {
        synchronized(this) {
            if (isDone) return
            queue.addLast(value)
        }
        drain()
    }

    fun error(error: Throwable) = end(error)

    fun complete() = end(null)

    private fun end(error: Throwable?) {
        synchronized(this) {
            if (isDone) return
            terminated = true
            terminal = error
        }
        drain()
    }

    override fun request(n: Long) {
        if (n <= 0) return
        synchronized(this) {
            requested = if (Long.MAX_VALUE - requested < n) Long.MAX_VALUE else requested + n
        }
        drain()
    }

    override fun cancel() {
        synchronized(this) {
            if (isCancelled) return
            isCancelled = true
            queue.clear()
        }
        onCancel()
    }

    /** Adds [block] to what runs on cancel; runs it at once if already cancelled. */
    fun onCancelAlso(block: () -> Unit) {
        val runNow = synchronized(this) {
            if (!isCancelled) {
                val before = onCancel
                onCancel = { before(); block() }
            }
            isCancelled
        }
        if (runNow) block()
    }

    @Suppress("UNCHECKED_CAST")
    private fun drain() {
        synchronized(this) {
            if (draining) return
            draining = true
        }
        try {
            while (true) {
                var item: Any? = null
                var deliverItem = false
                var deliverEnd = false
                synchronized(this) {
                    when {
                        isCancelled -> {}
                        queue.isNotEmpty() && requested > 0 -> {
                            item = queue.removeFirst()
                            if (requested != Long.MAX_VALUE) requested--
                            deliverItem = true
                        }
                        queue.isEmpty() && terminated && !terminalDelivered -> {
                            terminalDelivered = true
                            deliverEnd = true
                        }
                    }
                    if (!deliverItem && !deliverEnd) {
                        draining = false
                        return
                    }
                }
                when {
                    deliverItem -> subscriber.onNext(item as T)
                    terminal != null -> subscriber.onError(terminal!!)
                    else -> subscriber.onComplete()
                }
            }
        } catch (e: Throwable) {
            synchronized(this) { draining = false }
            throw e
        }
    }
}

/** A publisher that gives each subscriber an [Emitter] and starts [onSubscribe] with it. */
internal fun <T> publisher(onSubscribe: (Emitter<T>) -> Unit): Publisher<T> = Publisher { subscriber ->
    val emitter = Emitter(subscriber)
    subscriber.onSubscribe(emitter)
    if (!emitter.isCancelled) {
        try {
            onSubscribe(emitter)
        } catch (e: Exception) {
            emitter.error(e)
        }
    }
}

/**
 * One subscriber of an operator: it takes everything from upstream and passes its own signals to
 * the downstream [out] emitter. Cancelling downstream cancels upstream.
 */
internal abstract class Stage<T, R>(downstream: Subscriber<in R>) : Subscriber<T> {
    val out: Emitter<R> = Emitter(downstream) { onCancel() }
    @Volatile
    var upstream: Subscription? = null

    override fun onSubscribe(s: Subscription) {
        upstream = s
        if (out.isCancelled) s.cancel() else s.request(Long.MAX_VALUE)
    }

    override fun onError(t: Throwable) = out.error(t)

    override fun onComplete() = out.complete()

    open fun onCancel() {
        upstream?.cancel()
    }

    /** Runs [block]; a failure in it cancels upstream and ends the stream with that error. */
    inline fun guard(block: () -> Unit) {
        try {
            block()
        } catch (e: Exception) {
            upstream?.cancel()
            out.error(e)
        }
    }
}

/** An operator: each subscriber gets a new stage over one new subscription to this publisher. */
internal fun <T, R> Publisher<T>.lift(stage: (Subscriber<in R>) -> Stage<T, R>): Publisher<R> =
    Publisher { subscriber ->
        val created = stage(subscriber)
        subscriber.onSubscribe(created.out)
        if (!created.out.isCancelled) this.subscribe(created)
    }

/** A subscriber with plain callbacks that takes everything. */
internal open class CallbackSubscriber<T>(
    private val onNextBlock: (T) -> Unit,
    private val onErrorBlock: (Throwable) -> Unit = {},
    private val onCompleteBlock: () -> Unit = {}
) : Subscriber<T> {
    @Volatile
    var subscription: Subscription? = null

    override fun onSubscribe(s: Subscription) {
        subscription = s
        s.request(Long.MAX_VALUE)
    }

    override fun onNext(t: T) = onNextBlock(t)
    override fun onError(t: Throwable) = onErrorBlock(t)
    override fun onComplete() = onCompleteBlock()
}

/** The latest values of all [sources] as a list, once each has one; see combine(). */
internal fun <T> publisherOfLatest(sources: List<Publisher<out T>>): Publisher<List<T>> = Publisher { subscriber ->
    val subscriptions = java.util.concurrent.CopyOnWriteArrayList<Subscription>()
    val emitter = Emitter(subscriber) { subscriptions.forEach { it.cancel() } }
    subscriber.onSubscribe(emitter)
    val lock = Any()
    val latest = arrayOfNulls<Any?>(sources.size)
    val hasValue = BooleanArray(sources.size)
    var missing = sources.size
    var running = sources.size
    if (sources.isEmpty()) {
        emitter.next(emptyList())
        emitter.complete()
        return@Publisher
    }
    sources.forEachIndexed { index, source ->
        if (emitter.isDone) return@forEachIndexed
        @Suppress("UNCHECKED_CAST")
        (source as Publisher<T>).subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                subscriptions.add(s)
                if (emitter.isCancelled) s.cancel() else s.request(Long.MAX_VALUE)
            }

            override fun onNext(t: T) {
                // the snapshot is taken and queued under the lock, so lists leave in order
                synchronized(lock) {
                    latest[index] = t
                    if (!hasValue[index]) {
                        hasValue[index] = true
                        missing--
                    }
                    if (missing == 0) {
                        @Suppress("UNCHECKED_CAST")
                        emitter.next(latest.toList() as List<T>)
                    }
                }
            }

            override fun onError(t: Throwable) {
                subscriptions.forEach { it.cancel() }
                emitter.error(t)
            }

            override fun onComplete() {
                val end = synchronized(lock) {
                    running--
                    running == 0 || !hasValue[index]
                }
                if (end) {
                    subscriptions.forEach { it.cancel() }
                    emitter.complete()
                }
            }
        })
    }
}

/** One result to come, a value (null allowed) or an error: replayed to every subscriber. */
internal class ResultPublisher<T> : Publisher<T> {
    private val waiting = mutableListOf<Emitter<T>>()
    private var settled = false
    private var resultValue: T? = null
    private var isEmpty = false
    var resultError: Throwable? = null
        private set

    val value: T? get() = resultValue

    /**
     * Settles with [value] or [error] (or, when [empty], with neither), the first time only; false
     * if already settled.
     */
    fun settle(value: T?, error: Throwable?, empty: Boolean = false): Boolean {
        val emitters = synchronized(this) {
            if (settled) return false
            settled = true
            resultValue = value
            resultError = error
            isEmpty = empty
            waiting.toList().also { waiting.clear() }
        }
        emitters.forEach { deliver(it) }
        return true
    }

    @Suppress("UNCHECKED_CAST")
    private fun deliver(emitter: Emitter<T>) {
        val error = resultError
        if (error != null) {
            emitter.error(error)
        } else if (isEmpty) {
            emitter.complete()
        } else {
            emitter.next(resultValue as T)
            emitter.complete()
        }
    }

    override fun subscribe(subscriber: Subscriber<in T>) {
        lateinit var emitter: Emitter<T>
        emitter = Emitter(subscriber) { synchronized(this) { waiting.remove(emitter) } }
        subscriber.onSubscribe(emitter)
        val now = synchronized(this) {
            if (!settled && !emitter.isCancelled) waiting.add(emitter)
            settled
        }
        if (now) deliver(emitter)
    }
}
