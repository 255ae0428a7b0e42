/*
 * Gives a localized string a typed key and lists named instances of it, so UI code can refer to a
 * string through a constant instead of a raw literal. Each constant is a KWordTranslation that
 * wraps one key string. Overriding translationKey lets any instance be passed where a KWordKey is
 * expected. Callers either use a constant directly or build a key at run time through valueOf.
 * Because this is a data class, both routes give equal values for the same key string.
 */
package com.evtara.media.news.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * Holds a single key string. The data class derives equals, hashCode and toString from
 * translationKey alone, so KWordTranslation("home_title") == HOME_TITLE is true and both hash the
 * same; that makes instances usable as map keys or set members. toString prints
 * KWordTranslation(translationKey=home_title) rather than the bare key, so code that needs the raw
 * string should read translationKey or name. copy(translationKey = ...) makes a new key and leaves
 * every constant unchanged.
 */
data class KWordTranslation(
    override val translationKey: String,
) : KWordKey {
    /**
     * Has no backing field and returns exactly translationKey on every read. It is not a
     * constructor parameter, so it plays no part in equals, hashCode, toString or copy. Despite
     * the enum-like name, HOME_TITLE.name gives "home_title", the lowercase key, not the
     * constant's identifier "HOME_TITLE".
     */
    val name: String
        get() = translationKey

    /**
     * Holds the predefined keys as plain val, not const, because const only allows primitives and
     * String. As companion properties they are all built together when the class is initialized,
     * not one by one on first use. Each is a single shared instance. In the entries below the key
     * string is the constant's name in lower case: for example, BUTTON_OK holds "button_ok".
     * Keeping that pattern lets a maintainer derive one from the other. A hand-built key that
     * differs only by case is not equal to the constant.
     */
    companion object {
        /**
         * The list is kept roughly alphabetical by constant name. Order has no effect at run time,
         * since each val is independent of the others.
         */
        val AC_BOOKMARK_ADDED_LOCATION = KWordTranslation("ac_bookmark_added_location")
        /**
         * MOVE_ and MOVED_ keys are separate entries whose strings differ only by one letter
         * (move_down versus moved_down). Swapping them still compiles but looks up a different
         * string.
         */
        val ACCESSIBILITY_ACTION_MOVE_DOWN = KWordTranslation("accessibility_action_move_down")
        val ACCESSIBILITY_ACTION_MOVE_UP = KWordTranslation("accessibility_action_move_up")
        val ACCESSIBILITY_ACTION_MOVED_DOWN = KWordTranslation("accessibility_action_moved_down")
        val ACCESSIBILITY_ACTION_MOVED_UP = KWordTranslation("accessibility_action_moved_up")
        val ACCESSIBILITY_ACTION_REMOVED = KWordTranslation("accessibility_action_removed")
        val ACCESSIBILITY_ACTION_UNFOLLOW = KWordTranslation("accessibility_action_unfollow")
        val AD_DESCRIPTION = KWordTranslation("ad_description")
        /**
         * The three appearance keys are independent values. Nothing in this class links them to
         * one another or to any setting.
         */
        val APPEARANCE_DARK = KWordTranslation("appearance_dark")
        val APPEARANCE_LIGHT = KWordTranslation("appearance_light")
        val APPEARANCE_SYSTEM = KWordTranslation("appearance_system")
        /**
         * A long declaration wraps the constructor call onto the next line. This is layout only,
         * and the value is built the same way as a one-line entry.
         */
        val APPLICATION_START_ERROR_MESSAGE =
            KWordTranslation("application_start_error_message")
        /**
         * This is one of several _TYPE_LABEL keys spread through the list (CALL_TO_ACTION, GALLERY
         * and VIDEO are the others). They are grouped only by their suffix, so finding every type
         * label means searching for it.
         */
        val ARTICLE_TYPE_LABEL = KWordTranslation("article_type_label")
        val BOOKMARK_ADD_CONTENT_DESCRIPTION =
            KWordTranslation("bookmark_add_content_description")
        val BOOKMARK_LIST_EMPTY_MESSAGE = KWordTranslation("bookmark_list_empty_message")
        val BOOKMARK_LIST_EMPTY_TITLE = KWordTranslation("bookmark_list_empty_title")
        val BOOKMARK_LIST_TITLE = KWordTranslation("bookmark_list_title")
        val BOOKMARK_REMOVE_CONTENT_DESCRIPTION =
            KWordTranslation("bookmark_remove_content_description")
        /**
         * Brand name keys hold only the key string. No display text is stored in this class, so
         * renaming a brand here changes the lookup key, not the text shown.
         */
        val BRAND_NAME_BNN = KWordTranslation("brand_name_bnn")
        val BRAND_NAME_CP24 = KWordTranslation("brand_name_cp24")
        val BRAND_NAME_CTV_NEWS = KWordTranslation("brand_name_ctv_news")
        val BRAND_NAME_I_HEART = KWordTranslation("brand_name_i_heart")
        val BRAND_NAME_TSN = KWordTranslation("brand_name_tsn")
        val BREAKING_NEWS_DISMISS_BUTTON_ACCESSIBILITY_LABEL =
            KWordTranslation("breaking_news_dismiss_button_accessibility_label")
        val BREAKING_NEWS_READ_MORE = KWordTranslation("breaking_news_read_more")
        /**
         * These generic BUTTON_ keys are shared across screens. Because equality is by key, a
         * screen that builds KWordTranslation("button_ok") itself still gets a value equal to
         * BUTTON_OK.
         */
        val BUTTON_CANCEL = KWordTranslation("button_cancel")
        val BUTTON_CLOSE = KWordTranslation("button_close")
        val BUTTON_DISMISS = KWordTranslation("button_dismiss")
        val BUTTON_DONE = KWordTranslation("button_done")
        val BUTTON_EDIT = KWordTranslation("button_edit")
        val BUTTON_OK = KWordTranslation("button_ok")
        val BUTTON_OPEN_DEBUG_PANEL = KWordTranslation("button_open_debug_panel")
        val BUTTON_OPEN_EXTERNAL_APP = KWordTranslation("button_open_external_app")
        val BUTTON_RETRY = KWordTranslation("button_retry")
        val BUTTON_UNDO = KWordTranslation("button_undo")
        val CALL_TO_ACTION_TYPE_LABEL = KWordTranslation("call_to_action_type_label")
        val CAST_ICON_ACCESSIBILITY = KWordTranslation("cast_icon_accessibility")
        val CHART_DESCRIPTOR_TITLE = KWordTranslation("chart_descriptor_title")
        /**
         * The four column title keys are separate entries. Nothing here ties them to column order,
         * so a table must arrange them itself.
         */
        val COLUMN_TITLE_MONEY_CHANCE = KWordTranslation("column_title_money_chance")
        val COLUMN_TITLE_PERCENTAGE_CHANCE = KWordTranslation("column_title_percentage_chance")
        val COLUMN_TITLE_PRICE = KWordTranslation("column_title_price")
        val COLUMN_TITLE_SYMBOL = KWordTranslation("column_title_symbol")
        val CONTENT_DURATION_LABEL = KWordTranslation("content_duration_label")
        val CONTENT_SECTION_LABEL = KWordTranslation("content_section_label")
        /**
         * Relative-time keys come in three forms for each unit from minute to year: a singular
         * _ACCESSIBILITY key, a plural display key and a plural _ACCESSIBILITY key. There is no
         * singular display key for any unit, and CONTENT_TIME_STAMP_RECENT stands apart with no
         * unit and no accessibility form. Callers must choose both the unit and the singular or
         * plural form, because this class holds only the keys and picks nothing.
         */
        val CONTENT_TIME_DAY_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_day_ago_accessibility")
        val CONTENT_TIME_DAYS_AGO = KWordTranslation("content_time_days_ago")
        val CONTENT_TIME_DAYS_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_days_ago_accessibility")
        val CONTENT_TIME_HOUR_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_hour_ago_accessibility")
        val CONTENT_TIME_HOURS_AGO = KWordTranslation("content_time_hours_ago")
        val CONTENT_TIME_HOURS_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_hours_ago_accessibility")
        val CONTENT_TIME_MINUTE_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_minute_ago_accessibility")
        val CONTENT_TIME_MINUTES_AGO = KWordTranslation("content_time_minutes_ago")
        val CONTENT_TIME_MINUTES_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_minutes_ago_accessibility")
        val CONTENT_TIME_MONTH_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_month_ago_accessibility")
        val CONTENT_TIME_MONTHS_AGO = KWordTranslation("content_time_months_ago")
        val CONTENT_TIME_MONTHS_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_months_ago_accessibility")
        val CONTENT_TIME_STAMP_RECENT = KWordTranslation("content_time_stamp_recent")
        val CONTENT_TIME_WEEK_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_week_ago_accessibility")
        val CONTENT_TIME_WEEKS_AGO = KWordTranslation("content_time_weeks_ago")
        val CONTENT_TIME_WEEKS_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_weeks_ago_accessibility")
        val CONTENT_TIME_YEAR_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_year_ago_accessibility")
        val CONTENT_TIME_YEARS_AGO = KWordTranslation("content_time_years_ago")
        val CONTENT_TIME_YEARS_AGO_ACCESSIBILITY =
            KWordTranslation("content_time_years_ago_accessibility")
        val DRAG_HANDLE_LABEL = KWordTranslation("drag_handle_label")
        /**
         * ERROR_TITLE_X pairs with ERROR_MESSAGE_X for NETWORK, NOT_FOUND and UNKNOWN.
         * ERROR_NOT_AUTHORIZED_MESSAGE uses a different word order and has no matching title key
         * in this list.
         */
        val ERROR_MESSAGE_NETWORK = KWordTranslation("error_message_network")
        val ERROR_MESSAGE_NOT_FOUND = KWordTranslation("error_message_not_found")
        val ERROR_MESSAGE_UNKNOWN = KWordTranslation("error_message_unknown")
        val ERROR_NOT_AUTHORIZED_MESSAGE = KWordTranslation("error_not_authorized_message")
        val ERROR_TITLE_NETWORK = KWordTranslation("error_title_network")
        val ERROR_TITLE_NOT_FOUND = KWordTranslation("error_title_not_found")
        val ERROR_TITLE_UNKNOWN = KWordTranslation("error_title_unknown")
        /**
         * The favorite icon keys cover the add, current and remove states separately. The caller
         * chooses the key that matches the item's state.
         */
        val FAVORITE_ICON_ADD_TO_FAVORITES =
            KWordTranslation("favorite_icon_add_to_favorites")
        val FAVORITE_ICON_FAVORITE = KWordTranslation("favorite_icon_favorite")
        val FAVORITE_ICON_REMOVE_FROM_FAVORITES =
            KWordTranslation("favorite_icon_remove_from_favorites")
        val FAVORITE_WEATHER_CITY_CONTENT_DESCRIPTION =
            KWordTranslation("favorite_weather_city_content_description")
        /**
         * FEED_EMPTY_TITLE and FEED_EMPTY_DESCRIPTION form a title and body pair. The same pairing
         * appears for several other empty states below.
         */
        val FEED_EMPTY_DESCRIPTION = KWordTranslation("feed_empty_description")
        val FEED_EMPTY_TITLE = KWordTranslation("feed_empty_title")
        val FEED_MORE_NEWS_APP = KWordTranslation("feed_more_news_app")
        val FOR_YOU_TOP_APP_BAR_TITLE = KWordTranslation("for_you_top_app_bar_title")
        val FOR_YOU_WIDGET_DATA_TITLE = KWordTranslation("for_you_widget_data_title")
        /**
         * The FOR_YOU widget has two empty cases with separate keys: EMPTY_TITLE,
         * EMPTY_DESCRIPTION and EMPTY_BUTTON, and also EMPTY_DATA_TITLE and
         * EMPTY_DATA_DESCRIPTION. Only the first set has a button key, so a caller must know which
         * empty case applies before choosing keys.
         */
        val FOR_YOU_WIDGET_EMPTY_BUTTON = KWordTranslation("for_you_widget_empty_button")
        val FOR_YOU_WIDGET_EMPTY_DATA_DESCRIPTION =
            KWordTranslation("for_you_widget_empty_data_description")
        val FOR_YOU_WIDGET_EMPTY_DATA_TITLE =
            KWordTranslation("for_you_widget_empty_data_title")
        val FOR_YOU_WIDGET_EMPTY_DESCRIPTION =
            KWordTranslation("for_you_widget_empty_description")
        val FOR_YOU_WIDGET_EMPTY_TITLE = KWordTranslation("for_you_widget_empty_title")
        val GALLERIES = KWordTranslation("galleries")
        val GALLERY_TYPE_LABEL = KWordTranslation("gallery_type_label")
        /**
         * The _ANDROID and _IOS suffixes are part of the key string itself. This class does not
         * pick between them, so the caller must choose the variant for the platform it runs on.
         */
        val GO_BACK_BUTTON_ACCESSIBILITY_ANDROID =
            KWordTranslation("go_back_button_accessibility_android")
        val GO_BACK_BUTTON_ACCESSIBILITY_IOS =
            KWordTranslation("go_back_button_accessibility_ios")
        val GRAPH_ACCESSIBILITY_ACTION_PLAY =
            KWordTranslation("graph_accessibility_action_play")
        val GRAPH_ACCESSIBILITY_MODE_CONTENT_DESCRIPTION =
            KWordTranslation("graph_accessibility_mode_content_description")
        val GRAPH_ACCESSIBILITY_MODE_EXPLORE_BY_SOUND =
            KWordTranslation("graph_accessibility_mode_explore_by_sound")
        /**
         * The X axis has only a title key, while the Y axis has both a title key and a value key.
         */
        val GRAPH_AXIS_X_DATA_DESCRIPTOR_TITLE =
            KWordTranslation("graph_axis_x_data_descriptor_title")
        val GRAPH_AXIS_Y_DATA_DESCRIPTOR_TITLE =
            KWordTranslation("graph_axis_y_data_descriptor_title")
        val GRAPH_AXIS_Y_DATA_DESCRIPTOR_VALUE =
            KWordTranslation("graph_axis_y_data_descriptor_value")
        val GRAPH_CONTENT_DESCRIPTION = KWordTranslation("graph_content_description")
        /**
         * GRAPH_DATA_EMPTY and GRAPH_DATA_ERROR are distinct keys, so a chart must tell a missing
         * dataset apart from a failed load in order to pick one.
         */
        val GRAPH_DATA_EMPTY = KWordTranslation("graph_data_empty")
        val GRAPH_DATA_ERROR = KWordTranslation("graph_data_error")
        val GRAPH_REAL_TIME_DISCLAIMER = KWordTranslation("graph_real_time_disclaimer")
        /**
         * Each period has a short label key and a _CONTENT_DESCRIPTION key, nine pairs in all: 1
         * day, 5 days, 1 month, 3 months, 6 months, YTD, 1 year, 3 years and 5 years. They are
         * listed by constant name, not by length of period, so 5_DAYS comes after 3_YEARS. A
         * period picker has to impose its own order.
         */
        val GRAPH_TIME_PERIOD_1_DAY = KWordTranslation("graph_time_period_1_day")
        val GRAPH_TIME_PERIOD_1_DAY_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_1_day_content_description")
        val GRAPH_TIME_PERIOD_1_MONTH = KWordTranslation("graph_time_period_1_month")
        val GRAPH_TIME_PERIOD_1_MONTH_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_1_month_content_description")
        val GRAPH_TIME_PERIOD_1_YEAR = KWordTranslation("graph_time_period_1_year")
        val GRAPH_TIME_PERIOD_1_YEAR_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_1_year_content_description")
        val GRAPH_TIME_PERIOD_3_MONTHS = KWordTranslation("graph_time_period_3_months")
        val GRAPH_TIME_PERIOD_3_MONTHS_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_3_months_content_description")
        val GRAPH_TIME_PERIOD_3_YEARS = KWordTranslation("graph_time_period_3_years")
        val GRAPH_TIME_PERIOD_3_YEARS_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_3_years_content_description")
        val GRAPH_TIME_PERIOD_5_DAYS = KWordTranslation("graph_time_period_5_days")
        val GRAPH_TIME_PERIOD_5_DAYS_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_5_days_content_description")
        val GRAPH_TIME_PERIOD_5_YEARS = KWordTranslation("graph_time_period_5_years")
        val GRAPH_TIME_PERIOD_5_YEARS_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_5_years_content_description")
        val GRAPH_TIME_PERIOD_6_MONTHS = KWordTranslation("graph_time_period_6_months")
        val GRAPH_TIME_PERIOD_6_MONTHS_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_6_months_content_description")
        val GRAPH_TIME_PERIOD_YTD = KWordTranslation("graph_time_period_ytd")
        val GRAPH_TIME_PERIOD_YTD_CONTENT_DESCRIPTION =
            KWordTranslation("graph_time_period_ytd_content_description")
        /**
         * These two home feed keys sit apart from HOME_TITLE only because of alphabetical order.
         * They share nothing beyond the prefix.
         */
        val HOME_FEED_MORE_STORIES = KWordTranslation("home_feed_more_stories")
        val HOME_FEED_SHOW_LATEST_CLIP_TITLE =
            KWordTranslation("home_feed_show_latest_clip_title")
        val HOME_TITLE = KWordTranslation("home_title")
        val IN_APP_RATING_TEST_TITLE = KWordTranslation("in_app_rating_test_title")
        val INTERNET_CONNECTION_ERROR = KWordTranslation("internet_connection_error")
        val ITEM_NUMBER_CONTENT_DESCRIPTION =
            KWordTranslation("item_number_content_description")
        val KILL_SWITCH_LATER_BUTTON = KWordTranslation("kill_switch_later_button")
        val KILL_SWITCH_UPDATE_BUTTON = KWordTranslation("kill_switch_update_button")
        /**
         * LIVE_LABEL and LOADING are short, general keys with no screen prefix. Reuse them rather
         * than adding near-duplicate keys, which would not compare equal.
         */
        val LIVE_LABEL = KWordTranslation("live_label")
        val LOADING = KWordTranslation("loading")
        val LOCAL_SECTIONS_FAVORITES = KWordTranslation("local_sections_favorites")
        val LOCAL_SECTIONS_OTHER = KWordTranslation("local_sections_other")
        /**
         * The disable-notifications dialog has title, message, neutral button and positive button
         * keys. The enable-notifications dialog has all of these plus a negative button key. A
         * dialog built from the disable set therefore has no negative button key available.
         */
        val LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_MESSAGE =
            KWordTranslation("local_selection_favorite_disable_notifications_dialog_message")
        val LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_NEUTRAL_BUTTON =
            KWordTranslation("local_selection_favorite_disable_notifications_dialog_neutral_button")
        val LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_POSITIVE_BUTTON =
            KWordTranslation("local_selection_favorite_disable_notifications_dialog_positive_button")
        val LOCAL_SELECTION_FAVORITE_DISABLE_NOTIFICATIONS_DIALOG_TITLE =
            KWordTranslation("local_selection_favorite_disable_notifications_dialog_title")
        val LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_MESSAGE =
            KWordTranslation("local_selection_favorite_enable_notifications_dialog_message")
        val LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_NEGATIVE_BUTTON =
            KWordTranslation("local_selection_favorite_enable_notifications_dialog_negative_button")
        val LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_NEUTRAL_BUTTON =
            KWordTranslation("local_selection_favorite_enable_notifications_dialog_neutral_button")
        val LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_POSITIVE_BUTTON =
            KWordTranslation("local_selection_favorite_enable_notifications_dialog_positive_button")
        val LOCAL_SELECTION_FAVORITE_ENABLE_NOTIFICATIONS_DIALOG_TITLE =
            KWordTranslation("local_selection_favorite_enable_notifications_dialog_title")
        val LOCAL_SELECTION_LAST_FAVORITE_TOAST_MESSAGE =
            KWordTranslation("local_selection_last_favorite_toast_message")
        val LOCAL_SELECTION_TITLE = KWordTranslation("local_selection_title")
        val LOCAL_TITLE = KWordTranslation("local_title")
        /**
         * The Canadian and US stock sections each have a TITLE key and a SEE_ALL key. The
         * commodities and currency sections have only a DATA_TITLE key, and TSX has a
         * SECTION_TITLE key.
         */
        val MARKETS_CANADIAN_STOCKS_SEE_ALL =
            KWordTranslation("markets_canadian_stocks_see_all")
        val MARKETS_CANADIAN_STOCKS_TITLE =
            KWordTranslation("markets_canadian_stocks_title")
        val MARKETS_COMMODITIES_DATA_TITLE =
            KWordTranslation("markets_commodities_data_title")
        val MARKETS_CURRENCY_DATA_TITLE = KWordTranslation("markets_currency_data_title")
        val MARKETS_TOP_APP_BAR_TITLE = KWordTranslation("markets_top_app_bar_title")
        val MARKETS_TSX_SECTION_TITLE = KWordTranslation("markets_tsx_section_title")
        val MARKETS_US_STOCKS_SEE_ALL = KWordTranslation("markets_us_stocks_see_all")
        val MARKETS_US_STOCKS_TITLE = KWordTranslation("markets_us_stocks_title")
        /**
         * The media indicator keys are independent. An item that is both bookmarked and read needs
         * both keys looked up separately.
         */
        val MEDIA_BOOKMARKED_INDICATOR = KWordTranslation("media_bookmarked_indicator")
        val MEDIA_LOCKED_INDICATOR = KWordTranslation("media_locked_indicator")
        val MEDIA_READ_INDICATOR = KWordTranslation("media_read_indicator")
        val MORE_CLIPS = KWordTranslation("more_clips")
        val MORE_FULL_EPISODES = KWordTranslation("more_full_episodes")
        /**
         * The MY_NEWS keys cover an empty state (message and button), a header (title and
         * customize label), a list title and two tab labels.
         */
        val MY_NEWS_EMPTY_STATE_BUTTON_LABEL =
            KWordTranslation("my_news_empty_state_button_label")
        val MY_NEWS_EMPTY_STATE_MESSAGE = KWordTranslation("my_news_empty_state_message")
        val MY_NEWS_HEADER_CUSTOMIZE_LABEL =
            KWordTranslation("my_news_header_customize_label")
        val MY_NEWS_HEADER_TITLE = KWordTranslation("my_news_header_title")
        val MY_NEWS_LIST_TITLE = KWordTranslation("my_news_list_title")
        val MY_NEWS_TAB_LOCALS = KWordTranslation("my_news_tab_locals")
        val MY_NEWS_TAB_SECTIONS = KWordTranslation("my_news_tab_sections")
        val MY_STOCKS_ADD_SYMBOL_LABEL = KWordTranslation("my_stocks_add_symbol_label")
        val MY_STOCKS_EDIT_LIST = KWordTranslation("my_stocks_edit_list")
        val MY_STOCKS_LIST_TITLE = KWordTranslation("my_stocks_list_title")
        /**
         * A _BOLD key is a separate entry that sits next to its base key. The suffix is only part
         * of the key string, and nothing in this class applies any styling. The same pattern
         * appears for stock industry and sector and for the widget tutorial.
         */
        val MY_STOCKS_LIST_TITLE_WITH_COUNT =
            KWordTranslation("my_stocks_list_title_with_count")
        val MY_STOCKS_LIST_TITLE_WITH_COUNT_BOLD =
            KWordTranslation("my_stocks_list_title_with_count_bold")
        val MY_STOCKS_VIEW_FULL_LIST = KWordTranslation("my_stocks_view_full_list")
        val MY_STOCKS_WIDGET_EMPTY_ACCESSIBLE_ACTION_HINT =
            KWordTranslation("my_stocks_widget_empty_accessible_action_hint")
        val MY_STOCKS_WIDGET_EMPTY_BUTTON = KWordTranslation("my_stocks_widget_empty_button")
        val MY_STOCKS_WIDGET_EMPTY_MESSAGE =
            KWordTranslation("my_stocks_widget_empty_message")
        val MY_STOCKS_WIDGET_EMPTY_TITLE = KWordTranslation("my_stocks_widget_empty_title")
        /**
         * The widget time keys with _IOS in the name have no _ANDROID counterparts in this list.
         */
        val MY_STOCKS_WIDGET_TIME_IOS_DESCRIPTION =
            KWordTranslation("my_stocks_widget_time_ios_description")
        val MY_STOCKS_WIDGET_TIME_IOS_TITLE =
            KWordTranslation("my_stocks_widget_time_ios_title")
        val NEWS_LIST_WIDGET_EMPTY_DESCRIPTION =
            KWordTranslation("news_list_widget_empty_description")
        val NEWS_LIST_WIDGET_EMPTY_TITLE = KWordTranslation("news_list_widget_empty_title")
        val NEWS_LIST_WIDGET_TIME_IOS_DESCRIPTION =
            KWordTranslation("news_list_widget_time_ios_description")
        val NEWS_LIST_WIDGET_TITLE = KWordTranslation("news_list_widget_title")
        /**
         * The NEWS and STOCK widget tutorials each have an intro description key. Only the NEWS
         * one also has its own intro title key, and the shared WIDGET_TUTORIAL_INTRO_TITLE appears
         * further down.
         */
        val NEWS_WIDGET_TUTORIAL_INTRO_DESCRIPTION =
            KWordTranslation("news_widget_tutorial_intro_description")
        val NEWS_WIDGET_TUTORIAL_INTRO_TITLE =
            KWordTranslation("news_widget_tutorial_intro_title")
        val NEWS_WIDGET_TYPE = KWordTranslation("news_widget_type")
        val NOTIFICATION_SETTINGS_DIALOG_MESSAGE =
            KWordTranslation("notification_settings_dialog_message")
        val NOTIFICATION_SETTINGS_DIALOG_OPEN_SETTINGS =
            KWordTranslation("notification_settings_dialog_open_settings")
        /**
         * Onboarding keys are grouped by step topic: customize feed, customize local sections and
         * notifications. Each topic has a title key and a description key. Shared continue, skip
         * and step number keys sit beside them.
         */
        val ONBOARDING_CONTINUE_BUTTON = KWordTranslation("onboarding_continue_button")
        val ONBOARDING_CUSTOMIZE_FEED_DESCRIPTION =
            KWordTranslation("onboarding_customize_feed_description")
        val ONBOARDING_CUSTOMIZE_FEED_TITLE =
            KWordTranslation("onboarding_customize_feed_title")
        val ONBOARDING_CUSTOMIZE_LOCAL_SECTIONS_DESCRIPTION =
            KWordTranslation("onboarding_customize_local_sections_description")
        val ONBOARDING_CUSTOMIZE_LOCAL_SECTIONS_TITLE =
            KWordTranslation("onboarding_customize_local_sections_title")
        val ONBOARDING_NOTIFICATIONS_DESCRIPTION =
            KWordTranslation("onboarding_notifications_description")
        val ONBOARDING_NOTIFICATIONS_TITLE =
            KWordTranslation("onboarding_notifications_title")
        /**
         * Note that these use the singular ONBOARDING_NOTIFICATION_, while the title and
         * description above use ONBOARDING_NOTIFICATIONS_. The key must be typed exactly for a
         * hand-built key to equal the constant.
         */
        val ONBOARDING_NOTIFICATION_EMPTY_SELECTION_BUTTON =
            KWordTranslation("onboarding_notification_empty_selection_button")
        val ONBOARDING_NOTIFICATION_PERMISSION_BUTTON =
            KWordTranslation("onboarding_notification_permission_button")
        val ONBOARDING_NOTIFICATION_PERMISSION_SETTINGS_BUTTON =
            KWordTranslation("onboarding_notification_permission_settings_button")
        val ONBOARDING_SKIP_BUTTON = KWordTranslation("onboarding_skip_button")
        /**
         * The step number has two keys, a visible label and a content description, which the
         * caller must choose between.
         */
        val ONBOARDING_STEP_NUMBER_CONTENT_DESCRIPTION =
            KWordTranslation("onboarding_step_number_content_description")
        val ONBOARDING_STEP_NUMBER_LABEL =
            KWordTranslation("onboarding_step_number_label")
        val PREVIOUS_SEARCH_CONTENT_DESCRIPTION =
            KWordTranslation("previous_search_content_description")
        val RECENT_SEARCHES_TITLE = KWordTranslation("recent_searches_title")
        val REFRESH = KWordTranslation("refresh")
        val REFRESH_ERROR = KWordTranslation("refresh_error")
        val REMOVE_ACTION_CONTENT_DESCRIPTION =
            KWordTranslation("remove_action_content_description")
        val SEARCH_FIELD_CLEAR = KWordTranslation("search_field_clear")
        /**
         * Filter keys use STOCKS (plural), but the section key below uses STOCK (singular). Mixing
         * the two when building a key by hand gives a value that matches no constant.
         */
        val SEARCH_FILTER_ALL = KWordTranslation("search_filter_all")
        val SEARCH_FILTER_NEWS = KWordTranslation("search_filter_news")
        val SEARCH_FILTER_STOCKS = KWordTranslation("search_filter_stocks")
        val SEARCH_FILTER_WEATHER_CITIES = KWordTranslation("search_filter_weather_cities")
        val SEARCH_MORE_RESULTS = KWordTranslation("search_more_results")
        /**
         * The NEWS, STOCKS and WEATHER search categories each have a title and description key for
         * the empty case. SEARCH_NO_RESULTS is a separate general key.
         */
        val SEARCH_NEWS_EMPTY_DESCRIPTION =
            KWordTranslation("search_news_empty_description")
        val SEARCH_NEWS_EMPTY_TITLE = KWordTranslation("search_news_empty_title")
        val SEARCH_NO_RESULTS = KWordTranslation("search_no_results")
        val SEARCH_PLACEHOLDER = KWordTranslation("search_placeholder")
        /**
         * SEARCH_RESULT_CORRECTION and SEARCH_RESULTS_CORRECTION differ only by the letter s in
         * the key. They are two different lookups and are not equal to each other.
         */
        val SEARCH_RESULT_CORRECTION = KWordTranslation("search_result_correction")
        val SEARCH_RESULTS_CORRECTION = KWordTranslation("search_results_correction")
        val SEARCH_SECTION_NEWS = KWordTranslation("search_section_news")
        val SEARCH_SECTION_STOCK = KWordTranslation("search_section_stock")
        val SEARCH_SECTION_WEATHER_CITIES =
            KWordTranslation("search_section_weather_cities")
        val SEARCH_STOCKS_EMPTY_DESCRIPTION =
            KWordTranslation("search_stocks_empty_description")
        val SEARCH_STOCKS_EMPTY_TITLE = KWordTranslation("search_stocks_empty_title")
        val SEARCH_TITLE = KWordTranslation("search_title")
        val SEARCH_WEATHER_EMPTY_DESCRIPTION =
            KWordTranslation("search_weather_empty_description")
        val SEARCH_WEATHER_EMPTY_TITLE =
            KWordTranslation("search_weather_empty_title")
        val SECTIONS_TOP_APP_BAR_TITLE =
            KWordTranslation("sections_top_app_bar_title")
        /**
         * Settings keys mix section headers, marked by the _SECTION suffix, with individual row
         * labels. The suffix is the only thing that tells them apart, and list order here does not
         * follow any screen order.
         */
        val SETTINGS_ABOUT = KWordTranslation("settings_about")
        val SETTINGS_ACCESSIBILITY = KWordTranslation("settings_accessibility")
        val SETTINGS_ACCOUNT_SECTION = KWordTranslation("settings_account_section")
        val SETTINGS_APP_VERSION = KWordTranslation("settings_app_version")
        val SETTINGS_APPEARANCE = KWordTranslation("settings_appearance")
        val SETTINGS_CUSTOMER_CARE_SECTION =
            KWordTranslation("settings_customer_care_section")
        val SETTINGS_FAQ = KWordTranslation("settings_faq")
        val SETTINGS_FONT_SIZE = KWordTranslation("settings_font_size")
        val SETTINGS_GENERAL_SECTION = KWordTranslation("settings_general_section")
        val SETTINGS_HELP_SECTION = KWordTranslation("settings_help_section")
        val SETTINGS_LEGAL_SECTION = KWordTranslation("settings_legal_section")
        val SETTINGS_MORE_APPS_SECTION = KWordTranslation("settings_more_apps_section")
        val SETTINGS_NATIONAL_NOTIFICATIONS_SWITCH =
            KWordTranslation("settings_national_notifications_switch")
        val SETTINGS_NOTIFICATIONS = KWordTranslation("settings_notifications")
        val SETTINGS_NOTIFICATIONS_LOCALS =
            KWordTranslation("settings_notifications_locals")
        val SETTINGS_NOTIFICATIONS_SWITCH =
            KWordTranslation("settings_notifications_switch")
        val SETTINGS_PRIVACY_NOTICE = KWordTranslation("settings_privacy_notice")
        val SETTINGS_PRIVACY_SECTION = KWordTranslation("settings_privacy_section")
        val SETTINGS_PRIVACY_SETTINGS = KWordTranslation("settings_privacy_settings")
        val SETTINGS_RATE_APP = KWordTranslation("settings_rate_app")
        val SETTINGS_SHARE_APP = KWordTranslation("settings_share_app")
        val SETTINGS_SIGN_IN = KWordTranslation("settings_sign_in")
        val SETTINGS_SIGN_OUT = KWordTranslation("settings_sign_out")
        val SETTINGS_TERMS_CONDITIONS = KWordTranslation("settings_terms_conditions")
        val SETTINGS_TITLE = KWordTranslation("settings_title")
        val SETTINGS_WIFI_ONLY_FOR_VIDEO =
            KWordTranslation("settings_wifi_only_for_video")
        val SHARE_BUTTON_DESCRIPTION = KWordTranslation("share_button_description")
        val SHOW_LATEST_STORY_TITLE = KWordTranslation("show_latest_story_title")
        val SHOW_PAGE_ERROR = KWordTranslation("show_page_error")
        val SHOWS_LIST_TITLE = KWordTranslation("shows_list_title")
        val SHOWS_TITLE = KWordTranslation("shows_title")
        /**
         * Use the STOCK_CIE_ prefix as it stands. The contact and info groups each have a _TITLE
         * key next to their field keys, and industry and sector also have _BOLD variants.
         */
        val STOCK_CIE_CONTACT_HEADQUARTERS =
            KWordTranslation("stock_cie_contact_headquarters")
        val STOCK_CIE_CONTACT_PHONE = KWordTranslation("stock_cie_contact_phone")
        val STOCK_CIE_CONTACT_TITLE = KWordTranslation("stock_cie_contact_title")
        val STOCK_CIE_CONTACT_WEBSITE = KWordTranslation("stock_cie_contact_website")
        val STOCK_CIE_INFO_INDUSTRY = KWordTranslation("stock_cie_info_industry")
        val STOCK_CIE_INFO_INDUSTRY_BOLD =
            KWordTranslation("stock_cie_info_industry_bold")
        val STOCK_CIE_INFO_SECTOR = KWordTranslation("stock_cie_info_sector")
        val STOCK_CIE_INFO_SECTOR_BOLD = KWordTranslation("stock_cie_info_sector_bold")
        val STOCK_CIE_INFO_TITLE = KWordTranslation("stock_cie_info_title")
        val STOCK_CIE_OFFICERS_TITLE = KWordTranslation("stock_cie_officers_title")
        /**
         * EPS, PE, YEAR_HIGH and YEAR_LOW each have an extra _CONTENT_DESCRIPTION key. The other
         * properties have only a label key, so there is no separate description to use for them.
         */
        val STOCK_PROPERTY_CURRENCY = KWordTranslation("stock_property_currency")
        val STOCK_PROPERTY_EPS = KWordTranslation("stock_property_eps")
        val STOCK_PROPERTY_EPS_CONTENT_DESCRIPTION =
            KWordTranslation("stock_property_eps_content_description")
        val STOCK_PROPERTY_EXCHANGE = KWordTranslation("stock_property_exchange")
        val STOCK_PROPERTY_HIGH = KWordTranslation("stock_property_high")
        val STOCK_PROPERTY_LOW = KWordTranslation("stock_property_low")
        val STOCK_PROPERTY_MARKET_CAP = KWordTranslation("stock_property_market_cap")
        val STOCK_PROPERTY_OPEN = KWordTranslation("stock_property_open")
        val STOCK_PROPERTY_PE = KWordTranslation("stock_property_pe")
        val STOCK_PROPERTY_PE_CONTENT_DESCRIPTION =
            KWordTranslation("stock_property_pe_content_description")
        val STOCK_PROPERTY_VOLUME = KWordTranslation("stock_property_volume")
        val STOCK_PROPERTY_YEAR_HIGH = KWordTranslation("stock_property_year_high")
        val STOCK_PROPERTY_YEAR_HIGH_CONTENT_DESCRIPTION =
            KWordTranslation("stock_property_year_high_content_description")
        val STOCK_PROPERTY_YEAR_LOW = KWordTranslation("stock_property_year_low")
        val STOCK_PROPERTY_YEAR_LOW_CONTENT_DESCRIPTION =
            KWordTranslation("stock_property_year_low_content_description")
        val STOCK_PROPERTY_YIELD = KWordTranslation("stock_property_yield")
        val STOCK_RELATED_VIDEOS_SECTION_TITLE =
            KWordTranslation("stock_related_videos_section_title")
        val STOCK_WIDGET_TUTORIAL_INTRO_DESCRIPTION =
            KWordTranslation("stock_widget_tutorial_intro_description")
        val STOCK_WIDGET_TYPE = KWordTranslation("stock_widget_type")
        /**
         * Only the key string is stored here. Anything such as a time or price shown with these
         * texts has to be supplied by the caller.
         */
        val STOCKS_LAST_UPDATED_AS = KWordTranslation("stocks_last_updated_as")
        val STOCKS_PRICE = KWordTranslation("stocks_price")
        val STOCKS_SEARCH_INITIAL_MESSAGE =
            KWordTranslation("stocks_search_initial_message")
        val STOCKS_SEARCH_SEARCH_PLACEHOLDER =
            KWordTranslation("stocks_search_search_placeholder")
        val STOCKS_SEARCH_TITLE = KWordTranslation("stocks_search_title")
        /**
         * The three stock section keys are independent. Their order in any list is chosen by the
         * caller, not by this class.
         */
        val STOCKS_SECTION_GAINERS = KWordTranslation("stocks_section_gainers")
        val STOCKS_SECTION_LOSERS = KWordTranslation("stocks_section_losers")
        val STOCKS_SECTION_MOST_ACTIVE = KWordTranslation("stocks_section_most_active")
        /**
         * STOCKS_VARIATION_NET and STOCKS_VARIATION_PERCENT are separate keys, so the caller picks
         * the key that matches the kind of change it shows.
         */
        val STOCKS_VARIATION_NET = KWordTranslation("stocks_variation_net")
        val STOCKS_VARIATION_PERCENT = KWordTranslation("stocks_variation_percent")
        val TOAST_UNDO_MESSAGE = KWordTranslation("toast_undo_message")
        val TODAY_HIGHLIGHTS = KWordTranslation("today_highlights")
        val TOPBAR_PROFILE = KWordTranslation("topbar_profile")
        val TOPBAR_SEARCH = KWordTranslation("topbar_search")
        val UPDATE_DATE_PREFIX = KWordTranslation("update_date_prefix")
        val VIDEO_PAGE_MORE_LIKE_THIS = KWordTranslation("video_page_more_like_this")
        val VIDEO_TYPE_LABEL = KWordTranslation("video_type_label")
        val WATCH_LATEST_EPISODE = KWordTranslation("watch_latest_episode")
        val WATCH_TOP_APP_BAR_TITLE = KWordTranslation("watch_top_app_bar_title")
        /**
         * The weather city search keys mirror the STOCKS_SEARCH_ set (INITIAL_MESSAGE,
         * SEARCH_SEARCH_PLACEHOLDER, TITLE), including the repeated word in the placeholder key.
         * That word must be typed exactly for valueOf results to compare equal.
         */
        val WEATHER_CITIES_SEARCH_INITIAL_MESSAGE =
            KWordTranslation("weather_cities_search_initial_message")
        val WEATHER_CITIES_SEARCH_SEARCH_PLACEHOLDER =
            KWordTranslation("weather_cities_search_search_placeholder")
        val WEATHER_CITIES_SEARCH_TITLE =
            KWordTranslation("weather_cities_search_title")
        val WEATHER_CITY_LIST_TITLE = KWordTranslation("weather_city_list_title")
        /**
         * Pressure, visibility and wind speed each have a separate _UNIT key next to their label
         * key. The other conditions have only a label key.
         */
        val WEATHER_CONDITION_HUMIDITY = KWordTranslation("weather_condition_humidity")
        val WEATHER_CONDITION_POP = KWordTranslation("weather_condition_pop")
        val WEATHER_CONDITION_PRESSURE = KWordTranslation("weather_condition_pressure")
        val WEATHER_CONDITION_PRESSURE_UNIT =
            KWordTranslation("weather_condition_pressure_unit")
        val WEATHER_CONDITION_SUNRISE = KWordTranslation("weather_condition_sunrise")
        val WEATHER_CONDITION_SUNSET = KWordTranslation("weather_condition_sunset")
        val WEATHER_CONDITION_UV = KWordTranslation("weather_condition_uv")
        val WEATHER_CONDITION_VISIBILITY =
            KWordTranslation("weather_condition_visibility")
        val WEATHER_CONDITION_VISIBILITY_UNIT =
            KWordTranslation("weather_condition_visibility_unit")
        val WEATHER_CONDITION_WIND = KWordTranslation("weather_condition_wind")
        val WEATHER_CONDITION_WIND_SPEED_UNIT =
            KWordTranslation("weather_condition_wind_speed_unit")
        val WEATHER_DESCRIPTION_CONTENT_DESCRIPTION =
            KWordTranslation("weather_description_content_description")
        val WEATHER_HOURLY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_hourly_content_description")
        val WEATHER_HOURLY_FORECAST_TITLE =
            KWordTranslation("weather_hourly_forecast_title")
        /**
         * There is one content description key per weather icon. Some icon names appear twice with
         * different numeric suffixes, such as MOSTLY_CLOUDY_27 and _28 or SCATTERED_SHOWERS_39 and
         * _45. The number is part of the key string, so the two entries in such a pair are
         * different keys and neither equals the other.
         */
        val WEATHER_ICON_BLIZZARD_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_blizzard_content_description")
        val WEATHER_ICON_BLOWING_DRIFTING_SNOW_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_blowing_drifting_snow_content_description")
        val WEATHER_ICON_BLOWING_DUST_SANDSTORM_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_blowing_dust_sandstorm_content_description")
        val WEATHER_ICON_BREEZY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_breezy_content_description")
        val WEATHER_ICON_CLEAR_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_clear_content_description")
        val WEATHER_ICON_CLOUDY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_cloudy_content_description")
        val WEATHER_ICON_DRIZZLE_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_drizzle_content_description")
        val WEATHER_ICON_FAIR_MOSTLY_CLEAR_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_fair_mostly_clear_content_description")
        val WEATHER_ICON_FAIR_MOSTLY_SUNNY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_fair_mostly_sunny_content_description")
        val WEATHER_ICON_FLURRIES_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_flurries_content_description")
        val WEATHER_ICON_FOGGY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_foggy_content_description")
        val WEATHER_ICON_FREEZING_DRIZZLE_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_freezing_drizzle_content_description")
        val WEATHER_ICON_FREEZING_RAIN_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_freezing_rain_content_description")
        val WEATHER_ICON_FRIGID_ICE_CRYSTALS_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_frigid_ice_crystals_content_description")
        val WEATHER_ICON_HAIL_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_hail_content_description")
        val WEATHER_ICON_HAZE_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_haze_content_description")
        val WEATHER_ICON_HEAVY_RAIN_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_heavy_rain_content_description")
        val WEATHER_ICON_HEAVY_SNOW_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_heavy_snow_content_description")
        val WEATHER_ICON_HOT_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_hot_content_description")
        val WEATHER_ICON_HURRICANE_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_hurricane_content_description")
        val WEATHER_ICON_ISOLATED_THUNDERSTORMS_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_isolated_thunderstorms_content_description")
        /**
         * The repeated word is part of the key as written. A key built by hand must repeat it too,
         * or it will not equal this constant.
         */
        val WEATHER_ICON_MIXED_MIXED_HAIL_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_mixed_mixed_hail_content_description")
        val WEATHER_ICON_MOSTLY_CLOUDY_27_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_mostly_cloudy_27_content_description")
        val WEATHER_ICON_MOSTLY_CLOUDY_28_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_mostly_cloudy_28_content_description")
        val WEATHER_ICON_NOT_AVAILABLE_44_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_not_available_44_content_description")
        val WEATHER_ICON_PARTLY_CLOUDY_29_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_partly_cloudy_29_content_description")
        val WEATHER_ICON_PARTLY_CLOUDY_30_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_partly_cloudy_30_content_description")
        val WEATHER_ICON_RAIN_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_rain_content_description")
        val WEATHER_ICON_RAIN_SLEET_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_rain_sleet_content_description")
        val WEATHER_ICON_RAIN_SNOW_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_rain_snow_content_description")
        val WEATHER_ICON_SCATTERED_SHOWERS_39_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_scattered_showers_39_content_description")
        val WEATHER_ICON_SCATTERED_SHOWERS_45_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_scattered_showers_45_content_description")
        val WEATHER_ICON_SCATTERED_SNOW_SHOWERS_41_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_scattered_snow_showers_41_content_description")
        val WEATHER_ICON_SCATTERED_SNOW_SHOWERS_46_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_scattered_snow_showers_46_content_description")
        val WEATHER_ICON_SCATTERED_THUNDERSTORMS_38_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_scattered_thunderstorms_38_content_description")
        val WEATHER_ICON_SCATTERED_THUNDERSTORMS_47_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_scattered_thunderstorms_47_content_description")
        val WEATHER_ICON_SHOWERS_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_showers_content_description")
        val WEATHER_ICON_SLEET_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_sleet_content_description")
        val WEATHER_ICON_SMOKE_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_smoke_content_description")
        val WEATHER_ICON_SNOW_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_snow_content_description")
        val WEATHER_ICON_SNOW_SHOWERS_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_snow_showers_content_description")
        val WEATHER_ICON_STRONG_STORMS_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_strong_storms_content_description")
        val WEATHER_ICON_SUNNY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_sunny_content_description")
        val WEATHER_ICON_THUNDERSTORMS_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_thunderstorms_content_description")
        val WEATHER_ICON_TORNADO_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_tornado_content_description")
        val WEATHER_ICON_TROPICAL_STORM_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_tropical_storm_content_description")
        val WEATHER_ICON_WINDY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_windy_content_description")
        val WEATHER_ICON_WINTRY_MIX_CONTENT_DESCRIPTION =
            KWordTranslation("weather_icon_wintry_mix_content_description")
        /**
         * The seven-day forecast has a title key and a content description key, matching the pair
         * the hourly forecast has above.
         */
        val WEATHER_SEVEN_DAY_CONTENT_DESCRIPTION =
            KWordTranslation("weather_seven_day_content_description")
        val WEATHER_SEVEN_DAY_FORECAST_TITLE =
            KWordTranslation("weather_seven_day_forecast_title")
        /**
         * HIGH and LOW each have a short key and a _DETAILS key. WEATHER_TEMPERATURE_DETAILS and
         * the FEELS_LIKE key exist only in the details form.
         */
        val WEATHER_TEMPERATURE_DETAILS =
            KWordTranslation("weather_temperature_details")
        val WEATHER_TEMPERATURE_FEELS_LIKE_DETAILS =
            KWordTranslation("weather_temperature_feels_like_details")
        val WEATHER_TEMPERATURE_HIGH = KWordTranslation("weather_temperature_high")
        val WEATHER_TEMPERATURE_HIGH_DETAILS =
            KWordTranslation("weather_temperature_high_details")
        val WEATHER_TEMPERATURE_LOW = KWordTranslation("weather_temperature_low")
        val WEATHER_TEMPERATURE_LOW_DETAILS =
            KWordTranslation("weather_temperature_low_details")
        val WEATHER_TEMPERATURE_UNIT = KWordTranslation("weather_temperature_unit")
        /**
         * These are separate weather keys for the current time and for the update time. Neither
         * stores any time value.
         */
        val WEATHER_TIME_NOW = KWordTranslation("weather_time_now")
        val WEATHER_TOP_APP_BAR_TITLE = KWordTranslation("weather_top_app_bar_title")
        val WEATHER_UPDATE_TIME = KWordTranslation("weather_update_time")
        val WEATHER_WIDGET_DESCRIPTION_CONTENT_DESCRIPTION =
            KWordTranslation("weather_widget_description_content_description")
        val WIDGET_TIME_AGO = KWordTranslation("widget_time_ago")
        val WIDGET_TUTORIAL_INTRO_DESCRIPTION_BOLD =
            KWordTranslation("widget_tutorial_intro_description_bold")
        val WIDGET_TUTORIAL_INTRO_TITLE =
            KWordTranslation("widget_tutorial_intro_title")
        /**
         * Steps 1 and 3 each have one shared description key. Steps 2 and 4 are split into
         * _ANDROID and _IOS keys. Step 1 has a _BOLD variant, and step 2 has one per platform.
         * WIDGET_TUTORIAL_STEP_TITLE is a single key, not one per step.
         */
        val WIDGET_TUTORIAL_STEP_1_DESCRIPTION =
            KWordTranslation("widget_tutorial_step_1_description")
        val WIDGET_TUTORIAL_STEP_1_DESCRIPTION_BOLD =
            KWordTranslation("widget_tutorial_step_1_description_bold")
        val WIDGET_TUTORIAL_STEP_2_DESCRIPTION_ANDROID =
            KWordTranslation("widget_tutorial_step_2_description_android")
        val WIDGET_TUTORIAL_STEP_2_DESCRIPTION_ANDROID_BOLD =
            KWordTranslation("widget_tutorial_step_2_description_android_bold")
        val WIDGET_TUTORIAL_STEP_2_DESCRIPTION_IOS =
            KWordTranslation("widget_tutorial_step_2_description_ios")
        val WIDGET_TUTORIAL_STEP_2_DESCRIPTION_IOS_BOLD =
            KWordTranslation("widget_tutorial_step_2_description_ios_bold")
        val WIDGET_TUTORIAL_STEP_3_DESCRIPTION =
            KWordTranslation("widget_tutorial_step_3_description")
        val WIDGET_TUTORIAL_STEP_4_DESCRIPTION_ANDROID =
            KWordTranslation("widget_tutorial_step_4_description_android")
        val WIDGET_TUTORIAL_STEP_4_DESCRIPTION_IOS =
            KWordTranslation("widget_tutorial_step_4_description_ios")
        val WIDGET_TUTORIAL_STEP_TITLE =
            KWordTranslation("widget_tutorial_step_title")

        /**
         * Unlike an enum's valueOf, this does not search the constants. It always builds a new
         * KWordTranslation around the given string, whether that string matches a constant or not.
         * Data class equality still makes the result equal a matching constant:
         * valueOf("button_ok") == BUTTON_OK is true, though it is a different object.
         * valueOf("BUTTON_OK") equals nothing here, because the match is exact and case-sensitive.
         * The declared return type is KWordKey, so a caller that needs name or copy must cast.
         */
        fun valueOf(translationKey: String): KWordKey {
            return KWordTranslation(translationKey)
        }
    }
}
