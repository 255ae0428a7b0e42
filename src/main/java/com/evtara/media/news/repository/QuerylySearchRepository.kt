/*
 * Declares a search that returns a flow of data states, each holding either a search response or a
 * throwable.
 */
package com.evtara.media.news.repository

import com.evtara.media.news.model.search.QuerylySearchResponse
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface QuerylySearchRepository {
    fun search(
        query: String,
        from: Int? = null,
        size: Int? = null
    ): Flow<DataState<QuerylySearchResponse, Throwable>>
}
