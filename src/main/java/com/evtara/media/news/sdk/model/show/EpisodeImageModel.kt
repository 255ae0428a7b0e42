/*
 * Holds one episode image's type, URL, width, height and caption, read from the capitalized JSON
 * keys; any absent key leaves its field null.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EpisodeImageModel(
    @SerialName("Type")
    val type: String? = null,
    @SerialName("Url")
    val url: String? = null,
    @SerialName("Width")
    val width: Long? = null,
    @SerialName("Height")
    val height: Long? = null,
    @SerialName("Caption")
    val caption: String? = null,
)
