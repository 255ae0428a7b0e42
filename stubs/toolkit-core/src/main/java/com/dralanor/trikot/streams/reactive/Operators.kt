// Stand-in for the toolkit's publisher operators: written from its callers in this project.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.concurrent.dispatchQueue.TrikotDispatchQueue
import com.dralanor.trikot.foundation.timers.Timer
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.cancellable.CancellableManagerProvider
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeoutException
import kotlin.time.Duration

/** Subscribes until [cancellableManager] is cancelled; [onNext] gets each value, errors are dropped. */
fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager, onNext: (T) -> Unit) =
    subscribe(cancellableManager, onNext, {}, {})

/** Subscribes until [cancellableManager] is cancelled; [onError] gets the error. */
fun <T> Publisher<T>.subscribe(cancellableManager: CancellableManager, onNext: (T) -> Unit, onError: (Throwable) -> Unit) =
    subscribe(cancellableManager, onNext, onError, {})

/** Subscribes until [cancellableManager] is cancelled; [onCompleted] runs at the end. */
fun <T> Publisher<T>.subscribe(
    cancellableManager: CancellableManager,
    onNext: (T) -> Unit,
    onError: (Throwable) -> Unit,
    onCompleted: () -> Unit
) {
    if (cancellableManager.isCancelled) return
    val subscriber = CallbackSubscriber(onNext, onError, onCompleted)
    cancellableManager.add { subscriber.subscription?.cancel() }
    subscribe(subscriber)
    if (cancellableManager.isCancelled) subscriber.subscription?.cancel()
}

fun <T, R> Publisher<T>.map(transform: (T) -> R): Publisher<R> = lift { downstream ->
    object : Stage<T, R>(downstream) {
        override fun onNext(t: T) = guard { out.next(transform(t)) }
    }
}

fun <T> Publisher<T>.filter(predicate: (T) -> Boolean): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) = guard { if (predicate(t)) out.next(t) }
    }
}

/** Values of [selector] that are not null. */
fun <T, R : Any> Publisher<T>.filterNotNull(selector: (T) -> R?): Publisher<R> = lift { downstream ->
    object : Stage<T, R>(downstream) {
        override fun onNext(t: T) = guard { selector(t)?.let { out.next(it) } }
    }
}

/** Only the values of type [R]. */
@JvmName("filterIsOfType")
inline fun <reified R> Publisher<*>.filterIs(): Publisher<R> =
    @Suppress("UNCHECKED_CAST") (this as Publisher<Any?>).filter { it is R }.map { it as R }

/** Only the values of the subtype [R] of [T]. */
inline fun <T, reified R : T> Publisher<T>.filterIs(): Publisher<R> = filter { it is R }.map { it as R }

/** The first value, then completion; upstream is cancelled after it. */
fun <T> Publisher<T>.first(): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) {
            if (out.isDone) return
            upstream?.cancel()
            out.next(t)
            out.complete()
        }
    }
}

/** Drops the first [count] values. */
fun <T> Publisher<T>.skip(count: Int): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        var skipped = 0
        override fun onNext(t: T) {
            if (skipped < count) skipped++ else out.next(t)
        }
    }
}

/** Values up to and including the first that matches [predicate], then completion. */
fun <T> Publisher<T>.takeUntil(predicate: (T) -> Boolean): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) = guard {
            out.next(t)
            if (predicate(t)) {
                upstream?.cancel()
                out.complete()
            }
        }
    }
}

/** Drops a value equal to the one before it. */
fun <T> Publisher<T>.distinctUntilChanged(): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        var hasPrevious = false
        var previous: T? = null
        override fun onNext(t: T) {
            if (hasPrevious && previous == t) return
            hasPrevious = true
            previous = t
            out.next(t)
        }
    }
}

/** Negates each value. */
fun Publisher<Boolean>.reverse(): Publisher<Boolean> = map { !it }

/** Emits [value] before what this publisher emits. */
fun <T> Publisher<T>.startWith(value: T): Publisher<T> = Publisher { subscriber ->
    val stage = object : Stage<T, T>(subscriber) {
        override fun onNext(t: T) = out.next(t)
    }
    subscriber.onSubscribe(stage.out)
    stage.out.next(value)
    if (!stage.out.isCancelled) subscribe(stage)
}

