/*
 * Turns a video collection's feed items into show data for the screen. refreshShowData and
 * showData both pass the collection id and optional size to the same feed use case, so a refresh
 * is expected to reach collectors of the flow. Every video is treated as an episode: sorted newest
 * first, the first is the latest episode and the rest follow as more episodes.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.usecase.GetShowDataFromCapiCollectionUseCase
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.ShowViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Factory

@Factory
class GetShowDataFromCapiCollectionUseCaseImpl(
    private val fetchFeedUseCase: NewsFetchFeedUseCase
) : GetShowDataFromCapiCollectionUseCase {

    /**
     * Returns nothing; new items reach callers only through the flow from showData for the same
     * collectionId and size.
     */
    override suspend fun refreshShowData(
        collectionId: String,
        size: Int?
    ) {
        fetchFeedUseCase.refreshCapiVideosCollectionItems(collectionId, size)
    }

    override fun showData(
        collectionId: String,
        size: Int?
    ): Flow<DataState<ShowViewData, Throwable>> = fetchFeedUseCase.fetchCapiVideosCollectionItems(
        collectionId,
        size
    ).mapValue { items ->
        val video = (items
            .sortedByDescending { it.item.displayDate })
        // Clip lists stay empty and no story is set, because a collection carries no tag split.
        ShowViewData(
            latestEpisode = video.firstOrNull(),
            latestClips = listOf(),
            moreEpisodes = video.drop(1),
            moreClips = listOf(),
            latestStory = null
        )
    }
}
