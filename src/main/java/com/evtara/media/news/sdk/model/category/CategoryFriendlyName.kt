/*
 * Deserializes an optional "URL" JSON field, which is null when absent.
 */
package com.evtara.media.news.sdk.model.category

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CategoryFriendlyName(
    @SerialName("URL") val url: String? = null
)
