package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The media a content item plays; infoUrl is where its playback information is read.
 */
@Serializable
data class MediaModel(
    @SerialName("Id")
    val id: Int? = null,
    @SerialName("InfoUrl")
    val infoUrl: String? = null
)
