// Stand-in for the toolkit's cold and refreshable publishers: written from its callers in this project.
package com.dralanor.trikot.streams.reactive

import com.dralanor.trikot.foundation.FoundationConfiguration
import com.dralanor.trikot.foundation.timers.TimerFactory
import com.dralanor.trikot.streams.cancellable.CancellableManager
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import kotlin.time.Duration

/**
 * Runs [executionBlock] anew for each subscriber and follows the publisher it returns; the
 * CancellableManager it gets is cancelled when that subscriber leaves.
 */
open class ColdPublisher<T>(private val executionBlock: (CancellableManager) -> Publisher<T>) : Publisher<T> {
    override fun subscribe(subscriber: Subscriber<in T>) {
        val cancellableManager = CancellableManager()
        val stage = object : Stage<T, T>(subscriber) {
            override fun onNext(t: T) = out.next(t)
            override fun onCancel() {
                super.onCancel()
                cancellableManager.cancel()
            }
        }
        subscriber.onSubscribe(stage.out)
        if (stage.out.isCancelled) return
        try {
            executionBlock(cancellableManager).subscribe(stage)
        } catch (e: Exception) {
            stage.out.error(e)
        }
    }
}

/**
 * Runs [executionBlock] (with false) when the first subscriber comes, and again (with true) on each
 * refresh(), following the newest publisher it returns; subscribers share it and get its latest
 * value. The run ends when the last subscriber leaves.
 */
class RefreshablePublisher<T>(
    private val executionBlock: (CancellableManager, Boolean) -> Publisher<T>
) : BehaviorSubjectImpl<T>() {
    private val runs = com.dralanor.trikot.streams.cancellable.CancellableManagerProvider()

    private fun run(isRefreshing: Boolean) {
        val cancellableManager = runs.cancelPreviousAndCreate()
        executionBlock(cancellableManager, isRefreshing).subscribe(cancellableManager, { value = it }, { error = it })
    }

    fun refresh() {
        if (hasSubscriptions) run(true)
    }

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        run(false)
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        runs.cancel()
    }
}

/**
 * Runs [executionBlock] once for all who subscribe while it runs; a subscriber after it ended
 * starts a new run.
 */
class SharedExecutionPublisher<T>(private val executionBlock: () -> Publisher<T>) : Publisher<T> {
    private var current: Publisher<T>? = null

    override fun subscribe(subscriber: Subscriber<in T>) {
        val shared = synchronized(this) {
            current ?: run {
                lateinit var created: Publisher<T>
                created = executionBlock()
                    .onErrorResumeNext { error -> forget(created); Publishers.error(error) }
                    .concat(ColdPublisher { forget(created); Publishers.empty() })
                    .shared()
                created.also { current = it }
            }
        }
        shared.subscribe(subscriber)
    }

    private fun forget(publisher: Publisher<T>) = synchronized(this) {
        if (current === publisher) current = null
    }
}

/** Emits Unit to each subscriber at once, then every [interval] while anyone is subscribed. */
class RepeatablePublisher(
    private val interval: Duration,
    private val timerFactory: TimerFactory = FoundationConfiguration.timerFactory
) : BehaviorSubjectImpl<Unit>(Unit) {
    private var timer: com.dralanor.trikot.foundation.timers.Timer? = null

    override fun onFirstSubscription() {
        super.onFirstSubscription()
        timer = timerFactory.repeatable(interval) { value = Unit }
    }

    override fun onNoSubscription() {
        super.onNoSubscription()
        timer?.cancel()
        timer = null
    }
}
