/*
 * Backs the markets screen: one selected index symbol, held in a state flow, drives the index
 * buttons, the graph section and the stock properties section, and a button click is the only
 * thing that changes it. The TSX sector, commodity, currency and Canadian and US stock sections
 * come from a factory and open a stock page when a symbol is tapped. Data is reloaded by refresh
 * groups that run in parallel. An auto refresh loop starts on appear, stops on disappear and
 * restarts after a manual refresh, so at most one loop is kept in the job field.
 */
package com.evtara.media.news.viewmodel.markets

import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.model.stock.SymbolData
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.GetCommoditiesCurrencyDataUseCase
import com.evtara.media.news.usecase.GetCountryStocksUseCase
import com.evtara.media.news.usecase.GetInAppRatingUseCase
import com.evtara.media.news.usecase.GetInterstitialUseCase
import com.evtara.media.news.usecase.GetMarketHeaderIndexesUseCase
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.GetTsxSectorsUseCase
import com.evtara.media.news.usecase.InterstitialAdsStateUseCase
import com.evtara.media.news.usecase.MarketHeaderIndexesVariationViewModel
import com.evtara.media.news.usecase.PromptInAppRatingUseCase
import com.evtara.media.news.usecase.StockCountry
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.utils.startSingleAutoRefresh
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.main.tabbar.TabBarNavigationManager
import com.evtara.media.news.viewmodel.markets.genericsection.MarketGenericSection
import com.evtara.media.news.viewmodel.markets.genericsection.MarketSectionFactory
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSymbol
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.country.CountryStocksNavigationData
import com.evtara.media.news.viewmodel.stock.page.StockPageNavigationData
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSectionImpl
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.inject
import kotlin.time.Duration.Companion.seconds

/**
 * Koin builds a new instance on each request; the navigation and tab bar managers are passed as
 * parameters at creation instead of being resolved from the graph.
 */
