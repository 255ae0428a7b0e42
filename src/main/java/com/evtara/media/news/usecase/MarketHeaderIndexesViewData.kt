/*
 * Pairs an index's symbol and name with a variation that arrives separately as a stream of data
 * states.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

data class MarketHeaderIndexesViewData(
    val symbol: String,
    val name: String,
    val variation: Flow<DataState<MarketHeaderIndexesVariationViewModel, Throwable>>,
)
