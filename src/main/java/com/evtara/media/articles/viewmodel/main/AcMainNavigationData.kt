/*
 * Holds what the main article screen needs to open: the starting article, the ordered article ids
 * to page through, related articles, optional overrides and a dismiss callback.
 */
package com.evtara.media.articles.viewmodel.main

import com.evtara.media.articles.configuration.AcBrand
import com.evtara.media.articles.model.AcRelatedArticle
import kotlinx.serialization.Serializable

@Serializable
data class AcMainNavigationData(
    val initialArticleId: String,
    val articlesIds: List<String> = listOf(initialArticleId),
    val relatedArticles: List<AcRelatedArticle> = listOf(),
    val advertisementPathOverride: String? = null,
    val brandOverride: AcBrand? = null,
    val fromMoreArticle: Boolean = false,
    val onDismiss: (() -> Unit)? = null,
) {
    init {
        // Construction throws IllegalArgumentException when the start id is absent; for example
        // articlesIds [a, b] with initialArticleId c is rejected.
        require(articlesIds.contains(initialArticleId)) {
            "initialArticleId '$initialArticleId' should be included in articlesIds"
        }
    }
}
