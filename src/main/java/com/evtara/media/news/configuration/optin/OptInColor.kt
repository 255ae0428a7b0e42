package com.evtara.media.news.configuration.optin

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

/**
 * Data class representing the color of the OptIn widget.
 *
 * Implemented with the serialization library so that a missing background color
 * isn't deserialized: if the value is missing, an exception is thrown.
 */
@OverrideSerializer
@Serializable
data class OptInColor(
    @Required
    val backgroundColor: String = "",
    val textColor: String? = null,
)
