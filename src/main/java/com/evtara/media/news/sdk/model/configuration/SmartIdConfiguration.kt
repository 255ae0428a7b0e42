package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.Serializable

/**
 * Configuration for SmartID integration
 */
@Serializable
data class SmartIdConfiguration(
    val publisherId: String,
    val apiKey: String,
    val apiSecret: String,
    val baseUrl: String,
    val ipResolutionUrl: String,
    val enabled: Boolean = false
)
