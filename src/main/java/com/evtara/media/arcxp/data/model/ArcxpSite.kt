/*
 * Kotlinx-serializable site text read from keys site_tagline and site_about, each empty when
 * absent.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSite (
    @SerialName("site_tagline")
    val tagline: String = "",
    @SerialName("site_about")
    val about: String = ""
)
