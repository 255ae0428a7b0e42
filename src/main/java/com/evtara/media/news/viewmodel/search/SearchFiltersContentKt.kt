/*
 * Maps each search filter to the translation key used for its button text. Because this is a when
 * expression, it must cover every filter.
 */
@file:JvmName("SearchFiltersContentKt")

package com.evtara.media.news.viewmodel.search

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.SearchFilter

internal fun SearchFilter.toKWordTranslation(): KWordTranslation = when (this) {
    SearchFilter.ALL -> KWordTranslation.SEARCH_FILTER_ALL
    SearchFilter.NEWS -> KWordTranslation.SEARCH_FILTER_NEWS
    SearchFilter.STOCKS -> KWordTranslation.SEARCH_FILTER_STOCKS
    // WEATHER maps to the key with the CITIES suffix rather than one named after the filter alone.
    SearchFilter.WEATHER -> KWordTranslation.SEARCH_FILTER_WEATHER_CITIES
}
