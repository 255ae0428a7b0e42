package com.evtara.media.news.sdk.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * [Flow] wrapper whose values can also be observed through a callback, see [watch].
 */
class CFlow<T>(
    private val origin: Flow<T>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
): Flow<T> {
    /**
     * @param block A function that takes a [T] and a [Closeable].
     * The closeable can be used to stop listening to the flow values.
     */
    @Suppress("unused") // Public API
    fun watch(block: (T, Closeable) -> Unit) {
        // Each watch call gets its own Job, so closing one watcher leaves other collectors of
        // origin running.
        val handlerJob = Job()
        val handlerScope = CoroutineScope(dispatcher + handlerJob)
        val closeable = Closeable { handlerJob.cancel() }

        // Collection starts at once and block runs on dispatcher, not on the caller's thread.
        this.onEach {
            block(it, closeable)
        }.launchIn(handlerScope)
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        origin.collect(collector)
    }
}
