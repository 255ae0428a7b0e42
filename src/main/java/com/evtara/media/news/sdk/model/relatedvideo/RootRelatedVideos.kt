/*
 * Wraps the JSON array under Items into related video models.
 */
package com.evtara.media.news.sdk.model.relatedvideo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing Items key yields an empty list.
 */
@Serializable
data class RootRelatedVideos(
    @SerialName("Items") val items: List<RelatedVideoModel> = emptyList()
)
