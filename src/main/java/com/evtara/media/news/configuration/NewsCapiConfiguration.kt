package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * @property baseUrl Base url for the CAPI authenticator.
 */
@OverrideSerializer
@Serializable
data class NewsCapiConfiguration(
    val baseUrl: String = "",
)
