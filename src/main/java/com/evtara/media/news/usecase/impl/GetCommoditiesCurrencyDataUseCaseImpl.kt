/*
 * Builds display rows for commodities and currencies. It reads that category's symbol list from
 * the configuration and follows the repository's stock info for those symbols. Each stock entry is
 * turned into formatted values, a name and an accessibility description. A refresh reads the
 * current symbol list once and asks the repository to reload those symbols.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.configuration.StocksSymbol
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.usecase.CommoditiesCurrencyViewData
import com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory
import unnamed.StocksCategory

@Factory
class GetCommoditiesCurrencyDataUseCaseImpl(
    private val i18n: I18N,
    private val configurationRepository: ConfigurationRepository,
    private val stocksInfoRepository: StocksInfoRepository
) : GetCommoditiesCurrencyDataUseCase {
    companion object {
        private const val POSITIVE_SIGN = "+"
    }

    /**
     * One formatter instance is shared by every toViewData call, so all variations are formatted
     * the same way.
     */
    private val decimalFormat = ZeroAwareDecimalFormat(2, 2, false, POSITIVE_SIGN)

    /**
     * Because this is a getter, every read builds a new flow through getData instead of reusing
     * one.
     */
    override val commodities: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>> get() {
        return getData(StocksCategory.COMMODITIES)
    }

    override val currencies: Flow<DataState<List<CommoditiesCurrencyViewData>, Throwable>> get() {
        return getData(StocksCategory.CURRENCIES)
    }

    override suspend fun refreshCommodities() {
        refreshStocks(StocksCategory.COMMODITIES)
    }

    override suspend fun refreshCurrencies() {
        refreshStocks(StocksCategory.CURRENCIES)
    }

    /**
     * transformLatest cancels the previous repository flow whenever a new symbol list arrives, so
     * rows always match the latest configuration; the same list is passed to toViewData for name
     * lookups.
     */
    private fun getData(type: StocksCategory) =
        getStocksSymbols(type).transformLatest { stocksSymbols ->
            emitAll(stocksInfoRepository
                .stockListInfo(stocksSymbols.map { it.symbol })
                .mapValue {
                    it.map { stockInfo ->
                        stockInfo.toViewData(stocksSymbols)
                    }
                }
            )
        }

    // Configurations without symbols for the category are skipped
    private fun getStocksSymbols(type: StocksCategory) = configurationRepository.configuration
        .mapNotNull {
            // A null configuration or stocks section yields null, which mapNotNull drops;
            // distinctUntilChanged then stops an equal list from restarting the repository flow.
            when (type) {
                StocksCategory.CURRENCIES -> it?.stocks?.currenciesSymbols
                StocksCategory.COMMODITIES -> it?.stocks?.commoditiesSymbols
            }
        }
        .distinctUntilChanged()

    /**
     * first() suspends until a configuration with symbols for the category has been emitted, so
     * the refresh waits for it.
     */
    private suspend fun refreshStocks(type: StocksCategory) {
        stocksInfoRepository.refresh(getStocksSymbols(type).first().map { it.symbol })
    }

    private fun MarketStockInfo.toViewData(stocksSymbols: List<StocksSymbol>): CommoditiesCurrencyViewData {
        // A numeric netChange is reformatted with two fraction digits; a non-numeric string passes
        // through unchanged, and null stays null.
        val variation = netChange
            ?.toDoubleOrNull()
            ?.let { decimalFormat.format(it) }
            ?: netChange

        // With no matching configured symbol, the name is empty and the accessibility text falls
        // back to that empty name.
        val matchingSymbol = stocksSymbols.firstOrNull { it.symbol == symbol }
        val stockName = matchingSymbol?.name.orEmpty()

        return CommoditiesCurrencyViewData(
            symbol = symbol,
            symbolDisplayName = stockName,
            changeValue = variation,
            value = price,
            variationType = StockVariationType.from(variation?.toDoubleOrNull()),
            contentDescription = i18n.formatAccessibilityData {
                addText(matchingSymbol?.contentDescription ?: stockName)
                addNetVariation(variation)
                addPrice(price)
            }
        )
    }
}
