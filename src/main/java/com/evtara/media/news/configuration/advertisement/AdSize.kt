/*
 * Serializable ad dimensions whose width and height each default to -1 when absent.
 */
package com.evtara.media.news.configuration.advertisement

import kotlinx.serialization.Serializable

@Serializable
data class AdSize(
    val width: Int = -1,
    val height: Int = -1
)
