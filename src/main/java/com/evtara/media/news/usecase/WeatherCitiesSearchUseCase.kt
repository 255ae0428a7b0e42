package com.evtara.media.news.usecase

import kotlinx.coroutines.flow.Flow

interface WeatherCitiesSearchUseCase {
    /**
     * Returns Result<Unit>, so it reports only success or failure, no data.
     */
    suspend fun refresh(): Result<Unit>

    /**
     * Search for the query
     *
     * @param limit Defaults to null
     *
     * @return A flow of search results
     */
    fun search(query: Flow<String>, limit: Int? = null): Flow<WeatherCitiesSearchResults>
}