/** Each value paired with the one before it (null for the first). */
fun <T> Publisher<T>.withPreviousValue(): Publisher<Pair<T?, T>> = lift { downstream ->
    object : Stage<T, Pair<T?, T>>(downstream) {
        var previous: T? = null
        override fun onNext(t: T) {
            val pair = previous to t
            previous = t
            out.next(pair)
        }
    }
}

/** Folds the values from [initial]: emits each new accumulation. */
fun <T, R> Publisher<T>.scan(initial: R, operation: (R, T) -> R): Publisher<R> = lift { downstream ->
    object : Stage<T, R>(downstream) {
        var accumulated = initial
        override fun onNext(t: T) = guard {
            accumulated = operation(accumulated, t)
            out.next(accumulated)
        }
    }
}

/** Replaces an error with the value [block] gives, then completes. */
fun <T> Publisher<T>.onErrorReturn(block: (Throwable) -> T): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) = out.next(t)
        override fun onError(t: Throwable) = guard {
            out.next(block(t))
            out.complete()
        }
    }
}

/** Goes on with the publisher [block] gives for an error. */
fun <T> Publisher<T>.onErrorResumeNext(block: (Throwable) -> Publisher<out T>): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) = out.next(t)
        override fun onError(t: Throwable) = guard { follow(block(t), this) }
    }
}

/** Makes [publisher] the upstream of [stage]: its signals go to the stage's output. */
@Suppress("UNCHECKED_CAST")
private fun <T> follow(publisher: Publisher<out T>, stage: Stage<*, T>) {
    (publisher as Publisher<T>).subscribe(object : Subscriber<T> {
        override fun onSubscribe(s: Subscription) {
            stage.upstream = s
            if (stage.out.isCancelled) s.cancel() else s.request(Long.MAX_VALUE)
        }

        override fun onNext(t: T) = stage.out.next(t)
        override fun onError(t: Throwable) = stage.out.error(t)
        override fun onComplete() = stage.out.complete()
    })
}

/** Maps each value to a publisher and follows the newest one only. */
fun <T, R> Publisher<T>.switchMap(transform: (T) -> Publisher<out R>): Publisher<R> =
    lift { downstream -> SwitchMapStage(downstream, transform) }

private class SwitchMapStage<T, R>(
    downstream: Subscriber<in R>,
    private val transform: (T) -> Publisher<out R>
) : Stage<T, R>(downstream) {
    private var inner: Subscription? = null
    private var outerDone = false
    private var innerDone = true
    private var generation = 0

    override fun onNext(t: T) = guard {
        val next = transform(t)
        val previous: Subscription?
        val current: Int
        synchronized(this) {
            previous = inner
            inner = null
            innerDone = false
            current = ++generation
        }
        previous?.cancel()
        @Suppress("UNCHECKED_CAST")
        (next as Publisher<R>).subscribe(InnerSubscriber(current))
    }

    private inner class InnerSubscriber(private val current: Int) : Subscriber<R> {
        private fun isCurrent() = synchronized(this@SwitchMapStage) { current == generation }

        override fun onSubscribe(s: Subscription) {
            val keep = synchronized(this@SwitchMapStage) {
                (current == generation && !out.isCancelled).also { if (it) inner = s }
            }
            if (keep) s.request(Long.MAX_VALUE) else s.cancel()
        }

        override fun onNext(t: R) {
            if (isCurrent()) out.next(t)
        }

        override fun onError(t: Throwable) {
            if (isCurrent()) {
                upstream?.cancel()
                out.error(t)
            }
        }

        override fun onComplete() {
            val end = synchronized(this@SwitchMapStage) {
                if (current == generation) innerDone = true
                current == generation && outerDone
            }
            if (end) out.complete()
        }
    }

    override fun onComplete() {
        val end = synchronized(this) {
            outerDone = true
            innerDone
        }
        if (end) out.complete()
    }

    override fun onCancel() {
        super.onCancel()
        synchronized(this) { inner }?.cancel()
    }
}

