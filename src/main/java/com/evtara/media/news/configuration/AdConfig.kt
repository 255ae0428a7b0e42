/*
 * Serializable ad slot settings; every field has a default, so absent keys decode.
 */
package com.evtara.media.news.configuration

import kotlinx.serialization.Serializable

@Serializable
data class AdConfig(
    val index: Int? = null,
    val slotName: String = "banner",
    val adUnitSuffix: String = ""
)
