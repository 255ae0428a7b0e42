// Stand-in for the toolkit's publisher factory: written from its callers in this project.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import org.reactivestreams.Publisher
import kotlin.time.Duration

object Publishers {
    fun <T> behaviorSubject(initialValue: T? = null): BehaviorSubject<T> = BehaviorSubjectImpl(initialValue)

    fun <T> publishSubject(): PublishSubject<T> = PublishSubjectImpl()

    /** Emits [value], then completes. */
    fun <T> just(value: T): Publisher<T> = publisher { emitter ->
        emitter.next(value)
        emitter.complete()
    }

    /** Emits nothing and never ends. */
    fun <T> never(): Publisher<T> = publisher { }

    /** Completes at once. */
    fun <T> empty(): Publisher<T> = publisher { it.complete() }

    /** Fails at once with [error]. */
    fun <T> error(error: Throwable): Publisher<T> = publisher { it.error(error) }

    fun <T> fromIterable(iterable: Iterable<T>): Publisher<T> = publisher { emitter ->
        iterable.forEach { emitter.next(it) }
        emitter.complete()
    }

    /** Emits Unit once after [delay], then completes. */
    fun timer(delay: Duration, timerFactory: TimerFactory = FoundationConfiguration.timerFactory): Publisher<Unit> =
        publisher { emitter ->
            val timer = timerFactory.single(delay) {
                emitter.next(Unit)
                emitter.complete()
            }
            emitter.onCancelAlso { timer.cancel() }
        }
}

/** Emits this value, then completes. */
fun <T> T.just(): Publisher<T> = Publishers.just(this)

/** Emits [value], then completes. */
@JvmName("justOf")
fun <T> just(value: T): Publisher<T> = Publishers.just(value)
