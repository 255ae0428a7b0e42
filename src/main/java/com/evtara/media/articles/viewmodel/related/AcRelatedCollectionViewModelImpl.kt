/*
 * Builds the view model for one related-content collection shown with an article. The identifier
 * and title are copied from the RelatedCollection, and the collection type becomes a display
 * style. The items list is fed by the collection's item flow through ItemsMappedFlow. For each
 * list that flow emits, the view-model factory builds one item view model per entry, using the
 * bookmark flag, navigation listener, analytics context and bookmark callback passed in here.
 */
package com.evtara.media.articles.viewmodel.related

import com.evtara.media.articles.factories.AcVMDViewModelFactory
import com.evtara.media.articles.model.analytics.AcAnalyticsContext.ArticleContext
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollection
import com.evtara.media.articles.usecase.ArticleViewData.RelatedCollectionType
import com.evtara.media.articles.viewmodel.main.AcMainNavigationListener
import com.dralanor.trikot.viewmodels.declarative.components.VMDListViewModel
import com.dralanor.trikot.viewmodels.declarative.components.factory.VMDComponents
import com.dralanor.trikot.viewmodels.declarative.components.impl.VMDListViewModelImpl
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope

class AcRelatedCollectionViewModelImpl(
    coroutineScope: CoroutineScope,
    relatedCollection: RelatedCollection,
    bookmarkArticlesEnabled: Boolean,
    navigationListener: AcMainNavigationListener,
    analyticsContext: ArticleContext,
    viewModelFactory: AcVMDViewModelFactory,
    onBookmarkAdded: () -> Unit
) : VMDViewModelImpl(coroutineScope), AcRelatedCollectionViewModel {
    override val identifier: String = relatedCollection.id

    override val title: String = relatedCollection.title

    /**
     * The when is exhaustive over RelatedCollectionType, with one style per type, so a new type
     * will not compile until a branch is added here; for example, LEADER_PROFILE yields the
     * LEADER_PROFILE style.
     */
    override val style: AcRelatedCollectionStyle =
        when (relatedCollection.relatedCollectionType) {
            RelatedCollectionType.MORE_STORIES -> AcRelatedCollectionStyle.MORE_STORIES
            RelatedCollectionType.MORE_STORIES_FROM_BRAND -> AcRelatedCollectionStyle.MORE_STORIES_FROM_BRAND
            RelatedCollectionType.LEADER_PROFILE -> AcRelatedCollectionStyle.LEADER_PROFILE
        }

    /**
     * Starts as an empty list. The configuration lambda receives the list implementation and binds
     * its elements to the mapped item flow, so entries appear only once relatedCollection.items
     * emits.
     */
    override val items: VMDListViewModel<AcRelatedCollectionItemViewModel> = VMDComponents.List.empty<AcRelatedCollectionItemViewModel>(coroutineScope) {
        bindItems(
            relatedCollection,
            viewModelFactory,
            coroutineScope,
            bookmarkArticlesEnabled,
            navigationListener,
            analyticsContext,
            onBookmarkAdded,
            it
        )
    }


    companion object {
        /**
         * Takes every dependency as a parameter and reads no instance property, so the binding
         * relies only on the constructor arguments.
         */
        private fun bindItems(
            relatedCollection: RelatedCollection,
            viewModelFactory: AcVMDViewModelFactory,
            coroutineScope: CoroutineScope,
            bookmarkArticlesEnabled: Boolean,
            navigationListener: AcMainNavigationListener,
            analyticsContext: ArticleContext,
            onBookmarkAdded: () -> Unit,
            it: VMDListViewModelImpl<AcRelatedCollectionItemViewModel>
        ) {
            it.bindElements(
                ItemsMappedFlow(
                    relatedCollection.items,
                    viewModelFactory,
                    coroutineScope,
                    relatedCollection,
                    bookmarkArticlesEnabled,
                    navigationListener,
                    analyticsContext,
                    onBookmarkAdded
                )
            )
        }
    }
}
