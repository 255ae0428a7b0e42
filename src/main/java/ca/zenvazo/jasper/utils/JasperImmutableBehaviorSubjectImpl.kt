/*
 * Wraps an existing BehaviorSubject and forwards completion, subscription and the value and error
 * properties to it. It can be handed out as the narrower JasperImmutableBehaviorSubject while
 * still being a BehaviorSubject itself, so writes through this object change the backing subject.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.streams.reactive.BehaviorSubject
import org.reactivestreams.Subscriber

class JasperImmutableBehaviorSubjectImpl<T>(
    private val backedSubject: BehaviorSubject<T>
) : JasperImmutableBehaviorSubject<T>, BehaviorSubject<T> {
    override fun complete(): Unit =
        backedSubject.complete()

    override var value: T?
        get() = backedSubject.value
        set(value) {
            backedSubject.value = value
        }
    override var error: Throwable?
        get() = backedSubject.error
        set(value) {
            backedSubject.error = value
        }

    override fun subscribe(s: Subscriber<in T>) {
        backedSubject.subscribe(s)
    }
}
