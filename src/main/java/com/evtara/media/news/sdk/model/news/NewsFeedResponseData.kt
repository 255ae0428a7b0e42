/*
 * Serializable news feed payload whose article list is read from and written to the serialized
 * field named "Items".
 */
package com.evtara.media.news.sdk.model.news

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class NewsFeedResponseData(
    @SerialName("Items")
    val items: List<NewsArticleModel>,
)
