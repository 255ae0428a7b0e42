/*
 * Declares how to observe one show for the feed and how to refresh it by its section id.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.configuration.AutoPlayConfiguration
import com.dralanor.trikot.datasources.DataState
import kotlinx.coroutines.flow.Flow

interface GetFeedShowUseCase {
    /**
     * The view data is nullable, so a state can carry no show; refresh takes the same
     * showSectionId.
     */
    fun show(
        showSectionId: String,
        showName: String,
        autoPlay: AutoPlayConfiguration
    ): Flow<DataState<FeedShowViewData?, Throwable>>

    suspend fun refresh(showSectionId: String)
}
