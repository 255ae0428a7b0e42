/*
 * For each width that arrives, turns the story's content elements into body blocks, adds an
 * advertisement chosen from the primary section and the URL, merges text blocks, and emits one
 * finished list downstream.
 */
package com.evtara.media.articles.arcxp.usecase

import com.evtara.media.arcxp.data.model.ArcxpContentElement
import com.evtara.media.arcxp.data.model.ArcxpItemResponse
import com.evtara.media.arcxp.data.model.isNoAds
import com.evtara.media.articles.bootstrap.AcCategoryResolver
import com.evtara.media.articles.usecase.ArticleViewData
import kotlinx.coroutines.flow.FlowCollector

// Builds the article body for each emitted width, with advertisements resolved from the primary section.
class BodyContentCollector(
    private val downstream: FlowCollector<List<ArticleViewData.BodyContent>>,
    private val useCase: AcArcXpArticleUseCase,
    private val elements: List<ArcxpContentElement>,
    private val response: ArcxpItemResponse,
    private val url: String
) : FlowCollector<Number> {
    override suspend fun emit(value: Number) {
        val width = value.toFloat()
        // Elements that map to null are dropped, but the index passed is the element's position in
        // the full list, so indices in the result can have gaps.
        val raw = elements.mapIndexedNotNull { index, element ->
            useCase.toBodyContent(element, width, index)
        }
        val isNoAds = response.story.isNoAds()
        val resolver = useCase.advertisementResolver
        // A story without taxonomy or a primary section gives an empty tag list, which is still
        // passed to the resolver.
        val tags = response.story.taxonomy?.primarySection?.let { section ->
            listOf(AcCategoryResolver.Tag("section", section.id(), section.name()))
        } ?: emptyList()
        // The advertisement is resolved again on every emitted width, even though tags and URL do
        // not change between widths.
        val ad = resolver.resolveAdvertisement(tags, url)
        val withAds = useCase.insertAdvertisements(raw, isNoAds, ad)
        // Merging runs after ad insertion, so it works on the list that already holds the
        // advertisements.
        downstream.emit(useCase.mergeTextBlocks(withAds))
    }
}
