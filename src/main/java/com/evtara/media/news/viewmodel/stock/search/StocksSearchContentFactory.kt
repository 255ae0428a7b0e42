/*
 * Turns stock search item view data into StocksSearchItemContent whose price and favorite icon are
 * StateFlows built in an injected coroutine scope. Price data passes through toPriceContentFlow,
 * which maps each view-data case to the matching content case. Koin builds a new factory per
 * request, and the scope must be given as an injected parameter, which the companion's parameters
 * helper creates.
 */
package com.evtara.media.news.viewmodel.stock.search

import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.StocksSearchItemPriceViewData
import com.evtara.media.news.usecase.StocksSearchItemViewData
import com.evtara.media.news.viewmodel.stock.favorite.favoriteIcon
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Factory
public class StocksSearchContentFactory(
    private val i18N: I18N,
    @InjectedParam private val coroutineScope: CoroutineScope
) {
    /**
     * For example, a Data with price "12.50" and a null percentage gets a null placeholder,
     * because one of the two values is known.
     */
    private fun toPriceContentFlow(priceData: Flow<StocksSearchItemPriceViewData>): StateFlow<StockSearchItemPriceContent> = priceData
        .map {
            when (it) {
                StocksSearchItemPriceViewData.Empty -> StockSearchItemPriceContent.Empty
                StocksSearchItemPriceViewData.Loading -> StockSearchItemPriceContent.Loading
                is StocksSearchItemPriceViewData.Data -> StockSearchItemPriceContent.Data(
                    percentage = it.changePercentage,
                    price = it.price,
                    variationType = it.changeType,
                    // A placeholder is shown only when neither the percentage nor the price is known
                    missingPricePlaceholder = if (it.changePercentage == null && it.price == null) "-" else null
                )
            }
        }.lazilyStateIn(coroutineScope, StockSearchItemPriceContent.Empty)

    public fun toContent(
        item: StocksSearchItemViewData,
        openSymbol: (SymbolData) -> Unit,
        updateFavorite: (symbol: String, name: String, isFavorite: Boolean) -> Unit
    ): StocksSearchItemContent {
        // SharingStarted.Lazily starts collecting at the first subscriber and keeps collecting
        // until coroutineScope is cancelled. Before the first value arrives, isFavorite.value is
        // false, so an early tap passes false to updateFavorite.
        val isFavorite = item.isFavorite.stateIn(coroutineScope, SharingStarted.Lazily, false)
        // The id, name and symbol pass through unchanged, and the tap action wraps the symbol and
        // name in a SymbolData for openSymbol.
        return StocksSearchItemContent(
            id = item.id,
            name = item.name,
            symbol = item.symbol,
            price = toPriceContentFlow(item.priceInfo),
            favoriteButton = PilotButton(
                icon = isFavorite.mapToStateFlowLazily(coroutineScope) { favoriteIcon(i18N, it) },
                action = { updateFavorite(item.symbol, item.name, isFavorite.value) }
            ),
            tapAction = { openSymbol(SymbolData(item.symbol, item.name)) }
        )
    }

    public companion object {
        public fun parameters(viewModelScope: CoroutineScope): ParametersHolder = parametersOf(viewModelScope)
    }
}
