/*
 * Base view model that reports page-view analytics: each appearance calls trackPageViewIfReady,
 * which sends the current analytics context when isReadyToTrackPageView is true. A subclass can
 * hold tracking back and later supply a context through onAnalyticsContextChanged, which tracks
 * once if nothing was tracked yet.
 */
package com.evtara.media.news.viewmodel.common

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.dralanor.pilot.components.lifecycle.PilotAppearanceLifecycleViewModel
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class NewsViewModel(
    navigationRoute: NewsNavigationRoute,
) : PilotAppearanceLifecycleViewModel(), KoinComponent {
    /**
     * Resolved lazily from Koin on first read of analyticsUseCase.
     */
    private val analyticsUseCaseLazy = inject<AnalyticsUseCase>()
    val analyticsUseCase: AnalyticsUseCase get() = analyticsUseCaseLazy.value

    private var pageViewTracked: Boolean = false

    internal var analyticsContext: AnalyticsContext = AnalyticsContext.RouteContext(navigationRoute)

    /**
     * Controls whether a page view event can be tracked.
     */
    open var isReadyToTrackPageView: Boolean = true

    /**
     * Forces readiness to true, so a subclass that set it false while waiting for a context is
     * released here; if an earlier appearance already tracked, no second event is sent from this
     * call.
     */
    fun onAnalyticsContextChanged(analyticsContext: AnalyticsContext) {
        isReadyToTrackPageView = true
        this.analyticsContext = analyticsContext
        // Track the page view now if it wasn't tracked yet
        if (!pageViewTracked) {
            trackPageViewIfReady()
        }
    }

    fun trackPageViewIfReady() {
        if (isReadyToTrackPageView) {
            analyticsUseCase.onPageView(analyticsContext)
            pageViewTracked = true
        }
    }

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        trackPageViewIfReady()
    }
}
