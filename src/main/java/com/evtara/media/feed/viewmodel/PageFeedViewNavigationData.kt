/*
 * Identifies which feed page to load, with optional sections and ad unit.
 */
package com.evtara.media.feed.viewmodel

data class PageFeedViewNavigationData(
    val pageUri: String,
    val pageSections: List<String> = emptyList(),
    val adUnit: String? = null,
)
