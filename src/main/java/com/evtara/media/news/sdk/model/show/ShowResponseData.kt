/*
 * Decodes JSON whose required "Items" array holds show models; a missing key fails decoding.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowResponseData(
    @SerialName("Items") val items: List<ShowModel>
)
