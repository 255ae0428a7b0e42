/*
 * Renders the graph area of a stock section by switching on the section's current content: a
 * progress spinner while loading, a centred message on error, or the charts once data arrives. For
 * data, one effect fills two chart model producers from the same list of points: a price line
 * chart and, when volume exists, a volume column chart under it. Both producers get identical
 * extras, and both axes are built from the same section, so the two charts line up by point index.
 * Marker callbacks on the line chart push the touched point back into the section, and TalkBack
 * users get the graph's own semantics and click action instead.
 */
package com.evtara.media.news.android.ui.markets.graph

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.evtara.media.news.android.extensions.boundedSp
import com.evtara.media.news.android.extensions.collectIsTalkbackEnabledAsState
import com.evtara.media.news.android.extensions.set
import com.evtara.media.news.android.theme.NewsTheme
import com.evtara.media.news.viewmodel.markets.graph.GraphDataPoint
import com.evtara.media.news.viewmodel.markets.graph.StockGraphContent
import com.evtara.media.news.viewmodel.markets.graph.StockGraphSection
import com.dralanor.pilot.components.ui.extensions.clearAndSetAccessibility
import com.patrykandpatrick.vico.compose.cartesian.CartesianChartHost
import com.patrykandpatrick.vico.compose.cartesian.rememberCartesianChart
import com.patrykandpatrick.vico.compose.cartesian.rememberVicoScrollState
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisLabelComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberAxisTickComponent
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberBottom
import com.patrykandpatrick.vico.compose.cartesian.axis.rememberEnd
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberColumnCartesianLayer
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLine
import com.patrykandpatrick.vico.compose.cartesian.layer.rememberLineCartesianLayer
import com.patrykandpatrick.vico.compose.common.ProvideVicoTheme
import com.patrykandpatrick.vico.compose.common.fill
import com.patrykandpatrick.vico.compose.common.component.rememberLineComponent
import com.patrykandpatrick.vico.compose.common.shape.dashedShape
import com.patrykandpatrick.vico.compose.m3.common.rememberM3VicoTheme
import com.patrykandpatrick.vico.core.cartesian.axis.Axis
import com.patrykandpatrick.vico.core.cartesian.axis.BaseAxis
import com.patrykandpatrick.vico.core.cartesian.axis.HorizontalAxis
import com.patrykandpatrick.vico.core.cartesian.axis.VerticalAxis
import com.patrykandpatrick.vico.core.cartesian.data.CartesianChartModelProducer
import com.patrykandpatrick.vico.core.cartesian.data.columnSeries
import com.patrykandpatrick.vico.core.cartesian.data.lineSeries
import com.patrykandpatrick.vico.core.cartesian.decoration.HorizontalLine
import com.patrykandpatrick.vico.core.cartesian.layer.ColumnCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.layer.LineCartesianLayer
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarker
import com.patrykandpatrick.vico.core.cartesian.marker.CartesianMarkerVisibilityListener
import com.patrykandpatrick.vico.core.common.Fill
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import com.patrykandpatrick.vico.core.common.data.MutableExtraStore
import com.patrykandpatrick.vico.core.common.shader.ShaderProvider
import com.patrykandpatrick.vico.core.common.shape.Shape

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

@Composable
fun StockGraphContentView(
    stockGraphSection: StockGraphSection,
    modifier: Modifier = Modifier,
    horizontalPadding: Dp = 0.dp,
) {
    // Reading the collected state here subscribes this composable, so each new content value from
    // the section recomposes the box and can swap the view.
    val graphContent = contentOf(stockGraphSection.graphContent.collectAsState())

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Each branch applies its own alignment: data fills the box with start padding only, while
        // error and loading are centred with padding on both sides.
        when (graphContent) {
            is StockGraphContent.Data -> StockGraphDataView(
                stockGraphSection,
                graphContent,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(start = horizontalPadding),
            )

            is StockGraphContent.Error -> StockGraphError(
                graphContent,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = horizontalPadding),
            )

            StockGraphContent.Loading -> LoadingIndicator(
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(horizontal = horizontalPadding),
            )
        }
    }
}

