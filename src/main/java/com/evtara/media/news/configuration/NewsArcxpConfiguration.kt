package com.evtara.media.news.configuration

import com.evtara.media.configoverride.annotations.OverrideSerializer
import kotlinx.serialization.Serializable

/**
 * Where the content hub's feeds, resizer, video and view APIs are, the section hierarchy of the
 * navigation, and the feed's defaults. Every property has a default.
 */
@Serializable
@OverrideSerializer
data class NewsArcxpConfiguration(
    val baseUrl: String = "",
    val outboundFeedsPath: String = "",
    val mobileHierarchy: String = "",
    val resizerV2BaseUrl: String = "",
    val videoApiBaseUrl: String = "",
    val viewApiBaseUrl: String = "",
    val viewApiKey: String = "",
    val viewApiWebsite: String = "",
    val feedDefaultPageSections: List<String> = emptyList(),
    val feedWebViewHardwareAccelerationEnabled: Boolean = false,
)
