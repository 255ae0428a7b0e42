/*
 * Declares a suspending Queryly search; from and size default to null, and the response is
 * nullable.
 */
package com.evtara.media.arcxp.data.http

import com.evtara.media.news.model.search.QuerylySearchResponse

interface QuerylyApi {

    suspend fun search(query: String, from: Int? = null, size: Int? = null): QuerylySearchResponse?
}
