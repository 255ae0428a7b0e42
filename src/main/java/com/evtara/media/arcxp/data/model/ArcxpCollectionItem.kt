/*
 * Holds one collection entry decoded from JSON by kotlinx.serialization that satisfies the
 * ArcxpContent contract. The file-wide registration makes every Instant property here, only
 * displayDate, decode with InstantSerializer. The derived accessors below defer to ArcxpContent's
 * own implementations, which read these properties.
 */
@file:UseSerializers(InstantSerializer::class)

package com.evtara.media.arcxp.data.model

import com.evtara.media.utils.serialization.InstantSerializer
import kotlinx.serialization.UseSerializers
import kotlin.time.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only id lacks a default, so JSON without "_id" fails to decode, while every other absent key
 * falls back to null, UNKNOWN or an empty list. Properties without SerialName, such as
 * articleStatus and websites, use their Kotlin names as JSON keys.
 */
@Serializable
public data class ArcxpCollectionItem(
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
    @SerialName("canonical_url")
    override val canonicalUrl: String? = null,
    @SerialName("website_url")
    override val websiteUrl: String? = null,
    @SerialName("additional_properties")
    override val additionalProperties: ArcxpCollectionItemAdditionalProperties? = null,
    override val articleStatus: ArcxpArticleStatus? = null,
    @SerialName("content_elements")
    override val contentElements: List<ArcxpContentElement> = emptyList(),
    @SerialName("canonical_website")
    override val canonicalWebsite: String? = null,
    override val websites: Map<String, ArcxpWebsiteData>? = null,
) : ArcxpContent {

    /**
     * Each override here only calls the ArcxpContent implementation, so its result follows the
     * interface's logic over these fields.
     */
    override fun description(): String? {
        return super.description()
    }

    override fun entitlements(): List<String> {
        return super.entitlements()
    }

    override fun isLive(): Boolean {
        return super.isLive()
    }

    override fun primarySectionId(): String? {
        return super.primarySectionId()
    }

    override fun primarySectionName(): String? {
        return super.primarySectionName()
    }

    override fun subtitle(): String? {
        return super.subtitle()
    }

    override fun title(): String {
        return super.title()
    }
}
