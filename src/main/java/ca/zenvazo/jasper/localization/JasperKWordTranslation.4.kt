package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * As a data class with one property, equality and hashCode depend only on translationKey. A new
 * instance built with the same string is equal to the matching constant. Each constant's key is
 * its identifier in lowercase. Renaming a constant leaves lookups unchanged, but editing the
 * string changes which translation is fetched.
 */
data class JasperKWordTranslation(
    override val translationKey: String,
) : KWordKey {
    /**
     * name only echoes translationKey, so it is the lowercase key string rather than the Kotlin
     * identifier. For example, ACCESSIBILITY_AUDIO_BUTTON.name is "accessibility_audio_button".
     * Code that expects enum-style uppercase names gets the key instead.
     */
    val name: String
        get() = translationKey

    /**
     * These instances are created together when the companion object is first touched. Their order
     * in this list has no effect on lookup, and the list is not strictly alphabetical, so sorting
     * it changes nothing at runtime.
     */
    companion object {
        /**
         * The line break inside this declaration is formatting only. The entry works like every
         * other one.
         */
        public val
            ACCESSIBILITY_AUDIO_BUTTON: JasperKWordTranslation = JasperKWordTranslation("accessibility_audio_button")

        public val ACCESSIBILITY_AD_CONTAINER: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_ad_container")
        /**
         * Each hint is a separate key, not derived from its base key by adding a suffix. Adding a
         * new control with a hint needs two entries.
         */
        public val ACCESSIBILITY_AD_CONTAINER_HINT: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_ad_container_hint")
        public val ACCESSIBILITY_AD_LEARN_MORE: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_ad_learn_more")
        public val ACCESSIBILITY_AD_LEARN_MORE_HINT: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_ad_learn_more_hint")
        public val ACCESSIBILITY_ADS_HINT: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_ads_hint")
        public val ACCESSIBILITY_ADS_PLAY_HINT: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_ads_play_hint")
        public val ACCESSIBILITY_AIRPLAY_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_airplay_button")
        public val ACCESSIBILITY_BACK_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_back_button")
        public val ACCESSIBILITY_BACK_BUTTON_HINT: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_back_button_hint")
        public val ACCESSIBILITY_BROADCAST: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_broadcast")
        public val ACCESSIBILITY_BROADCAST_CHANNEL_NAME: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_broadcast_channel_name")
        public val ACCESSIBILITY_CAST_MINI_CONTROLLER: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_cast_mini_controller")
        public val ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_cast_mini_controller_hint")
        public val ACCESSIBILITY_CAST_UP_NEXT_PROGRESS: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_cast_up_next_progress")
        public val ACCESSIBILITY_CAST_UP_NEXT_DISMISS: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_cast_up_next_dismiss")
        public val ACCESSIBILITY_CHOOSE_SEASON_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_choose_season_button")
        public val ACCESSIBILITY_CHROMECAST_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_chromecast_button")
        public val ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_chromecast_remote_close")
        public val ACCESSIBILITY_CLOSE_SEASONS_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_seasons_button")
        public val ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_banner_ad_button")
        public val ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_closed_captions_styling_reset_button")
        public val ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_closed_captions_styling_button")
        /**
         * Singular "caption" here and plural "captions" in the styling keys above are different
         * strings. Each must match its translation entry exactly, so unifying the wording would
         * break one side.
         */
        public val ACCESSIBILITY_CLOSED_CAPTION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_closed_caption_button")
        public val ACCESSIBILITY_CLOSE_CONTENT_SWITCHER_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_content_switcher_button")
        public val ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_float_player_button")
        public val ACCESSIBILITY_CLOSE_TOAST_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_toast_button")
        public val ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_language_button")
        public val ACCESSIBILITY_CLOSE_INFO_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_close_info_button")
        public val ACCESSIBILITY_COLOR_PICKER_BLACK: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_black")
        public val ACCESSIBILITY_COLOR_PICKER_BLUE: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_blue")
        public val ACCESSIBILITY_COLOR_PICKER_GREEN: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_green")
        public val ACCESSIBILITY_COLOR_PICKER_RED: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_red")
        public val ACCESSIBILITY_COLOR_PICKER_TURQUOISE: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_turquoise")
        public val ACCESSIBILITY_COLOR_PICKER_WHITE: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_white")
        public val ACCESSIBILITY_COLOR_PICKER_YELLOW: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_color_picker_yellow")
        public val ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_content_metadata_series_subtitle")
        public val ACCESSIBILITY_CONTENT_SWITCHER: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_content_switcher")
        public val ACCESSIBILITY_CURRENTLY_SELECTED: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_currently_selected")
        public val ACCESSIBILITY_DEBUG_OVERLAY_CLOSE_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_debug_overlay_close_button")
        /**
         * The disable and enable caption keys (see ENABLE_CLOSED_CAPTION_BUTTON) are distinct.
         * Removing one does not affect the other.
         */
        public val ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_disable_closed_caption_button")
        public val ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_disable_described_video_button")
        public val ACCESSIBILITY_DISMISS_AD: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_dismiss_ad")
        public val ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_display_mode_decrease_size_button")
        public val ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_display_mode_increase_size_button")
        public val ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("accessibility_enable_closed_caption_button")
        /**
         * From here on the prefix changes from accessibility to tooltip. The prefix is only part
         * of the string and groups nothing at runtime.
         */
        public val TOOLTIP_DESCRIBED_VIDEO: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_described_video")
        public val TOOLTIP_EPISODE_LIST: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_episode_list")
        public val TOOLTIP_EXIT_FULLSCREEN: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_exit_fullscreen")
        /**
         * The 10 is part of the key text itself. Nothing here passes a number in, so a different
         * seek step would need its own key.
         */
        public val TOOLTIP_FORWARD_10: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_forward_10")
        public val TOOLTIP_FULLSCREEN: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_fullscreen")
        public val TOOLTIP_INFO: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_info")
        public val TOOLTIP_LANGUAGES: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_languages")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_exit_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_next_recommendation_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_play_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_previous_recommendation_button")
        public val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_minimized_player_overlay_restart_button")
        public val TOOLTIP_NEXT_CONTENT: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_next_content")
        public val TOOLTIP_PAUSE: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_pause")
        public val TOOLTIP_PICTURE_IN_PICTURE: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_picture_in_picture")
        public val TOOLTIP_PLAY: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_play")
        public val TOOLTIP_REJECT: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_reject")
        public val TOOLTIP_RESTART: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_restart")
        /**
         * As with forward, the 10 lives in the key string and is not a parameter.
         */
        public val TOOLTIP_REWIND_10: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_rewind_10")
        public val TOOLTIP_SETTINGS: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_settings")
        public val TOOLTIP_SHARE: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_share")
        public val TOOLTIP_STOP: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_stop")
        public val TOOLTIP_WATCH_NEXT_BACK_TO_VIDEO_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_watch_next_back_to_video_button")
        public val TOOLTIP_WATCH_NEXT_EXIT_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_watch_next_exit_button")
        public val TOOLTIP_WATCH_NEXT_PLAY_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("tooltip_watch_next_play_button")
        /**
         * The generic message is its own key, separate from UNSUPPORTED_ANALYTICS_VERSION, so both
         * must exist in every translation set.
         */
        public val UNSUPPORTED_ANALYTICS_VERSION: JasperKWordTranslation =
            JasperKWordTranslation("unsupported_analytics_version")
        public val UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation("unsupported_analytics_version_generic_message")
        public val UP_NEXT_CONTINUE_WATCHING: JasperKWordTranslation =
            JasperKWordTranslation("up_next_continue_watching")
        public val UP_NEXT_PLAYING_IN: JasperKWordTranslation =
            JasperKWordTranslation("up_next_playing_in")
        /**
         * The seconds unit has its own key, apart from UP_NEXT_PLAYING_IN. A translation change to
         * one does not touch the other.
         */
        public val UP_NEXT_PLAYING_IN_SECONDS_UNIT: JasperKWordTranslation =
            JasperKWordTranslation("up_next_playing_in_seconds_unit")
        public val UP_NEXT_SIGN_IN_TO_WATCH: JasperKWordTranslation =
            JasperKWordTranslation("up_next_sign_in_to_watch")
        public val UP_NEXT_SIGN_IN_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("up_next_sign_in_button")
        /**
         * The tvOS keys sit in the same shared list as the rest. Nothing here restricts them to
         * one platform, so any caller can reference them.
         */
        public val UP_NEXT_TVOS_PLAY: JasperKWordTranslation =
            JasperKWordTranslation("up_next_tvos_play")
        public val UP_NEXT_TVOS_SIGN_IN: JasperKWordTranslation =
            JasperKWordTranslation("up_next_tvos_sign_in")
        public val UP_NEXT_TVOS_DISMISS: JasperKWordTranslation =
            JasperKWordTranslation("up_next_tvos_dismiss")
        public val UPSELLING_LOCKED_CONTENT: JasperKWordTranslation =
            JasperKWordTranslation("upselling_locked_content")
        public val UPSELLING_SUBSCRIBE: JasperKWordTranslation =
            JasperKWordTranslation("upselling_subscribe")
        public val UPSELLING_SIGN_IN_OR_SUBSCRIBE: JasperKWordTranslation =
            JasperKWordTranslation("upselling_sign_in_or_subscribe")
        public val WATCH_NEXT_CAST_TITLE: JasperKWordTranslation =
            JasperKWordTranslation("watch_next_cast_title")
        public val WATCH_NEXT_SERIES_SUBTITLE: JasperKWordTranslation =
            JasperKWordTranslation("watch_next_series_subtitle")
        /**
         * The title, body and button texts of the wifi-only error are five independent keys. None
         * is built from another here.
         */
        public val WIFI_ONLY_ERROR_MESSAGE_TITLE: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_message_title")
        public val WIFI_ONLY_ERROR_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_message")
        public val WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_change_settings_button")
        public val WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_finish_video_button")
        public val WIFI_ONLY_ERROR_CONNECTION_RESTORED: JasperKWordTranslation =
            JasperKWordTranslation("wifi_only_error_connection_restored")
        /**
         * The Xbox keys, like the tvOS ones, live in the common list without any platform filter.
         */
        public val XBOX_CAPI_REQUIREMENT_ERROR: JasperKWordTranslation =
            JasperKWordTranslation("xbox_capi_requirement_error")
        public val XBOX_FLEXMON_REQUIREMENT_ERROR: JasperKWordTranslation =
            JasperKWordTranslation("xbox_flexmon_requirement_error")
    }
}