@Composable
private fun StockGraphDataView(
    stockGraphSection: StockGraphSection,
    data: StockGraphContent.Data,
    modifier: Modifier = Modifier,
) {
    // Both producers are remembered so they outlive recomposition; the effect below writes into
    // them and the chart hosts read from them.
    val lineChartModelProducer = remember { CartesianChartModelProducer() }
    val columnChartModelProducer = remember { CartesianChartModelProducer() }
    val graphData = data.graph
    // Keyed on the graph object, so a new graph cancels any transaction still running and starts
    // over with the new points.
    LaunchedEffect(graphData) {
        // Mapping every point happens on the default dispatcher to keep list work off the main
        // thread.
        withContext(Dispatchers.Default) {
            val points = graphData.points

            // Both charts share the same extras so that their axes format and align identically.
            fun setExtras(extraStore: MutableExtraStore) {
                // Series are indexed by position, so x = i refers to points[i] and the timestamp
                // at list index i belongs to that x.
                extraStore.set(xTimestampsKey, points.map(GraphDataPoint::timestamp))
                // Stored as doubles to match the chart's x values, e.g. [0, 12, 24] becomes [0.0,
                // 12.0, 24.0].
                extraStore.set(bottomAxisLabelIndexes, graphData.bottomAxisLabelIndexes.map(Int::toDouble))
                extraStore.set(graphPeriodKey, graphData.period)
                extraStore.set(graphThresholdLine, graphData.thresholdLineValue)
                extraStore.set(graphMaxX, graphData.maxX)
            }

            // Both transactions run concurrently, and the effect only finishes once both charts
            // have received their models.
            awaitAll(
                async {
                    lineChartModelProducer.runTransaction {
                        // Line and bar values are taken from the same points in the same order,
                        // which keeps price and volume aligned index by index.
                        lineSeries { series(points.map(GraphDataPoint::lineValue)) }
                        extras(::setExtras)
                    }
                },
                async {
                    columnChartModelProducer.runTransaction {
                        columnSeries { series(points.map(GraphDataPoint::barValue)) }
                        extras(::setExtras)
                    }
                },
            )
        }
    }
    // The Material 3 theme supplies the default chart styling that the explicit components below
    // override.
    ProvideVicoTheme(rememberM3VicoTheme()) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // weight(1f) gives the line chart whatever height is left after the 60dp volume chart,
            // or all of it when that chart is hidden.
            StockLineGraph(
                section = stockGraphSection,
                data = data,
                chartModelProducer = lineChartModelProducer,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
            )
            // The 60dp end padding matches the 60 used for the line chart's fixed end-axis width,
            // so columns sit under the line's plot area rather than under its labels.
            AnimatedVisibility(visible = data.graph.hasVolumeData) {
                StockColumnGraph(
                    section = stockGraphSection,
                    data = data,
                    chartModelProducer = columnChartModelProducer,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(60.dp)
                        .padding(end = 60.dp),
                )
            }
        }
    }
}

@Composable
private fun StockGraphError(
    data: StockGraphContent.Error,
    modifier: Modifier = Modifier,
) {
    // The error's message is shown as-is and centred.
    Text(
        modifier = modifier,
        text = data.message,
        color = NewsTheme.colors.textPrimary,
        textAlign = TextAlign.Center,
        style = NewsTheme.typography.caption1,
    )
}

@Composable
private fun LoadingIndicator(modifier: Modifier = Modifier) {
    CircularProgressIndicator(
        modifier = modifier,
        color = MaterialTheme.colorScheme.primary,
    )
}

