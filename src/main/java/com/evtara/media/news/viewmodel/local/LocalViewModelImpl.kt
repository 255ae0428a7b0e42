/*
 * Presents a user's local news sections as swipeable feed pages, each with its own breaking-news
 * message, and drives the top app bar's title and paging indicator from the selected page index.
 * The shared localSections flow is combined with selectedLocalSectionIndex into
 * selectedSectionState, and selectedSection and the title are derived from that state, while pages
 * is rebuilt from localSections alone. onAppear starts an auto-refresh that follows
 * selectedSection and sends a page view for each selection; onDisappear cancels it, and refresh
 * cancels it and restarts it afterwards. Picking a section in the selection screen updates
 * selectedSectionId, then moves the index once that section is listed.
 */
package com.evtara.media.news.viewmodel.local

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FavoriteLocalSectionsUseCase
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.SectionViewData
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageContent
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactory
import com.evtara.media.news.viewmodel.feed.FeedViewModelFactoryProvider
import com.evtara.media.news.viewmodel.local.selection.LocalSelectionNavigationData
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.evtara.media.utils.extensions.shared
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.flow.extensions.filterValue
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder

/**
 * Koin creates a new instance per request, with both navigation managers passed in as injected
 * parameters.
 */
@Factory
class LocalViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val getInterstitialUseCase: GetInterstitialUseCase,
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    favoriteLocalSectionsUseCase: FavoriteLocalSectionsUseCase,
    private val getBreakingNewsMessageUseCase: GetBreakingNewsMessageUseCase,
    private val breakingNewsMessageFactory: BreakingNewsMessageFactory,
    private val analyticsUseCase: AnalyticsUseCase,
    override val i18N: I18N,
    @InjectedParam override val navigationManager: NewsNavigationManager,
    @InjectedParam tabBarNavigationManager: TabBarNavigationManager,
) : LocalViewModel(tabBarNavigationManager), KoinComponent {
    /**
     * At most one auto-refresh coroutine is kept, because startAutoRefresh cancels the stored job
     * before it replaces it.
     */
    private var autoRefreshJob: Job? = null
    
    /**
     * Passed to the local sections use case; it holds the id of a non-favorite section picked in
     * the selection screen and is null when the picked section is a favorite.
     */
    private val selectedSectionId = MutableStateFlow<String?>(null)
    /**
     * This one shared flow is read by selectedSectionState, pages and localSectionSelected.
     */
    private val localSections = favoriteLocalSectionsUseCase.localSections(selectedSectionId).shared(viewModelScope)
    /**
     * Can hold an index past the end of the loaded list; titleContentOf resets it to 0 in that
     * case.
     */
    override val selectedLocalSectionIndex = MutableStateFlow(0)
    /**
     * The initial value is a pending state with index 0, so the selection is null and the title
     * shows loading until sections arrive.
     */
    private val selectedSectionState: StateFlow<Pair<DataState<List<SectionViewData>, Throwable>, Int>> =
        localSections.combine(selectedLocalSectionIndex) { sections, index -> sections to index }
            .eagerlyStateIn(viewModelScope, DataState.pending<List<SectionViewData>, Throwable>() to 0)

    /**
     * Null while the sections have no value or the index is out of range.
     */
    private val selectedSection: StateFlow<SectionViewData?> = selectedSectionState.mapToStateFlowEagerly(
        viewModelScope,
        ::selectedSectionOf,
    )

    /**
     * Recomputed on every change of the sections or the index.
     */
    private val titleContent = selectedSectionState
        .mapToStateFlowEagerly(viewModelScope, ::titleContentOf)

    /**
     * The app bar observes titleContent, so title and paging indicator follow the selection.
     */
    override val topAppBarContent = topAppBarFactory.mainAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = analyticsContext,
        titleContent = titleContent,
    )

    /**
     * Resolved lazily on the first feedFactory call, using the parameters built by feedParameters.
     */
    private val feedFactoryProvider: FeedViewModelFactoryProvider by inject {
        feedParameters()
    }

    /**
     * Keyed by section id: the first breaking-news flow started for a section is reused by every
     * later emission of localSections.
     */
    private val breakingNewsMessages = mutableMapOf<String, StateFlow<BreakingNewsMessageContent?>>()

    /**
     * Every emission of localSections rebuilds all pages; a section's breaking-news flow is started
     * in viewModelScope only the first time the section is listed. A state without a value gives
     * no pages.
     */
    override val pages: StateFlow<List<LocalPageFeedCollectionContent>> = localSections
        .map {
            (it.value ?: emptyList()).map { data ->
                LocalPageFeedCollectionContent(
                    id = data.id,
                    feed = feedFactory(data.id).content,
                    breakingNewsMessage = breakingNewsMessages.getOrPut(data.id) {
                        // Each message is mapped into display content for this section; a null
                        // message stays null, and the flow starts as null.
                        getBreakingNewsMessageUseCase.breakingNewsMessage(BreakingNewsTarget.Local(data.id)).mapToStateFlowEagerly(
                            viewModelScope,
                            null,
                        ) { message ->
                            message?.let {
                                breakingNewsMessageFactory.breakingNewsMessage(
                                    BreakingNewsTarget.Local(data.id),
                                    it,
                                    navigationManager,
                                )
                            }
                        }
                    },
                )
            }
        }
        .eagerlyStateIn(viewModelScope, emptyList())

    /**
     * Feeds share the view model's scope, navigation manager and analytics context.
     */
    private fun feedParameters(): ParametersHolder {
        return FeedViewModelFactoryProvider.parameters(
            coroutineScope = viewModelScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
        )
    }

    private fun feedFactory(sectionId: String): FeedViewModelFactory {
        // Called for every page on each emission of localSections, and again by auto-refresh and
        // refresh.
        return feedFactoryProvider.provide(FeedType.Local(sectionId))
    }

    private fun selectedSectionOf(pair: Pair<DataState<List<SectionViewData>, Throwable>, Int>): SectionViewData? {
        // For example, three sections with index 1 give the second section, and index 5 gives
        // null.
        return pair.first.value?.getOrNull(pair.second)
    }

    private fun titleContentOf(pair: Pair<DataState<List<SectionViewData>, Throwable>, Int>): TopAppBarContent.TitleContent.LoadingTextImage {
        val (sectionsState, index) = pair
        val sections = sectionsState.value
        val section = sections?.getOrNull(index)
        // The selected index is out of range for the loaded sections: fall back to the first one
        if (section == null && sections?.isNotEmpty() == true) {
            // This write is a side effect inside the mapping. For example, with 2 sections and
            // index 4, this emission shows a loading title with selectedIndex 4 of 2 pages, and
            // the reset makes selectedSectionState emit again with the first section.
            selectedLocalSectionIndex.value = 0
        }
        // The loading text is used whenever no section is selected, and isLoading below is true in
        // exactly that case.
        val title = section?.name ?: i18N.get(KWordTranslation.LOADING)
        return TopAppBarContent.TitleContent.LoadingTextImage(
            loadingText = LoadingText.create(i18N, title, isLoading = section == null),
            imageResource = NewsImageResource.SMALL_DOWN_CHEVRON_ICON,
            action = ::openLocalSelection,
            pagingIndicator = TopAppBarContent.TopAppBarPagingIndicator(
                selectedIndex = index,
                numberOfPages = sections?.size ?: 0,
            ),
        )
    }

    private fun openLocalSelection() {
        // The selection screen reports the user's choice back through localSectionSelected.
        navigationManager.push(
            NewsNavigationRoute.LocalSelection(
                navigationData = LocalSelectionNavigationData(
                    localSectionIdSelected = ::localSectionSelected,
                ),
                parentAnalyticsContext = analyticsContext,
            ),
        )
    }

    private fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
    }

    /**
     * The same forceImmediateRefresh flag is passed to both the feed and the breaking-news
     * refresh.
     */
    private fun startAutoRefresh(forceImmediateRefresh: Boolean) {
        cancelAutoRefresh()
        autoRefreshJob = viewModelScope.launch {
            // Follows the selection: nothing runs while no section is loaded, and each newly
            // selected section cancels the previous section's auto-refresh and starts its own.
            selectedSection.collectLatest { selected ->
                selected?.let { section ->
                    executeInParallel(
                        { feedFactory(section.id).startAutoRefresh(forceImmediateRefresh) },
                        { getBreakingNewsMessageUseCase.startAutoRefresh(BreakingNewsTarget.Local(section.id), forceImmediateRefresh) },
                    )
                }
            }
        }
    }

    /**
     * Assigning the same index again does not emit, because the backing flow is a StateFlow.
     */
    override fun setSelectedLocalSectionIndex(index: Int) {
        selectedLocalSectionIndex.value = index
    }

    private suspend fun localSectionSelected(sectionId: String, isFavorite: Boolean) {
        // Suspends until localSections holds a value, then reads the current list.
        val sections = localSections.filterValue().first()
        val selectedIndex = sections.indexOfFirst { it.id == sectionId }
        // Set before the index changes, so a non-favorite choice can be added to the sections
        // while this method waits below.
        selectedSectionId.value = if (isFavorite) null else sectionId
        // For example, for sections a, b, c and chosen id b, the index becomes 1 and the method
        // returns at once.
        if (selectedIndex != -1) {
            setSelectedLocalSectionIndex(selectedIndex)
            return
        }

        // Wait until the newly selected section shows up in the local sections
        val updatedSections = localSections.filterValue().filter {
            // Suspends until an emitted list contains the id; if it never appears, this call stays
            // suspended.
            it.any { section -> section.id == sectionId }
        }.first()
        // The filter above guarantees the id is present, so this index is never -1.
        setSelectedLocalSectionIndex(updatedSections.indexOfFirst { it.id == sectionId })
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        // Cleared before super.onAppear, so the base class already sees false; page views are sent
        // from the collector below instead.
        registerOnAppearPageViewAnalytic = false
        super.onAppear(coroutineScope)

        startAutoRefresh(forceImmediateRefresh = true)

        // Launched in the caller's scope rather than viewModelScope, so it stops with that scope;
        // each new selection sends one page view, and a null selection sends a null section name.
        coroutineScope.launch {
            selectedSection.collectLatest { section ->
                analyticsUseCase.onPageView(
                    AnalyticsContext.TabContext(
                        tab = NewsMainTab.LOCAL,
                        overriddenSectionName = section?.sectionId?.removePrefix("/"),
                    ),
                )
            }
        }
    }

    /**
     * Superclass teardown runs first, then the auto-refresh job is stopped.
     */
    override fun onDisappear() {
        super.onDisappear()

        cancelAutoRefresh()
    }

    override suspend fun refresh() {
        // Cancelled first so the auto-refresh does not run alongside the manual refresh; with no
        // section selected, nothing is refreshed.
        cancelAutoRefresh()
        selectedSection.value?.let { section ->
            executeInParallel(
                { feedFactory(section.id).refresh() },
                { getBreakingNewsMessageUseCase.refresh(BreakingNewsTarget.Local(section.id)) },
            )
        }
        // Restarts without forcing an immediate refresh, since the selected section was just
        // refreshed.
        startAutoRefresh(forceImmediateRefresh = false)
    }
}
