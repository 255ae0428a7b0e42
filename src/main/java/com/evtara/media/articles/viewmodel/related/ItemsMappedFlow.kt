/*
 * Wraps an upstream flow of related items so that collecting it yields item view models. No work
 * happens until the flow is collected, and ItemsMappedCollector performs the per-item mapping.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.analytics.AcAnalyticsContext.ArticleContext
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollection
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollectionItem
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps each emitted list of related items to a list of item view models.
class ItemsMappedFlow(
    private val flow: Flow<List<RelatedCollectionItem>>,
    private val viewModelFactory: AcVMDViewModelFactory,
    private val coroutineScope: CoroutineScope,
    private val collection: RelatedCollection,
    private val bookmarkArticlesEnabled: Boolean,
    private val navigationListener: AcMainNavigationListener,
    private val analyticsContext: ArticleContext,
    private val onBookmarkAdded: () -> Unit
) : Flow<List<AcRelatedCollectionItemViewModel>> {

    /**
     * Each collection wraps the downstream collector in a new ItemsMappedCollector and collects
     * the upstream flow again, suspending until that flow completes. Errors from upstream and
     * failures in the downstream emit propagate to the caller.
     */
    override suspend fun collect(collector: FlowCollector<List<AcRelatedCollectionItemViewModel>>) {
        flow.collect(
            ItemsMappedCollector(
                collector,
                viewModelFactory,
                coroutineScope,
                collection,
                bookmarkArticlesEnabled,
                navigationListener,
                analyticsContext,
                onBookmarkAdded
            )
        )
    }
}
