/*
 * Describes one image by type, URL, width and height under capitalized JSON keys; any missing key
 * decodes to null.
 */
package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageModel(
    @SerialName("Type")
    val type: String? = null,
    @SerialName("Url")
    val url: String? = null,
    @SerialName("Width")
    val width: Int? = null,
    @SerialName("Height")
    val height: Int? = null
)
