/*
 * Lists the card action kinds, each serialized under the lowercase name given by SerialName.
 */
package com.evtara.media.news.sdk.model.topicalcard

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
enum class TopicalCardType {
    @SerialName("content") CONTENT,
    @SerialName("vod") VOD,
    @SerialName("live") LIVE,
    @SerialName("deeplink") DEEPLINK,
    @SerialName("url") URL
}
