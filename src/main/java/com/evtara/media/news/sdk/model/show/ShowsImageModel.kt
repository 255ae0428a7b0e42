/*
 * Decodes image JSON: an absent URL or label becomes null, and an absent Width or Height becomes
 * 0; both dimensions stay mutable.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowsImageModel(
    @SerialName("URL") val url: String? = null,
    @SerialName("label") val label: String? = null,
    @SerialName("Width") var width: Long = 0,
    @SerialName("Height") var height: Long = 0
)
