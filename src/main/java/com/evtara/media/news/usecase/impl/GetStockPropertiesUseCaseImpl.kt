/*
 * Builds display rows for one stock symbol from the repository's scorecard and lets callers
 * trigger a repository refresh. data applies mapNullableValue to each emission of the repository
 * flow, producing one row per requested property with a translated label, an optional translated
 * content description and a formatted value. The price and compact volume formats are created once
 * per instance and shared by every call. refresh turns the repository call into a Result and logs
 * a warning when it fails.
 */
package com.evtara.media.news.usecase.impl

import co.touchlab.kermit.BaseLogger
import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

import com.evtara.media.news.base.formatter.DecimalFormat
import com.evtara.media.news.extensions.mapNullableValue
import com.evtara.media.news.formatter.CompactDecimalFormat
import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.model.stock.StockScorecardResponse
import com.evtara.media.news.model.stock.toContentDescriptionKWordTranslation
import com.evtara.media.news.model.stock.toLabelKWordTranslation
import com.evtara.media.news.repository.StocksScorecardRepository
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.StockPropertiesViewData
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.kword.I18N

import kotlinx.coroutines.flow.Flow

import org.koin.core.annotation.Factory

@Factory
public class GetStockPropertiesUseCaseImpl(
    private val repository: StocksScorecardRepository,
    private val translator: I18N
) : GetStockPropertiesUseCase {
    /**
     * Volume and market cap use this compact format; every other numeric property uses the price
     * format below.
     */
    private val volumeFormat = CompactDecimalFormat(3, 3, true)
    private val priceFormat = DecimalFormat(2, 2, true)

    /**
     * These overloads let each branch of formatValue end a safe-call chain with a single format
     * call.
     */
    private fun Double.format(decimalFormat: DecimalFormat): String = decimalFormat.format(this)
    private fun Long.format(decimalFormat: CompactDecimalFormat): String = decimalFormat.format(this)

    // Numeric fields arrive as strings and are parsed before formatting; a missing response yields null.
    private fun formatValue(
        property: StockProperty,
        response: StockScorecardResponse?,
        volumeDecimalFormat: CompactDecimalFormat,
        priceDecimalFormat: DecimalFormat
    ): String? = when (property) {
        // A null response or field ends the chain early, so that row's value is null instead of a
        // formatted string.
        StockProperty.OPEN -> response?.open?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        StockProperty.HIGH -> response?.high?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        StockProperty.LOW -> response?.low?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        // Volume is formatted as it is, with no string parsing, through the compact format.
        StockProperty.VOLUME -> response?.volume?.format(decimalFormat = volumeDecimalFormat)
        StockProperty.YEAR_HIGH -> response?.yearHigh?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        StockProperty.YEAR_LOW -> response?.yearLow?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        StockProperty.CURRENCY -> response?.currency
        // An empty exchange is turned into null so the row shows no value, while currency is
        // passed through even when empty.
        StockProperty.EXCHANGE -> response?.exchange?.takeIf { exchange -> exchange.isNotEmpty() }
        StockProperty.EPS -> response?.earningsPerShare?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        StockProperty.PE -> response?.priceToEarningsRatio?.toDouble()?.format(decimalFormat = priceDecimalFormat)
        StockProperty.MARKET_CAP -> response?.marketCap?.format(decimalFormat = volumeDecimalFormat)
        // The percent sign is added only after a value has been formatted, so a missing yield
        // stays null and never shows a lone percent sign.
        StockProperty.YIELD -> response?.`yield`?.toDouble()?.format(decimalFormat = priceDecimalFormat)?.let { formattedYield ->
            "$formattedYield" + "%"
        }
    }

    /**
     * Rows keep the order of keys, and a duplicate key gives a duplicate row; an empty key list
     * gives an empty list for each emission.
     */
    override fun data(symbol: String, keys: List<StockProperty>): Flow<DataState<List<StockPropertiesViewData>, Throwable>> {
        return repository.scoreCard(symbol).mapNullableValue { response ->
            keys.map { key ->
                StockPropertiesViewData(
                    translator[key.toLabelKWordTranslation()],
                    key.toContentDescriptionKWordTranslation()?.let { translation -> translator[translation] },
                    formatValue(
                        property = key,
                        response = response,
                        volumeDecimalFormat = volumeFormat,
                        priceDecimalFormat = priceFormat
                    )
                )
            }
        }
    }

    override suspend fun refresh(symbol: String): Result<Unit> {
        return try {
            // Failures are returned as a Result instead of being thrown, so callers must check it.
            repository.refresh(symbol)
            Result.success(Unit)
        } catch (e: Throwable) {
            val logger: BaseLogger = Logger
            val severity = Severity.Warn
            // The severity check comes before the message is built, so the string is only created
            // when warnings are enabled.
            if (logger.config.minSeverity <= severity) {
                logger.processLog(severity, "Caught error ${e.message}", e, "Feed")
            }
            Result.failure(e)
        }
    }
}
