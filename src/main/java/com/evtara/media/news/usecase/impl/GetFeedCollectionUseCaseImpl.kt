/*
 * Turns the configured page for a feed type into one stream of feed view data, and refreshes the
 * sources that page depends on. collection() watches the configuration and resolves the page. It
 * starts a flow for the items backed by a data source, tags each with the item's position, adds
 * the main content flow and combines them all. On every combined emission, buildCollectionViewData
 * walks the page items in order and finds each item's result by position, using the
 * List<FeedResult> helpers at the bottom. Main content items sit in one mutable list that
 * ContentItem entries and main-collection blocks consume from the front in page order. refresh()
 * runs three groups of refreshes concurrently, and each group reads the current configuration
 * snapshot.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.bootstrap.ZenvaZoApp
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfiguration
import com.evtara.media.news.configuration.FeedConfigurationContentItemType
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.configuration.FeedConfigurationItemDataSource
import com.evtara.media.news.configuration.ItemAlignment
import com.evtara.media.news.formatter.wrapInHtmlDocument
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedCollectionViewData
import com.evtara.media.news.usecase.FeedConfigurationResolverUseCase
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.evtara.media.news.usecase.GetFeedCollectionUseCase
import com.evtara.media.news.usecase.GetFeedContentItemsUseCase
import com.evtara.media.news.usecase.GetFeedShowListUseCase
import com.evtara.media.news.usecase.GetFeedShowUseCase
import com.evtara.media.news.usecase.GetFeedSymbolsUseCase
import com.evtara.media.news.usecase.GetMyNewsFeedUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.markets.graph.StockGraphPeriodOption
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSymbol
import com.evtara.media.utils.extensions.distinctUntilValueChanged
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import org.koin.core.annotation.Factory
import kotlin.coroutines.coroutineContext
import kotlin.math.min
import com.evtara.media.news.configuration.CrossPromotionBrand
import com.evtara.media.news.usecase.FeedBlockStyle
import com.evtara.media.news.usecase.FeedShowViewData
import com.evtara.media.news.usecase.MyNewsFeedViewData
import com.evtara.media.news.usecase.ShowsViewData

/**
 * Registered as a Koin factory, so each injection gets a new instance. The class keeps no mutable
 * fields of its own: the feed state lives in the injected use cases and in the configuration
 * repository.
 */
