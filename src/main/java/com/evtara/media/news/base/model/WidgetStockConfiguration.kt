package com.evtara.media.news.base.model

import kotlinx.serialization.Serializable

/**
 * Data transfer object carrying the configuration for a stock widget.
 */
@Serializable
data class WidgetStockConfiguration(
    val apiBaseUrl: String,
    val apiOriginHeader: String,
    val favoriteSymbols: List<String>
)
