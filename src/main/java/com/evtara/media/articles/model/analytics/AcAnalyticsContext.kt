/*
 * Models analytics contexts for articles and galleries as a sealed AcAnalyticsContext hierarchy
 * that extends BmAnalyticsContext. Both data classes also implement ContentContext, so code that
 * needs only the shared content fields can handle either kind alike. Each also carries a nullable
 * parentContext link.
 */
package com.evtara.media.articles.model.analytics

import com.evtara.media.utils.analytics.BmAnalyticsContext

/**
 * Defines custom analytics context classes.
 */
sealed interface AcAnalyticsContext : BmAnalyticsContext {

    /**
     * This is only a contract for shared fields and is not itself an AcAnalyticsContext; id is its
     * one required value, and every other field may be null.
     */
    interface ContentContext {
        val id: String
        val source: String?
        val title: String?
        val publishingDate: String?
        val mainSectionId: String?
        val keywords: List<String>?
        val webUrl: String?
    }

    /**
     * isPreview is the only var in the hierarchy and is part of the generated equals and hashCode,
     * so changing it after creation changes equality.
     */
    data class ArticleContext(
        override val parentContext: BmAnalyticsContext?,
        override val id: String,
        val author: String?,
        val version: String?,
        override val source: String?,
        override val title: String?,
        override val publishingDate: String?,
        override val mainSectionId: String?,
        override val webUrl: String?,
        val videosEmbedded: Int,
        override val keywords: List<String>?,
        val categoryTitle: String?,
        var isPreview: Boolean? = false
    ) : AcAnalyticsContext, ContentContext

    data class GalleryContext(
        override val parentContext: BmAnalyticsContext?,
        override val id: String,
        override val source: String?,
        override val title: String?,
        val collectionAlias: String?,
        override val publishingDate: String?,
        val sectionId: String?,
        override val mainSectionId: String?,
        override val keywords: List<String>?,
        override val webUrl: String?
    ) : AcAnalyticsContext, ContentContext
}
