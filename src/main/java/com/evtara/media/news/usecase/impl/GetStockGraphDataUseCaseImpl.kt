/*
 * Builds the chart model for one stock symbol and time period. The market chart flow is combined
 * with a stock info flow, which only fetches real data for ONE_DAY and otherwise emits a fixed
 * None placeholder. Each point's close is scaled into 0..1 between the series' lowest and highest
 * close. The model also gets a previous close, taken as price minus net change, and a list of
 * point indexes that receive bottom-axis labels, chosen by a date-sampling rule for each period.
 * Refresh asks both repositories to reload, and whether today falls in January or February is
 * computed once per instance.
 */
package com.evtara.media.news.usecase.impl

import com.evtara.media.news.base.model.MarketStockInfo
import com.evtara.media.news.model.stock.MarketChartDataPoint
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.repository.StocksInfoRepository
import com.evtara.media.news.repository.StocksMarketChartRepository
import com.evtara.media.news.usecase.GetStockGraphDataUseCase
import com.evtara.media.news.usecase.GraphPointsViewData
import com.evtara.media.news.usecase.GraphViewData
import com.evtara.media.news.utils.executeInParallel
import com.evtara.media.utils.extensions.multiLet
import com.dralanor.trikot.datasources.DataState
import com.dralanor.trikot.datasources.stateDataData
import com.dralanor.trikot.datasources.flow.extensions.combineData
import com.dralanor.trikot.datasources.flow.extensions.mapValue
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOf
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.Month
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.toLocalDateTime
import org.koin.core.annotation.Factory
import unnamed.DateComponent

/**
 * As a Koin factory, a new instance is created per injection, so the start-of-year flag reflects
 * the date at construction time.
 */