@Factory
class MarketsViewModelImpl(
    override val i18N: I18N,
    topAppBarFactory: TopAppBarFactory,
    marketHeaderIndexesUseCase: GetMarketHeaderIndexesUseCase,
    private val stockGraphDataUseCase: GetStockGraphDataUseCase,
    private val marketChartTimePeriodUseCase: GetSetMarketChartTimePeriodUseCase,
    private val stockPriceInfoUseCase: GetStockPriceInfoUseCase,
    private val stockPropertiesUseCase: GetStockPropertiesUseCase,
    private val commoditiesCurrencyDataUseCase: GetCommoditiesCurrencyDataUseCase,
    private val tsxSectorsUseCase: GetTsxSectorsUseCase,
    private val countryStocksUseCase: GetCountryStocksUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    marketSectionFactory: MarketSectionFactory,
    dateFormatterFactory: DateFormatterFactory,
    override val getInAppRatingUseCase: GetInAppRatingUseCase,
    override val promptInAppRatingUseCase: PromptInAppRatingUseCase,
    override val getInterstitialUseCase: GetInterstitialUseCase,
    override val interstitialAdsStateUseCase: InterstitialAdsStateUseCase,
    @InjectedParam override val navigationManager: NewsNavigationManager,
    @InjectedParam tabBarNavigationManager: TabBarNavigationManager,
) : MarketsViewModel(tabBarNavigationManager) {

    override val topAppBarContent: TopAppBarContent = topAppBarFactory.textAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = analyticsContext,
        translationKey = KWordTranslation.MARKETS_TOP_APP_BAR_TITLE
    )

    /**
     * Read once at construction: the list order fixes the button order, and the first entry's
     * symbol is the initial selection.
     */
    private val marketHeaderIndexes = marketHeaderIndexesUseCase.marketHeaderIndexes()
    /**
     * When the index list is empty, the selection starts as an empty string and no buttons are
     * created.
     */
    private val symbolFlow = MutableStateFlow(marketHeaderIndexes.firstOrNull()?.symbol ?: "")
    /**
     * Holds the running auto refresh coroutine so each new start can cancel the previous one; it
     * stays null until the first successful start.
     */
    private var autoRefreshJob: Job? = null
    /**
     * One button per header index; combining with the selected symbol makes every button re-emit
     * when any button is clicked, so exactly the matching one reports isSelected.
     */
    override val indexButtons: List<PilotButton<MarketIndexButtonContent>> = marketHeaderIndexes.map { data ->
        PilotButton(
            content = symbolFlow.combine(data.variation) { symbol, variation ->
                val isPending = variation.isPending(false)
                val markerVariation: MarketHeaderIndexesVariationViewModel? = variation.value()
                // Pending shows Loading; a finished load with no value falls back to "-" and NONE
                // instead of hiding the variation.
                val percentage = if (isPending) {
                    MarketIndexButtonVariationContent.Loading
                } else {
                    MarketIndexButtonVariationContent.Data(
                        variationPercentage = markerVariation?.variationPercentage ?: "-",
                        variationType = markerVariation?.variationType ?: StockVariationType.NONE
                    )
                }
                // The accessibility text mirrors the visible state: the index name followed by
                // either the loading text or the percentage.
                MarketIndexButtonContent(
                    name = data.name,
                    isSelected = data.symbol == symbol,
                    variation = percentage,
                    accessibilityInfo = PilotAccessibilityInfo(
                        i18N.formatAccessibilityData {
                            addText(data.name)
                            if (isPending) {
                                addLoadingText()
                            } else {
                                addPercentageVariation(markerVariation?.variationPercentage)
                            }
                        }
                    )
                )
            }.lazilyStateIn(viewModelScope, MarketIndexButtonContent(
                name = data.name,
                isSelected = symbolFlow.value == data.symbol,
                variation = MarketIndexButtonVariationContent.Loading,
                accessibilityInfo = PilotAccessibilityInfo(
                    i18N.formatAccessibilityData {
                        addText(data.name)
                        addLoadingText()
                    }
                )
            )),
            onClickCallback = {
                analyticsUseCase.onMarketIndexChanged(analyticsContext, data.symbol)
                symbolFlow.value = data.symbol
            }
        )
    }
    /**
     * Resolved lazily through Koin with this view model's scope; the graph follows the selection,
     * and each symbol becomes a graph symbol whose name is its uppercase form, e.g. "xyz" gives
     * "XYZ".
     */
    override val graphSection: StockGraphSection by inject {
        StockGraphSection.parameters(viewModelScope, analyticsContext, StockGraphSectionOptions(
            symbolFlow.mapToStateFlowLazily(viewModelScope) {
                StockGraphSymbol(
                    symbol = it,
                    name = it.uppercase()
                )
            }
        ))
    }
    /**
     * Follows the same selection flow as the graph and shows only the volume, year high and year
     * low properties.
     */
    override val stockPropertiesSection: StockPropertiesSection = StockPropertiesSectionImpl(
        coroutineScope = viewModelScope,
        i18N = i18N,
        getStockPropertiesUseCase = stockPropertiesUseCase,
        selectedSymbol = symbolFlow,
        keys = listOf(StockProperty.VOLUME, StockProperty.YEAR_HIGH, StockProperty.YEAR_LOW)
    )
    /**
     * Each generic section runs in this view model's scope and reports taps through
     * openSymbolPage.
     */
    override val tsxSectorSection: MarketGenericSection = marketSectionFactory.buildTsxSectorsSection(coroutineScope = viewModelScope, symbolTapped = ::openSymbolPage)
    override val commoditiesDataSection: MarketGenericSection =  marketSectionFactory.buildCommoditiesSection(coroutineScope = viewModelScope, symbolTapped = ::openSymbolPage)
    override val currencyDataSection: MarketGenericSection = marketSectionFactory.buildCurrencySection(coroutineScope = viewModelScope, symbolTapped = ::openSymbolPage)
    /**
     * The 8 here should match the count used in refreshCountryStocks; the trailing lambda opens
     * the full country stock list.
     */
    override val canadianStocksSection: MarketGenericSection = marketSectionFactory.buildCountrySection(StockCountry.CANADA,  numberOfStocks = 8, coroutineScope = viewModelScope, symbolTapped = ::openSymbolPage) {
        navigationManager.push(route = NewsNavigationRoute.CountryStocks(CountryStocksNavigationData(StockCountry.CANADA), parentAnalyticsContext = analyticsContext))
    }
    override val usStocksSection: MarketGenericSection = marketSectionFactory.buildCountrySection(StockCountry.USA,  numberOfStocks = 8, coroutineScope = viewModelScope, symbolTapped = ::openSymbolPage) {
        navigationManager.push(route = NewsNavigationRoute.CountryStocks(CountryStocksNavigationData(StockCountry.USA), parentAnalyticsContext = analyticsContext))
    }

    /**
     * Does nothing when no loop was started; the finished job reference is kept, not cleared.
     */
    private fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
    }

    // region Navigation

    fun openSymbolPage(data: SymbolData) {
        // The symbol and name go into the route, and this screen's analytics context becomes the
        // parent context of the stock page.
        navigationManager.push(route = NewsNavigationRoute.StockPage(StockPageNavigationData(symbol = data.symbol, name = data.name), parentAnalyticsContext = analyticsContext))
    }

    // endregion

    //region Refresh

    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // Refreshes immediately so data is reloaded each time the screen appears, then keeps
        // refreshing on the configured interval.
        startAutoRefresh(refreshOnStart = true)
    }

    override fun onDisappear() {
        super.onDisappear()
        // Stops the loop so nothing is refreshed while the screen is hidden.
        cancelAutoRefresh()
    }

    /**
     * Runs five refresh groups together; the stock and country groups fan out further, so ten use
     * case refreshes are in flight at once.
     */
    suspend fun refreshAllData(): Unit = executeInParallel(
        ::refreshStocks,
        ::refreshCommodities,
        ::refreshCurrencies,
        ::refreshTsxSector,
        ::refreshCountryStocks
    )

    /**
     * Commodities and currencies come from one use case but are refreshed as separate tasks.
     */
    suspend fun refreshCommodities(): Unit = commoditiesCurrencyDataUseCase.refreshCommodities()

    suspend fun refreshCurrencies(): Unit = commoditiesCurrencyDataUseCase.refreshCurrencies()

    /**
     * Reads the selected symbol and chart period when it runs, so a selection made after this
     * starts is loaded only by the next refresh.
     */
    suspend fun refreshStocks() = executeInParallel(
        { stockGraphDataUseCase.refresh(symbolFlow.value, marketChartTimePeriodUseCase.marketChartTimePeriod) },
        { stockPriceInfoUseCase.refresh(symbolFlow.value, marketChartTimePeriodUseCase.marketChartTimePeriod) },
        { stockPropertiesUseCase.refresh(symbolFlow.value) },
    )

    suspend fun refreshTsxSector() {
        tsxSectorsUseCase.refresh()
    }

    /**
     * Refreshes both countries with the same count of 8 that their sections display.
     */
    suspend fun refreshCountryStocks() = executeInParallel(
        { countryStocksUseCase.refresh(StockCountry.CANADA,  numberOfStocks = 8) },
        { countryStocksUseCase.refresh(StockCountry.USA,  numberOfStocks = 8) }
    )

    /**
     * Cancels the timer first so it can't fire during the manual reload, then restarts it without
     * an immediate refresh, so the next automatic reload waits a full interval after this one.
     */
    override suspend fun refresh() {
        cancelAutoRefresh()
        refreshAllData()
        startAutoRefresh(refreshOnStart = false)
    }

    private fun startAutoRefresh(refreshOnStart: Boolean) {
        // Cancelling before launching means repeated calls, e.g. appear twice, never leave two
        // loops running.
        cancelAutoRefresh()
        // Without a configuration the method returns after cancelling, so no auto refresh runs
        // until a later start finds one.
        val configuration = configurationUseCase.currentConfiguration ?: return
        autoRefreshJob = viewModelScope.launch {
            // The symbols interval is in seconds: a value of 30 reloads all data every 30 seconds,
            // with the first reload at once only when refreshOnStart is true.
            startSingleAutoRefresh(duration = configuration.intervals.symbols.seconds, startImmediately = refreshOnStart) {
                refreshAllData()
            }
        }
    }

    //endregion

    companion object
}
