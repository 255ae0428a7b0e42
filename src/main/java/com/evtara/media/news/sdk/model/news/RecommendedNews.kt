/*
 * Holds one related story read from the JSON key RelatedStory; it stays null when the key is
 * absent.
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RecommendedNews(
    @SerialName("RelatedStory")
    val relatedStory: NewsArticleModel? = null
)
