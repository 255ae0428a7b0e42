/*
 * Feed configuration content types, each serialized as the lowercase string in its SerialName, for
 * example "article" for ARTICLE.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class FeedConfigurationContentItemType {
    @SerialName("all")
    ALL,

    @SerialName("article")
    ARTICLE,

    @SerialName("video")
    VIDEO,

    @SerialName("gallery")
    GALLERY,
}
