package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

// Translation keys for accessibility, ad, AirPlay, brand configuration, captions styling,
// casting, confirmation popup, content and debug overlay text.
class JasperKWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * Each constant holds only a lookup key, and its string must match an entry in the translation
     * data exactly. The Kotlin name can change freely, but changing the string breaks the lookup
     * unless every translation file changes with it. This is a plain class, not a data class, so
     * two instances with the same key are not equal under ==. Compare translationKey when checking
     * which key was used.
     */
    companion object {

        // Ad Strings
        val AD_REMAINING_TIME = JasperKWordTranslation("ad_remaining_time")
        val AD_LEARN_MORE = JasperKWordTranslation("ad_learn_more")
        val AD_COUNT_LABEL = JasperKWordTranslation("ad_count_label")
        val AD_COUNT_CASTING_LABEL = JasperKWordTranslation("ad_count_casting_label")
        val AD_IS_PLAYING_LABEL = JasperKWordTranslation("ad_is_playing_label")
        /**
         * The "_1" suffix is part of the key string, and this is a separate entry from
         * AD_REMAINING_TIME. Dropping or renaming the suffix points at a different translation
         * entry.
         */
        val AD_REMAINING_TIME_1 = JasperKWordTranslation("ad_remaining_time_1")

        // Ad Break Strings
        val AD_SKIP_BREAK_BUTTON = JasperKWordTranslation("ad_skip_break_button")
        /**
         * The "_0" suffix makes this a separate key from AD_SKIP_BREAK_BUTTON, so both entries
         * must exist in the translation data independently.
         */
        val AD_SKIP_BREAK_BUTTON_0 = JasperKWordTranslation("ad_skip_break_button_0")

        /**
         * This key sits outside the grouped sections, and no other constant refers to it here.
         */
        val ADVANCED_SETTINGS_TITLE = JasperKWordTranslation("advanced_settings_title")

        // Airplay Strings
        val AIRPLAY_NOT_SUPPORTED = JasperKWordTranslation("airplay_not_supported")
        val AIRPLAY_NOW_PLAYING_DEVICE_NAME = JasperKWordTranslation("airplay_now_playing_device_name")
        val AIRPLAY_NOT_SUPPORTED_TOAST = JasperKWordTranslation("airplay_not_supported_toast")
        val AIRPLAY_NOT_SUPPORTED_ACCESSIBILITY =
            JasperKWordTranslation("airplay_not_supported_accessibility")

        // Brand Configuration Error Strings
        val BRAND_CONFIGURATION_UNKNOWN_ERROR_MESSAGE =
            JasperKWordTranslation("brand_configuration_unknown_error_message")
        val BRAND_CONFIGURATION_SSL_ERROR_MESSAGE =
            JasperKWordTranslation("brand_configuration_ssl_error_message")
        val BRAND_CONFIGURATION_TIMEOUT_ERROR_MESSAGE =
            JasperKWordTranslation("brand_configuration_timeout_error_message")
        val BRAND_CONFIGURATION_CONNECTION_INTERRUPTION_ERROR_MESSAGE =
            JasperKWordTranslation("brand_configuration_connection_interruption_error_message")

        // Captions Styler Strings
        val CAPTIONS_STYLER_BUTTON = JasperKWordTranslation("captions_styler_button")
        val CAPTIONS_STYLER_LIST_NAME = JasperKWordTranslation("captions_styler_list_name")
        val CAPTIONS_STYLER_PREVIEW_LABEL = JasperKWordTranslation("captions_styler_preview_label")
        val CAPTIONS_STYLER_SIZE_TITLE = JasperKWordTranslation("captions_styler_size_title")
        val CAPTIONS_STYLER_SIZE_LARGE = JasperKWordTranslation("captions_styler_size_large")
        val CAPTIONS_STYLER_SIZE_MEDIUM = JasperKWordTranslation("captions_styler_size_medium")
        val CAPTIONS_STYLER_SIZE_SMALL = JasperKWordTranslation("captions_styler_size_small")
        val CAPTIONS_STYLER_STYLE_TITLE = JasperKWordTranslation("captions_styler_style_title")
        val CAPTIONS_STYLER_STYLE_OUTLINE = JasperKWordTranslation("captions_styler_style_outline")
        val CAPTIONS_STYLER_STYLE_SHADOW = JasperKWordTranslation("captions_styler_style_shadow")
        val CAPTIONS_STYLER_STYLE_BOX = JasperKWordTranslation("captions_styler_style_box")
        val CAPTIONS_STYLER_SIZE_XS = JasperKWordTranslation("captions_styler_size_xs")
        val CAPTIONS_STYLER_SIZE_XL = JasperKWordTranslation("captions_styler_size_xl")

        /**
         * The accessibility keys below have no section header, and the captions styler and closed
         * caption styling keys around them are separate groups. Keeping each key's prefix
         * consistent is what keeps the translation entries grouped.
         */
        val ACCESSIBILITY_WATCH_NEXT_ANNOUNCEMENT =
            JasperKWordTranslation("accessibility_watch_next_announcement")
        val ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON =
            JasperKWordTranslation("accessibility_watch_next_play_button")
        val ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON_HINT =
            JasperKWordTranslation("accessibility_watch_next_play_button_hint")

        val ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON =
            JasperKWordTranslation("accessibility_watch_next_back_to_video_button")
        val ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON_HINT =
            JasperKWordTranslation("accessibility_watch_next_back_to_video_button_hint")

        val ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON =
            JasperKWordTranslation("accessibility_watch_next_exit_button")

        val ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON_HINT =
            JasperKWordTranslation("accessibility_watch_next_exit_button_hint")

        val ACCESSIBILITY_VIDEO_PLAYER =
            JasperKWordTranslation("accessibility_video_player")

        val ACCESSIBILITY_UP_NEXT_PROGRESS =
            JasperKWordTranslation("accessibility_up_next_progress")

        val ACCESSIBILITY_UP_NEXT_EPISODIC_TV =
            JasperKWordTranslation("accessibility_up_next_episodic_tv")

        val ACCESSIBILITY_UP_NEXT_SIGN_IN =
            JasperKWordTranslation("accessibility_up_next_sign_in")

        val ACCESSIBILITY_UP_NEXT_HINT_TV =
            JasperKWordTranslation("accessibility_up_next_hint_tv")

        /**
         * This is a separate key from ACCESSIBILITY_UP_NEXT_HINT_TV, so the two hints are
         * translated independently and neither falls back to the other in this class.
         */
        val ACCESSIBILITY_UP_NEXT_HINT_ANDROID_TV =
            JasperKWordTranslation("accessibility_up_next_hint_android_tv")

        val ACCESSIBILITY_UP_NEXT_TV =
            JasperKWordTranslation("accessibility_up_next_tv")

        val ACCESSIBILITY_UP_NEXT_DISMISS =
            JasperKWordTranslation("accessibility_up_next_dismiss")

        val ACCESSIBILITY_UP_NEXT_PLAY =
            JasperKWordTranslation("accessibility_up_next_play")

        val ACCESSIBILITY_VOLUME_MUTE_BUTTON =
            JasperKWordTranslation("accessibility_volume_mute_button")
        val ACCESSIBILITY_VOLUME_UNMUTE_BUTTON =
            JasperKWordTranslation("accessibility_volume_unmute_button")
        val ACCESSIBILITY_VOLUME_SLIDER =
            JasperKWordTranslation("accessibility_volume_slider")

        /**
         * The "unavailable" variants are separate keys from any enabled-state button text, so each
         * state needs its own entry.
         */
        val ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON =
            JasperKWordTranslation("accessibility_unavailable_closed_caption_button")
        val ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON =
            JasperKWordTranslation("accessibility_unavailable_described_video_button")

        val ACCESSIBILITY_TV_WEB_TV_HINT_PREFIX =
            JasperKWordTranslation("accessibility_tv_web_tv_hint_prefix")

        val ACCESSIBILITY_TV_SKIP_BACKWARD_ANNOUNCEMENT =
            JasperKWordTranslation("accessibility_tv_skip_backward_announcement")

        val ACCESSIBILITY_TV_SKIP_FORWARD_ANNOUNCEMENT =
            JasperKWordTranslation("accessibility_tv_skip_forward_announcement")

        val ACCESSIBILITY_TV_SEEK_MODE_OPTIONS_ANNOUNCEMENT =
            JasperKWordTranslation("accessibility_tv_seek_mode_options_announcement")

        // Closed caption styling
        val CLOSED_CAPTIONS_STYLING_TITLE = JasperKWordTranslation("closed_captions_styling_title")
        /**
         * These keys share the "closed_captions_styling_" prefix. The captions styler keys above
         * use "captions_styler_", so the two sets never share translation entries.
         */
        val CLOSED_CAPTIONS_STYLING_BACKGROUND_COLOR_TITLE =
            JasperKWordTranslation("closed_captions_styling_background_color_title")
        val CLOSED_CAPTIONS_STYLING_FONT_COLOR_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_color_title")
        val CLOSED_CAPTIONS_STYLING_FONT_EDGE_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_edge_title")
        val CLOSED_CAPTIONS_STYLING_BACKGROUND_OPACITY_TITLE =
            JasperKWordTranslation("closed_captions_styling_background_opacity_title")
        val CLOSED_CAPTIONS_STYLING_FONT_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_title")
        val CLOSED_CAPTIONS_STYLING_FONT_OPACITY_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_opacity_title")
        val CLOSED_CAPTIONS_STYLING_FONT_SIZE_TITLE =
            JasperKWordTranslation("closed_captions_styling_font_size_title")
        /**
         * The long and short preview texts are two independent keys, and nothing here derives one
         * from the other.
         */
        val CLOSED_CAPTIONS_STYLING_LONG_PREVIEW_TEXT =
            JasperKWordTranslation("closed_captions_styling_long_preview_text")
        val CLOSED_CAPTIONS_STYLING_SHORT_PREVIEW_TEXT =
            JasperKWordTranslation("closed_captions_styling_short_preview_text")

        // Casting Strings
        val CASTING_TO = JasperKWordTranslation("casting_to")
        val CASTING_ADS_MESSAGE = JasperKWordTranslation("casting_ads_message")
        val CASTING_END_PLAYBACK_MESSAGE = JasperKWordTranslation("casting_end_playback_message")

        // Confirmation Popup Strings
        val CONFIRMATION_POPUP_BASE_TITLE = JasperKWordTranslation("confirmation_popup_base_title")
        val CONFIRMATION_POPUP_BASE_DESCRIPTION =
            JasperKWordTranslation("confirmation_popup_base_description")
        val CONFIRMATION_POPUP_BASE_ACCEPT = JasperKWordTranslation("confirmation_popup_base_accept")
        val CONFIRMATION_POPUP_BASE_DECLINE = JasperKWordTranslation("confirmation_popup_base_decline")

        // WiFi Only Popup Strings
        val CONFIRMATION_POPUP_WIFI_ONLY_TITLE =
            JasperKWordTranslation("confirmation_popup_wifi_only_title")
        val CONFIRMATION_POPUP_WIFI_ONLY_DESCRIPTION =
            JasperKWordTranslation("confirmation_popup_wifi_only_description")
        val CONFIRMATION_POPUP_WIFI_ONLY_ACCEPT =
            JasperKWordTranslation("confirmation_popup_wifi_only_accept")
        val CONFIRMATION_POPUP_WIFI_ONLY_DECLINE =
            JasperKWordTranslation("confirmation_popup_wifi_only_decline")

        // Player Error Strings
        val CONNECTION_LOST_ERROR_MESSAGE = JasperKWordTranslation("connection_lost_error_message")
        val CONTENT_UNAVAILABLE_ERROR_MESSAGE_TITLE =
            JasperKWordTranslation("content_unavailable_error_message_title")

        // Debug Overlay Strings
        val DEBUG_OVERLAY_BUTTON_LABEL = JasperKWordTranslation("debug_overlay_button_label")
        val DEBUG_OVERLAY_COPY_LABEL = JasperKWordTranslation("debug_overlay_copy_label")
        val DEBUG_OVERLAY_COPIED_LABEL = JasperKWordTranslation("debug_overlay_copied_label")
        val DEBUG_OVERLAY_BROWSER_ERROR = JasperKWordTranslation("debug_overlay_browser_error")
        val DEBUG_OVERLAY_DEBUG_MODE_ENABLED = JasperKWordTranslation("debug_overlay_debug_mode_enabled")
        val DEBUG_OVERLAY_DEBUG_MODE_DISABLED = JasperKWordTranslation("debug_overlay_debug_mode_disabled")
        val DEBUG_OVERLAY_AD_EVENT_LABEL = JasperKWordTranslation("debug_overlay_ad_event_label")
        val DEBUG_OVERLAY_CONFIGURATION_LABEL = JasperKWordTranslation("debug_overlay_configuration_label")
        val DEBUG_OVERLAY_CONFIGURATION_OVERRIDE_LABEL = JasperKWordTranslation("debug_overlay_configuration_override_label")
        val DEBUG_OVERLAY_CONFIGURATION_EXPLORER_LABEL = JasperKWordTranslation("debug_overlay_configuration_explorer_label")
        val DEBUG_OVERLAY_BANNER_AD_REQUESTED = JasperKWordTranslation("debug_overlay_banner_ad_requested")
        val DEBUG_OVERLAY_BANNER_AD_ERROR = JasperKWordTranslation("debug_overlay_banner_ad_error")
        val DEBUG_OVERLAY_BANNER_AD_UNIT_CUSTOM_PARAMS = JasperKWordTranslation("debug_overlay_banner_ad_unit_custom_params")
        val DEBUG_OVERLAY_BANNER_AD_UNIT = JasperKWordTranslation("debug_overlay_banner_ad_unit")
        val DEBUG_OVERLAY_BANNER_AD_UNIT_SIZE = JasperKWordTranslation("debug_overlay_banner_ad_unit_size")
        val DEBUG_OVERLAY_BANNER_SSAI_AD_ERROR = JasperKWordTranslation("debug_overlay_banner_ssai_ad_error")
        val DEBUG_OVERLAY_COPY_LOGS_LABEL = JasperKWordTranslation("debug_overlay_copy_logs_label")
        val DEBUG_OVERLAY_DEBUG_MODE_LABEL = JasperKWordTranslation("debug_overlay_debug_mode_label")
        val DEBUG_OVERLAY_CLOSE_LABEL = JasperKWordTranslation("debug_overlay_close_label")
        val DEBUG_OVERLAY_DEVICE_MODEL = JasperKWordTranslation("debug_overlay_device_model")

        // Content Metadata Strings
        val CONTENT_METADATA_CONTENT_TITLE_CUSTOM_METADATA_OVERRIDE =
            JasperKWordTranslation("content_metadata_content_title_custom_metadata_override")
        val CONTENT_METADATA_TITLE = JasperKWordTranslation("content_metadata_title")
        val CONTENT_METADATA_SERIES_SUBTITLE =
            JasperKWordTranslation("content_metadata_series_subtitle")
        /**
         * This is a separate key from CONTENT_METADATA_SERIES_SUBTITLE, and nothing in this class
         * builds one from the other.
         */
        val CONTENT_METADATA_SERIES_SUBTITLE_WITH_HYPHEN_SEPARATOR =
            JasperKWordTranslation("content_metadata_series_subtitle_with_hyphen_separator")

        // Content switcher Strings
        val CONTENT_SWITCHER_SEASON_PREFIX = JasperKWordTranslation("content_switcher_season_prefix")
    }
}
