/*
 * Backs the video page by turning the selected video id into header data, a player configuration,
 * a list of page items and analytics events. Changing selectedVideoId restarts headerDataFlow. The
 * id starts from the route and changes when a listed video is tapped. For the first video the flow
 * takes its data from the route, and for any other video it loads the data through
 * GetVideoPageContentsUseCase. Both playerContent and content are derived from that one flow, and
 * the init block collects content to update analytics and read state. On first appearance the page
 * can hand the video to a cast device, and it pops itself once casting is connected.
 */
package com.evtara.media.news.viewmodel.videopage

import com.evtara.media.news.usecase.VideoPageHeaderViewData
import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.cast.JasperCastState
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.platformConfig
import com.evtara.media.news.service.CastService
import com.evtara.media.news.service.CastVideoData
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.GetVideoPageContentsUseCase
import com.evtara.media.news.usecase.GetVideoSectionUseCase
import com.evtara.media.news.usecase.MarkReadVideoUseCase
import com.evtara.media.news.usecase.VideoPageItemViewData
import com.evtara.media.news.usecase.VideoPlayerContentUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyleOptions
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.VideoStatusIndicator
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.PlayerContent
import com.evtara.media.news.viewmodel.share.ShareNavigationData
import com.evtara.media.player.model.VideoId
import com.evtara.media.player.util.BaseJasperBrandConfigurationBuilder
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.reactive.asFlow
import kotlin.time.Instant
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder

/**
 * Returns null when the route carries no video details. playerContent uses this null as its
 * initial value, so the player then starts with no playback request.
 */
internal fun VideoPageNavigationData.toHeaderViewData(): VideoPageHeaderViewData? {
    val videoData = videoData ?: return null
    return VideoPageHeaderViewData(
        videoId = videoId,
        isLive = videoData.isLive,
        axisId = videoData.axisId,
        title = videoData.title,
        subtitle = videoData.subtitle,
        description = videoData.description,
        sectionId = videoData.sectionId,
        shareUrl = videoData.shareUrl,
    )
}

/**
 * Reads the snapshot of items at call time, so it counts only items already loaded then. Example:
 * 3 Video rows plus one HorizontalVideos row of 4 gives 1 + 3 + 4 = 8; with no items loaded yet it
 * gives 1.
 */
internal fun VideoPageContent.Data.numberOfVideos(): Int = 1 + // The current video
    items.value.count { it is VideoPageItem.Video } +
    items.value.filterIsInstance<VideoPageItem.HorizontalVideos>().sumOf { it.videos.size } // On the first page, the "Featured videos" section is also a video page item

/**
 * Koin builds a new instance on each request. The navigation manager and route arrive as injected
 * parameters, as packed by VideoPageViewModel.parameters.
 */
