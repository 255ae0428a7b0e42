/*
 * Maps each translatable text in the app to the key used to look it up, by making every enum
 * constant a KWordKey that carries a snake_case string. Constants cover preference buttons,
 * about-screen links, the debug panel, deeplink errors, appearance choices, update prompts and the
 * topical-card dismiss dialog. Callers pass a constant rather than a raw string, so a key exists
 * only if it is declared here.
 */
package com.evtara.media.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * translationKey is the only state a constant holds and fulfils the KWordKey contract. In every
 * entry shown, the key is the constant's name in lower case, e.g. UPDATE_REQUIRED ->
 * "update_required". Keep that pattern when adding entries so that names and keys stay easy to
 * match. Entries are not sorted or grouped, so a new one can go anywhere in the list.
 */
enum class KWordTranslation(override val translationKey: String) : KWordKey {

    PREFERENCES_SHARE_APP_BUTTON_TITLE("preferences_share_app_button_title"),
    DEBUG_PANEL_APP_RATING_TITLE("debug_panel_app_rating_title"),
    /**
     * The DEEPLINK_ERROR_* keys are spread through the list. Each one names a distinct way a
     * deeplink can fail to resolve: an invalid link, or an unknown host, type, city, category,
     * local category or id. Pairs such as UNKNOWN_CATEGORY and UNKNOWN_CATEGORY_ID are separate
     * keys, so each can have its own text.
     */
    DEEPLINK_ERROR_UNKNOWN_CATEGORY_ID("deeplink_error_unknown_category_id"),
    PREFERENCES_RATE_APP_BUTTON_TITLE("preferences_rate_app_button_title"),
    /**
     * UPDATE_RECOMMENDED and UPDATE_REQUIRED are two separate keys, so the two update prompts can
     * have different wording.
     */
    UPDATE_RECOMMENDED("update_recommended"),
    DEBUG_PANEL_NO_JASPER_VERSION("debug_panel_no_jasper_version"),
    DEBUG_PANEL_SHOW_LIVE_BREAKING_NEWS("debug_panel_show_live_breaking_news"),
    PREFERENCES_FAQ_BUTTON_TITLE("preferences_faq_button_title"),
    UPDATE_REQUIRED("update_required"),
    DEBUG_PANEL_RESET_APP_RATING_APP_LAUNCH_COUNT("debug_panel_reset_app_rating_app_launch_count"),
    DEBUG_PANEL_SHOW_TO_TOP_BUTTON_TITLE("debug_panel_show_to_top_button_title"),
    DEBUG_PANEL_DEEPLINK_BUTTON("debug_panel_deeplink_button"),
    /**
     * APPEARANCE_SYSTEM, APPEARANCE_DARK and APPEARANCE_LIGHT are three separate constants.
     * Together they label the options listed under PREFERENCES_APPEARANCE.
     */
    APPEARANCE_SYSTEM("appearance_system"),
    DEEPLINK_ERROR_UNKNOWN_CITY("deeplink_error_unknown_city"),
    PREFERENCES_APPEARANCE("preferences_appearance"),
    DEBUG_PANEL_SHOW_OPTIN("debug_panel_show_optin"),
    APPEARANCE_DARK("appearance_dark"),
    DEBUG_PANEL_RESET_TOPICAL_CARD_BUTTON("debug_panel_reset_topical_card_button"),
    DEEPLINK_ERROR_INVALID("deeplink_error_invalid"),
    DEEPLINK_ERROR_UNKNOWN_CATEGORY("deeplink_error_unknown_category"),
    DEBUG_PANEL_SAVE_BUTTON("debug_panel_save_button"),
    ABOUT_ACCESSIBILITY_BUTTON_TITLE("about_accessibility_button_title"),
    DEEPLINK_ERROR_UNKNOWN_LOCAL_CATEGORY("deeplink_error_unknown_local_category"),
    DEBUG_PANEL_RESET_APP_RATING_EVENT_COUNT("debug_panel_reset_app_rating_event_count"),
    DEBUG_PANEL_FORCE_CRASH("debug_panel_force_crash"),
    PREFERENCES_APP_VERSION("preferences_app_version"),
    DEBUG_PANEL_ENVIRONMENT_PICKER_LABEL("debug_panel_environment_picker_label"),
    DEBUG_PANEL_NO_TOKEN("debug_panel_no_token"),
    ABOUT_PRIVACY_POLICY_BUTTON_TITLE("about_privacy_policy_button_title"),
    DEEPLINK_ERROR_UNKNOWN_LOCAL_CATEGORY_ID("deeplink_error_unknown_local_category_id"),
    DEBUG_PANEL_SHARE("debug_panel_share"),
    DEEPLINK_ERROR_ID_NOT_FOUND("deeplink_error_id_not_found"),
    DEBUG_PANEL_OPEN_WEB_VIEW_BUTTON("debug_panel_open_web_view_button"),
    DEBUG_PANEL_SHOW_INTERSTITIAL_ADS("debug_panel_show_interstitial_ads"),
    DEBUG_PANEL_COPY("debug_panel_copy"),
    DEBUG_PANEL_RESET_APP_RATING_TIME_ELAPSED("debug_panel_reset_app_rating_time_elapsed"),
    DEBUG_PANEL_DEEPLINK_TITLE("debug_panel_deeplink_title"),
    DEEPLINK_ERROR_UNKNOWN_HOST("deeplink_error_unknown_host"),
    DEBUG_PANEL_SHOW_TOPICAL_CARD_MOCK_DATA("debug_panel_show_topical_card_mock_data"),
    DEEPLINK_ERROR_UNKNOWN_TYPE("deeplink_error_unknown_type"),
    PREFERENCES_NOTIFICATION_TOGGLE_TITLE("preferences_notification_toggle_title"),
    PREFERENCES_NATIONAL_NOTIFICATION_TOGGLE_TITLE("preferences_national_notification_toggle_title"),
    /**
     * The TOPICAL_CARD_DISMISS_* keys (watch, don't show again, cancel, description) make up one
     * dismiss dialog, but their entries are not next to each other in the list.
     */
    TOPICAL_CARD_DISMISS_WATCH("topical_card_dismiss_watch"),
    PREFERENCES_SIGN_OUT_BUTTON_TITLE("preferences_sign_out_button_title"),
    DEBUG_PANEL_TOGGLE_TOUCH_VISUALIZER("debug_panel_toggle_touch_visualizer"),
    DEBUG_PANEL_RESET_BREAKING_NEWS_BUTTON("debug_panel_reset_breaking_news_button"),
    TOPICAL_CARD_DISMISS_DONT_SHOW_AGAIN("topical_card_dismiss_dont_show_again"),
    DEBUG_PANEL_JASPER_VERSION_TITLE("debug_panel_jasper_version_title"),
    ABOUT_TERMS_AND_CONDITIONS_BUTTON_TITLE("about_terms_and_conditions_button_title"),
    DEBUG_PANEL_WEB_VIEW_TITLE("debug_panel_web_view_title"),
    DEEPLINK_ERROR_UNSUPPORTED_CATEGORY("deeplink_error_unsupported_category"),
    ABOUT_ABOUT_BUTTON_TITLE("about_about_button_title"),
    TOPICAL_CARD_DISMISS_CANCEL("topical_card_dismiss_cancel"),
    PREFERENCES_SIGN_IN_BUTTON_TITLE("preferences_sign_in_button_title"),
    PREFERENCES_VIDEO_WIFI_ONLY_TOGGLE_TITLE("preferences_video_wifi_only_toggle_title"),
    DEBUG_PANEL_BRAZE_SECTION_TITLE("debug_panel_braze_section_title"),
    DEBUG_PANEL_TOPICAL_CARD_SAVE_ERROR("debug_panel_topical_card_save_error"),
    TOPICAL_CARD_DISMISS_DESCRIPTION("topical_card_dismiss_description"),
    DEBUG_PANEL_SAVE_TOPICAL_CARD_MOCK_DATA("debug_panel_save_topical_card_mock_data"),
    DEBUG_PANEL_SMART_ID_IP_PREFIX("debug_panel_smart_id_ip_prefix"),
    APPEARANCE_LIGHT("appearance_light"),
    DEBUG_PANEL_AMP_URL_SUFFIX_TITLE("debug_panel_amp_url_suffix_title"),
    DEBUG_PANEL_SHOW_BREAKING_NEWS("debug_panel_show_breaking_news"),
    DEBUG_PANEL_SMART_ID_TITLE("debug_panel_smart_id_title"),
    DEBUG_PANEL_RESET_APP_RATING_DATA_BUTTON("debug_panel_reset_app_rating_data_button"),
    PREFERENCES_LOCAL_NOTIFICATION_BUTTON_TITLE("preferences_local_notification_button_title");

}
