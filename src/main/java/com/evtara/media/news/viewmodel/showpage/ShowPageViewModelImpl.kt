/*
 * Turns one stream of show data, loaded by the show id carried in the navigation route, into the
 * show page's UI state. That stream feeds three state flows: the top app bar title, the header
 * image and the page content. The content flow turns each item into a header, a section title, a
 * horizontal video row or a single article or video card. While loading it shows placeholder items
 * instead, and on failure it shows an error with a retry. Both `refresh()` and the error retry ask
 * the use case to reload the same id, and the result reaches the UI only through the stream, not
 * through a return value.
 */
package com.evtara.media.news.viewmodel.showpage

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.service.CastVideoData
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.GetShowPageContentsUseCase
import com.evtara.media.news.usecase.ShowPageContentViewData
import com.evtara.media.news.usecase.ShowPageViewData
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContent
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyleOptions
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.VideoStatusIndicator
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.fullscreen.PlayerFullscreenNavigationData
import com.evtara.media.player.model.AxisContentId
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin builds a new instance on each request; the navigation manager and the show page route are
 * supplied by the caller as injected parameters rather than resolved from the graph.
 */
@Factory
internal class ShowPageViewModelImpl(
    private val translator: I18N,
    topAppBarFactory: TopAppBarFactory,
    private val errorContentFactory: NewsErrorContentFactory,
    private val showPageContentsUseCase: GetShowPageContentsUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam showPageRoute: NewsNavigationRoute.ShowPage,
) : ShowPageViewModel(showPageRoute), KoinComponent {
    /**
     * The show id from the route is used to load the show and to refresh it.
     */
    private val navigationData: ShowPageNavigationData = showPageRoute.navigationData
    /**
     * Resolved lazily through Koin on first access, which happens inside the content mapping. It
     * is bound to this view model's scope, navigation manager and analytics context, so the cards
     * it builds navigate and report on behalf of this page.
     */
    private val feedContentFactory by inject<FeedContentFactory> {
        FeedContentFactory.parameters(viewModelScope, navigationManager, analyticsContext)
    }

    /**
     * The title, header image and content flows below all derive from this one flow, and
     * `refresh()` reloads the same `navigationData.id`.
     */
    private val showDataFlow = showPageContentsUseCase
        .getShowData(navigationData.id)
        .shared(viewModelScope)
    /**
     * The title starts as an empty string before the first emission. It then shows the loaded
     * title, or the title passed in the route while no loaded value exists. For example, a route
     * title "Evening" appears until data arrives and stays if loading fails. A null route title
     * gives "".
     */
    override val topAppBarContent: TopAppBarContent = topAppBarFactory.titleContentAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = analyticsContext,
        titleContent = showDataFlow
            .map { it.value()?.title ?: navigationData.title.orEmpty() }
            .mapToStateFlowEagerly(viewModelScope, "") { TopAppBarContent.TitleContent.Text(it) },
    )
    /**
     * The header image switches to `Data` as soon as the state is no longer pending, even without
     * a value. On error, `imageUrl` is null, so only the placeholder image is shown.
     */
    override val headerImage: StateFlow<HeaderImageContent> = showDataFlow
        .mapToStateFlowEagerly(viewModelScope, stateDataPending()) {
            if (it.isPending(false)) {
                HeaderImageContent.Loading
            } else {
                HeaderImageContent.Data(PilotRemoteImage(it.value()?.imageUrl, NewsImageResource.IMAGE_PLACEHOLDER))
            }
        }
    /**
     * A value is checked before the pending flag, so any state that carries data renders it.
     * Pending without data gives the loading skeleton, and anything else gives the error content.
     */
    override val content: StateFlow<ShowPageContent> = showDataFlow
        .mapToStateFlowEagerly(viewModelScope, stateDataPending()) { dataState ->
            val data = dataState.value()
            if (data != null) {
                // `index` is the item's position in `data.items`. It builds the item ids and
                // serves as the vertical analytics position. For example, a section title at
                // position 2 gets the id "section_title_2", and a video row at position 3 reports
                // `positionVertical` 3.
                val items = data.items.mapIndexed { index, item ->
                    when (item) {
                        is ShowPageContentViewData.Header -> data.buildHeaderInfo(item)
                        is ShowPageContentViewData.SectionTitle -> ShowPageItem.SectionTitle(
                            id = "section_title_$index",
                            title = item.title
                        )
                        is ShowPageContentViewData.HorizontalVideos -> ShowPageItem.HorizontalVideos(
                            id = "show_page_horizontal_videos_$index",
                            videos = item.videos.mapIndexed { videoIndex, video ->
                                feedContentFactory.videoViewDataToContent(
                                    video = video,
                                    style = ArticleVideoFeedContentStyle.DEFAULT,
                                    styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                                    shelfId = "show_page_horizontal-videos-${item.sectionId}",
                                    shelfName = item.sectionTitle,
                                    shelfType = AnalyticsReceiver.ShelfType.SHELF,
                                    positionVertical = index,
                                    positionHorizontal = videoIndex,
                                )
                            }
                        )
                        is ShowPageContentViewData.Video -> ShowPageItem.ArticleVideo(
                            feedContentFactory.videoViewDataToContent(
                                video = item.video,
                                style = ArticleVideoFeedContentStyle.DEFAULT,
                                styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                                shelfId = "show_page_video-${item.sectionId}",
                                shelfName = item.sectionTitle,
                                shelfType = AnalyticsReceiver.ShelfType.SHELF,
                                positionVertical = index,
                                positionHorizontal = 0,
                            )
                        )
                        is ShowPageContentViewData.Article -> ShowPageItem.ArticleVideo(
                            feedContentFactory.articleViewDataToContent(
                                article = item.article,
                                style = ArticleVideoFeedContentStyle.DEFAULT,
                                styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                                shelfId = "show_page_article-${item.sectionId}",
                                shelfName = item.sectionTitle,
                                shelfType = AnalyticsReceiver.ShelfType.SHELF,
                                positionVertical = { index },
                                positionHorizontal = 0,
                            )
                        )
                    }
                }
                // The list keeps the order of `data.items` one to one; no item is dropped or
                // added.
                ShowPageContent.Data(items)
            } else if (dataState.isPending()) {
                // Loading shows a fixed skeleton list instead of an empty page, so the layout
                // matches the shape of loaded content.
                buildLoadingContent()
            } else {
                // `error()` may be null here; the error factory receives it as is.
                buildErrorContent(dataState.error())
            }
        }

    /**
     * Suspends until the use case finishes the reload. The new data is picked up by the three
     * flows through `showDataFlow`.
     */
    override suspend fun refresh() {
        showPageContentsUseCase.refresh(navigationData.id)
    }

    /**
     * Declared as an extension on `ShowPageViewData` so that the header image comes from the
     * show's `imageUrl` while the texts come from the header item. Without a latest episode video
     * the button is null and no watch action is offered. Empty subheadline or description strings
     * become null, so they are treated the same as missing ones.
     */
    private fun ShowPageViewData.buildHeaderInfo(header: ShowPageContentViewData.Header): ShowPageItem.HeaderInfo {
        val button = header.latestEpisodeVideo?.let { video ->
            PilotButton(
                contentFlow = stateFlowOf(
                    PilotTextImageContent(
                        text = translator.get(KWordTranslation.WATCH_LATEST_EPISODE),
                        image = PilotLocalImageContent(NewsImageResource.WATCH_ICON)
                    )
                ),
                onClick = {
                    viewModelScope.launch {
                        // Launched in viewModelScope, so it is cancelled with the view model.
                        navigationManager.pushOrCastVideoIfAuthenticated(
                            castVideoData = CastVideoData(
                                playbackRequest = JasperPlaybackRequest.Streaming(
                                    contentId = video.axisId.toString(),
                                    overrides = JasperPlaybackRequestOverrides(
                                        customMetadataOverride = JasperCustomMetadata(
                                            title = header.title,
                                            subtitle = header.subheadline,
                                            description = header.description
                                        )
                                    )
                                ),
                                isLive = video.isLive
                            ),
                            entitlements = video.entitlements,
                            navigationRoute = NewsNavigationRoute.PlayerFullscreen(
                                PlayerFullscreenNavigationData(
                                    videoId = video.videoId,
                                    isLive = video.isLive,
                                    axisContentId = AxisContentId(video.axisId),
                                    title = header.title,
                                    description = header.description,
                                    shareUrl = video.shareUrl,
                                ),
                                parentAnalyticsContext = analyticsContext,
                            ),
                        )
                    }
                },
            )
        }

        // The id is fixed rather than index-based like the other items' ids.
        return ShowPageItem.HeaderInfo(
            id = "showPageHeaderInfo",
            watchLatestButton = button,
            image = PilotRemoteImage(
                imageUrl = imageUrl,
                placeholderImage = NewsImageResource.IMAGE_PLACEHOLDER
            ),
            subheadline = header.subheadline?.takeIf { it.isNotEmpty() },
            about = header.description?.takeIf { it.isNotEmpty() },
            isLoading = false,
        )
    }

    /**
     * The retry callback reloads the same show id in `viewModelScope`, just as `refresh()` does,
     * and is cancelled along with the view model.
     */
    private fun buildErrorContent(error: Throwable?): ShowPageContent.Error = ShowPageContent.Error(
        content = errorContentFactory.build(error) {
            viewModelScope.launch { showPageContentsUseCase.refresh(navigationData.id) }
        }
    )

    /**
     * The skeleton mirrors a loaded page: a header, a translated section title and four loading
     * cards with the distinct ids "loading_1" to "loading_4".
     */
    private fun buildLoadingContent(): ShowPageContent.Data = ShowPageContent.Data(
        items = listOf(
            buildPlaceholderHeaderInfo(),
            ShowPageItem.SectionTitle(
                id = "title",
                title = translator.get(KWordTranslation.TODAY_HIGHLIGHTS)
            ),
            buildLoadingVideo(id = "loading_1"),
            buildLoadingVideo(id = "loading_2"),
            buildLoadingVideo(id = "loading_3"),
            buildLoadingVideo(id = "loading_4"),
        )
    )

    /**
     * The placeholder header uses fixed filler text so the loading layout has realistic text
     * lengths. It is marked `isLoading = true`, and its button does nothing when clicked.
     */
    private fun buildPlaceholderHeaderInfo() = ShowPageItem.HeaderInfo(
        watchLatestButton = PilotButton(
            isPlaceholder = stateFlowOf(false),
            contentFlow = stateFlowOf(
                PilotTextImageContent(
                    text = translator.get(KWordTranslation.WATCH_LATEST_EPISODE),
                    image = PilotLocalImageContent(NewsImageResource.WATCH_ICON)
                )
            ),
            onClick = {}
        ),
        image = PilotRemoteImage(
            imageUrl = null,
            placeholderImage = NewsImageResource.IMAGE_PLACEHOLDER
        ),
        subheadline = "Lorem ipsum dolor",
        about = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. Quisque quis tortor sapien. Morbi quis leo pretium mi ullamcorper tempor a id augue.",
        isLoading = true,
    )

    /**
     * The card is built with positional arguments, so their order must match the
     * `ArticleVideoFeedContent` constructor. The image URL lambda returns null for any size, and
     * the accessibility text is the translated loading label.
     */
    private fun buildLoadingVideo(id: String) = ShowPageItem.ArticleVideo(
        content = ArticleVideoFeedContent(
            id,
            PilotResizableRemoteImage(
                imageUrl = { _, _ -> null },
                placeholderImage = null,
                accessibilityInfo = null
            ),
            "Lorem ipsum dolor sit amet consectetur adipiscing",
            "description",
            null,
            null,
            null,
            null,
            VideoStatusIndicator.Duration(text = ""),
            PilotAccessibilityInfo(translator.get(KWordTranslation.LOADING)),
            null,
            NewsTimeAgo.loading(i18n = translator),
            true,
            ArticleVideoFeedContentStyle.DEFAULT,
            ArticleVideoFeedContentStyleOptions(),
            {},
            viewModelScope,
        )
    )
}
