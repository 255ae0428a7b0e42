/*
 * Kotlinx-serializable image record; any missing key leaves its field as an empty string.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpShowImage (
    @SerialName("show_image")
    val thumbnailImageUrl: String = "",
    val name: String = "",
    val path: String = "",
    val type: String = ""
)
