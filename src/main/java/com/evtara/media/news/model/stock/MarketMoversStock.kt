/*
 * Models one stock entry: symbol and name are required, while price and change figures stay
 * strings and default to null.
 */
package com.evtara.media.news.model.stock

import kotlinx.serialization.Serializable

@Serializable
data class MarketMoversStock(
    val symbol: String,
    val name: String,
    val price: String? = null,
    val netChange: String? = null,
    val percentChange: String? = null
)
