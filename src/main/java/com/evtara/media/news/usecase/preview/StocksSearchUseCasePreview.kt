/*
 * Implements the stocks search use case with scripted data: search turns each incoming query into
 * a fixed sequence of result states, refresh does nothing, and the limit argument is not read.
 * Generated items carry index-based ids and constant price data, and a newer query cancels
 * whatever sequence is still running for the previous one.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.usecase.StocksSearchItemPriceViewData
import com.evtara.media.news.usecase.StocksSearchItemViewData
import com.evtara.media.news.usecase.StocksSearchResults
import com.evtara.media.news.usecase.StocksSearchUseCase
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.transformLatest

internal class StocksSearchUseCasePreview : StocksSearchUseCase {
    /**
     * Builds count items numbered 0 to count-1; for example, count 5 gives ids "0" to "4". Each
     * item's favorite and price flows emit one fixed value.
     */
    private fun createStockItems(count: Int): List<StocksSearchItemViewData> {
        return (0..<count).map { index ->
            StocksSearchItemViewData(
                id = index.toString(),
                name = "Name $index",
                symbol = "Symbol $index",
                isFavorite = flowOf(false),
                priceInfo = flowOf(
                    StocksSearchItemPriceViewData.Data(
                        price = "0.00",
                        changePercentage = "+0.001",
                        changeType = StockVariationType.INCREASE
                    )
                )
            )
        }
    }

    override suspend fun refresh(query: String) = Unit

    // The query length selects which preview state sequence is emitted.
    override fun search(query: Flow<String>, limit: Int?): Flow<StocksSearchResults> {
        // Because transformLatest cancels the running block, a new query that arrives within the
        // one-second delay means the earlier query's final state is never emitted.
        return query.transformLatest { searchQuery ->
            emitAll(
                when {
                    // This case is checked first, so whitespace-only input such as two spaces
                    // yields EmptyQuery rather than the two-character branch.
                    searchQuery.isBlank() -> flowOf(StocksSearchResults.EmptyQuery(query = searchQuery))
                    searchQuery.length == 1 -> flow {
                        emit(StocksSearchResults.Loading(query = searchQuery))
                        delay(1.seconds)
                        emit(StocksSearchResults.Results(query = searchQuery, data = createStockItems(10), isLoading = false))
                    }

                    searchQuery.length == 2 -> flow {
                        emit(StocksSearchResults.Results(query = searchQuery, data = createStockItems(10), isLoading = true))
                        delay(1.seconds)
                        emit(StocksSearchResults.Results(query = searchQuery, data = createStockItems(5), isLoading = false))
                    }

                    // Lengths of four or more fall to the else branch, which emits a single Error
                    // at once.
                    searchQuery.length == 3 -> flow {
                        emit(StocksSearchResults.Results(query = searchQuery, data = createStockItems(5), isLoading = true))
                        delay(1.seconds)
                        emit(StocksSearchResults.NoResults(query = searchQuery))
                    }

                    else -> flowOf(StocksSearchResults.Error(query = searchQuery, throwable = Throwable()))
                }
            )
        }
    }
}
