/*
 * Collector used by ItemsMappedFlow that turns each emitted list of related items into a list of
 * item view models and forwards it downstream.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.analytics.AcAnalyticsContext.ArticleContext
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollection
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollectionItem
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

class ItemsMappedCollector(
    private val collector: FlowCollector<List<AcRelatedCollectionItemViewModel>>,
    private val viewModelFactory: AcVMDViewModelFactory,
    private val coroutineScope: CoroutineScope,
    private val collection: RelatedCollection,
    private val bookmarkArticlesEnabled: Boolean,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: ArticleContext,
    private val onBookmarkAdded: () -> Unit
) : FlowCollector<List<RelatedCollectionItem>> {
    override suspend fun emit(value: List<RelatedCollectionItem>) {
        // Each emission builds fresh view models in the same order as the input. The whole list is
        // passed to the factory alongside each item, and an empty list forwards an empty list.
        collector.emit(value.map { item ->
            viewModelFactory.createRelatedCollectionItemViewModel(
                coroutineScope,
                collection,
                value,
                item,
                bookmarkArticlesEnabled,
                navigationListener,
                analyticsContext,
                onBookmarkAdded
            )
        })
    }
}
