/*
 * Keeps the chart time period as a plain in-memory property that starts at ONE_DAY and accepts any
 * assignment.
 */
package com.evtara.media.news.usecase.preview

import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.evtara.media.news.usecase.GetSetMarketChartTimePeriodUseCase

class GetSetMarketChartTimePeriodUseCasePreview : GetSetMarketChartTimePeriodUseCase {
    override var marketChartTimePeriod: MarketChartTimePeriod = MarketChartTimePeriod.ONE_DAY
}
