package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * The SmartId service: the publisher's credentials, where to resolve the id and the device's
 * address, whether it runs, and how often the id is refreshed.
 */
@Serializable
@OverrideSerializer
data class SmartIdConfiguration(
    val publisherId: String = "",
    val apiKey: String = "",
    val apiSecret: String = "",
    val baseUrl: String = "",
    val ipResolutionUrl: String = "",
    val enabled: Boolean = false,
    val timeBetweenRefreshInMinutes: Int = 0,
)
