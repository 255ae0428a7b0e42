/*
 * A search outcome is either items with totals, end index and optional correction, or the empty
 * object.
 */
package com.evtara.media.news.usecase

sealed interface NewsSearchViewData {
    data class NewsSearchDataViewData(
        val items: List<NewsSearchItemViewData>,
        val totalItems: Int,
        val endIndex: Int,
        val correction: String?,
    ): NewsSearchViewData

    data object NewsSearchEmptyViewData: NewsSearchViewData
}
