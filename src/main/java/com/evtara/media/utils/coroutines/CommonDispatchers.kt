package com.evtara.media.utils.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.newSingleThreadContext

/**
 * Dispatchers used across the whole app. They can be reassigned.
 */
@OptIn(ExperimentalCoroutinesApi::class)
object CommonDispatchers {
    /**
     * Reassigning a dispatcher affects only later reads. Dispatchers already captured by callers
     * keep the old value.
     */
    var IO: CoroutineDispatcher = Dispatchers.IO.limitedParallelism(100)
    var default: CoroutineDispatcher = Dispatchers.Default

    /** Dispatcher limited to a single thread. */
    var singleThreaded: CoroutineDispatcher = newSingleThreadContext("SingleThreaded").limitedParallelism(1)
}
