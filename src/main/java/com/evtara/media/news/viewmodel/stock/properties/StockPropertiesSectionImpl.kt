/*
 * Turns the selected symbol into a StateFlow of property rows. Each non-null symbol starts a
 * use-case fetch for the given keys. Each emitted result is then mapped into labeled rows, with a
 * placeholder shown while values are pending. lazilyStateIn shares the result in the supplied
 * scope, starting from an empty list.
 */
package com.evtara.media.news.viewmodel.stock.properties

import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.utils.extensions.lazilyStateIn
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import com.evtara.media.news.viewmodel.components.LoadingText
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.filterNotNull

class StockPropertiesSectionImpl(
    coroutineScope: CoroutineScope,
    i18N: I18N,
    getStockPropertiesUseCase: GetStockPropertiesUseCase,
    selectedSymbol: StateFlow<String?>,
    keys: List<StockProperty>
) : StockPropertiesSection {

    /**
     * transformLatest drops the previous symbol's stream when the symbol changes, so stale rows
     * never arrive late. While no symbol is selected (null), nothing is asked for.
     */
    override val stockProperties = selectedSymbol
        .filterNotNull()
        .transformLatest { emitAll(getStockPropertiesUseCase.data(it, keys)) }
        .map {
            // A result whose value is null yields an empty list. Otherwise each entry becomes one
            // row. A row counts as loading only while the result is pending and that entry still
            // has no value, so rows that are already filled keep their figures.
            it.value?.map { stockPropertiesViewData ->
                val isLoading = it.isPending() && stockPropertiesViewData.value == null

                // Placeholder text shown while the value is loading
                val value = if (isLoading) {
                    "12345"
                } else {
                    // When the result is no longer pending and the entry value is null, the row
                    // shows "-". When it is pending and the value is null, it shows the
                    // placeholder.
                    stockPropertiesViewData.value ?: "-"
                }

                // The loading flag is passed to LoadingText.create alongside the chosen text.
                StockPropertyContent(
                    label = stockPropertiesViewData.label,
                    labelContentDescription = stockPropertiesViewData.labelContentDescription,
                    value = LoadingText.create(i18N, value, isLoading)
                )
            } ?: emptyList()
        }
        .lazilyStateIn(coroutineScope, emptyList())
}
