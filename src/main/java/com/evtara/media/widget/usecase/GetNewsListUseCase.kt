/*
 * Declares a widget news list as a stream of view-data states, plus a suspendable refresh.
 */
package com.evtara.media.widget.usecase

import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetNewsListUseCase {
    fun getNewsList(
        imageSize: WidgetImageSize,
        size: Int?,
    ): Flow<DataState<NewsListWidgetViewData, Throwable>>
    suspend fun refresh()
}
