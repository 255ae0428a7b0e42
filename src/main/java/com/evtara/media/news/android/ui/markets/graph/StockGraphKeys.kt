/*
 * Typed Vico ExtraStore keys for values carried alongside chart data; lookups go by key object, so
 * writers and readers must share these top-level instances.
 */
package com.evtara.media.news.android.ui.markets.graph

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.patrykandpatrick.vico.core.common.data.ExtraStore
import kotlin.time.Instant

/**
 * Declare ExtraStore keys
 */
// Chart settings
public val xTimestampsKey = ExtraStore.Key<List<Instant>>()
public val bottomAxisLabelIndexes = ExtraStore.Key<List<Double>>()
public val graphPeriodKey = ExtraStore.Key<MarketChartTimePeriod>()
public val graphMaxX = ExtraStore.Key<Int>()
public val graphThresholdLine = ExtraStore.Key<Double>()
