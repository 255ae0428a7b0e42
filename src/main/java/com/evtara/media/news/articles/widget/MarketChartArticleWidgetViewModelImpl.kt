/*
 * A market chart widget that turns an article embed's custom-id into a stock graph section
 * resolved from Koin. customId and graphSection are both lazy, so the factory can call
 * hasRequiredProperties before anything reads content.
 */
package com.evtara.media.news.articles.widget

import com.evtara.media.news.base.bootstrap.NewsBrand
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.service.DeeplinkService
import com.evtara.media.news.viewmodel.markets.graph.StockGraphPeriodOption
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSymbol
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.trikot.viewmodels.declarative.viewmodel.VMDViewModelImpl
import kotlinx.coroutines.CoroutineScope
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class MarketChartArticleWidgetViewModelImpl(
    private val deeplinkService: DeeplinkService,
    private val content: Map<String, Any?>,
    private val brand: NewsBrand,
    coroutineScope: CoroutineScope,
    analyticsContext: BmAnalyticsContext,
) : VMDViewModelImpl(coroutineScope),
    MarketChartArticleWidgetViewModel,
    KoinComponent {
    private val customId: String by lazy {
        content["custom-id"] as String
    }

    /**
     * Resolved from Koin on first access. The symbol flow holds one fixed symbol: custom-id abc
     * gives name abc and symbol ABC. The period is always one year and is not persisted.
     */
    override val graphSection: StockGraphSection by inject {
        StockGraphSection.parameters(
            coroutineScope,
            analyticsContext,
            StockGraphSectionOptions(
                symbol = stateFlowOf(
                    StockGraphSymbol(name = customId, symbol = customId.uppercase()),
                ),
                periodOption = StockGraphPeriodOption.NonPersisted(MarketChartTimePeriod.ONE_YEAR),
                // Only BNN links a tapped symbol to its stock page
                onSymbolTapped = when (brand) {
                    NewsBrand.BNN -> { symbolValue ->
                        deeplinkService.handleDeeplink(
                            "bnn://stock/$symbolValue?name=${symbolValue.uppercase()}",
                            false,
                            analyticsContext,
                        )
                    }
                    else -> null
                },
            ),
        )
    }

    /**
     * Only checks that the key is present. customId is read later, on first use of graphSection.
     */
    fun hasRequiredProperties(): Boolean {
        return content.containsKey("custom-id")
    }
}
