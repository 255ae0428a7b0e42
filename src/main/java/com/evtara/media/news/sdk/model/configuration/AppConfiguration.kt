/*
 * Top-level holder whose one field is decoded from the DestinationConfiguration key.
 */
package com.evtara.media.news.sdk.model.configuration

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The field has no default, so decoding fails when that key is missing.
 */
@Serializable
data class AppConfiguration(
    @SerialName("DestinationConfiguration")
    val configuration: Configuration
)
