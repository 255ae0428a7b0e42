/*
 * Declares how to observe a list of shows as a flow of data states and how to ask for that list to
 * be refreshed.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.ShowListConfigurationDataSource
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

/**
 * UseCase allowing to get the list of shows.
 */
interface GetFeedShowListUseCase {
    /**
     * Both parameters have defaults, ShowListConfigurationDataSource.ArcxpShows() and a null
     * title, so callers may omit them.
     */
    fun shows(
        dataSource: ShowListConfigurationDataSource
            = ShowListConfigurationDataSource.ArcxpShows(),
        title: String? = null
    ): Flow<DataState<ShowsViewData, Throwable>>
    suspend fun refresh()
}
