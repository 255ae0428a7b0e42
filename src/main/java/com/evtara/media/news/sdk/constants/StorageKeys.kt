/*
 * Collects key strings for settings, feature flags, mock data and watched or dismissed items, so
 * code that reads and writes a value shares one name.
 */
package com.evtara.media.news.sdk.constants

object StorageKeys {

    /**
     * Its value does not repeat the constant name, so search by the value when tracing where it is
     * used.
     */
    const val DEBUG_OPTIN_KEY = "show_optin_key"
    /**
     * Upper-case value, like the Wi-Fi key below.
     */
    const val NOTIFICATIONS_KEY = "NOTIFICATION_SETTING"
    const val SHOW_LIVE_BREAKING_NEWS_MOCK_KEY = "show_live_breaking_news_mock_key"
    const val SHOW_BREAKING_NEWS_MOCK_KEY = "show_breaking_news_mock_key"
    const val TOPICAL_CARD_MOCK_DATA_KEY = "topical_card_mock_data_key"
    const val USE_TOPICAL_CARD_MOCK_DATA_KEY = "use_topical_card_mock_data_key"
    const val APP_FIRST_RUN_KEY = "app_first_run_key"
    const val WATCHED_TOPICAL_CARD_UNIQUE_IDS_KEY = "watched_topical_card_unique_ids_key"
    const val DISMISSED_TOPICAL_CARD_IDS_KEY = "dismissed_topical_card_ids_key"
    const val SHOW_INTERSTITIAL_KEY = "show_interstitial_key"
    const val WIFI_ONLY_FOR_VIDEO_KEY = "WIFI_VIDEO_SETTING"
    const val SETTINGS_APPEARANCE_KEY = "settings_appearance_key"
    const val SHOW_GO_TO_TOP_BUTTON_KEY = "show_go_to_top_button_key"
    const val AMP_URL_SUFFIX_DATA_KEY = "amp_url_suffix_data_key"
}
