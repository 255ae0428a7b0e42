/*
 * Reads and writes the chosen market chart time period through one mutable property.
 */
package com.evtara.media.news.usecase

import com.evtara.media.news.model.stock.MarketChartTimePeriod

interface GetSetMarketChartTimePeriodUseCase {
    var marketChartTimePeriod: MarketChartTimePeriod
}
