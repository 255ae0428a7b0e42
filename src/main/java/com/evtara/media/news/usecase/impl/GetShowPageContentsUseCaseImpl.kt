/*
 * Builds the stream of show page contents for a show id by picking one of two data sources from
 * the configuration. When the configuration lists capi show metadata whose collectionId equals the
 * id, show data comes from the capi collection use case and the card metadata is built from that
 * configuration entry. Otherwise section show data is combined with the feed show list, and the
 * card is found by a substring match on the id. Both paths go through buildShowPage, which merges
 * the two states into one page, and refresh repeats the same source choice against the current
 * configuration.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.ShowMetadata
import com.evtara.media.news.configuration.ShowPageConfiguration
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.GetShowDataFromCapiCollectionUseCase
import com.evtara.media.news.usecase.GetShowDataFromSectionUseCase
import com.evtara.media.news.usecase.GetShowPageContentsUseCase
import com.evtara.media.news.usecase.ShowCardViewData
import com.evtara.media.news.usecase.ShowPageContentViewData
import com.evtara.media.news.usecase.ShowPageEpisodeContent
import com.evtara.media.news.usecase.ShowPageViewData
import com.evtara.media.news.usecase.ShowViewData
import com.evtara.media.news.usecase.ShowsViewData
import com.evtara.media.news.usecase.toContentFeedItemViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.mapData
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

/**
 * Koin creates a new instance of this class for each injection.
 */
