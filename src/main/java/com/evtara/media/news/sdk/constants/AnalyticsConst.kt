/*
 * Holds constant analytics event names and delimiters.
 */
package com.evtara.media.news.sdk.constants

object AnalyticsConst {
    const val WELREDOR_EVENT_PAGE_VIEW = "Pageview"
    /**
     * Differs from the name above only by letter case.
     */
    const val NEW_RELIC_EVENT_PAGE_VIEW = "PageView"

    const val SCREEN_NAME_PART_DELIMITER = ":"
    const val DATA_KEY_DELIMITER = "."
    const val KEY_APP_NAME = "app.name"
    const val WORD_DELIMITER = " "
}
