/*
 * Supplies canned favorite-stock data through the GetFavoritesStocksUseCase interface. A
 * MutableStateFlow holds the current PreviewState, and getFavoriteStocks maps each state value to
 * a DataState wrapping a FavoritesStockViewData. DATA gives the six mock stocks with prices filled
 * in, while LOADING and ERROR give the same six symbols with no prices. refresh moves that shared
 * state from LOADING to DATA after one second, so a collector of the mapped flow sees a pending
 * emission followed by a data one. When isEmpty is set, the state flow is bypassed and a single
 * data emission with no stocks is returned, so refresh then has no visible effect.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockItemViewData
import com.evtara.media.news.base.usecase.viewdata.FavoritesStockViewData
import com.evtara.media.news.usecase.GetFavoritesStocksUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Clock
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class GetFavoritesStocksUseCasePreview(
    previewState: PreviewState,
    private val isEmpty: Boolean
) : GetFavoritesStocksUseCase {
    /**
     * Seeded from the constructor argument. refreshWithDelay is the only writer, and every flow
     * that getFavoriteStocks returns in non-empty mode reads it.
     */
    private val state = MutableStateFlow(previewState)

    /**
     * limit is not read anywhere, so all six mock stocks come back for any value, including null.
     */
    override fun getFavoriteStocks(limit: Int?): Flow<DataState<FavoritesStockViewData, Throwable>> {
        // Empty mode returns a flow that completes after one emission and never observes state, so
        // later refresh calls do not reach its collectors.
        if (isEmpty) {
            return flowOf(
                stateDataData(
                    FavoritesStockViewData(
                        updatedDateTime = null,
                        updatedDateTimeInstant = null,
                        stocks = emptyList()
                    )
                )
            )
        }
        // Because state is a StateFlow, a collector first receives the current value and then each
        // later distinct value. Assigning the state it already holds emits nothing new.
        return state.map {
            when (it) {
                // Clock.System.now() is evaluated each time this branch is mapped, so every DATA
                // emission carries the moment it was produced, while the display string stays
                // fixed.
                PreviewState.DATA -> stateDataData(
                    FavoritesStockViewData(
                        updatedDateTime = "Jul 24, 2023 10:15 AM ET",
                        updatedDateTimeInstant = Clock.System.now(),
                        stocks = mockStocks(true)
                    )
                )

                // The list keeps symbols and company names but has null values, so rows can be
                // drawn without prices while pending.
                PreviewState.LOADING -> stateDataPending(
                    FavoritesStockViewData(updatedDateTime = null, updatedDateTimeInstant = null, stocks = mockStocks(false))
                )

                // The Throwable has no message or cause; only its presence marks the error, and
                // the same price-less list travels with it.
                PreviewState.ERROR -> stateDataError(
                    Throwable(), FavoritesStockViewData(updatedDateTime = null, updatedDateTimeInstant = null, stocks = mockStocks(false))
                )
            }
        }
    }

    /**
     * Suspends the caller for about one second, because it waits for the whole LOADING-to-DATA
     * transition before returning.
     */
    override suspend fun refresh(limit: Int?) {
        refreshWithDelay(limit)
    }

    /**
     * With hasValues false, every price, change and variation field is null. With true, each text
     * value matches its number and variation type, for example "-10.45%" with -10.45 and DECREASE,
     * or "0.00%" with 0.00 and NONE. The last positional argument is null in every entry.
     */
    @Suppress("LongMethod")
    private fun mockStocks(hasValues: Boolean): List<FavoritesStockItemViewData> {
        return listOf(
            FavoritesStockItemViewData(
                symbol = "AAPL",
                companyName = "Apple Inc.",
                price = if (hasValues) "$400.44" else null,
                priceValue = if (hasValues) 400.44 else null,
                changePercentage = if (hasValues) "+2.45%" else null,
                changePercentageValue = if (hasValues) 2.45 else null,
                variationType = if (hasValues) StockVariationType.INCREASE else null,
                null
            ),
            FavoritesStockItemViewData(
                symbol = "GOOGL",
                companyName = "Alphabet Inc.",
                price = if (hasValues) "$400.44" else null,
                priceValue = if (hasValues) 400.44 else null,
                changePercentage = if (hasValues) "+2.45%" else null,
                changePercentageValue = if (hasValues) 2.45 else null,
                variationType = if (hasValues) StockVariationType.INCREASE else null,
                null
            ),
            FavoritesStockItemViewData(
                symbol = "AMZN",
                companyName = "Amazon.com Inc.",
                price = if (hasValues) "$400.44" else null,
                priceValue = if (hasValues) 400.44 else null,
                changePercentage = if (hasValues) "+2.45%" else null,
                changePercentageValue = if (hasValues) 2.45 else null,
                variationType = if (hasValues) StockVariationType.INCREASE else null,
                null
            ),
            FavoritesStockItemViewData(
                symbol = "TSLA",
                companyName = "Tesla Inc.",
                price = if (hasValues) "$1200.55" else null,
                priceValue = if (hasValues) 1200.55 else null,
                changePercentage = if (hasValues) "0.00%" else null,
                changePercentageValue = if (hasValues) 0.00 else null,
                variationType = if (hasValues) StockVariationType.NONE else null,
                null
            ),
            FavoritesStockItemViewData(
                symbol = "FB",
                companyName = "Facebook Inc.",
                price = if (hasValues) "$20.44" else null,
                priceValue = if (hasValues) 20.44 else null,
                changePercentage = if (hasValues) "-10.45%" else null,
                changePercentageValue = if (hasValues) -10.45 else null,
                variationType = if (hasValues) StockVariationType.DECREASE else null,
                null
            ),
            FavoritesStockItemViewData(
                symbol = "MSFT",
                companyName = "Microsoft Corporation",
                price = if (hasValues) "$400.44" else null,
                priceValue = if (hasValues) 400.44 else null,
                changePercentage = if (hasValues) "+2.45%" else null,
                changePercentageValue = if (hasValues) 2.45 else null,
                variationType = if (hasValues) StockVariationType.INCREASE else null,
                null
            )
        )
    }

    /**
     * LOADING is set before the delay so observers show pending first, and DATA then replaces it.
     * A starting ERROR state is overwritten the same way. limit is not used.
     */
    private suspend fun refreshWithDelay(limit: Int?) {
        state.value = PreviewState.LOADING
        delay(1.toDuration(DurationUnit.SECONDS))
        state.value = PreviewState.DATA
    }
}
