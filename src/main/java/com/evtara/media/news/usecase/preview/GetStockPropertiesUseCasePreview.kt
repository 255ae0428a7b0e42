/*
 * Supplies a fixed list of three stock properties (volume, year high and year low) for previews,
 * in the form chosen by the constructor's PreviewState. Labels and content descriptions are looked
 * up through the translator each time the list is built, while the values are hard-coded text. The
 * loading and error states still carry the list, with every value replaced by a dash, so a screen
 * can lay out its rows before real values exist. The output depends only on the preview state and
 * the translator.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.StockPropertiesViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.stateDataError
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map

class GetStockPropertiesUseCasePreview(previewState: PreviewState,val translator: I18N) : GetStockPropertiesUseCase {

    /**
     * As in the other previews, the state flow is never reassigned, so each collector receives one
     * DataState and the flow stays open.
     */
    private val stateFlow = MutableStateFlow(previewState)

    /**
     * isError keeps the labels but turns each value into "-". Volume alone passes a null content
     * description, so screen readers fall back to its label only where the view handles null that
     * way.
     */
    private fun createStockProperties(isError: Boolean = false): List<StockPropertiesViewData> = listOf(
        StockPropertiesViewData(
            label = translator.get(KWordTranslation.STOCK_PROPERTY_VOLUME),
            labelContentDescription = null,
            value = if(isError) "-" else "188.331 M"
        ),
        StockPropertiesViewData(
            label = translator.get(KWordTranslation.STOCK_PROPERTY_YEAR_HIGH),
            labelContentDescription = translator.get(KWordTranslation.STOCK_PROPERTY_YEAR_HIGH_CONTENT_DESCRIPTION),
            value = if(isError) "-" else "21,213.02"
        ),
        StockPropertiesViewData(
            label = translator.get(KWordTranslation.STOCK_PROPERTY_YEAR_LOW),
            labelContentDescription = translator.get(KWordTranslation.STOCK_PROPERTY_YEAR_LOW_CONTENT_DESCRIPTION),
            value = if(isError) "-" else "18,692.06"
        )
    )

    override fun data(symbol: String, keys: List<StockProperty>): Flow<DataState<List<StockPropertiesViewData>, Throwable>> =
        stateFlow.map { state ->
            when (state) {
                PreviewState.DATA -> stateDataData(createStockProperties())
                // Pending and error both attach the dashed list as their data rather than none, so
                // a view showing stale data during loading or failure still gets three rows.
                PreviewState.LOADING -> stateDataPending(createStockProperties(true))
                PreviewState.ERROR -> stateDataError(Throwable(), createStockProperties(true))
            }
        }

    override suspend fun refresh(symbol: String): Result<Unit> {
        return Result.success(Unit)
    }
}
