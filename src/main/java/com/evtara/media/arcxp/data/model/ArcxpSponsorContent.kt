/*
 * Serializable sponsor record of optional strings; image1 and image2 read the keys image_1 and
 * image_2, and absent keys stay null.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ArcxpSponsorContent(
    val webLink: String? = null,

    @SerialName("image_1")
    val image1: String? = null,

    @SerialName("image_2")
    val image2: String? = null,

    val sponsorText: String? = null,

    val name: String? = null,
)