@Factory
class GetShowPageContentsUseCaseImpl constructor(
    private val translator: I18N,
    configurationRepository: ConfigurationRepository,
    private val showDataFromSectionUseCase: GetShowDataFromSectionUseCase,
    private val showDataFromCapiCollectionUseCase: GetShowDataFromCapiCollectionUseCase,
    private val feedShowListUseCase: GetFeedShowListUseCase
) : GetShowPageContentsUseCase {

    /**
     * Dropping nulls makes getShowData emit nothing, and refresh suspend, until a configuration is
     * available.
     */
    private val configurationFlow = configurationRepository
        .configuration
        .filterNotNull()

    /**
     * Merges a show data state and a card metadata state into one page state: data when both
     * values exist, error when neither state is pending, pending otherwise. The first check takes
     * precedence, so the page is built as soon as both values exist, whatever else either state
     * reports.
     */
    private fun buildShowPage(
        showStateData: DataState<ShowViewData, Throwable>,
        showMetadataStateData: DataState<ShowCardViewData?, Throwable>,
        horizontalVideoListMaxCount: Int,
        sectionId: String
    ): DataState<ShowPageViewData, Throwable> {
        val showData = showStateData.value
        val showMetadata = showMetadataStateData.value
        return when {
            showData != null && showMetadata != null -> {
                val contents = mutableListOf<ShowPageContentViewData>()

                // The header is always the first item; latestEpisodeVideo is null when the show
                // has no latest episode.
                contents += ShowPageContentViewData.Header(
                    title = showMetadata.title,
                    subheadline = showMetadata.tagline,
                    description = showMetadata.description,
                    latestEpisodeVideo = showData.latestEpisode?.let {
                        ShowPageEpisodeContent(
                            it.item.id,
                            it.item.shareUrl,
                            it.item.axisId,
                            it.item.isLive,
                            it.item.isLocked,
                            it.item.entitlements
                        )
                    }
                )

                // The sections follow in a fixed order: today highlights, more clips, more
                // episodes, latest story. Each title and its content are added only when that
                // content exists. Latest clips are not truncated, and each one becomes its own
                // Video item.
                if (showData.latestClips.isNotEmpty()) {
                    contents += ShowPageContentViewData.SectionTitle(translator.get(KWordTranslation.TODAY_HIGHLIGHTS))
                    contents += showData.latestClips.map {
                        ShowPageContentViewData.Video(
                            it.toContentFeedItemViewData(),
                            translator.get(KWordTranslation.TODAY_HIGHLIGHTS),
                            sectionId = sectionId
                        )
                    }
                }

                if (showData.moreClips.isNotEmpty()) {
                    contents += ShowPageContentViewData.SectionTitle(translator.get(KWordTranslation.MORE_CLIPS))
                    // Horizontal lists are cut to horizontalVideoListMaxCount: with a max of 5 and
                    // 8 clips, 5 videos are shown. A max of 0 leaves an empty list under a title,
                    // and a negative max makes take throw IllegalArgumentException.
                    contents += ShowPageContentViewData.HorizontalVideos(
                        videos = showData.moreClips.take(horizontalVideoListMaxCount).map { it.toContentFeedItemViewData() },
                        sectionTitle = translator.get(KWordTranslation.MORE_CLIPS),
                        sectionId = sectionId
                    )
                }
                if (showData.moreEpisodes.isNotEmpty()) {
                    contents += ShowPageContentViewData.SectionTitle(translator.get(KWordTranslation.MORE_FULL_EPISODES))
                    contents += ShowPageContentViewData.HorizontalVideos(
                        videos = showData.moreEpisodes.take(horizontalVideoListMaxCount).map { it.toContentFeedItemViewData() },
                        sectionTitle = translator.get(KWordTranslation.MORE_FULL_EPISODES),
                        sectionId = sectionId
                    )
                }
                if (showData.latestStory != null) {
                    contents += ShowPageContentViewData.SectionTitle(translator.get(KWordTranslation.SHOW_LATEST_STORY_TITLE))
                    contents += ShowPageContentViewData.Article(
                        showData.latestStory!!.toContentFeedItemViewData(),
                        translator.get(KWordTranslation.SHOW_LATEST_STORY_TITLE),
                        sectionId = sectionId
                    )
                }
                stateDataData(
                    ShowPageViewData(
                        imageUrl = showMetadata.thumbnailImageUrl,
                        title = showMetadata.title,
                        items = contents
                    )
                )
            }
            // This branch is reached when at least one value is missing and neither state reports
            // pending. The show error is preferred, then the metadata error. If the show data
            // loaded but findShow returned null, neither state has an error, so the generic
            // Throwable is used.
            !showStateData.isPending(false) && !showMetadataStateData.isPending(false) -> {
                val error: Throwable =
                    showStateData.error
                        ?: showMetadataStateData.error
                        ?: Throwable("No show matching sectionId found in showListStateData")
                stateDataError(error)
            }
            else -> stateDataPending()
        }
    }

    // First show whose id contains the given id
    private fun findShow(id: String, data: ShowsViewData): ShowCardViewData? {
        // The match is by substring, not equality: id "news" matches a show with id "world-news",
        // and an empty id matches the first show.
        return data.shows.firstOrNull {
            it.id.contains(id)
        }
    }

    private fun fetchDataFromSection(
        sectionId: String,
        fallbackSectionId: String,
        configuration: ShowPageConfiguration
    ): Flow<DataState<ShowPageViewData, Throwable>> {
        // combine emits only after both flows have emitted once, then rebuilds the page whenever
        // either flow emits.
        return combine(
            showDataFromSectionUseCase.showData(sectionId),
            feedShowListUseCase.shows()
        ) { dataFromSection, showFromFeedSection ->
            buildShowPage(
                showStateData = dataFromSection,
                showMetadataStateData = showFromFeedSection.mapData { findShow(fallbackSectionId, it) },
                horizontalVideoListMaxCount = configuration.horizontalVideoListMaxCount,
                sectionId = sectionId
            )
        }
    }

    private fun fetchDataFromCapi(
        showMetadata: ShowMetadata.CapiShowMetadata,
        configuration: ShowPageConfiguration
    ): Flow<DataState<ShowPageViewData, Throwable>> {
        // This requests horizontalVideoListMaxCount + 1 items, for example 6 when the max is 5,
        // while buildShowPage still truncates lists to the max. refresh passes the same size.
        return showDataFromCapiCollectionUseCase
            .showData(showMetadata.collectionId, configuration.horizontalVideoListMaxCount + 1)
            .map {
                buildShowPage(
                    showStateData = it,
                    showMetadataStateData = stateDataData(
                        ShowCardViewData(
                            id = showMetadata.collectionId,
                            title = showMetadata.title,
                            thumbnailImageUrl = showMetadata.thumbnailUrl,
                            posterImageUrl = showMetadata.posterUrl,
                            tagline = showMetadata.tagline,
                            description = showMetadata.description
                        )
                    ),
                    horizontalVideoListMaxCount = configuration.horizontalVideoListMaxCount,
                    sectionId = ""
                )
            }
    }

    override fun getShowData(id: String): Flow<DataState<ShowPageViewData, Throwable>> {
        // transformLatest cancels the previously emitted source flow whenever a new configuration
        // arrives, so the page can switch between the capi and section paths. distinctUntilChanged
        // then drops emissions equal to the previous page state.
        return configurationFlow.transformLatest { configuration ->
            val showMetadata = configuration.shows.capiShowsMetadata
                .firstOrNull { it.collectionId == id }
            emitAll(
                showMetadata
                    ?.let { fetchDataFromCapi(it, configuration.showPage) }
                    ?: fetchDataFromSection(id, id, configuration.showPage)
            )
        }
            .distinctUntilChanged()
    }

    /**
     * This repeats getShowData's source choice against the configuration at call time and
     * refreshes only that source.
     */
    override suspend fun refresh(id: String) {
        val configuration = configurationFlow.first()
        val showMetadata = configuration.shows.capiShowsMetadata
            .firstOrNull { it.collectionId == id }

        showMetadata?.let {
            showDataFromCapiCollectionUseCase.refreshShowData(
                collectionId = it.collectionId,
                size = configuration.showPage.horizontalVideoListMaxCount + 1
            )
        } ?: run {
            // On the section path only the section show data is refreshed; the feed show list that
            // supplies the card is not.
            showDataFromSectionUseCase.refreshShowData(id)
        }
    }
}
