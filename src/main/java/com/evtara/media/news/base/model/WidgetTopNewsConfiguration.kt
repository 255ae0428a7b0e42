package com.evtara.media.news.base.model

import com.evtara.media.news.base.bootstrap.NewsBrand
import kotlinx.serialization.Serializable

/**
 * Data transfer object carrying the configuration for a top news widget.
 */
@Serializable
data class WidgetTopNewsConfiguration(
    val collectionAlias: String,
    val maxItems: Int,
    val displayContentTimestamp: Boolean,
    val currentBrand: NewsBrand,
    val arcXpBaseUrl: String,
    val arcXpOutboundFeedsPath: String,
    val arcXpResizerV2BaseUrl: String,
)
