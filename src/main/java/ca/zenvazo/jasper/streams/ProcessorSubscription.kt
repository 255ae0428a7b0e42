/*
 * Sits between an upstream publisher and one downstream subscriber. It forwards completion and
 * errors unchanged and hands each item, together with the downstream, to the subclass's
 * two-argument onNext.
 */
package ca.zenvazo.jasper.streams

import kotlinx.atomicfu.atomic
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

abstract class ProcessorSubscription<T, R>(
    val downstream: Subscriber<in R>
) : Subscriber<T> {

    /**
     * Starts as a no-op subscription, so calling cancelActiveSubscription before onSubscribe does
     * nothing.
     */
    val activeSubscription = atomic<Subscription>(object : Subscription {
        override fun request(n: Long) = Unit
        override fun cancel() = Unit

    })

    fun cancelActiveSubscription() {
        activeSubscription.value.cancel()
    }

    override fun onComplete() {
        downstream.onComplete()
    }

    override fun onError(t: Throwable) {
        downstream.onError(t)
    }

    override fun onNext(t: T) {
        onNext(t, downstream)
    }

    abstract fun onNext(t: T, subscriber: Subscriber<in R>)

    override fun onSubscribe(s: Subscription) {
        // Wraps the upstream subscription so that cancel goes through the overridable onCancel
        // while request passes straight through.
        val subscription = object : Subscription {
            override fun cancel() {
                onCancel(s)
            }

            override fun request(n: Long) {
                s.request(n)
            }

        }
        activeSubscription.compareAndSet(activeSubscription.value, subscription)
        downstream.onSubscribe(subscription)
    }

    open fun onCancel(s: Subscription) {
        s.cancel()
    }
}