@Composable
private fun StockLineGraph(
    section: StockGraphSection,
    data: StockGraphContent.Data,
    chartModelProducer: CartesianChartModelProducer,
    modifier: Modifier = Modifier,
) {
    val haptic = LocalHapticFeedback.current
    val thresholdLine = rememberThresholdLine(data.graph.thresholdLineValue)
    // True while a marker is shown; it drives the area fill colour, and the listener below flips
    // it.
    var markerIsSelected by remember { mutableStateOf(false) }
    // Collected separately so that updated accessibility text re-applies semantics without a new
    // chart model.
    val accessibilityInfo = data.graph.accessibilityData.collectAsState()
    val lineColor = NewsTheme.colors.imagePrimary

    val isTalkbackEnabled by collectIsTalkbackEnabledAsState()

    StockGraphAccessibility(section)

    // When volume data exists, the bottom axis here is hidden, so the timestamps are drawn only
    // under the column chart.
    val chart = rememberCartesianChart(
        rememberLineCartesianLayer(
            lineProvider = LineCartesianLayer.LineProvider.series(
                LineCartesianLayer.rememberLine(
                    fill = LineCartesianLayer.LineFill.single(fill(lineColor)),
                    areaFill = createAreaFill(
                        (
                            if (markerIsSelected) {
                                // While a point is selected, the area under the line uses the
                                // alternate colour; otherwise it uses the line's own colour.
                                NewsTheme.colors.imagePrimaryAlternate
                            } else {
                                NewsTheme.colors.imagePrimary
                            }
                            ).toArgb(),
                    ),
                ),
            ),
            rangeProvider = StockGraphAxisRangeProvider(0.1f),
            verticalAxisPosition = Axis.Position.Vertical.End,
        ),
        endAxis = rememberVerticalAxis(section),
        bottomAxis = rememberBottomAxis(section, hidden = data.graph.hasVolumeData),
        marker = rememberMarker(),
        markerVisibilityListener = remember(data.graph, haptic) {
            // Remembered per graph and haptic handle, so the listener indexes into the current
            // points rather than the points of a previous graph.
            object : CartesianMarkerVisibilityListener {
                /**
                 * Clearing the section's selection together with the flag keeps the section and
                 * the fill colour in step when the finger lifts.
                 */
                override fun onHidden(marker: CartesianMarker) {
                    section.resetSelectedPoint()
                    markerIsSelected = false
                }

                override fun onShown(
                    marker: CartesianMarker,
                    targets: List<CartesianMarker.Target>,
                ) {
                    // A light tick on first touch, repeated in onUpdated each time the marker
                    // moves to a new target.
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    selectPoint(targets)
                    markerIsSelected = true
                }

                private fun selectPoint(targets: List<CartesianMarker.Target>) {
                    // The target's x is a point index; getOrNull ignores an index outside the
                    // list, e.g. x = 5.0 with three points selects nothing.
                    data.graph.points
                        .getOrNull(targets.first().x.toInt())
                        ?.let(section::setSelectedPoint)
                }

                override fun onUpdated(
                    marker: CartesianMarker,
                    targets: List<CartesianMarker.Target>,
                ) {
                    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    selectPoint(targets)
                }
            }
        },
        decorations = remember(thresholdLine) { listOfNotNull(thresholdLine) },
    )

    // clearAndSetAccessibility replaces the chart's child semantics with the section's
    // description, and the click is enabled only while TalkBack is on. Scrolling is disabled so
    // the whole series fits the width, and animateIn is off.
    CartesianChartHost(
        chart = chart,
        modelProducer = chartModelProducer,
        modifier = modifier
            .focusable()
            .clearAndSetAccessibility(accessibilityInfo.value)
            .clickable(
                enabled = isTalkbackEnabled,
                onClick = data.graph.accessibilityAction,
            ),
        scrollState = rememberVicoScrollState(
            scrollEnabled = false,
        ),
        animateIn = false,
    )
}

@Composable
private fun StockColumnGraph(
    section: StockGraphSection,
    data: StockGraphContent.Data,
    chartModelProducer: CartesianChartModelProducer,
    modifier: Modifier = Modifier,
) {
    // The column chart gets only a bottom axis, and its column spacing depends on how many points
    // are drawn.
    val chart = rememberCartesianChart(
        rememberColumnCartesianLayer(
            columnProvider = with(ColumnCartesianLayer.ColumnProvider) {
                // A single column style in the primary image colour is used for every bar.
                series(rememberLineComponent(fill = Fill(NewsTheme.colors.imagePrimary.toArgb())))
            },
            columnCollectionSpacing = rememberColumnWidth(data.graph.points.size),
            rangeProvider = StockGraphAxisMaxXRangeProvider(),
        ),
        bottomAxis = rememberBottomAxis(section),
    )

    CartesianChartHost(
        chart = chart,
        modelProducer = chartModelProducer,
        modifier = modifier,
        scrollState = rememberVicoScrollState(scrollEnabled = false),
        animateIn = false,
    )
}

