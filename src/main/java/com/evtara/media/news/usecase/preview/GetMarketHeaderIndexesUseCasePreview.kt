/*
 * Supplies four fixed market index rows for previews, each with a variation flow driven by one
 * preview state. marketHeaderIndexes builds the rows and passes each hard-coded variation model
 * through previewVariation. previewVariation maps the shared state flow to a data, pending or
 * error DataState, so all four rows show the same state together.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase
import com.evtara.media.news.usecase.MarketHeaderIndexesVariationViewModel
import com.evtara.media.news.usecase.MarketHeaderIndexesViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GetMarketHeaderIndexesUseCasePreview(
    previewState: PreviewState
) : GetMarketHeaderIndexesUseCase {

    /**
     * Seeded once from the constructor argument; previewVariation reads only this flow.
     */
    private val stateFlow = MutableStateFlow(previewState)

    /**
     * Builds a new list on each call, and each label is paired with a matching type, for example
     * "-12.22" with DECREASE and "0.00" with NONE.
     */
    override fun marketHeaderIndexes(): List<MarketHeaderIndexesViewData> {
        return listOf(
            MarketHeaderIndexesViewData(
                symbol = "SPTSX:IND",
                name = "S&P / TSX",
                variation = previewVariation(
                    MarketHeaderIndexesVariationViewModel(
                        "+2.00",
                        StockVariationType.INCREASE
                    )
                )
            ),
            MarketHeaderIndexesViewData(
                symbol = "INDUDL:IND",
                name = "DJIA",
                variation = previewVariation(
                    MarketHeaderIndexesVariationViewModel(
                        "-12.22",
                        StockVariationType.DECREASE
                    )
                )
            ),
            MarketHeaderIndexesViewData(
                symbol = "SPX:IND",
                name = "S&P 500",
                variation = previewVariation(
                    MarketHeaderIndexesVariationViewModel(
                        "0.00",
                        StockVariationType.NONE
                    )
                )
            ),
            MarketHeaderIndexesViewData(
                symbol = "CCMPDL:IND",
                name = "NASDAQ",
                variation = previewVariation(
                    MarketHeaderIndexesVariationViewModel(
                        "+2312.23",
                        StockVariationType.INCREASE
                    )
                )
            )
        )
    }

    /**
     * The model is emitted only when the state is DATA; in the loading and error cases it is
     * dropped.
     */
    private fun previewVariation(
        model: MarketHeaderIndexesVariationViewModel
    ): Flow<DataState<MarketHeaderIndexesVariationViewModel, Throwable>> = stateFlow.map {
        when (it) {
            PreviewState.DATA -> stateDataData(model)
            PreviewState.LOADING -> stateDataPending()
            // A new Throwable with no message is built for each emission, so error views get no
            // text from it.
            PreviewState.ERROR -> stateDataError(Throwable())
        }
    }
}
