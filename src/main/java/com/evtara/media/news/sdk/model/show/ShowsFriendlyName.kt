/*
 * Decodes an object whose optional "URL" string becomes null when absent.
 */
package com.evtara.media.news.sdk.model.show

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ShowsFriendlyName(
    @SerialName("URL") val url: String? = null
)
