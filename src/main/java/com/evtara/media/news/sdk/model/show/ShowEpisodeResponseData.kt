/*
 * Holds decoded episodes from the required Items key, which has no default.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowEpisodeResponseData(
    @SerialName("Items")
    val items: List<EpisodeModel>
)
