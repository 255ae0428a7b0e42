/*
 * Maps serialized keys "q" and "a" to a question and answer; neither has a default, so both must
 * be present.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiFAQQuestionAnswer(
    @SerialName("q") val question: String,
    @SerialName("a") val answer: String
)
