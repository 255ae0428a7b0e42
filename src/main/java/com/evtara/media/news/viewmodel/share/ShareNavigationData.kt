/*
 * Pairs a title with a URL; both are required, non-null strings.
 */
package com.evtara.media.news.viewmodel.share

data class ShareNavigationData(
    val title: String,
    val url: String
)
