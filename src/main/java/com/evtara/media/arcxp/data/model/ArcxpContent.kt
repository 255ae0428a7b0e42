package com.evtara.media.arcxp.data.model

import kotlin.time.Instant

/**
 * What a feed item (ArcxpCollectionItem) and a full story (ArcxpItem) share, with the readings
 * every screen makes of them.
 */
interface ArcxpContent {
    val type: ArcxpItemType
    val subtype: String?
    val id: String
    val displayDate: Instant?
    val headlines: ArcxpHeadlines?
    val subheadlines: ArcxpSubheadlines?
    val description: ArcxpDescription?
    val promoItems: ArcxpPromoItems?
    val taxonomy: ArcxpTaxonomy?
    val credits: ArcxpCredits?
    val contentElements: List<ArcxpContentElement>
    val canonicalUrl: String?
    val websiteUrl: String?
    val additionalProperties: ArcxpCollectionItemAdditionalProperties?
    val articleStatus: ArcxpArticleStatus?
    val canonicalWebsite: String?
    val websites: Map<String, ArcxpWebsiteData>?

    fun title(): String = headlines?.basic.orEmpty()

    fun subtitle(): String? = subheadlines?.basic

    fun description(): String? = description?.basic

    /**
     * The entitlements that open the content; empty when it is open to everyone.
     */
    fun entitlements(): List<String> = additionalProperties?.entitlements.orEmpty()

    fun isLive(): Boolean = additionalProperties?.isLive == true

    fun primarySectionId(): String? = taxonomy?.primarySection?.id()

    fun primarySectionName(): String? = taxonomy?.primarySection?.name()
}
