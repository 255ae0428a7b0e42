package com.evtara.media.feed.usecase

import androidx.paging.PagingData
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import kotlinx.coroutines.flow.Flow

/**
 * Use case for fetching a linear feed from ArcXP using an arbitrary data source.
 */
public interface FetchArcxpLinearFeedUseCase {
    /**
     * Emits PagingData of LinearFeedComponent built from the given data source.
     */
    public fun fetchLinearFeed(dataSource: ArcxpDataSource): Flow<PagingData<LinearFeedComponent>>
}
