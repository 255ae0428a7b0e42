/*
 * Holds stock-market settings as a serializable data class: the API base URL and origin header,
 * symbol lists for indexes, commodities, currencies and sectors, and single Canadian and American
 * symbols.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Every field has a default, so decoding fills any missing key with an empty string or list, or
 * with 5 for the related-video cap.
 */
@Serializable
@OverrideSerializer
data class StocksConfiguration(
    val apiBaseUrl: String = "",
    val apiOriginHeader: String = "",
    val symbolSuffixWithoutCompanyInfo: List<String> = emptyList(),
    val marketIndexes: List<StocksSymbol> = emptyList(),
    val canadianStockSymbol: String = "",
    val americanStockSymbol: String = "",
    val commoditiesSymbols: List<StocksSymbol> = emptyList(),
    val currenciesSymbols: List<StocksSymbol> = emptyList(),
    val tsxSectorsSymbols: List<StocksSymbol> = emptyList(),
    val maxRelatedVideosInStockPage: Int = 5,
)
