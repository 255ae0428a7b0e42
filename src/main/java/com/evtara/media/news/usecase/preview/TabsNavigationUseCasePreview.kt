/*
 * Implements tab navigation as a no-op: navigateToTab ignores its tab and analytics context and
 * returns Unit.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.viewmodel.navigation.NewsMainTab

class TabsNavigationUseCasePreview : TabsNavigationUseCase {
    override fun navigateToTab(tab: NewsMainTab, analyticsContext: AnalyticsContext) = Unit
}
