/*
 * Holds one stock search hit, serializable with kotlinx.serialization.
 */
package com.evtara.media.news.model.stock

import kotlinx.serialization.Serializable

@Serializable
data class StocksSearchResult(val id: String, val symbol: String, val name: String)
