/*
 * Serializable wrapper that maps the JSON "Items" array to a list of VideoModel.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class VideoResponseData(
    @SerialName("Items")
    val items: List<VideoModel>
)
