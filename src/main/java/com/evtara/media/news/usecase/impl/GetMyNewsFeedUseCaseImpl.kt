/*
 * Builds the personalized news feed as a flow of data states and offers a one-shot refresh. The
 * feed chains three sources: each distinct non-null configuration picks the section types, those
 * types yield the sections, and the sections drive a feed fetch whose items become view data. Each
 * stage restarts when the stage above emits, so a new configuration or section list replaces the
 * earlier fetch. Refresh resolves configuration and sections once and reloads them with the same
 * size rule.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.GetMyNewsFeedUseCase
import com.evtara.media.news.usecase.GetMyNewsSectionsUseCase
import com.evtara.media.news.usecase.MyNewsFeedViewData
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.toViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.stateDataData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
internal class GetMyNewsFeedUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val getMyNewsSectionsUseCase: GetMyNewsSectionsUseCase,
    private val fetchFeedUseCase: NewsFetchFeedUseCase
) : GetMyNewsFeedUseCase {

    // Local news sections are only included when enabled in the "for you" configuration.
    private fun sectionTypesFor(configuration: Configuration) = setOfNotNull(
        SectionType.SECTION,
        SectionType.LOCAL.takeIf { configuration.forYou.showLocalNews }
    )

    override fun myNewsFeed(maxItems: Int?): Flow<DataState<MyNewsFeedViewData, Throwable>> {
        val configurationFlow = configurationRepository.configuration
            .filterNotNull()
            .distinctUntilChanged()

        // transformLatest cancels the inner section and feed collection whenever a new
        // configuration arrives, so stale fetches stop emitting.
        return configurationFlow.transformLatest { configuration ->
            val sectionsFlow = getMyNewsSectionsUseCase.getSections(sectionTypesFor(configuration))

            emitAll(
                sectionsFlow.transformLatest { sections ->
                    val feedFlow = if (sections.isEmpty()) {
                        // No sections means nothing is followed, which is reported apart from
                        // sections that return no items.
                        flowOf(stateDataData(MyNewsFeedViewData.EmptyFavorites))
                    } else {
                        // An explicit maxItems overrides the configured count; with maxItems null
                        // and itemsMaxCount 10, the limit is 10.
                        val limit = maxItems ?: configuration.forYou.itemsMaxCount
                        fetchFeedUseCase.fetchSectionsItems(sections, size = limit).mapValue { items ->
                            when {
                                // take(limit) caps the list even if the fetch returns more, and
                                // mapNotNull drops items whose toViewData yields null.
                                items.isEmpty() -> MyNewsFeedViewData.EmptyNewsFeed
                                else -> MyNewsFeedViewData.Data(
                                    items.take(limit).mapNotNull { it.toViewData(items) }
                                )
                            }
                        }
                    }
                    emitAll(feedFlow)
                }
            )
        }
    }

    override suspend fun refresh(maxItems: Int?) {
        // Unlike the feed, refresh does not wait for a configuration: a null current value makes
        // it return without fetching.
        val configuration = configurationRepository.configuration.first() ?: return
        val sections = getMyNewsSectionsUseCase.getSections(sectionTypesFor(configuration)).first()
        fetchFeedUseCase.refreshSectionsItems(sections, size = maxItems ?: configuration.forYou.itemsMaxCount)
    }
}
