/*
 * For one configuration, finds the page for the feed type and either emits a single not-found
 * error or streams rebuilt collection view data for that page. Each supported page item becomes
 * its own FeedResult flow, mapped together with its position in the page and with consecutive
 * duplicates dropped. An optional main-content flow is appended after the item flows. All of these
 * feed one FeedCollectionCombineFlow, whose output is forwarded into the receiving collector.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.FeedConfigurationItem
import com.evtara.media.news.usecase.FeedCollectionViewData
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.WeatherWidgetRequestType
import com.evtara.media.utils.extensions.distinctUntilValueChanged
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Implements a suspend function type with a FlowCollector receiver, so an instance is called as
 * collector.instance(configuration) and emits through that collector.
 */
internal class CollectionFlatMapLatest(
    private val impl: GetFeedCollectionUseCaseImpl,
    private val feedType: FeedType,
) : suspend FlowCollector<FeedCollectionViewData>.(Configuration) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<FeedCollectionViewData>, configuration: Configuration) {
        // A null page means this configuration has no page for feedType, so only the error value
        // is emitted.
        val page = impl.resolveConfigPage(configuration, feedType)

        val flow: Flow<FeedCollectionViewData> = if (page == null) {
            flowOf(impl.collectionNotFoundError(feedType))
        } else {
            // Holds flows only for items that produced one, in page order.
            val configItemFlows = mutableListOf<Flow<FeedResult>>()
            // The index passed to each mapper is the item's position in page.items, not in
            // configItemFlows. For items [Show, unlisted type, Carousel], the mappers get 0 and 2,
            // and the list ends up with two flows.
            page.items.forEachIndexed { index, item ->
                val flow: Flow<FeedResult>? = when (item) {
                    is FeedConfigurationItem.Show -> showItemMap(impl.feedShowUseCase.show(item.showSectionId, item.showName, item.autoPlay).distinctUntilValueChanged(), index).distinctUntilChanged()
                    is FeedConfigurationItem.ShowList -> showListItemMap(impl.feedShowListUseCase.shows(item.dataSource, item.title).distinctUntilValueChanged(), index).distinctUntilChanged()
                    is FeedConfigurationItem.Carousel -> impl.getItemsFlow(item.dataSource)?.distinctUntilValueChanged()?.let { carouselItemMap(it, index).distinctUntilChanged() }
                    is FeedConfigurationItem.MyWeatherWidget -> myWeatherItemMap(impl.weatherWidgetUseCase.getWeatherWidget(WeatherWidgetRequestType.Favorites).distinctUntilValueChanged(), index).distinctUntilChanged()
                    is FeedConfigurationItem.WeatherWidget -> weatherWidgetItemMap(impl.weatherWidgetUseCase.getWeatherWidget(WeatherWidgetRequestType.Ids(item.cityIds)).distinctUntilValueChanged(), index).distinctUntilChanged()
                    is FeedConfigurationItem.ForYouWidget -> forYouItemMap(impl.myNewsFeedUseCase.myNewsFeed(item.maxItems).distinctUntilValueChanged(), index).distinctUntilChanged()
                    is FeedConfigurationItem.AutoplayVideo -> autoplayVideoItemMap(impl.feedContentItemsUseCase.video(item.videoId).distinctUntilValueChanged(), index).distinctUntilChanged()
                    is FeedConfigurationItem.ContentBlock -> impl.getContentBlockItems(item.dataSource, index)
                    is FeedConfigurationItem.MyStockWidget -> myStockItemMap(impl.favoritesStocksUseCase.getFavoriteStocks().distinctUntilValueChanged(), index).distinctUntilChanged()
                    else -> null
                }
                // Unlisted item types and carousels whose getItemsFlow returns null are skipped
                // here and contribute nothing to the combined output.
                if (flow != null) configItemFlows.add(flow)
            }
            // The main content is optional. When getItemsFlow returns null, the page is combined
            // from its item flows alone.
            val mainContentFlow = impl.getItemsFlow(page.mainContent.dataSource)
                ?.distinctUntilValueChanged()
                ?.let { mainContentMap(it).distinctUntilChanged() }
            // The array order is the kept items in page order, then the main content last. This is
            // the order in which buildCollectionViewData receives the latest results.
            val flows = (configItemFlows + listOfNotNull(mainContentFlow)).toList().toTypedArray()
            FeedCollectionCombineFlow(flows, impl, configuration, page)
        }
        // Suspends for as long as the chosen flow keeps emitting.
        collector.emitAll(flow)
    }
}
