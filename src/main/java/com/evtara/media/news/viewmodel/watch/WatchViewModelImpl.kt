/*
 * Drives the Watch tab feed. Its content and refreshing come from the inherited feed factory, and
 * auto-refresh starts when the tab appears and stops when it disappears.
 */
package com.evtara.media.news.viewmodel.watch

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.FeedType
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.feed.FeedSystemContent
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
internal class WatchViewModelImpl(
    topAppBarFactory: TopAppBarFactory,
    override val i18N: I18N,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val getInterstitialUseCase: GetInterstitialUseCase,
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    @InjectedParam override val navigationManager: NewsNavigationManager,
    @InjectedParam tabBarNavigationManager: TabBarNavigationManager,
) : WatchViewModel(
    tabBarNavigationManager = tabBarNavigationManager
) {

    override val feedType = FeedType.Watch

    override val topAppBarContent: TopAppBarContent =
        topAppBarFactory.textAppBarContent(
            navigationManager = navigationManager,
            analyticsContext = analyticsContext,
            translationKey = KWordTranslation.WATCH_TOP_APP_BAR_TITLE
        )

    /**
     * Reads the feed factory's content once, at construction.
     */
    override val contents: FeedSystemContent = feedFactory.content

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Each appearance starts auto-refresh with an immediate refresh; onDisappear cancels it
        // again.
        startAutoRefresh(refreshOnStart = true)
    }

    override fun onDisappear() {
        super.onDisappear()
        cancelAutoRefresh()
    }

    override suspend fun refresh() {
        // Auto-refresh is cancelled first so that it cannot overlap the manual refresh.
        cancelAutoRefresh()
        feedFactory.refresh()
        // Restarts auto-refresh without an immediate refresh, because feedFactory.refresh has just
        // reloaded the feed.
        startAutoRefresh(refreshOnStart = false)
    }
}
