/*
 * Top-level news feed response; ResponseData has no default, so decoding throws when that key is
 * missing.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootNewsFeedResponse(
    @SerialName("ResponseData")
    val responseData: NewsFeedResponseData
)
