/*
 * Base for processors that subscribe lazily. Each downstream subscribe call creates a fresh
 * ProcessorSubscription and subscribes it to the parent publisher, so every subscriber gets its
 * own upstream chain.
 */
package ca.zenvazo.jasper.streams

import org.reactivestreams.Processor
import org.reactivestreams.Publisher
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

abstract class AbstractProcessor<T, R>(val parentPublisher: Publisher<T>) : Processor<T, R> {

    override fun onComplete() = Unit

    override fun onError(t: Throwable) = Unit

    override fun onNext(t: T) = Unit

    override fun onSubscribe(s: Subscription) = Unit

    override fun subscribe(s: Subscriber<in R>) {
        parentPublisher.subscribe(createSubscription(s))
    }

    abstract fun createSubscription(subscriber: Subscriber<in R>): ProcessorSubscription<T, R>
}
