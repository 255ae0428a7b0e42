/*
 * Enumerates two countries, Canada and the USA, as StockCountry values.
 */
package com.evtara.media.news.usecase

enum class StockCountry {
    CANADA,
    USA
}
