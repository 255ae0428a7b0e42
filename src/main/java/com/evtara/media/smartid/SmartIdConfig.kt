/*
 * Smart ID publisher credentials, plus API and IP-lookup endpoints, both with defaults.
 */
package com.evtara.media.smartid

data class SmartIdConfig(
    val publisherId: String,
    val apiKey: String,
    val apiSecret: String,
    val baseUrl: String = "https://api.smart-id.ca",
    val ipResolutionUrl: String = "https://icanhazip.com"
)
