/*
 * Contract for loading trending items of a given TrendingType with a pageSize. The result is a
 * VMDFlow of DataState with Throwable errors.
 */
package com.evtara.media.news.sdk.repository

import com.evtara.media.news.sdk.model.trending.TrendingModel
import com.evtara.media.news.sdk.model.trending.TrendingType
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.viewmodels.declarative.extension.VMDFlow

interface TrendingRepository {
    fun fetchTrending(
        pageSize: Int,
        type: TrendingType,
    ): VMDFlow<DataState<List<TrendingModel>, Throwable>>
}
