/*
 * Launches collection of a flow into a collector within the given scope and returns its Job, which
 * can be cancelled to stop collecting.
 */
@file:JvmName("BMAdScopeKt")

package com.evtara.media.ads.internal

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectInto(coroutineScope: CoroutineScope, collector: FlowCollector<T>): Job = coroutineScope.launch {
    collect(collector)
}
