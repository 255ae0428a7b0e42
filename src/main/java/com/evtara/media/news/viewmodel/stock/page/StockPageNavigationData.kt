/*
 * Serializable holder of a stock symbol plus an optional name, defaulting null.
 */
package com.evtara.media.news.viewmodel.stock.page

import kotlinx.serialization.Serializable

@Serializable
data class StockPageNavigationData(
    val symbol: String,
    val name: String? = null,
)
