/*
 * Wraps one message string, which kotlinx.serialization reads from the JSON key en as written.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.global

import kotlinx.serialization.Serializable

@Serializable
data class CapiGlobalMessagesEn(
    val en: String
)
