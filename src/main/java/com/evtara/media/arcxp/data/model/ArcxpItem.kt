/*
 * Models one content item decoded through kotlinx.serialization, with snake_case JSON keys mapped
 * to Kotlin names by SerialName. The file-wide UseSerializers makes displayDate, like any Instant
 * property here, use InstantSerializer. Most fields override ArcxpContent; distributor,
 * corrections, label, relatedContent and source exist only on this class.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.arcxp.data.model

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id has no default, so decoding fails when "_id" is absent. Other missing keys fall back to
 * null, to UNKNOWN for type, or to an empty list for contentElements.
 */
@Serializable
data class ArcxpItem(
    override val type: ArcxpItemType = ArcxpItemType.UNKNOWN,
    override val subtype: String? = null,

    @SerialName("_id")
    override val id: String,

    @SerialName("display_date")
    override val displayDate: Instant? = null,

    override val headlines: ArcxpHeadlines? = null,
    override val subheadlines: ArcxpSubheadlines? = null,
    override val description: ArcxpDescription? = null,
    @SerialName("promo_items")
    override val promoItems: ArcxpPromoItems? = null,

    override val taxonomy: ArcxpTaxonomy? = null,
    override val credits: ArcxpCredits? = null,
    @SerialName("content_elements")
    override val contentElements: List<ArcxpContentElement> = emptyList(),

    @SerialName("canonical_url")
    override val canonicalUrl: String? = null,

    @SerialName("website_url")
    override val websiteUrl: String? = null,

    @SerialName("additional_properties")
    override val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null,

    val distributor: ArcxpDistributor? = null,
    val corrections: List<ArcxpCorrection>? = null,
    val label: ArcxpTrustProjectLabel? = null,

    @SerialName("related_content")
    val relatedContent: ArcxpRelatedContent? = null,

    override val articleStatus: ArcxpArticleStatus? = null,

    @SerialName("canonical_website")
    override val canonicalWebsite: String? = null,
    override val websites: Map<String, ArcxpWebsiteData>? = null,
    val source: ArcxpSource? = null
) : ArcxpContent {
    // Distributor name first, falling back to the source system
    fun source(): String? {
        // A distributor whose name is null still falls through, so {distributor:{name:null},
        // source:{system:"x"}} gives "x". The result is null only when neither yields a value.
        return distributor?.name ?: source?.system
    }

    companion object {
        const val SUBTYPE_LEADER_PROFILE = "leadership-profile"

        /**
         * An internal set, so it is visible only inside this module. Lookups compare whole strings
         * and are case-sensitive.
         */
        internal val SUBTYPES_NO_ADS = setOf(
            "subtype-ads-off",
            "subtype-local-no-ads",
            "subtype-no-ads"
        )
    }
}
