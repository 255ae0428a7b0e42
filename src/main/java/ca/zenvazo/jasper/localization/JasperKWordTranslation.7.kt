package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

/**
 * Wraps one KWord lookup key, and the key string is its only state, so it must match a translation
 * resource entry exactly. This is not a data class, so two instances with the same key are not
 * equal. Compare translationKey, or reuse the shared constants below instead of building new
 * instances.
 */
class JasperKWordTranslation(override val translationKey: String) : KWordKey {

    /**
     * Each key is its constant's name in lower snake case, e.g. DEBUG_OVERLAY_LOGS_LABEL holds
     * "debug_overlay_logs_label". Keep that pattern so the key can be read off the name. Keys are
     * plain string literals, so a misspelling still compiles and only shows up when the text is
     * looked up. Renaming a key here means renaming it in every translation file as well.
     */
    companion object {
        val DEBUG_OVERLAY_OPEN_LABEL: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_open_label")
        val DEBUG_OVERLAY_VIDEO_AD_ERROR: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_video_ad_error")
        val DEBUG_OVERLAY_VIDEO_AD_UNIT: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_video_ad_unit")
        val DEBUG_OVERLAY_LOGS_LABEL: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_logs_label")
        val DEBUG_OVERLAY_MANIFEST_URL_LABEL: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_manifest_url_label")
        val DEBUG_OVERLAY_PLAYBACK_METADATA_URL_LABEL: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_playback_metadata_url_label")

        val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_instance_snapshot_copied_label",
            )

        val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_instance_snapshot_label",
            )

        val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_VERSION_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_instance_snapshot_version_label",
            )

        val DEBUG_OVERLAY_INVALIDATE_TOKEN_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_invalidate_token_button",
            )

        val DEBUG_OVERLAY_INVALIDATE_TOKEN_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_invalidate_token_label",
            )

        val DEBUG_OVERLAY_ERROR_STACK_TRACE: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_error_stack_trace",
            )

        val DEBUG_OVERLAY_VERSION_LABEL: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_version_label")

        val DEBUG_OVERLAY_NO_VALUE: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_no_value")

        /**
         * The label and the message are separate keys, so each needs its own translation.
         */
        val DEBUG_OVERLAY_LOGS_DISABLED_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_logs_disabled_label",
            )

        val DEBUG_OVERLAY_LOGS_DISABLED_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_logs_disabled_message",
            )

        val ERROR_OVERLAY_RETRY_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("error_overlay_retry_button")

        val ERROR_OVERLAY_SIGN_IN_BUTTON: JasperKWordTranslation =
            JasperKWordTranslation("error_overlay_sign_in_button")

        val DEBUG_OVERLAY_USER_INTERACTIONS_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_user_interactions_label",
            )

        val DEBUG_OVERLAY_REMOTE_INSTRUCTIONS_LABEL: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_remote_instructions_label",
            )

        val DEBUG_OVERLAY_PAUSE_AD_REQUESTED: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_pause_ad_requested",
            )

        val DEBUG_OVERLAY_PAUSE_AD_ERROR: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_pause_ad_error")

        val DEBUG_OVERLAY_PAUSE_AD_UNIT: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_pause_ad_unit")

        val DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_pause_ad_unit_size")

        val DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_pause_ad_unit_custom_params",
            )

        val DEBUG_OVERLAY_VIEW_LABEL: JasperKWordTranslation =
            JasperKWordTranslation("debug_overlay_view_label")
        val EXTRA_TRACKS_MENU_TITLE: JasperKWordTranslation =
            JasperKWordTranslation("extra_tracks_menu_title")
        /**
         * Passing translationKey by name or by position builds the same object, so the mixed style
         * across these constants does not change any key.
         */
        val DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation(
                translationKey = "downloaded_content_on_airplay_message",
            )

        val ERROR_OVERLAY_GENERIC_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation(
                translationKey = "error_overlay_generic_message",
            )

        val ERROR_OVERLAY_TITLE: JasperKWordTranslation =
            JasperKWordTranslation(
                translationKey = "error_overlay_title",
            )

        val DEBUG_OVERLAY_WATCH_PREFERENCES_SET: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_watch_preferences_set",
            )

        /**
         * Shares its prefix with the constant above, but it is a separate resource entry and needs
         * its own translation.
         */
        val DEBUG_OVERLAY_WATCH_PREFERENCES_SET_DV: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_watch_preferences_set_dv",
            )

        val DEBUG_OVERLAY_WATCH_PREFERENCES_NOT_SET: JasperKWordTranslation =
            JasperKWordTranslation(
                "debug_overlay_watch_preferences_not_set",
            )

        val DESCRIBED_VIDEO_ABBREVIATION: JasperKWordTranslation =
            JasperKWordTranslation("described_video_abbreviation")
        val DISMISS_AD: JasperKWordTranslation =
            JasperKWordTranslation("dismiss_ad")
        val DRM_WEB_ERROR_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation(
                translationKey = "drm_web_error_message",
            )

        val DRM_ERROR_MESSAGE_TITLE: JasperKWordTranslation =
            JasperKWordTranslation(
                translationKey = "drm_error_message_title",
            )

        val DRM_ERROR_MESSAGE: JasperKWordTranslation =
            JasperKWordTranslation(
                translationKey = "drm_error_message",
            )

        val END_SCREEN_WATCH_NEXT: JasperKWordTranslation =
            JasperKWordTranslation(translationKey = "end_screen_watch_next")

        /**
         * These labels differ only by their two-letter suffix. Adding another one takes both a
         * constant here and a resource entry with the same suffix.
         */
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_AA: JasperKWordTranslation =
            JasperKWordTranslation("fallback_display_language_label_aa")

        val FALLBACK_DISPLAY_LANGUAGE_LABEL_AB: JasperKWordTranslation =
            JasperKWordTranslation("fallback_display_language_label_ab")

        val FALLBACK_DISPLAY_LANGUAGE_LABEL_AE: JasperKWordTranslation =
            JasperKWordTranslation("fallback_display_language_label_ae")

        val FALLBACK_DISPLAY_LANGUAGE_LABEL_AF: JasperKWordTranslation =
            JasperKWordTranslation("fallback_display_language_label_af")
    }
}
