package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.usecase.CountryStockItemViewData
import com.evtara.media.news.usecase.CountryStocksViewData
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.StockCountry
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlin.time.Duration.Companion.seconds

class GetCountryStocksUseCasePreview(
    previewState: PreviewState
) : GetCountryStocksUseCase {

    private val stateFlow: MutableStateFlow<PreviewState> = MutableStateFlow(previewState)

    override fun getStocks(
        country: StockCountry,
        numberOfStocks: Int
    ): Flow<DataState<CountryStocksViewData, Throwable>> {
        // All flows returned here follow the same stateFlow, so a refresh moves every collector
        // through loading and back to data together.
        return stateFlow.map { state ->
            when (state) {
                PreviewState.DATA -> stateDataData(buildViewData())
                PreviewState.LOADING -> stateDataPending()
                // The error is a bare Throwable with no message or cause.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override suspend fun refresh(
        country: StockCountry,
        numberOfStocks: Int
    ): Result<Unit> =
        runCatching {
            // Refresh always ends in DATA, even when the preview started in ERROR or LOADING.
            stateFlow.value = PreviewState.LOADING
            // Collectors see the pending state for two seconds before the data comes back.
            delay(2.seconds)
            stateFlow.value = PreviewState.DATA
        }

    /**
     * The timestamp is a fixed string, so it never changes between refreshes.
     */
    private fun buildViewData(): CountryStocksViewData {
        return CountryStocksViewData(
            updatedAt = "Jul 24, 2023 10:15 AM ET",
            top = buildStockItems(),
            highest = buildStockItems(),
            lowest = buildStockItems()
        )
    }

    /**
     * The same eight items fill top, highest and lowest alike. The list is never trimmed to
     * numberOfStocks, and sparklineData is always null.
     */
    private fun buildStockItems(): List<CountryStockItemViewData> {
        return listOf(
            CountryStockItemViewData(
                tickerSymbol = "AAPL",
                companyName = "Apple Inc.",
                latestPrice = "123.45",
                percentChange = "+1.23%",
                change = "+1.23",
                variation = StockVariationType.INCREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "GOOGL",
                companyName = "Alphabet Inc.",
                latestPrice = "678.90",
                percentChange = "+2.34%",
                change = "+2.34",
                variation = StockVariationType.INCREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "AMZN",
                companyName = "Amazon.com Inc.",
                latestPrice = "987.65",
                percentChange = "+3.45%",
                change = "+3.45",
                variation = StockVariationType.INCREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "MSFT",
                companyName = "Microsoft Corporation",
                latestPrice = "543.21",
                percentChange = "+4.56%",
                change = "+4.56",
                variation = StockVariationType.INCREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "TSLA",
                companyName = "Tesla Inc.",
                latestPrice = "321.54",
                percentChange = "+5.67%",
                change = "+5.67",
                variation = StockVariationType.INCREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "FB",
                companyName = "Facebook Inc.",
                latestPrice = "234.56",
                percentChange = "-6.78%",
                change = "-6.78",
                variation = StockVariationType.DECREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "NFLX",
                companyName = "Netflix Inc.",
                latestPrice = "765.43",
                percentChange = "-7.89%",
                change = "-7.89",
                variation = StockVariationType.DECREASE,
                sparklineData = null
            ),
            CountryStockItemViewData(
                tickerSymbol = "NVDA",
                companyName = "NVIDIA Corporation",
                latestPrice = "456.78",
                percentChange = "0.00%",
                change = "0.00",
                variation = StockVariationType.NONE,
                sparklineData = null
            )
        )
    }
}
