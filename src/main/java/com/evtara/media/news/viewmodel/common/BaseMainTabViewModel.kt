/*
 * Shared base for a main tab's view model: it answers repeat taps on its own tab, logs a page view
 * when the tab appears, and on each appearance asks use cases whether to show a rating prompt and
 * then an interstitial ad. Subclasses supply the navigation manager, app bar content, translations
 * and use cases. The base sends every dialog, rating action and ad through that navigation
 * manager. The companion builds Koin parameters so that each tab gets its own
 * NewsNavigationManager chained to a parent.
 */
package com.evtara.media.news.viewmodel.common

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.InAppRatingViewData
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.InterstitialViewData
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.dialog.DialogButtonData
import com.evtara.media.news.viewmodel.dialog.DialogButtonStyle
import com.evtara.media.news.viewmodel.dialog.DialogNavigationData
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.navigation.ShowInterstitialAd
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

abstract class BaseMainTabViewModel(
    private val tab: NewsMainTab,
    tabBarNavigationManager: TabBarNavigationManager
) : PilotAppearanceLifecycleViewModel(), KoinComponent {
    private val analyticsUseCase by inject<AnalyticsUseCase>()

    /**
     * Only one signal can wait in the buffer, and DROP_OLDEST replaces it with a newer one, so
     * tryEmit from the tap collector never suspends and a burst of taps cannot pile up scroll
     * requests.
     */
    private val scrollToTopSignal = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Only a read-only view is exposed, so the tap handler in init is the only source of scroll
     * signals.
     */
    val scrollToTop: Flow<Unit> = scrollToTopSignal

    abstract val navigationManager: NewsNavigationManager

    abstract val topAppBarContent: TopAppBarContent
    internal abstract val promptInAppRatingUseCase: PromptInAppRatingUseCase
    internal abstract val i18N: I18N
    internal abstract val getInAppRatingUseCase: GetInAppRatingUseCase
    internal abstract val getInterstitialUseCase: GetInterstitialUseCase
    internal abstract val interstitialAdsStateUseCase: InterstitialAdsStateUseCase

    /**
     * Built once from the tab; the page-view event and the rating dialog route both use it.
     */
    internal val analyticsContext: AnalyticsContext = AnalyticsContext.TabContext(tab)

    /**
     * A subclass can set this to false to skip the page-view event that onAppear logs.
     */
    internal var registerOnAppearPageViewAnalytic = true

    init {
        // Tapping the already selected tab pops the stack, or scrolls to top when the stack is empty.
        viewModelScope.launch {
            // This collector lives in viewModelScope, not in the appearance scope, so it keeps
            // running while the tab is hidden. Each tap pops just one route: with two routes
            // pushed, it takes two taps to empty the stack, and only the third tap emits a scroll.
            tabBarNavigationManager.selectedTabTapped.filter { it == tab }.collect { tabTapped ->
                if (navigationManager.currentRoutes().isNotEmpty()) {
                    navigationManager.pop(animated = true)
                } else {
                    scrollToTopSignal.tryEmit(Unit)
                }
            }
        }
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)

        if (registerOnAppearPageViewAnalytic) {
            analyticsUseCase.onPageView(analyticsContext)
        }

        // Both steps run one after the other in the appearance scope. The interstitial check
        // starts only once promptInAppRating returns.
        coroutineScope.launch {
            promptInAppRating()
            showInterstitial()
        }
    }

    private suspend fun promptInAppRating() {
        // The trailing let makes the when an expression, so the compiler requires every result
        // type to be covered. Custom pushes a local dialog, Native hands off to the navigation
        // action, and None shows nothing.
        when (val viewData = getInAppRatingUseCase.getInAppRating()) {
            is InAppRatingViewData.Custom -> {
                // The close button and the dialog's dismissClosure share this closure, so either
                // path records the prompt date and pops the dialog route.
                val onDismiss: () -> Unit = {
                    promptInAppRatingUseCase.updateLastPromptDate()
                    navigationManager.pop()
                }
                val dialogData =
                    DialogNavigationData(
                        buttons = listOf(
                            DialogButtonData(i18N.get(KWordTranslation.BUTTON_CLOSE), DialogButtonStyle.PRIMARY) {
                                onDismiss()
                            }
                        ),
                        dismissClosure = onDismiss,
                        message = i18N.get(KWordTranslation.IN_APP_RATING_TEST_TITLE)
                    )
                val dialogRoute = NewsNavigationRoute.Dialog(dialogData, analyticsContext)
                navigationManager.push(dialogRoute)
            }
            is InAppRatingViewData.Native -> {
                // Here the prompt date is recorded only when the action calls successCallback, not
                // when the prompt is requested.
                navigationManager.handleAction(NewsNavigationAction.PromptAppRating(successCallback = {
                    promptInAppRatingUseCase.updateLastPromptDate()
                }))
            }
            is InAppRatingViewData.None -> {
                // Do nothing.
            }
        }.let { /* exhaust */ }
    }

    private suspend fun showInterstitial() {
        // The use case is asked per tab. Display passes this tab's navigation manager and the ads
        // state use case into the action that shows the ad.
        when (val viewData = getInterstitialUseCase.getInterstitial(tab)) {
            is InterstitialViewData.Display -> {
                navigationManager.handleAction(
                    NewsNavigationAction.ShowInterstitialAd(viewData.adUnit, navigationManager, interstitialAdsStateUseCase)
                )
            }
            is InterstitialViewData.None -> { /* Do nothing. */ }
        }.let { /* exhaust */ }
    }

    companion object {
        /**
         * Koin resolves these parameters by position, so the navigation manager must come first
         * and the tab bar manager second. Each call creates a new child NewsNavigationManager
         * bound to the given scope and parent.
         */
        fun parameters(
            coroutineScope: CoroutineScope,
            parentNavigationManager: NewsNavigationManager,
            tabBarNavigationManager: TabBarNavigationManager
        ): ParametersHolder = parametersOf(
            NewsNavigationManager(coroutineScope = coroutineScope, parentNavigationManager = parentNavigationManager),
            tabBarNavigationManager
        )
    }
}
