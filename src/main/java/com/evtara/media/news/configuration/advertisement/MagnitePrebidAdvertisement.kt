/*
 * Holds the Magnite Prebid ad settings as a serializable value; each field defaults to off or
 * empty, so a no-argument instance serves as the fallback.
 */
package com.evtara.media.news.configuration.advertisement

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

@OverrideSerializer
@Serializable
data class MagnitePrebidAdvertisement(
    val enabled: Boolean = false,
    val accountId: String = "",
    val prebidServerURL: String = "",
    val slots: Map<String, String> = mapOf()
)
