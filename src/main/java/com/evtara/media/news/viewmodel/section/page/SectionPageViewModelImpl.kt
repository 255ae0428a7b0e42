/*
 * Builds the state for a single news section page: a top app bar with a favorite action for the
 * section, and a StateFlow of page content derived from the section's data states. Each state from
 * the use case is mapped in a fixed order: a non-empty value becomes article/video items, an empty
 * value becomes an empty-state error, an error becomes error content with a retry, and anything
 * else becomes loading placeholders. Retry and refresh both go back to the use case with the
 * section id.
 */
package com.evtara.media.news.viewmodel.section.page

import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.news.usecase.ContentFeedItemViewData
import com.evtara.media.news.usecase.FeedContentItemStyle
import com.evtara.media.news.usecase.GetSectionContentUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarAction
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.content.NewsErrorContentFactory
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.feed.page.FeedPageItemContent
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.error
import com.dralanor.trikot.datasources.extensions.value
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Koin creates a new instance per request; the navigation manager and route must be supplied as
 * injected parameters.
 */
@Factory
class SectionPageViewModelImpl(
    topAppBarFactory: TopAppBarFactory,

    private val errorContentFactory: NewsErrorContentFactory,
    private val getSectionContentUseCase: GetSectionContentUseCase,

    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.SectionPage
) : SectionPageViewModel(
    route
), KoinComponent {

    private val navigationData = route.navigationData

    /**
     * Resolved by Koin on first access, with the view model's scope, navigation manager and
     * analytics context passed as parameters.
     */
    private val feedContentFactory by inject<FeedContentFactory> {
        FeedContentFactory.parameters(
            viewModelScope, navigationManager, analyticsContext
        )
    }

    /**
     * Built once at construction; the favorite action carries the section id and name from the
     * route.
     */
    override val topAppBarContent: TopAppBarContent =
        topAppBarFactory.textAppBarContent(
            navigationManager,
            analyticsContext,
            navigationData.name,
            listOf(TopAppBarAction.FavoriteSection(navigationData.id, navigationData.name)),
            navigationData.isModal,
            true
        )

    /**
     * The use case's states are mapped in viewModelScope, starting from DataState.pending().
     */
    override val sectionContent: StateFlow<SectionPageContent> = getSectionContentUseCase.items(navigationData.id)
        .mapToStateFlowEagerly(
            viewModelScope, DataState.pending()
        ) { stateData ->
            when {
                // A value is checked before the error state, so a state holding both a value and
                // an error still shows content.
                stateData.value() != null -> {
                    // An empty list shows the empty error, which has no retry action.
                    if (stateData.value()!!.isEmpty()) {
                        SectionPageContent.Error(errorContentFactory.buildEmptyError())
                    } else {
                        // Each item's list index becomes its shelf position, and only index 0 is
                        // flagged true. For example, three items get shelf positions 0, 1 and 2,
                        // all with article position 0 and feed id "section-<id>".
                        SectionPageContent.Data(stateData.value()!!.mapIndexed { index, articleData: ContentFeedItemViewData ->

                            FeedPageItemContent.ArticleVideo(
                                feedContentFactory.toContent(
                                    articleData,
                                    ArticleVideoFeedContentStyle.DEFAULT,
                                    2,
                                    feedUid = "section-${navigationData.id}",
                                    feedTitle = navigationData.name,
                                    shelveType = AnalyticsReceiver.ShelfType.LIST,
                                    shelvePosition = index,
                                    articlePosition = 0,
                                ).content, index == 0
                            )
                        })
                    }
                }
                // Reached only when there is no value; the retry action is bound to retryAction.
                stateData.isError() -> {
                    SectionPageContent.Error(
                        errorContentFactory.build(
                            stateData.error(),
                            retryAction = this::retryAction
                        )
                    )
                }
                else -> {
                    // Used for pending or other states with no value and no error: 12
                    // placeholders, where index 0 uses the MAIN style and is flagged true, and the
                    // rest use DEFAULT.
                    SectionPageContent.Data(List(12) { index ->
                        FeedPageItemContent.ArticleVideo(
                            feedContentFactory.buildLoadingArticle(
                                index,
                                if (index == 0) FeedContentItemStyle.MAIN else FeedContentItemStyle.DEFAULT
                            ),
                            index == 0
                        )
                    })
                }
            }
        }

    /**
     * New states reach sectionContent through the items flow rather than through a return value.
     */
    override suspend fun refresh() {
        getSectionContentUseCase.refresh(navigationData.id)
    }

    /**
     * Lets error content start a suspending refresh without a coroutine of its own, by launching
     * it in viewModelScope.
     */
    fun retryAction() {
        viewModelScope.launch {
            refresh()
        }
    }
}
