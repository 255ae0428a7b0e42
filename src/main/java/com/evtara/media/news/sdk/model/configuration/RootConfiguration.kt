/*
 * Top-level decoding target that reads the "Configuration" JSON key, matched case-sensitively,
 * into an AppConfiguration.
 */
package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class RootConfiguration(
    @SerialName("Configuration")
    val appConfiguration: AppConfiguration,
)
