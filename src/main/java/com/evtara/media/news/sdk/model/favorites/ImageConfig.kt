/*
 * Serializable image description holding a URL, width, height and a landscape flag.
 */
package com.evtara.media.news.sdk.model.favorites

import kotlinx.serialization.Serializable

@Serializable
data class ImageConfig(
    val url: String,
    val width: Long,
    val height: Long,
    val isLandscape: Boolean,
)
