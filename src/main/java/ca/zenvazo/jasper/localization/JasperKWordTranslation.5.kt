package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

@Suppress("ktlint:standard:property-naming")
class JasperKWordTranslation : KWordKey {
    /**
     * Each value is built once, the first time the companion is accessed, and every caller then
     * shares that one instance. Entries are sorted by their key string. Because "_" sorts before
     * letters, "play_button" comes before "player_container" and "up_next" comes before "upsell".
     * New keys should follow the same order.
     */
    companion object {
        /**
         * The string, not the Kotlin name, is the key looked up in the translation tables, so it
         * must match those entries exactly. Renaming the property is harmless, but editing the
         * string breaks the lookup for every language.
         */
        val ACCESSIBILITY_LIVE_INDICATOR_BACK_TO_LIVE = JasperKWordTranslation("accessibility_live_indicator_back_to_live")

        val ACCESSIBILITY_MATURITY_FR_PREFIX = JasperKWordTranslation("accessibility_maturity_fr_prefix")

        val ACCESSIBILITY_MIDNIGHT = JasperKWordTranslation("accessibility_midnight")

        val ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO = JasperKWordTranslation("accessibility_minimized_player_back_to_video")

        val ACCESSIBILITY_MINIMIZED_PLAYER_BACK_TO_VIDEO_HINT = JasperKWordTranslation("accessibility_minimized_player_back_to_video_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_exit_button")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_EXIT_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_exit_button_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_next_recommendation_button")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_NEXT_RECOMMENDATION_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_next_recommendation_button_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_play_button")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_play_button_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_previous_recommendation_button")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_PREVIOUS_RECOMMENDATION_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_previous_recommendation_button_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON = JasperKWordTranslation("accessibility_minimized_player_overlay_restart_button")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_restart_button_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UP_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_minimized_player_overlay_up_next_announcement")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_UPSELL_BUTTON_HINT = JasperKWordTranslation("accessibility_minimized_player_overlay_upsell_button_hint")

        val ACCESSIBILITY_MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_minimized_player_overlay_watch_next_announcement")

        val ACCESSIBILITY_MULTIPLEX_BUTTON = JasperKWordTranslation("accessibility_multiplex_button")

        val ACCESSIBILITY_NEXT_EPISODE_BUTTON = JasperKWordTranslation("accessibility_next_episode_button")

        val ACCESSIBILITY_PAUSE_BUTTON = JasperKWordTranslation("accessibility_pause_button")

        val ACCESSIBILITY_PAUSE_BUTTON_HINT = JasperKWordTranslation("accessibility_pause_button_hint")

        /**
         * This key and ACCESSIBILITY_PAUSE_BUTTON_HINT are separate keys that differ only by a
         * suffix, so each needs its own translation entry.
         */
        val ACCESSIBILITY_PAUSE_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_pause_button_hint_announcement")

        val ACCESSIBILITY_PICTURE_IN_PICTURE_BUTTON = JasperKWordTranslation("accessibility_picture_in_picture_button")

        val ACCESSIBILITY_PLAY_BUTTON = JasperKWordTranslation("accessibility_play_button")

        val ACCESSIBILITY_PLAY_BUTTON_HINT = JasperKWordTranslation("accessibility_play_button_hint")

        val ACCESSIBILITY_PLAY_BUTTON_HINT_ANNOUNCEMENT = JasperKWordTranslation("accessibility_play_button_hint_announcement")

        val ACCESSIBILITY_PLAYER_CONTAINER = JasperKWordTranslation("accessibility_player_container")

        val ACCESSIBILITY_PLAYER_CONTAINER_HINT = JasperKWordTranslation("accessibility_player_container_hint")

        val ACCESSIBILITY_RESTART_BUTTON = JasperKWordTranslation("accessibility_restart_button")

        val ACCESSIBILITY_ROLE_BUTTON = JasperKWordTranslation("accessibility_role_button")

        val ACCESSIBILITY_SCHEDULE_TIME = JasperKWordTranslation("accessibility_schedule_time")

        val ACCESSIBILITY_SCHEDULE_TIME_HOUR = JasperKWordTranslation("accessibility_schedule_time_hour")

        val ACCESSIBILITY_SEEKBAR = JasperKWordTranslation("accessibility_seekbar")

        val ACCESSIBILITY_SETTINGS_ADVANCED_BUTTON = JasperKWordTranslation("accessibility_settings_advanced_button")

        val ACCESSIBILITY_SETTINGS_BACK_BUTTON = JasperKWordTranslation("accessibility_settings_back_button")

        val ACCESSIBILITY_SETTINGS_BUTTON = JasperKWordTranslation("accessibility_settings_button")

        val ACCESSIBILITY_SETTINGS_CLOSE_BUTTON = JasperKWordTranslation("accessibility_settings_close_button")

        val ACCESSIBILITY_SETTINGS_HDR_BUTTON = JasperKWordTranslation("accessibility_settings_hdr_button")

        val ACCESSIBILITY_SETTINGS_PLAYBACK_SPEED_BUTTON = JasperKWordTranslation("accessibility_settings_playback_speed_button")

        val ACCESSIBILITY_SETTINGS_QUALITY_BUTTON = JasperKWordTranslation("accessibility_settings_quality_button")
    }
}
