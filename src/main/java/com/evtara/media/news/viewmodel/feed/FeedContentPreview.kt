/*
 * Builds fixed sample feed content for previews, with every public function returning one
 * ready-made FeedContent shape filled with constant titles and images. Video tiles come from
 * buildVideoFeedContent and the article tile from buildArticleVideo, and callers only vary the
 * read, live, loading and image-validity flags. All titles and tiles send their taps to the empty
 * handlers near the end, so clicking in a preview does nothing. Symbol rows take a PreviewState
 * and derive their price text, direction and loading flag from it.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.usecase.preview.PreviewState
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.preview.PreviewScope
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

object FeedContentPreview {
    /**
     * Six identical article tiles, each with a valid image. isLoading is passed to every tile, so
     * the whole block shows as loading or loaded together, and index becomes the block's position.
     */
    fun block(index: Int, isLoading: Boolean = false): FeedContent.Block {
        val items = (0 until 6).map {
            article(isLoading = isLoading, validImage = true)
        }
        return FeedContent.Block(
            items = items,
            style = FeedContent.Block.Style.BIG_6,
            span = 2,
            position = index
        )
    }

    /**
     * The main video is unread. The four secondary videos alternate between read with the short
     * title and unread with the long title. The article tile uses buildArticleVideo's defaults:
     * not loading, with a valid image.
     */
    fun show() = FeedContent.Show(
        id = "show",
        title = PilotButton(
            contentFlow = stateFlowOf(
                PilotTextImageContent(
                    text = "Market Call",
                    rightImage = PilotLocalImageContent(
                        NewsImageResource.BIG_RIGHT_CHEVRON_ICON
                    )
                )
            ),
            onClick = ::onShowClick
        ),
        mainVideo = buildVideoFeedContent("videoId", isRead = false),
        secondaryVideosTopTitle = "Latest clips",
        secondaryVideos = listOf(
            buildVideoFeedContent("videoId1", isRead = true, shortTitle = true),
            buildVideoFeedContent("videoId2", isRead = false),
            buildVideoFeedContent("videoId3", isRead = true, shortTitle = true),
            buildVideoFeedContent("videoId4", isRead = false)
        ),
        articleTopTitle = "Market Outlook",
        article = buildArticleVideo()
    )

    /**
     * Read state follows even indices: videoId0 and videoId2 are read, while videoId1 and videoId3
     * are not.
     */
    fun videos() = FeedContent.Videos(
        id = "videos",
        title = PilotButton(
            contentFlow = stateFlowOf(PilotTextImageContent(text = "Latest videos")),
            onClick = ::onVideoClick
        ),
        videos = (0 until 4).map { buildVideoFeedContent("videoId$it", isRead = it % 2 == 0) }
    )

    /**
     * With validImage false the image source returns null instead of a URL, which gives a tile
     * without a usable image.
     */
    fun article(isLoading: Boolean, validImage: Boolean) = FeedContent.ArticleVideo(
        content = buildArticleVideo(isLoading = isLoading, validImage = validImage),
        span = 2
    )

    /**
     * isLive overrides isRead when buildVideoFeedContent picks the status indicator, so
     * video(isRead = true, isLive = true) shows "Live".
     */
    fun video(isRead: Boolean, isLive: Boolean = false, isLoading: Boolean = false) = FeedContent.ArticleVideo(
        content = buildVideoFeedContent(
            id = "videoId",
            isRead = isRead,
            isLive = isLive,
            isLoading = isLoading
        ),
        span = 2
    )

    /**
     * A leading-aligned section title with a chevron sits above six videos that alternate read and
     * unread, starting with read. Tile titles are capped at two lines.
     */
    fun carousel() = FeedContent.UncontainedCarousel(
        id = "carousel",
        title = FeedContent.SectionTitle(
            id = "title",
            title = PilotButton(
                contentFlow = stateFlowOf(
                    PilotTextImageContent(
                        text = "Latest Videos",
                        rightImage = PilotLocalImageContent(
                            NewsImageResource.BIG_RIGHT_CHEVRON_ICON
                        )
                    )
                ),
                onClick = ::onCarouselClick
            ),
            alignment = ItemAlignment.LEADING
        ),
        items = listOf(
            buildVideoFeedContent("videoId1", isRead = true),
            buildVideoFeedContent("videoId2", isRead = false),
            buildVideoFeedContent("videoId3", isRead = true),
            buildVideoFeedContent("videoId4", isRead = false),
            buildVideoFeedContent("videoId5", isRead = true),
            buildVideoFeedContent("videoId6", isRead = false)
        ),
        carouselStyleOptions = FeedContent.CarouselStyleOptions(
            maxLines = 2
        )
    )

    /**
     * Holds the same six alternating videos and two-line cap as carousel(), but has no section
     * title.
     */
    fun heroCarousel() = FeedContent.HeroCarousel(
        id = "videos",
        items = listOf(
            buildVideoFeedContent("videoId1", isRead = true),
            buildVideoFeedContent("videoId2", isRead = false),
            buildVideoFeedContent("videoId3", isRead = true),
            buildVideoFeedContent("videoId4", isRead = false),
            buildVideoFeedContent("videoId5", isRead = true),
            buildVideoFeedContent("videoId6", isRead = false)
        ),
        carouselStyleOptions = FeedContent.CarouselStyleOptions(
            maxLines = 2
        )
    )

    /**
     * shortTitle picks the shorter of two fixed titles. The indicator is Live when isLive is set,
     * otherwise Read with "Viewed" when isRead is set, otherwise Read with "5:59". Every call
     * creates its own CoroutineScope on Dispatchers.Main.immediate.
     */
    private fun buildVideoFeedContent(
        id: String,
        isRead: Boolean,
        shortTitle: Boolean = false,
        isLive: Boolean = false,
        isLoading: Boolean = false
    ) = ArticleVideoFeedContent(
        id = id,
        remoteImage = PilotResizableRemoteImage(
            placeholder = NewsImageResource.IMAGE_PLACEHOLDER,
            source = ::placeholderImageUrl
        ),
        title = if (shortTitle) "Renovated Ontario" else "Renovated Ontario schoolhouse up for sale for as a \$1.1M home",
        description = "description",
        section = "Business",
        playerContent = null,
        playIcon = PilotLocalImageContent(
            imageRes = NewsImageResource.PLAY_ICON
        ),
        status = ArticleVideoFeedStatus(label = "BREAKING", false),
        statusIndicator = if (isLive) VideoStatusIndicator.Live(text = "Live") else if (isRead) VideoStatusIndicator.Read(text = "Viewed") else VideoStatusIndicator.Read(text = "5:59"),
        accessibilityInfo = null,
        bookmarkButton = null,
        timeAgo = null,
        isLoading = isLoading,
        style = ArticleVideoFeedContentStyle.DEFAULT,
        styleOptions = ArticleVideoFeedContentStyleOptions(),
        tapAction = ::onVideoClick,
        coroutineScope = CoroutineScope(Dispatchers.Main.immediate)
    )

    /**
     * Unlike the video builder, this tile has a bookmark button and no play icon, and it runs on
     * the shared PreviewScope. Its image lambda ignores both size arguments and depends only on
     * validImage.
     */
    private fun buildArticleVideo(isLoading: Boolean = false, validImage: Boolean = true) = ArticleVideoFeedContent(
        id = "articleId",
        remoteImage = PilotResizableRemoteImage(
            placeholder = NewsImageResource.IMAGE_PLACEHOLDER,
            source = { _, _ ->
                validImageUrl(validImage = validImage)
            },
        ),
        title = "Canada bank earnings to take hit from capital markets, M&A slump, RBC says",
        description = "description",
        section = "Investing",
        playerContent = null,
        playIcon = null,
        status = ArticleVideoFeedStatus(label = "BREAKING", false),
        statusIndicator = VideoStatusIndicator.Read(text = "Viewed"),
        accessibilityInfo = null,
        bookmarkButton = PilotButton(
            contentFlow = stateFlowOf(
                PilotLocalImageContent(
                    imageRes = NewsImageResource.BOOKMARK_ICON
                )
            ),
            onClick = ::onBookmarkClick
        ),
        timeAgo = null,
        isLoading = isLoading,
        style = ArticleVideoFeedContentStyle.DEFAULT,
        styleOptions = ArticleVideoFeedContentStyleOptions(),
        tapAction = ::onArticleClick,
        coroutineScope = PreviewScope
    )

    /**
     * A single unread video with the long title, behind a title button that has a right chevron.
     */
    fun autoplayVideo() = FeedContent.AutoplayVideo(
        id = "autoplayVideo",
        title = PilotButton(
            contentFlow = stateFlowOf(
                PilotTextImageContent(
                    text = "Market Call",
                    rightImage = PilotLocalImageContent(
                        NewsImageResource.BIG_RIGHT_CHEVRON_ICON
                    )
                )
            ),
            onClick = ::onAutoplayClick
        ),
        video = buildVideoFeedContent("videoId", isRead = false)
    )

    /**
     * Seven rows with indices 0 to 6, all sharing one previewState, so they all show the same
     * state.
     */
    fun symbols(previewState: PreviewState) = SymbolsContent(
        listOf(
            symbol("DJIA", 0, previewState),
            symbol("S&P 500", 1, previewState),
            symbol("NASDAQ", 2, previewState),
            symbol("Gold", 3, previewState),
            symbol("Natural Gas", 4, previewState),
            symbol("WTI Oil", 5, previewState),
            symbol("CAD - U.S. Dollar", 6, previewState)
        )
    )

    /**
     * ERROR replaces both percentage and price with "-", and LOADING only sets isLoading while
     * still showing the values. Direction cycles by index % 3: 0 is INCREASE, 1 is DECREASE and 2
     * is NONE. For example, index 6 gives 6 % 3 = 0, which is INCREASE.
     */
    private fun symbol(name: String, index: Int, state: PreviewState): SymbolsContent.Symbol {
        return SymbolsContent.Symbol(
            name = name,
            content = stateFlowOf(
                SymbolsContent.SymbolContent(
                    percentage = if (state == PreviewState.ERROR) "-" else "+5.00%",
                    price = if (state == PreviewState.ERROR) "-" else "21251.85",
                    variationType = when (index % 3) {
                        0 -> StockVariationType.INCREASE
                        1 -> StockVariationType.DECREASE
                        else -> StockVariationType.NONE
                    },
                    isLoading = state == PreviewState.LOADING
                )
            ),
            accessibilityInfo = stateFlowOf(null),
            tapAction = ::onSymbolClick
        )
    }

    /**
     * Empty tap targets: they give the preview buttons something to call, and calling them has no
     * effect.
     */
    private fun onArticleClick() {}

    private fun onVideoClick() {}

    private fun onBookmarkClick() {}

    private fun onAutoplayClick() {}

    private fun onShowClick() {}

    private fun onCarouselClick() {}

    private fun onSymbolClick() {}

    /**
     * Returns a fixed URL, or null when validImage is false.
     */
    private fun validImageUrl(validImage: Boolean) = if (validImage) "https://picsum.photos/1200/1200" else null

    /**
     * Both sizes are ignored, so every request gets the same URL.
     */
    private fun placeholderImageUrl(specifiedWidth: Int?, specifiedHeight: Int?) = "https://picsum.photos/1200/1200"
}
