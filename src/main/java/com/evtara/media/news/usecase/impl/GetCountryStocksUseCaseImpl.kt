/*
 * Builds the Canadian or American market-movers view data (gainers, losers, most active) from the
 * stock symbol named in the current configuration. getStocks watches the configuration, turns it
 * into the symbol for the requested country, and switches to the market-movers stream for that
 * symbol, mapping each result into formatted view data on the IO dispatcher. refresh reads the
 * configuration once and asks the repository to reload that symbol. It wraps the outcome in a
 * Result, logging failures at warning level.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity
import com.evtara.media.news.base.extensions.orDefault
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.AccessibilityDataFormat
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.model.stock.MarketMoversStock
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.MarketMoversRepository
import com.evtara.media.news.usecase.CountryStockItemViewData
import com.evtara.media.news.usecase.CountryStocksViewData
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.StockCountry
import com.evtara.media.utils.coroutines.CommonDispatchers
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory

@Factory
internal class GetCountryStocksUseCaseImpl(
    private val i18n: I18N,
    private val configurationRepository: ConfigurationRepository,
    private val marketMoversRepository: MarketMoversRepository,
    dateFormatterFactory: DateFormatterFactory,
) : GetCountryStocksUseCase {
    /**
     * One formatter instance is shared by the percent and the net change formatting in toViewData.
     */
    private val decimalFormat = ZeroAwareDecimalFormat(2, 2, false, "+")
    private val dateFormatter = dateFormatterFactory.createDateFormatter(DateFormat.FULL.format)

    private fun AccessibilityDataFormat.addStockFields(
        stock: MarketMoversStock,
        netChange: String?,
        percentChange: String?,
    ) {
        addText(stock.symbol)
        addText(stock.name)
        addPrice(stock.price)
        addNetVariation(netChange)
        addPercentageVariation(percentChange)
    }

    /**
     * Formatting falls back to the raw repository text whenever a value does not parse as a
     * number, so a non-numeric change string is shown as received.
     */
    private fun MarketMoversStock.toViewData(): CountryStockItemViewData {
        val latestDouble = percentChange?.toDoubleOrNull()
        // A parseable value is formatted and given a percent sign. An unparseable or absent value
        // is kept as is, including null.
        val percentChange =
            if (latestDouble != null) {
                "${decimalFormat.format(latestDouble)}%"
            } else {
                percentChange
            }
        // A null net change stays null, a numeric one is formatted and a non-numeric one is passed
        // through unchanged.
        val netChange = netChange?.let { raw -> raw.toDoubleOrNull()?.let { decimalFormat.format(it) } ?: raw }
        // latestDouble is null when the percent change is missing or non-numeric, so the variation
        // type is derived from null in those cases.
        val variationType = StockVariationType.from(latestDouble)
        // The accessibility text uses the already formatted strings so it matches what is
        // displayed. this@toViewData is needed because the lambda's receiver is the
        // AccessibilityDataFormat.
        val content = formatAccessibilityData(i18n) { addStockFields(this@toViewData, netChange, percentChange) }
        return CountryStockItemViewData(
            symbol = symbol,
            companyName = name,
            price = price,
            changePercentage = percentChange,
            changeNet = netChange,
            variationType = variationType,
            contentDescription = content,
        )
    }

    override fun getStocks(
        country: StockCountry,
        numberOfStocks: Int,
    ): Flow<DataState<CountryStocksViewData, Throwable>> {
        // A missing configuration, stocks section or country symbol maps to null and is dropped by
        // filterNotNull, so nothing is emitted until a symbol exists.
        return configurationRepository.configuration.map {
            when (country) {
                StockCountry.CANADA -> it?.stocks?.canadianStockSymbol
                StockCountry.USA -> it?.stocks?.americanStockSymbol
            }
        }.filterNotNull()
            .distinctUntilChanged()
            .flatMapLatest {
                marketMoversRepository.marketMovers(symbol = it, numberOfStocks)
            }.mapValue {
                CountryStocksViewData(
                    lastUpdatedDate = it.updateTimeUTC?.let { time -> dateFormatter.formatDateTime(time) }.orDefault("-"),
                    gainers = it.marketInfo.percentGainers.map { it.toViewData() },
                    losers = it.marketInfo.percentLosers.map { it.toViewData() },
                    mostActive = it.marketInfo.mostActive.map { it.toViewData() },
                )
            }.flowOn(CommonDispatchers.IO)
    }

    override suspend fun refresh(
        country: StockCountry,
        numberOfStocks: Int,
    ): Result<Unit> {
        return try {
            // The configuration's current value is used once, without waiting for it to load.
            val symbol =
                when (country) {
                    StockCountry.CANADA -> configurationRepository.configuration.value?.stocks?.canadianStockSymbol
                    StockCountry.USA -> configurationRepository.configuration.value?.stocks?.americanStockSymbol
                }

            // With no symbol available, no refresh is attempted and the call still returns
            // success.
            symbol?.let {
                marketMoversRepository.refresh(symbol = it, numberOfStocks)
            }
            Result.success(Unit)
        } catch (ex: Throwable) {
            // The error is logged only when the logger's minimum severity permits warnings, and
            // the exception is returned as a failure instead of being rethrown.
            val severity = Severity.Warn
            if (Logger.config.minSeverity <= severity) {
                Logger.processLog(severity, "Caught error ${ex.message}", ex, "Feed")
            }
            Result.failure(ex)
        }
    }
}
