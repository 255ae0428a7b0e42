/*
 * Holds show cards plus an optional title that defaults to null.
 */
package com.evtara.media.news.usecase

data class ShowsViewData(
    val shows: List<ShowCardViewData>,
    val title: String? = null
)
