/*
 * Serves fixed commodity and currency rows through one shared MutableStateFlow of PreviewState,
 * which both exposed flows map to DataState values. The constructor picks the starting state. Each
 * refresh call sets LOADING, suspends two seconds, then sets DATA. Because the state is shared,
 * refreshing either list also moves the other list through pending and back to data.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.usecase.CommoditiesCurrencyViewData
import com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

public open class GetCommoditiesCurrencyDataUseCasePreview(
    previewState: PreviewState
) : GetCommoditiesCurrencyDataUseCase {
    /**
     * StateFlow drops a write equal to its current value, so a refresh that starts while already
     * LOADING emits no second pending state.
     */
    private val stateFlow = MutableStateFlow(previewState)

    // Simulates a refresh: loading for two seconds, then data.
    override suspend fun refreshCommodities() {
        stateFlow.value = PreviewState.LOADING
        delay(2.seconds)
        stateFlow.value = PreviewState.DATA
    }

    /**
     * This writes to the same state as refreshCommodities, so collectors of the commodities flow
     * also see pending and then data.
     */
    override suspend fun refreshCurrencies() {
        stateFlow.value = PreviewState.LOADING
        delay(2.seconds)
        stateFlow.value = PreviewState.DATA
    }

    /**
     * A new list is built on every DATA emission, and its rows are always identical.
     */
    private fun commodities(): List<CommoditiesCurrencyViewData> {
        return listOf(
            CommoditiesCurrencyViewData(
                "XAU",
                "Gold",
                "+1.23%",
                "1234.56",
                StockVariationType.INCREASE,
                null
            ),
            CommoditiesCurrencyViewData(
                "XAG",
                "Silver",
                "+2.34%",
                "2345.67",
                StockVariationType.INCREASE,
                null
            ),
            CommoditiesCurrencyViewData(
                "XPT",
                "Platinum",
                "+3.45%",
                "3456.78",
                StockVariationType.INCREASE,
                null
            )
        )
    }

    private fun currencies(): List<CommoditiesCurrencyViewData> {
        return listOf(
            CommoditiesCurrencyViewData(
                "USD",
                "US Dollar",
                "+1.23%",
                "1.23",
                StockVariationType.INCREASE,
                null
            ),
            CommoditiesCurrencyViewData(
                "EUR",
                "Euro",
                "+0.00%",
                "2.34",
                StockVariationType.NONE,
                null
            ),
            CommoditiesCurrencyViewData(
                "JPY",
                "Japanese Yen",
                "-3.45%",
                "3.45",
                StockVariationType.DECREASE,
                null
            )
        )
    }

    /**
     * Each access returns a new mapped flow; since the source is a StateFlow, a new collector at
     * once gets the current state, for example pending while a refresh is waiting.
     */
    override val commodities: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>> get() {
        return stateFlow.map {
            when (it) {
                PreviewState.DATA -> stateDataData(commodities())
                PreviewState.LOADING -> stateDataPending()
                // A fresh Throwable with no message is made for each ERROR emission.
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }

    /**
     * The mapping matches commodities, and only the DATA branch supplies a different list.
     */
    override val currencies: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>> get() {
        return stateFlow.map {
            when (it) {
                PreviewState.DATA -> stateDataData(currencies())
                PreviewState.LOADING -> stateDataPending()
                PreviewState.ERROR -> stateDataError(Throwable())
            }
        }
    }
}
