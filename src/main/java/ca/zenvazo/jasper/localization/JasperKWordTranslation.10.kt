package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

// This file shows part of the class JasperKWordTranslation: the last group of key
// constants in its companion, and the valueOf factory.
// Members used here and declared in other parts of the class:
//   val TOOLTIP_WATCH_NEXT_EXIT_BUTTON: JasperKWordTranslation
//   val TOOLTIP_WATCH_NEXT_PLAY_BUTTON: JasperKWordTranslation
//   val UNSUPPORTED_ANALYTICS_VERSION: JasperKWordTranslation
//   val UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE: JasperKWordTranslation
//   val UP_NEXT_CONTINUE_WATCHING: JasperKWordTranslation
//   val UP_NEXT_PLAYING_IN: JasperKWordTranslation
//   val UP_NEXT_PLAYING_IN_SECONDS_UNIT: JasperKWordTranslation
//   val UP_NEXT_SIGN_IN_BUTTON: JasperKWordTranslation
//   val UP_NEXT_SIGN_IN_TO_WATCH: JasperKWordTranslation
//   val UP_NEXT_TVOS_DISMISS: JasperKWordTranslation
//   val UP_NEXT_TVOS_PLAY: JasperKWordTranslation
//   val UP_NEXT_TVOS_SIGN_IN: JasperKWordTranslation
//   val UPSELLING_LOCKED_CONTENT: JasperKWordTranslation
//   val UPSELLING_SIGN_IN_OR_SUBSCRIBE: JasperKWordTranslation
//   val UPSELLING_SUBSCRIBE: JasperKWordTranslation
//   val WATCH_NEXT_CAST_TITLE: JasperKWordTranslation
//   val WATCH_NEXT_SERIES_SUBTITLE: JasperKWordTranslation
//   val WIFI_ONLY_ERROR_CHANGE_SETTINGS_BUTTON: JasperKWordTranslation
//   val WIFI_ONLY_ERROR_CONNECTION_RESTORED: JasperKWordTranslation
//   val WIFI_ONLY_ERROR_FINISH_VIDEO_BUTTON: JasperKWordTranslation
//   val WIFI_ONLY_ERROR_MESSAGE: JasperKWordTranslation
//   val WIFI_ONLY_ERROR_MESSAGE_TITLE: JasperKWordTranslation
//   val XBOX_CAPI_REQUIREMENT_ERROR: JasperKWordTranslation
//   val XBOX_FLEXMON_REQUIREMENT_ERROR: JasperKWordTranslation
//   val SHARE_LINK_SUCCESS_MESSAGE: JasperKWordTranslation
//   val SHARE_TWITTER: JasperKWordTranslation
//   val SKIP_BREAK: JasperKWordTranslation
//   val SKIP_BUMPER: JasperKWordTranslation
//   val SKIP_BUMPER_TV: JasperKWordTranslation
//   val SKIP_INTRO: JasperKWordTranslation
//   val SKIP_INTRO_TV: JasperKWordTranslation
//   val SKIP_RECAP: JasperKWordTranslation
//   val SKIP_RECAP_TV: JasperKWordTranslation
//   val TIME_HOURS_ABBREVIATION: JasperKWordTranslation
//   val TIME_MINUTES_ABBREVIATION: JasperKWordTranslation
//   val TIME_MINUTES_ABBREVIATION_SHORT: JasperKWordTranslation
//   val TIME_SECONDS_ABBREVIATION: JasperKWordTranslation
//   val TOOLTIP_BACK_BUTTON: JasperKWordTranslation
//   val TOOLTIP_CAST_BUTTON: JasperKWordTranslation
//   val TOOLTIP_CLOSED_CAPTIONS: JasperKWordTranslation
//   val TOOLTIP_DESCRIBED_VIDEO: JasperKWordTranslation
//   val TOOLTIP_EPISODE_LIST: JasperKWordTranslation
//   val TOOLTIP_EXIT_FULLSCREEN: JasperKWordTranslation
//   val TOOLTIP_FORWARD_10: JasperKWordTranslation
//   val TOOLTIP_FULLSCREEN: JasperKWordTranslation
//   val TOOLTIP_INFO: JasperKWordTranslation
//   val TOOLTIP_LANGUAGES: JasperKWordTranslation
//   val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON: JasperKWordTranslation
//   val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON: JasperKWordTranslation
//   val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON: JasperKWordTranslation
//   val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON: JasperKWordTranslation
//   val TOOLTIP_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON: JasperKWordTranslation
//   val TOOLTIP_NEXT_CONTENT: JasperKWordTranslation
//   val TOOLTIP_PAUSE: JasperKWordTranslation
//   val TOOLTIP_PICTURE_IN_PICTURE: JasperKWordTranslation
//   val TOOLTIP_PLAY: JasperKWordTranslation
//   val TOOLTIP_REJECT: JasperKWordTranslation
//   val TOOLTIP_RESTART: JasperKWordTranslation
//   val TOOLTIP_REWIND_10: JasperKWordTranslation
//   val TOOLTIP_SETTINGS: JasperKWordTranslation
//   val TOOLTIP_SHARE: JasperKWordTranslation
//   val TOOLTIP_STOP: JasperKWordTranslation
//   val TOOLTIP_WATCH_NEXT_BACK_TO_VIDEO_BUTTON: JasperKWordTranslation
class JasperKWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * These constants are created once, when the companion is first accessed, and then shared by
     * every caller. Each one only wraps a key string and holds no translated text itself.
     */
    companion object {
        /**
         * Every key string in this group is its constant's name in lower case. For example,
         * PERFORMANCE_OVERLAY_VERSION_LABEL wraps "performance_overlay_version_label". Renaming a
         * constant only changes the Kotlin references to it. Editing the string changes which
         * translation entry is looked up, so when adding a key, keep the name and the string in
         * step.
         */
        val PERFORMANCE_OVERLAY_USER_CAPABILITIES_LABEL = JasperKWordTranslation("performance_overlay_user_capabilities_label")

        val PERFORMANCE_OVERLAY_USER_CAPABILITIES_NONE_LABEL = JasperKWordTranslation("performance_overlay_user_capabilities_none_label")

        val PERFORMANCE_OVERLAY_USER_INTERACTION_EMPTY_LABEL = JasperKWordTranslation("performance_overlay_user_interaction_empty_label")

        val PERFORMANCE_OVERLAY_VERSION_AND_MODEL_LABEL = JasperKWordTranslation("performance_overlay_version_and_model_label")

        val PERFORMANCE_OVERLAY_VERSION_LABEL = JasperKWordTranslation("performance_overlay_version_label")

        val PERFORMANCE_OVERLAY_VIDEO_BANDWIDTH_LABEL = JasperKWordTranslation("performance_overlay_video_bandwidth_label")

        val PERFORMANCE_OVERLAY_VIDEO_CODEC_LABEL = JasperKWordTranslation("performance_overlay_video_codec_label")

        val PERFORMANCE_OVERLAY_VIDEO_FRAME_RATE_LABEL = JasperKWordTranslation("performance_overlay_video_frame_rate_label")

        val PERFORMANCE_OVERLAY_VIDEO_INFO_LABEL = JasperKWordTranslation("performance_overlay_video_info_label")

        val PERFORMANCE_OVERLAY_VIDEO_QUALITY_LABEL = JasperKWordTranslation("performance_overlay_video_quality_label")

        val PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESOLUTION_LABEL = JasperKWordTranslation("performance_overlay_video_quality_resolution_label")

        val PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESTRICTED_LABEL = JasperKWordTranslation("performance_overlay_video_quality_restricted_label")

        val PICTURE_IN_PICTURE_NOT_SUPPORTED = JasperKWordTranslation("picture_in_picture_not_supported")

        val PLAYER_STALLED_ERROR_BUTTON = JasperKWordTranslation("player_stalled_error_button")

        val PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY = JasperKWordTranslation("player_stalled_error_button_accessibility")

        val PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY_HINT_TV = JasperKWordTranslation("player_stalled_error_button_accessibility_hint_tv")

        val PREVIEW_ERROR_MESSAGE = JasperKWordTranslation("preview_error_message")

        val QUALITY_LEVELS_AUTO_LABEL = JasperKWordTranslation("quality_levels_auto_label")

        val QUALITY_LEVELS_BEST_LABEL = JasperKWordTranslation("quality_levels_best_label")

        val QUALITY_LEVELS_DATA_SAVER_LABEL = JasperKWordTranslation("quality_levels_data_saver_label")

        val QUALITY_LEVELS_GOOD_LABEL = JasperKWordTranslation("quality_levels_good_label")

        val QUALITY_LEVELS_ULTIMATE_LABEL = JasperKWordTranslation("quality_levels_ultimate_label")

        /**
         * This key has no _LABEL suffix, unlike the other QUALITY_LEVELS_ keys. Its string drops
         * the suffix too, so the lower-case naming rule still holds.
         */
        val QUALITY_LEVELS_UNKNOWN = JasperKWordTranslation("quality_levels_unknown")

        val SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL = JasperKWordTranslation("settings_advanced_settings_tab_button_label")

        val SETTINGS_PLAYBACK_SPEED_OPTION_LABEL = JasperKWordTranslation("settings_playback_speed_option_label")

        val SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL = JasperKWordTranslation("settings_playback_speed_option_normal_label")

        val SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL = JasperKWordTranslation("settings_playback_speed_tab_button_label")

        val SETTINGS_PLAYBACK_SPEED_TITLE = JasperKWordTranslation("settings_playback_speed_title")

        val SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP = JasperKWordTranslation("settings_playback_speed_tv_button_tooltip")

        val SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE = JasperKWordTranslation("settings_playback_speed_tv_panel_title")

        val SETTINGS_PLAYBACK_SPEED_UNAVAILABLE = JasperKWordTranslation("settings_playback_speed_unavailable")

        /**
         * The HDR keys sit outside alphabetical order among the SETTINGS_ entries. Declaration
         * order has no effect, because each key is found by its string alone.
         */
        val SETTINGS_HDR_OFF = JasperKWordTranslation("settings_hdr_off")

        val SETTINGS_HDR_ON = JasperKWordTranslation("settings_hdr_on")

        val SETTINGS_HDR_TITLE = JasperKWordTranslation("settings_hdr_title")

        val SETTINGS_QUALITY_LEVELS_TITLE = JasperKWordTranslation("settings_quality_levels_title")

        /**
         * This entry is also out of alphabetical order, and that is harmless for the same reason:
         * lookups never depend on where a constant is declared.
         */
        val SETTINGS_VIDEO_TAB_TITLE = JasperKWordTranslation("settings_video_tab_title")

        val SETTINGS_QUALITY_LEVELS_UNAVAILABLE = JasperKWordTranslation("settings_quality_levels_unavailable")

        val SETTINGS_SHARE_TITLE = JasperKWordTranslation("settings_share_title")

        val SETTINGS_TITLE = JasperKWordTranslation("settings_title")

        val SETUP_ERROR_MESSAGE = JasperKWordTranslation("setup_error_message")

        val SHARE_EMBED_BUTTON_LABEL = JasperKWordTranslation("share_embed_button_label")

        val SHARE_EMBED_SUCCESS_MESSAGE = JasperKWordTranslation("share_embed_success_message")

        val SHARE_FACEBOOK = JasperKWordTranslation("share_facebook")

        val SHARE_LINK_BUTTON_LABEL = JasperKWordTranslation("share_link_button_label")

        val SHARE_LINKEDIN = JasperKWordTranslation("share_linkedin")

        // Builds a key for an arbitrary translation key string.
        fun valueOf(translationKey: String): KWordKey {
            // Always builds a fresh instance typed as KWordKey and never hands back one of the
            // constants above, even when the string matches one of theirs. Any string is accepted
            // without checking it against the declared keys. Only the translationKey string
            // decides which translation entry is looked up, so a key made here reads the same text
            // as the constant with that string.
            return JasperKWordTranslation(translationKey)
        }
    }
}
