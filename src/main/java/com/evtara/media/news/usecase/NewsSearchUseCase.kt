/*
 * Declares a query search, with optional from and size, emitting DataState values in a flow.
 */
package com.evtara.media.news.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface NewsSearchUseCase {
    fun search(query: String, from: Int? = null, size: Int? = null): Flow<DataState<NewsSearchViewData, Throwable>>
}
