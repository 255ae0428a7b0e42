package com.evtara.media.arcxp.data.configuration

/**
 * Where the content hub's feeds, resizer, video and view APIs are. Paths are appended to the base
 * URLs, which take no trailing slash.
 */
data class ArcxpConfiguration(
    val baseUrl: String = "",
    val outboundFeedsPath: String = "",
    val resizerV2BaseUrl: String = "",
    val videoApiBaseUrl: String = "",
    val viewApiBaseUrl: String = "",
    val viewApiKey: String = "",
    val viewApiWebsite: String = "",
    val collectionDataAdapter: ArcxpConfigurationCollectionDataAdapter = ArcxpConfigurationCollectionDataAdapter.OBF,
)
