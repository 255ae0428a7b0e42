/*
 * Sealed keys: a news key carrying a page number, plus two parameterless keys.
 */
package com.evtara.media.news.paging

sealed interface Key {
    data class News(val page: Int) : Key
    data object Stocks : Key
    data object WeatherCities : Key
}
