/*
 * Wraps CapiConfiguration so that a top-level "Configuration" object deserializes into it.
 */
package com.evtara.media.news.sdk.model.capiconfiguration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootCapiConfiguration(
    @SerialName("Configuration")
    val capiConfiguration: CapiConfiguration
)
