/*
 * Declares a contract for stock search, with a suspend refresh by query and a Flow of result lists
 * whose limit is optional.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.stock.StocksSearchResult
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface StocksSearchRepository {
    suspend fun refresh(query: String)
    fun search(query: String, limit: Int? = null): Flow<DataState<List<StocksSearchResult>, Throwable>>
}