/**
 * End axis with five labels, no ticks or guidelines, and a fixed width of 60. The formatter is
 * remembered per section, so it is recreated only when the section changes.
 */
@Composable
private fun rememberVerticalAxis(section: StockGraphSection) =
    VerticalAxis.rememberEnd(
        label = rememberAxisLabelComponent(
            color = NewsTheme.colors.textSecondary,
            textSize = 10.boundedSp(0f..1.2f),
        ),
        tick = null,
        guideline = null,
        size = BaseAxis.Size.Fixed(60f),
        itemPlacer = VerticalAxis.ItemPlacer.count(
            count = { 5 },
        ),
        valueFormatter = remember(section) { StockAxisValueFormatter(section) },
    )

/**
 * When hidden, the axis stays in the chart but draws transparent labels, no ticks and takes zero
 * size, so it reserves no space below the plot.
 */
@Composable
private fun rememberBottomAxis(
    section: StockGraphSection,
    hidden: Boolean = false,
) = HorizontalAxis.rememberBottom(
    label = rememberAxisLabelComponent(
        color = if (hidden) Color.Transparent else NewsTheme.colors.textSecondary,
        textSize = 10.boundedSp(0f..1.2f),
    ),
    tick = if (hidden) null else rememberAxisTickComponent(),
    guideline = null,
    itemPlacer = CustomHorizontalAxisItemPlacer(false, true),
    size = if (hidden) BaseAxis.Size.Fixed(0f) else BaseAxis.Size.Auto(),
    valueFormatter = remember(section) { TimestampAxisValueFormatter(section) },
)

/**
 * Reading .value inside composition is what registers the caller for recomposition when the state
 * changes.
 */
internal fun contentOf(graphContentState: State<StockGraphContent>): StockGraphContent {
    return graphContentState.value
}

// Spacing between columns scales with the window width and the number of points.
@Composable
private fun rememberColumnWidth(pointCount: Int): Dp {
    // The container width is in pixels and is converted to dp with the current density.
    val windowWidth = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.width.toDp() }
    // A 400dp window with 100 points gives 400 / (100 * 4) = 1dp. With no points the count is
    // raised to 1, giving 400 / 4 = 100dp and no division by zero.
    return windowWidth / (pointCount.coerceAtLeast(1) * 4)
}

// Both halves fade from half opacity to transparent, split at y = 0.5.
private fun createAreaFill(lineColor: Int): LineCartesianLayer.AreaFill =
    with(LineCartesianLayer.AreaFill) {
        // The incoming colour is an ARGB int; only its alpha is replaced, 0.5 at the top of each
        // gradient and 0 at the bottom.
        double(
            Fill(
                ShaderProvider.verticalGradient(
                    intArrayOf(
                        Color(lineColor).copy(alpha = 0.5f).toArgb(),
                        Color(lineColor).copy(alpha = 0f).toArgb(),
                    ),
                ),
            ),
            Fill(
                ShaderProvider.verticalGradient(
                    intArrayOf(
                        Color(lineColor).copy(alpha = 0.5f).toArgb(),
                        Color(lineColor).copy(alpha = 0f).toArgb(),
                    ),
                ),
            ),
            { 0.5f },
        )
    }

@Composable
private fun rememberThresholdLine(thresholdLineValue: Double?): HorizontalLine? {
    // A null threshold yields no line, so the decoration list built from it is empty.
    thresholdLineValue?.let {
        // A 1dp dashed line with 4dp dashes and 4dp gaps in the chart border colour.
        val thresholdLineFill = Fill(NewsTheme.colors.borderChartAndAd.toArgb())
        val thresholdLineComponent = rememberLineComponent(
            fill = thresholdLineFill,
            thickness = 1.dp,
            shape = dashedShape(
                shape = Shape.Rectangle,
                dashLength = 4.dp,
                gapLength = 4.dp,
            ),
        )
        // The y lambda ignores the extra store and returns the fixed threshold, e.g. 101.5 draws
        // the line at y = 101.5. It is remembered per value, so the same lambda is reused while
        // the threshold is unchanged.
        val value = remember(it) { { _: ExtraStore -> it } }
        val label = { _: ExtraStore -> "" }
        return HorizontalLine(
            y = value,
            line = thresholdLineComponent,
            label = label,
        )
    }
    return null
}
