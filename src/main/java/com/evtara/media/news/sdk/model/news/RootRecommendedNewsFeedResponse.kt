/*
 * Top-level recommended feed response; ResponseData has no default, so decoding throws whenever
 * that key is absent.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootRecommendedNewsFeedResponse(
    @SerialName("ResponseData")
    val responseData: NewsRecommendedNewsResponseData
)
