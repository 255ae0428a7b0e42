package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

// Each constant holds one translation key.
class JasperKWordTranslation(
    override val translationKey: String
) : KWordKey {
    companion object {
        /**
         * The field name and the key string are separate. Changing the string changes which
         * translated text is found for every caller. Renaming the field breaks Kotlin and Java
         * references but leaves the lookup unchanged. Field names here switch between upper snake
         * case and camel case, but every key string is lowercase snake case.
         */
        @JvmField val BRAND_CONFIGURATION_UNKNOWN_ERROR_MESSAGE = JasperKWordTranslation("brand_configuration_unknown_error_message")
        /**
         * The captions_styler_* keys form their own group. They share no key with the
         * closed_captions_styling_* group below, so editing one group's text never changes the
         * other.
         */
        @JvmField val CAPTIONS_STYLER_BUTTON = JasperKWordTranslation("captions_styler_button")
        @JvmField val captionsStylerListName = JasperKWordTranslation("captions_styler_list_name")
        @JvmField val captionsStylerPreviewLabel = JasperKWordTranslation("captions_styler_preview_label")
        @JvmField val CAPTIONS_STYLER_SIZE_LARGE = JasperKWordTranslation("captions_styler_size_large")
        @JvmField val captionsStylerSizeMedium = JasperKWordTranslation("captions_styler_size_medium")
        @JvmField val captionsStylerSizeSmall = JasperKWordTranslation("captions_styler_size_small")
        @JvmField val captionsStylerSizeTitle = JasperKWordTranslation("captions_styler_size_title")
        @JvmField val captionsStylerSizeXl = JasperKWordTranslation("captions_styler_size_xl")
        @JvmField val captionsStylerSizeXs = JasperKWordTranslation("captions_styler_size_xs")
        @JvmField val captionsStylerStyleBox = JasperKWordTranslation("captions_styler_style_box")
        @JvmField val captionsStylerStyleOutline = JasperKWordTranslation("captions_styler_style_outline")
        @JvmField val captionsStylerStyleShadow = JasperKWordTranslation("captions_styler_style_shadow")
        @JvmField val captionsStylerStyleTitle = JasperKWordTranslation("captions_styler_style_title")
        /**
         * Casting keys. casting_to is a separate key from the two casting messages, so its wording
         * can change without touching them.
         */
        @JvmField val castingAdsMessage = JasperKWordTranslation("casting_ads_message")
        @JvmField val castingEndPlaybackMessage = JasperKWordTranslation("casting_end_playback_message")
        @JvmField val castingTo = JasperKWordTranslation("casting_to")
        /**
         * The closed_captions_styling_* titles run in alphabetical order, not in the order a
         * screen might show them. The long and short preview texts are two separate keys, so each
         * can be translated to a different length.
         */
        @JvmField val closedCaptionsStylingBackgroundColorTitle = JasperKWordTranslation("closed_captions_styling_background_color_title")
        @JvmField val closedCaptionsStylingBackgroundOpacityTitle = JasperKWordTranslation("closed_captions_styling_background_opacity_title")
        @JvmField val closedCaptionsStylingFontColorTitle = JasperKWordTranslation("closed_captions_styling_font_color_title")
        @JvmField val closedCaptionsStylingFontEdgeTitle = JasperKWordTranslation("closed_captions_styling_font_edge_title")
        @JvmField val closedCaptionsStylingFontOpacityTitle = JasperKWordTranslation("closed_captions_styling_font_opacity_title")
        @JvmField val closedCaptionsStylingFontSizeTitle = JasperKWordTranslation("closed_captions_styling_font_size_title")
        @JvmField val closedCaptionsStylingFontTitle = JasperKWordTranslation("closed_captions_styling_font_title")
        @JvmField val closedCaptionsStylingLongPreviewText = JasperKWordTranslation("closed_captions_styling_long_preview_text")
        @JvmField val closedCaptionsStylingShortPreviewText = JasperKWordTranslation("closed_captions_styling_short_preview_text")
        @JvmField val closedCaptionsStylingTitle = JasperKWordTranslation("closed_captions_styling_title")
        /**
         * Each confirmation popup variant has the same four keys: accept, decline, description and
         * title. The wifi-only set below repeats that shape. A new variant would follow the same
         * four suffixes to stay parallel.
         */
        @JvmField val confirmationPopupBaseAccept = JasperKWordTranslation("confirmation_popup_base_accept")
        @JvmField val confirmationPopupBaseDecline = JasperKWordTranslation("confirmation_popup_base_decline")
        @JvmField val confirmationPopupBaseDescription = JasperKWordTranslation("confirmation_popup_base_description")
        @JvmField val confirmationPopupBaseTitle = JasperKWordTranslation("confirmation_popup_base_title")
        @JvmField val confirmationPopupWifiOnlyAccept = JasperKWordTranslation("confirmation_popup_wifi_only_accept")
        @JvmField val confirmationPopupWifiOnlyDecline = JasperKWordTranslation("confirmation_popup_wifi_only_decline")
        @JvmField val confirmationPopupWifiOnlyDescription = JasperKWordTranslation("confirmation_popup_wifi_only_description")
        @JvmField val confirmationPopupWifiOnlyTitle = JasperKWordTranslation("confirmation_popup_wifi_only_title")
        @JvmField val connectionLostErrorMessage = JasperKWordTranslation("connection_lost_error_message")
        /**
         * The content_metadata_* keys are separate entries. Choosing between the plain series
         * subtitle and the hyphen-separator version is done wherever these constants are read, not
         * here.
         */
        @JvmField val contentMetadataContentTitleCustomMetadataOverride = JasperKWordTranslation("content_metadata_content_title_custom_metadata_override")
        @JvmField val contentMetadataSeriesSubtitle = JasperKWordTranslation("content_metadata_series_subtitle")
        @JvmField val contentMetadataSeriesSubtitleWithHyphenSeparator = JasperKWordTranslation("content_metadata_series_subtitle_with_hyphen_separator")
        @JvmField val contentMetadataTitle = JasperKWordTranslation("content_metadata_title")
        @JvmField val contentSwitcherSeasonPrefix = JasperKWordTranslation("content_switcher_season_prefix")
        @JvmField val contentUnavailableErrorMessageTitle = JasperKWordTranslation("content_unavailable_error_message_title")
        /**
         * The debug_overlay_* group spans from here down to the watch-preferences keys. Partway
         * through, the field names switch to upper snake case while the key prefix stays the same.
         */
        @JvmField val debugOverlayAdEventLabel = JasperKWordTranslation("debug_overlay_ad_event_label")
        /**
         * The banner ad keys are error, requested, unit, unit custom params and unit size. The
         * pause ad keys further down use the same five suffixes, and the video ad keys have only
         * error and unit.
         */
        @JvmField val debugOverlayBannerAdError = JasperKWordTranslation("debug_overlay_banner_ad_error")
        @JvmField val debugOverlayBannerAdRequested = JasperKWordTranslation("debug_overlay_banner_ad_requested")
        @JvmField val debugOverlayBannerAdUnit = JasperKWordTranslation("debug_overlay_banner_ad_unit")
        @JvmField val debugOverlayBannerAdUnitCustomParams = JasperKWordTranslation("debug_overlay_banner_ad_unit_custom_params")
        @JvmField val debugOverlayBannerAdUnitSize = JasperKWordTranslation("debug_overlay_banner_ad_unit_size")
        /**
         * The SSAI error key is separate from the banner ad error key above, so the two messages
         * can differ.
         */
        @JvmField val debugOverlayBannerSsaiAdError = JasperKWordTranslation("debug_overlay_banner_ssai_ad_error")
        @JvmField val debugOverlayBrowserError = JasperKWordTranslation("debug_overlay_browser_error")
        @JvmField val debugOverlayButtonLabel = JasperKWordTranslation("debug_overlay_button_label")
        @JvmField val debugOverlayCloseLabel = JasperKWordTranslation("debug_overlay_close_label")
        @JvmField val debugOverlayConfigurationExplorerLabel = JasperKWordTranslation("debug_overlay_configuration_explorer_label")
        @JvmField val debugOverlayConfigurationLabel = JasperKWordTranslation("debug_overlay_configuration_label")
        @JvmField val debugOverlayConfigurationOverrideLabel = JasperKWordTranslation("debug_overlay_configuration_override_label")
        @JvmField val debugOverlayCopiedLabel = JasperKWordTranslation("debug_overlay_copied_label")
        @JvmField val debugOverlayCopyLabel = JasperKWordTranslation("debug_overlay_copy_label")
        @JvmField val debugOverlayCopyLogsLabel = JasperKWordTranslation("debug_overlay_copy_logs_label")
        @JvmField val debugOverlayDebugModeDisabled = JasperKWordTranslation("debug_overlay_debug_mode_disabled")
        @JvmField val debugOverlayDebugModeEnabled = JasperKWordTranslation("debug_overlay_debug_mode_enabled")
        @JvmField val debugOverlayDebugModeLabel = JasperKWordTranslation("debug_overlay_debug_mode_label")
        @JvmField val debugOverlayDeviceModel = JasperKWordTranslation("debug_overlay_device_model")
        /**
         * From here on the field names use upper snake case. The key strings keep the same
         * lowercase form, so lookups are unaffected by the change in field style.
         */
        @JvmField val DEBUG_OVERLAY_ERROR_STACK_TRACE = JasperKWordTranslation("debug_overlay_error_stack_trace")
        @JvmField val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_COPIED_LABEL = JasperKWordTranslation("debug_overlay_instance_snapshot_copied_label")
        @JvmField val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_LABEL = JasperKWordTranslation("debug_overlay_instance_snapshot_label")
        @JvmField val DEBUG_OVERLAY_INSTANCE_SNAPSHOT_VERSION_LABEL = JasperKWordTranslation("debug_overlay_instance_snapshot_version_label")
        @JvmField val DEBUG_OVERLAY_INVALIDATE_TOKEN_BUTTON = JasperKWordTranslation("debug_overlay_invalidate_token_button")
        @JvmField val DEBUG_OVERLAY_INVALIDATE_TOKEN_LABEL = JasperKWordTranslation("debug_overlay_invalidate_token_label")
        @JvmField val DEBUG_OVERLAY_LOGS_DISABLED_LABEL = JasperKWordTranslation("debug_overlay_logs_disabled_label")
        @JvmField val DEBUG_OVERLAY_LOGS_DISABLED_MESSAGE = JasperKWordTranslation("debug_overlay_logs_disabled_message")
        @JvmField val DEBUG_OVERLAY_LOGS_LABEL = JasperKWordTranslation("debug_overlay_logs_label")
        @JvmField val DEBUG_OVERLAY_MANIFEST_URL_LABEL = JasperKWordTranslation("debug_overlay_manifest_url_label")
        @JvmField val DEBUG_OVERLAY_NO_VALUE = JasperKWordTranslation("debug_overlay_no_value")
        @JvmField val DEBUG_OVERLAY_OPEN_LABEL = JasperKWordTranslation("debug_overlay_open_label")
        /**
         * Pause ad keys, matching the five banner ad suffixes.
         */
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_ERROR = JasperKWordTranslation("debug_overlay_pause_ad_error")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_REQUESTED = JasperKWordTranslation("debug_overlay_pause_ad_requested")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_UNIT = JasperKWordTranslation("debug_overlay_pause_ad_unit")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_UNIT_CUSTOM_PARAMS = JasperKWordTranslation("debug_overlay_pause_ad_unit_custom_params")
        @JvmField val DEBUG_OVERLAY_PAUSE_AD_UNIT_SIZE = JasperKWordTranslation("debug_overlay_pause_ad_unit_size")
        @JvmField val DEBUG_OVERLAY_PLAYBACK_METADATA_URL_LABEL = JasperKWordTranslation("debug_overlay_playback_metadata_url_label")
        @JvmField val DEBUG_OVERLAY_REMOTE_INSTRUCTIONS_LABEL = JasperKWordTranslation("debug_overlay_remote_instructions_label")
        @JvmField val DEBUG_OVERLAY_USER_INTERACTIONS_LABEL = JasperKWordTranslation("debug_overlay_user_interactions_label")
        @JvmField val DEBUG_OVERLAY_VERSION_LABEL = JasperKWordTranslation("debug_overlay_version_label")
        /**
         * The video ad has only error and unit keys. It has no requested, custom params or size
         * entries like the banner and pause groups.
         */
        @JvmField val DEBUG_OVERLAY_VIDEO_AD_ERROR = JasperKWordTranslation("debug_overlay_video_ad_error")
        @JvmField val DEBUG_OVERLAY_VIDEO_AD_UNIT = JasperKWordTranslation("debug_overlay_video_ad_unit")
        @JvmField val DEBUG_OVERLAY_VIEW_LABEL = JasperKWordTranslation("debug_overlay_view_label")
        /**
         * There are three watch-preference states as separate keys: not set, set, and set_dv.
         * DESCRIBED_VIDEO_ABBREVIATION below is its own key and is not shared with set_dv.
         */
        @JvmField val DEBUG_OVERLAY_WATCH_PREFERENCES_NOT_SET = JasperKWordTranslation("debug_overlay_watch_preferences_not_set")
        @JvmField val DEBUG_OVERLAY_WATCH_PREFERENCES_SET = JasperKWordTranslation("debug_overlay_watch_preferences_set")
        @JvmField val DEBUG_OVERLAY_WATCH_PREFERENCES_SET_DV = JasperKWordTranslation("debug_overlay_watch_preferences_set_dv")
        @JvmField val DESCRIBED_VIDEO_ABBREVIATION = JasperKWordTranslation("described_video_abbreviation")
        @JvmField val DISMISS_AD = JasperKWordTranslation("dismiss_ad")
        @JvmField val DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE = JasperKWordTranslation("downloaded_content_on_airplay_message")
        /**
         * There are three DRM keys: a message, its title, and a separate web message. Each is
         * looked up on its own.
         */
        @JvmField val DRM_ERROR_MESSAGE = JasperKWordTranslation("drm_error_message")
        @JvmField val DRM_ERROR_MESSAGE_TITLE = JasperKWordTranslation("drm_error_message_title")
        @JvmField val DRM_WEB_ERROR_MESSAGE = JasperKWordTranslation("drm_web_error_message")
        @JvmField val END_SCREEN_WATCH_NEXT = JasperKWordTranslation("end_screen_watch_next")
        /**
         * Error overlay keys: a generic message, a title, and two button labels, retry and sign
         * in.
         */
        @JvmField val ERROR_OVERLAY_GENERIC_MESSAGE = JasperKWordTranslation("error_overlay_generic_message")
        @JvmField val ERROR_OVERLAY_RETRY_BUTTON = JasperKWordTranslation("error_overlay_retry_button")
        @JvmField val ERROR_OVERLAY_SIGN_IN_BUTTON = JasperKWordTranslation("error_overlay_sign_in_button")
        @JvmField val ERROR_OVERLAY_TITLE = JasperKWordTranslation("error_overlay_title")
        @JvmField val EXTRA_TRACKS_MENU_TITLE = JasperKWordTranslation("extra_tracks_menu_title")
        /**
         * There is one fallback language label per two-letter suffix, in alphabetical order of the
         * suffix. The key string always ends in the lowercase suffix, whatever the field's
         * spelling. For example, fallbackDisplayLanguageLabelDe holds
         * "fallback_display_language_label_de", and FALLBACK_DISPLAY_LANGUAGE_LABEL_AA holds
         * "fallback_display_language_label_aa".
         */
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AA = JasperKWordTranslation("fallback_display_language_label_aa")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AB = JasperKWordTranslation("fallback_display_language_label_ab")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AE = JasperKWordTranslation("fallback_display_language_label_ae")
        @JvmField val FALLBACK_DISPLAY_LANGUAGE_LABEL_AF = JasperKWordTranslation("fallback_display_language_label_af")
        /**
         * The field names switch to camel case here, with the suffix capitalised, for example Ak
         * for "ak". The key strings follow the same pattern as the four entries above.
         */
        @JvmField val fallbackDisplayLanguageLabelAk = JasperKWordTranslation("fallback_display_language_label_ak")
        @JvmField val fallbackDisplayLanguageLabelAm = JasperKWordTranslation("fallback_display_language_label_am")
        @JvmField val fallbackDisplayLanguageLabelAn = JasperKWordTranslation("fallback_display_language_label_an")
        @JvmField val fallbackDisplayLanguageLabelAr = JasperKWordTranslation("fallback_display_language_label_ar")
        @JvmField val fallbackDisplayLanguageLabelAs = JasperKWordTranslation("fallback_display_language_label_as")
        @JvmField val fallbackDisplayLanguageLabelAv = JasperKWordTranslation("fallback_display_language_label_av")
        @JvmField val fallbackDisplayLanguageLabelAy = JasperKWordTranslation("fallback_display_language_label_ay")
        @JvmField val fallbackDisplayLanguageLabelAz = JasperKWordTranslation("fallback_display_language_label_az")
        @JvmField val fallbackDisplayLanguageLabelBa = JasperKWordTranslation("fallback_display_language_label_ba")
        @JvmField val fallbackDisplayLanguageLabelBe = JasperKWordTranslation("fallback_display_language_label_be")
        @JvmField val fallbackDisplayLanguageLabelBg = JasperKWordTranslation("fallback_display_language_label_bg")
        @JvmField val fallbackDisplayLanguageLabelBh = JasperKWordTranslation("fallback_display_language_label_bh")
        @JvmField val fallbackDisplayLanguageLabelBi = JasperKWordTranslation("fallback_display_language_label_bi")
        @JvmField val fallbackDisplayLanguageLabelBm = JasperKWordTranslation("fallback_display_language_label_bm")
        @JvmField val fallbackDisplayLanguageLabelBn = JasperKWordTranslation("fallback_display_language_label_bn")
        @JvmField val fallbackDisplayLanguageLabelBo = JasperKWordTranslation("fallback_display_language_label_bo")
        @JvmField val fallbackDisplayLanguageLabelBr = JasperKWordTranslation("fallback_display_language_label_br")
        @JvmField val fallbackDisplayLanguageLabelBs = JasperKWordTranslation("fallback_display_language_label_bs")
        @JvmField val fallbackDisplayLanguageLabelCa = JasperKWordTranslation("fallback_display_language_label_ca")
        @JvmField val fallbackDisplayLanguageLabelCe = JasperKWordTranslation("fallback_display_language_label_ce")
        @JvmField val fallbackDisplayLanguageLabelCh = JasperKWordTranslation("fallback_display_language_label_ch")
        @JvmField val fallbackDisplayLanguageLabelCo = JasperKWordTranslation("fallback_display_language_label_co")
        @JvmField val fallbackDisplayLanguageLabelCr = JasperKWordTranslation("fallback_display_language_label_cr")
        @JvmField val fallbackDisplayLanguageLabelCs = JasperKWordTranslation("fallback_display_language_label_cs")
        @JvmField val fallbackDisplayLanguageLabelCu = JasperKWordTranslation("fallback_display_language_label_cu")
        @JvmField val fallbackDisplayLanguageLabelCv = JasperKWordTranslation("fallback_display_language_label_cv")
        @JvmField val fallbackDisplayLanguageLabelCy = JasperKWordTranslation("fallback_display_language_label_cy")
        @JvmField val fallbackDisplayLanguageLabelDa = JasperKWordTranslation("fallback_display_language_label_da")
        @JvmField val fallbackDisplayLanguageLabelDe = JasperKWordTranslation("fallback_display_language_label_de")
        @JvmField val fallbackDisplayLanguageLabelDv = JasperKWordTranslation("fallback_display_language_label_dv")
        @JvmField val fallbackDisplayLanguageLabelDz = JasperKWordTranslation("fallback_display_language_label_dz")
        @JvmField val fallbackDisplayLanguageLabelEe = JasperKWordTranslation("fallback_display_language_label_ee")
        @JvmField val fallbackDisplayLanguageLabelEl = JasperKWordTranslation("fallback_display_language_label_el")
        @JvmField val fallbackDisplayLanguageLabelEn = JasperKWordTranslation("fallback_display_language_label_en")
        @JvmField val fallbackDisplayLanguageLabelEo = JasperKWordTranslation("fallback_display_language_label_eo")
        @JvmField val fallbackDisplayLanguageLabelEs = JasperKWordTranslation("fallback_display_language_label_es")
        @JvmField val fallbackDisplayLanguageLabelEt = JasperKWordTranslation("fallback_display_language_label_et")
        @JvmField val fallbackDisplayLanguageLabelEu = JasperKWordTranslation("fallback_display_language_label_eu")
        @JvmField val fallbackDisplayLanguageLabelFa = JasperKWordTranslation("fallback_display_language_label_fa")
        @JvmField val fallbackDisplayLanguageLabelFf = JasperKWordTranslation("fallback_display_language_label_ff")
        @JvmField val fallbackDisplayLanguageLabelFi = JasperKWordTranslation("fallback_display_language_label_fi")
        @JvmField val fallbackDisplayLanguageLabelFj = JasperKWordTranslation("fallback_display_language_label_fj")
        @JvmField val fallbackDisplayLanguageLabelFo = JasperKWordTranslation("fallback_display_language_label_fo")
        @JvmField val fallbackDisplayLanguageLabelFr = JasperKWordTranslation("fallback_display_language_label_fr")
        @JvmField val fallbackDisplayLanguageLabelFy = JasperKWordTranslation("fallback_display_language_label_fy")
        @JvmField val fallbackDisplayLanguageLabelGa = JasperKWordTranslation("fallback_display_language_label_ga")
        @JvmField val fallbackDisplayLanguageLabelGd = JasperKWordTranslation("fallback_display_language_label_gd")
        @JvmField val fallbackDisplayLanguageLabelGl = JasperKWordTranslation("fallback_display_language_label_gl")
        @JvmField val fallbackDisplayLanguageLabelGn = JasperKWordTranslation("fallback_display_language_label_gn")
        @JvmField val fallbackDisplayLanguageLabelGu = JasperKWordTranslation("fallback_display_language_label_gu")
        @JvmField val fallbackDisplayLanguageLabelGv = JasperKWordTranslation("fallback_display_language_label_gv")
        @JvmField val fallbackDisplayLanguageLabelHa = JasperKWordTranslation("fallback_display_language_label_ha")
        @JvmField val fallbackDisplayLanguageLabelHe = JasperKWordTranslation("fallback_display_language_label_he")
        @JvmField val fallbackDisplayLanguageLabelHi = JasperKWordTranslation("fallback_display_language_label_hi")
        @JvmField val fallbackDisplayLanguageLabelHo = JasperKWordTranslation("fallback_display_language_label_ho")
        @JvmField val fallbackDisplayLanguageLabelHr = JasperKWordTranslation("fallback_display_language_label_hr")
        @JvmField val fallbackDisplayLanguageLabelHt = JasperKWordTranslation("fallback_display_language_label_ht")
        @JvmField val fallbackDisplayLanguageLabelHu = JasperKWordTranslation("fallback_display_language_label_hu")
        @JvmField val fallbackDisplayLanguageLabelHy = JasperKWordTranslation("fallback_display_language_label_hy")
        @JvmField val fallbackDisplayLanguageLabelHz = JasperKWordTranslation("fallback_display_language_label_hz")
        @JvmField val fallbackDisplayLanguageLabelIa = JasperKWordTranslation("fallback_display_language_label_ia")
        @JvmField val fallbackDisplayLanguageLabelId = JasperKWordTranslation("fallback_display_language_label_id")
        @JvmField val fallbackDisplayLanguageLabelIe = JasperKWordTranslation("fallback_display_language_label_ie")
        @JvmField val fallbackDisplayLanguageLabelIg = JasperKWordTranslation("fallback_display_language_label_ig")
        @JvmField val fallbackDisplayLanguageLabelIi = JasperKWordTranslation("fallback_display_language_label_ii")
        @JvmField val fallbackDisplayLanguageLabelIk = JasperKWordTranslation("fallback_display_language_label_ik")
        @JvmField val fallbackDisplayLanguageLabelIo = JasperKWordTranslation("fallback_display_language_label_io")
        @JvmField val fallbackDisplayLanguageLabelIs = JasperKWordTranslation("fallback_display_language_label_is")
        @JvmField val fallbackDisplayLanguageLabelIt = JasperKWordTranslation("fallback_display_language_label_it")
        @JvmField val fallbackDisplayLanguageLabelIu = JasperKWordTranslation("fallback_display_language_label_iu")
        @JvmField val fallbackDisplayLanguageLabelJa = JasperKWordTranslation("fallback_display_language_label_ja")
        @JvmField val fallbackDisplayLanguageLabelJv = JasperKWordTranslation("fallback_display_language_label_jv")
        @JvmField val fallbackDisplayLanguageLabelKa = JasperKWordTranslation("fallback_display_language_label_ka")
        @JvmField val fallbackDisplayLanguageLabelKg = JasperKWordTranslation("fallback_display_language_label_kg")
        @JvmField val fallbackDisplayLanguageLabelKi = JasperKWordTranslation("fallback_display_language_label_ki")
        @JvmField val fallbackDisplayLanguageLabelKj = JasperKWordTranslation("fallback_display_language_label_kj")
        @JvmField val fallbackDisplayLanguageLabelKk = JasperKWordTranslation("fallback_display_language_label_kk")
        @JvmField val fallbackDisplayLanguageLabelKl = JasperKWordTranslation("fallback_display_language_label_kl")
        @JvmField val fallbackDisplayLanguageLabelKm = JasperKWordTranslation("fallback_display_language_label_km")
        @JvmField val fallbackDisplayLanguageLabelKn = JasperKWordTranslation("fallback_display_language_label_kn")
        @JvmField val fallbackDisplayLanguageLabelKo = JasperKWordTranslation("fallback_display_language_label_ko")
        @JvmField val fallbackDisplayLanguageLabelKr = JasperKWordTranslation("fallback_display_language_label_kr")
        @JvmField val fallbackDisplayLanguageLabelKs = JasperKWordTranslation("fallback_display_language_label_ks")
        @JvmField val fallbackDisplayLanguageLabelKu = JasperKWordTranslation("fallback_display_language_label_ku")
        @JvmField val fallbackDisplayLanguageLabelKv = JasperKWordTranslation("fallback_display_language_label_kv")
        @JvmField val fallbackDisplayLanguageLabelKw = JasperKWordTranslation("fallback_display_language_label_kw")
        @JvmField val fallbackDisplayLanguageLabelKy = JasperKWordTranslation("fallback_display_language_label_ky")
        @JvmField val fallbackDisplayLanguageLabelLa = JasperKWordTranslation("fallback_display_language_label_la")
        @JvmField val fallbackDisplayLanguageLabelLb = JasperKWordTranslation("fallback_display_language_label_lb")
        @JvmField val fallbackDisplayLanguageLabelLg = JasperKWordTranslation("fallback_display_language_label_lg")
        @JvmField val fallbackDisplayLanguageLabelLi = JasperKWordTranslation("fallback_display_language_label_li")
        @JvmField val fallbackDisplayLanguageLabelLn = JasperKWordTranslation("fallback_display_language_label_ln")
        @JvmField val fallbackDisplayLanguageLabelLo = JasperKWordTranslation("fallback_display_language_label_lo")
        @JvmField val fallbackDisplayLanguageLabelLt = JasperKWordTranslation("fallback_display_language_label_lt")
        @JvmField val fallbackDisplayLanguageLabelLu = JasperKWordTranslation("fallback_display_language_label_lu")
        @JvmField val fallbackDisplayLanguageLabelLv = JasperKWordTranslation("fallback_display_language_label_lv")
        @JvmField val fallbackDisplayLanguageLabelMg = JasperKWordTranslation("fallback_display_language_label_mg")
        @JvmField val fallbackDisplayLanguageLabelMh = JasperKWordTranslation("fallback_display_language_label_mh")
        @JvmField val fallbackDisplayLanguageLabelMi = JasperKWordTranslation("fallback_display_language_label_mi")
        @JvmField val fallbackDisplayLanguageLabelMk = JasperKWordTranslation("fallback_display_language_label_mk")
        @JvmField val fallbackDisplayLanguageLabelMl = JasperKWordTranslation("fallback_display_language_label_ml")
        @JvmField val fallbackDisplayLanguageLabelMn = JasperKWordTranslation("fallback_display_language_label_mn")
        @JvmField val fallbackDisplayLanguageLabelMr = JasperKWordTranslation("fallback_display_language_label_mr")
        @JvmField val fallbackDisplayLanguageLabelMs = JasperKWordTranslation("fallback_display_language_label_ms")
        @JvmField val fallbackDisplayLanguageLabelMt = JasperKWordTranslation("fallback_display_language_label_mt")
    }
}
