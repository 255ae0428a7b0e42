/*
 * Holds a page's optional image URL, its title and content items.
 */
package com.evtara.media.news.usecase

data class ShowPageViewData(
    val imageUrl: String?,
    val title: String,
    val items: List<ShowPageContentViewData>
)