@Factory
class VideoPageViewModelImpl(
    private val i18n: I18N,
    private val contentsUseCase: GetVideoPageContentsUseCase,
    private val markReadUseCase: MarkReadVideoUseCase,
    private val errorContentFactory: NewsErrorContentFactory,
    private val castService: CastService,
    brandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
    getVideoSectionUseCase: GetVideoSectionUseCase,
    private val videoPlayerContentUseCase: VideoPlayerContentUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam navigationRoute: NewsNavigationRoute.VideoPage,
) : VideoPageViewModel(navigationRoute), KoinComponent {
    /**
     * Route data for the video the page was opened on. It is compared with selectedVideoId to
     * decide whether header data must be loaded.
     */
    private val navigationData = navigationRoute.navigationData
    /**
     * True only when the route already carries both the video data and the video count. Otherwise
     * tracking waits until the loaded video's analytics context arrives (onAnalyticsContextChanged).
     */
    override var isReadyToTrackPageView: Boolean =
        navigationRoute.navigationData.videoData != null &&
            navigationRoute.navigationData.numberOfVideos != null

    /**
     * Resolved lazily on first use, which happens inside getItemsFlow mapping. Its parameters,
     * including analyticsContext, are therefore read at that moment and not at construction.
     */
    private val feedContentFactory: FeedContentFactory by inject { feedContentParameters() }

    /**
     * Single source of which video the page shows. It starts at the route's video, and every Video
     * or HorizontalVideos tap action overwrites it.
     */
    private val selectedVideoId = MutableStateFlow(navigationRoute.navigationData.videoId)

    // The header data of the initially opened video comes from the navigation data; any other video is loaded.
    private val headerDataFlow =
        selectedVideoId
            .transformLatest { videoId ->
                emitAll(
                    if (videoId == navigationData.videoId &&
                        navigationData.videoData != null
                    ) {
                        // Emits once from route data with no load. Selecting the initial video
                        // again after browsing others therefore reuses the route data instead of
                        // fetching it.
                        flowOf(
                            stateDataData(
                                VideoPageHeaderViewData(
                                    videoId = navigationData.videoId,
                                    isLive = navigationData.videoData.isLive,
                                    axisId = navigationData.videoData.axisId,
                                    title = navigationData.videoData.title,
                                    subtitle = navigationData.videoData.subtitle,
                                    description = navigationData.videoData.description,
                                    sectionId = navigationData.videoData.sectionId,
                                    shareUrl = navigationData.videoData.shareUrl,
                                ),
                            ),
                        )
                    } else {
                        // Because of transformLatest, a load still running is cancelled when
                        // another id is selected. distinctUntilChanged then drops repeated equal
                        // states. The resulting flow feeds playerContent, content and
                        // onAppearFirst.
                        contentsUseCase.getVideoData(videoId)
                    },
                )
            }
            .distinctUntilChanged()
            .shared(viewModelScope)

    /**
     * Starts at null and is only handed to videoPlayerContentUseCase with each player state
     * change; this class never writes it.
     */
    private val startedPlayingTimestamp = MutableStateFlow<Instant?>(null)

    /**
     * Each header state is reduced to its carried data, or to null when it carries none. The
     * initial value comes from the route, so when the route has video details a playback request
     * exists before any flow emits.
     */
    override val playerContent: StateFlow<PlayerContent> =
        headerDataFlow
            .map { it.value() }
            .mapToStateFlowEagerly(
                coroutineScope = viewModelScope,
                initialValue = navigationData.toHeaderViewData(),
            ) {
                // Builds a new PlayerContent for every emitted header value, including null.
                createPlayerContent(brandConfigurationBuilder, getVideoSectionUseCase, it)
            }

    /**
     * Rebuilt for every header emission. A null header still produces back, settings and
     * player-state callbacks, just without a playback request. The page keeps no playback position.
     */
    private fun createPlayerContent(
        brandConfigurationBuilder: BaseJasperBrandConfigurationBuilder,
        getVideoSectionUseCase: GetVideoSectionUseCase,
        headerData: VideoPageHeaderViewData?,
    ) =
        PlayerContent(
            playbackRequest =
                headerData?.let { content ->
                    val overrides = JasperPlaybackRequestOverrides(
                        customMetadataOverride = JasperCustomMetadata(
                            title = content.title,
                            subtitle = content.subtitle,
                            description = content.description,
                        ),
                    )
                    // The player receives the axis id as a string, with title, subtitle and
                    // description overriding its metadata. Below, the Live page is chosen only
                    // when isLive is true. When isLive is false or the header is null, the Vod
                    // page is chosen, using the section found for sectionId, which is null when
                    // the header is null.
                    JasperPlaybackRequest.Streaming(contentId = content.axisId.toString(), overrides = overrides)
                },
            brandConfiguration = brandConfigurationBuilder.buildBrandConfiguration(
                page = headerData?.isLive.takeIf { it == true }?.let { BaseJasperBrandConfigurationBuilder.Page.Live }
                    ?: BaseJasperBrandConfigurationBuilder.Page.Vod(
                        getVideoSectionUseCase.getVideoSection(headerData?.sectionId),
                    ),
            ),
            onNavigateBack = { navigationManager.pop() },
            onNavigateToWifiOnlySettings = { navigationManager.push(NewsNavigationRoute.Settings(analyticsContext)) },
            savePlaybackPositionInSeconds = {},
            onPlayerStateChanged = {
                videoPlayerContentUseCase.onJasperPlayerStateChanged(
                    jasperPlayerState = it,
                    startedPlayingTimestamp = startedPlayingTimestamp,
                )
            },
        )

    /**
     * Maps each header state to one of three screens. Data is checked before the pending flag, so
     * a pending state that still carries data shows real content and not the placeholder.
     */
    override val content: StateFlow<VideoPageContent> =
        headerDataFlow.mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = stateDataPending(),
        ) {
            // The share button is created only when shareUrl is non-null. Each emission also
            // builds a fresh items flow for the new section and video.
            val data = it.value()
            // videoData is filled here so that the init collector can rebuild the analytics route
            // context for the loaded video.
            if (data != null) {
                VideoPageContent.Data(
                    header =
                        VideoPageHeader(
                            title = data.title,
                            sharedButton =
                                PilotButton(
                                    iconContent =
                                        stateFlowOf(
                                            PilotLocalImageContent(
                                                image = NewsImageResource.SHARE_ICON,
                                                contentDescription = i18n[KWordTranslation.SHARE_BUTTON_DESCRIPTION],
                                            ),
                                        ),
                                    onClick = { shareHeader(data) },
                                ).takeUnless { data.shareUrl == null },
                            description = data.description,
                            isLoading = false,
                        ),
                    items = getItemsFlow(data.sectionId, data.videoId),
                    videoData =
                        VideoPageNavigationData.VideoData(
                            axisId = data.axisId,
                            isLive = data.isLive,
                            title = data.title,
                            subtitle = data.subtitle,
                            description = data.description,
                            sectionId = data.sectionId,
                            shareUrl = data.shareUrl,
                        ),
                )
            } else if (it.isPending()) {
                // While nothing has loaded, the page shows the placeholder header and five loading
                // rows keyed loading_0 to loading_4.
                VideoPageContent.Data(
                    header = placeholderHeader(),
                    items =
                        stateFlowOf(
                            List(5) { index -> loadingVideoItem("loading_$index") },
                        ),
                )
            } else {
                // Failure screen; retry re-requests the content for whichever video is selected at
                // the time of the click.
                VideoPageContent.Error(
                    content =
                        errorContentFactory.build(
                            throwable = it.error(),
                            retryAction = ::refreshContent,
                        ),
                )
            }
        }

    /**
     * Only Data emissions that carry videoData are collected, which skips the loading placeholder.
     */
    init {
        // Each loaded video updates the analytics route context, is reported as shown and is marked as read.
        viewModelScope.launch {
            // Each qualifying emission replaces the route context with a copy holding this video's
            // details and the count from numberOfVideos. That count covers only the items loaded
            // by then.
            content
                .filterIsInstance<VideoPageContent.Data>()
                .filter { it.videoData != null }
                .collect { data ->
                    onAnalyticsContextChanged(
                        AnalyticsContext.RouteContext(
                            navigationRoute.copy(
                                navigationData = navigationRoute.navigationData.copy(
                                    videoData = data.videoData,
                                    numberOfVideos = data.numberOfVideos(),
                                ),
                            ),
                        ),
                    )
                    // The id reported is the one selected when the emission is collected. For an
                    // Axis id with content id 1234, the string reported is "1234".
                    val videoId = selectedVideoId.value
                    analyticsUseCase.onVideoShown(
                        when (videoId) {
                            is VideoId.ArcxpVideoCenter -> videoId.videoCenterId
                            is VideoId.Axis -> videoId.axisContentId.toString()
                        },
                    )
                    // Marking as read applies only to video center ids; Axis ids are reported as
                    // shown but never marked read.
                    if (videoId is VideoId.ArcxpVideoCenter) {
                        markReadUseCase.markVideoAsRead(videoId.videoCenterId)
                    }
                }
        }
    }

    override fun onAppearFirst() {
        // The parent's first-appearance handling runs before the cast logic.
        super.onAppearFirst()
        // Hands the video over to a connected cast device, and leaves the page once casting is connected.
        viewModelScope.launch {
            // Suspends until the first header state that carries data. A page whose loads keep
            // failing therefore never reaches the cast check.
            headerDataFlow.filterValue().first().let { videoData ->
                val result = castService.connectedState.asFlow().first()
                // The cast state is sampled once here. If a device is already connected, the
                // current video is sent to it with the same metadata overrides the local player
                // uses.
                if (result == JasperCastState.CONNECTED) {
                    castService.cast(
                        CastVideoData(
                            playbackRequest =
                                JasperPlaybackRequest.Streaming(
                                    contentId = videoData.axisId.toString(),
                                    overrides =
                                        JasperPlaybackRequestOverrides(
                                            customMetadataOverride =
                                                JasperCustomMetadata(
                                                    title = videoData.title,
                                                    subtitle = videoData.subtitle,
                                                    description = videoData.description,
                                                ),
                                        ),
                                ),
                            videoData.isLive,
                        ),
                    )
                }
                // Child coroutine that waits for a CONNECTED state and then leaves the page. If a
                // device was connected on appearance, the page casts and then pops at once. If no
                // device was connected, the page stays until one connects, then pops without
                // casting.
                launch {
                    castService.connectedState.asFlow().filter { state -> state == JasperCastState.CONNECTED }.first()
                    navigationManager.pop()
                }
            }
        }
    }

    /**
     * Builds the list for one header. Keys and vertical positions come from the row index, for
     * example "section_title_2" for a title in the third row.
     */
    private fun getItemsFlow(currentSectionId: String?, currentVideoId: VideoId): StateFlow<List<VideoPageItem>> =
        contentsUseCase.getItems(selectedVideoId = currentVideoId, sectionId = currentSectionId).mapToStateFlowEagerly(
            coroutineScope = viewModelScope,
            initialValue = emptyList(),
        ) { items ->
            items.mapIndexed { index, item ->
                when (item) {
                    // Loading rows from the use case reuse the placeholder row, keyed by their
                    // index.
                    VideoPageItemViewData.LoadingVideo -> loadingVideoItem(key = "loading_$index")
                    is VideoPageItemViewData.SectionTitle -> {
                        VideoPageItem.SectionTitle(
                            id = "section_title_$index",
                            title = item.title,
                        )
                    }
                    is VideoPageItemViewData.Video -> {
                        // A single video row reports horizontal position 0. Tapping it selects the
                        // video by its video center id, which restarts headerDataFlow and rebuilds
                        // the page for that video.
                        VideoPageItem.Video(
                            content =
                                feedContentFactory.videoViewDataToContent(
                                    video = item.content,
                                    style = ArticleVideoFeedContentStyle.DEFAULT,
                                    styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                                    shelfId = item.sectionId,
                                    shelfName = item.sectionTitle,
                                    shelfType = AnalyticsReceiver.ShelfType.SHELF,
                                    positionVertical = index,
                                    positionHorizontal = 0,
                                    tapAction = {
                                        selectedVideoId.value = VideoId.ArcxpVideoCenter(item.content.id)
                                    },
                                ),
                        )
                    }
                    is VideoPageItemViewData.HorizontalVideos -> {
                        // In a horizontal row, each video carries the row index as its vertical
                        // position and its place in the row as its horizontal position. A tap
                        // selects that video in the same way as a single video row.
                        VideoPageItem.HorizontalVideos(
                            id = "horizontal_videos_$index",
                            videos =
                                item.videos.mapIndexed { childIndex, video ->
                                    feedContentFactory.videoViewDataToContent(
                                        video = video,
                                        style = ArticleVideoFeedContentStyle.DEFAULT,
                                        styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                                        shelfId = item.sectionId,
                                        shelfName = item.sectionTitle,
                                        shelfType = AnalyticsReceiver.ShelfType.SHELF,
                                        positionVertical = index,
                                        positionHorizontal = childIndex,
                                        tapAction = {
                                            selectedVideoId.value = VideoId.ArcxpVideoCenter(video.id)
                                        },
                                    )
                                },
                        )
                    }
                }
            }
        }

    /**
     * Header shown while loading. isLoading is true and there is no share button, since there is
     * no URL to share yet.
     */
    internal fun placeholderHeader(): VideoPageHeader =
        VideoPageHeader(
            title = "Lorem ipsum dolor sit amet, consectetur",
            description = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Quisque quis tortor sapien. Morbi quis leo pretium mi ullamcorper tempor a id augue.",
            sharedButton = null,
            isLoading = true,
        )

    /**
     * The image provider returns null for every size, so no image is fetched. Tapping a loading
     * row does nothing.
     */
    internal fun loadingVideoItem(key: String): VideoPageItem.Video =
        VideoPageItem.Video(
            content =
                ArticleVideoFeedContent(
                    id = key,
                    remoteImage = PilotResizableRemoteImage({ _, _ -> null }, null, null),
                    title = "Lorem ipsum dolor sit amet consectetur adipiscing",
                    description = "description",
                    section = null,
                    playerContent = null,
                    playIcon = null,
                    status = null,
                    statusIndicator = VideoStatusIndicator.Loading(text = "00:00"),
                    accessibilityInfo =
                        PilotAccessibilityInfo(
                            label = i18n[KWordTranslation.LOADING],
                        ),
                    bookmarkButton = null,
                    timeAgo = NewsTimeAgo.loading(i18n),
                    isLoading = true,
                    style = ArticleVideoFeedContentStyle.DEFAULT,
                    styleOptions = ArticleVideoFeedContentStyleOptions(),
                    tapAction = {},
                    coroutineScope = viewModelScope,
                ),
        )

    /**
     * Refreshes the content for the video selected at call time, running in viewModelScope.
     */
    private fun refreshContent() {
        viewModelScope.launch { contentsUseCase.refresh(videoId = selectedVideoId.value) }
    }

    /**
     * Does nothing without a shareUrl. When platformConfig.useRouteNavigationForShare is set, a
     * Share route is pushed onto the navigation stack. Otherwise the navigation manager handles a
     * Share action. Both paths carry the same title and URL.
     */
    private fun shareHeader(data: VideoPageHeaderViewData) {
        val shareUrl = data.shareUrl ?: return
        if (platformConfig.useRouteNavigationForShare) {
            navigationManager.push(
                NewsNavigationRoute.Share(
                    navigationData = ShareNavigationData(title = data.title, url = shareUrl),
                    parentAnalyticsContext = analyticsContext,
                ),
            )
        } else {
            navigationManager.handleAction(
                NewsNavigationAction.Share(
                    ShareNavigationData(title = data.title, url = shareUrl),
                    analyticsContext,
                ),
            )
        }
    }

    /**
     * Reads analyticsContext when called, which happens the first time feedContentFactory is
     * accessed.
     */
    private fun feedContentParameters(): ParametersHolder =
        FeedContentFactory.parameters(viewModelScope, navigationManager, analyticsContext)
}