@Factory
class GetStockGraphDataUseCaseImpl(
    private val stocksInfoRepository: StocksInfoRepository,
    private val marketsChartRepository: StocksMarketChartRepository,
) : GetStockGraphDataUseCase {
    /**
     * Lets combineData always receive a value from the stock info side, with None standing for
     * periods where stock info is not requested.
     */
    private sealed interface OptionalMarketPriceInfoResponse {
        data object None : OptionalMarketPriceInfoResponse
        data class Response(val response: MarketStockInfo) : OptionalMarketPriceInfoResponse
    }

    /**
     * Evaluated once during construction and never recomputed, so an instance kept across a month
     * boundary keeps the old answer.
     */
    private val closeToStartOfYear: Boolean = isCurrentDateCloseToStartOfYear()

    override fun data(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
    ): Flow<DataState<GraphViewData, Throwable>> {
        // Emits a new GraphViewData whenever either source changes, and distinctUntilChanged drops
        // consecutive emissions equal to the previous one.
        return marketsChartRepository.marketChart(symbol, timePeriod)
            .combineData(stockInfoFlow(symbol, timePeriod)) { response, stockInfo ->
                val min = response.data.minOfOrNull { it.close } ?: 0.0
                val max = response.data.maxOfOrNull { it.close } ?: 0.0
                GraphViewData(
                    symbol = response.symbol,
                    name = response.name,
                    timePeriod = timePeriod,
                    points =
                        response.data.map { data ->
                            GraphPointsViewData(
                                timestamp = data.timestampForPeriod(timePeriod),
                                volume = data.volume ?: 0,
                                close = data.close,
                                open = data.open,
                                closeRange = data.normalizeClose(min, max),
                            )
                        },
                    bottomAxisLabelIndexes = response.data.toChartDataPoints(timePeriod),
                    previousClose =
                        (stockInfo as? OptionalMarketPriceInfoResponse.Response)?.response?.let {
                            // Only set when stock info is a Response, which only happens for
                            // ONE_DAY, and multiLet produces a value; for example, price 105 and
                            // netChange 5 give a previous close of 100.0.
                            multiLet(it.price, it.netChange) {
                                    price,
                                    netChange,
                                ->
                                price.toDouble() -
                                    netChange.toDouble()
                            }
                        },
                )
            }.distinctUntilChanged()
    }

    /**
     * The None branch is wrapped in a data state so the combined flow can emit without waiting on
     * the stocks info repository.
     */
    private fun stockInfoFlow(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
    ): Flow<DataState<OptionalMarketPriceInfoResponse, Throwable>> {
        return when (timePeriod) {
            MarketChartTimePeriod.ONE_DAY ->
                stocksInfoRepository.stockInfo(symbol).mapValue {
                    OptionalMarketPriceInfoResponse.Response(it)
                }
            else -> flowOf(stateDataData(OptionalMarketPriceInfoResponse.None))
        }
    }

    override suspend fun refresh(
        symbol: String,
        timePeriod: MarketChartTimePeriod,
    ) {
        // The stock info refresh runs for every period, even though its result only affects
        // ONE_DAY charts.
        executeInParallel(
            suspend { marketsChartRepository.refresh(symbol, timePeriod) },
            suspend { stocksInfoRepository.refresh(symbol) },
        )
    }

    /**
     * True when the current month is January or February
     */
    private fun isCurrentDateCloseToStartOfYear(): Boolean {
        val now = kotlin.time.Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
        // JANUARY.ordinal is 0, so this reduces to month number + 1 < 4: January gives 2 and
        // February gives 3 (true), while March gives 4 (false).
        return now.month.number - Month.JANUARY.ordinal + 1 < 4
    }

    override val currentDateIsCloseToStartOfYear: Boolean = closeToStartOfYear

    /**
     * For example, with min 10, max 20 and close 15 the result is 0.5. A flat series (max == min)
     * yields 0/0 = NaN, which coerceIn leaves as NaN, so the takeIf turns it into 0.0.
     */
    private fun MarketChartDataPoint.normalizeClose(
        minClose: Double,
        maxClose: Double,
    ): Double = ((close - minClose) / (maxClose - minClose)).coerceIn(0.0, 1.0).takeIf { !it.isNaN() } ?: 0.0

    /**
     * Picks which points get axis labels. Periods with takeLatest keep the first point of each
     * distinct day, month or year, and the others sample the series evenly. The result is a list
     * of indexes into the point list, so labels line up with the points in GraphViewData.
     */
    private fun List<MarketChartDataPoint>.toChartDataPoints(period: MarketChartTimePeriod): List<Int> {
        // Labels are chosen using UTC calendar fields, not the device time zone.
        val dates = map { it.timestamp.toLocalDateTime(TimeZone.UTC) }
        val selectedDates =
            when (period) {
                MarketChartTimePeriod.ONE_DAY -> dates.hourlyDates()
                MarketChartTimePeriod.FIVE_DAYS ->
                    dates.selectDates(
                        DateComponent.DAY,
                        takeLatest = true,
                        maxSize = 5,
                        earliestOfMonth = false,
                    )
                MarketChartTimePeriod.ONE_MONTH ->
                    dates.selectDates(
                        DateComponent.DAY_MONTH,
                        takeLatest = false,
                        maxSize = 5,
                        earliestOfMonth = false,
                    )
                MarketChartTimePeriod.THREE_MONTHS ->
                    dates.selectDates(
                        DateComponent.MONTH,
                        takeLatest = true,
                        maxSize = 3,
                        earliestOfMonth = false,
                    )
                MarketChartTimePeriod.SIX_MONTHS ->
                    dates.selectDates(
                        DateComponent.MONTH,
                        takeLatest = true,
                        maxSize = 6,
                        earliestOfMonth = false,
                    )
                MarketChartTimePeriod.YEAR_TO_DATE ->
                    dates.selectDates(
                        DateComponent.MONTH,
                        takeLatest = false,
                        maxSize = 5,
                        earliestOfMonth = true,
                    )
                MarketChartTimePeriod.ONE_YEAR ->
                    dates.selectDates(
                        DateComponent.MONTH,
                        takeLatest = false,
                        maxSize = 5,
                        earliestOfMonth = false,
                    )
                MarketChartTimePeriod.THREE_YEARS ->
                    dates.selectDates(
                        DateComponent.YEAR,
                        takeLatest = true,
                        maxSize = 3,
                        earliestOfMonth = false,
                    )
                MarketChartTimePeriod.FIVE_YEARS ->
                    dates.selectDates(
                        DateComponent.YEAR,
                        takeLatest = true,
                        maxSize = 5,
                        earliestOfMonth = false,
                    )
            }
        return indexesOf(dates, selectedDates)
    }

    private fun List<LocalDateTime>.selectDates(
        component: DateComponent,
        takeLatest: Boolean,
        maxSize: Int = 5,
        earliestOfMonth: Boolean = false,
    ): List<LocalDateTime> =
        if (takeLatest) {
            latestPerComponent(component, maxSize)
        } else {
            reduceDates(maxSize, earliestOfMonth)
        }

    /**
     * Each selected date maps to the index of its first equal occurrence, so duplicate timestamps
     * all resolve to the earliest index.
     */
    private fun indexesOf(
        originalList: List<LocalDateTime>,
        filteredList: List<LocalDateTime>,
    ): List<Int> =
        filteredList.mapNotNull { original ->
            originalList.firstOrNull {
                it == original
            }?.let { originalList.indexOf(it) }
        }

    /**
     * For example, three-month data from Mar 28 to Jun 27 has month values 3, 4, 5 and 6. The
     * first date of each is kept, and takeLast(3) leaves the first April, May and June points.
     */
    private fun List<LocalDateTime>.latestPerComponent(
        component: DateComponent,
        maxSize: Int,
    ): List<LocalDateTime> {
        val seenComponents = mutableSetOf<Int>()
        val results = mutableListOf<LocalDateTime>()
        this.forEach { date ->
            val componentValue = date.getComponentValue(component)
            if (componentValue !in seenComponents) {
                seenComponents.add(componentValue)
                // Since the list is walked in order, the first match is always the current date,
                // so the chosen point is the earliest one with that component value.
                firstOrNull {
                    it.getComponentValue(component) == componentValue
                }?.let { results.add(it) }
            }
        }
        return results.takeLast(maxSize)
    }

    private fun LocalDateTime.getComponentValue(component: DateComponent): Int =
        when (component) {
            DateComponent.HOUR -> this.hour
            DateComponent.DAY -> this.day
            // DAY and DAY_MONTH both compare only the day of the month, so the same day number in
            // different months counts as one value.
            DateComponent.DAY_MONTH -> this.day
            DateComponent.MONTH -> this.month.number
            DateComponent.YEAR -> this.year
        }

    /**
     * Picks floor(i * size / newSize) for each i; for example, 22 dates sampled to 5 give step 4.4
     * and indexes 0, 4, 8, 13 and 17.
     */
    private fun List<LocalDateTime>.sampleEvenly(newSize: Int): List<LocalDateTime> {
        val step = this.size.toDouble() / newSize
        val result = mutableListOf<LocalDateTime>()
        repeat(newSize) { i -> result.add(this[(i * step).toInt()]) }
        return result
    }

    private fun List<LocalDateTime>.reduceDates(
        newSize: Int,
        earliestOfMonth: Boolean,
    ): List<LocalDateTime> {
        // Lists shorter than newSize are returned whole, and this check runs before the
        // earliest-of-month grouping.
        if (this.size < newSize) return this
        if (earliestOfMonth) {
            // Groups by month number only, with years ignored, and the map keeps first-seen order,
            // so groups follow the series order.
            val monthMap = mutableMapOf<Int, MutableList<LocalDateTime>>()

            this.forEach { day ->
                val month = day.date.month.number
                monthMap.getOrPut(month) { mutableListOf() }.add(day)
            }

            val firstDayOfMonths =
                monthMap.values.mapNotNull { monthDays ->
                    monthDays.minOrNull()
                }
            // Early in the year only one or two months exist, and each month's earliest point is
            // returned without sampling.
            return if (firstDayOfMonths.size < newSize) {
                firstDayOfMonths
            } else {
                firstDayOfMonths.sampleEvenly(newSize)
            }
        }

        return sampleEvenly(newSize)
    }

    /**
     * The result starts with the first point and then adds, in hour-of-day order from 0 to 23, the
     * first point seen for each hour.
     */
    private fun List<LocalDateTime>.hourlyDates(): List<LocalDateTime> {
        if (isEmpty()) return emptyList()
        val hours = (0..23)
        val dates = mutableListOf(first())
        hours.forEach { hour ->
            val hourDate = firstOrNull { date -> date.hour == hour }
            // The hour containing the first point would otherwise give that same point twice.
            if (hourDate != null && hourDate != first()) {
                dates.add(hourDate)
            }
        }
        // Limits the labels to about five; for example, points at 9:30 and hours 10 to 16 give
        // eight entries, step ceil(8/5) = 2, and labels at 9:30, 11, 13 and 15.
        val step = kotlin.math.ceil(dates.size / 5f).toInt()
        return if (step > 1) {
            dates.filterIndexed { index, _ ->
                index % step == 0
            }
        } else {
            dates
        }
    }
}