/** Emits what [other] emits after this publisher completes. */
fun <T> Publisher<T>.concat(other: Publisher<out T>): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) = out.next(t)
        override fun onComplete() = follow(other, this)
    }
}

/** The values of this publisher and of [other] as they come; ends when both complete. */
fun <T> Publisher<T>.merge(other: Publisher<out T>): Publisher<T> = merge(this, other)

/** The values of all [publishers] as they come; ends when all complete, or at the first error. */
fun <T> merge(vararg publishers: Publisher<out T>): Publisher<T> = Publisher { subscriber ->
    val subscriptions = CopyOnWriteArrayList<Subscription>()
    val emitter = Emitter(subscriber) { subscriptions.forEach { it.cancel() } }
    subscriber.onSubscribe(emitter)
    var remaining = publishers.size
    if (remaining == 0) emitter.complete()
    publishers.forEach { source ->
        if (emitter.isDone) return@forEach
        source.subscribe(object : Subscriber<T> {
            override fun onSubscribe(s: Subscription) {
                subscriptions.add(s)
                if (emitter.isCancelled) s.cancel() else s.request(Long.MAX_VALUE)
            }

            override fun onNext(t: T) = emitter.next(t)
            override fun onError(t: Throwable) {
                subscriptions.forEach { it.cancel() }
                emitter.error(t)
            }

            override fun onComplete() {
                if (synchronized(subscriptions) { --remaining } == 0) emitter.complete()
            }
        })
    }
}

/**
 * One upstream subscription for all subscribers: it starts with the first and ends after the last
 * has left. A subscriber coming late gets the latest value first.
 */
fun <T> Publisher<T>.shared(): Publisher<T> = SharedPublisher(this)

private class SharedPublisher<T>(private val source: Publisher<T>) : AbstractSubject<T>(null, true) {
    private var connection: Subscription? = null

    override fun onFirstSubscription() {
        val subscriber = CallbackSubscriber<T>(
            { value = it },
            { error = it },
            { complete() }
        )
        synchronized(this) { connection = null }
        source.subscribe(subscriber)
        synchronized(this) { connection = subscriber.subscription }
        if (!hasSubscriptions) onNoSubscription()
    }

    override fun onNoSubscription() {
        val ended = synchronized(this) { connection.also { connection = null } } ?: return
        ended.cancel()
        reopen()
    }
}

/** Delivers every signal through [dispatchQueue]. */
fun <T> Publisher<T>.observeOn(dispatchQueue: TrikotDispatchQueue): Publisher<T> = lift { downstream ->
    object : Stage<T, T>(downstream) {
        override fun onNext(t: T) = dispatchQueue.dispatch { out.next(t) }
        override fun onError(t: Throwable) = dispatchQueue.dispatch { out.error(t) }
        override fun onComplete() = dispatchQueue.dispatch { out.complete() }
    }
}

/** Subscribes to this publisher from [dispatchQueue]. */
fun <T> Publisher<T>.subscribeOn(dispatchQueue: TrikotDispatchQueue): Publisher<T> = Publisher { subscriber ->
    val stage = object : Stage<T, T>(subscriber) {
        override fun onNext(t: T) = out.next(t)
    }
    subscriber.onSubscribe(stage.out)
    dispatchQueue.dispatch { if (!stage.out.isCancelled) subscribe(stage) }
}

/** A stage whose values wait on timers; the timers stop with the subscription. */
private abstract class TimedStage<T, R>(downstream: Subscriber<in R>) : Stage<T, R>(downstream) {
    private val timers = mutableSetOf<Timer>()

    fun keep(timer: Timer) = synchronized(timers) { timers.add(timer) }
    fun release(timer: Timer?) = synchronized(timers) { timers.remove(timer) }

    fun stopTimers() = synchronized(timers) { timers.toList().also { timers.clear() } }.forEach { it.cancel() }

    override fun onCancel() {
        super.onCancel()
        stopTimers()
    }
}

