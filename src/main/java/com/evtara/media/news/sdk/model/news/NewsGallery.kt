/*
 * Describes one gallery media entry decoded from JSON with capitalised keys; every property is
 * nullable, so a JSON null decodes without failing.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsGallery(@SerialName("Type") val type: String?,
                       @SerialName("Url") val url: String?,
                       @SerialName("Width") val width: Int?,
                       @SerialName("Height") val height: Int?,
                       @SerialName("Caption") val caption: String?)
