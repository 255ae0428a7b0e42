/*
 * Lists the news text styles as PilotTextStyleResource constants, so code expecting that interface
 * can take one by name.
 */
package com.evtara.media.news.viewmodel

import com.dralanor.pilot.components.PilotTextStyleResource

enum class NewsTextStyleResource : PilotTextStyleResource {
    BREAKING_NEWS_TITLE,
    STOCK_PAGE_COMPANY_INFO,
    STOCK_PAGE_COMPANY_INFO_LINK,
    TOAST_UNDO_MESSAGE,
    MY_STOCK_LIST_TITLE,
    FAVORITE_CITY_WEATHER_TEMPERATURE,
    WEATHER_HIGH_LOW_VALUE,
    WIDGET_TUTORIAL_STEP_EMPHASIS
}
