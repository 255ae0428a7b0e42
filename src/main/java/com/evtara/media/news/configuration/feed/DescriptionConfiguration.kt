/*
 * Feed description setting: hidden by default, and limited to three lines unless maxLines is set.
 */
package com.evtara.media.news.configuration.feed

import kotlinx.serialization.Serializable

@Serializable
data class DescriptionConfiguration(
    val displayed: Boolean = false,
    val maxLines: Int = DEFAULT_DESCRIPTION_MAX_LINES
) {
    companion object {
        const val DEFAULT_DESCRIPTION_MAX_LINES = 3
    }
}
