/*
 * Amazon wrapper ad settings whose defaults (disabled, empty appId, no slots) also serve as
 * fallback values.
 */
package com.evtara.media.news.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
public data class AmazonWrapperAdvertisement(
    val enabled: Boolean = false,
    val appId: String = "",
    val slots: Map<String, String> = emptyMap()
)
