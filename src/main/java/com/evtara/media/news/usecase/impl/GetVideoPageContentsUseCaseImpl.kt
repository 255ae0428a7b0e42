/*
 * Builds the video page for a single video. The header comes from either the ArcXP repository or
 * the CAPI repository, depending on which kind of VideoId is passed. The item list joins related
 * videos from a section with the extra collections named in the video page configuration. getItems
 * waits for a non-null video page configuration, and transformLatest cancels and rebuilds the
 * combined flow each time that configuration changes. Both public flows drop consecutive equal
 * emissions. refresh makes the matching repository reload the item and returns any failure as a
 * logged Result instead of throwing it.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.arcxp.data.repository.ArcxpRepository
import com.evtara.media.arcxp.data.resolver.ArcxpUrlResolver
import com.evtara.media.capi.repository.CapiRepository
import com.evtara.media.news.configuration.VideoPageConfiguration
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.GetVideoPageContentsUseCase
import com.evtara.media.news.usecase.NewsFetchFeedUseCase
import com.evtara.media.news.usecase.VideoPageHeaderViewData
import com.evtara.media.news.usecase.VideoPageItemViewData
import com.evtara.media.news.usecase.toContentFeedItemViewData
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.player.model.VideoId
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

/**
 * Koin creates a new instance for each injection; the class keeps no mutable state of its own.
 */
