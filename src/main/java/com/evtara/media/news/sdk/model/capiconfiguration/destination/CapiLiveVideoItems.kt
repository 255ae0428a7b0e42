/*
 * Wraps an optional "LiveVideoContent" list, which decodes to null rather than an empty list when
 * the key is absent.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiLiveVideoItems(
    @SerialName("LiveVideoContent")
    val liveVideoContents: List<LiveVideoContent>? = null
)
