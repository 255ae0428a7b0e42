/*
 * Splits a large limit into concurrent fetches and joins their results in chunk order.
 */
@file:JvmName("BatchingKt")

package com.evtara.media.arcxp.data.extensions

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend inline fun <T> fetchInBatches(
    offset: Int? = null,
    limit: Int? = null,
    batchSize: Int,
    crossinline fetcher: suspend (offset: Int?, limit: Int?) -> List<T>
): List<T> = if (limit != null && limit > batchSize) {
    // coroutineScope cancels the other fetches if one throws and rethrows that failure, and
    // awaitAll keeps results in chunk order.
    coroutineScope {
        (offset ?: 0)
            .let { startingOffset ->
                limit.chunked(batchSize).mapIndexed { index, batchLimit ->
                    async {
                        // Offsets step by batchSize per chunk index, so offset 10 with batchSize
                        // 100 gives 10, 110, 210.
                        fetcher(startingOffset + index * batchSize, batchLimit)
                    }
                }
            }
            .awaitAll()
            .flatten()
    }
} else {
    // A null limit, or one no larger than batchSize, makes one call with the arguments unchanged.
    fetcher(offset, limit)
}
