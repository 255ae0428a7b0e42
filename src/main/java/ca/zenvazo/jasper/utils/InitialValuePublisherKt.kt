/*
 * Each subscription to the returned ColdPublisher subscribes to the source under that
 * subscription's CancellableManager, copies its values into a BehaviorSubject and returns that
 * subject. The subject is created once per withInitialValue call, so later subscribers start from
 * the latest value rather than the initial one.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.BehaviorSubject
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.subscribe
import org.reactivestreams.Publisher

private fun <T> subscribeToSubject(publisher: Publisher<T>, subject: BehaviorSubject<T>, cancellableManager: CancellableManager) = subject.also {
    publisher.subscribe(cancellableManager) { value ->
        subject.value = value
    }
}

internal fun <T> Publisher<T>.withInitialValue(value: T): Publisher<T> {
    val subject = Publishers.behaviorSubject(value)
    return ColdPublisher { cancellableManager -> subscribeToSubject(this, subject, cancellableManager) }
}
