/*
 * Immutable feed settings whose defaults turn every feature flag off, leave the base URL null, and
 * leave the sections and ad template empty.
 */
package com.evtara.media.feed.configuration

data class FeedConfiguration(
    val baseUrl: String? = null,
    val photoGalleryEnabled: Boolean = false,
    val bookmarkArticlesEnabled: Boolean = false,
    val defaultPageSections: List<String> = emptyList(),
    val defaultAdUnitTemplate: String = "",
    val pageNavigationEnabled: Boolean = false,
    val webViewHardwareAccelerationEnabled: Boolean = false,
)
