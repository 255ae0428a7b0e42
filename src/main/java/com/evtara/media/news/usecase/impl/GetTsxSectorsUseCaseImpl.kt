/*
 * Turns the configured TSX sector symbols into a stream of display rows, and reloads their quotes
 * on demand. Symbols come from the configuration flow, keeping only non-null lists and dropping
 * repeats. Each new list restarts the repository's quote stream. Its values are mapped to view
 * data with formatted changes, a sector name looked up by symbol, a variation type and
 * accessibility text. Refresh reads the current symbol list once, asks the repository to reload
 * those quotes, and logs any thrown error before returning it as a failed Result.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.Logger
import com.evtara.media.news.base.formatter.AccessibilityDataFormat
import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.configuration.StocksSymbol
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.usecase.GetTsxSectorsUseCase
import com.evtara.media.news.usecase.TsxSectionViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.flow.transformLatest
import org.koin.core.annotation.Factory

@Factory
class GetTsxSectorsUseCaseImpl(
    private val i18n: I18N,
    private val configurationRepository: ConfigurationRepository,
    private val stocksInfoRepository: StocksInfoRepository,
) : GetTsxSectorsUseCase {
    private val decimalFormat = ZeroAwareDecimalFormat(2, 2, positivePrefix = "+")

    private fun AccessibilityDataFormat.fillAccessibilityData(sectorName: String, netChange: String?, percentageChange: String?) {
        addText(sectorName)
        addNetVariation(netChange)
        addPercentageVariation(percentageChange)
    }

    // Emits the configured TSX sector symbols, skipping configurations that have none.
    private fun getStocksSymbol() = configurationRepository.configuration
        .transform { config ->
            config?.stocks?.tsxSectorsSymbols?.let { emit(it) }
        }
        .distinctUntilChanged()

    private fun toSectionViewData(stockInfo: MarketStockInfo, stockSymbols: List<StocksSymbol>): TsxSectionViewData {
        // A numeric percent string is reformatted and gets a "%" suffix, a non-numeric string
        // passes through unchanged, and null stays null.
        val percentageChange = stockInfo.percentChange?.toDoubleOrNull()?.let {
            "${decimalFormat.format(it)}%"
        } ?: stockInfo.percentChange

        // Same rule as the percentage, but without the suffix.
        val netChange = stockInfo.netChange?.let { raw -> raw.toDoubleOrNull()?.let { decimalFormat.format(it) } ?: raw }

        // The first entry with a matching symbol gives the name, and a quote with no matching
        // entry gets an empty name instead of failing.
        val sectorName = stockSymbols.firstOrNull { it.symbol == stockInfo.symbol }?.name ?: ""

        // The variation type uses the raw percent value, not the formatted text, so a non-numeric
        // percent passes null to StockVariationType.from.
        return TsxSectionViewData(
            stockInfo.symbol,
            sectorName,
            percentageChange,
            netChange,
            StockVariationType.from(stockInfo.percentChange?.toDoubleOrNull()),
            formatAccessibilityData(i18n) {
                this.fillAccessibilityData(sectorName, netChange, percentageChange)
            }

        )
    }

    /**
     * transformLatest cancels the previous quote stream whenever the symbol list changes, so old
     * and new configurations never mix.
     */
    override val sectors: Flow<DataState<List<TsxSectionViewData>, Throwable>>
        get() = getStocksSymbol().transformLatest { stockSymbols ->
            val symbols = stockSymbols.map { it.symbol }
            emitAll(
                stocksInfoRepository.stockListInfo(
                    symbols,
                ).mapValue {
                    it.map { stockInfo -> toSectionViewData(stockInfo, stockSymbols) }
                }
            )
        }

    override suspend fun refresh(): Result<Unit> {
        return try {
            // first() suspends until a configuration that has sector symbols is emitted, so
            // refresh waits if none exists yet.
            val previousValue = getStocksSymbol().first()
            stocksInfoRepository.refresh(previousValue.map { it.symbol })
            Result.success(Unit)
        } catch (error: Throwable) {
            Logger.w("Caught error ${error.message}", error, "Feed")
            Result.failure(error)
        }
    }
}
