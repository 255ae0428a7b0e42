/*
 * Holds a ric and a description as a kotlinx-serializable value.
 */
package com.evtara.media.news.android.service

import kotlinx.serialization.Serializable

@Serializable
data class LegacyStock(
    val ric: String,
    val description: String
)
