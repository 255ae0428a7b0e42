/*
 * Turns a stream of typed search queries into a stream of search result states, pairing each
 * matching stock with its favorite status and price information. search trims each query, handles
 * blank ones directly and otherwise delegates to searchWithFavorites, which maps each repository
 * DataState into Loading, Results, NoResults or Error. Each result row holds two flows rather than
 * plain values: one follows the favorites list and one follows market info loaded for the symbols
 * in that emission. refresh forwards to the same search repository.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.model.stock.StocksSearchResult
import com.evtara.media.news.repository.FavoriteStock
import com.evtara.media.news.repository.FavoritesStockRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StocksSearchRepository
import com.evtara.media.news.usecase.StocksSearchItemPriceViewData
import com.evtara.media.news.usecase.StocksSearchItemViewData
import com.evtara.media.news.usecase.StocksSearchResults
import com.evtara.media.news.usecase.StocksSearchUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.withPreviousValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
internal class StocksSearchUseCaseImpl(
    private val searchRepository: StocksSearchRepository,
    private val favoritesRepository: FavoritesStockRepository,
    private val stocksInfoRepository: StocksInfoRepository
) : StocksSearchUseCase {

    /**
     * Used for the change percentage: always two decimals with a leading plus on positive values,
     * with "%" appended by the caller.
     */
    private val signedPercentFormat = ZeroAwareDecimalFormat(minimumFractionDigits = 2, maximumFractionDigits = 2, positivePrefix = "+")
    /**
     * Used for prices: two decimals with grouping separators, with "$" prepended by the caller.
     */
    private val priceFormat = ZeroAwareDecimalFormat(minimumFractionDigits = 2, maximumFractionDigits = 2, isGroupingUsed = true)

    override suspend fun refresh(query: String) {
        searchRepository.refresh(query = query)
    }

    override fun search(query: Flow<String>, limit: Int?): Flow<StocksSearchResults> {
        // transformLatest cancels the collection for an older query as soon as a newer one
        // arrives, so results for a stale query are not emitted after a newer query is received.
        val dataFlow = query.transformLatest { searchQuery ->
            val trimmedQuery = searchQuery.trim()
            // A whitespace-only query trims to empty and yields EmptyQuery without calling any
            // repository.
            val results = if (trimmedQuery.isEmpty())
                flowOf(StocksSearchResults.EmptyQuery(trimmedQuery))
            else
                searchWithFavorites(trimmedQuery, limit)
            emitAll(results)
        }

        // Reuse the previous data for a pending search result
        return dataFlow.withPreviousValue()
            .map { (previous, result) ->
                if (previous is StocksSearchResults.Results && result is StocksSearchResults.Loading) {
                    // When a new query starts loading after rows were shown, the previous rows are
                    // kept and marked loading, so the list does not collapse to a bare spinner
                    // between queries.
                    StocksSearchResults.Results(query = result.query, data = previous.data, isLoading = true)
                } else {
                    result
                }
            }
    }

    /**
     * The favorites flow is read once here and shared by every row built from this search.
     */
    private fun searchWithFavorites(query: String, limit: Int?): Flow<StocksSearchResults> {
        val favoritesFlow = favoritesRepository.getFavorites()
        val searchFlow = searchRepository.search(query, limit)

        return searchFlow
            .map { result ->
                val searchResults = result.value()
                // A new market info flow is requested on every search emission, covering all
                // symbols in that emission's list.
                val stocksInfo = loadStockInfo(searchResults.orEmpty())

                val viewData = searchResults?.map { searchResult ->
                    searchResult.toViewData(favoritesFlow, stocksInfo)
                } ?: emptyList()

                when (result) {
                    is DataState.Data -> {
                        // A successful but empty list is reported as NoResults rather than as
                        // Results with no rows.
                        if (result.value.isEmpty())
                            StocksSearchResults.NoResults(query)
                        else
                            StocksSearchResults.Results(query, viewData, isLoading = false)
                    }
                    is DataState.Error -> StocksSearchResults.Error(query, result.error)
                    is DataState.Pending -> {
                        // Pending with no cached rows shows Loading; pending with cached rows
                        // shows them flagged as still loading.
                        if (result.value.isNullOrEmpty())
                            StocksSearchResults.Loading(query)
                        else
                            StocksSearchResults.Results(query, viewData, isLoading = true)
                    }
                }
            }
            .distinctUntilChanged()
    }

    private fun loadStockInfo(searchResults: List<StocksSearchResult>): Flow<DataState<List<MarketStockInfo>, Throwable>> {
        // An empty symbol list completes immediately with empty data instead of querying the
        // repository.
        if (searchResults.isEmpty())
            return flowOf(DataState.data(emptyList()))

        return stocksInfoRepository.stockListInfo(searchResults.map { it.symbol })
    }

    private fun StocksSearchResult.toViewData(
        favoritesStocksFlow: Flow<List<FavoriteStock>>,
        priceDataFlow: Flow<DataState<List<MarketStockInfo>, Throwable>>
    ): StocksSearchItemViewData = StocksSearchItemViewData(
        id = id,
        name = name,
        symbol = symbol,
        isFavorite = favoritesStocksFlow.map { stocks ->
            stocks.any { stock -> stock.symbol == symbol }
        },
        priceInfo = priceDataFlow.map { priceData ->
            when (priceData) {
                is DataState.Data -> {
                    // Market info is matched to the row by symbol; a symbol missing from the
                    // response gives Empty for that row.
                    val stockInfo = priceData.value.find { info -> info.symbol == symbol }
                    if (stockInfo == null)
                        StocksSearchItemPriceViewData.Empty
                    else
                        StocksSearchItemPriceViewData.Data(
                            price = stockInfo.price?.toDoubleOrNull()?.let { "\$" + priceFormat.format(it) } ?: "-",
                            changePercentage = stockInfo.percentChange?.toDoubleOrNull()?.let { signedPercentFormat.format(it) + "%" },
                            changeType = StockVariationType.from(stockInfo.percentChange?.toDoubleOrNull())
                        )
                }
                is DataState.Error -> StocksSearchItemPriceViewData.Empty
                else -> StocksSearchItemPriceViewData.Loading
            }
        }
    )
}
