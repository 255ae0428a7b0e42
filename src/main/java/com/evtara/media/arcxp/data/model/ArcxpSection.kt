package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A section of the site's navigation, or a show: its id is its path ("/news/local").
 */
@Serializable
data class ArcxpSection(
    @SerialName("_id") val id: String,
    val name: String = "",
    val site: ArcxpSite? = null,
    @SerialName("image_content") val imageContent: ArcxpShowImage? = null,
)
