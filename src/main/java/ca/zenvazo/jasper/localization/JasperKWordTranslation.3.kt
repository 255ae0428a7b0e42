package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

// Each constant holds one localization key for the translation lookup.
@Suppress("MemberVisibilityCanBePrivate")
class JasperKWordTranslation(
    override val translationKey: String
) : KWordKey {
    companion object {
        /**
         * Each key in this group ends with the same two letters as its constant name, in
         * lowercase, so MY becomes "_my". Keep the two in step when adding a code, so the constant
         * and its resource entry stay easy to match by eye.
         */
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_MY = JasperKWordTranslation("fallback_display_language_label_my")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NA = JasperKWordTranslation("fallback_display_language_label_na")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NB = JasperKWordTranslation("fallback_display_language_label_nb")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ND = JasperKWordTranslation("fallback_display_language_label_nd")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NE = JasperKWordTranslation("fallback_display_language_label_ne")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NG = JasperKWordTranslation("fallback_display_language_label_ng")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NL = JasperKWordTranslation("fallback_display_language_label_nl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NN = JasperKWordTranslation("fallback_display_language_label_nn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NO = JasperKWordTranslation("fallback_display_language_label_no")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NR = JasperKWordTranslation("fallback_display_language_label_nr")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NV = JasperKWordTranslation("fallback_display_language_label_nv")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_NY = JasperKWordTranslation("fallback_display_language_label_ny")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OC = JasperKWordTranslation("fallback_display_language_label_oc")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OJ = JasperKWordTranslation("fallback_display_language_label_oj")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OM = JasperKWordTranslation("fallback_display_language_label_om")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OR = JasperKWordTranslation("fallback_display_language_label_or")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_OS = JasperKWordTranslation("fallback_display_language_label_os")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PA = JasperKWordTranslation("fallback_display_language_label_pa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PI = JasperKWordTranslation("fallback_display_language_label_pi")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PL = JasperKWordTranslation("fallback_display_language_label_pl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PS = JasperKWordTranslation("fallback_display_language_label_ps")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_PT = JasperKWordTranslation("fallback_display_language_label_pt")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_QU = JasperKWordTranslation("fallback_display_language_label_qu")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RM = JasperKWordTranslation("fallback_display_language_label_rm")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RN = JasperKWordTranslation("fallback_display_language_label_rn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RO = JasperKWordTranslation("fallback_display_language_label_ro")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RU = JasperKWordTranslation("fallback_display_language_label_ru")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_RW = JasperKWordTranslation("fallback_display_language_label_rw")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SA = JasperKWordTranslation("fallback_display_language_label_sa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SC = JasperKWordTranslation("fallback_display_language_label_sc")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SD = JasperKWordTranslation("fallback_display_language_label_sd")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SE = JasperKWordTranslation("fallback_display_language_label_se")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SG = JasperKWordTranslation("fallback_display_language_label_sg")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SI = JasperKWordTranslation("fallback_display_language_label_si")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SK = JasperKWordTranslation("fallback_display_language_label_sk")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SL = JasperKWordTranslation("fallback_display_language_label_sl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SM = JasperKWordTranslation("fallback_display_language_label_sm")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SN = JasperKWordTranslation("fallback_display_language_label_sn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SO = JasperKWordTranslation("fallback_display_language_label_so")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SQ = JasperKWordTranslation("fallback_display_language_label_sq")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SR = JasperKWordTranslation("fallback_display_language_label_sr")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SS = JasperKWordTranslation("fallback_display_language_label_ss")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ST = JasperKWordTranslation("fallback_display_language_label_st")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SU = JasperKWordTranslation("fallback_display_language_label_su")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SV = JasperKWordTranslation("fallback_display_language_label_sv")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_SW = JasperKWordTranslation("fallback_display_language_label_sw")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TA = JasperKWordTranslation("fallback_display_language_label_ta")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TE = JasperKWordTranslation("fallback_display_language_label_te")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TG = JasperKWordTranslation("fallback_display_language_label_tg")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TH = JasperKWordTranslation("fallback_display_language_label_th")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TI = JasperKWordTranslation("fallback_display_language_label_ti")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TK = JasperKWordTranslation("fallback_display_language_label_tk")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TL = JasperKWordTranslation("fallback_display_language_label_tl")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TN = JasperKWordTranslation("fallback_display_language_label_tn")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TO = JasperKWordTranslation("fallback_display_language_label_to")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TR = JasperKWordTranslation("fallback_display_language_label_tr")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TS = JasperKWordTranslation("fallback_display_language_label_ts")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TT = JasperKWordTranslation("fallback_display_language_label_tt")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TW = JasperKWordTranslation("fallback_display_language_label_tw")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_TY = JasperKWordTranslation("fallback_display_language_label_ty")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UG = JasperKWordTranslation("fallback_display_language_label_ug")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UK = JasperKWordTranslation("fallback_display_language_label_uk")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UR = JasperKWordTranslation("fallback_display_language_label_ur")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_UZ = JasperKWordTranslation("fallback_display_language_label_uz")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_VE = JasperKWordTranslation("fallback_display_language_label_ve")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_VI = JasperKWordTranslation("fallback_display_language_label_vi")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_VO = JasperKWordTranslation("fallback_display_language_label_vo")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_WA = JasperKWordTranslation("fallback_display_language_label_wa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_WO = JasperKWordTranslation("fallback_display_language_label_wo")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_XH = JasperKWordTranslation("fallback_display_language_label_xh")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_YI = JasperKWordTranslation("fallback_display_language_label_yi")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_YO = JasperKWordTranslation("fallback_display_language_label_yo")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZA = JasperKWordTranslation("fallback_display_language_label_za")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZH = JasperKWordTranslation("fallback_display_language_label_zh")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZU = JasperKWordTranslation("fallback_display_language_label_zu")
        /**
         * The constant name is only the Kotlin handle, and the string passed in is what the
         * translation lookup uses. Renaming a constant does not affect lookups. Changing the
         * string means every translation resource must use the same new string, or this key will
         * no longer match any entry.
         */
        @JvmField val GO_TO_LIVE_TITLE = JasperKWordTranslation("go_to_live_title")
        @JvmField val INFO_OVERLAY_DESCRIPTION_TITLE = JasperKWordTranslation("info_overlay_description_title")
        @JvmField val INFO_OVERLAY_RATINGS_TITLE = JasperKWordTranslation("info_overlay_ratings_title")
        @JvmField val INFO_OVERLAY_RELEASE_DATE_TITLE = JasperKWordTranslation("info_overlay_release_date_title")
        @JvmField val INFO_PANEL_TITLE = JasperKWordTranslation("info_panel_title")
        @JvmField val LANGUAGE_PANEL_AUDIO_TITLE = JasperKWordTranslation("language_panel_audio_title")
        /**
         * The TV button tooltips are keys of their own, apart from the panel titles that follow
         * them, so tooltip and title text can differ.
         */
        @JvmField val LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP = JasperKWordTranslation("language_panel_audio_tv_button_tooltip")
        @JvmField val LANGUAGE_PANEL_AUDIO_TV_TITLE = JasperKWordTranslation("language_panel_audio_tv_title")
        @JvmField val LANGUAGE_PANEL_CLOSED_CAPTIONS_TITLE = JasperKWordTranslation("language_panel_closed_captions_title")
        @JvmField val LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_BUTTON_TOOLTIP = JasperKWordTranslation("language_panel_closed_captions_tv_button_tooltip")
        @JvmField val LANGUAGE_PANEL_CLOSED_CAPTIONS_TV_TITLE = JasperKWordTranslation("language_panel_closed_captions_tv_title")
        @JvmField val LANGUAGE_PANEL_TITLE = JasperKWordTranslation("language_panel_title")
        /**
         * "Off" and "undefined" for captions are distinct keys, so the two states can carry
         * different text in each language.
         */
        @JvmField val LANGUAGES_CAPTIONS_OFF = JasperKWordTranslation("languages_captions_off")
        @JvmField val LANGUAGES_CAPTIONS_UNDEFINED = JasperKWordTranslation("languages_captions_undefined")
        @JvmField val LANGUAGES_CLOSED_CAPTIONS_STYLING = JasperKWordTranslation("languages_closed_captions_styling")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO = JasperKWordTranslation("languages_described_video")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND = JasperKWordTranslation("languages_described_video_surround_sound")
        /**
         * The _tv keys are separate entries from their plain counterparts, for example
         * LANGUAGES_DESCRIBED_VIDEO and LANGUAGES_DESCRIBED_VIDEO_TV. Their texts are stored and
         * translated independently, and the caller picks which key to use.
         */
        @JvmField val LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND_TV = JasperKWordTranslation("languages_described_video_surround_sound_tv")
        @JvmField val LANGUAGES_DESCRIBED_VIDEO_TV = JasperKWordTranslation("languages_described_video_tv")
        @JvmField val LANGUAGES_ENGLISH_LABEL = JasperKWordTranslation("languages_english_label")
        @JvmField val LANGUAGES_FRENCH_LABEL = JasperKWordTranslation("languages_french_label")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE = JasperKWordTranslation("languages_original_language")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND = JasperKWordTranslation("languages_original_language_surround_sound")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND_TV = JasperKWordTranslation("languages_original_language_surround_sound_tv")
        @JvmField val LANGUAGES_ORIGINAL_LANGUAGE_TV = JasperKWordTranslation("languages_original_language_tv")
        @JvmField val LANGUAGES_SURROUND_SOUND = JasperKWordTranslation("languages_surround_sound")
        @JvmField val LANGUAGES_UNDEFINED_LABEL = JasperKWordTranslation("languages_undefined_label")
        @JvmField val LIVE_CONTENT_METADATA_TITLE = JasperKWordTranslation("live_content_metadata_title")
        @JvmField val LIVE_CONTENT_SWITCHER_LOCKED_CONTENT = JasperKWordTranslation("live_content_switcher_locked_content")
        /**
         * The accessibility label and its hint are two distinct keys, so each can be translated
         * and changed without touching the other.
         */
        @JvmField val LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL = JasperKWordTranslation("live_content_switcher_locked_content_accessibility_label")
        @JvmField val LIVE_CONTENT_SWITCHER_LOCKED_CONTENT_ACCESSIBILITY_LABEL_HINT = JasperKWordTranslation("live_content_switcher_locked_content_accessibility_label_hint")
        @JvmField val LIVE_CONTENT_SWITCHER_NOW_PLAYING = JasperKWordTranslation("live_content_switcher_now_playing")
        @JvmField val LIVE_CONTENT_SWITCHER_ON_AIR_NOW = JasperKWordTranslation("live_content_switcher_on_air_now")
        @JvmField val LIVE_INDICATOR_TITLE = JasperKWordTranslation("live_indicator_title")
        @JvmField val LIVE_STREAM_WEB_ERROR_MESSAGE = JasperKWordTranslation("live_stream_web_error_message")
        @JvmField val LOADING_TIMEOUT_WARNING_RETRY_BUTTON = JasperKWordTranslation("loading_timeout_warning_retry_button")
        @JvmField val LOADING_TIMEOUT_WARNING_TITLE = JasperKWordTranslation("loading_timeout_warning_title")
        /**
         * There is one message key per manifest error kind named in the constant. A new error kind
         * needs its own key here and a matching entry in every translation resource.
         */
        @JvmField val MANIFEST_ERROR_AUTHENTICATION_MESSAGE = JasperKWordTranslation("manifest_error_authentication_message")
        @JvmField val MANIFEST_ERROR_AUTHORIZATION_MESSAGE = JasperKWordTranslation("manifest_error_authorization_message")
        @JvmField val MANIFEST_ERROR_BLACKOUT_MESSAGE = JasperKWordTranslation("manifest_error_blackout_message")
        @JvmField val MANIFEST_ERROR_CONCURRENCY_MESSAGE = JasperKWordTranslation("manifest_error_concurrency_message")
        @JvmField val MANIFEST_ERROR_GEOLOCATION_MESSAGE = JasperKWordTranslation("manifest_error_geolocation_message")
        @JvmField val MANIFEST_ERROR_INTERNAL_SERVER_MESSAGE = JasperKWordTranslation("manifest_error_internal_server_message")
        @JvmField val MANIFEST_ERROR_NOT_FOUND_MESSAGE = JasperKWordTranslation("manifest_error_not_found_message")
        @JvmField val MANIFEST_ERROR_PARENTAL_CONTROL_MESSAGE = JasperKWordTranslation("manifest_error_parental_control_message")
        @JvmField val MANIFEST_ERROR_RESTRICTED_PROXY_MESSAGE = JasperKWordTranslation("manifest_error_restricted_proxy_message")
        @JvmField val MANIFEST_ERROR_UNAUTHORIZED_CHANNEL_MESSAGE = JasperKWordTranslation("manifest_error_unauthorized_channel_message")
        /**
         * The _fr in this key is part of the literal string, in the same way as the suffix on
         * NEXT_EPISODE_MODAL_TITLE_EN.
         */
        @JvmField val MATURITY_FR_PREFIX = JasperKWordTranslation("maturity_fr_prefix")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_BACK_TO_VIDEO = JasperKWordTranslation("minimized_player_overlay_back_to_video")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_BUTTON = JasperKWordTranslation("minimized_player_overlay_next_episode_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_NEXT_EPISODE_IN_BUTTON = JasperKWordTranslation("minimized_player_overlay_next_episode_in_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_PLAY_BUTTON = JasperKWordTranslation("minimized_player_overlay_play_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_RESTART_BUTTON = JasperKWordTranslation("minimized_player_overlay_restart_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_UP_NEXT_TYPE = JasperKWordTranslation("minimized_player_overlay_up_next_type")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SIGN_IN_BUTTON = JasperKWordTranslation("minimized_player_overlay_up_next_upsell_sign_in_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_UP_NEXT_UPSELL_SUBSCRIBE_BUTTON = JasperKWordTranslation("minimized_player_overlay_up_next_upsell_subscribe_button")
        @JvmField val MINIMIZED_PLAYER_OVERLAY_WATCH_NEXT_TYPE = JasperKWordTranslation("minimized_player_overlay_watch_next_type")
        @JvmField val NEXT_EPISODE_MODAL_SIGN_IN_BUTTON = JasperKWordTranslation("next_episode_modal_sign_in_button")
        @JvmField val NEXT_EPISODE_MODAL_SUBSCRIBE_BUTTON = JasperKWordTranslation("next_episode_modal_subscribe_button")
        /**
         * The _en suffix is part of the literal key string. Nothing in this class appends or
         * strips it, so the lookup always uses "next_episode_modal_title_en" exactly as written.
         */
        @JvmField val NEXT_EPISODE_MODAL_TITLE_EN = JasperKWordTranslation("next_episode_modal_title_en")
        @JvmField val PERFORMANCE_OVERLAY_AUDIO_DESCRIBED_VIDEO_LABEL = JasperKWordTranslation("performance_overlay_audio_described_video_label")
        @JvmField val PERFORMANCE_OVERLAY_AUDIO_INFO_LABEL = JasperKWordTranslation("performance_overlay_audio_info_label")
        @JvmField val PERFORMANCE_OVERLAY_AUDIO_SURROUND_SOUND_LABEL = JasperKWordTranslation("performance_overlay_audio_surround_sound_label")
        @JvmField val PERFORMANCE_OVERLAY_BUTTON_LABEL = JasperKWordTranslation("performance_overlay_button_label")
        @JvmField val PERFORMANCE_OVERLAY_DATE_LABEL = JasperKWordTranslation("performance_overlay_date_label")
        @JvmField val PERFORMANCE_OVERLAY_DEBUG_MODE_ENABLED_LABEL = JasperKWordTranslation("performance_overlay_debug_mode_enabled_label")
        @JvmField val PERFORMANCE_OVERLAY_MEMORY_USAGE_LABEL = JasperKWordTranslation("performance_overlay_memory_usage_label")
        @JvmField val PERFORMANCE_OVERLAY_MIME_TYPE_LABEL = JasperKWordTranslation("performance_overlay_mime_type_label")
        @JvmField val PERFORMANCE_OVERLAY_PLAYER_SIZE_LABEL = JasperKWordTranslation("performance_overlay_player_size_label")
        @JvmField val PERFORMANCE_OVERLAY_PLAYER_STATE_AND_USER_INTERACTION_LABEL = JasperKWordTranslation("performance_overlay_player_state_and_user_interaction_label")
        @JvmField val PERFORMANCE_OVERLAY_RESOLUTION_LABEL = JasperKWordTranslation("performance_overlay_resolution_label")
        /**
         * The three subtitle type labels (forced, none, regular) are independent keys, each with
         * its own entry in the translation resources.
         */
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_TYPE_FORCED_LABEL = JasperKWordTranslation("performance_overlay_subtitle_type_forced_label")
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_TYPE_NONE_LABEL = JasperKWordTranslation("performance_overlay_subtitle_type_none_label")
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_TYPE_REGULAR_LABEL = JasperKWordTranslation("performance_overlay_subtitle_type_regular_label")
        @JvmField val PERFORMANCE_OVERLAY_SUBTITLE_WEBVTT_LABEL = JasperKWordTranslation("performance_overlay_subtitle_webvtt_label")
        @JvmField val PERFORMANCE_OVERLAY_TEXT_INFO_LABEL = JasperKWordTranslation("performance_overlay_text_info_label")
        @JvmField val PERFORMANCE_OVERLAY_TRACK_BITRATE_LABEL = JasperKWordTranslation("performance_overlay_track_bitrate_label")
        @JvmField val PERFORMANCE_OVERLAY_USER_CAPABILITIES_LABEL = JasperKWordTranslation("performance_overlay_user_capabilities_label")
        @JvmField val PERFORMANCE_OVERLAY_USER_CAPABILITIES_NONE_LABEL = JasperKWordTranslation("performance_overlay_user_capabilities_none_label")
        @JvmField val PERFORMANCE_OVERLAY_USER_INTERACTION_EMPTY_LABEL = JasperKWordTranslation("performance_overlay_user_interaction_empty_label")
        @JvmField val PERFORMANCE_OVERLAY_VERSION_AND_MODEL_LABEL = JasperKWordTranslation("performance_overlay_version_and_model_label")
        @JvmField val PERFORMANCE_OVERLAY_VERSION_LABEL = JasperKWordTranslation("performance_overlay_version_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_BANDWIDTH_LABEL = JasperKWordTranslation("performance_overlay_video_bandwidth_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_CODEC_LABEL = JasperKWordTranslation("performance_overlay_video_codec_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_FRAME_RATE_LABEL = JasperKWordTranslation("performance_overlay_video_frame_rate_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_INFO_LABEL = JasperKWordTranslation("performance_overlay_video_info_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_QUALITY_LABEL = JasperKWordTranslation("performance_overlay_video_quality_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESOLUTION_LABEL = JasperKWordTranslation("performance_overlay_video_quality_resolution_label")
        @JvmField val PERFORMANCE_OVERLAY_VIDEO_QUALITY_RESTRICTED_LABEL = JasperKWordTranslation("performance_overlay_video_quality_restricted_label")
        @JvmField val PICTURE_IN_PICTURE_NOT_SUPPORTED = JasperKWordTranslation("picture_in_picture_not_supported")
        /**
         * The visible button text, its accessibility text and the TV accessibility hint are three
         * separate keys, so changing one leaves the other two as they are.
         */
        @JvmField val PLAYER_STALLED_ERROR_BUTTON = JasperKWordTranslation("player_stalled_error_button")
        @JvmField val PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY = JasperKWordTranslation("player_stalled_error_button_accessibility")
        @JvmField val PLAYER_STALLED_ERROR_BUTTON_ACCESSIBILITY_HINT_TV = JasperKWordTranslation("player_stalled_error_button_accessibility_hint_tv")
        @JvmField val PREVIEW_ERROR_MESSAGE = JasperKWordTranslation("preview_error_message")
        /**
         * UNKNOWN sits beside the named quality labels as its own key, so its text is kept apart
         * from the auto, best, good, ultimate and data saver labels.
         */
        @JvmField val QUALITY_LEVELS_AUTO_LABEL = JasperKWordTranslation("quality_levels_auto_label")
        @JvmField val QUALITY_LEVELS_BEST_LABEL = JasperKWordTranslation("quality_levels_best_label")
        @JvmField val QUALITY_LEVELS_DATA_SAVER_LABEL = JasperKWordTranslation("quality_levels_data_saver_label")
        @JvmField val QUALITY_LEVELS_GOOD_LABEL = JasperKWordTranslation("quality_levels_good_label")
        @JvmField val QUALITY_LEVELS_ULTIMATE_LABEL = JasperKWordTranslation("quality_levels_ultimate_label")
        @JvmField val QUALITY_LEVELS_UNKNOWN = JasperKWordTranslation("quality_levels_unknown")
        @JvmField val SETTINGS_ADVANCED_SETTINGS_TAB_BUTTON_LABEL = JasperKWordTranslation("settings_advanced_settings_tab_button_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_OPTION_LABEL = JasperKWordTranslation("settings_playback_speed_option_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_OPTION_NORMAL_LABEL = JasperKWordTranslation("settings_playback_speed_option_normal_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TAB_BUTTON_LABEL = JasperKWordTranslation("settings_playback_speed_tab_button_label")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TITLE = JasperKWordTranslation("settings_playback_speed_title")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TV_BUTTON_TOOLTIP = JasperKWordTranslation("settings_playback_speed_tv_button_tooltip")
        @JvmField val SETTINGS_PLAYBACK_SPEED_TV_PANEL_TITLE = JasperKWordTranslation("settings_playback_speed_tv_panel_title")
        @JvmField val SETTINGS_PLAYBACK_SPEED_UNAVAILABLE = JasperKWordTranslation("settings_playback_speed_unavailable")
        /**
         * Position in this list carries no meaning, because callers reach each key by its constant
         * name. New keys can go anywhere, though most of the list is kept in alphabetical order.
         */
        @JvmField val SETTINGS_HDR_OFF = JasperKWordTranslation("settings_hdr_off")
        @JvmField val SETTINGS_HDR_ON = JasperKWordTranslation("settings_hdr_on")
        @JvmField val SETTINGS_HDR_TITLE = JasperKWordTranslation("settings_hdr_title")
        @JvmField val SETTINGS_QUALITY_LEVELS_TITLE = JasperKWordTranslation("settings_quality_levels_title")
        @JvmField val SETTINGS_VIDEO_TAB_TITLE = JasperKWordTranslation("settings_video_tab_title")
        @JvmField val SETTINGS_QUALITY_LEVELS_UNAVAILABLE = JasperKWordTranslation("settings_quality_levels_unavailable")
        @JvmField val SETTINGS_SHARE_TITLE = JasperKWordTranslation("settings_share_title")
        @JvmField val SETTINGS_TITLE = JasperKWordTranslation("settings_title")
        @JvmField val SETUP_ERROR_MESSAGE = JasperKWordTranslation("setup_error_message")
        @JvmField val SHARE_EMBED_BUTTON_LABEL = JasperKWordTranslation("share_embed_button_label")
        @JvmField val SHARE_EMBED_SUCCESS_MESSAGE = JasperKWordTranslation("share_embed_success_message")
        /**
         * The share keys for Facebook, LinkedIn and Twitter are each a separate key, one per
         * service named in the constant.
         */
        @JvmField val SHARE_FACEBOOK = JasperKWordTranslation("share_facebook")
        @JvmField val SHARE_LINK_BUTTON_LABEL = JasperKWordTranslation("share_link_button_label")
        @JvmField val SHARE_LINK_SUCCESS_MESSAGE = JasperKWordTranslation("share_link_success_message")
        @JvmField val SHARE_LINKEDIN = JasperKWordTranslation("share_linkedin")
        @JvmField val SHARE_TWITTER = JasperKWordTranslation("share_twitter")
        @JvmField val SKIP_BREAK = JasperKWordTranslation("skip_break")
        @JvmField val SKIP_BUMPER = JasperKWordTranslation("skip_bumper")
        @JvmField val SKIP_BUMPER_TV = JasperKWordTranslation("skip_bumper_tv")
        @JvmField val SKIP_INTRO = JasperKWordTranslation("skip_intro")
        @JvmField val SKIP_INTRO_TV = JasperKWordTranslation("skip_intro_tv")
        @JvmField val SKIP_RECAP = JasperKWordTranslation("skip_recap")
        @JvmField val SKIP_RECAP_TV = JasperKWordTranslation("skip_recap_tv")
        /**
         * The short and regular minute abbreviations are separate keys, so a language can give
         * them different text. The hours and seconds keys have only one form each.
         */
        @JvmField val TIME_HOURS_ABBREVIATION = JasperKWordTranslation("time_hours_abbreviation")
        @JvmField val TIME_MINUTES_ABBREVIATION = JasperKWordTranslation("time_minutes_abbreviation")
        @JvmField val TIME_MINUTES_ABBREVIATION_SHORT = JasperKWordTranslation("time_minutes_abbreviation_short")
        @JvmField val TIME_SECONDS_ABBREVIATION = JasperKWordTranslation("time_seconds_abbreviation")
        @JvmField val TOOLTIP_BACK_BUTTON = JasperKWordTranslation("tooltip_back_button")
        @JvmField val TOOLTIP_CAST_BUTTON = JasperKWordTranslation("tooltip_cast_button")
        @JvmField val TOOLTIP_CLOSED_CAPTIONS = JasperKWordTranslation("tooltip_closed_captions")
    }
}
