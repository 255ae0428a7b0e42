package com.evtara.media.news.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.isSupportedIn
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.NewsSearchUseCase
import com.evtara.media.news.usecase.NewsSearchViewData
import com.evtara.media.news.usecase.SearchViewData
import com.evtara.media.news.usecase.StocksSearchResults
import com.evtara.media.news.usecase.StocksSearchUseCase
import com.evtara.media.news.usecase.WeatherCitiesSearchResults
import com.evtara.media.news.usecase.WeatherCitiesSearchUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import org.koin.core.parameter.parametersOf

/**
 * The search results of one query and filter, page by page. The key is the news page: with the ALL
 * filter the first page holds a few results of each kind the brand supports, each followed by a
 * "view more" link to its own filter, and no more pages; with one filter the news pages go on while
 * the search reports more results.
 */
class SearchPagingDataSource(
    private val newsSearchUseCase: NewsSearchUseCase,
    private val stocksSearchUseCase: StocksSearchUseCase,
    private val weatherCitiesSearchUseCase: WeatherCitiesSearchUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    private val brand: NewsBrand,
    private val i18n: I18N,
    private val searchQuery: String,
    private val searchFilter: SearchFilter,
    private val lastScreenAnalyticsContext: AnalyticsContext,
) : PagingSource<Int, SearchViewData>() {

    override fun getRefreshKey(state: PagingState<Int, SearchViewData>): Int? = null

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SearchViewData> {
        val page = params.key ?: 0
        return try {
            val all = searchFilter == SearchFilter.ALL
            val items = mutableListOf<SearchViewData>()
            var resultCount = 0
            if (page == 0 && (all || searchFilter == SearchFilter.STOCKS) && SearchFilter.STOCKS.isSupportedIn(brand)) {
                resultCount += items.addStocks(if (all) PREVIEW_COUNT else null, all)
            }
            if (page == 0 && (all || searchFilter == SearchFilter.WEATHER) && SearchFilter.WEATHER.isSupportedIn(brand)) {
                resultCount += items.addWeatherCities(if (all) PREVIEW_COUNT else null, all)
            }
            var nextKey: Int? = null
            if (all || searchFilter == SearchFilter.NEWS) {
                val size = if (all) PREVIEW_COUNT else params.loadSize
                val news = NewsFilteredFlow(newsSearchUseCase.search(searchQuery, page * params.loadSize, size)).first()
                news.error?.let { throw it }
                when (val data = news.value) {
                    is NewsSearchViewData.NewsSearchDataViewData -> {
                        if (page == 0) {
                            resultCount += data.totalItems
                            items += SearchViewData.Header(i18n[KWordTranslation.SEARCH_SECTION_NEWS])
                            data.correction?.let { items += SearchViewData.NewsContentHeader(data.totalItems, it) }
                        }
                        items += data.items.map { SearchViewData.NewsContent(it) }
                        if (page == 0 && data.items.isEmpty()) items += SearchViewData.EmptyNews
                        if (all && data.totalItems > data.items.size) {
                            items += SearchViewData.ViewMore(SearchFilter.NEWS)
                        } else if (!all && data.endIndex < data.totalItems && data.items.isNotEmpty()) {
                            nextKey = page + 1
                        }
                    }
                    NewsSearchViewData.NewsSearchEmptyViewData, null -> if (page == 0) {
                        items += SearchViewData.Header(i18n[KWordTranslation.SEARCH_SECTION_NEWS])
                        items += SearchViewData.EmptyNews
                    }
                }
            }
            if (page == 0) {
                analyticsUseCase.onSearched(lastScreenAnalyticsContext, searchQuery, resultCount, searchFilter)
            }
            LoadResult.Page(data = items, prevKey = if (page == 0) null else page - 1, nextKey = nextKey)
        } catch (e: Exception) {
            if (page == 0) {
                LoadResult.Page(data = listOf(SearchViewData.Error("error-$searchFilter", e)), prevKey = null, nextKey = null)
            } else {
                LoadResult.Error(e)
            }
        }
    }

    /** Adds the stock results (at most [limit]) under their header; returns how many were found. */
    private suspend fun MutableList<SearchViewData>.addStocks(limit: Int?, viewMore: Boolean): Int {
        add(SearchViewData.Header(i18n[KWordTranslation.SEARCH_SECTION_STOCK]))
        return when (val results = StocksFilteredFlow(stocksSearchUseCase.search(flowOf(searchQuery))).first()) {
            is StocksSearchResults.Results -> {
                addAll(results.data.take(limit ?: results.data.size).map { SearchViewData.StockContent(it) })
                if (viewMore && limit != null && results.data.size > limit) add(SearchViewData.ViewMore(SearchFilter.STOCKS))
                if (results.data.isEmpty()) add(SearchViewData.EmptyStocks)
                results.data.size
            }
            is StocksSearchResults.Error -> throw results.throwable ?: IllegalStateException("Stock search failed")
            else -> {
                add(SearchViewData.EmptyStocks)
                0
            }
        }
    }

    /** Adds the city results (at most [limit]) under their header; returns how many were found. */
    private suspend fun MutableList<SearchViewData>.addWeatherCities(limit: Int?, viewMore: Boolean): Int {
        add(SearchViewData.Header(i18n[KWordTranslation.SEARCH_SECTION_WEATHER_CITIES]))
        return when (val results = WeatherCitiesFilteredFlow(weatherCitiesSearchUseCase.search(flowOf(searchQuery))).first()) {
            is WeatherCitiesSearchResults.Results -> {
                addAll(results.data.take(limit ?: results.data.size).map { SearchViewData.WeatherCity(it) })
                if (viewMore && limit != null && results.data.size > limit) add(SearchViewData.ViewMore(SearchFilter.WEATHER))
                if (results.data.isEmpty()) add(SearchViewData.EmptyWeather)
                results.data.size
            }
            is WeatherCitiesSearchResults.Error -> throw results.throwable ?: IllegalStateException("City search failed")
            else -> {
                add(SearchViewData.EmptyWeather)
                0
            }
        }
    }

    companion object {
        /** How many results of each kind the ALL filter shows before its "view more" link. */
        private const val PREVIEW_COUNT = 3

        /**
         * The Koin parameters of a source, in the order its definition reads them: the query, the
         * filter and the previous screen's analytics context.
         */
        fun parameters(query: String, filter: SearchFilter, analyticsContext: AnalyticsContext) =
            parametersOf(query, filter, analyticsContext)
    }
}
