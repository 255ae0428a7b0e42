/*
 * Builds header entries for the market indexes listed in the configuration, each carrying a flow
 * of its formatted percentage change. One stock-info flow for all symbols is shared, so every
 * entry maps the same upstream list down to its own symbol. The returned list is fixed when the
 * call is made, while each variation flow updates as new stock info arrives.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase
import com.evtara.media.news.usecase.MarketHeaderIndexesVariationViewModel
import com.evtara.media.news.usecase.MarketHeaderIndexesViewData
import com.dralanor.trikot.datasources.flow.extensions.mapValue

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

import org.koin.core.annotation.Factory

@Factory
internal class GetMarketHeaderIndexesUseCaseImpl(
    private val configurationRepository: ConfigurationRepository,
    private val stocksInfoRepository: StocksInfoRepository
) : GetMarketHeaderIndexesUseCase {

    /**
     * A positive change gets a plus sign, and a percent sign is appended to the formatted text
     * below.
     */
    private val decimalFormat = ZeroAwareDecimalFormat(
        2,
        2,
        positivePrefix = "+"
    )

    override fun marketHeaderIndexes(): List<MarketHeaderIndexesViewData> {
        val marketIndexes =
            configurationRepository.configuration.value?.stocks?.marketIndexes ?: return emptyList()
        val symbols = marketIndexes.map { it.symbol }
        // Sharing means the entries' collectors use one upstream subscription instead of one each.
        // WhileSubscribed stops it after the last collector leaves, and each call creates a new
        // MainScope.
        val sharedStockListinfo = stocksInfoRepository.stockListInfo(symbols).shareIn(
            scope = MainScope(),
            started = SharingStarted.WhileSubscribed()
        )

        return marketIndexes.map { stock ->
            MarketHeaderIndexesViewData(
                symbol = stock.symbol,
                name = stock.name,
                variation = sharedStockListinfo.mapValue { stockListInfo ->
                    val variationViewModel =
                        stockListInfo.firstOrNull { it.symbol == stock.symbol }?.let {
                            
                            
                            
                            MarketHeaderIndexesVariationViewModel(
                                variationPercentage = it.percentChange?.let { percentChange ->
                                    "${
                                        decimalFormat.format(
                                            percentChange.toDouble()
                                        )
                                    }%"
                                },
                                variationType = StockVariationType.from(it.percentChange?.toDouble())
                            )
                        } ?: MarketHeaderIndexesVariationViewModel(
                            variationPercentage = "-",
                            variationType = StockVariationType.NONE
                        )
                    variationViewModel
                }
            )
        }
    }
}
