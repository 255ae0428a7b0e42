/*
 * Builds the view state of the stock page for the one symbol carried by the navigation route: app
 * bar, price graph, property grid, related videos and company details. The graph and feed-content
 * helpers are resolved lazily through Koin with this view model's scope and analytics context,
 * while the video and company sections are use-case flows mapped into UI models and held as
 * StateFlows through lazilyStateIn. The use cases own the data, and this class only asks them to
 * refresh. Appearing starts a timed loop that refreshes graph, price and properties; disappearing
 * cancels it; a manual refresh reloads everything and then restarts that loop.
 */
package com.evtara.media.news.viewmodel.stock.page

import com.evtara.media.news.analytics.receiver.AnalyticsReceiver
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.StockProperty
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.ConfigurationUseCase
import com.evtara.media.news.usecase.FeedItemViewData
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetStockCompanyInfoUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.usecase.GetStockPropertiesUseCase
import com.evtara.media.news.usecase.GetStockRelatedVideosUseCase
import com.evtara.media.news.utils.PhoneNumber
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.news.utils.startSingleAutoRefresh
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.NewsTextStyleResource
import com.evtara.media.news.viewmodel.appbar.TopAppBarAction
import com.evtara.media.news.viewmodel.appbar.TopAppBarContent
import com.evtara.media.news.viewmodel.appbar.TopAppBarFactory
import com.evtara.media.news.viewmodel.feed.ArticleVideoFeedContentStyle
import com.evtara.media.news.viewmodel.feed.FeedContentFactory
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSectionOptions
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSymbol
import com.evtara.media.news.viewmodel.navigation.NewsNavigationAction
import com.evtara.media.news.viewmodel.navigation.NewsNavigationManager
import com.evtara.media.news.viewmodel.navigation.NewsNavigationRoute
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSection
import com.evtara.media.news.viewmodel.stock.properties.StockPropertiesSectionImpl
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.PilotRichText
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.viewmodel.viewModelScope
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.time.Duration.Companion.seconds

/**
 * Koin builds a new instance per request, with navigationManager and route passed at injection
 * time; KoinComponent is what lets the graph section and content factory below use inject.
 */
