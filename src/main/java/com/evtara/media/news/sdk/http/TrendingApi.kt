/*
 * A suspending call that fetches trending results of a given type, limited by pageSize.
 */
package com.evtara.media.news.sdk.http

import com.evtara.media.news.sdk.model.trending.RootTrending
import com.evtara.media.news.sdk.model.trending.TrendingType

interface TrendingApi {
    suspend fun fetchTrending(pageSize: Int, type: TrendingType): RootTrending
}