@Factory
class GetFeedCollectionUseCaseImpl(
    private val i18N: I18N,
    private val currentBrand: NewsBrand,
    private val getFeedSymbolsUseCase: GetFeedSymbolsUseCase,
    private val configurationRepository: ConfigurationRepository,
    private val getFeedContentItemsUseCase: GetFeedContentItemsUseCase,
    private val getFeedShowUseCase: GetFeedShowUseCase,
    private val getFeedShowListUseCase: GetFeedShowListUseCase,
    private val getFavoritesStocksUseCase: GetFavoritesStocksUseCase,
    private val getWeatherWidgetUseCase: GetWeatherWidgetUseCase,
    private val getMyNewsFeedUseCase: GetMyNewsFeedUseCase,
    private val feedConfigurationResolverUseCase: FeedConfigurationResolverUseCase,
) : GetFeedCollectionUseCase {
    /**
     * Flow of the content items of a data source, null for the main collection.
     */
    private fun getItemsFlow(dataSource: FeedConfigurationItemDataSource): Flow<DataState<List<ContentFeedItemViewData>, Throwable>>? {
        return when (dataSource) {
            is FeedConfigurationItemDataSource.Collection -> {
                // The item type picks which use-case method reads the collection alias, and
                // maxCount is passed through unchanged. The same mapping appears in
                // refreshDataSource, so a refresh reloads the flow this returns.
                when (dataSource.itemType) {
                    FeedConfigurationContentItemType.ALL -> {
                        getFeedContentItemsUseCase.itemsFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.ARTICLE -> {
                        getFeedContentItemsUseCase.articlesFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.VIDEO -> {
                        getFeedContentItemsUseCase.videosFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.GALLERY -> {
                        getFeedContentItemsUseCase.galleriesFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                }
            }
            is FeedConfigurationItemDataSource.Section -> {
                when (dataSource.itemType) {
                    FeedConfigurationContentItemType.ALL -> {
                        getFeedContentItemsUseCase.itemsFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.ARTICLE -> {
                        getFeedContentItemsUseCase.articlesFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.VIDEO -> {
                        getFeedContentItemsUseCase.videosFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.GALLERY -> {
                        getFeedContentItemsUseCase.galleriesFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                }
            }
            is FeedConfigurationItemDataSource.CapiCollection -> {
                // A CapiCollection source has no item type here and is read only as videos.
                getFeedContentItemsUseCase.videosFromCapiCollection(dataSource.collectionId, dataSource.maxCount)
            }
            // MainCollection has no flow of its own. Callers skip the item: a Carousel on this
            // source gets no result and renders nothing, and a ContentBlock on it draws from the
            // shared main content list instead.
            FeedConfigurationItemDataSource.MainCollection -> null
        }?.distinctUntilValueChanged() // Emit only when the data state value changes
    }

    /**
     * The index is the item's position in feed.items. buildContentBlock later uses it to find this
     * block's result among the combined results.
     */
    private fun getContentBlockItems(dataSource: FeedConfigurationItemDataSource, index: Int): Flow<FeedResult>? {
        return getItemsFlow(dataSource)
            ?.map { FeedResult.BlockContentItems(it, index) }
            ?.distinctUntilChanged()
    }

    /**
     * Mirrors getItemsFlow case for case, so the refresh hits the same alias, section or
     * collection id and the same maxCount as the flow being displayed.
     */
    private suspend fun refreshDataSource(dataSource: FeedConfigurationItemDataSource) {
        when (dataSource) {
            is FeedConfigurationItemDataSource.Collection -> {
                when (dataSource.itemType) {
                    FeedConfigurationContentItemType.ALL -> {
                        getFeedContentItemsUseCase.refreshItemsFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.ARTICLE -> {
                        getFeedContentItemsUseCase.refreshArticlesFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.VIDEO -> {
                        getFeedContentItemsUseCase.refreshVideosFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.GALLERY -> {
                        getFeedContentItemsUseCase.refreshGalleriesFromCollection(dataSource.collectionAlias, dataSource.maxCount)
                    }
                }
            }
            is FeedConfigurationItemDataSource.Section -> {
                when (dataSource.itemType) {
                    FeedConfigurationContentItemType.ALL -> {
                        getFeedContentItemsUseCase.refreshItemsFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.ARTICLE -> {
                        getFeedContentItemsUseCase.refreshArticlesFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.VIDEO -> {
                        getFeedContentItemsUseCase.refreshVideosFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                    FeedConfigurationContentItemType.GALLERY -> {
                        getFeedContentItemsUseCase.refreshGalleriesFromSection(dataSource.sectionId, dataSource.maxCount)
                    }
                }
            }
            is FeedConfigurationItemDataSource.CapiCollection -> {
                getFeedContentItemsUseCase.refreshVideosFromCapiCollection(dataSource.collectionId, dataSource.maxCount)
            }
            // Nothing is refreshed for MainCollection, because it has no flow of its own. As a
            // result, refreshFeedItems refreshes no main content when the page's main data source
            // is MainCollection.
            FeedConfigurationItemDataSource.MainCollection -> return
        }
    }

    /**
     * Feed view data for the given feed type, rebuilt when the configuration or its data sources change.
     */
    override fun collection(feedType: FeedType): Flow<FeedCollectionViewData> {
        // mapNotNull waits until a configuration is loaded, and distinctUntilChanged skips
        // rebuilding the page for an equal configuration. flatMapLatest cancels the previous
        // page's source flows whenever a new configuration arrives.
        return configurationRepository.configuration
            .mapNotNull { it }
            .distinctUntilChanged()
            .flatMapLatest { configuration ->
                val feed = resolveConfigPage(configuration, feedType)
                    ?: return@flatMapLatest flowOf(collectionNotFoundError(feedType))
                // Each flow is tagged with the item's position in feed.items, and the builder uses
                // only that position to match results back to items. Items that have no source,
                // such as titles, images, ads, symbols and call-to-actions, fall into else and add
                // no flow.
                val itemFlows = feed.items.mapIndexedNotNull { index, item ->
                    when (item) {
                        is FeedConfigurationItem.Show -> getFeedShowUseCase.show(item.showSectionId, item.showName, item.autoPlay)
                            .distinctUntilValueChanged().map { FeedResult.Show(it, index) }
                        is FeedConfigurationItem.ShowList -> getFeedShowListUseCase.shows(item.dataSource, item.title)
                            .distinctUntilValueChanged().map { FeedResult.ShowList(it, index) }
                        is FeedConfigurationItem.Carousel -> getItemsFlow(item.dataSource)?.map { FeedResult.Carousel(it, index) }
                        // MyWeatherWidget and WeatherWidget both yield FeedResult.Weather. Only
                        // the index tells two weather widgets on one page apart.
                        FeedConfigurationItem.MyWeatherWidget -> getWeatherWidgetUseCase.getWeatherWidget(WeatherWidgetRequestType.Favorites)
                            .distinctUntilValueChanged().map { FeedResult.Weather(it, index) }
                        is FeedConfigurationItem.WeatherWidget -> getWeatherWidgetUseCase.getWeatherWidget(WeatherWidgetRequestType.Ids(item.cityIds))
                            .distinctUntilValueChanged().map { FeedResult.Weather(it, index) }
                        is FeedConfigurationItem.ForYouWidget -> getMyNewsFeedUseCase.myNewsFeed(item.maxItems)
                            .distinctUntilValueChanged().map { FeedResult.ForYou(it, index) }
                        is FeedConfigurationItem.AutoplayVideo -> getFeedContentItemsUseCase.video(item.videoId)
                            .distinctUntilValueChanged().map { FeedResult.AutoplayVideo(it, index) }
                        is FeedConfigurationItem.ContentBlock -> getContentBlockItems(item.dataSource, index)
                        // The favorites stock flow takes no configuration arguments, so two
                        // MyStockWidget items on a page each subscribe to the same list.
                        FeedConfigurationItem.MyStockWidget -> getFavoritesStocksUseCase.getFavoriteStocks()
                            .distinctUntilValueChanged().map { FeedResult.MyStockList(it, index) }
                        else -> null
                    }?.distinctUntilChanged()
                }
                // Main content, when its data source has a flow of its own, is the last flow.
                val mainContentFlow = getItemsFlow(feed.mainContent.dataSource)
                    ?.map { FeedResult.ContentItems(it) }
                    ?.distinctUntilChanged()
                // Item flows come first and the main content flow comes last, so
                // results.firstOrNull() is the first item's result whenever there is one. combine
                // emits only after every flow in the list has produced a first value. A loading
                // state is therefore shown only when a source emits a loading DataState as a
                // value.
                val dataSources = itemFlows + listOfNotNull(mainContentFlow)
                // combine over an empty list completes without emitting. A page with no item flows
                // therefore produces no view data.
                combine(dataSources) { buildCollectionViewData(configuration, feed, it.toList()) }
            }
            .distinctUntilChanged()
    }

    /**
     * Returns null both when the resolver finds nothing and when it resolves to a configuration
     * other than ConfigPage. In that case collection() emits collectionNotFoundError, and the
     * refresh functions return without doing anything.
     */
    private fun resolveConfigPage(configuration: Configuration, feedType: FeedType): FeedConfiguration.ConfigPage? {
        return feedConfigurationResolverUseCase.resolveFeedConfiguration(feedType, configuration) as? FeedConfiguration.ConfigPage
    }

    /**
     * Builds one snapshot of the page from the latest result of every source. Main content items
     * go into a mutable list that ContentItem entries and MainCollection blocks consume in page
     * order. After adjacent ads are collapsed, the items that are left are appended at the end.
     * For example, with 10 main items and ContentItem counts of 1 and 3, the page shows 1, then 3,
     * then the remaining 6 after all other configured items.
     */
    private fun buildCollectionViewData(
        configuration: Configuration,
        feed: FeedConfiguration.ConfigPage,
        results: List<FeedResult>,
    ): FeedCollectionViewData {
        // Content items
        val contentItemsData = results.getContentItems() ?: stateDataError(Throwable())
        // A missing ContentItems result, as happens when the main data source has no flow, is
        // replaced by an error state. It is therefore treated as a failure and not as loading.
        val mainContent = contentItemsData.value()
        // There are three cases. Loaded items become ContentItem rows. An error gives no main
        // rows. Any other state gives ten loading placeholders, which the configured slots consume
        // and style just as they do real items.
        val contentItems = (if (mainContent != null) {
            mainContent.map { FeedItemViewData.ContentItem(it) }
        } else if (contentItemsData.isError()) {
            emptyList()
        } else {
            // Initial state loading view data
            (0 until 10).map { index ->
                FeedItemViewData.LoadingArticle(
                    style = when (index) {
                        // The first placeholder looks like the lead story: MAIN style in tablet
                        // column 1. Placeholders 1 to 9 are DEFAULT in column 3. A ContentItem
                        // slot that takes them overrides both values through applyItemStyle.
                        0 -> FeedContentItemStyle.MAIN
                        else -> FeedContentItemStyle.DEFAULT
                    },
                    tabletColumn = when (index) {
                        0 -> 1
                        else -> 3
                    },
                )
            }
        }).toMutableList()

        // Error state
        val isNoDataError = results.none { !it.stateData.isError(false) }

        // Building the feed
        val items = feed.items
            .flatMapIndexed { index, item ->
                when (item) {
                    is FeedConfigurationItem.AutoplayVideo -> {
                        // The video row appears only once the video state holds a value. It is
                        // dropped while loading or after an error.
                        val video = results.getAutoplayVideoContent(index)
                        if (video != null) {
                            listOf(FeedItemViewData.AutoplayVideo(video, item.title, item.autoPlay, item.deeplink, item.styleOptions.toFeedItemStyleOptions()))
                        } else {
                            emptyList()
                        }
                    }
                    is FeedConfigurationItem.Symbols -> {
                        // Symbols have no flow in the combine. They are read again from the
                        // symbols use case on every rebuild that some other source triggers.
                        listOf(FeedItemViewData.Symbols(getFeedSymbolsUseCase.symbols(item.symbols)))
                    }
                    is FeedConfigurationItem.ItemTitle -> {
                        listOf(item.toSectionTitle())
                    }
                    is FeedConfigurationItem.ItemImage -> {
                        listOf(item.toImageViewData())
                    }
                    is FeedConfigurationItem.ContentItem -> {
                        val style = item.style.toFeedItemStyle()
                        // Removes up to item.count rows from the front of the shared main list, so
                        // later slots and the trailing append never see those rows again.
                        contentItems.takeStyledItems(item.count, style, item.tabletColumn, item.styleOptions.toFeedItemStyleOptions())
                    }
                    is FeedConfigurationItem.ContentBlock -> {
                        // A block on a Collection, Section or CapiCollection uses its own result,
                        // found by index. A block on MainCollection consumes the shared main list,
                        // in the same way as a ContentItem.
                        item.buildContentBlock(contentItems, results, index)
                    }
                    is FeedConfigurationItem.CallToAction -> {
                        listOf(item.toCallToActionViewData())
                    }
                    FeedConfigurationItem.MyStockWidget -> {
                        // Unlike most lookups, the stock and weather helpers return the whole
                        // state and not its value. These widgets therefore appear as soon as their
                        // flow has emitted, and they receive the loading and error states too.
                        results.getStockListContent(index)?.let { stocksListState ->
                            listOf(FeedItemViewData.MyStockList(stocksListState))
                        } ?: emptyList()
                    }
                    FeedConfigurationItem.MyWeatherWidget -> {
                        // Passes the whole weather state through, as described for the stock
                        // widget. The item stays visible while loading or failing.
                        results.getWeatherContent(index)?.let {
                            listOf(FeedItemViewData.WeatherWidget(it))
                        } ?: emptyList()
                    }
                    is FeedConfigurationItem.Show -> {
                        // The show row is present only when the show state holds a value.
                        results.getShowFeed(index)?.let {
                            listOf(FeedItemViewData.Show(it))
                        } ?: emptyList()
                    }
                    is FeedConfigurationItem.ShowList -> {
                        // Uses the loaded list's own title when it has one. Otherwise it uses the
                        // translated SHOWS_TITLE string.
                        results.getShowListContent(index)?.let { shows ->
                            listOf(FeedItemViewData.ShowList(shows.title ?: i18N.get(KWordTranslation.SHOWS_TITLE), shows, item.dataSource))
                        } ?: emptyList()
                    }
                    is FeedConfigurationItem.WeatherWidget -> {
                        results.getWeatherContent(index)?.let {
                            listOf(FeedItemViewData.WeatherWidget(it))
                        } ?: emptyList()
                    }
                    is FeedConfigurationItem.Carousel -> {
                        // Null when the carousel has no result, either because its source is
                        // MainCollection or because its state holds no value. In that case nothing
                        // is rendered for it.
                        val carouselData = results.getCarouselContentItems(index)
                        if (carouselData == null) {
                            emptyList()
                        } else {
                            // The trailing filter throws away everything this branch builds when
                            // the carousel list is empty. The hero variant's separate title
                            // therefore never appears without its carousel.
                            when (item.style) {
                                // The hero carousel puts its title as its own SectionTitle row
                                // before the carousel, and listOfNotNull drops that row when there
                                // is no title. The other two styles pass the title inside the
                                // carousel.
                                FeedConfigurationItem.Carousel.Style.HERO -> {
                                    listOfNotNull(
                                        item.title?.toSectionTitle(),
                                        FeedItemViewData.HeroCarousel(
                                            carouselData,
                                            item.title?.value,
                                            item.dataSource,
                                            FeedItemViewData.CarouselStyleOptions(maxLines = item.maxLines),
                                        ),
                                    )
                                }
                                // Without a configured brand, the promoted app falls back to the
                                // brand currently running.
                                FeedConfigurationItem.Carousel.Style.CROSS_PROMOTION -> {
                                    listOf(
                                        FeedItemViewData.CrossPromotionCarousel(
                                            carouselData,
                                            item.title?.toSectionTitle(),
                                            item.dataSource,
                                            FeedItemViewData.CarouselStyleOptions(maxLines = item.maxLines),
                                            crossPromotedApp = item.brand?.toZenvaZoApp() ?: ZenvaZoApp.NewsApp(currentBrand),
                                        ),
                                    )
                                }
                                FeedConfigurationItem.Carousel.Style.UNCONTAINED -> {
                                    listOf(
                                        FeedItemViewData.UncontainedCarousel(
                                            carouselData,
                                            item.title?.toSectionTitle(),
                                            item.dataSource,
                                            FeedItemViewData.CarouselStyleOptions(maxLines = item.maxLines),
                                        ),
                                    )
                                }
                            }.filter { carouselData.isNotEmpty() }
                        }
                    }
                    // Adds a header with an external-link icon, then the app list. The app list is
                    // built by ZenvaZoApp.allApps, which receives the current brand.
                    FeedConfigurationItem.MoreNewsApp -> {
                        listOf(
                            FeedItemViewData.SectionTitle(
                                title = i18N.get(KWordTranslation.FEED_MORE_NEWS_APP),
                                alignment = ItemAlignment.LEADING,
                                icon = NewsImageResource.EXTERNAL_LINK_ICON,
                            ),
                            FeedItemViewData.MoreNewsApp(
                                ZenvaZoApp.allApps(listOf(currentBrand)),
                            ),
                        )
                    }
                    is FeedConfigurationItem.StockGraph -> {
                        // Displays the symbol's name in upper case, with a fixed year-to-date
                        // period option. Nothing from the configuration changes the period.
                        listOf(
                            FeedItemViewData.StockGraph(
                                StockGraphSectionOptions(
                                    stateFlowOf(StockGraphSymbol(item.symbol, item.name.uppercase())),
                                    StockGraphPeriodOption.NonPersisted(MarketChartTimePeriod.YEAR_TO_DATE),
                                ),
                            ),
                        )
                    }
                    is FeedConfigurationItem.ForYouWidget -> {
                        results.getForYouFeed(index)?.let {
                            listOf(FeedItemViewData.ForYouWidget(it))
                        } ?: emptyList()
                    }
                    FeedConfigurationItem.NewsWidgetTutorial -> {
                        listOf(FeedItemViewData.NewsWidgetTutorial)
                    }
                    is FeedConfigurationItem.WebView -> {
                        // The configured HTML goes through wrapInHtmlDocument before the web view
                        // gets it. The base URL and MIME type are passed unchanged.
                        listOf(FeedItemViewData.WebView(html = item.html.wrapInHtmlDocument(), baseUrl = item.baseUrl, mimeType = item.mimeType))
                    }
                    // Configuration items of unknown type produce no rows.
                    FeedConfigurationItem.Unknown -> {
                        emptyList()
                    }
                    is FeedConfigurationItem.Ad -> {
                        // The ad unit id is the configuration's AdMob unit id with the item's
                        // suffix appended as-is. For example, "abc" with suffix "-top" gives
                        // "abc-top".
                        listOf(
                            FeedItemViewData.Ad(
                                adUnitID = "${configuration.advertisement.adMob.adUnitID}${item.adUnitSuffix}",
                                slotName = item.slotName,
                            ),
                        )
                    }
                }
            }.removeAdjacentAds() + contentItems

        // isNoDataError holds only when no result answers isError(false) with false, that is, when
        // all combined sources are failing. This check runs before the empty check, so static rows
        // such as titles do not stop the Error result. The error carried is the first result's,
        // which comes from the first item flow, or from the main content when there are no item
        // flows.
        return if (isNoDataError) {
            FeedCollectionViewData.Error(results.firstOrNull()?.stateData?.error())
        } else if (items.isEmpty()) {
            // Reached when every configured item produced nothing and no main content rows are
            // left. An error state of the main content alone also ends here.
            FeedCollectionViewData.Empty
        } else {
            FeedCollectionViewData.Data(
                items = items,
                title = feed.mainContent.title,
                dataSource = feed.mainContent.dataSource,
            )
        }
    }

    /**
     * For a remote source, the block's loaded items are copied into a fresh mutable list, which
     * the block's item slots consume in order. For example, slots of 1 and 3 over 5 items show 1,
     * then 3, and the fifth item is unused. An empty list is returned while the block's state
     * holds no value.
     */
    private fun resolveBlockItems(block: FeedConfigurationItem.ContentBlock, contentItems: MutableList<FeedItemViewData>, results: List<FeedResult>, index: Int): List<FeedItemViewData> {
        return when (block.dataSource) {
            is FeedConfigurationItemDataSource.Collection,
            is FeedConfigurationItemDataSource.Section,
            is FeedConfigurationItemDataSource.CapiCollection,
            -> {
                val collection = results.getBlockContentItems(index)
                    ?.map { FeedItemViewData.ContentItem(it) }
                    ?.toMutableList<FeedItemViewData>()
                    ?: return emptyList()
                block.items.flatMap {
                    collection.takeStyledItems(it.count, it.style.toFeedItemStyle(), it.tabletColumn, it.styleOptions.toFeedItemStyleOptions())
                }
            }
            // A MainCollection block consumes from the shared main list. The rows it takes are
            // removed before later configured items and the trailing append run.
            FeedConfigurationItemDataSource.MainCollection -> {
                block.items.flatMap {
                    contentItems.takeStyledItems(it.count, it.style.toFeedItemStyle(), it.tabletColumn, it.styleOptions.toFeedItemStyleOptions())
                }
            }
        }
    }

    /**
     * A block with no rows produces nothing at all, not even its title. The title goes either
     * before the block as a separate SectionTitle or inside it as the first row, depending on
     * inlineTitle. The block itself gets the title text, or an empty string when there is no
     * title.
     */
    private fun FeedConfigurationItem.ContentBlock.buildContentBlock(contentItems: MutableList<FeedItemViewData>, results: List<FeedResult>, index: Int): List<FeedItemViewData> {
        val items = resolveBlockItems(this, contentItems, results, index)
            .takeIf { it.isNotEmpty() }
            ?: return emptyList()

        val title = this.title?.toSectionTitle()?.takeIf { !this.inlineTitle }
        val inlineTitle = this.title?.toSectionTitle()?.takeIf { this.inlineTitle }
        val combinedItems = listOfNotNull(inlineTitle) + items

        return listOfNotNull(
            title,
            FeedItemViewData.ContentBlock(combinedItems, this.style.toFeedBlockStyle(), this.tabletColumn, this.dataSource, this.title?.value.orEmpty()),
        )
    }

    /**
     * The chevron icon is set only when the title has a deeplink, so a title without a link shows
     * no chevron.
     */
    private fun FeedConfigurationItem.ItemTitle.toSectionTitle(): FeedItemViewData.SectionTitle {
        return FeedItemViewData.SectionTitle(
            value,
            alignment,
            NewsImageResource.BIG_RIGHT_CHEVRON_ICON.takeIf { deeplink != null },
            deeplink,
        )
    }

    /**
     * Mutates the receiver. Up to count rows are removed from its front, styled and returned. For
     * example, with 3 rows and count 5, safeCount is 3: all rows are returned and the list is left
     * empty. A count of 0 takes nothing. count must not be negative, because subList(0, -1)
     * throws.
     */
    private fun MutableList<FeedItemViewData>.takeStyledItems(
        count: Int,
        style: FeedContentItemStyle,
        tabletColumn: Int,
        styleOptions: FeedItemViewData.ContentItemStyleOptions?,
    ): List<FeedItemViewData> {
        val safeCount = min(count, this.size)
        // subList is a view over the receiver, so clearing it later removes those rows from the
        // receiver.
        val takenItems = subList(0, safeCount)
        // map copies the styled rows into a new list before also clears the view. Clearing first
        // would return an empty list.
        return takenItems
            .map {
                it.applyItemStyle(style, tabletColumn, styleOptions)
            }
            .also {
                // Taken items are removed from the source list
                takenItems.clear()
            }
    }

    /**
     * The icon is optional and is mapped only when present. The background and the button are
     * copied field by field.
     */
    private fun FeedConfigurationItem.CallToAction.toCallToActionViewData(): FeedItemViewData.CallToAction {
        return FeedItemViewData.CallToAction(
            title = title,
            text = text,
            icon = icon?.let { FeedItemViewData.CallToAction.Icon(it.image, it.constraint) },
            background = FeedItemViewData.CallToAction.Background(background.color, background.image),
            button = FeedItemViewData.CallToAction.Button(button.label, button.link),
        )
    }

    private fun FeedConfigurationItem.ItemImage.toImageViewData(): FeedItemViewData.Image {
        return FeedItemViewData.Image(
            image = value,
            alignment = alignment,
            constraint = constraint,
        )
    }

    /**
     * Only ContentItem and LoadingArticle rows are restyled, and other rows pass through
     * unchanged. A ContentItem keeps its existing style options when null is given, and
     * placeholders get a style and a column but no options.
     */
    private fun FeedItemViewData.applyItemStyle(style: FeedContentItemStyle, tabletColumn: Int, styleOptions: FeedItemViewData.ContentItemStyleOptions?): FeedItemViewData {
        return when (this) {
            is FeedItemViewData.ContentItem -> copy(style = style, tabletColumn = tabletColumn, styleOptions = styleOptions ?: this.styleOptions)
            is FeedItemViewData.LoadingArticle -> copy(style = style, tabletColumn = tabletColumn)
            else -> this
        }
    }

    /**
     * Refreshes the feed items, the stocks and the weather widgets in parallel.
     */
    override suspend fun refresh(feedType: FeedType) {
        // The three groups run side by side. Each one reads the configuration snapshot on its own
        // and returns early if the configuration or the page is missing.
        executeInParallel(
            {
                refreshFeedItems(feedType)
            },
            {
                refreshSymbolsAndStocks(feedType)
            },
            {
                refreshWeatherWidgets(feedType)
            },
        )
    }

    /**
     * Uses the configuration's current value instead of collecting the flow, so the refresh runs
     * against whatever page is loaded when it starts.
     */
    internal suspend fun refreshFeedItems(feedType: FeedType) {
        val configuration = configurationRepository.configuration.value ?: return
        // CoroutineScope over the caller's context reuses the caller's Job. The async calls below
        // are therefore children of the calling coroutine, and they are cancelled with it.
        val scope = CoroutineScope(coroutineContext)
        val feed = resolveConfigPage(configuration, feedType) ?: return
        val dataSources = feed.items
            .mapNotNull { item ->
                when (item) {
                    is FeedConfigurationItem.Show -> {
                        scope.async { getFeedShowUseCase.refresh(item.showSectionId) }
                    }
                    is FeedConfigurationItem.ShowList -> {
                        // The show list refresh takes no arguments, so a page with two ShowList
                        // items triggers the same refresh twice.
                        scope.async { getFeedShowListUseCase.refresh() }
                    }
                    is FeedConfigurationItem.Carousel -> {
                        scope.async { refreshDataSource(item.dataSource) }
                    }
                    is FeedConfigurationItem.ContentBlock -> {
                        scope.async { refreshDataSource(item.dataSource) }
                    }
                    is FeedConfigurationItem.AutoplayVideo -> {
                        scope.async { getFeedContentItemsUseCase.refreshVideo(item.videoId) }
                    }
                    is FeedConfigurationItem.ForYouWidget -> {
                        scope.async { getMyNewsFeedUseCase.refresh(item.maxItems) }
                    }
                    else -> null
                }
            }
            .plus(scope.async { refreshDataSource(feed.mainContent.dataSource) })
        // The main content refresh is always added to the list, even when no item needs a refresh.
        // awaitAll suspends until all the jobs finish and rethrows the first failure.
        dataSources.awaitAll()
    }

    /**
     * Collects one refresh job for each Symbols or MyStockWidget item. A page with neither item
     * ends up with an empty list, and awaitAll returns at once.
     */
    internal suspend fun refreshSymbolsAndStocks(feedType: FeedType) {
        val configuration = configurationRepository.configuration.value ?: return
        val scope = CoroutineScope(coroutineContext)
        val feed = resolveConfigPage(configuration, feedType) ?: return
        val dataSources = feed.items
            .mapNotNull { item ->
                when (item) {
                    is FeedConfigurationItem.Symbols -> {
                        scope.async { getFeedSymbolsUseCase.refresh(item.symbols) }
                    }
                    is FeedConfigurationItem.MyStockWidget -> {
                        scope.async { getFavoritesStocksUseCase.refresh() }
                    }
                    else -> null
                }
            }
        dataSources.awaitAll()
    }

    /**
     * Favorites widgets refresh the Favorites request, and fixed-city widgets refresh by their
     * city ids. These match the requests the collection flows subscribe to.
     */
    private suspend fun refreshWeatherWidgets(feedType: FeedType) {
        val configuration = configurationRepository.configuration.value ?: return
        val scope = CoroutineScope(coroutineContext)
        val feed = resolveConfigPage(configuration, feedType) ?: return
        val dataSources = feed.items
            .mapNotNull { item ->
                when (item) {
                    is FeedConfigurationItem.MyWeatherWidget -> {
                        scope.async { getWeatherWidgetUseCase.refresh(WeatherWidgetRequestType.Favorites) }
                    }
                    is FeedConfigurationItem.WeatherWidget -> {
                        scope.async { getWeatherWidgetUseCase.refresh(WeatherWidgetRequestType.Ids(item.cityIds)) }
                    }
                    else -> null
                }
            }
        dataSources.awaitAll()
    }

    /**
     * Returns without doing anything until a configuration is loaded. Otherwise the body runs at
     * most one refresh, when refreshOnStart is set, and coroutineScope makes the call suspend
     * until that refresh has finished.
     */
    override suspend fun startAutoRefresh(refreshOnStart: Boolean, feedType: FeedType) {
        configurationRepository.configuration.value ?: return
        coroutineScope {
            if (refreshOnStart) {
                refresh(feedType)
            }
        }
    }

    /**
     * Error for a feed type whose section is not found in the configuration.
     */
    private fun collectionNotFoundError(feedType: FeedType) =
        FeedCollectionViewData.Error(Throwable("section $feedType not found"))
}

/**
 * The lookup helpers below find the first result of one FeedResult type at one feed position. The
 * weather and stock helpers return the whole state, while the others return only its value, which
 * is null when the result is missing or holds no value.
 */
internal fun List<FeedResult>.getWeatherContent(index: Int) =
	(firstOrNull { it is FeedResult.Weather && it.index == index } as? FeedResult.Weather)?.weather

internal fun List<FeedResult>.getStockListContent(index: Int) =
	(firstOrNull { it is FeedResult.MyStockList && it.index == index } as? FeedResult.MyStockList)?.stocks

/**
 * No index is used here, because the main content flow yields the only ContentItems result.
 */
internal fun List<FeedResult>.getContentItems() =
	(firstOrNull { it is FeedResult.ContentItems } as? FeedResult.ContentItems)?.contentItems

/**
 * Returns the block's items only when its state holds a value. resolveBlockItems treats null as
 * "render nothing".
 */
internal fun List<FeedResult>.getBlockContentItems(index: Int) =
	(firstOrNull { it is FeedResult.BlockContentItems && it.index == index } as? FeedResult.BlockContentItems)?.contentItems?.value

internal fun List<FeedResult>.getCarouselContentItems(index: Int) =
	(firstOrNull { it is FeedResult.Carousel && it.index == index } as? FeedResult.Carousel)?.contentItems?.value

internal fun List<FeedResult>.getAutoplayVideoContent(index: Int): ContentFeedItemViewData.Video? =
	(firstOrNull { it is FeedResult.AutoplayVideo && it.index == index } as? FeedResult.AutoplayVideo)?.contentItem?.value

internal fun List<FeedResult>.getForYouFeed(index: Int): MyNewsFeedViewData? =
	(firstOrNull { it is FeedResult.ForYou && it.index == index } as? FeedResult.ForYou)?.forYou?.value

internal fun List<FeedResult>.getShowFeed(index: Int): FeedShowViewData? =
	(firstOrNull { it is FeedResult.Show && it.index == index } as? FeedResult.Show)?.show?.value

internal fun List<FeedResult>.getShowListContent(index: Int): ShowsViewData? =
	(firstOrNull { it is FeedResult.ShowList && it.index == index } as? FeedResult.ShowList)?.shows?.value

// Drops any ad that directly follows another ad.
internal fun List<FeedItemViewData>.removeAdjacentAds(): List<FeedItemViewData> {
	// An empty list is returned unchanged, because first() below would throw on it.
	if (isEmpty()) {
		return this
	}

	// The first row is kept without a check. Each later row is compared with the last row kept,
	// and newList must not be empty for that comparison.
	val newList = mutableListOf(first())

	// takeLast(count() - 1) is every row after the first. For example, [Ad, Ad, Title, Ad] becomes
	// [Ad, Title, Ad].
	for (feedItem in takeLast(count() - 1)) {
		// The comparison is with the last row kept and not the last row read, so a run of three
		// ads collapses to one. Ads that were separated only by items that produced no rows also
		// collapse.
		if (feedItem is FeedItemViewData.Ad && newList.last() is FeedItemViewData.Ad) {
			continue
		}

		newList.add(feedItem)
	}

	return newList
}

/**
 * Maps each cross-promotion brand to the news app of the matching NewsBrand. The when has no else
 * branch, so a new enum constant must be added here before this compiles.
 */
internal fun CrossPromotionBrand.toZenvaZoApp(): ZenvaZoApp.NewsApp = when (this) {
	CrossPromotionBrand.BNN -> ZenvaZoApp.NewsApp(NewsBrand.BNN)
	CrossPromotionBrand.CP24 -> ZenvaZoApp.NewsApp(NewsBrand.CP24)
	CrossPromotionBrand.CTV_NEWS -> ZenvaZoApp.NewsApp(NewsBrand.CTV_NEWS)
}

/**
 * A one-to-one mapping by constant name from the configured block style to the view-data block
 * style.
 */
internal fun FeedConfigurationItem.ContentBlock.Style.toFeedBlockStyle(): FeedBlockStyle = when (this) {
	FeedConfigurationItem.ContentBlock.Style.BIG_6 -> FeedBlockStyle.BIG_6
	FeedConfigurationItem.ContentBlock.Style.COLUMN -> FeedBlockStyle.COLUMN
	FeedConfigurationItem.ContentBlock.Style.GRID -> FeedBlockStyle.GRID
}

/**
 * A one-to-one mapping by constant name from the configured item style to the view-data item
 * style.
 */
internal fun FeedConfigurationItem.ContentItem.Style.toFeedItemStyle(): FeedContentItemStyle = when (this) {
	FeedConfigurationItem.ContentItem.Style.MAIN -> FeedContentItemStyle.MAIN
	FeedConfigurationItem.ContentItem.Style.DEFAULT -> FeedContentItemStyle.DEFAULT
	FeedConfigurationItem.ContentItem.Style.COMPACT -> FeedContentItemStyle.COMPACT
	FeedConfigurationItem.ContentItem.Style.LEADER_PROFILE -> FeedContentItemStyle.LEADER_PROFILE
	FeedConfigurationItem.ContentItem.Style.BIG -> FeedContentItemStyle.BIG
	FeedConfigurationItem.ContentItem.Style.ONLY_TEXT -> FeedContentItemStyle.ONLY_TEXT
	FeedConfigurationItem.ContentItem.Style.HEADLINE -> FeedContentItemStyle.HEADLINE
}

/**
 * Copies the configured style options into view data, one group at a time. The arguments are
 * positional, so their order has to match the ContentItemStyleOptions constructor.
 */
internal fun FeedConfigurationItem.ContentItem.StyleOptions.toFeedItemStyleOptions(): FeedItemViewData.ContentItemStyleOptions =
	FeedItemViewData.ContentItemStyleOptions(
		FeedItemViewData.ContentItemStyleOptions.DescriptionOptions(
			description.displayed,
			description.maxLines
		),
		FeedItemViewData.ContentItemStyleOptions.DisplayTimeOptions(
			displayTime.displayed
		),
		FeedItemViewData.ContentItemStyleOptions.SectionOptions(
			section.displayed
		),
		FeedItemViewData.ContentItemStyleOptions.BookmarkOptions(
			bookmark.enabled
		),
		FeedItemViewData.ContentItemStyleOptions.StatusOptions(
			status.displayed
		),
		FeedItemViewData.ContentItemStyleOptions.GalleryOptions(
			gallery.interactive
		)
	)
