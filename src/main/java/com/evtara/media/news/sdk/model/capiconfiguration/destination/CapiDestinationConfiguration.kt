/*
 * Decodes a destination configuration; the "Resources" key is required, and both CapiSettings
 * fields default to null when absent.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * appConfiguration has no SerialName, so its JSON key is the property name itself.
 */
@Serializable
data class CapiDestinationConfiguration(
    @SerialName(value = "Resources")
    val resources: CapiResources,
    @SerialName(value = "Settings")
    val settings: CapiSettings? = null,
    val appConfiguration: CapiSettings? = null,
)
