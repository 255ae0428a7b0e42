package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

// Translation keys for the player's localized strings.
class JasperKWordTranslation(private val translationKey: String) : KWordKey {
    /**
     * Each constant is built once, when the companion object first loads, and every use shares
     * that instance. The string argument is the key looked up in the translation data and must
     * match it character for character. The Kotlin name can be renamed freely, but editing the
     * string points the constant at a different entry. Every key here is unique, so adding one
     * that repeats an existing string would give two names for the same text.
     */
    companion object {
        val ACCESSIBILITY_AUDIO_BUTTON = JasperKWordTranslation("accessibility_audio_button")
        val ACCESSIBILITY_LANGUAGE_BUTTON = JasperKWordTranslation("accessibility_language_button")
        val ACCESSIBILITY_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_closed_caption_button")
        val ACCESSIBILITY_MULTIPLEX_BUTTON = JasperKWordTranslation("accessibility_multiplex_button")
        val ACCESSIBILITY_ENABLE_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_enable_closed_caption_button")
        val ACCESSIBILITY_DISABLE_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_disable_closed_caption_button")
        val ACCESSIBILITY_UNAVAILABLE_CLOSED_CAPTION_BUTTON = JasperKWordTranslation("accessibility_unavailable_closed_caption_button")
        val ACCESSIBILITY_ENABLE_DESCRIBED_VIDEO_BUTTON = JasperKWordTranslation("accessibility_enable_described_video_button")
        val ACCESSIBILITY_DISABLE_DESCRIBED_VIDEO_BUTTON = JasperKWordTranslation("accessibility_disable_described_video_button")
        val ACCESSIBILITY_UNAVAILABLE_DESCRIBED_VIDEO_BUTTON = JasperKWordTranslation("accessibility_unavailable_described_video_button")
        val ACCESSIBILITY_TOGGLE_FULLSCREEN_BUTTON = JasperKWordTranslation("accessibility_toggle_fullscreen_button")
        val ACCESSIBILITY_PLAY_BUTTON = JasperKWordTranslation("accessibility_play_button")
        val ACCESSIBILITY_PAUSE_BUTTON = JasperKWordTranslation("accessibility_pause_button")
        val ACCESSIBILITY_STOP_BUTTON = JasperKWordTranslation("accessibility_stop_button")
        val ACCESSIBILITY_RESTART_BUTTON = JasperKWordTranslation("accessibility_restart_button")
        val ACCESSIBILITY_SKIP_FORWARD_BUTTON = JasperKWordTranslation("accessibility_skip_forward_button")
        val ACCESSIBILITY_SKIP_BACKWARD_BUTTON = JasperKWordTranslation("accessibility_skip_backward_button")
        val ACCESSIBILITY_VOLUME_SLIDER = JasperKWordTranslation("accessibility_volume_slider")
        val ACCESSIBILITY_VOLUME_MUTE_BUTTON = JasperKWordTranslation("accessibility_volume_mute_button")
        val ACCESSIBILITY_VOLUME_UNMUTE_BUTTON = JasperKWordTranslation("accessibility_volume_unmute_button")
        val ACCESSIBILITY_LIVE_INDICATOR = JasperKWordTranslation("accessibility_live_indicator")
        val ACCESSIBILITY_SEEKBAR = JasperKWordTranslation("accessibility_seekbar")
        val ACCESSIBILITY_TIME_REMAINING = JasperKWordTranslation("accessibility_time_remaining")
        val ACCESSIBILITY_TIME_ELAPSED = JasperKWordTranslation("accessibility_time_elapsed")
        val ACCESSIBILITY_SETTINGS_BUTTON = JasperKWordTranslation("accessibility_settings_button")
        val ACCESSIBILITY_SHARE_BUTTON = JasperKWordTranslation("accessibility_share_button")
        val ACCESSIBILITY_CHROMECAST_BUTTON = JasperKWordTranslation("accessibility_chromecast_button")
        val ACCESSIBILITY_AIRPLAY_BUTTON = JasperKWordTranslation("accessibility_airplay_button")
        val ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON = JasperKWordTranslation("accessibility_picture_in_picture_button")
        val ACCESSIBILITY_BACK_BUTTON = JasperKWordTranslation("accessibility_back_button")
        val ACCESSIBILITY_BACK_BUTTON_HINT = JasperKWordTranslation("accessibility_back_button_hint")
        val ACCESSIBILITY_CLOSE_FLOAT_PLAYER_BUTTON = JasperKWordTranslation("accessibility_close_float_player_button")
        val ACCESSIBILITY_SETTINGS_BACK_BUTTON = JasperKWordTranslation("accessibility_settings_back_button")
        val ACCESSIBILITY_SETTINGS_CLOSE_BUTTON = JasperKWordTranslation("accessibility_settings_close_button")
        val ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON = JasperKWordTranslation("accessibility_settings_playback_speed_button")
        val ACCESSIBILITY_SETTINGS_QUALITY_BUTTON = JasperKWordTranslation("accessibility_settings_quality_button")
        val ACCESSIBILITY_SETTINGS_SHARE_BUTTON = JasperKWordTranslation("accessibility_settings_share_button")
        val ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON = JasperKWordTranslation("accessibility_settings_advanced_button")
        val ACCESSIBILITY_SETTINGS_HDR_BUTTON = JasperKWordTranslation("accessibility_settings_hdr_button")
        val ACCESSIBILITY_CLOSE_LANGUAGE_BUTTON = JasperKWordTranslation("accessibility_close_language_button")
        val ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO = JasperKWordTranslation("accessibility_languages_described_video")
        val ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND = JasperKWordTranslation("accessibility_languages_described_video_surround_sound")
        val ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE = JasperKWordTranslation("accessibility_languages_original_language")
        val ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND = JasperKWordTranslation("accessibility_languages_original_language_surround_sound")
        val ACCESSIBILITY_LANGUAGES_SURROUND_SOUND = JasperKWordTranslation("accessibility_languages_surround_sound")
        val ACCESSIBILITY_LANGUAGES_CLOSED_CAPTIONS_STYLING_BUTTON = JasperKWordTranslation("accessibility_languages_closed_captions_styling_button")
        val ACCESSIBILITY_CONTENT_SWITCHER = JasperKWordTranslation("accessibility_content_switcher")
        val ACCESSIBILITY_CLOSE_CONTENT_SWITCHER_BUTTON = JasperKWordTranslation("accessibility_close_content_switcher_button")
        val ACCESSIBILITY_SHOW_CONTENT_SWITCHER_BUTTON = JasperKWordTranslation("accessibility_show_content_switcher_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_play_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_previous_recommendation_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_next_recommendation_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_exit_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_restart_button")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_play_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_previous_recommendation_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_next_recommendation_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_exit_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_restart_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UPSELL_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_upsell_button_hint")
        val ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_pause_button_hint_announcement")
        val ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_play_button_hint_announcement")
        val ACCESSIBILITY_STOP_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_stop_button_hint_announcement")
        /**
         * The key lacks the "accessibility_" prefix that the constant name and its neighbours
         * carry, and instead ends in "_accessibility". Lookups use the string as written, so
         * making it match the name would change which entry is read. It is a separate key from
         * "airplay_not_supported" and "airplay_not_supported_toast" further down.
         */
        val ACCESSIBILITY_AIRPLAY_NOT_SUPPORTED_ACCESSIBILITY = JasperKWordTranslation("airplay_not_supported_accessibility")
        /**
         * The prefix, default button and list suffix keys for Fire TV, and the web TV prefix
         * below, are separate entries. Any sentence built from them is put together by the caller,
         * not by this class.
         */
        val ACCESSIBILITY_TV_FIRE_TV_HINT_PREFIX = JasperKWordTranslation("accessibility_tv_fire_tv_hint_prefix")
        val ACCESSIBILITY_TV_FIRE_TV_HINT_DEFAULT_BUTTON = JasperKWordTranslation("accessibility_tv_fire_tv_hint_default_button")
        val ACCESSIBILITY_TV_FIRE_TV_LIST_SUFFIX = JasperKWordTranslation("accessibility_tv_fire_tv_list_suffix")
        val ACCESSIBILITY_TV_WEB_TV_HINT_PREFIX = JasperKWordTranslation("accessibility_tv_web_tv_hint_prefix")
        val ACCESSIBILITY_TV_CURRENTLY_AT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_currently_at_announcement")
        val ACCESSIBILITY_TV_OF_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_of_announcement")
        val ACCESSIBILITY_TV_BOTTOM_CONTROLS_LIST = JasperKWordTranslation("accessibility_tv_bottom_controls_list")
        val ACCESSIBILITY_TV_FAST_FORWARDING_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_fast_forwarding_announcement")
        val ACCESSIBILITY_TV_REWINDING_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_rewinding_announcement")
        val ACCESSIBILITY_TV_RESUMING_PLAYBACK_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_resuming_playback_announcement")
        val ACCESSIBILITY_TV_LONG_PRESS_FORWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_long_press_forward_announcement")
        val ACCESSIBILITY_TV_LONG_PRESS_BACKWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_long_press_backward_announcement")
        val ACCESSIBILITY_TV_SEEK_MODE_OPTIONS_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_seek_mode_options_announcement")
        val ACCESSIBILITY_TV_SKIP_FORWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_skip_forward_announcement")
        val ACCESSIBILITY_TV_SKIP_BACKWARD_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_skip_backward_announcement")
        val ACCESSIBILITY_TV_SEEK_CANCELED_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_seek_canceled_announcement")
        val ACCESSIBILITY_TV_OF_POSITION_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_of_position_announcement")
        /**
         * The TV play and pause hints come in four forms: a plain hint, a live non-DVR hint, and a
         * "change announcement" for each. All are distinct keys, separate from the non-TV
         * "accessibility_play_button_hint" and "accessibility_pause_button_hint" further down.
         */
        val ACCESSIBILITY_TV_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_tv_play_button_hint")
        val ACCESSIBILITY_TV_PLAY_BUTTON_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_play_button_hint_change_announcement")
        val ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT = JasperKWordTranslation("accessibility_tv_play_button_live_non_dvr_hint")
        val ACCESSIBILITY_TV_PLAY_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_play_button_live_non_dvr_hint_change_announcement")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_HINT = JasperKWordTranslation("accessibility_tv_pause_button_hint")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_pause_button_hint_change_announcement")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT = JasperKWordTranslation("accessibility_tv_pause_button_live_non_dvr_hint")
        val ACCESSIBILITY_TV_PAUSE_BUTTON_LIVE_NON_DVR_HINT_CHANGE_ANNOUNCEMENT = JasperKWordTranslation("accessibility_tv_pause_button_live_non_dvr_hint_change_announcement")
        val ACCESSIBILITY_TV_INFO_PANEL_LABEL = JasperKWordTranslation("accessibility_tv_info_panel_label")
        val ACCESSIBILITY_TV_PANEL_BUTTON_HINT = JasperKWordTranslation("accessibility_tv_panel_button_hint")
        val ACCESSIBILITY_TV_PANEL_OPTION_HINT = JasperKWordTranslation("accessibility_tv_panel_option_hint")
        val ACCESSIBILITY_TV_INFO_PANEL_HINT = JasperKWordTranslation("accessibility_tv_info_panel_hint")
        val ACCESSIBILITY_TV_HEADER_HINT = JasperKWordTranslation("accessibility_tv_header_hint")
        /**
         * This Android TV header hint is kept apart from the generic TV header hint, so the two
         * platforms can carry different wording.
         */
        val ACCESSIBILITY_TV_HEADER_ANDROID_TV_HINT = JasperKWordTranslation("accessibility_tv_header_android_tv_hint")

