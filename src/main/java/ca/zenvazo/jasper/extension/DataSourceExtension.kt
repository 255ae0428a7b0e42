/*
 * Drops pending DataState values from a stream, so subscribers see only states whose isPending()
 * returns false.
 */
package ca.zenvazo.jasper.extension

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter
import org.reactivestreams.Publisher

@JasperInternalAPI
fun <T, E : Throwable> Publisher<DataState<T, E>>.filterNotPending(): Publisher<DataState<T, E>> =
    this.filter { !it.isPending() }
