/*
 * Declares a search contract that emits Queryly results as a flow of DataState values, with
 * optional paging.
 */
package com.evtara.media.arcxp.data.repository

import com.evtara.media.news.model.search.QuerylySearchResponse
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface QuerylySearchRepository {
    fun search(query: String, from: Int? = null, size: Int? = null): Flow<DataState<QuerylySearchResponse, Throwable>>
}
