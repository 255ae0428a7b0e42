/*
 * Builds the country stocks screen for the country carried in the route. A market section from the
 * factory supplies the tabs and their content, and it routes symbol taps to openSymbolPage, which
 * pushes a stock page. Separately, the use case's stock stream is mapped into the last-updated
 * text, which falls back to a default text while no date is available. The title and column
 * headers are resolved once through i18n at construction.
 */
package com.evtara.media.news.viewmodel.stock.country

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.StockCountry
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.components.LoadingText
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSection
import com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.utils.extensions.eagerlyStateIn
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

@Factory
class CountryStocksViewModelImpl(
    i18n: I18N,
    topAppBarFactory: TopAppBarFactory,
    marketSectionFactory: MarketSectionFactory,
    getCountryStocksUseCase: GetCountryStocksUseCase,
    @InjectedParam private val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.CountryStocks
) : CountryStocksViewModel(route) {
    /**
     * Read once; its country drives the title, the market section and the stock request below.
     */
    private val navigationData = route.navigationData

    override val topAppBarContent =
        topAppBarFactory.modalScreenAppBarContent(
            navigationManager = navigationManager,
            title = when (navigationData.country) {
                // With no else branch, this when compiles only while it covers every StockCountry
                // value.
                StockCountry.CANADA -> i18n.get(KWordTranslation.MARKETS_CANADIAN_STOCKS_TITLE)
                StockCountry.USA -> i18n.get(KWordTranslation.MARKETS_US_STOCKS_TITLE)
            }
        )

    private val marketSection: MarketGenericSection =
        marketSectionFactory.buildCountrySection(
            country = navigationData.country,
            numberOfStocks = 1000,
            coroutineScope = viewModelScope,
            symbolTapped = ::openSymbolPage,
            // Section header taps do nothing on this screen
            viewAllAction = {}
        )

    /**
     * When the section has no tabs, the screen gets an empty list instead of null.
     */
    override val tabs = marketSection.tabs ?: emptyList()

    /**
     * Used as the initial state and whenever the stream yields no date.
     */
    private val defaultUpdatedText =
        LoadingText.create(i18n, "As of: Jul 24, 2023 10:15 AM EST", true)
    override val updatedDateTime: StateFlow<LoadingText> =
        getCountryStocksUseCase
            .getStocks(navigationData.country, 1000)
            .map {
                // If value() yields null or lastUpdatedDate is null, the default text is emitted;
                // otherwise the date fills the value placeholder of the translated string.
                it.value()
                    ?.lastUpdatedDate
                    ?.let { dateText ->
                        LoadingText.Value(
                            i18n.t(
                                KWordTranslation.STOCKS_LAST_UPDATED_AS,
                                "value" to dateText
                            )
                        )
                    }
                    ?: defaultUpdatedText
            }
            .eagerlyStateIn(viewModelScope, initialValue = defaultUpdatedText)

    override val columnsTitle = listOf(
        i18n.get(KWordTranslation.COLUMN_TITLE_SYMBOL),
        i18n.get(KWordTranslation.COLUMN_TITLE_PRICE),
        i18n.get(KWordTranslation.COLUMN_TITLE_MONEY_CHANCE),
        i18n.get(KWordTranslation.COLUMN_TITLE_PERCENTAGE_CHANCE),
    )

    override val tabsContent = marketSection.tabsContent

    /**
     * Passed as symbolTapped, so each symbol tap in the section pushes a stock page keyed by
     * symbol and name, carrying this screen's analyticsContext.
     */
    private fun openSymbolPage(symbolData: SymbolData) {
        navigationManager.push(
            NewsNavigationRoute.StockPage(
                StockPageNavigationData(
                    symbolData.symbol,
                    symbolData.name,
                ),
                analyticsContext
            )
        )
    }

    companion object
}
