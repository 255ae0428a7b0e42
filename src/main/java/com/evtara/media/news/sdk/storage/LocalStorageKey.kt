/*
 * Fixed storage keys; each constant carries the string that EntityLocalStorage passes to
 * LocalStorage as its key.
 */
package com.evtara.media.news.sdk.storage

enum class LocalStorageKey(val key: String) {
    FEED_FAVORITES("myFeedFavoritesJson"),
    BREAKING_NEWS_CONTENT_IDS("breakingNewsContentIdsJson"),
    OPENED_CONTENT("openedContentJson"),
    LOCAL_SECTIONS_SELECTIONS("localSectionsSelectionJson"),
    LOCAL_NOTIFICATION_SELECTIONS("localNotificationSelectionJson"),
    WEATHER_CITIES("weatherCitiesJson"),
    WEATHER2_CITIES("weather2CitiesJson"),
    WEATHER_CITY("weatherCityJson"),
    STOCKS_SELECTION("stockSelectionsJson")
}
