/*
 * Wraps one FAQ section's question-answer list, read from the serialized key item.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiFAQItem(
    @SerialName("item")
    val items: List<CapiFAQQuestionAnswer>
)
