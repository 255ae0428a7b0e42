/*
 * Drives a stock chart section: it keeps the chosen symbol and time period, loads chart points and
 * price details for that pair, and exposes them as state flows for the screen. Period buttons
 * write to a period state, and the symbol comes from the options; both are combined so that any
 * change restarts both the chart load and the price load. A selected chart point is shared with
 * the price load, so touching the chart swaps the price header to that point. Accessibility state
 * switches between spoken descriptions and a sound mode that plays one note per point. The
 * extension functions at the end supply the localized labels used by the buttons and descriptions.
 */
package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.base.extensions.orDefault
import com.evtara.media.news.base.factories.DateFormatterFactory
import com.evtara.media.news.base.formatter.DateFormat
import com.evtara.media.news.base.formatter.DecimalFormat
import com.evtara.media.news.base.formatter.ZeroAwareDecimalFormat
import com.evtara.media.news.base.formatter.formatAccessibilityData
import com.evtara.media.news.base.model.StockVariationType
import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.usecase.AnalyticsUseCase
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GetStockPriceInfoUseCase
import com.evtara.media.news.viewmodel.NewsImageResource
import com.evtara.media.news.viewmodel.components.content.NewsSelectedTextContent
import com.evtara.media.utils.analytics.BmAnalyticsContext
import com.evtara.media.utils.extensions.lazilyStateIn
import com.evtara.media.utils.extensions.mapToStateFlowLazily
import com.evtara.media.utils.extensions.multiLet
import com.evtara.media.utils.extensions.stateFlowOf
import com.dralanor.pilot.components.PilotButton
import com.dralanor.pilot.components.accessibility.PilotAccessibilityAction
import com.dralanor.pilot.components.accessibility.PilotAccessibilityInfo
import com.dralanor.pilot.components.content.PilotLocalImageContent
import com.dralanor.trikot.datasources.extensions.value
import com.dralanor.trikot.kword.I18N
import kotlin.math.roundToInt
import kotlin.time.Instant
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import org.koin.core.annotation.Factory
import org.koin.core.annotation.InjectedParam

/**
 * Created per use by the injector with a caller-owned coroutine scope, analytics context and
 * options; every derived flow and every sound playback is launched in that scope.
 */