@Factory
@Suppress("LongParameterList")
class StockPageViewModelImpl(
    i18n: I18N,
    topAppBarFactory: TopAppBarFactory,
    private val graphDataUseCase: GetStockGraphDataUseCase,
    private val marketChartTimePeriodUseCase: GetSetMarketChartTimePeriodUseCase,
    private val priceInfoUseCase: GetStockPriceInfoUseCase,
    private val propertiesUseCase: GetStockPropertiesUseCase,
    private val companyInfoUseCase: GetStockCompanyInfoUseCase,
    private val configurationUseCase: ConfigurationUseCase,
    analyticsUseCase: AnalyticsUseCase,
    private val relatedVideosUseCase: GetStockRelatedVideosUseCase,
    dateFormatterFactory: DateFormatterFactory,
    @InjectedParam val navigationManager: NewsNavigationManager,
    @InjectedParam route: NewsNavigationRoute.StockPage
) : StockPageViewModel(route), KoinComponent {

    /**
     * Every section and refresh below is keyed on navigationData.symbol, so one instance always
     * serves exactly one symbol.
     */
    private val navigationData = route.navigationData

    /**
     * The title is the symbol as given; the favorite action falls back to the symbol when no name
     * is present, so symbol "xyz" with a null name gives name "xyz".
     */
    override val topAppBarContent: TopAppBarContent = topAppBarFactory.textAppBarContent(
        navigationManager = navigationManager,
        analyticsContext = analyticsContext,
        title = navigationData.symbol,
        trailingActions = listOf(
            TopAppBarAction.FavoriteStock(
                symbol = navigationData.symbol,
                name = navigationData.name ?: navigationData.symbol
            )
        )
    )

    /**
     * Resolved by Koin on first access rather than at construction, with parameters tied to
     * viewModelScope so the section lives as long as this view model.
     */
    override val graphSection: StockGraphSection by inject {
        val symbol = navigationData.symbol
        // Unlike the app bar, the fallback here is upper-cased: symbol "xyz" with a null name
        // gives chart name "XYZ" while the title stays "xyz".
        val chartName = navigationData.name ?: navigationData.symbol.uppercase()
        StockGraphSection.parameters(
            coroutineScope = viewModelScope,
            analyticsContext = analyticsContext,
            options = StockGraphSectionOptions(stateFlowOf(StockGraphSymbol(symbol, chartName)))
        )
    }

    /**
     * The symbol flow is a fixed value, so this section never switches symbol; it reads from
     * propertiesUseCase, whose data is reloaded by refreshGraphAndSymbolData, and shows the twelve
     * listed keys in the order given.
     */
    override val stockPropertiesSection: StockPropertiesSection = StockPropertiesSectionImpl(
        coroutineScope = viewModelScope,
        i18N = i18n,
        getStockPropertiesUseCase = propertiesUseCase,
        selectedSymbol = stateFlowOf(navigationData.symbol),
        keys = listOf(
            StockProperty.OPEN, StockProperty.HIGH,
            StockProperty.LOW, StockProperty.VOLUME,
            StockProperty.YEAR_HIGH, StockProperty.YEAR_LOW,
            StockProperty.CURRENCY, StockProperty.EXCHANGE,
            StockProperty.EPS, StockProperty.PE,
            StockProperty.MARKET_CAP, StockProperty.YIELD
        )
    )

    /**
     * A missing value and an empty list both map to null, so the section is hidden until at least
     * one video arrives; null is also the value before anything is emitted.
     */
    override val relatedVideosSection: StateFlow<StockPageRelatedVideosSection?> =
        relatedVideosUseCase.relatedVideos(navigationData.symbol).map { state ->
            state.value()?.ifEmpty { null }?.let { videos ->
                val sectionTitle = i18n.get(KWordTranslation.STOCK_RELATED_VIDEOS_SECTION_TITLE)
                // Each video gets vertical position 0 and its list index as horizontal position,
                // so the third video reports 2, all under one shelf id built from the symbol, for
                // example "stock-related_videos-xyz".
                StockPageRelatedVideosSection(
                    title = sectionTitle,
                    videos = videos.mapIndexed { index, video ->
                        contentFactory.videoViewDataToContent(
                            video = video,
                            style = ArticleVideoFeedContentStyle.DEFAULT,
                            styleOptions = FeedItemViewData.ContentItemStyleOptions(),
                            shelfId = "stock-related_videos-${navigationData.symbol}",
                            shelfName = sectionTitle,
                            shelfType = AnalyticsReceiver.ShelfType.SHELF,
                            positionVertical = 0,
                            positionHorizontal = index
                        )
                    }
                )
            }
        }.lazilyStateIn(
            scope = viewModelScope,
            initialValue = null
        )

    /**
     * Emits an empty list while no company data is available; otherwise listOfNotNull keeps Info
     * always, Contact only when an address, phone or website exists, and Officers only when the
     * officer list is not empty, so data with none of those yields just the Info section.
     */
    @Suppress("LongMethod")
    override val companySection: StateFlow<List<StockPageCompanySection>> = companyInfoUseCase.companyInfo(symbol = navigationData.symbol)
        .map { state ->
            state.value()?.let { data ->
                listOfNotNull(
                    StockPageCompanySection.Info(
                        title = i18n.get(KWordTranslation.STOCK_CIE_INFO_TITLE),
                        description = data.description,
                        sector = data.section?.let { sector ->
                            PilotRichText.Builder().apply {
                                // The translation fills its "value" placeholder with the sector,
                                // then the style is applied using the separate bold translation
                                // string instead of a character range.
                                appendText {
                                    append(i18n.t(KWordTranslation.STOCK_CIE_INFO_SECTOR, "value" to sector))
                                    addStyle(
                                        NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO,
                                        i18n.get(KWordTranslation.STOCK_CIE_INFO_SECTOR_BOLD)
                                    )
                                }
                            }.toRichText()
                        },
                        industry = data.industry?.let { industry ->
                            PilotRichText.Builder().apply {
                                // Built the same way as the sector line, from the industry
                                // translation and its own bold string.
                                appendText {
                                    append(i18n.t(KWordTranslation.STOCK_CIE_INFO_INDUSTRY, "value" to industry))
                                    addStyle(
                                        NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO,
                                        i18n.get(KWordTranslation.STOCK_CIE_INFO_INDUSTRY_BOLD)
                                    )
                                }
                            }.toRichText()
                        }
                    ),
                    StockPageCompanySection.Contact(
                        title = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_TITLE),
                        address = StockPageCompanySection.Contact.LabeledButton(
                            label = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_HEADQUARTERS),
                            button = PilotButton(
                                content = stateFlowOf(
                                    PilotRichText.Builder().apply {
                                        // The address button is dropped by the takeIf below when
                                        // there are no address lines.
                                        appendText {
                                            // The same lines are joined three ways: lines ["A",
                                            // "B"] show as "A\nB", open the map with "A, B" and
                                            // are read aloud as "A B".
                                            append(data.address.joinToString(separator = "\n"))
                                            // The range 0 to length covers all text appended so
                                            // far, so the link style spans the whole address but
                                            // not the icon added after this block.
                                            addStyle(NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO_LINK, 0, length)
                                        }
                                        // The icon follows the styled text, outside the link
                                        // range.
                                        appendImage(NewsImageResource.CUSTOM_SHARED_ICON)
                                    }.toRichText()
                                ),
                                action = {
                                    navigationManager.handleAction(
                                        NewsNavigationAction.OpenMap(
                                            address = data.address.joinToString(", ")
                                        )
                                    )
                                }
                            ),
                            accessibilityInfo = PilotAccessibilityInfo(
                                label = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_HEADQUARTERS) + ", " + data.address.joinToString(" "),
                                onAccessibilityAction = {
                                    navigationManager.handleAction(NewsNavigationAction.OpenMap(address = data.address.joinToString(", ")))
                                    true
                                }
                            )
                        ).takeIf { data.address.isNotEmpty() },
                        phone = data.phoneNumber?.let { phoneNumber ->
                            StockPageCompanySection.Contact.LabeledButton(
                                label = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_PHONE),
                                button = PilotButton(
                                    content = stateFlowOf(
                                        PilotRichText.Builder().apply {
                                            // The number is shown as received; only the tap and
                                            // accessibility actions pass it through
                                            // PhoneNumber.cleanPhoneNumber first.
                                            appendText {
                                                append(phoneNumber)
                                                // Styles the whole number as a link, as for the
                                                // address.
                                                addStyle(NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO_LINK, 0, length)
                                            }
                                            // Same trailing icon as the other contact buttons.
                                            appendImage(NewsImageResource.CUSTOM_SHARED_ICON)
                                        }.toRichText()
                                    ),
                                    action = {
                                        navigationManager.handleAction(
                                            NewsNavigationAction.OpenPhoneNumber(PhoneNumber.cleanPhoneNumber(phoneNumber))
                                        )
                                    }
                                ),
                                accessibilityInfo = PilotAccessibilityInfo(
                                    label = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_PHONE) + ", " + phoneNumber.replace("-", " "),
                                    onAccessibilityAction = {
                                        navigationManager.handleAction(
                                            NewsNavigationAction.OpenPhoneNumber(PhoneNumber.cleanPhoneNumber(phoneNumber))
                                        )
                                        true
                                    }
                                )
                            )
                        },
                        webSite = data.webSite?.let { webSite ->
                            StockPageCompanySection.Contact.LabeledButton(
                                label = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_WEBSITE),
                                button = PilotButton(
                                    content = stateFlowOf(
                                        PilotRichText.Builder().apply {
                                            appendText {
                                                // The link shows displayName, but both the tap and
                                                // the accessibility action open its url.
                                                append(webSite.displayName)
                                                // Styles the whole display name as a link, as for
                                                // the other contact buttons.
                                                addStyle(NewsTextStyleResource.STOCK_PAGE_COMPANY_INFO_LINK, 0, length)
                                            }
                                            appendImage(NewsImageResource.CUSTOM_SHARED_ICON)
                                        }.toRichText()
                                    ),
                                    action = {
                                        navigationManager.handleAction(NewsNavigationAction.OpenExternalBrowser(webSite.url))
                                    }
                                ),
                                accessibilityInfo = PilotAccessibilityInfo(
                                    label = i18n.get(KWordTranslation.STOCK_CIE_CONTACT_WEBSITE) + ", " + webSite.displayName,
                                    onAccessibilityAction = {
                                        navigationManager.handleAction(NewsNavigationAction.OpenExternalBrowser(webSite.url))
                                        true
                                    }
                                )
                            )
                        }
                    ).takeIf { data.address.isNotEmpty() || data.phoneNumber != null || data.webSite != null },
                    if (data.officers.isNotEmpty()) {
                        // Only each officer's name and position are carried into the UI model.
                        StockPageCompanySection.Officers(
                            title = i18n.get(KWordTranslation.STOCK_CIE_OFFICERS_TITLE),
                            officers = data.officers.map { StockPageCompanySection.Officers.Officer(it.name, it.position) }
                        )
                    } else {
                        // A null here is removed by listOfNotNull, so no empty officers section is
                        // shown.
                        null
                    }
                )
            } ?: emptyList()
        }
        .lazilyStateIn(viewModelScope, emptyList())

    /**
     * Resolved lazily by Koin; it turns related videos into feed content that shares this page's
     * scope, navigation manager and analytics context.
     */
    private val contentFactory: FeedContentFactory by inject {
        FeedContentFactory.parameters(
            coroutineScope = viewModelScope,
            navigationManager = navigationManager,
            analyticsContext = analyticsContext
        )
    }

    /**
     * Holds the running refresh loop; startAutoRefresh cancels it before launching another, so at
     * most one loop started here runs at a time.
     */
    private var autoRefreshJob: Job? = null

    /**
     * The loop is launched in viewModelScope, not in the scope passed in here, so it keeps running
     * until cancelled explicitly.
     */
    override fun onAppear(coroutineScope: CoroutineScope) {
        super.onAppear(coroutineScope)
        // true makes the loop fetch right away, so data is reloaded each time the page becomes
        // visible.
        startAutoRefresh(refreshOnStart = true)
    }

    /**
     * Stops the timed refresh while the page is hidden; the sections keep their last values.
     */
    override fun onDisappear() {
        super.onDisappear()
        // Without this, the loop would keep polling in viewModelScope after the page is gone.
        cancelAutoRefresh()
    }

    /**
     * Reloads graph and symbol data, company info and related videos in parallel.
     */
    override suspend fun refresh() {
        executeInParallel(
            ::refreshGraphAndSymbolData,
            ::refreshCompanyInfo,
            ::refreshRelatedStockVideos
        )
        // false skips an immediate fetch because graph data was just reloaded; restarting also
        // resets the timer so the next timed refresh is a full interval away.
        startAutoRefresh(refreshOnStart = false)
    }

    /**
     * The job reference is kept after cancel; the next start cancels it again, which has no
     * further effect.
     */
    private fun cancelAutoRefresh() {
        autoRefreshJob?.cancel()
    }

    /**
     * Cancels first even when no configuration is available, so a null configuration leaves no
     * loop running.
     */
    private fun startAutoRefresh(refreshOnStart: Boolean) {
        cancelAutoRefresh()
        // The loop uses the configuration as read now, so a later change to the interval applies
        // only on the next start.
        configurationUseCase.currentConfiguration?.let {
            autoRefreshJob = viewModelScope.launch {
                // intervals.symbols is taken as seconds: a value of 30 gives a refresh every 30
                // seconds, first at once when startImmediately is true.
                startSingleAutoRefresh(duration = it.intervals.symbols.seconds, startImmediately = refreshOnStart) {
                    // Only graph, price and properties are polled; company info and videos are
                    // reloaded only by refresh.
                    refreshGraphAndSymbolData()
                }
            }
        }
    }

    /**
     * Runs the three symbol-related reloads in parallel; both the graph and price reloads read the
     * chart period at call time, so a period chosen by the user is used from the next refresh on.
     */
    private suspend fun refreshGraphAndSymbolData() {
        executeInParallel(
            suspend {
                // The graph is reloaded for the same symbol and period as the price info, keeping
                // both in step.
                graphDataUseCase.refresh(
                    symbol = navigationData.symbol,
                    timePeriod = marketChartTimePeriodUseCase.marketChartTimePeriod
                )
            },
            suspend {
                // Price info also depends on the selected chart period, not just on the symbol.
                priceInfoUseCase.refresh(
                    symbol = navigationData.symbol,
                    timePeriod = marketChartTimePeriodUseCase.marketChartTimePeriod
                )
                // Unit makes this lambda yield Unit whatever the refresh call returns.
                Unit
            },
            suspend {
                // Properties depend only on the symbol, not on the chart period.
                propertiesUseCase.refresh(symbol = navigationData.symbol)
                // Same as above: the lambda yields Unit.
                Unit
            }
        )
    }

    /**
     * Feeds companySection through companyInfoUseCase's flow.
     */
    private suspend fun refreshCompanyInfo() {
        companyInfoUseCase.refresh(symbol = navigationData.symbol)
    }

    /**
     * Feeds relatedVideosSection through relatedVideosUseCase's flow.
     */
    private suspend fun refreshRelatedStockVideos() {
        relatedVideosUseCase.refresh(navigationData.symbol)
    }
}
