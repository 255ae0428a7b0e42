package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Where a content stands on one of the sites that publish it.
 */
@Serializable
data class ArcxpWebsiteData(
    @SerialName("website_url") val websiteUrl: String? = null,
    @SerialName("website_section") val websiteSection: ArcxpTaxonomy.ArcxpSection? = null,
)
