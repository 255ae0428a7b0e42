/*
 * Holds a settings block decoded with kotlinx.serialization, mapping capitalized JSON keys onto
 * Kotlin properties.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import com.evtara.media.news.sdk.model.configuration.SmartIdConfiguration
import com.evtara.media.news.sdk.model.serializer.CapiLiveVideoItemsSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Missing keys take the defaults, so Adobe Analytics stays on and mParticle off; smartId has no
 * SerialName and is read from the key smartId, and LiveVideoItems is decoded by its own
 * serializer.
 */
@Serializable
data class CapiSettings(
    @SerialName("AdvertisementConfiguration")
    var advertisementConfiguration: CapiAdvertisement? = null,

    @SerialName("LiveVideoItems")
    @Serializable(with = CapiLiveVideoItemsSerializer::class)
    val liveVideoItems: CapiLiveVideoItems? = null,

    @SerialName("BMAppRating")
    val bMAppRating: BMAppRating? = null,

    @SerialName("EnableMParticle")
    val enableMParticle: Boolean = false,

    @SerialName("EnableAdobeAnalytics")
    val enableAdobeAnalytics: Boolean = true,

    val smartId: SmartIdConfiguration? = null
)
