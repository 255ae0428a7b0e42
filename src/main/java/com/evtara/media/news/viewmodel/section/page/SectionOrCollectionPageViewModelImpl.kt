/*
 * Builds the screen from the route's navigation data. The variant chooses a feed type, which picks
 * the feed factory that supplies contents, and it also decides the app bar actions. Properties
 * initialise from top to bottom, so navigationData must be set before the factory and the actions
 * that read it. refresh goes to the same factory that supplies contents.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.viewmodel.appbar.TopAppBarAction
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactory
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProvider
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.pilot.viewmodel.viewModelScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject

@Factory
internal class SectionOrCollectionPageViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.SectionOrCollectionPage
) : SectionOrCollectionPageViewModel(route) {
    private val navigationData: SectionOrCollectionPageNavigationData = route.navigationData
    /**
     * inject is lazy, but the factory property below reads it during construction. So the provider
     * is resolved then, with this view model's scope, navigation manager and analytics context.
     */
    private val feedViewModelFactoryProvider: FeedViewModelFactoryProvider by inject {
        FeedViewModelFactoryProvider.parameters(
            viewModelScope,
            navigationManager,
            analyticsContext
        )
    }
    private val feedViewModelFactory: FeedViewModelFactory =
        feedViewModelFactoryProvider.provide(navigationData.toFeedType())

    /**
     * Only a section gets an action, a FavoriteSection built from its sectionId and name;
     * collections and pages get none. The when has no else branch, so a new variant will not
     * compile until it is handled here.
     */
    private val topAppBarActions: List<TopAppBarAction> = when (navigationData) {
        is SectionOrCollectionPageNavigationData.Section -> listOf(
            TopAppBarAction.FavoriteSection(
                navigationData.sectionId,
                navigationData.name
            )
        )
        is SectionOrCollectionPageNavigationData.Collection -> emptyList()
        is SectionOrCollectionPageNavigationData.Page -> emptyList()
    }

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.textAppBarContent(
        navigationManager,
        analyticsContext,
        navigationData.name,
        navigationData.image,
        topAppBarActions,
        navigationData.isModal,
        true
    )

    override val contents: FeedSystemContent = feedViewModelFactory.content

    /**
     * For example, a Section with id s and maxCount 5 becomes FeedType.Section(s, 5), while a Page
     * keeps only its pageUri.
     */
    fun SectionOrCollectionPageNavigationData.toFeedType(): FeedType = when (this) {
        is SectionOrCollectionPageNavigationData.Section -> FeedType.Section(sectionId, maxCount)
        is SectionOrCollectionPageNavigationData.Collection -> FeedType.Collection(collectionAlias, maxCount)
        is SectionOrCollectionPageNavigationData.Page -> FeedType.Page(pageUri)
    }

    /**
     * Refreshes through the factory object whose content backs contents.
     */
    override suspend fun refresh() {
        feedViewModelFactory.refresh()
    }
}
