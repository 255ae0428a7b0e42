/*
 * Turns feed view data into the UI content models the feed screen renders, and wires every tap to
 * analytics reporting and navigation. toCollectionContent is the entry point: it walks the feed
 * items in order and sends each to buildFeedContent. That method picks a builder by item type, and
 * the builders for articles, videos and galleries all end in ArticleVideoFeedContent. Every click
 * handler shares the injected coroutine scope, navigation manager and analytics context. Shelf ids
 * and positions are passed down so that each click is reported with where the item sat. The
 * configuration is read fresh on each build through currentConfiguration.
 */
package com.evtara.media.news.viewmodel.feed

import ca.zenvazo.jasper.api.capi.models.JasperCustomMetadata
import ca.zenvazo.jasper.api.config.JasperPlaybackRequestOverrides
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdCSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdDLARConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandAdvertisingVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandChromecastConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerConfiguration
import ca.zenvazo.jasper.player.models.JasperAutoPlayStrategy
import ca.zenvazo.jasper.player.models.JasperPlaybackRequest
import com.evtara.media.arcxp.data.resolver.ArcxpImageResolver
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.articles.viewmodel.gallery.AcGalleryPageNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryFullScreenNavigationData
import com.evtara.media.articles.viewmodel.gallery.fullscreen.AcGalleryImage
import com.evtara.media.articles.viewmodel.main.AcMainNavigationData
import com.evtara.media.feed.model.FeedWebContent
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.base.extensions.nullIfNullOrBlank
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.bootstrap.openAppLabel
import com.evtara.media.news.configuration.AutoPlayConfiguration
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.extensions.toAcBrand
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.service.CastVideoData
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.service.PermissionService
import com.evtara.media.news.service.PermissionState
import com.evtara.media.news.service.PermissionType
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedCollectionViewData
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.FeedItemViewData.ContentItemStyleOptions
import com.evtara.media.news.usecase.FeedShowViewData
import com.evtara.media.news.usecase.ShowCardViewData
import com.evtara.media.news.usecase.WidgetTutorialUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.Background
import com.evtara.media.news.viewmodel.components.ColorSchemeDependentContent
import com.evtara.media.news.viewmodel.components.Icon
import com.evtara.media.news.viewmodel.components.content.NewsAdContent
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.components.content.NewsTimeAgo
import com.evtara.media.news.viewmodel.foryou.widget.ForYouWidgetFactory
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.player.PlayerContent
import com.evtara.media.news.viewmodel.showpage.ShowPageNavigationData
import com.evtara.media.news.viewmodel.showslist.ShowsListNavigationData
import com.evtara.media.news.viewmodel.stock.factory.MyStockListFactory
import com.evtara.media.news.viewmodel.videopage.VideoPageNavigationData
import com.evtara.media.news.viewmodel.weather.widget.WeatherWidgetFactory
import com.evtara.media.news.viewmodel.widget.tutorial.news.NewsWidgetTutorialFactory
import com.evtara.media.player.model.VideoId
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRemoteImage
import com.dralanor.pilot.components.PilotResizableRemoteImage
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.pilot.components.content.PilotTextImageContent
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * 把 feed 数据（`FeedItemViewData`、`ContentFeedItemViewData` 等）映射成页面内容模型 `FeedContent`，
 * 包含文字、图片、按钮以及点击时的埋点与导航行为。
 */
