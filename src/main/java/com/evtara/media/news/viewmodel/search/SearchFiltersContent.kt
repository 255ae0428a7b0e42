/*
 * Builds the search filter buttons for a brand and tracks which filter is selected. Filters the
 * brand does not support are dropped. Each button's content is derived from the shared
 * selectedFilter flow, so tapping a button updates it and every button's selected flag follows.
 */
package com.evtara.media.news.viewmodel.search

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.model.SearchFilter
import com.evtara.media.news.model.isSupportedIn
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.pilot.components.PilotButton
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow

class SearchFiltersContent(
    i18N: I18N,
    coroutineScope: CoroutineScope,
    brand: NewsBrand
) {
    /**
     * This list fixes the order of the buttons: ALL, STOCKS, WEATHER, NEWS, minus unsupported
     * ones. Each filter is paired with its translation key.
     */
    private val filterList = listOf(
        SearchFilter.ALL,
        SearchFilter.STOCKS,
        SearchFilter.WEATHER,
        SearchFilter.NEWS,
    ).filter { it.isSupportedIn(brand) }
        .map { it to it.toKWordTranslation() }

    /**
     * Starts at ALL even when the brand filters ALL out, and in that case no button shows as
     * selected.
     */
    val selectedFilter: MutableStateFlow<SearchFilter> = MutableStateFlow(SearchFilter.ALL)

    val filters: List<PilotButton<NewsSelectedTextContent>> =
        filterList.map { (filter, filterKWord) ->
            PilotButton<NewsSelectedTextContent>(
                selectedFilter.mapToStateFlowLazily(coroutineScope) { selected ->
                    NewsSelectedTextContent(i18N.get(filterKWord), selected == filter)
                }
            ) {
                selectedFilter.value = filter
            }
        }
}
