/*
 * Root of the deserialized global configuration, with the JSON key "Resources" mapped to
 * resources.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.global

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiGlobalConfiguration(
    @SerialName("Resources")
    val resources: CapiGlobalResources
)
