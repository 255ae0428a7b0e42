/*
 * Names each kind of news navigation screen, one constant per kind, covering settings, dialogs,
 * stocks, weather, galleries and sharing. Ordinals follow declaration order, so inserting or
 * reordering constants changes them.
 */
package com.evtara.media.news.viewmodel.navigation

enum class NewsNavigationRouteName {
    SETTINGS,
    DEBUG_PANEL,
    DIALOG,
    PLAYER_FULLSCREEN,
    STOCK_PAGE,
    STOCKS_SEARCH,
    WEATHER_CITIES_SEARCH,
    WEB_VIEW,
    FAQ,
    BDU_LOGIN,
    ARTICLE_DETAILS,
    MY_STOCK_LIST,
    COUNTRY_STOCKS,
    SECTION_OR_COLLECTION_PAGE,
    VIDEO_PAGE,
    MY_NEWS_LIST,
    SHOW_PAGE,
    SHOWS_LIST,
    ONBOARDING,
    SHARE,
    SHARE_APP,
    WEATHER_CITY_LIST,
    BOOKMARK_LIST,
    LOCAL_SELECTION,
    NOTIFICATIONS,
    SEARCH,
    GALLERY_PAGE,
    GALLERY_FULLSCREEN,
    WEATHER_PAGE,
    FAVORITE_WEATHER_PAGE,
}
