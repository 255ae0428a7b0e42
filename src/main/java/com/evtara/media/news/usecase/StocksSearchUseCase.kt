/*
 * Turns a stream of query strings into a stream of search states.
 */
package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface StocksSearchUseCase {

    fun search(query: Flow<String>, limit: Int? = null): Flow<StocksSearchResults>

    suspend fun refresh(query: String)
}
