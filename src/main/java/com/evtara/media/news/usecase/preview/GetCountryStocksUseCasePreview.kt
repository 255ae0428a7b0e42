/*
 * Serves stock tables from one in-memory state rather than from any outside source. Each collector
 * of getStocks turns the current PreviewState into a DataState: DATA builds new view data from
 * fixed values, LOADING becomes pending and ERROR becomes an error. Only refresh writes the state
 * after construction. It sets LOADING and then, two seconds later, DATA, so collectors see a
 * pending emission followed by data.
 */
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

    /**
     * Shared by getStocks and refresh. As a StateFlow it hands its latest value to each new
     * collector and ignores a write equal to the current value.
     */
    private val stateFlow: MutableStateFlow<PreviewState> = MutableStateFlow(previewState)

    override fun getStocks(
        country: StockCountry,
        numberOfStocks: Int
    ): Flow<DataState<CountryStocksViewData, Throwable>> {
        // The mapping runs once per emitted state for each collector, so every DATA emission
        // carries newly built view data rather than one shared instance.
        return stateFlow.map { state ->
            when (state) {
                PreviewState.DATA -> stateDataData(buildViewData())
                PreviewState.LOADING -> stateDataPending()
                // The error carries a Throwable with no message or cause.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    override suspend fun refresh(
        country: StockCountry,
        numberOfStocks: Int
    ): Result<Unit> =
        runCatching {
            // Because of runCatching, an exception from these steps comes back as a failed Result
            // instead of being thrown; a normal run returns success with Unit.
            stateFlow.value = PreviewState.LOADING
            // The pause keeps LOADING current long enough for collectors to show the pending state
            // before DATA replaces it.
            delay(2.seconds)
            stateFlow.value = PreviewState.DATA
        }

    /**
     * Each list comes from its own call, so gainers, losers and mostActive hold equal but separate
     * lists of the same eight items.
     */
    private fun buildViewData(): CountryStocksViewData {
        return CountryStocksViewData(
            lastUpdatedDate = "Jul 24, 2023 10:15 AM ET",
            gainers = buildStockItems(),
            losers = buildStockItems(),
            mostActive = buildStockItems()
        )
    }

    /**
     * Of the eight items, five are INCREASE with positive changes, two are DECREASE with negative
     * changes and one is NONE at 0.00. In each item the sign of changePercentage and changeNet
     * matches variationType; for example, -6.78% pairs with DECREASE.
     */
    private fun buildStockItems(): List<CountryStockItemViewData> {
        return listOf(
            CountryStockItemViewData(
                symbol = "AAPL",
                companyName = "Apple Inc.",
                price = "123.45",
                changePercentage = "+1.23%",
                changeNet = "+1.23",
                variationType = StockVariationType.INCREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "GOOGL",
                companyName = "Alphabet Inc.",
                price = "678.90",
                changePercentage = "+2.34%",
                changeNet = "+2.34",
                variationType = StockVariationType.INCREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "AMZN",
                companyName = "Amazon.com Inc.",
                price = "987.65",
                changePercentage = "+3.45%",
                changeNet = "+3.45",
                variationType = StockVariationType.INCREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "MSFT",
                companyName = "Microsoft Corporation",
                price = "543.21",
                changePercentage = "+4.56%",
                changeNet = "+4.56",
                variationType = StockVariationType.INCREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "TSLA",
                companyName = "Tesla Inc.",
                price = "321.54",
                changePercentage = "+5.67%",
                changeNet = "+5.67",
                variationType = StockVariationType.INCREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "FB",
                companyName = "Facebook Inc.",
                price = "234.56",
                changePercentage = "-6.78%",
                changeNet = "-6.78",
                variationType = StockVariationType.DECREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "NFLX",
                companyName = "Netflix Inc.",
                price = "765.43",
                changePercentage = "-7.89%",
                changeNet = "-7.89",
                variationType = StockVariationType.DECREASE,
                contentDescription = null
            ),
            CountryStockItemViewData(
                symbol = "NVDA",
                companyName = "NVIDIA Corporation",
                price = "456.78",
                changePercentage = "0.00%",
                changeNet = "0.00",
                variationType = StockVariationType.NONE,
                contentDescription = null
            )
        )
    }
}
