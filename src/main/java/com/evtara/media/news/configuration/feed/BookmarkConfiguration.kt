/*
 * Feed bookmark setting; a missing field decodes as enabled.
 */
package com.evtara.media.news.configuration.feed

import kotlinx.serialization.Serializable

@Serializable
data class BookmarkConfiguration(
    val enabled: Boolean = true
)
