/*
 * Builds the list of show cards for a feed section from one of two sources, picked by the data
 * source variant. Each new configuration value restarts the work through transformLatest, which
 * drops the previous inner flow. CapiShows cards come only from configuration metadata, matched by
 * collection id. ArcxpShows cards come from the fetchShows stream, filtered by id, with poster
 * urls added from configuration metadata. refresh only calls fetchShows, so only the ArcxpShows
 * path is affected by it.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.feed.usecase.FetchShowsUseCase
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.ShowListConfigurationDataSource
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.ShowCardViewData
import com.evtara.media.news.usecase.ShowsViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
class GetFeedShowListUseCaseImpl(
    private val fetchShows: FetchShowsUseCase,
    private val configuration: ConfigurationUseCase,
) : GetFeedShowListUseCase {

    override suspend fun refresh() {
        fetchShows.refreshShows()
    }

    /**
     * The title is passed into ShowsViewData unchanged. A null configuration is not an error: the
     * CapiShows path gives an empty list and the ArcxpShows path gives cards without posters.
     */
    override fun shows(dataSource: ShowListConfigurationDataSource, title: String?): Flow<DataState<ShowsViewData, Throwable>> =
        configuration.configuration.transformLatest { config ->
            emitAll(
                when (dataSource) {
                    is ShowListConfigurationDataSource.ArcxpShows -> loadArcxShows(dataSource.showIds, config, title)
                    is ShowListConfigurationDataSource.CapiShows -> loadCapiShows(dataSource.collectionIds, config, title)
                },
            )
        }

    /**
     * Cards follow the order of collectionIds, not the metadata order. Ids with no
     * case-insensitive match are dropped, and a duplicate metadata entry yields only its first
     * match. For example, ids ["a", "B"] with metadata only for "b" give one card for "b". Emits a
     * single data state and never a loading or error state.
     */
    private fun loadCapiShows(collectionIds: List<String>, config: Configuration?, title: String?): Flow<DataState<ShowsViewData, Throwable>> =
        flowOf(
            DataState.data(
                ShowsViewData(
                    shows = config
                        ?.shows
                        ?.capiShowsMetadata
                        ?.let { capiShowsMetadata -> collectionIds.mapNotNull { id -> capiShowsMetadata.find { it.collectionId.equals(id, ignoreCase = true) } } }
                        ?.map { showMetadata ->
                            ShowCardViewData(
                                id = showMetadata.collectionId,
                                title = showMetadata.title,
                                thumbnailImageUrl = showMetadata.thumbnailUrl,
                                posterImageUrl = showMetadata.posterUrl,
                                tagline = showMetadata.tagline,
                                description = showMetadata.description,
                            )
                        }
                        .orEmpty(),
                    title = title,
                ),
            ),
        )

    private fun loadArcxShows(showIds: List<String>?, config: Configuration?, title: String?): Flow<DataState<ShowsViewData, Throwable>> {
        // Missing show metadata means no poster urls, not a failure.
        val arcShowsMetadata = config?.shows?.arcShowsMetadata ?: emptyList()
        // A null showIds keeps every fetched show. Otherwise the id check here is case-sensitive,
        // unlike the case-insensitive poster lookup below.
        return fetchShows.fetchShows().mapValue { shows ->
            ShowsViewData(
                // Without show ishowstched show is kept
                shows = shows.filter { showIds == null || showIds.contains(it.id) }.map {
                    // posterImageUrl stays null when no metadata id matches the show id, ignoring
                    // case.
                    ShowCardViewData(
                        id = it.id,
                        title = it.name,
                        thumbnailImageUrl = it.thumbnailUrl,
                        tagline = it.tagline,
                        description = it.about,
                        posterImageUrl = arcShowsMetadata.find { metadata -> metadata.id.equals(it.id, ignoreCase = true) }?.posterUrl,
                    )
                },
                title = title,
            )
        }
    }
}
