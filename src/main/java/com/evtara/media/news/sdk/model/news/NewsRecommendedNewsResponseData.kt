/*
 * Wraps the Items list of a recommended news response; Items has no default and is non-null.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsRecommendedNewsResponseData(
    @SerialName("Items") val items: List<RecommendedNews>,
)
