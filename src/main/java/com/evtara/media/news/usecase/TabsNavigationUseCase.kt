/*
 * Asks for navigation to a main tab and passes an analytics context along with it.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.viewmodel.navigation.NewsMainTab

interface TabsNavigationUseCase {

    fun navigateToTab(
        tab: NewsMainTab,
        analyticsContext: AnalyticsContext,
    )
}
