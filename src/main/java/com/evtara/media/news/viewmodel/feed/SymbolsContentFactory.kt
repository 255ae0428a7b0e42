/*
 * Turns feed symbol view data into SymbolsContent for the UI. Each entry's content flow is mapped
 * twice, once into display values and once into accessibility info, and both are collected in the
 * injected coroutine scope. A pending state yields placeholder values flagged as loading, an error
 * without content yields dashes, and content yields its own fields. A tap sends an analytics event
 * and then pushes the stock page for that symbol.
 */
package com.evtara.media.news.viewmodel.feed

import com.evtara.media.news.analytics.AnalyticsContext
import com.evtara.media.news.base.formatter.AccessibilityDataFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.FeedSymbolViewData
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.utils.extensions.mapToStateFlowEagerly
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.datasources.stateDataPending
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin builds a new instance for each request, and the last three constructor arguments must be
 * supplied as injected parameters.
 */
@Factory
class SymbolsContentFactory(
    private val i18n: I18N,
    private val analyticsUseCase: AnalyticsUseCase,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam private val analyticsContext: AnalyticsContext,
) {
    companion object {
        /**
         * Packs the three injected values in the same order the constructor declares them, so
         * callers don't have to repeat that order by hand.
         */
        fun parameters(
            coroutineScope: CoroutineScope,
            navigationManager: NewsNavigationManager,
            analyticsContext: AnalyticsContext,
        ): ParametersHolder = parametersOf(coroutineScope, navigationManager, analyticsContext)
    }

    /**
     * The output keeps the input's order and length, and an empty list gives empty items. Each tap
     * lambda captures its own data, so a tap always opens the symbol it was built from.
     */
    fun createSymbolsContent(symbolViewData: List<FeedSymbolViewData>): SymbolsContent =
        SymbolsContent(
            items =
                symbolViewData.map { data ->
                    SymbolsContent.Symbol(
                        name = data.name,
                        content =
                            data.content.mapToStateFlowEagerly(coroutineScope, stateDataPending()) { state ->
                                state.toSymbolContent()
                            },
                        accessibilityInfo =
                            data.content.mapToStateFlowEagerly(coroutineScope, null) { state ->
                                state.createAccessibilityInfo(data)
                            },
                        tapAction = { onSymbolClicked(data) },
                    )
                },
        )

    private fun DataState<FeedSymbolViewData.SymbolContent, Throwable>.toSymbolContent(): SymbolsContent.SymbolContent {
        // The value check runs before isError, so any state from which value() yields content is
        // shown as data, and only an error without content falls through to dashes.
        val content = this.value<FeedSymbolViewData.SymbolContent>()

        return if (content != null) {
            return SymbolsContent.SymbolContent(
                percentage = content.variationPercentage ?: "-",
                price = content.price ?: "-",
                variationType = content.variationType,
                isLoading = false,
            )
        } else if (this.isError()) {
            SymbolsContent.SymbolContent(
                percentage = "-", // Entre "-" si nous n'avons pas les données ET qu'il y a une erreur
                price = "-",
                variationType = StockVariationType.NONE,
                isLoading = false,
            )
        } else {
            // Placeholder values shown while the skeleton is loading
            SymbolsContent.SymbolContent(
                percentage = "5.44%",
                price = "100.00",
                variationType = StockVariationType.NONE,
                isLoading = true,
            )
        }
    }

    /**
     * Returns null whenever no content can be read, including for a null, pending or error state,
     * so accessibility info appears only once real values exist.
     */
    private fun DataState<FeedSymbolViewData.SymbolContent, Throwable>?.createAccessibilityInfo(data: FeedSymbolViewData): PilotAccessibilityInfo? {
        val content = this?.value<FeedSymbolViewData.SymbolContent>()
        return if (content != null) {
            PilotAccessibilityInfo(
                formatAccessibilityData(i18n) {
                    data.fillAccessibilityData(this, content)
                },
            )
        } else {
            null
        }
    }

    private fun FeedSymbolViewData.fillAccessibilityData(
        accessibilityDataFormat: AccessibilityDataFormat,
        content: FeedSymbolViewData.SymbolContent,
    ) =
        accessibilityDataFormat.run {
            // The spoken order is label, then variation, then price, and contentDescription
            // replaces the name as the label when it is set.
            addText(contentDescription ?: name)
            addPercentageVariation(content.variationPercentage)
            addPrice(content.price)
        }

    private fun onSymbolClicked(data: FeedSymbolViewData) {
        // The analytics event is sent before navigation, and the same analyticsContext becomes the
        // stock page's parent context.
        analyticsUseCase.onFeedStockIndexClicked(
            analyticsContext = analyticsContext,
            symbol = data.symbol,
        )
        navigationManager.push(
            route =
                NewsNavigationRoute.StockPage(
                    navigationData =
                        StockPageNavigationData(
                            symbol = data.symbol,
                            name = data.name,
                        ),
                    parentAnalyticsContext = analyticsContext,
                ),
        )
    }
}
