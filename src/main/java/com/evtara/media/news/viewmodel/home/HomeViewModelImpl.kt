/*
 * Builds the home feed view model, which pairs the shared feed content with a breaking-news
 * banner. Messages from the breaking-news use case are mapped eagerly in viewModelScope into
 * banner content, starting from null. On appearing, the view model launches one job that starts
 * the feed auto refresh and then the breaking-news auto refresh, in that order. On disappearing,
 * that job is cancelled. A manual refresh stops the auto refresh, refreshes both sources, and then
 * restarts the auto refresh.
 */
package com.evtara.media.news.viewmodel.home

import com.evtara.media.news.repository.BreakingNewsTarget
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetBreakingNewsMessageUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessage
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageContent
import com.evtara.media.news.viewmodel.breakingnews.BreakingNewsMessageFactory
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class HomeViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    override val i18N: I18N,
    private val breakingNewsUseCase: GetBreakingNewsMessageUseCase,
    private val breakingNewsMessageFactory: BreakingNewsMessageFactory,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val getInterstitialUseCase: GetInterstitialUseCase,
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    @InjectedParam override val navigationManager: NewsNavigationManager,
    @InjectedParam tabBarNavigationManager: TabBarNavigationManager,
) : HomeViewModel(tabBarNavigationManager){

    /**
     * Holds the single coroutine that drives both auto refreshes. Each launch replaces it, so the
     * latest job is the only one that later calls can cancel.
     */
    private var autoRefreshJob: Job? = null

    override val feedType: FeedType.Home = FeedType.Home

    override val topAppBarContent: TopAppBarContent =
        topAppBarFactory.brandLogoAppBarContent(
            navigationManager,
            analyticsContext
        )

    /**
     * The mapping starts eagerly with null as its first value. The banner therefore stays empty
     * until the use case emits, and it goes back to empty whenever the use case emits null.
     */
    override var breakingNewsMessage: StateFlow<BreakingNewsMessageContent?> = breakingNewsUseCase
        .breakingNewsMessage(BreakingNewsTarget.Home)
        .mapToStateFlowEagerly(
            viewModelScope,
            null) { content ->
            return@mapToStateFlowEagerly content.mapToContent()
        }

    override val contents: FeedSystemContent = feedFactory.content

    /**
     * A null message gives null content. Otherwise the factory builds Home-targeted content that
     * navigates through this view model's navigationManager.
     */
    private fun BreakingNewsMessage?.mapToContent(): BreakingNewsMessageContent? {
        return this?.let { message ->
            breakingNewsMessageFactory.breakingNewsMessage(
                BreakingNewsTarget.Home,
                message,
                navigationManager
            )
        }
    }

    private fun launchAutoRefresh(autoInitializeLoadState: Boolean) {
        // Both the inherited auto-refresh state and the previous job are cancelled first, so two
        // refresh loops never overlap after repeated appear or refresh calls.
        cancelAutoRefresh()
        autoRefreshJob?.cancel()

        autoRefreshJob = viewModelScope.launch {
            startAutoRefresh(autoInitializeLoadState)
            breakingNewsUseCase.startAutoRefresh(BreakingNewsTarget.Home, autoInitializeLoadState)
        }
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Passing true lets the first auto-refresh cycle set up the load state for both the feed
        // and breaking news.
        launchAutoRefresh(true)
    }

    override fun onDisappear() {
        super.onDisappear()
        cancelAutoRefresh()
        autoRefreshJob?.cancel()
    }

    override suspend fun refresh() {
        cancelAutoRefresh()
        autoRefreshJob?.cancel()
        // The feed and the breaking-news banner are refreshed as two parallel tasks.
        executeInParallel(
            { feedFactory.refresh() },
            { breakingNewsUseCase.refresh(BreakingNewsTarget.Home) },
        )
        // Auto refresh resumes with false, unlike onAppear, so the load state from the manual
        // refresh is not set up again.
        launchAutoRefresh(false)
    }

}
