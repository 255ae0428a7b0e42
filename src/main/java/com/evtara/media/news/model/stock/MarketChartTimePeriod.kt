/*
 * Chart time spans, each carrying the string sent as its API parameter.
 */
package com.evtara.media.news.model.stock

enum class MarketChartTimePeriod(internal val apiParam: String) {
    /**
     * Only YEAR_TO_DATE sends a parameter differing from its own name: YTD.
     */
    ONE_DAY("ONE_DAY"), FIVE_DAYS("FIVE_DAYS"), ONE_MONTH("ONE_MONTH"), THREE_MONTHS("THREE_MONTHS"), SIX_MONTHS("SIX_MONTHS"), YEAR_TO_DATE("YTD"), ONE_YEAR("ONE_YEAR"), THREE_YEARS("THREE_YEARS"), FIVE_YEARS("FIVE_YEARS")
}
