/*
 * Maps each message key under the JSON "Messages" object to its en wrapper; decoding fails if
 * "Messages" is absent.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.global

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiGlobalResources(
    @SerialName("Messages")
    val messages: Map<String, CapiGlobalMessagesEn>
)
