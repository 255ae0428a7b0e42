package com.evtara.media.news.sdk.extension

import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow
import com.dralanor.trikot.viewmodels.declarative.extension.wrap as vmdWrap
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.transform

fun <T> Flow<T>.wrap(): VMDFlow<T> = vmdWrap()

// Emits the latest value, then waits for the timeout before emitting again; intermediate values are conflated.
fun <T> Flow<T>.throttleLatest(timeout: Duration): Flow<T> {
    // conflate must precede transform: while delay suspends the collector, upstream keeps running
    // and only its newest value survives.
    return conflate().transform {
        emit(it)
        delay(timeout)
    }
}
