/*
 * A Reactive Streams publisher that also exposes its latest value and error, and can be completed.
 */
package ca.zenvazo.jasper.utils

import ca.zenvazo.jasper.JasperInternalAPI
import org.reactivestreams.Publisher

@JasperInternalAPI
interface JasperImmutableBehaviorSubject<T> : Publisher<T> {
    val value: T?
    val error: Throwable?

    fun complete()
}
