/*
 * Implements GetTsxSectorsUseCase from a state flow seeded with the constructor's PreviewState, so
 * a screen can be shown in its data, loading or error form with no network source. The sectors
 * flow maps each state change to a DataState, building a fixed list of eleven sector rows for
 * DATA. refresh moves the state to LOADING and then, two seconds later, to DATA, so collectors of
 * sectors can observe a pending emission followed by data.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.usecase.GetTsxSectorsUseCase
import com.evtara.media.news.usecase.TsxSectionViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

internal open class GetTsxSectorsUseCasePreview(
    previewState: PreviewState
) : GetTsxSectorsUseCase {

    /**
     * Single holder of the current state: sectors reads it and refresh writes it, so the initial
     * value decides the first emission.
     */
    private val stateFlow: MutableStateFlow<PreviewState> = MutableStateFlow(previewState)

    /**
     * Called on each DATA emission, so each emission carries a new list: nine INCREASE rows, one
     * NONE row at 0.00 and one DECREASE row; some first-field values repeat across rows.
     */
    private fun buildSectors(): List<TsxSectionViewData> {
        return listOf(
            TsxSectionViewData("AAPL", "Energy", "+1.23%", "+1.23", StockVariationType.INCREASE, null),
            TsxSectionViewData("GOOGL", "Materials", "+2.34%", "+2.34", StockVariationType.INCREASE, null),
            TsxSectionViewData("MSFT", "Industrials", "+3.45%", "+3.45", StockVariationType.INCREASE, null),
            TsxSectionViewData("AMZN", "Consumer Discretionary", "+4.56%", "+4.56", StockVariationType.INCREASE, null),
            TsxSectionViewData("TSLA", "Consumer Staples", "+5.67%", "+5.67", StockVariationType.INCREASE, null),
            TsxSectionViewData("FB", "Health Care", "+6.78%", "+6.78", StockVariationType.INCREASE, null),
            TsxSectionViewData("GOOGL", "Financials", "+7.89%", "+7.89", StockVariationType.INCREASE, null),
            TsxSectionViewData("MSFT", "Information Technology", "+8.90%", "+8.90", StockVariationType.INCREASE, null),
            TsxSectionViewData("AMZN", "Telecommunication Services", "+9.01%", "+9.01", StockVariationType.INCREASE, null),
            TsxSectionViewData("TSLA", "Utilities", "0.00%", "0.00", StockVariationType.NONE, null),
            TsxSectionViewData("FB", "Real Estate", "-1.23%", "-1.23", StockVariationType.DECREASE, null)
        )
    }

    /**
     * A getter, so each read builds a new mapped flow over the same state; StateFlow skips equal
     * consecutive values, so setting the same state twice yields one emission.
     */
    override val sectors: Flow<DataState<List<TsxSectionViewData>, Throwable>> get() {
        return stateFlow.map {
            when (it) {
                PreviewState.DATA -> stateDataData(buildSectors())
                PreviewState.LOADING -> stateDataPending<List<TsxSectionViewData>>()
                // The Throwable has no message or cause, so an error UI gets only the error state
                // itself.
                PreviewState.ERROR -> stateDataError(
                    Throwable()
                )
            }
        }
    }

    /**
     * runCatching also catches the CancellationException if the caller is cancelled during the
     * delay, returning it as a failure and leaving the state at LOADING.
     */
    override suspend fun refresh(): Result<Unit> {
        return runCatching {
            stateFlow.value = PreviewState.LOADING
            delay(2.seconds)
            stateFlow.value = PreviewState.DATA
        }
    }
}
