/*
 * Serializable ad slot, placed from firstIndex with an optional nullable repeatFrequency.
 */
package com.evtara.media.feed.model

import kotlinx.serialization.Serializable

@Serializable
data class FeedAdPlacement(
    val slotName: String,
    val firstIndex: Int,
    val repeatFrequency: Int? = null,
)
