package com.evtara.media.news.viewmodel.markets.graph

import com.evtara.media.news.localization.KWordTranslation
import com.evtara.media.news.model.stock.MarketChartTimePeriod
import com.dralanor.trikot.kword.I18N

/**
 * Translated name of each mode. There is no else branch, so a new AccessibilityMode value will not
 * compile until its text is added here.
 */
fun AccessibilityMode.accessibilityModeText(i18n: I18N): String {
    return when (this) {
        AccessibilityMode.SOUND -> i18n[KWordTranslation.GRAPH_ACCESSIBILITY_MODE_EXPLORE_BY_SOUND]
        AccessibilityMode.CONTENT_DESCRIPTION -> i18n[KWordTranslation.GRAPH_ACCESSIBILITY_MODE_CONTENT_DESCRIPTION]
    }
}

/**
 * Content-description text for each period uses keys separate from periodLabel. Both mappings must
 * gain a branch whenever a MarketChartTimePeriod value is added.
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
 * Label text for each period is looked up anew on each call from the given i18n, with nothing
 * cached.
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
