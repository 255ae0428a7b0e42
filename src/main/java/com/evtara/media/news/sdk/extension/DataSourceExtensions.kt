/*
 * Drops DataState emissions whose isPending() is true, for reactive Publisher streams and
 * coroutine Flows alike, so downstream collectors only receive states that are not pending.
 */
package com.evtara.media.news.sdk.extension

import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.streams.reactive.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter

import org.reactivestreams.Publisher

fun <T: Any, E: Throwable> Publisher<DataState<T, E>>.filterNotPending(): Publisher<DataState<T, E>> {
    return this.filter { !it.isPending() }
}

fun <T: Any, E: Throwable> Flow<DataState<T, E>>.filterNotPending(): Flow<DataState<T, E>> {
    return this.filter { !it.isPending() }
}
