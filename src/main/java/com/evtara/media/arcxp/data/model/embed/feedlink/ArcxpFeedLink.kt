package com.evtara.media.arcxp.data.model.embed.feedlink

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A feed item that leads elsewhere: an app deep link, a video, or a web address.
 */
@Serializable
data class ArcxpFeedLink(
    @SerialName("link_type") val linkType: LinkType = LinkType.UNKNOWN,
    @SerialName("deep_link") val deepLink: String? = null,
    @SerialName("video_id") val videoId: String? = null,
    @SerialName("new_link") val newLink: String? = null,
) {
    @Serializable
    enum class LinkType {
        @SerialName("article") ARTICLE,
        @SerialName("video") VIDEO,
        @SerialName("live") LIVE,
        @SerialName("web") WEB,
        UNKNOWN,
    }
}
