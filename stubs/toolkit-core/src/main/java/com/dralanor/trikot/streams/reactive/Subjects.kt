// Stand-in for the toolkit's subjects (mutable publishers): written from its callers in this project.
package com.dralanor.trikot.streams.reactive

import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import java.util.concurrent.CopyOnWriteArrayList

/**
 * A publisher fed by hand. Setting [value] emits it to every subscriber; setting it to null clears
 * the held value without emitting. Setting [error] ends every subscription with it (null clears
 * it); complete() ends them normally. A value set after an end opens the subject again for new
 * subscribers.
 */
interface MutablePublisher<T> : Publisher<T> {
    var value: T?
    var error: Throwable?
    fun complete()

    /**
     * The setter of [value] as a function, for callers that call it so; it returns what it set,
     * which also keeps it apart from the property's setter on the JVM.
     */
    fun setValue(value: T?): T? {
        this.value = value
        return value
    }

    /** The setter of [error] as a function, like setValue(). */
    fun setError(error: Throwable?): Throwable? {
        this.error = error
        return error
    }
}

/** Replays its current value, error or completion to each new subscriber. */
interface BehaviorSubject<T> : MutablePublisher<T>

/** Emits only what is set after a subscriber came. */
interface PublishSubject<T> : MutablePublisher<T>

abstract class AbstractSubject<T> internal constructor(
    initialValue: T?,
    private val replaysValue: Boolean
) : MutablePublisher<T> {
    private val emitters = CopyOnWriteArrayList<Emitter<T>>()
    @Volatile
    private var currentValue: T? = initialValue
    @Volatile
    private var currentError: Throwable? = null
    @Volatile
    private var completed = false

    override var value: T?
        get() = currentValue
        set(newValue) {
            currentValue = newValue
            if (newValue == null) return
            currentError = null
            completed = false
            emitters.forEach { it.next(newValue) }
        }

    override var error: Throwable?
        get() = currentError
        set(newError) {
            currentError = newError
            if (newError == null) return
            val ended = emitters.toList()
            emitters.clear()
            ended.forEach { it.error(newError) }
            if (ended.isNotEmpty()) onNoSubscription()
        }

    override fun complete() {
        completed = true
        val ended = emitters.toList()
        emitters.clear()
        ended.forEach { it.complete() }
        if (ended.isNotEmpty()) onNoSubscription()
    }

    /** Forgets the value and any end, for the next subscribers. */
    internal fun reopen() {
        currentValue = null
        currentError = null
        completed = false
    }

    /** Whether anyone is subscribed now. */
    protected val hasSubscriptions: Boolean get() = emitters.isNotEmpty()

    /** Called when the first subscriber comes (again). */
    protected open fun onFirstSubscription() {}

    /** Called when the last subscriber leaves. */
    protected open fun onNoSubscription() {}

    override fun subscribe(subscriber: Subscriber<in T>) {
        lateinit var emitter: Emitter<T>
        emitter = Emitter(subscriber) {
            if (emitters.remove(emitter) && emitters.isEmpty()) onNoSubscription()
        }
        subscriber.onSubscribe(emitter)
        if (emitter.isCancelled) return
        currentError?.let {
            emitter.error(it)
            return
        }
        if (replaysValue) currentValue?.let { emitter.next(it) }
        if (completed) {
            emitter.complete()
            return
        }
        emitters.add(emitter)
        if (emitters.size == 1) onFirstSubscription()
    }
}

open class BehaviorSubjectImpl<T>(value: T? = null) : AbstractSubject<T>(value, true), BehaviorSubject<T>

open class PublishSubjectImpl<T> : AbstractSubject<T>(null, false), PublishSubject<T>
