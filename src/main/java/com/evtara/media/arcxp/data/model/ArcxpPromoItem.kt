/*
 * Models feed promo items as one sealed type, so kotlinx.serialization picks the Video, Gallery or
 * Image subclass by serial name and fills absent fields with null or an empty list.
 */
package com.evtara.media.arcxp.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
sealed interface ArcxpPromoItem {

    @Serializable
    data object Unknown : ArcxpPromoItem

    @Serializable
    @SerialName("video")
    data class Video(
        @SerialName("promo_items") val promoItems: ArcxpPromoItems? = null,
        val headlines: ArcxpHeadlines? = null,
        val subheadlines: ArcxpSubheadlines? = null,
        val description: ArcxpDescription? = null,
        val taxonomy: ArcxpTaxonomy? = null,
        @SerialName("additional_properties") val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null
    ) : ArcxpPromoItem

    @Serializable
    @SerialName("gallery")
    data class Gallery(@SerialName("content_elements") val contentElements: List<Image> = emptyList()) : ArcxpPromoItem

    @Serializable
    @SerialName("image")
    class Image : ArcxpImage(), ArcxpPromoItem {
        // Equal only to instances of exactly this class; field comparison is left to ArcxpImage.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Image.equals returns false for a plain ArcxpImage even with identical fields.
            if (javaClass != other?.javaClass) return false
            return super.equals(other)
        }
    }
}
