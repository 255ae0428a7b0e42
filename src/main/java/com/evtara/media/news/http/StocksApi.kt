package com.evtara.media.news.http

import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.configuration.StocksConfiguration
import com.evtara.media.news.model.stock.MarketChartResponse
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.model.stock.MarketMoversResponse
import com.evtara.media.news.model.stock.StockCompanyInfo
import com.evtara.media.news.model.stock.StockScorecardResponse
import com.evtara.media.news.model.stock.StocksSearchResult
import com.evtara.media.news.repository.ConfigurationRepository
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

/**
 * The markets API: quotes, charts, score cards, company profiles, market movers and symbol search,
 * under the configuration's stocks.apiBaseUrl with its Origin header, on the same path as
 * CommonStocksApi's quotes.
 */
class StocksApi(
    private val configurationRepository: ConfigurationRepository,
    private val httpClient: HttpClient,
) {
    private suspend fun configuration(): StocksConfiguration =
        configurationRepository.configuration.filterNotNull().first().stocks

    private suspend inline fun <reified T> fetch(operation: String, crossinline block: HttpRequestBuilder.() -> Unit): T {
        val configuration = configuration()
        return httpClient.get {
            url("${configuration.apiBaseUrl}/bnn/api/stock/$operation")
            header(HttpHeaders.Origin, configuration.apiOriginHeader)
            block()
        }.body()
    }

    // Symbols go as one comma-separated value, e.g. ["A", "B"] becomes symbol=A,B.
    suspend fun stocksInfo(symbols: List<String>): List<MarketStockInfo> =
        fetch("infos") { parameter("symbol", symbols.joinToString(",")) }

    suspend fun marketChart(symbol: String, period: MarketChartTimePeriod): MarketChartResponse =
        fetch("chart") {
            parameter("symbol", symbol)
            parameter("period", period.apiParam)
        }

    suspend fun scoreCard(symbol: String): StockScorecardResponse = fetch("scorecard") { parameter("symbol", symbol) }

    suspend fun companyInfo(symbol: String): StockCompanyInfo = fetch("company") { parameter("symbol", symbol) }

    suspend fun marketMovers(symbol: String, numberOfStocks: Int): MarketMoversResponse =
        fetch("movers") {
            parameter("symbol", symbol)
            parameter("count", numberOfStocks)
        }

    suspend fun stocksSearch(query: String): List<StocksSearchResult> = fetch("search") { parameter("query", query) }
}
