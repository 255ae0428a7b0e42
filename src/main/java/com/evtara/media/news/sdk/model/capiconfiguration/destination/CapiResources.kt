/*
 * Bundles CapiMessages and CapiFAQ into one serializable resources object.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON keys "Messages" and "FAQ" are capitalized, unlike the lowercase keys inside
 * CapiMessages.
 */
@Serializable
data class CapiResources(
    @SerialName("Messages")
    val messages: CapiMessages,
    @SerialName("FAQ")
    val faq: CapiFAQ
)
