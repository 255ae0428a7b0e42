/*
 * Serializable value holding a stock's ric and description, compared field by field.
 */
package com.evtara.media.news.sdk.model.stocks

import kotlinx.serialization.Serializable

@Serializable
data class Stock(
    val ric: String,
    val description: String
)
