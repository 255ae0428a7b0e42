/*
 * Holds the fixed string names for stored values, whose names cover settings, favorites, read
 * history, ads state, searches, tutorial flags and onboarding. Each is a compile-time String
 * constant. The string value, not the constant name, identifies a stored entry, so renaming a
 * constant is harmless while editing a value points it at a different entry. All values here are
 * distinct, and new keys should keep that so no two constants share an entry.
 */
package com.evtara.media.news.constants

object StorageKeys {
    /**
     * The value is "NOTIFICATION_SETTING", not the constant name, so search for the string when
     * tracing where this entry is stored.
     */
    const val NOTIFICATIONS_KEY = "NOTIFICATION_SETTING"
    const val NUMBER_OF_COLD_LAUNCH_KEY = "NUMBER_OF_COLD_LAUNCH_KEY"
    const val IN_APP_RATING_KEY = "IN_APP_RATING_KEY"
    const val VIEWED_ONBOARDING_STEPS_KEY = "VIEWED_ONBOARDING_STEPS_KEY"
    /**
     * Same pattern here: the value "WIFI_VIDEO_SETTING" does not match the constant name.
     */
    const val WIFI_ONLY_FOR_VIDEO_KEY = "WIFI_VIDEO_SETTING"
    /**
     * This is the only value in lowercase; keys are matched exactly, so its case must be kept.
     */
    const val SETTINGS_APPEARANCE_KEY = "settings_appearance_key"
    const val LOCAL_NOTIFICATIONS_SELECTION_KEY = "LOCAL_NOTIFICATIONS_SELECTION_SETTING"
    const val LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_ENABLED_DONT_ASK_AGAIN_ACTION_KEY =
        "LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_ENABLED_DONT_ASK_AGAIN_ACTION_KEY"
    const val LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_DISABLED_DONT_ASK_AGAIN_ACTION_KEY =
        "LOCAL_NOTIFICATIONS_SELECTION_NOTIFICATION_DISABLED_DONT_ASK_AGAIN_ACTION_KEY"
    const val IMPORT_FAVORITES_LOCAL_SECTION_NOTIFICATION_DONE_KEY =
        "IMPORT_FAVORITES_LOCAL_SECTION_NOTIFICATION_DONE_KEY"
    const val IMPORT_FAVORITES_LOCAL_SECTION_DONE_KEY = "IMPORT_FAVORITES_LOCAL_SECTION_DONE_KEY"
    const val FAVORITES_NEWS_CATEGORIES_KEY = "FAVORITES_NEWS_CATEGORIES_KEY"
    const val FAVORITES_LOCAL_SECTIONS_KEY = "FAVORITES_LOCAL_SECTIONS_KEY"
    const val FAVORITES_SHOWS_KEY = "FAVORITES_SHOWS_KEY"
    const val FAVORITES_STOCK_KEY = "FAVORITES_STOCK_KEY"
    const val FAVORITE_WEATHER_CITIES_KEY = "FAVORITE_WEATHER_CITIES_KEY"

    const val ARTICLE_IDS_READ_KEY = "ARTICLE_IDS_READ_KEY"
    const val VIDEO_IDS_READ_KEY = "VIDEO_IDS_READ_KEY"
    const val LAST_INTERSTITIAL_KEY = "LAST_INTERSTITIAL_KEY"
    const val INTERSTITIAL_ADS_STATE_DATA_KEY ="INTERSTITIAL_ADS_STATE_DATA_KEY"
    const val PREVIOUS_SEARCHES_KEY = "PREVIOUS_SEARCHES_KEY"
    const val MARKET_CHART_TIME_PERIOD_KEY = "MARKET_CHART_TIME_PERIOD"
    /**
     * The value carries a "LAST_" prefix that the constant name lacks.
     */
    const val BREAKING_NEWS_MAP_ID_DISMISSED =
        "LAST_BREAKING_NEWS_MAP_ID_DISMISSED"
    const val VIEWED_NEWS_WIDGET_TUTORIAL = "VIEWED_NEWS_WIDGET_TUTORIAL"
    const val VIEWED_STOCK_LIST_WIDGET_TUTORIAL = "VIEWED_STOCK_LIST_WIDGET_TUTORIAL"

    const val SWIPE_NAVIGATION_TUTORIAL_KEY = "SWIPE_NAVIGATION_TUTORIAL_KEY"

    /**
     * These three values are camelCase and end in "Id", unlike the upper-case keys above.
     */
    const val ONBOARDING_CUSTOMIZE_FEED_ID = "onboardingCustomizeFeedId"
    const val ONBOARDING_CUSTOMIZE_LOCAL_SECTIONS_ID = "onboardingCustomizeLocalSectionsId"
    const val ONBOARDING_NOTIFICATIONS_ID = "onboardingNotificationsId"
}