@Factory
@Suppress("LongParameterList")
internal class StockGraphSectionImpl(
    private val i18n: I18N,
    dateFormatterFactory: DateFormatterFactory,
    private val graphDataUseCase: GetStockGraphDataUseCase,
    getSetMarketChartTimePeriodUseCase: GetSetMarketChartTimePeriodUseCase,
    getStockPriceInfoUseCase: GetStockPriceInfoUseCase,
    private val analyticsUseCase: AnalyticsUseCase,
    @InjectedParam private val coroutineScope: CoroutineScope,
    @InjectedParam private val analyticsContext: BmAnalyticsContext,
    @InjectedParam private val options: StockGraphSectionOptions,
) : StockGraphSection {
    /**
     * One formatter per axis granularity, built once here and chosen per period by formatterFor.
     */
    private val hourMinuteFormatter = dateFormatterFactory.createDateFormatter(DateFormat.HOUR_MINUTE.format)
    private val dayFormatter = dateFormatterFactory.createDateFormatter(DateFormat.DAY.format)
    private val dayMonthFormatter = dateFormatterFactory.createDateFormatter(DateFormat.DAY_MONTH.format)
    private val monthFormatter = dateFormatterFactory.createDateFormatter(DateFormat.MONTH.format)
    private val yearFormatter = dateFormatterFactory.createDateFormatter(DateFormat.YEAR.format)
    private val fullDateFormatter = dateFormatterFactory.createDateFormatter(DateFormat.FULL.format)

    /**
     * Each numeric format always shows two decimals; the signed ones prefix positive values with
     * "+", so 1.5 becomes "+1.50".
     */
    private val signedDecimalFormat = DecimalFormat(maximumFractionDigits = 2, minimumFractionDigits = 2, positivePrefix = "+")
    private val decimalFormat = DecimalFormat(maximumFractionDigits = 2, minimumFractionDigits = 2)
    private val zeroAwareSignedFormat =
        ZeroAwareDecimalFormat(maximumFractionDigits = 2, minimumFractionDigits = 2, positivePrefix = "+")
    /**
     * Default-configured format, used by formatLineValue only for large axis values.
     */
    private val integerFormat = DecimalFormat()

    /**
     * The starting period comes from the stored preference when the options ask for persistence,
     * and from the options otherwise; later taps update this state directly.
     */
    private val periodState: MutableStateFlow<MarketChartTimePeriod> =
        MutableStateFlow(
            when (val periodOption = options.periodOption) {
                is StockGraphPeriodOption.Persisted -> getSetMarketChartTimePeriodUseCase.marketChartTimePeriod
                is StockGraphPeriodOption.NonPersisted -> periodOption.initialPeriod
            },
        )

    /**
     * Symbol code only, used as the key for the data loads and for analytics.
     */
    private val symbolNameState: StateFlow<String> =
        options.symbol.mapToStateFlowLazily(coroutineScope) { it.symbol }

    override val disclaimer: String = i18n.get(KWordTranslation.GRAPH_REAL_TIME_DISCLAIMER)

    /**
     * Starts in description mode; the chart's accessibility action flips it, and each chart's
     * accessibility info is rebuilt from it.
     */
    private val accessibilityModeState: MutableStateFlow<AccessibilityMode> =
        MutableStateFlow(AccessibilityMode.CONTENT_DESCRIPTION)

    /**
     * Null means no point is touched, in which case the price load receives null as the selected
     * point.
     */
    private val selectedGraphPointState: MutableStateFlow<GraphDataPoint?> = MutableStateFlow(null)

    override val accessibilityMode: MutableStateFlow<AccessibilityMode>
        get() = accessibilityModeState

    override val selectedGraphPoint: MutableStateFlow<GraphDataPoint?>
        get() = selectedGraphPointState

    /**
     * Feeds stockPriceInfo, which reacts through the flow derived from this state.
     */
    override fun setSelectedPoint(point: GraphDataPoint) {
        selectedGraphPointState.value = point
    }

    override fun resetSelectedPoint() {
        selectedGraphPointState.value = null
    }

    /**
     * The button is enabled only when a tap handler was given, and a tap passes the current symbol
     * code, not the display name shown as the title.
     */
    override val name =
        PilotButton(
            title = options.symbol.mapToStateFlowLazily(coroutineScope) { it.name },
            enabled = stateFlowOf(options.onSymbolTapped != null),
        ) {
            // Reads the symbol at tap time, so it follows any symbol change since the button was
            // built.
            options.onSymbolTapped?.invoke(options.symbol.value.symbol)
        }

    override val periodsHidden: Boolean = options.periodsHidden

    /**
     * One button per period entry, in entry order, which is the same order
     * initialSelectedPeriodIndex searches; reordering either breaks the match.
     */
    override val periods =
        MarketChartTimePeriod.entries.map { period ->
            PilotButton(
                title =
                    periodState.mapToStateFlowLazily(coroutineScope) { activeTab ->
                        NewsSelectedTextContent(
                            text = period.periodLabel(i18n),
                            isSelected = period == activeTab,
                            contentDescription = period.periodContentDescription(i18n),
                        )
                    },
                onTap = {
                    analyticsUseCase.onStockGraphPeriodChanged(
                        analyticsContext = analyticsContext,
                        symbol = symbolNameState.value,
                        period = period,
                    )
                    if (options.periodOption is StockGraphPeriodOption.Persisted) {
                        // Stored only in persisted mode, before the state change, so the
                        // preference already holds the new period when the reloads start.
                        getSetMarketChartTimePeriodUseCase.marketChartTimePeriod = period
                    }
                    periodState.value = period
                },
            )
        }

    override val periodIndicator = PilotLocalImageContent(NewsImageResource.BIG_RIGHT_CHEVRON_ICON)

    /**
     * Index into the entries of the current period, e.g. the third entry gives 2.
     */
    override val initialSelectedPeriodIndex: Int
        get() = MarketChartTimePeriod.entries.indexOf(periodState.value)

    /**
     * Emits again when either the symbol or the period changes, which restarts both loads below.
     */
    private val symbolAndPeriod =
        combine(
            symbolNameState,
            periodState,
        ) { symbol, period ->
            symbol to period
        }

    /**
     * transformLatest cancels the running load when the pair changes, so a late answer for an old
     * period can never replace the new chart.
     */
    override val graphContent =
        symbolAndPeriod
            .transformLatest { (symbol, period) ->
                emitAll(
                    graphDataUseCase.data(symbol, period).map { state ->
                        state.value()
                            ?.let { graphViewData ->
                                val graphPoints = graphViewData.points

                                // A loaded but empty list is shown as an error with its own
                                // message instead of a blank chart.
                                when {
                                    graphPoints.isEmpty() ->
                                        StockGraphContent.Error(
                                            message = i18n.get(KWordTranslation.GRAPH_DATA_EMPTY),
                                        )

                                    else -> {
                                        // A new note stream is made for each loaded chart, so
                                        // playback from an earlier chart goes to that chart's
                                        // stream only.
                                        val accessibilitySounds = MutableSharedFlow<StockGraphAccessibilityNote>()
                                        // Each point keeps its source data for the price lookup
                                        // and its close as both line value and tone; toInt
                                        // truncates, so a close of 123.9 gives a tone value of
                                        // 123.
                                        val graphDataPoints =
                                            graphPoints.map { graphDataPoint ->
                                                GraphDataPoint(
                                                    viewData = graphDataPoint,
                                                    timestamp = graphDataPoint.timestamp,
                                                    lineValue = graphDataPoint.close,
                                                    barValue = graphDataPoint.volume,
                                                    toneFrequency = graphDataPoint.close.toInt(),
                                                    contentDescription =
                                                        i18n.formatAccessibilityData {
                                                            // The spoken text pairs the unformatted close with
                                                            // the full date and time of the point.
                                                            addPrice(graphDataPoint.close.toString())
                                                            addText(
                                                                fullDateFormatter.formatDateTime(
                                                                    graphDataPoint.timestamp,
                                                                ),
                                                            )
                                                        },
                                                    accessibilityNote = accessibilityNoteFor(graphDataPoint.closeRange),
                                                )
                                            }
                                        // The volume bars are shown only when the options allow
                                        // them and at least one point has a volume above zero, so
                                        // a series of all-zero volumes hides them.
                                        val isVolumeVisible = !options.volumeHidden && graphPoints.any { it.volume > 0 }
                                        // Rebuilt whenever the mode changes, so the spoken text
                                        // always names the current mode and the one the action
                                        // switches to.
                                        val accessibilityInfo =
                                            accessibilityModeState.mapToStateFlowLazily(coroutineScope) { accessibilityMode ->
                                                createAccessibilityInfo(
                                                    period = period,
                                                    accessibilityMode = accessibilityMode,
                                                    accessibilitySounds = accessibilitySounds,
                                                    graphDataPoints = graphDataPoints,
                                                )
                                            }
                                        // The id is the period name, so charts for the same period
                                        // share an id.
                                        val graphData =
                                            StockGraphData(
                                                id = period.name,
                                                symbol = graphViewData.symbol,
                                                points = graphDataPoints,
                                                hasVolumeData = isVolumeVisible,
                                                thresholdLineValue = graphViewData.previousClose,
                                                maxX = graphViewData.maxX,
                                                period = graphViewData.timePeriod,
                                                bottomAxisLabelIndexes = graphViewData.bottomAxisLabelIndexes,
                                                accessibilitySounds = accessibilitySounds,
                                                accessibilityData = accessibilityInfo,
                                                accessibilityAction = {
                                                    accessibilityModeState.value =
                                                        when (accessibilityModeState.value) {
                                                            // The action toggles between the two modes, and the
                                                            // accessibility info above then rebuilds from the
                                                            // new value.
                                                            AccessibilityMode.CONTENT_DESCRIPTION -> AccessibilityMode.SOUND
                                                            AccessibilityMode.SOUND -> AccessibilityMode.CONTENT_DESCRIPTION
                                                        }
                                                },
                                            )

                                        StockGraphContent.Data(graphData)
                                    }
                                }
                            }
                            ?: if (state.isError()) {
                                StockGraphContent.Error(
                                    message = i18n.get(KWordTranslation.GRAPH_DATA_ERROR),
                                )
                            } else {
                                StockGraphContent.Loading
                            }
                    },
                )
            }
            .distinctUntilChanged()
            .lazilyStateIn(coroutineScope, StockGraphContent.Loading)

    /**
     * Picks the format from the largest axis value, so all labels on one axis match: a maximum of
     * 12,500 uses the default format, while 9,999.99 uses two decimals.
     */
    override fun formatLineValue(
        maxValue: Double,
        value: Double,
    ): String {
        val format = if (maxValue >= 10_000) integerFormat else decimalFormat
        return format.format(value)
    }

    /**
     * The formatter depends on the period, not on the timestamp itself; see formatterFor.
     */
    override fun formatTimestamp(
        period: MarketChartTimePeriod,
        timestamp: Instant,
    ): String = formatterFor(period).formatDateTime(timestamp)

    /**
     * Like graphContent, it restarts on every symbol or period change and drops the load for the
     * old pair.
     */
    override val stockPriceInfo =
        symbolAndPeriod
            .transformLatest { (symbol, period) ->
                val selectedPointFlow = selectedGraphPointState.map { it?.viewData }

                emitAll(getStockPriceInfoUseCase.data(symbol, period, selectedPointFlow))
            }.map { state ->
                state.value()?.let { priceInfo ->
                    val price = priceInfo.price?.let { decimalFormat.format(it) }
                    // The zero-aware signed format is used for both variations, e.g. a net change
                    // of 1.25 and 0.5 percent give "+1.25 (+0.50%)".
                    val formattedNetVariation = priceInfo.netVariation?.let { zeroAwareSignedFormat.format(it) }
                    val formattedPercentageVariation =
                        priceInfo.percentageVariation?.let { "${zeroAwareSignedFormat.format(it)}%" }
                    // A missing timestamp still yields the sentence, with "-" as its value.
                    val updatedAt =
                        i18n.t(
                            KWordTranslation.STOCKS_LAST_UPDATED_AS,
                            "value" to priceInfo.timestamp?.let { fullDateFormatter.formatDateTime(it) }.orDefault("-"),
                        )
                    // A missing price shows "-"; the variation type is derived from the raw net
                    // variation, not from the formatted text.
                    StockPriceInfo(
                        price = price ?: "-",
                        variation =
                            multiLet(formattedNetVariation, formattedPercentageVariation) { netVariation, percentageVariation ->
                                "$netVariation ($percentageVariation)"
                            },
                        timestamp = updatedAt,
                        variationType = StockVariationType.from(priceInfo.netVariation),
                        accessibilityData =
                            PilotAccessibilityInfo(
                                accessibilityDescription =
                                    i18n.formatAccessibilityData {
                                        // The spoken summary uses the same formatted strings that
                                        // are shown on screen.
                                        addPrice(price)
                                        addNetVariation(formattedNetVariation)
                                        addPercentageVariation(formattedPercentageVariation)
                                        addText(updatedAt)
                                    },
                            ),
                    )
                }
                    ?: StockPriceInfo.empty()
            }
            .distinctUntilChanged()
            .lazilyStateIn(coroutineScope, StockPriceInfo.empty())

    /*
        Private helpers
    */
    private fun createAccessibilityInfo(
        period: MarketChartTimePeriod,
        accessibilityMode: AccessibilityMode,
        accessibilitySounds: MutableSharedFlow<StockGraphAccessibilityNote>,
        graphDataPoints: List<GraphDataPoint>,
    ): PilotAccessibilityInfo =
        PilotAccessibilityInfo(
            accessibilityDescription =
                i18n.t(
                    KWordTranslation.GRAPH_CONTENT_DESCRIPTION,
                    "period" to period.periodContentDescription(i18n),
                    "current_mode" to accessibilityMode.accessibilityModeText(i18n),
                    "other_mode" to accessibilityMode.other().accessibilityModeText(i18n),
                ),
            actions =
                listOf(
                    PilotAccessibilityAction(
                        actionName = i18n.get(KWordTranslation.GRAPH_ACCESSIBILITY_ACTION_PLAY),
                        onAccessibilityAction = {
                            graphDataPoints
                                .also { points -> launchAccessibilitySounds(points, accessibilitySounds) }
                                .let { true }
                        },
                    ),
                ),
        )

    // Plays every point's note, spreading the whole sequence over five seconds
    private fun launchAccessibilitySounds(
        graphDataPoints: List<GraphDataPoint>,
        accessibilitySounds: MutableSharedFlow<StockGraphAccessibilityNote>,
    ) {
        // Runs on the default dispatcher in the shared scope, so playback keeps going after the
        // action returns and each tap starts its own sequence.
        coroutineScope.launch(Dispatchers.Default) {
            // Called only for charts with points, so the size is never zero here; integer division
            // gives 50 ms for 100 points and 1,666 ms for 3, and beyond 5,000 points the interval
            // becomes zero.
            val interval = 5_000L / graphDataPoints.size

            graphDataPoints.forEach { graphDataPoint ->
                accessibilitySounds.emit(graphDataPoint.accessibilityNote)
                // The delay comes after each emit, so the whole run lasts about the interval times
                // the point count.
                delay(interval)
            }
        }
    }

    /**
     * Longer periods get coarser labels: hours for one day, day names for five days, month names
     * from three months to one year and years beyond that.
     */
    private fun formatterFor(marketChartTimePeriod: MarketChartTimePeriod) =
        when (marketChartTimePeriod) {
            MarketChartTimePeriod.ONE_DAY -> hourMinuteFormatter
            MarketChartTimePeriod.FIVE_DAYS -> dayFormatter
            MarketChartTimePeriod.ONE_MONTH -> dayMonthFormatter
            MarketChartTimePeriod.THREE_MONTHS -> monthFormatter
            MarketChartTimePeriod.SIX_MONTHS -> monthFormatter
            MarketChartTimePeriod.ONE_YEAR -> monthFormatter
            MarketChartTimePeriod.THREE_YEARS -> yearFormatter
            MarketChartTimePeriod.FIVE_YEARS -> yearFormatter
            // Early in the year a year-to-date chart covers too few months for month labels, so it
            // uses day and month instead.
            MarketChartTimePeriod.YEAR_TO_DATE ->
                if (graphDataUseCase.currentDateIsCloseToStartOfYear) {
                    dayMonthFormatter
                } else {
                    monthFormatter
                }
        }

    // Maps a 0..1 close range onto the available notes
    private fun accessibilityNoteFor(closeRange: Double): StockGraphAccessibilityNote {
        // The range is scaled to the last index and rounded; for example, with five notes a range
        // of 0.6 gives 2.4, which becomes index 2, while 0 and 1 give the first and last note.
        val index = (closeRange * (StockGraphAccessibilityNote.entries.size - 1)).roundToInt()

        return StockGraphAccessibilityNote.entries[index]
    }
}

