/*
 * Holds the coroutine dispatchers for the SDK; both are vars, so callers can replace them at
 * runtime.
 */
package com.evtara.media.news.sdk.coroutine

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.newSingleThreadContext

object NewsDispatchers {
    var defaultDispatcher: CoroutineDispatcher = Dispatchers.Default
    /**
     * IO work is capped at 100 concurrently running tasks.
     */
    var ioDispatcher: CoroutineDispatcher = Dispatchers.IO
        .limitedParallelism(100)
}
