/*
 * Holds the deserialized global and destination configuration sections under their capitalized
 * serial names, and picks which advertisement settings apply.
 */
package com.evtara.media.news.sdk.model.capiconfiguration

import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiAdvertisement
import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiDestinationConfiguration
import com.evtara.media.news.sdk.model.capiconfiguration.destination.CapiSettings
import com.evtara.media.news.sdk.model.capiconfiguration.global.CapiGlobalConfiguration
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class CapiConfiguration(
    @SerialName("GlobalConfiguration")
    val globalConfiguration: CapiGlobalConfiguration,
    @SerialName("DestinationConfiguration")
    val destinationConfiguration: CapiDestinationConfiguration,
) {
    /**
     * Prefers the advertisement configuration under settings. If settings is null or has none, it
     * falls back to the one under appConfiguration, and returns null when neither has one.
     */
    fun getAdvertisementConfiguration(): CapiAdvertisement? {
        val settings: CapiSettings? = destinationConfiguration.settings
        return settings?.advertisementConfiguration
            ?: destinationConfiguration.appConfiguration?.advertisementConfiguration
    }
}
