/*
 * Top-level serializable video feed reply; its JSON "ResponseData" object becomes
 * VideoResponseData.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootVideoFeedResponse(
    @SerialName("ResponseData")
    val responseData: VideoResponseData
)
