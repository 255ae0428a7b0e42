/*
 * Holds two replaceable coroutine dispatchers; any read sees whatever was last assigned.
 */
package com.evtara.media.arcxp.data.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers

internal object ArcxpDispatchers {
    @Suppress("RedundantModalityModifier")
    final var default: CoroutineDispatcher = Dispatchers.Default

    /**
     * Caps this view of the shared IO pool at 100 concurrent tasks.
     */
    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("RedundantModalityModifier")
    final var IO: CoroutineDispatcher =
        Dispatchers.IO.limitedParallelism(100)
}
