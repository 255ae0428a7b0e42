/*
 * Kinds of trending content; each value is serialized under its ID key name.
 */
package com.evtara.media.news.sdk.model.trending

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class TrendingType {
    @SerialName("articleId")
    ARTICLES,

    @SerialName("axisContentId")
    VIDEOS,
}
