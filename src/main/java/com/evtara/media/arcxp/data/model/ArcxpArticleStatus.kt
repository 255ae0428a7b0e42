package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The status label an editor puts on a story; an unknown value decodes as no status.
 */
@Serializable
enum class ArcxpArticleStatus {
    @SerialName("breaking") BREAKING,
    @SerialName("live") LIVE,
    @SerialName("developing") DEVELOPING,
    @SerialName("updated") UPDATED,
}