/** Each value [duration] later; completion and errors too. */
fun <T> Publisher<T>.delay(duration: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> =
    lift { downstream ->
        object : TimedStage<T, T>(downstream) {
            fun later(block: () -> Unit) {
                var timer: Timer? = null
                timer = timerFactory.single(duration) {
                    release(timer)
                    block()
                }
                keep(timer)
            }

            override fun onNext(t: T) = later { out.next(t) }
            override fun onError(t: Throwable) = later { out.error(t) }
            override fun onComplete() = later { out.complete() }
        }
    }

/** A value only once [duration] has passed without a newer one; completion sends the waiting one. */
fun <T> Publisher<T>.debounce(duration: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> =
    lift { downstream ->
        object : TimedStage<T, T>(downstream) {
            var waiting: Pair<T, Timer>? = null

            override fun onNext(t: T) {
                stopTimers()
                lateinit var timer: Timer
                timer = timerFactory.single(duration) {
                    val due = synchronized(this) { waiting?.takeIf { it.second === timer }?.also { waiting = null } }
                    due?.let { out.next(it.first) }
                }
                synchronized(this) { waiting = t to timer }
                keep(timer)
            }

            override fun onComplete() {
                stopTimers()
                synchronized(this) { waiting.also { waiting = null } }?.let { out.next(it.first) }
                out.complete()
            }
        }
    }

/** Every [duration], the latest value if a new one came since the last tick. */
fun <T> Publisher<T>.sample(duration: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<T> =
    lift { downstream ->
        object : TimedStage<T, T>(downstream) {
            var latest: Pair<T, Unit>? = null

            init {
                keep(timerFactory.repeatable(duration) {
                    synchronized(this) { latest.also { latest = null } }?.let { out.next(it.first) }
                })
            }

            override fun onNext(t: T) {
                synchronized(this) { latest = t to Unit }
            }

            override fun onError(t: Throwable) {
                stopTimers()
                out.error(t)
            }

            override fun onComplete() {
                stopTimers()
                out.complete()
            }
        }
    }

/** Fails with a TimeoutException carrying [message] when no value came within [duration]. */
fun <T> Publisher<T>.timeout(
    duration: Duration,
    message: String = "Timeout after $duration",
    timerFactory: TimerFactory = FoundationConfiguration.timerFactory
): Publisher<T> = lift { downstream ->
    object : TimedStage<T, T>(downstream) {
        init {
            keep(timerFactory.single(duration) {
                upstream?.cancel()
                out.error(TimeoutException(message))
            })
        }

        override fun onNext(t: T) {
            stopTimers()
            out.next(t)
        }

        override fun onError(t: Throwable) {
            stopTimers()
            out.error(t)
        }

        override fun onComplete() {
            stopTimers()
            out.complete()
        }
    }
}

/**
 * On an error, [block] gets the errors as a publisher; each value of what it returns subscribes
 * again, and its end or error ends the stream.
 */
fun <T> Publisher<T>.retryWhen(block: (Publisher<Throwable>) -> Publisher<*>): Publisher<T> = Publisher { subscriber ->
    val errors = PublishSubjectImpl<Throwable>()
    val provider = CancellableManagerProvider()
    val control = CancellableManager()
    val emitter = Emitter(subscriber) {
        provider.cancel()
        control.cancel()
    }
    subscriber.onSubscribe(emitter)

    fun attempt() {
        if (emitter.isDone) return
        subscribe(provider.cancelPreviousAndCreate(), { emitter.next(it) }, { errors.value = it }, { emitter.complete() })
    }

    block(errors).subscribe(control, { attempt() }, { emitter.error(it) }, { emitter.complete() })
    attempt()
}

/** Each value paired with a CancellableManager that is cancelled when the next value comes. */
fun <T> Publisher<T>.withCancellableManager(): Publisher<Pair<CancellableManager, T>> = lift { downstream ->
    object : Stage<T, Pair<CancellableManager, T>>(downstream) {
        val provider = CancellableManagerProvider()
        override fun onNext(t: T) = out.next(provider.cancelPreviousAndCreate() to t)
        override fun onCancel() {
            super.onCancel()
            provider.cancel()
        }
    }
}