        /**
         * Up-next, season and info-panel labels for the TV layouts.
         */
        val ACCESSIBILITY_UP_NEXT_TV = JasperKWordTranslation("accessibility_up_next_tv")
        val ACCESSIBILITY_UP_NEXT_EPISODIC_TV = JasperKWordTranslation("accessibility_up_next_episodic_tv")
        val ACCESSIBILITY_CHOOSE_SEASON_BUTTON = JasperKWordTranslation("accessibility_choose_season_button")
        val ACCESSIBILITY_CLOSE_SEASONS_BUTTON = JasperKWordTranslation("accessibility_close_seasons_button")
        val ACCESSIBILITY_SHOW_INFO_BUTTON = JasperKWordTranslation("accessibility_show_info_button")
        val ACCESSIBILITY_CLOSE_INFO_BUTTON = JasperKWordTranslation("accessibility_close_info_button")

        /**
         * Labels and hints for the player container, loading state, end screen, cast mini
         * controller, ads, up-next and the closed-caption styling controls.
         */
        val ACCESSIBILITY_PLAYER_CONTAINER = JasperKWordTranslation("accessibility_player_container")
        val ACCESSIBILITY_PLAYER_CONTAINER_HINT = JasperKWordTranslation("accessibility_player_container_hint")
        val ACCESSIBILITY_VIDEO_PLAYER = JasperKWordTranslation("accessibility_video_player")
        val ACCESSIBILITY_INITIAL_LOADING = JasperKWordTranslation("accessibility_initial_loading")
        val ACCESSIBILITY_END_SCREEN_NEXT_BUTTON = JasperKWordTranslation("accessibility_end_screen_next_button")
        val ACCESSIBILITY_END_SCREEN_PREVIOUS_BUTTON = JasperKWordTranslation("accessibility_end_screen_previous_button")
        val ACCESSIBILITY_END_SCREEN_RESTART_BUTTON = JasperKWordTranslation("accessibility_end_screen_restart_button")
        val ACCESSIBILITY_END_SCREEN_RESTART_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_end_screen_restart_button_hint_announcement")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_minimized_player_overlay_up_next_announcement")
        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_minimized_player_overlay_watch_next_announcement")
        val ACCESSIBILITY_CAST_MINI_CONTROLLER = JasperKWordTranslation("accessibility_cast_mini_controller")
        val ACCESSIBILITY_CAST_MINI_CONTROLLER_HINT = JasperKWordTranslation("accessibility_cast_mini_controller_hint")
        val ACCESSIBILITY_CAST_UP_NEXT_DISMISS = JasperKWordTranslation("accessibility_cast_up_next_dismiss")
        val ACCESSIBILITY_CAST_UP_NEXT_PROGRESS = JasperKWordTranslation("accessibility_cast_up_next_progress")
        val ACCESSIBILITY_ADS_HINT = JasperKWordTranslation("accessibility_ads_hint")
        val ACCESSIBILITY_ADS_PLAY_HINT = JasperKWordTranslation("accessibility_ads_play_hint")
        val ACCESSIBILITY_SKIP_ADS_BUTTON_HINT = JasperKWordTranslation("accessibility_skip_ads_button_hint")
        /**
         * The trailing "_0" makes this a key of its own, separate from
         * "accessibility_skip_ads_button_hint" above. Code picks one or the other by name; neither
         * falls back to the other here.
         */
        val ACCESSIBILITY_SKIP_ADS_BUTTON_HINT_0 = JasperKWordTranslation("accessibility_skip_ads_button_hint_0")
        val ACCESSIBILITY_UP_NEXT_DISMISS = JasperKWordTranslation("accessibility_up_next_dismiss")
        val ACCESSIBILITY_UP_NEXT_PROGRESS = JasperKWordTranslation("accessibility_up_next_progress")
        val ACCESSIBILITY_UP_NEXT_PLAY = JasperKWordTranslation("accessibility_up_next_play")
        val ACCESSIBILITY_UP_NEXT_SIGN_IN = JasperKWordTranslation("accessibility_up_next_sign_in")
        val ACCESSIBILITY_DISPLAY_MODE_INCREASE_SIZE_BUTTON = JasperKWordTranslation("accessibility_display_mode_increase_size_button")
        val ACCESSIBILITY_DISPLAY_MODE_DECREASE_SIZE_BUTTON = JasperKWordTranslation("accessibility_display_mode_decrease_size_button")
        val ACCESSIBILITY_CLOSE_TOAST_BUTTON = JasperKWordTranslation("accessibility_close_toast_button")
        val ACCESSIBILITY_CLOSE_CLOSED_CAPTIONS_STYLING_BUTTON = JasperKWordTranslation("accessibility_close_closed_captions_styling_button")
        val ACCESSIBILITY_CLOSED_CAPTIONS_STYLING_RESET_BUTTON = JasperKWordTranslation("accessibility_closed_captions_styling_reset_button")

        /**
         * These plain hints differ from the "_hint_announcement" keys near the top,
         * "accessibility_play_button_hint_announcement" for example. They are different entries,
         * so swapping one constant for the other changes the spoken text.
         */
        val ACCESSIBILITY_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_play_button_hint")
        val ACCESSIBILITY_PAUSE_BUTTON_HINT = JasperKWordTranslation("accessibility_pause_button_hint")
        val ACCESSIBILITY_STOP_BUTTON_HINT = JasperKWordTranslation("accessibility_stop_button_hint")
        val ACCESSIBILITY_START_BUTTON_HINT = JasperKWordTranslation("accessibility_start_button_hint")
        val ACCESSIBILITY_FROM_LIVE_EDGE = JasperKWordTranslation("accessibility_from_live_edge")
        val ACCESSIBILITY_CURRENTLY_SELECTED = JasperKWordTranslation("accessibility_currently_selected")
        val ACCESSIBILITY_ROLE_BUTTON = JasperKWordTranslation("accessibility_role_button")
        val ACCESSIBILITY_ERROR_OPTION_INDICATION = JasperKWordTranslation("accessibility_error_option_indication")
        val ACCESSIBILITY_DEBUG_OVERLAY_CLOSE_BUTTON = JasperKWordTranslation("accessibility_debug_overlay_close_button")

        /**
         * Kept in its own group, apart from "accessibility_chromecast_button" higher up, which
         * names a different control.
         */
        val ACCESSIBILITY_CHROMECAST_REMOTE_CLOSE = JasperKWordTranslation("accessibility_chromecast_remote_close")

        /**
         * Text read out for content metadata and times: episode numbers, channel names, schedule
         * times and the hour, minute and second units.
         */
        val ACCESSIBILITY_NEXT_EPISODE_BUTTON = JasperKWordTranslation("accessibility_next_episode_button")
        val ACCESSIBILITY_TOGGLE_CONTROLS_HINT = JasperKWordTranslation("accessibility_toggle_controls_hint")
        val ACCESSIBILITY_LIVE_INDICATOR_BACK_TO_LIVE = JasperKWordTranslation("accessibility_live_indicator_back_to_live")
        val ACCESSIBILITY_BROADCAST = JasperKWordTranslation("accessibility_broadcast")
        val ACCESSIBILITY_BROADCAST_CHANNEL_NAME = JasperKWordTranslation("accessibility_broadcast_channel_name")
        val ACCESSIBILITY_CONTENT_METADATA_SERIES_SUBTITLE = JasperKWordTranslation("accessibility_content_metadata_series_subtitle")
        val ACCESSIBILITY_EPISODE_NUMBER_PREFIX = JasperKWordTranslation("accessibility_episode_number_prefix")
        val ACCESSIBILITY_MIDNIGHT = JasperKWordTranslation("accessibility_midnight")
        val ACCESSIBILITY_TIME_LIAISON = JasperKWordTranslation("accessibility_time_liaison")
        val ACCESSIBILITY_TIME_HOURS = JasperKWordTranslation("accessibility_time_hours")
        val ACCESSIBILITY_TIME_MINUTES = JasperKWordTranslation("accessibility_time_minutes")
        val ACCESSIBILITY_TIME_SECONDS = JasperKWordTranslation("accessibility_time_seconds")
        val ACCESSIBILITY_SCHEDULE_TIME = JasperKWordTranslation("accessibility_schedule_time")
        val ACCESSIBILITY_SCHEDULE_TIME_HOUR = JasperKWordTranslation("accessibility_schedule_time_hour")
        /**
         * The "fr" is part of the key string itself. The same key is requested whatever the
         * current language is.
         */
        val ACCESSIBILITY_MATURITY_FR_PREFIX = JasperKWordTranslation("accessibility_maturity_fr_prefix")
        /**
         * HDR10 and Dolby Vision badges each have their own key instead of sharing one badge
         * string.
         */
        val ACCESSIBILITY_HDR_BADGE_HDR10 = JasperKWordTranslation("accessibility_hdr_badge_hdr10")
        val ACCESSIBILITY_HDR_BADGE_DOLBY_VISION = JasperKWordTranslation("accessibility_hdr_badge_dolby_vision")

        /**
         * One key per colour offered by the colour picker. Adding a colour to the picker needs a
         * matching key here and in the translation data.
         */
        val ACCESSIBILITY_COLOR_PICKER_RED = JasperKWordTranslation("accessibility_color_picker_red")
        val ACCESSIBILITY_COLOR_PICKER_GREEN = JasperKWordTranslation("accessibility_color_picker_green")
        val ACCESSIBILITY_COLOR_PICKER_YELLOW = JasperKWordTranslation("accessibility_color_picker_yellow")
        val ACCESSIBILITY_COLOR_PICKER_BLUE = JasperKWordTranslation("accessibility_color_picker_blue")
        val ACCESSIBILITY_COLOR_PICKER_WHITE = JasperKWordTranslation("accessibility_color_picker_white")
        val ACCESSIBILITY_COLOR_PICKER_BLACK = JasperKWordTranslation("accessibility_color_picker_black")
        val ACCESSIBILITY_COLOR_PICKER_TURQUOISE = JasperKWordTranslation("accessibility_color_picker_turquoise")

        /**
         * Accessibility text for ad containers, learn-more links and closing banner ads. The
         * visible ad labels are in the AD_ group below.
         */
        val ACCESSIBILITY_DISMISS_AD = JasperKWordTranslation("accessibility_dismiss_ad")
        val ACCESSIBILITY_AD_CONTAINER = JasperKWordTranslation("accessibility_ad_container")
        val ACCESSIBILITY_AD_CONTAINER_HINT = JasperKWordTranslation("accessibility_ad_container_hint")
        val ACCESSIBILITY_AD_LEARN_MORE = JasperKWordTranslation("accessibility_ad_learn_more")
        val ACCESSIBILITY_AD_LEARN_MORE_HINT = JasperKWordTranslation("accessibility_ad_learn_more_hint")
        val ACCESSIBILITY_CLOSE_BANNER_AD_BUTTON = JasperKWordTranslation("accessibility_close_banner_ad_button")

        /**
         * Despite the AD_ in both constant names, the keys are "accessibility_skip_intro" and
         * "accessibility_skip_recap", with no "ad" in them. They are also distinct from the "_tv"
         * keys that follow, so a TV and a non-TV screen can be worded differently.
         */
        val ACCESSIBILITY_AD_SKIP_INTRO = JasperKWordTranslation("accessibility_skip_intro")
        val ACCESSIBILITY_AD_SKIP_RECAP = JasperKWordTranslation("accessibility_skip_recap")

        val ACCESSIBILITY_SKIP_RECAP_TV = JasperKWordTranslation("accessibility_skip_recap_tv")
        val ACCESSIBILITY_SKIP_RECAP_HINT_TV = JasperKWordTranslation("accessibility_skip_recap_hint_tv")
        val ACCESSIBILITY_SKIP_INTRO_TV = JasperKWordTranslation("accessibility_skip_intro_tv")
        val ACCESSIBILITY_SKIP_INTRO_HINT_TV = JasperKWordTranslation("accessibility_skip_intro_hint_tv")
        /**
         * The Android TV variant of the skip-intro hint is a separate key from the generic
         * "_hint_tv" one above. The same split applies to the up-next hints at the end of this
         * group.
         */
        val ACCESSIBILITY_SKIP_INTRO_HINT_ANDROID_TV = JasperKWordTranslation("accessibility_skip_intro_hint_android_tv")
        val ACCESSIBILITY_SKIP_BUMPER_TV = JasperKWordTranslation("accessibility_skip_bumper_tv")
        val ACCESSIBILITY_SKIP_BUMPER_HINT_TV = JasperKWordTranslation("accessibility_skip_bumper_hint_tv")
        val ACCESSIBILITY_UP_NEXT_HINT_TV = JasperKWordTranslation("accessibility_up_next_hint_tv")
        val ACCESSIBILITY_UP_NEXT_HINT_ANDROID_TV = JasperKWordTranslation("accessibility_up_next_hint_android_tv")

        /**
         * Watch-next and minimized-player "back to video" labels, each paired with a "_HINT" key.
         */
        val ACCESSIBILITY_WATCH_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_watch_next_announcement")
        val ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON = JasperKWordTranslation("accessibility_watch_next_back_to_video_button")
        val ACCESSIBILITY_WATCH_NEXT_BACK_TO_VIDEO_BUTTON_HINT = JasperKWordTranslation("accessibility_watch_next_back_to_video_button_hint")
        val ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON = JasperKWordTranslation("accessibility_watch_next_exit_button")
        val ACCESSIBILITY_WATCH_NEXT_EXIT_BUTTON_HINT = JasperKWordTranslation("accessibility_watch_next_exit_button_hint")
        val ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON = JasperKWordTranslation("accessibility_watch_next_play_button")
        val ACCESSIBILITY_WATCH_NEXT_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_watch_next_play_button_hint")
        val ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO = JasperKWordTranslation("accessibility_minimized_player_back_to_video")
        val ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO_HINT = JasperKWordTranslation("accessibility_minimized_player_back_to_video_hint")

        /**
         * Visible, non-accessibility ad labels. "ad_count_casting_label" is a separate key from
         * "ad_count_label", so the text shown while casting can differ.
         */
        val AD_SKIP_BREAK_BUTTON = JasperKWordTranslation("ad_skip_break_button")
        /**
         * Like the "_0" key in the accessibility block, this suffixed key is looked up only under
         * its exact string. It is never derived from "ad_skip_break_button" at runtime by anything
         * in this class.
         */
        val AD_SKIP_BREAK_BUTTON_0 = JasperKWordTranslation("ad_skip_break_button_0")
        val AD_LEARN_MORE = JasperKWordTranslation("ad_learn_more")
        val AD_REMAINING_TIME = JasperKWordTranslation("ad_remaining_time")
        /**
         * "ad_remaining_time_1" is a separate entry from "ad_remaining_time". The suffix is part
         * of the key, so both entries have to exist for both constants to resolve.
         */
        val AD_REMAINING_TIME_1 = JasperKWordTranslation("ad_remaining_time_1")
        val AD_COUNT_LABEL = JasperKWordTranslation("ad_count_label")
        val AD_COUNT_CASTING_LABEL = JasperKWordTranslation("ad_count_casting_label")
        val AD_IS_PLAYING_LABEL = JasperKWordTranslation("ad_is_playing_label")
        /**
         * Settings title and AirPlay device-name label. These keys carry no "accessibility_"
         * prefix.
         */
        val ADVANCED_SETTINGS_TITLE = JasperKWordTranslation("advanced_settings_title")
        val AIRPLAY_NOW_PLAYING_DEVICE_NAME = JasperKWordTranslation("airplay_now_playing_device_name")

        /**
         * "Not supported" messages for AirPlay. The toast text and the plain text are separate
         * keys.
         */
        val AIRPLAY_NOT_SUPPORTED = JasperKWordTranslation("airplay_not_supported")
        val AIRPLAY_NOT_SUPPORTED_TOAST = JasperKWordTranslation("airplay_not_supported_toast")

        /**
         * User-facing messages for three distinct brand-configuration failures: a connection
         * interruption, an SSL error and a timeout. Each has its own key, so each failure shows
         * its own text.
         */
        val BRAND_CONFIGURATION_CONNECTION_INTERRUPTION_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_connection_interruption_error_message")
        val BRAND_CONFIGURATION_SSL_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_ssl_error_message")
        val BRAND_CONFIGURATION_TIMEOUT_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_timeout_error_message")
    }

}
