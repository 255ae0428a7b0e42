/*
 * Builds the "For You" feed as a flow of view items from the configuration, the favorite sections,
 * the favorite-stock state and the favorites weather state. The configuration drives
 * `combinedDataFlow`, which merges those inputs into one snapshot, and `items` turns each snapshot
 * into a list. That list holds either the personal news feed with content ads inserted or an
 * empty-favorites placeholder, always behind a header built by `prependWidgets`. `refresh` and
 * `startAutoRefresh` drive the same use cases that feed these flows, plus a bookmark sync that
 * unbookmarks articles the server answers with 404.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.arcxp.data.repository.ArcxpBookmarkRepository
import com.evtara.media.articles.repository.AcBookmarkStatusRepository
import com.evtara.media.articles.usecase.AcBookmarkUseCase
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.configuration.AdConfig
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.model.SectionType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.FavoriteSectionsRepository
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.ForYouItemViewData
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.evtara.media.news.usecase.GetForYouItemUseCase
import com.evtara.media.news.usecase.GetMyNewsFeedUseCase
import com.evtara.media.news.usecase.GetWeatherWidgetUseCase
import com.evtara.media.news.usecase.MyNewsFeedViewData
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.utils.startSingleAutoRefresh
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.usecase.WeatherWidgetViewData

@Factory
internal class GetForYouItemUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    favoriteSectionsRepository: FavoriteSectionsRepository,
    private val myNewsFeedUseCase: GetMyNewsFeedUseCase,
    private val favoriteStocksUseCase: GetFavoritesStocksUseCase,
    private val weatherWidgetUseCase: GetWeatherWidgetUseCase,
    private val bookmarkStatusRepository: AcBookmarkStatusRepository,
    private val arcxpBookmarkRepository: ArcxpBookmarkRepository,
    private val bookmarkUseCase: AcBookmarkUseCase,
    private val brand: NewsBrand,
) : GetForYouItemUseCase {

    /**
     * One snapshot of every input the list depends on; being a data class, equal snapshots compare
     * equal, so `distinctUntilChanged` can drop repeats before the list is rebuilt.
     */
    private data class CombineDataFlowResult(
        val configuration: Configuration,
        val hasFavorites: Boolean,
        val stateDataFavoriteStocks: DataState<FavoritesStockViewData, Throwable>,
        val stateDataWeatherWidget: DataState<WeatherWidgetViewData, Throwable>,
    )

    /**
     * `filterNotNull` holds everything back until a configuration exists, and `flatMapLatest`
     * cancels the previous inner `combine` when a different configuration arrives, so a snapshot
     * never mixes an old configuration with new favorites.
     */
    private val combinedDataFlow = configurationRepository.configuration
        .filterNotNull()
        .distinctUntilChanged()
        .flatMapLatest { configuration ->
            val favoriteSectionTypes = getFavoriteSectionTypes(configuration)
            // The set of section types queried depends on the configuration, so this subscription
            // is rebuilt per configuration; only whether the result is empty is kept.
            val favoritesSectionsFlow = favoriteSectionsRepository.favoriteSections(
                sectionTypes = favoriteSectionTypes,
            )
                .map { it.isNotEmpty() }
            // `combine` emits nothing until each of the three flows has emitted once, then emits
            // again whenever any one of them changes.
            combine(
                favoritesSectionsFlow,
                favoriteStocksUseCase.getFavoriteStocks(),
                weatherWidgetUseCase.getWeatherWidget(WeatherWidgetRequestType.Favorites),
            ) { hasFavorites, stateDataFavoriteStocks, stateDataWeatherWidget ->
                CombineDataFlowResult(
                    configuration = configuration,
                    hasFavorites = hasFavorites,
                    stateDataFavoriteStocks = stateDataFavoriteStocks,
                    stateDataWeatherWidget = stateDataWeatherWidget,
                )
            }
        }
        .distinctUntilChanged()

    /**
     * `flatMapLatest` drops the previous my-news subscription on every new snapshot, so a change
     * in widgets or favorites restarts the feed mapping with fresh widget states.
     */
    override val items = combinedDataFlow.flatMapLatest { result ->
        val configuration = result.configuration
        val stateDataFavoriteStocks = result.stateDataFavoriteStocks
        val stateDataWeatherWidget = result.stateDataWeatherWidget
        if (result.hasFavorites) {
            // The news feed is only subscribed to when at least one favorite section exists.
            myNewsFeedUseCase.myNewsFeed()
                .map { myNewsFeedDataState ->
                    val myNewsFeedViewData = myNewsFeedDataState.value()
                    // A null value means the state holds no data yet, so the error or loading
                    // branch below decides what follows the widgets.
                    if (myNewsFeedViewData != null) {
                        val baseList = when (myNewsFeedViewData) {
                            // An empty result from the feed use case is turned into its own
                            // placeholder rather than an empty list, so the screen always has
                            // something below the header.
                            MyNewsFeedViewData.EmptyFavorites -> listOf(ForYouItemViewData.EmptyFavorites)
                            MyNewsFeedViewData.EmptyNewsFeed -> listOf(ForYouItemViewData.EmptyMyNews)
                            is MyNewsFeedViewData.Data -> insertContentAds(
                                items = myNewsFeedViewData.items.map(ForYouItemViewData::ContentItem),
                                configuration = configuration,
                            )
                        }

                        prependWidgets(
                            otherItems = baseList,
                            configuration = configuration,
                            stateDataFavoriteStocks = stateDataFavoriteStocks,
                            stateDataWeatherWidget = stateDataWeatherWidget,
                        )
                    } else {
                        // An error with no data shows a single error item carrying the throwable;
                        // the header widgets are still shown.
                        if (myNewsFeedDataState.isError()) {
                            prependWidgets(
                                otherItems = listOf(ForYouItemViewData.ErrorMyNews(myNewsFeedDataState.error())),
                                configuration = configuration,
                                stateDataFavoriteStocks = stateDataFavoriteStocks,
                                stateDataWeatherWidget = stateDataWeatherWidget,
                            )
                        } else {
                            // While loading, nine placeholder articles stand in for the feed.
                            prependWidgets(
                                otherItems = List(9) { ForYouItemViewData.LoadingArticle },
                                configuration = configuration,
                                stateDataFavoriteStocks = stateDataFavoriteStocks,
                                stateDataWeatherWidget = stateDataWeatherWidget,
                            )
                        }
                    }
                }
        } else {
            // Without favorites, nothing further is awaited and the single list is emitted once
            // per snapshot.
            flowOf(
                prependWidgets(
                    otherItems = listOf(ForYouItemViewData.EmptyFavorites),
                    configuration = configuration,
                    stateDataFavoriteStocks = stateDataFavoriteStocks,
                    stateDataWeatherWidget = stateDataWeatherWidget,
                ),
            )
        }
    }
        .distinctUntilChanged()

    /**
     * `SECTION` is always included and `LOCAL` only when `showLocalNews` is on; for example, with
     * it off the set is just `{SECTION}`.
     */
    private fun getFavoriteSectionTypes(configuration: Configuration): Set<SectionType> {
        return setOfNotNull(
            SectionType.SECTION,
            SectionType.LOCAL.takeIf { configuration.forYou.showLocalNews },
        )
    }

    // The ad unit ID is the configured AdMob ID followed by the slot's suffix.
    private fun createAd(configuration: Configuration, adConfig: AdConfig): ForYouItemViewData.Ad {
        // For example, a base ID "X" and suffix "/top" give "X/top".
        return ForYouItemViewData.Ad(
            adUnitID = configuration.advertisement.adMob.adUnitID + adConfig.adUnitSuffix,
            slotName = adConfig.slotName,
        )
    }

    private fun prependWidgets(
        otherItems: List<ForYouItemViewData>,
        configuration: Configuration,
        stateDataFavoriteStocks: DataState<FavoritesStockViewData, Throwable>,
        stateDataWeatherWidget: DataState<WeatherWidgetViewData, Throwable>,
    ): List<ForYouItemViewData> {
        // Header order is the stock widget (BNN only), the weather widget (CTV_NEWS only), the
        // optional under-top ad, bookmarks (if enabled), then the section title, which is always
        // present. For example, CTV_NEWS with no ad and bookmarks on gives WeatherWidget,
        // MyBookmarks, MyNewsSectionTitle, then `otherItems`.
        return listOfNotNull(
            ForYouItemViewData.MyStockListWidget(stateDataFavoriteStocks).takeIf { brand == NewsBrand.BNN },
            ForYouItemViewData.WeatherWidget(stateDataWeatherWidget).takeIf { brand == NewsBrand.CTV_NEWS },
            configuration.forYou.underTopWidgetAd?.let { adConfig -> createAd(configuration, adConfig) },
            ForYouItemViewData.MyBookmarks.takeIf { configuration.bookmarkArticlesEnabled },
            ForYouItemViewData.MyNewsSectionTitle,
        ) + otherItems // add the rest of items at the end
    }

    /**
     * Places each configured content ad at its `index` shifted by its position in the ad list, so
     * earlier insertions are counted in the target position.
     */
    private fun insertContentAds(
        items: List<ForYouItemViewData>,
        configuration: Configuration,
    ): List<ForYouItemViewData> {
        val mutableItems = items.toMutableList()
        // Worked example: 10 items and ads with indexes 2 and 5 put the first ad at 2 and the
        // second at 1 + 5 = 6. An ad with a null index adds nothing but still increments
        // `adOffset`.
        configuration.forYou.contentSectionAds.forEachIndexed { adOffset, adConfig ->
            adConfig.index?.let { contentIndex ->
                val insertPosition = adOffset + contentIndex.toInt()
                // A position equal to the size appends at the end; a larger position skips the ad
                // instead of throwing.
                if (mutableItems.size >= insertPosition) {
                    mutableItems.add(
                        insertPosition,
                        createAd(configuration, adConfig),
                    )
                }
            }
        }

        // Returns a read-only copy, so the mutable working list does not leave this method.
        return mutableItems.toList()
    }

    override suspend fun refresh() {
        // Hands the four refresh blocks to `executeInParallel`: news feed, stocks, favorites
        // weather and bookmark sync. The stock refresh runs here for every brand, unlike in
        // `startAutoRefresh`.
        executeInParallel(
            {
                myNewsFeedUseCase.refresh()
            },
            {
                favoriteStocksUseCase.refresh()
            },
            {
                weatherWidgetUseCase.refresh(WeatherWidgetRequestType.Favorites)
            },
            {
                syncNotSavedBookmarks()
            },
        )
    }

    /**
     * The configuration is read once at launch; if it is still null, the job ends without starting
     * any refresh. Later configuration changes do not alter the intervals already used.
     */
    override fun startAutoRefresh(coroutineScope: CoroutineScope, refreshOnStart: Boolean, feedType: FeedType): Job = coroutineScope.launch {
        val configuration = configurationRepository.configuration.value ?: return@launch
        // Only BNN shows the stock widget, so only BNN gets a stock refresh timer, using the
        // `symbols` interval in seconds.
        if (brand == NewsBrand.BNN) {
            startSingleAutoRefresh(
                duration = configuration.intervals.symbols.seconds,
                startImmediately = refreshOnStart,
                action = {
                    favoriteStocksUseCase.refresh()
                })
        }
        // The news feed, weather and bookmark-sync timers all use the `arcXpContent` interval,
        // converted from seconds.
        startSingleAutoRefresh(
            duration = configuration.intervals.arcXpContent.seconds,
            startImmediately = refreshOnStart,
            action = {
                myNewsFeedUseCase.refresh()
            })
        startSingleAutoRefresh(
            duration = configuration.intervals.arcXpContent.seconds,
            startImmediately = refreshOnStart,
            action = {
                weatherWidgetUseCase.refresh(WeatherWidgetRequestType.Favorites)
            })
        startSingleAutoRefresh(
            duration = configuration.intervals.arcXpContent.seconds,
            startImmediately = refreshOnStart,
            action = {
                syncNotSavedBookmarks()
            })
    }

    private suspend fun syncNotSavedBookmarks() {
        // `first()` takes the current set of bookmarked articles once rather than keeping the
        // collection open.
        val bookmarked = bookmarkStatusRepository.bookmarkedArticlesFlow.first()
        // Failures are reported per bookmark ID through the callback, so one missing article can
        // be handled without stopping the others.
        arcxpBookmarkRepository.loadNotSavedBookmarkItems(bookmarked) { e, id -> unbookmarkOnNotFound(e, id) }
    }

    private fun unbookmarkOnNotFound(e: Throwable, id: String) {
        // Only a 404 client error removes the bookmark locally; any other failure leaves the
        // bookmark in place.
        if (e is ClientRequestException && e.response.status == HttpStatusCode.NotFound) {
            bookmarkUseCase.unbookmarkArticle(id, null)
        }
    }
}
