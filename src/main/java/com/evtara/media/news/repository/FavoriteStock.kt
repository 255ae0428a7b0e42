/*
 * Serializable favorite stock keyed by symbol, with a name that defaults to null.
 */
package com.evtara.media.news.repository

import kotlinx.serialization.Serializable

@Serializable
data class FavoriteStock(
    val symbol: String,
    val name: String? = null,
)
