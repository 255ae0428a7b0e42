/*
 * Supplies article body widget view models for the one widget type listed in supportedWidgets,
 * building a market chart widget from the embed's content map. The created view models share the
 * injected deeplink service and brand.
 */
package com.evtara.media.news.articles

import com.evtara.media.articles.factories.AcBodyWidgetViewModel
import com.evtara.media.articles.factories.AcBodyWidgetViewModelFactory
import com.evtara.media.news.articles.widget.MarketChartArticleWidgetViewModelImpl
import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.utils.analytics.BmAnalyticsContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import org.koin.core.annotation.Single

@Single
internal class NewsBodyWidgetViewModelFactory(
    private val deeplinkService: DeeplinkService,
    private val brand: NewsBrand,
) : AcBodyWidgetViewModelFactory {
    override val supportedWidgets: Set<String> = setOf("bmw-market-chart-embed")

    override fun viewModel(
        type: String,
        content: Map<String, Any?>,
        isDark: Flow<Boolean>,
        coroutineScope: CoroutineScope,
        analyticsContext: BmAnalyticsContext,
    ): AcBodyWidgetViewModel? {
        return if (type == "bmw-market-chart-embed") {
            // takeIf returns null when content lacks a custom-id key, so the caller gets no
            // widget. Constructing the view model reads nothing from content, because its
            // properties are lazy.
            MarketChartArticleWidgetViewModelImpl(deeplinkService, content, brand, coroutineScope, analyticsContext).takeIf { it.hasRequiredProperties() }
        } else {
            null
        }
    }
}
