/*
 * Enumerates four fixed constants, ALL, NEWS, STOCKS and WEATHER, carrying no extra data.
 */
package com.evtara.media.news.model

enum class SearchFilter {
    ALL,
    NEWS,
    STOCKS,
    WEATHER
}
