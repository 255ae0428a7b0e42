/*
 * Maps the JSON ResourceCode key to a nullable string, which is null when the key is absent.
 */
package com.evtara.media.news.sdk.model.content

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ResourcesModel(
    @SerialName("ResourceCode") val resourceCode: String? = null,
)