@Factory
internal class GetVideoPageContentsUseCaseImpl(
    private val i18n: I18N,
    private val configurationRepository: ConfigurationRepository,
    private val capiRepository: CapiRepository,
    private val arcxpRepository: ArcxpRepository,
    private val fetchFeedUseCase: NewsFetchFeedUseCase,
    private val arcxpUrlResolver: ArcxpUrlResolver,
) : GetVideoPageContentsUseCase {

    override fun getVideoData(videoId: VideoId): Flow<DataState<VideoPageHeaderViewData, Throwable>> {
        // Each branch reads from the repository that matches the id kind, and distinctUntilChanged
        // stops repeated equal header states from reaching collectors.
        return when (videoId) {
            is VideoId.ArcxpVideoCenter -> arcxpVideoData(videoId.videoCenterId)
            is VideoId.Axis -> axisVideoData(videoId.axisContentId.value)
        }.distinctUntilChanged()
    }

    /**
     * runCatching turns any thrown error into Result.failure, and onFailure logs it as a warning
     * before the Result is returned to the caller.
     */
    override suspend fun refresh(videoId: VideoId): Result<Unit> = runCatching {
        when (videoId) {
            is VideoId.ArcxpVideoCenter -> arcxpRepository.refreshItem(videoId.videoCenterId)
            is VideoId.Axis -> capiRepository.refreshCapiVideo(videoId.axisContentId.toString())
        }
    }.onFailure {
        val logger: BaseLogger = Logger
        val message = "Caught error ${it.message}"
        // The level check skips the log call when the configured minimum severity is above Warn;
        // entries are tagged "Feed".
        if (logger.config.minSeverity <= Severity.Warn) {
            logger.processLog(Severity.Warn, message, it, "Feed")
        }
    }

    override fun getItems(selectedVideoId: VideoId, sectionId: String?): Flow<List<VideoPageItemViewData>> {
        // combine only emits after both relatedVideos and extraCollectionsContents have emitted
        // once, so each of them must emit something, even an empty list.
        return configurationRepository.configuration
            .map { configuration -> configuration?.videoPage }
            .filterNotNull()
            .transformLatest { videoPageConfiguration ->
                emitAll(
                    combine(
                        relatedVideos(sectionId, selectedVideoId, videoPageConfiguration),
                        extraCollectionsContents(selectedVideoId, videoPageConfiguration)
                    ) { relatedVideos, extraCollectionsContents ->
                        relatedVideos + extraCollectionsContents
                    }
                )
            }
            .distinctUntilChanged()
    }

    private fun extraCollectionsContents(
        selectedVideoId: VideoId,
        configuration: VideoPageConfiguration
    ): Flow<List<VideoPageItemViewData>> {
        // combine over an empty list of flows emits nothing, which would stall the combine in
        // getItems, so a single empty list is emitted instead.
        if (configuration.extraCollections.isEmpty()) return flowOf(emptyList())

        // Each extra collection gets its own flow, with maxCount passed as the from argument. The
        // selected video is filtered out of the results by axis id or by video center id,
        // depending on its kind.
        val flows = configuration.extraCollections.map { extraCollection ->
            fetchFeedUseCase.fetchVideosCollectionItems(
                collectionAlias = extraCollection.collectionAlias,
                from = extraCollection.maxCount
            ).map { result ->
                val excludeVideoId = result.value()?.let { contentFeedItemViewDataPersistedStates ->
                    contentFeedItemViewDataPersistedStates.filter { contentFeedItemViewDataPersistedState ->
                        when (selectedVideoId) {
                            is VideoId.Axis -> contentFeedItemViewDataPersistedState.item.axisId != selectedVideoId.axisContentId.value
                            is VideoId.ArcxpVideoCenter -> contentFeedItemViewDataPersistedState.item.id != selectedVideoId.videoCenterId
                        }
                    }
                }

                // A null value, such as while loading or after an error, and a list left empty
                // after filtering both hide the collection completely, title included.
                if (excludeVideoId.isNullOrEmpty()) {
                    emptyList()
                } else {
                    // Each non-empty collection adds exactly two items: its title, then a
                    // horizontal row that uses the collection alias as its section id.
                    listOf(
                        VideoPageItemViewData.SectionTitle(title = extraCollection.name),
                        VideoPageItemViewData.HorizontalVideos(
                            videos = excludeVideoId.map { it.toContentFeedItemViewData() },
                            sectionTitle = extraCollection.name,
                            sectionId = extraCollection.collectionAlias,
                        )
                    )
                }
            }
        }

        // Results are flattened in the same order as configuration.extraCollections.
        return combine(flows) { lists ->
            lists.toList().flatten()
        }
    }

    private fun relatedVideos(
        sectionId: String?,
        selectedVideoId: VideoId,
        configuration: VideoPageConfiguration
    ): Flow<List<VideoPageItemViewData>> {
        // With no section id there are no related videos, and a single empty list keeps the outer
        // combine emitting.
        return sectionId?.let {
            // One extra item is requested so that up to the maximum can remain after the selected
            // video is removed. For example, with a maximum of 5, six are fetched; if the selected
            // video is among them, five remain; if not, take(5) trims the six down to five.
            fetchFeedUseCase.fetchVideosSectionItems(
                sectionId = sectionId,
                from = configuration.relatedVideosMaxCount + 1,
            ).map { result ->
                val videos = result.value()
                // Data that is present is used even while the state is still pending, so loading
                // placeholders only appear when there is no data yet.
                if (!videos.isNullOrEmpty()) {
                    val relatedVideos = videos.filter { contentFeedItemViewDataPersistedState ->
                        when (selectedVideoId) {
                            is VideoId.Axis -> contentFeedItemViewDataPersistedState.item.axisId != selectedVideoId.axisContentId.value
                            is VideoId.ArcxpVideoCenter -> contentFeedItemViewDataPersistedState.item.id != selectedVideoId.videoCenterId
                        }
                    }.take(configuration.relatedVideosMaxCount)

                    // The title is added only if at least one video remains after filtering, so
                    // one video that is the selected one produces no section.
                    val sectionTitle = VideoPageItemViewData.SectionTitle(
                        title = i18n.get(KWordTranslation.VIDEO_PAGE_MORE_LIKE_THIS)
                    )

                    listOfNotNull(
                        if (relatedVideos.isNotEmpty()) sectionTitle else null
                    ) + relatedVideos.map { contentFeedItemViewDataPersistedState ->
                        VideoPageItemViewData.Video(
                            content = contentFeedItemViewDataPersistedState.toContentFeedItemViewData(),
                            sectionTitle = i18n.get(KWordTranslation.VIDEO_PAGE_MORE_LIKE_THIS),
                            sectionId = sectionId,
                        )
                    }
                } else if (result.isPending()) {
                    // While the request is pending with no data, a title and five loading
                    // placeholders hold the space for the section.
                    buildList {
                        add(
                            VideoPageItemViewData.SectionTitle(
                                title = i18n.get(KWordTranslation.VIDEO_PAGE_MORE_LIKE_THIS)
                            )
                        )
                        repeat(5) {
                            add(VideoPageItemViewData.LoadingVideo)
                        }
                    }
                } else {
                    // An error, or a finished request with no videos, removes the section.
                    emptyList()
                }
            }
        } ?: flowOf(emptyList())
    }

    /**
     * mapValue changes only the data value of each DataState, and the header's video id is taken
     * from the returned story's id.
     */
    private fun arcxpVideoData(videoCenterId: String): Flow<DataState<VideoPageHeaderViewData, Throwable>> =
        arcxpRepository.fetchItem(id = videoCenterId)
            .mapValue { arcxpStoryResponse ->
                val videoCenterVideoId = VideoId.ArcxpVideoCenter(videoCenterId = arcxpStoryResponse.story.id)
                // isLive defaults to false when additional properties are missing. axisId becomes
                // -1 when the value is missing or not an integer, for example "12a" gives -1.
                VideoPageHeaderViewData(
                    videoId = videoCenterVideoId,
                    isLive = arcxpStoryResponse.story.additionalProperties?.isLive ?: false,
                    axisId = arcxpStoryResponse.story.additionalProperties?.axisId?.toIntOrNull() ?: -1,
                    title = arcxpStoryResponse.story.title(),
                    subtitle = arcxpStoryResponse.story.subtitle(),
                    description = arcxpStoryResponse.story.description(),
                    sectionId = arcxpStoryResponse.story.primarySectionId(),
                    shareUrl = arcxpUrlResolver.resolveItemWebsiteUrl(arcxpStoryResponse.story)
                )
            }

    /**
     * The Int axis id is wrapped in AxisContentId and then turned into a string for CAPI. These
     * headers have no subtitle, section id or share URL, and the title is empty when the name is
     * null.
     */
    private fun axisVideoData(axisId: Int): Flow<DataState<VideoPageHeaderViewData, Throwable>> =
        capiRepository.fetchVideo(axisId = AxisContentId(axisId).toString())
            .mapValue { axisVideoItem ->
                VideoPageHeaderViewData(
                    videoId = VideoId.Axis(
                        axisContentId = axisVideoItem.id
                    ),
                    isLive = axisVideoItem.isLive,
                    axisId = axisVideoItem.axisId,
                    title = axisVideoItem.name.orEmpty(),
                    subtitle = null,
                    description = axisVideoItem.desc,
                    sectionId = null,
                    shareUrl = null,
                )
            }
}
