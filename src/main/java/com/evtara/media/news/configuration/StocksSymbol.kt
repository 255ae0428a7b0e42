/*
 * Serializable stock symbol entry whose contentDescription defaults to null when absent.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
public data class StocksSymbol(
    val symbol: String,
    val name: String,
    val contentDescription: String? = null,
)
