/*
 * Holds an ad slot's width and height, both required integers when decoded.
 */
package com.evtara.media.news.sdk.model.capiconfiguration.destination

import kotlinx.serialization.Serializable

@Serializable
data class CapiAdvertisementSize(
    val width: Int,
    val height: Int,
)