@Factory
internal class FeedContentFactory(
    private val i18N: I18N,
    private val myStockListFactory: MyStockListFactory,
    private val errorContentFactory: NewsErrorContentFactory,
    private val newsWidgetTutorialFactory: NewsWidgetTutorialFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    private val deeplinkService: DeeplinkService,
    private val articleBookmarkUseCase: AcBookmarkUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val widgetTutorialUseCase: WidgetTutorialUseCase,
    private val arcxpImageResolver: ArcxpImageResolver,
    private val permissionService: PermissionService,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
) : KoinComponent {

    /**
     * Koin's inject is lazy, so each widget factory is resolved on first use, and its parameter
     * lambda runs at that moment. All three are built from the same scope, navigation manager and
     * analytics context that this factory received, so their clicks report and navigate in the
     * same place.
     */
    private val weatherWidgetFactory: WeatherWidgetFactory by inject {
        WeatherWidgetFactory.parameters(coroutineScope, analyticsContext, navigationManager)
    }
    /**
     * Only the navigation manager is forwarded here; the analytics context is passed later, per
     * call, to buildForYouWidget.
     */
    private val forYouWidgetFactory: ForYouWidgetFactory by inject {
        ForYouWidgetFactory.parameters(navigationManager)
    }
    /**
     * Its parameter order (scope, navigation manager, analytics context) differs from the weather
     * factory's order, so each parameters helper has to be called with its own signature.
     */
    private val symbolsContentFactory: SymbolsContentFactory by inject {
        SymbolsContentFactory.parameters(coroutineScope, navigationManager, analyticsContext)
    }

    /** Article 书签切换入口：根据当前状态调用 unbookmark / bookmark。 */
    private fun toggleArticleBookmark(article: ContentFeedItemViewData.Article) {
        // Branches on the article's bookmark flag as it was when the view data was built; the UI
        // only shows the new state once fresh view data arrives and is mapped again.
        when (article.isBookmarked) {
            // The title is sent along with the id in both branches. Any value other than true,
            // including false, takes the bookmark path.
            true -> articleBookmarkUseCase.unbookmarkArticle(article.id, article.title)
            else -> articleBookmarkUseCase.bookmarkArticle(article.id, article.title)
        }
    }

    /**
     * Builds one tile for the "more apps" row: the app's image, an accessibility label from its
     * localized display name, and a tap that opens the external app.
     */
    private fun buildMoreAppContent(app: ZenvaZoApp): MoreAppContent {
        // The trailing lambda is the click action. It navigates first and reports analytics
        // second, both on the caller's thread.
        return MoreAppContent(
            app.moreAppImage,
            PilotAccessibilityInfo(app.displayName(i18N)),
        ) {
            // Opening the app goes through the navigation manager's action handler instead of a
            // route push, so nothing is added to the feed's back stack.
            navigationManager.handleAction(NewsNavigationAction.OpenExternalApp(app))
            analyticsUseCase.onExternalLinkClicked(
                analyticsContext,
                "${app.urlScheme}://",
                AnalyticsReceiver.ParentPageSection.CENTER
            )
        }
    }

    /**
     * Builds the call-to-action card. The position doubles as the card's identity, and the button
     * and accessibility click both send the same link through onLinkClicked.
     */
    private fun buildCallToActionContent(viewData: FeedItemViewData.CallToAction, position: Int): FeedContent.CallToAction {
        return FeedContent.CallToAction(
            position,
            viewData.title,
            viewData.text,
            viewData.icon?.let {
                // An icon is made only when the view data has one. Its image is sized by the same
                // constraint that is passed beside it, so layout and image request agree.
                Icon(
                    ColorSchemeDependentContent.Image.constrained(it.image, it.constraint, arcxpImageResolver),
                    it.constraint
                )
            },
            viewData.background.image?.let {
                // A background image takes priority; the color background from the run block is
                // used only when no image is set.
                Background.Image(ColorSchemeDependentContent.Image.fill(it, arcxpImageResolver))
            } ?: run {
                // The colour background keeps separate light and dark values, so the scheme is
                // chosen at render time rather than here.
                Background.Color(
                    ColorSchemeDependentContent.Color(
                        viewData.background.color.light,
                        viewData.background.color.dark
                    )
                )
            },
            PilotButton(
                stateFlowOf(
                    PilotTextImageContent(
                        viewData.button.label,
                        PilotLocalImageContent(NewsImageResource.SMALL_RIGHT_CHEVRON_ICON)
                    )
                )
            ) {
                // A button tap and an accessibility click both route the same link through
                // onLinkClicked, so they end in the same deeplink-or-browser choice.
                onLinkClicked(viewData.button.link)
            },
            PilotAccessibilityInfo(
                viewData.contentDescription(i18N),
                onClick = { onLinkClicked(viewData.button.link); true }
            )
        )
    }

    /**
     * Sends a link one of two ways: links the deeplink service reports it can handle stay in the
     * app, and every other link opens in the external browser.
     */
    private fun onLinkClicked(link: String) {
        // The check is made on every click rather than at build time, so the answer follows the
        // deeplink service's state at the moment of the tap.
        if (deeplinkService.canHandleDeeplink(link)) {
            // No analytics call is made on this branch; whatever reporting happens is left to
            // handleDeeplink and the analytics context passed to it.
            onDeeplinkClicked(link)
        } else {
            // Only this branch reports an external-link click, through onWebLinkClicked.
            onWebLinkClicked(link)
        }
    }

    /**
     * Builds the symbols row; the actual content comes from SymbolsContentFactory, which was given
     * this factory's scope and navigation manager.
     */
    private fun buildSymbolsContent(viewData: FeedItemViewData.Symbols, position: Int): FeedContent.Symbols {
        // The id joins each symbol with "-" and then appends the position; symbols "AAA" and "BBB"
        // at position 4 give "AAA-BBB4". toCollectionContent later drops later items that share an
        // id.
        return FeedContent.Symbols(
            viewData.items.joinToString(separator = "-") { it.symbol } + position,
            symbolsContentFactory.createSymbolsContent(viewData.items),
        )
    }

    /**
     * Builds a horizontal shelf of show cards with a header button that opens the full shows list.
     */
    private fun buildShowListContent(viewData: FeedItemViewData.ShowList, position: Int): FeedContent.ShowList {
        // The title and the position are joined with no separator, so "Shows" at position 2 gives
        // "Shows2".
        val contentId = viewData.title + position
        // The header text shows the number of shows in parentheses, such as "(3)" for three shows,
        // beside a big chevron.
        return FeedContent.ShowList(
            contentId,
            PilotButton(
                stateFlowOf(
                    FeedContent.ShowList.ShowListTitleContent(
                        viewData.title,
                        "(${viewData.shows.shows.size})",
                        PilotLocalImageContent(NewsImageResource.BIG_RIGHT_CHEVRON_ICON),
                    )
                )
            ) {
                // The list route gets the shelf's data source and title, so the shows-list screen
                // can load the same source. The extra true argument is passed unchanged to push.
                navigationManager.push(
                    NewsNavigationRoute.ShowsList(
                        ShowsListNavigationData(viewData.dataSource, viewData.title),
                        analyticsContext
                    ),
                    true
                )
            },
            viewData.shows.shows.mapIndexed { index, show ->
                buildShowFeedItemContent(show) {
                    // Each card reports a SHOW click with shelf id "show-list" and the shelf title
                    // as shelf name, then pushes that show's page.
                    onShowPageClicked(
                        sectionId = show.id,
                        title = show.title,
                        shelfId = "show-list",
                        shelfName = viewData.title,
                        shelfType = AnalyticsReceiver.ShelfType.SHELF,
                        positionVertical = index,
                        positionHorizontal = position
                    )
                }
            }
        )
    }

    // 将 article 转成 ArticleVideoFeedContent
    @Suppress("LongParameterList")
    internal fun articleViewDataToContent(
        article: ContentFeedItemViewData.Article,
        style: ArticleVideoFeedContentStyle,
        styleOptions: ContentItemStyleOptions,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: suspend () -> Int,
        positionHorizontal: Int,
        brandOverride: NewsBrand? = null,
        // 默认点击：纵向位置需在协程中取得，再上报埋点并打开文章详情
        tapAction: (ContentFeedItemViewData.Article) -> Unit = {
            coroutineScope.launch {
                // The tap runs in a coroutine because positionVertical is a suspend lambda. The
                // vertical position is therefore read at click time, while the other arguments are
                // captured when the content is built.
                onArticleClicked(
                    article,
                    shelfId,
                    shelfName,
                    shelfType,
                    positionVertical(),
                    positionHorizontal,
                    brandOverride
                )
            }
        }
    ): ArticleVideoFeedContent {
        // The accessibility info gets a bookmark add/remove action only when both the item's style
        // options and the current configuration allow bookmarks. A null configuration counts as
        // disabled.
        val accessibilityInfo = PilotAccessibilityInfo(
            article.contentDescription(i18N, currentConfiguration()),
            actions = listOfNotNull(
                article
                    .takeIf { styleOptions.bookmarkOptions.enabled && currentConfiguration()?.bookmarkArticlesEnabled == true }
                    ?.let {
                        // The label matches the state the toggle will leave: "remove" when the
                        // article is bookmarked, "add" when it is not.
                        PilotAccessibilityAction(
                            i18N.get(
                                if (article.isBookmarked) KWordTranslation.BOOKMARK_REMOVE_CONTENT_DESCRIPTION
                                else KWordTranslation.BOOKMARK_ADD_CONTENT_DESCRIPTION
                            )
                        ) { toggleArticleBookmark(article); true }
                    }
            )
        )

        // The visible bookmark button uses the same two conditions as the accessibility action, so
        // they are present or absent together. The configuration is read again here, not shared
        // with the check above.
        val bookmarkButton = article
            .takeIf { styleOptions.bookmarkOptions.enabled && currentConfiguration()?.bookmarkArticlesEnabled == true }
            ?.let {
                // The icon is filled for a bookmarked article and outlined otherwise. Because of
                // stateFlowOf, the icon holds this one value for the content's lifetime.
                PilotButton(
                    stateFlowOf(
                        PilotLocalImageContent(
                            if (it.isBookmarked) NewsImageResource.BOOKMARK_FILLED_ICON
                            else NewsImageResource.BOOKMARK_ICON
                        )
                    )
                ) {
                    // A tap toggles the bookmark through the use case; this content is not rebuilt
                    // here.
                    toggleArticleBookmark(article)
                }
            }

        // Arguments are positional, so their order must match the constructor. The two nulls here
        // are the player and the overlay icon, which only videos fill.
        return ArticleVideoFeedContent(
            article.id,
            PilotResizableRemoteImage(
                { width, height -> article.image?.imageUrl(width, height) },
                NewsImageResource.IMAGE_PLACEHOLDER
            ),
            article.title,
            article.description.nullIfNullOrBlank().takeIf { styleOptions.descriptionOptions.displayed },
            article.category.takeIf { styleOptions.sectionOptions.displayed },
            null,
            null,
            article.status?.let { ArticleVideoFeedStatus.from(it) }.takeIf { styleOptions.statusOptions.displayed },
            if (styleOptions.statusOptions.displayed && article.isRead) {
                // The read indicator appears only when status display is enabled and the article
                // is marked read; otherwise it is null.
                VideoStatusIndicator.Read(i18N.get(KWordTranslation.MEDIA_READ_INDICATOR))
            } else {
                // This null stands for "no status indicator". Unlike videos, articles have no Live
                // case.
                null
            },
            accessibilityInfo,
            bookmarkButton,
            if (styleOptions.displayTimeOptions.displayed) {
                // A new NewsTimeAgo is resolved from Koin for each article, tied to this scope and
                // to the article's display date.
                get<NewsTimeAgo> { NewsTimeAgo.parameters(coroutineScope, article.displayDate) }
            } else {
                // When the time display is turned off, no NewsTimeAgo is created at all.
                null
            },
            false,
            style,
            styleOptions.toFeedContentStyleOptions(),
            { tapAction(article) },
            coroutineScope
        )
    }

    /**
     * Builds a show block: a header button for the show page, a main video, optional secondary
     * videos, and an optional linked article.
     */
    private fun buildShowContent(viewData: FeedShowViewData, position: Int): FeedContent.Show {
        // The id has the same title-plus-position form as the show list, for example "News3".
        val contentId = viewData.title + position
        // The header, the main video, the secondaries and the article each report under their own
        // shelf id built from the show section id (plain, "-main", "-secondary", "-article"), so
        // analytics can tell them apart.
        return FeedContent.Show(
            contentId,
            PilotButton(
                stateFlowOf(
                    PilotTextImageContent(
                        viewData.title,
                        PilotLocalImageContent(NewsImageResource.BIG_RIGHT_CHEVRON_ICON)
                    )
                )
            ) {
                // Clicking the header reports and opens the show page for this section, at the
                // block's vertical position and horizontal position 0.
                onShowPageClicked(
                    sectionId = viewData.showSectionId,
                    title = viewData.title,
                    shelfId = "show-${viewData.showSectionId}",
                    shelfName = viewData.title,
                    shelfType = AnalyticsReceiver.ShelfType.SHELF,
                    positionVertical = position,
                    positionHorizontal = 0
                )
            },
            videoViewDataToContent(
                video = viewData.mainVideo,
                style = ArticleVideoFeedContentStyle.DEFAULT,
                styleOptions = ContentItemStyleOptions(),
                shelfId = "show-${viewData.showSectionId}-main",
                shelfName = viewData.title,
                shelfType = AnalyticsReceiver.ShelfType.SHELF,
                positionVertical = position,
                positionHorizontal = 0,
                autoPlay = viewData.autoPlay
            ),
            viewData.secondaryVideosTopTitle,
            viewData.secondaryVideos.takeIf { it.isNotEmpty() }?.mapIndexed { index, video ->
                videoViewDataToContent(
                    video = video,
                    style = ArticleVideoFeedContentStyle.DEFAULT,
                    styleOptions = ContentItemStyleOptions(),
                    shelfId = "show-${viewData.showSectionId}-secondary",
                    shelfName = viewData.secondaryVideosTopTitle.orEmpty(),
                    shelfType = AnalyticsReceiver.ShelfType.SHELF,
                    positionVertical = position,
                    positionHorizontal = index
                )
            },
            viewData.articleTopTitle,
            viewData.article?.let { article ->
                articleViewDataToContent(
                    article = article,
                    style = ArticleVideoFeedContentStyle.DEFAULT,
                    styleOptions = ContentItemStyleOptions(),
                    shelfId = "show-${viewData.showSectionId}-article",
                    shelfName = viewData.articleTopTitle.orEmpty(),
                    shelfType = AnalyticsReceiver.ShelfType.SHELF,
                    positionVertical = { position },
                    positionHorizontal = 0
                )
            }
        )
    }

    /**
     * Builds a placeholder article card shown while real content loads. The index only makes the
     * id unique, as in "loading-0", "loading-1".
     */
    internal fun buildLoadingArticle(
        index: Int,
        style: FeedContentItemStyle
    ): ArticleVideoFeedContent {
        // The long dummy title and the "investing" section give the skeleton its text lengths. The
        // image lambda always returns null, so only the placeholder shows, and the tap does
        // nothing.
        return ArticleVideoFeedContent(
            "loading-$index",
            PilotResizableRemoteImage({ _, _ -> null }),
            "Loading article title loading article title loading article title",
            null,
            "investing",
            null,
            null,
            null,
            null,
            PilotAccessibilityInfo(i18N.get(KWordTranslation.LOADING)),
            null,
            NewsTimeAgo.loading(i18N),
            true,
            style.toVideoFeedContentStyle(),
            ArticleVideoFeedContentStyleOptions(),
            {},
            coroutineScope
        )
    }

    // 将 gallery 转成 ArticleVideoFeedContent；有图片时附带 GalleryContent
    @Suppress("LongParameterList")
    private fun galleryViewDataToContent(
        gallery: ContentFeedItemViewData.Gallery,
        dataSource: FeedConfigurationItemDataSource,
        style: ArticleVideoFeedContentStyle,
        styleOptions: ContentItemStyleOptions,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int,
        tapAction: (ContentFeedItemViewData.Gallery) -> Unit = {
            onGalleryPageClicked(
                gallery,
                dataSource,
                shelfId,
                shelfName,
                shelfType,
                positionVertical,
                positionHorizontal
            )
        },
        tapImageAction: (ContentFeedItemViewData.Gallery, MutableStateFlow<Int>) -> Unit = { _, pagerIndexStateFlow ->
            onGalleryPageClicked(
                gallery,
                dataSource,
                shelfId,
                shelfName,
                shelfType,
                positionVertical,
                positionHorizontal,
                modalFullscreen = true,
                pagerIndexStateFlow = pagerIndexStateFlow
            )
        }
    ): ArticleVideoFeedContent {
        // The thumbnail is the first gallery image, requested with a null width and only the
        // height; an empty gallery falls back to the placeholder.
        val thumbnail = PilotResizableRemoteImage(
            { _, height -> gallery.images.firstOrNull()?.content?.imageUrl(null, height) },
            NewsImageResource.IMAGE_PLACEHOLDER
        )

        // A swipeable gallery is attached only when the gallery has at least one image; otherwise
        // the card is a plain thumbnail card.
        val galleryContent = gallery
            .takeIf { it.images.isNotEmpty() }
            ?.let {
                // The contentId has the form "<galleryId>-<vertical>-<horizontal>", such as
                // "g1-3-0". onGalleryPageClicked builds its modal id the same way, so each image
                // gets the same id string both in the feed pager and in the fullscreen view.
                val contentId = "${it.id}-$positionVertical-$positionHorizontal"
                // The image tap passes the pager's index flow along so fullscreen can open at the
                // current page. The second callback pops navigation.
                GalleryContent(
                    it.id,
                    contentId,
                    it.images.map { image ->
                        GalleryContent.Image(
                            image.content,
                            image.id,
                            contentId + image.id,
                            image.caption
                        )
                    },
                    { pagerIndexStateFlow -> tapImageAction(it, pagerIndexStateFlow) },
                    { navigationManager.pop() },
                    coroutineScope
                )
            }

        // Shares ArticleVideoFeedContent with articles and videos. The gallery content is the
        // extra last argument, and there is no bookmark button, status or player.
        return ArticleVideoFeedContent(
            gallery.id,
            thumbnail,
            gallery.title,
            gallery.description.takeIf { styleOptions.descriptionOptions.displayed },
            gallery.sectionName.takeIf { styleOptions.sectionOptions.displayed },
            null,
            null,
            null,
            null,
            PilotAccessibilityInfo(gallery.contentDescription(i18N, currentConfiguration())),
            null,
            if (styleOptions.displayTimeOptions.displayed) {
                // As for articles, a new NewsTimeAgo is resolved per gallery only when the time
                // display is enabled.
                get<NewsTimeAgo> { NewsTimeAgo.parameters(coroutineScope, gallery.displayDate) }
            } else {
                // Without a time display the gallery card has no relative date.
                null
            },
            false,
            style,
            styleOptions.toFeedContentStyleOptions(),
            { tapAction(gallery) },
            coroutineScope,
            galleryContent
        )
    }

    /**
     * Maps one content item to a feed cell by its concrete type, wrapping the card with its span.
     * Only the article branch takes brandOverride; videos and galleries ignore it.
     */
    @Suppress("LongParameterList")
    internal fun contentFeedItemViewDataToContent(
        contentItem: ContentFeedItemViewData,
        dataSource: FeedConfigurationItemDataSource,
        style: ArticleVideoFeedContentStyle,
        styleOptions: ContentItemStyleOptions,
        span: Int,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int,
        brandOverride: NewsBrand? = null
    ): FeedContent.ArticleVideo {
        // The when has no else branch. Being an expression over ContentFeedItemViewData, it
        // compiles only while these three branches cover every subtype.
        return when (contentItem) {
            is ContentFeedItemViewData.Article -> {
                // The fixed Int position is wrapped in a lambda to fit articleViewDataToContent's
                // suspend provider; for articles reached from here it always returns the value
                // captured at build time.
                FeedContent.ArticleVideo(
                    articleViewDataToContent(
                        article = contentItem,
                        style = style,
                        styleOptions = styleOptions,
                        shelfId = shelfId,
                        shelfName = shelfName,
                        shelfType = shelfType,
                        positionVertical = { positionVertical },
                        positionHorizontal = positionHorizontal,
                        brandOverride = brandOverride
                    ),
                    span
                )
            }

            is ContentFeedItemViewData.Video -> FeedContent.ArticleVideo(
                videoViewDataToContent(
                    video = contentItem,
                    style = style,
                    styleOptions = styleOptions,
                    shelfId = shelfId,
                    shelfName = shelfName,
                    shelfType = shelfType,
                    positionVertical = positionVertical,
                    positionHorizontal = positionHorizontal
                ),
                span
            )

            is ContentFeedItemViewData.Gallery -> FeedContent.ArticleVideo(
                galleryViewDataToContent(
                    gallery = contentItem,
                    dataSource = dataSource,
                    style = style,
                    styleOptions = styleOptions,
                    shelfId = shelfId,
                    shelfName = shelfName,
                    shelfType = shelfType,
                    positionVertical = positionVertical,
                    positionHorizontal = positionHorizontal
                ),
                span
            )
        }
    }

    /**
     * Returns whatever configuration the use case holds at that moment, which may be null. Callers
     * treat a null configuration as "feature off" or pass it on to content descriptions.
     */
    private fun currentConfiguration(): Configuration? {
        // Nothing is cached here: each call reads the use case again, so items built at different
        // times can see different configurations.
        return configurationUseCase.currentConfiguration
    }

    /**
     * Delegates the deeplink to the deeplink service with this factory's analytics context; the
     * false argument is passed as is on every call.
     */
    private fun onDeeplinkClicked(deeplink: String) {
        // This is the only place this factory calls handleDeeplink; both section titles and
        // autoplay headers use it.
        deeplinkService.handleDeeplink(deeplink, false, analyticsContext)
    }

    /**
     * Opens a URL outside the app and records it as an external link in the centre section of the
     * page.
     */
    private fun onWebLinkClicked(url: String) {
        // Navigation happens before the analytics call, so the report is still sent after the
        // browser action is handed off.
        navigationManager.handleAction(NewsNavigationAction.OpenExternalBrowser(url))
        // The same reporter and page section are used here as in the more-apps and cross-promotion
        // handlers.
        analyticsUseCase.onExternalLinkClicked(analyticsContext, url, AnalyticsReceiver.ParentPageSection.CENTER)
    }

    /** Feed 内文章点击处理：上报埋点并 push 文章详情。 */
    private fun onArticleClicked(
        article: ContentFeedItemViewData.Article,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int,
        brandOverride: NewsBrand?
    ) {
        // The click is reported before navigation, using the shelf data and the two positions that
        // were captured when the card was built (the vertical one comes from the suspend
        // provider).
        analyticsUseCase.onFeedContentClicked(
            analyticsContext,
            article.id,
            article.title,
            shelfName,
            shelfId,
            shelfType,
            AnalyticsReceiver.ShelfContentCategory.ARTICLE,
            positionVertical,
            positionHorizontal
        )

        // The detail screen gets the article id, the ids of the articles next to it and related
        // content. onDismiss pops the navigation manager, so the screen closes itself.
        navigationManager.push(
            NewsNavigationRoute.ArticleDetails(
                AcMainNavigationData(
                    article.id,
                    article.articleIds,
                    article.related,
                    brandOverride = brandOverride?.toAcBrand(),
                    onDismiss = navigationManager::pop
                ),
                analyticsContext
            )
        )
    }

    /**
     * Handles both gallery taps. With modalFullscreen false it opens the gallery page; with true
     * it opens a fullscreen viewer that stays in sync with the feed pager.
     */
    private fun onGalleryPageClicked(
        gallery: ContentFeedItemViewData.Gallery,
        dataSource: FeedConfigurationItemDataSource,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int,
        modalFullscreen: Boolean = false,
        pagerIndexStateFlow: MutableStateFlow<Int>? = null
    ) {
        // Both modes report the same GALLERY click before navigating, so fullscreen opens count as
        // gallery clicks too.
        analyticsUseCase.onFeedContentClicked(
            analyticsContext,
            gallery.id,
            gallery.title,
            shelfName,
            shelfId,
            shelfType,
            AnalyticsReceiver.ShelfContentCategory.GALLERY,
            positionVertical,
            positionHorizontal
        )

        // This must match the contentId format in galleryViewDataToContent; for gallery "g1" at
        // vertical 3 and horizontal 0, image "a" gets id "g1-3-0a" in both places.
        val modalId = "${gallery.id}-$positionVertical-$positionHorizontal"
        // The branch is picked only by modalFullscreen; the data source is only looked at for the
        // non-fullscreen page.
        val route: NewsNavigationRoute = when {
            // The fullscreen viewer uses the source image URL for both image fields. It starts at
            // the pager's current index, or 0 when no pager flow was given.
            modalFullscreen -> NewsNavigationRoute.GalleryFullscreen(
                AcGalleryFullScreenNavigationData(
                    gallery.images.map { image ->
                        AcGalleryImage(
                            modalId + image.id,
                            image.content.sourceImageUrl,
                            image.content.sourceImageUrl,
                            image.caption
                        )
                    },
                    gallery.id,
                    modalId,
                    pagerIndexStateFlow?.value ?: 0,
                    navigationManager::pop,
                    { index -> pagerIndexStateFlow?.value = index }
                ),
                analyticsContext
            )
            else -> NewsNavigationRoute.GalleryPage(
                when (dataSource) {
                    is FeedConfigurationItemDataSource.Collection -> {
                        // A collection source opens the gallery page with the collection alias, so
                        // the page is built from that collection.
                        AcGalleryPageNavigationData.Collection(gallery.id, dataSource.collectionAlias)
                    }
                    is FeedConfigurationItemDataSource.Section -> {
                        // A section source passes its section id in the same way.
                        AcGalleryPageNavigationData.Section(gallery.id, dataSource.sectionId)
                    }
                    else -> {
                        // Any other data source falls back to a standalone page that knows only
                        // the gallery id.
                        AcGalleryPageNavigationData.Standalone(gallery.id)
                    }
                },
                analyticsContext
            )
        }
        // A single push for both modes; the fullscreen route's own callbacks take care of closing
        // and of the page index.
        navigationManager.push(route)
    }

    /** Feed 内 Show 点击处理：上报埋点并 push Show 页面。 */
    private fun onShowPageClicked(
        sectionId: String,
        title: String?,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int
    ) {
        // A null title is reported as an empty string, while the navigation data below keeps it
        // nullable.
        analyticsUseCase.onFeedContentClicked(
            analyticsContext,
            sectionId,
            title.orEmpty(),
            shelfName,
            shelfId,
            shelfType,
            AnalyticsReceiver.ShelfContentCategory.SHOW,
            positionVertical,
            positionHorizontal
        )

        // The show page gets the section id and the possibly null title; the analytics context
        // goes along with the route.
        navigationManager.push(
            NewsNavigationRoute.ShowPage(ShowPageNavigationData(sectionId, title), analyticsContext)
        )
    }

    /** Feed 内视频点击处理：发起投屏或跳转播放，并上报埋点。 */
    private fun onVideoPageClicked(
        video: ContentFeedItemViewData.Video,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int
    ) {
        // The click is reported on the caller's thread, before the coroutine starts, so the report
        // does not wait for casting or authentication to finish.
        analyticsUseCase.onFeedContentClicked(
            analyticsContext,
            video.id,
            video.title,
            shelfName,
            shelfId,
            shelfType,
            AnalyticsReceiver.ShelfContentCategory.VIDEO,
            positionVertical,
            positionHorizontal
        )
        // The navigation call runs inside the shared coroutine scope, so it ends if that scope is
        // cancelled.
        coroutineScope.launch {
            // The navigation manager is given both a cast request and a video-page route, plus the
            // video's entitlements, and picks between them. The cast request turns axisId into a
            // string and sets title, subtitle and description as custom metadata.
            navigationManager.pushOrCastVideoIfAuthenticated(
                CastVideoData(
                    JasperPlaybackRequest.Streaming(
                        contentId = "${video.axisId}",
                        overrides = JasperPlaybackRequestOverrides(
                            customMetadataOverride = JasperCustomMetadata(
                                title = video.title,
                                subtitle = video.subtitle,
                                description = video.description
                            )
                        )
                    ),
                    video.isLive
                ),
                video.entitlements,
                NewsNavigationRoute.VideoPage(
                    VideoPageNavigationData(
                        VideoId.ArcxpVideoCenter(video.id),
                        VideoPageNavigationData.VideoData(
                            video.axisId,
                            video.isLive,
                            video.title,
                            video.subtitle,
                            video.description,
                            video.sectionId,
                            video.shareUrl
                        )
                    ),
                    analyticsContext
                )
            )
        }
    }

    /** Feed 内图片组件：构造可适配约束/对齐的图片内容。 */
    private fun buildImageContent(viewData: FeedItemViewData.Image, position: Int): FeedContent.Image {
        // The id is the image's content description with the position appended, so two images with
        // the same description at different positions keep different ids.
        return FeedContent.Image(
            viewData.image.contentDescription + position,
            ColorSchemeDependentContent.Image.constrained(viewData.image, viewData.constraint, arcxpImageResolver),
            viewData.alignment,
            viewData.constraint
        )
    }

    /** Feed 内分区标题组件：支持图标与可点击深链。 */
    private fun buildSectionTitleContent(viewData: FeedItemViewData.SectionTitle, position: Int): FeedContent.SectionTitle {
        // The section title is a button whose second state flow is true only when a deeplink
        // exists; titles without one still render but do nothing on tap.
        return FeedContent.SectionTitle(
            viewData.title + position,
            PilotButton(
                stateFlowOf(
                    PilotTextImageContent(
                        viewData.title,
                        viewData.icon?.let { PilotLocalImageContent(it) }
                    )
                ),
                stateFlowOf(viewData.deeplink != null)
            ) {
                // The deeplink is read again at tap time; a null deeplink makes the tap do
                // nothing.
                viewData.deeplink?.let { onDeeplinkClicked(it) }
            },
            viewData.alignment
        )
    }

    /**
     * Builds one show card with a vertical poster placeholder. The tap action is wrapped so each
     * card runs its own analytics and navigation.
     */
    private fun buildShowFeedItemContent(
        showViewData: ShowCardViewData,
        tapAction: () -> Unit
    ) = ShowFeedItemContent(
        showViewData.id,
        PilotRemoteImage(
            showViewData.posterImageUrl,
            NewsImageResource.VERTICAL_IMAGE_PLACEHOLDER
        ),
        showViewData.title,
        { tapAction() }
    )

    /**
     * 把整个 Feed 集合视图数据（`FeedCollectionViewData`）转成 `FeedCollectionContent`。
     *
     * - 对 `Data`：遍历其中的 `FeedItemViewData`，逐个映射成 `FeedContent` 并按 id 去重，同时把
     *   `Ad` 类型的计数传下去，用于生成广告 id；
     * - 对 `Empty`：调用 `errorContentFactory.buildEmptyError()` 返回空状态的错误视图；
     * - 对 `Error`：调用 `errorContentFactory.build(...)` 返回带重试动作的错误视图。
     */
    fun toCollectionContent(
        data: FeedCollectionViewData,
        retryAction: () -> Unit
    ): FeedCollectionContent {
        // Each view-data state maps to exactly one collection content; Empty and Error both end as
        // error content, but only Error gets the retry action.
        return when (data) {
            is FeedCollectionViewData.Data -> {
                // Counts the ads seen so far during one mapping pass. The count starts at zero for
                // every call, so ad ids are stable across rebuilds of the same list.
                var numberOfAdsPreviouslyAdded = 0
                // distinctBy keeps the first item for each id and drops later ones, so two items
                // whose built ids match show only once.
                FeedCollectionContent.Data(
                    data.items.mapIndexed { i, item ->
                        if (item is FeedItemViewData.Ad) {
                            // The counter goes up before the item is built, so ads are numbered
                            // from 1: with items [article, ad, article, ad], the two ads get 1 and
                            // 2, and non-ad items get the current count, which they ignore.
                            numberOfAdsPreviouslyAdded++
                        }
                        // Every item in the main feed gets the same shelf id made from the data
                        // source key and the feed title. Its list index becomes its vertical
                        // position.
                        buildFeedContent(
                            dataSource = data.dataSource,
                            data = item,
                            position = i,
                            nextAddIndex = numberOfAdsPreviouslyAdded, // 广告可用的序号
                            shelfId = "main-feed-${data.dataSource.toDataSourceKey()}",
                            shelfName = data.title,
                            shelfType = AnalyticsReceiver.ShelfType.SHELF
                        )
                    }.distinctBy { it.id }
                )
            }
            // Empty is matched as a value, not with "is", so it is a single object. It produces
            // the standard empty-state error with no retry.
            FeedCollectionViewData.Empty -> {
                // The retry action is not passed to the empty-state error.
                FeedCollectionContent.Error(errorContentFactory.buildEmptyError())
            }
            is FeedCollectionViewData.Error -> {
                // The throwable is passed to the error factory along with the caller's retry
                // action, so the error view can offer a retry.
                FeedCollectionContent.Error(errorContentFactory.build(data.throwable, retryAction = retryAction))
            }
        }
    }

    /** Feed 内内容块转换：逐个构建子内容，无法展示的项被丢弃。 */
    private fun buildBlockContent(
        viewData: FeedItemViewData.ContentBlock,
        position: Int,
        shelfType: AnalyticsReceiver.ShelfType
    ): FeedContent.Block {
        // Children take the block's position as their vertical position and their index inside the
        // block as their horizontal position. The shelf id is the raw data source key, with no
        // "main-feed-" prefix.
        return FeedContent.Block(
            viewData.items.mapIndexedNotNull { i, item ->
                when (item) {
                    is FeedItemViewData.ContentItem -> {
                        contentFeedItemViewDataToContent(
                            contentItem = item.content,
                            dataSource = viewData.dataSource,
                            style = item.style.toVideoFeedContentStyle(),
                            styleOptions = item.styleOptions,
                            span = item.tabletColumn.toSpanCount(),
                            shelfId = viewData.dataSource.toDataSourceKey(),
                            shelfName = viewData.title,
                            shelfType = shelfType,
                            positionVertical = position,
                            positionHorizontal = i
                        )
                    }
                    is FeedItemViewData.SectionTitle -> buildSectionTitleContent(item, position)
                    is FeedItemViewData.LoadingArticle -> buildLoadingArticleItem(i, item.style)
                    else -> null
                }
            },
            viewData.style.toBlockStyle(),
            viewData.tabletColumn.toSpanCount(),
            position
        )
    }

    /**
     * 把单个 `FeedItemViewData` 转成 `FeedContent`。
     *
     * - `position`：当前 viewData 在集合里的下标；用在分析埋点和生成唯一 ID。
     * - `nextAddIndex`：用于广告 id，保证每个广告都有唯一索引。
     * - `shelfId` / `shelfName` / `shelfType`：告诉埋点系统内容来自哪个分组。
     */
    @Suppress("LongParameterList")
    private fun buildFeedContent(
        dataSource: FeedConfigurationItemDataSource,
        data: FeedItemViewData,
        position: Int,
        nextAddIndex: Int,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType
    ): FeedContent {
        // Every FeedItemViewData subtype has a branch and there is no else, so adding a subtype
        // means adding a branch here. Most branches pass the item position as their identity or
        // vertical position.
        return when (data) {
            is FeedItemViewData.Symbols -> buildSymbolsContent(data, position)
            is FeedItemViewData.ContentItem -> contentFeedItemViewDataToContent(
                contentItem = data.content,
                dataSource = dataSource,
                style = data.style.toVideoFeedContentStyle(),
                styleOptions = data.styleOptions,
                span = data.tabletColumn.toSpanCount(),
                shelfId = shelfId,
                shelfName = shelfName,
                shelfType = shelfType,
                positionVertical = position,
                positionHorizontal = 0
            )
            is FeedItemViewData.ContentBlock -> buildBlockContent(data, position, shelfType)
            is FeedItemViewData.CallToAction -> buildCallToActionContent(data, position)
            is FeedItemViewData.LoadingArticle -> buildLoadingArticleItem(position, data.style)
            is FeedItemViewData.MyStockList -> {
                // The stock widget is built by its factory with this navigation manager and
                // analytics context; the position is its identity.
                FeedContent.MyStockList(
                    myStockListFactory.buildMyStockListWidget(data.stateDataStocks, navigationManager, analyticsContext),
                    position
                )
            }
            is FeedItemViewData.WeatherWidget -> FeedContent.Weather(
                weatherWidgetFactory.buildWeatherWidget(data.weather),
                position
            )
            is FeedItemViewData.Show -> buildShowContent(data.content, position)
            is FeedItemViewData.SectionTitle -> buildSectionTitleContent(data, position)
            is FeedItemViewData.Image -> buildImageContent(data, position)
            is FeedItemViewData.Ad -> FeedContent.Ad(
                NewsAdContent(
                    "$nextAddIndex-${data.adUnitID}",
                    data.adUnitID,
                    data.slotName,
                    i18N.get(KWordTranslation.AD_DESCRIPTION)
                )
            )
            is FeedItemViewData.ShowList -> buildShowListContent(data, position)
            is FeedItemViewData.UncontainedCarousel -> FeedContent.UncontainedCarousel(
                "UncontainedCarousel${data.contentItems.joinToString(separator = "-") { it.id }}$position",
                data.title?.let { buildSectionTitleContent(it, position) },
                data.contentItems.mapIndexed { index, content ->
                    contentFeedItemViewDataToContent(
                        contentItem = content,
                        dataSource = dataSource,
                        style = ArticleVideoFeedContentStyle.DEFAULT,
                        styleOptions = ContentItemStyleOptions(
                            descriptionOptions = ContentItemStyleOptions.DescriptionOptions(),
                            statusOptions = ContentItemStyleOptions.StatusOptions(
                                displayed = false
                            )
                        ),
                        span = 6,
                        shelfId = "uncontained-carousel-${data.dataSource.toDataSourceKey()}",
                        shelfName = data.title?.title.orEmpty(),
                        shelfType = AnalyticsReceiver.ShelfType.SHELF,
                        positionVertical = position,
                        positionHorizontal = index
                    ).content
                }.distinctBy { it.id },
                FeedContent.CarouselStyleOptions.from(data.styleOptions)
            )
            is FeedItemViewData.HeroCarousel -> FeedContent.HeroCarousel(
                "HeroCarousel${data.contentItems.joinToString(separator = "-") { it.id }}$position",
                data.contentItems.mapIndexed { index, content ->
                    contentFeedItemViewDataToContent(
                        contentItem = content,
                        dataSource = dataSource,
                        style = ArticleVideoFeedContentStyle.DEFAULT,
                        styleOptions = ContentItemStyleOptions(
                            sectionOptions = ContentItemStyleOptions.SectionOptions(
                                displayed = false
                            ),
                            statusOptions = ContentItemStyleOptions.StatusOptions(
                                displayed = false
                            )
                        ),
                        span = 1,
                        shelfId = "hero-carousel-${data.dataSource.toDataSourceKey()}",
                        shelfName = data.title.orEmpty(),
                        shelfType = AnalyticsReceiver.ShelfType.SHELF,
                        positionVertical = position,
                        positionHorizontal = index
                    ).content
                }.distinctBy { it.id },
                FeedContent.CarouselStyleOptions.from(data.styleOptions)
            )
            is FeedItemViewData.CrossPromotionCarousel -> FeedContent.CrossPromotionCarousel(
                "CrossPromotionCarousel${data.contentItems.joinToString(separator = "-") { it.id }}$position",
                data.crossPromotedApp.brand,
                PilotLocalImageContent(
                    NewsImageResource.CROSS_PROMOTION_LOGO,
                    data.crossPromotedApp.displayName(i18N)
                ),
                data.title?.let { buildSectionTitleContent(it, position) },
                data.contentItems.mapIndexed { index, content ->
                    contentFeedItemViewDataToContent(
                        contentItem = content,
                        dataSource = dataSource,
                        style = ArticleVideoFeedContentStyle.DEFAULT,
                        styleOptions = ContentItemStyleOptions(
                            displayTimeOptions = ContentItemStyleOptions.DisplayTimeOptions(
                                displayed = false
                            ),
                            sectionOptions = ContentItemStyleOptions.SectionOptions(
                                displayed = false
                            ),
                            bookmarkOptions = ContentItemStyleOptions.BookmarkOptions(
                                enabled = false
                            ),
                            statusOptions = ContentItemStyleOptions.StatusOptions(
                                displayed = false
                            )
                        ),
                        span = 1,
                        shelfId = "cross-promotion-carousel-${data.dataSource.toDataSourceKey()}",
                        shelfName = data.title?.title.orEmpty(),
                        shelfType = AnalyticsReceiver.ShelfType.SHELF,
                        positionVertical = position,
                        positionHorizontal = index,
                        brandOverride = data.crossPromotedApp.brand
                    ).content
                }.distinctBy { it.id },
                FeedContent.CarouselStyleOptions.from(data.styleOptions),
                PilotButton(
                    stateFlowOf(
                        PilotTextImageContent(
                            data.crossPromotedApp.openAppLabel(i18N),
                            PilotLocalImageContent(NewsImageResource.SMALL_RIGHT_CHEVRON_ICON)
                        )
                    )
                ) {
                    // Same external-app path as the more-apps tiles: navigation action first, then
                    // the reported "<scheme>://" link.
                    navigationManager.handleAction(NewsNavigationAction.OpenExternalApp(data.crossPromotedApp))
                    // Only the scheme is reported, not any article being shown in the carousel.
                    analyticsUseCase.onExternalLinkClicked(
                        analyticsContext,
                        "${data.crossPromotedApp.urlScheme}://",
                        AnalyticsReceiver.ParentPageSection.CENTER
                    )
                }
            )
            is FeedItemViewData.MoreNewsApp -> FeedContent.MoreApps(
                data.apps.map { buildMoreAppContent(it) },
                position
            )
            is FeedItemViewData.StockGraph -> FeedContent.StockGraph(
                get<StockGraphSection> {
                    // A new StockGraphSection is resolved from Koin for each build, tied to this
                    // scope, the analytics context and the item's options.
                    StockGraphSection.parameters(coroutineScope, analyticsContext, data.options)
                },
                position
            )
            is FeedItemViewData.AutoplayVideo -> {
                // The id is the main video id with the position appended, as in "v9-5". The header
                // shows a chevron and takes taps only when a deeplink is set.
                FeedContent.AutoplayVideo(
                    "${data.mainVideo.id}-$position",
                    PilotButton(
                        stateFlowOf(
                            PilotTextImageContent(
                                data.title,
                                data.deeplink?.let { PilotLocalImageContent(NewsImageResource.BIG_RIGHT_CHEVRON_ICON) }
                            )
                        ),
                        stateFlowOf(data.deeplink != null)
                    ) {
                        // As with section titles, a missing deeplink makes a header tap do
                        // nothing.
                        data.deeplink?.let { onDeeplinkClicked(it) }
                    },
                    videoViewDataToContent(
                        video = data.mainVideo,
                        style = ArticleVideoFeedContentStyle.MAIN,
                        styleOptions = data.styleOptions.copy(
                            sectionOptions = ContentItemStyleOptions.SectionOptions(displayed = false)
                        ),
                        shelfId = shelfId,
                        shelfName = shelfName,
                        shelfType = shelfType,
                        positionVertical = position,
                        positionHorizontal = 0,
                        autoPlay = data.autoPlay,
                        tapAction = {
                            onVideoPageClicked(
                                video = data.mainVideo,
                                shelfId = shelfId,
                                shelfName = shelfName,
                                shelfType = shelfType,
                                positionVertical = position,
                                positionHorizontal = 0
                            )
                        }
                    )
                )
            }
            is FeedItemViewData.ForYouWidget -> FeedContent.ForYou(
                forYouWidgetFactory.buildForYouWidget(analyticsContext, data.forYou) { contentItem ->
                    contentFeedItemViewDataToContent(
                        contentItem = contentItem,
                        dataSource = dataSource,
                        style = ArticleVideoFeedContentStyle.DEFAULT,
                        styleOptions = ContentItemStyleOptions(),
                        span = 2,
                        shelfId = shelfId,
                        shelfName = shelfName,
                        shelfType = shelfType,
                        positionVertical = position,
                        positionHorizontal = 0
                    ).content
                },
                position
            )
            is FeedItemViewData.NewsWidgetTutorial -> FeedContent.NewsWidgetTutorial(
                widgetTutorialUseCase.viewedNewsWidgetTutorial.mapToStateFlowEagerly(coroutineScope) { viewed ->
                    if (!viewed) {
                        // Maps the "viewed" flow eagerly in the shared scope: the tutorial content
                        // exists while it has not been viewed, and its dismiss callback updates
                        // the use case, which flips the flow.
                        newsWidgetTutorialFactory.build(widgetTutorialUseCase::dismissNewsWidgetTutorial)
                    } else {
                        // Once the tutorial has been viewed the flow emits null, so the slot holds
                        // no content.
                        null
                    }
                },
                position
            )
            is FeedItemViewData.WebView -> FeedContent.WebView(
                position,
                FeedWebContent(
                    data.html,
                    data.baseUrl,
                    data.mimeType,
                    currentConfiguration()?.arcxp?.feedWebViewHardwareAccelerationEnabled ?: false,
                    { url -> onWebLinkClicked(url); true },
                    { permissionService.requestPermission(PermissionType.GEOLOCATION) == PermissionState.GRANTED }
                )
            )
        }
    }

    /** 把视频数据组装成 ArticleVideoFeedContent。 */
    @Suppress("LongParameterList")
    internal fun videoViewDataToContent(
        video: ContentFeedItemViewData.Video,
        style: ArticleVideoFeedContentStyle,
        styleOptions: ContentItemStyleOptions,
        shelfId: String,
        shelfName: String,
        shelfType: AnalyticsReceiver.ShelfType,
        positionVertical: Int,
        positionHorizontal: Int,
        autoPlay: AutoPlayConfiguration = AutoPlayConfiguration(false, true),
        tapAction: (ContentFeedItemViewData.Video) -> Unit = {
            onVideoPageClicked(video, shelfId, shelfName, shelfType, positionVertical, positionHorizontal)
        }
    ): ArticleVideoFeedContent {
        // Video cards carry the player content (null unless autoplay is on) and a lock or play
        // overlay chosen by the video's lock flag.
        return ArticleVideoFeedContent(
            video.id,
            PilotResizableRemoteImage(
                { width, height -> video.thumbnailImage?.imageUrl(width, height) },
                NewsImageResource.IMAGE_PLACEHOLDER
            ),
            video.title,
            video.description.takeIf { styleOptions.descriptionOptions.displayed },
            video.sectionName.takeIf { styleOptions.sectionOptions.displayed },
            buildPlayerContent(video, autoPlay),
            PilotLocalImageContent(if (video.isLocked) NewsImageResource.LOCK_ICON else NewsImageResource.PLAY_ICON),
            video.status?.let { ArticleVideoFeedStatus.from(it) }.takeIf { styleOptions.statusOptions.displayed },
            when {
                // A live video takes the Live indicator even when it has also been read, because
                // this case is checked first.
                styleOptions.statusOptions.displayed && video.isLive -> {
                    // The label is the localized live text; the indicator is created only while
                    // status display is on.
                    VideoStatusIndicator.Live(i18N.get(KWordTranslation.LIVE_LABEL))
                }

                // The read indicator is reached only for videos that are not live, with status
                // display on.
                styleOptions.statusOptions.displayed && video.isRead -> {
                    // It uses the same read label as articles.
                    VideoStatusIndicator.Read(i18N.get(KWordTranslation.MEDIA_READ_INDICATOR))
                }

                else -> null
            },
            PilotAccessibilityInfo(video.contentDescription(i18N, currentConfiguration())),
            null,
            if (styleOptions.displayTimeOptions.displayed && !video.isLive) {
                // Live videos never get a relative time, even with the time display on; non-live
                // videos get a new NewsTimeAgo for their display date.
                get<NewsTimeAgo> { NewsTimeAgo.parameters(coroutineScope, video.displayDate) }
            } else {
                // Live videos, and all videos with the time display off, get null here.
                null
            },
            false,
            style,
            styleOptions.toFeedContentStyleOptions(),
            { tapAction(video) },
            coroutineScope
        )
    }

    /**
     * Wraps a loading placeholder as a feed cell. A MAIN style takes span 6 and every other style
     * takes span 2, so the skeleton has the width of the card it stands in for.
     */
    private fun buildLoadingArticleItem(position: Int, style: FeedContentItemStyle): FeedContent.ArticleVideo {
        // The position passed in becomes the placeholder id, so "loading-<position>" inside a
        // block uses the block-local index.
        return FeedContent.ArticleVideo(
            buildLoadingArticle(position, style),
            if (style == FeedContentItemStyle.MAIN) 6 else 2
        )
    }

    // 仅在开启自动播放时返回内联播放器内容
    private fun buildPlayerContent(
        video: ContentFeedItemViewData.Video,
        autoPlay: AutoPlayConfiguration
    ): PlayerContent? {
        // The stream request uses the video's axisId as its content id and starts muted according
        // to the autoplay configuration.
        val playbackRequest = JasperPlaybackRequest.Streaming(
            contentId = video.axisId.toString(),
            startMuted = autoPlay.muted
        )
        // A fixed brand configuration for the inline player. The auto-play strategy is ALWAYS, the
        // other player booleans are false, every video-ad mode (CSAI, DLAR, SSAI) is built with
        // false flags, and the Chromecast configuration is built with false.
        val brandConfiguration = JasperBrandConfiguration(
            JasperBrandPlayerConfiguration(
                null,
                null,
                null,
                null,
                JasperAutoPlayStrategy.ALWAYS.autoPlayStrategy,
                false,
                null,
                null,
                null,
                false
            ),
            JasperBrandAdvertisingConfiguration(
                null,
                null,
                null,
                JasperBrandAdvertisingVideoAdConfiguration(
                    JasperBrandAdvertisingVideoAdCSAIConfiguration(false, false),
                    JasperBrandAdvertisingVideoAdDLARConfiguration(false),
                    JasperBrandAdvertisingVideoAdSSAIConfiguration(false)
                )
            ),
            JasperBrandChromecastConfiguration(false)
        )
        // Of the four callbacks, only the second one does anything: it pushes the settings route
        // with this analytics context. The others are empty.
        val playerContent = PlayerContent(
            playbackRequest,
            brandConfiguration,
            {},
            { navigationManager.push(NewsNavigationRoute.Settings(analyticsContext)) },
            {},
            {}
        )
        // The player content is always built but returned only when autoplay is enabled; with
        // autoplay off the card has no player, and its tap goes through tapAction.
        return playerContent.takeIf { autoPlay.enabled }
    }

    /**
     * Helper for callers that resolve this factory from Koin with its injected parameters.
     */
    companion object {
        /**
         * The parameter order matches the constructor's injected parameters (scope, navigation
         * manager, analytics context), so callers do not have to build the holder by hand.
         */
        fun parameters(
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext
        ): ParametersHolder = parametersOf(coroutineScope, navigationManager, analyticsContext)
    }
}
