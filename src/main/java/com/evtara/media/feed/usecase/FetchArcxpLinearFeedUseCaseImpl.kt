/*
 * Turns an ArcXP data source into a paged stream of linear feed components with repeated ids
 * removed. fetchLinearFeed sets up a Pager that loads 20 items at a time. Its paging sources come
 * from the injected factory or, when there is none, from Koin with the data source as parameters.
 * Each emitted PagingData is then filtered for duplicates.
 */
package com.evtara.media.feed.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingSourceFactory
import androidx.paging.filter
import co.touchlab.kermit.Logger
import com.evtara.media.feed.model.ArcxpDataSource
import com.evtara.media.feed.paging.LinearFeedPagingSource
import com.evtara.media.feed.usecase.model.LinearFeedComponent
import com.evtara.media.feed.utils.withFeedTag
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Single
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.ParametersHolder

@Single
public class FetchArcxpLinearFeedUseCaseImpl(
    private val pagingSourceFactory: PagingSourceFactory<Int, LinearFeedComponent>? = null
) : KoinComponent, FetchArcxpLinearFeedUseCase {

    private val logger = Logger.withFeedTag()

    override fun fetchLinearFeed(dataSource: ArcxpDataSource): Flow<PagingData<LinearFeedComponent>> {
        logger.i { "Starting fetchLinearFeed for dataSource: ${dataSource::class.simpleName}" }
        // When pagingSourceFactory is supplied it is used as it is, and dataSource only reaches
        // the log line.
        return Pager(
            PagingConfig(
                pageSize = 20,
                initialLoadSize = 20,
            ),
            pagingSourceFactory = pagingSourceFactory ?: { createPagingSource(dataSource) }
        )
            .flow
            .filterDuplicates()
    }

    private fun createPagingSource(dataSource: ArcxpDataSource): PagingSource<Int, LinearFeedComponent> {
        return get<LinearFeedPagingSource>(parameters = { pagingParameters(dataSource) })
    }

    private fun pagingParameters(dataSource: ArcxpDataSource): ParametersHolder =
        LinearFeedPagingSource.parameters(dataSource)

    /**
     * A new id set is created for each PagingData, so duplicates are removed only within one
     * generation.
     */
    private fun Flow<PagingData<LinearFeedComponent>>.filterDuplicates(): Flow<PagingData<LinearFeedComponent>> =
        map { pagingData ->
            val ids = mutableSetOf<String>()
            // Set.add returns false for an id already seen, so only the first item with each id
            // survives: ids a, b, a keep two items.
            pagingData.filter { feedComponent ->
                when (feedComponent) {
                    is LinearFeedComponent.Content -> {
                        ids.add(feedComponent.item.id)
                    }

                    is LinearFeedComponent.Loading -> {
                        // Loading items share the set with Content items, so a Loading item that
                        // reuses a Content id is dropped.
                        ids.add(feedComponent.item.id)
                    }

                    is LinearFeedComponent.AdContent, is LinearFeedComponent.Empty -> {
                        // keep all ads and empty components
                        true
                    }
                }
            }
        }

    private companion object
}
