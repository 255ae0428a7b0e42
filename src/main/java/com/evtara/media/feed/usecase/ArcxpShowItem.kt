/*
 * Show details whose fields all default to empty strings.
 */
package com.evtara.media.feed.usecase

public data class ArcxpShowItem(
    val id: String = "",
    val name: String = "",
    val tagline: String = "",
    val about: String = "",
    val thumbnailUrl: String = ""
)
