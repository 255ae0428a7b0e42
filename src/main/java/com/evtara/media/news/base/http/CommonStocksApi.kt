/*
 * Market data for several stock symbols is fetched with a single GET request, and the response
 * body is decoded into a list of MarketStockInfo.
 */
package com.evtara.media.news.base.http

import com.evtara.media.news.base.model.MarketStockInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import io.ktor.http.HttpHeaders
import org.koin.core.annotation.Single

@Single
internal class CommonStocksApi {
    /**
     * The caller supplies the client, the base URL and the Origin value, so this one singleton can
     * serve different hosts.
     */
    suspend fun stocksInfo(
        symbols: List<String>,
        baseUrl: String,
        origin: String,
        httpClient: HttpClient,
    ): List<MarketStockInfo> =
        httpClient.get {
            url("$baseUrl/bnn/api/stock/infos")
            headers {
                append(HttpHeaders.Origin, origin)
            }
            // All symbols go comma-joined into one query parameter, so [A, B] sends symbol=A,B,
            // and an empty list sends an empty value.
            parameter("symbol", symbols.joinToString(","))
        }.body()
}
