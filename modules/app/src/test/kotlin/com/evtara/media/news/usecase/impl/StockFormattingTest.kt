package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.factories.DateFormatterFactoryImpl
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.configuration.Configuration
import com.evtara.media.news.configuration.StocksConfiguration
import com.evtara.media.news.model.stock.MarketInfo
import com.evtara.media.news.model.stock.MarketMoversResponse
import com.evtara.media.news.model.stock.MarketMoversStock
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.model.stock.StockScorecardResponse
import com.evtara.media.news.repository.ConfigurationRepository
import com.evtara.media.news.repository.MarketMoversRepository
import com.evtara.media.news.repository.StocksScorecardRepository
import com.evtara.media.news.usecase.StockCountry
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.KWord
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GraphPointsViewData
import com.evtara.media.news.usecase.PriceInfoViewData
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionImpl
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSymbol
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Instant

/**
 * How the markets screens write numbers: signed changes, and the stock page's properties.
 */
class StockFormattingTest {

    @Test
    fun `a change keeps its sign but a zero change has none`() {
        val change = ZeroAwareDecimalFormat(2, 2, positivePrefix = "+")
        assertEquals("+1.50", change.format(1.5))
        assertEquals("-0.25", change.format(-0.25))
        assertEquals("0.00", change.format(-0.0))
    }

    @Test
    fun `the stock page shows prices with two decimals, large counts short and the yield in percent`() = runBlocking {
        val scoreCard = StockScorecardResponse(open = "12.3", volume = 1_234_567, marketCap = 987_654_321_000, `yield` = "4.5")
        val repository = object : StocksScorecardRepository {
            override fun scoreCard(symbol: String) = flowOf(DataState.data<StockScorecardResponse, Throwable>(scoreCard))
            override suspend fun refresh(symbol: String) = Unit
        }
        val properties = GetStockPropertiesUseCaseImpl(repository, KWord)
            .data("AB.TO", listOf(StockProperty.OPEN, StockProperty.VOLUME, StockProperty.MARKET_CAP, StockProperty.YIELD, StockProperty.EXCHANGE))
            .first().value!!
        assertEquals(listOf("12.30", "1.23M", "988B", "4.50%", null), properties.map { it.value })
    }

    @Test
    fun `a mover whose net change is not a number shows it as received`() = runBlocking {
        val movers = MarketMoversResponse(marketInfo = MarketInfo(listOf(MarketMoversStock("AB.TO", "Example", "10", "n/a", "1.5")), emptyList(), emptyList()))
        val configuration = object : ConfigurationRepository {
            override val configuration: StateFlow<Configuration?> =
                MutableStateFlow(Configuration(stocks = StocksConfiguration(canadianStockSymbol = "TSX")))
            override suspend fun fetchConfiguration(refreshCache: Boolean): Configuration = configuration.value!!
        }
        val repository = object : MarketMoversRepository {
            override fun marketMovers(symbol: String, numberOfStocks: Int) = flowOf(DataState.data<MarketMoversResponse, Throwable>(movers))
            override suspend fun refresh(symbol: String, numberOfStocks: Int) = Unit
        }
        val stocks = GetCountryStocksUseCaseImpl(KWord, configuration, repository, DateFormatterFactoryImpl())
            .getStocks(StockCountry.CANADA, 5).first().value!!
        assertEquals(listOf("n/a", "+1.50%"), stocks.gainers.flatMap { listOf(it.changeNet, it.changePercentage) })
    }

    @Test
    fun `an update time in the last days of December shows that year`() {
        val formatter = DateFormatterFactoryImpl().createDateFormatter(DateFormat.FULL.format)
        val shown = formatter.formatDateTime(Instant.parse("2025-12-30T12:00:00Z"))
        assertTrue(shown, shown.contains(", 2025 "))
    }

    @Test
    fun `the markets graph shows the price without a sign`() = runBlocking {
        val prices = object : GetStockPriceInfoUseCase {
            override fun data(symbol: String, timePeriod: MarketChartTimePeriod, selectedPointStateFlow: Flow<GraphPointsViewData?>) =
                flowOf(DataState.data<PriceInfoViewData, Throwable>(PriceInfoViewData(symbol, timePeriod, price = 12.3, netVariation = 0.5, percentageVariation = 4.2)))
            override suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod) = Result.success(Unit)
        }
        val graph = object : GetStockGraphDataUseCase {
            override val currentDateIsCloseToStartOfYear = false
            override fun data(symbol: String, timePeriod: MarketChartTimePeriod) = emptyFlow<Nothing>()
            override suspend fun refresh(symbol: String, timePeriod: MarketChartTimePeriod) = Unit
        }
        val period = object : GetSetMarketChartTimePeriodUseCase {
            override var marketChartTimePeriod = MarketChartTimePeriod.ONE_DAY
        }
        val scope = CoroutineScope(Dispatchers.Default)
        val section = StockGraphSectionImpl(
            KWord, DateFormatterFactoryImpl(), graph, period, prices, object : AnalyticsUseCase {}, scope,
            object : BmAnalyticsContext { override val parentContext: BmAnalyticsContext? = null },
            StockGraphSectionOptions(MutableStateFlow(StockGraphSymbol("AB.TO", "AB"))),
        )
        val info = withTimeout(5_000) { section.stockPriceInfo.first { it.price != "-" } }
        scope.cancel()
        assertEquals("12.30", info.price)
        assertEquals("+0.50 (+4.20%)", info.variation)
    }
}
