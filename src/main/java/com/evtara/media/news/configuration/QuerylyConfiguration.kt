/*
 * Queryly base URL and key, serializable and marked with the config-override annotation.
 */
package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class QuerylyConfiguration(
    val baseUrl: String = "",
    val querylyKey: String = ""
)
