/*
 * Feed display-time setting; a missing field decodes as shown.
 */
package com.evtara.media.news.configuration.feed

import kotlinx.serialization.Serializable

@Serializable
data class DisplayTimeConfiguration(
    val displayed: Boolean = true
)
