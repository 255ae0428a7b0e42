/*
 * Turns a request to switch the main tab into a tab-selection deeplink and hands it to the
 * deeplink repository, so tab switches take the same path as received deeplinks. The caller's
 * analytics context is attached as the parent context in the deeplink data, which ties the
 * resulting screen to where the request came from.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.repository.Deeplink
import com.evtara.media.news.repository.DeeplinkData
import com.evtara.media.news.repository.DeeplinkRepository
import com.evtara.media.news.usecase.TabsNavigationUseCase
import com.evtara.media.news.viewmodel.navigation.NewsMainTab
import org.koin.core.annotation.Factory

@Factory
internal class TabsNavigationUseCaseImpl(
    private val deeplinkRepository: DeeplinkRepository,
) : TabsNavigationUseCase {
    override fun navigateToTab(tab: NewsMainTab, analyticsContext: AnalyticsContext) {
        deeplinkRepository.deeplinkReceived(
            Deeplink.TabSelection(
                tab,
                deeplinkData =
                    DeeplinkData(
                        parentAnalyticsContext = analyticsContext,
                    ),
            ),
        )
    }
}