/**
 * Gives the spoken name of a mode; it is used for both the current and the other mode in the chart
 * description.
 */
fun AccessibilityMode.accessibilityModeText(i18n: I18N): String {
    return when (this) {
        AccessibilityMode.SOUND -> i18n[KWordTranslation.GRAPH_ACCESSIBILITY_MODE_EXPLORE_BY_SOUND]
        AccessibilityMode.CONTENT_DESCRIPTION -> i18n[KWordTranslation.GRAPH_ACCESSIBILITY_MODE_CONTENT_DESCRIPTION]
    }
}

/**
 * Gives the longer spoken form of a period, used for the button descriptions and the chart
 * description.
 */
fun MarketChartTimePeriod.periodContentDescription(i18n: I18N): String {
    return when (this) {
        MarketChartTimePeriod.ONE_DAY -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_1_DAY_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.FIVE_DAYS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_5_DAYS_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.ONE_MONTH -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_1_MONTH_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.THREE_MONTHS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_3_MONTHS_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.SIX_MONTHS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_6_MONTHS_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.ONE_YEAR -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_1_YEAR_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.THREE_YEARS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_3_YEARS_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.FIVE_YEARS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_5_YEARS_CONTENT_DESCRIPTION]
        MarketChartTimePeriod.YEAR_TO_DATE -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_YTD_CONTENT_DESCRIPTION]
    }
}

/**
 * Gives the short visible label of a period shown on its button.
 */
fun MarketChartTimePeriod.periodLabel(i18n: I18N): String {
    return when (this) {
        MarketChartTimePeriod.ONE_DAY -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_1_DAY]
        MarketChartTimePeriod.FIVE_DAYS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_5_DAYS]
        MarketChartTimePeriod.ONE_MONTH -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_1_MONTH]
        MarketChartTimePeriod.THREE_MONTHS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_3_MONTHS]
        MarketChartTimePeriod.SIX_MONTHS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_6_MONTHS]
        MarketChartTimePeriod.ONE_YEAR -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_1_YEAR]
        MarketChartTimePeriod.THREE_YEARS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_3_YEARS]
        MarketChartTimePeriod.FIVE_YEARS -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_5_YEARS]
        MarketChartTimePeriod.YEAR_TO_DATE -> i18n[KWordTranslation.GRAPH_TIME_PERIOD_YTD]
    }
}
