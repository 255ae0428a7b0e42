package ca.zenvazo.jasper.localization

import com.dralanor.trikot.kword.KWordKey

// Localization keys: each constant wraps the key of one translation entry.
class JasperKWordTranslation(
    override val translationKey: String,
) : KWordKey {
    /**
     * The class is not a data class, so two instances built from the same key are not equal under
     * ==. Compare translationKey instead, or reuse these constants.
     */
    companion object {
        /**
         * The string is the lookup key in the translation files. Renaming the constant is
         * harmless, but changing the string breaks the lookup unless every translation file is
         * changed with it.
         */
        val GO_TO_LIVE_TITLE = JasperKWordTranslation("go_to_live_title")
        /**
         * Fallback labels, one per language code. The code ends both names, lowercased in the key
         * and uppercased in the constant, e.g. "_zh" and _ZH. Adding a language needs a constant
         * here and a matching entry in each translation file.
         */
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TN = JasperKWordTranslation("fallback_display_language_label_tn")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TO = JasperKWordTranslation("fallback_display_language_label_to")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TR = JasperKWordTranslation("fallback_display_language_label_tr")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TS = JasperKWordTranslation("fallback_display_language_label_ts")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TT = JasperKWordTranslation("fallback_display_language_label_tt")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TW = JasperKWordTranslation("fallback_display_language_label_tw")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_TY = JasperKWordTranslation("fallback_display_language_label_ty")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_UG = JasperKWordTranslation("fallback_display_language_label_ug")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_UK = JasperKWordTranslation("fallback_display_language_label_uk")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_UR = JasperKWordTranslation("fallback_display_language_label_ur")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_UZ = JasperKWordTranslation("fallback_display_language_label_uz")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_VE = JasperKWordTranslation("fallback_display_language_label_ve")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_VI = JasperKWordTranslation("fallback_display_language_label_vi")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_VO = JasperKWordTranslation("fallback_display_language_label_vo")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_WA = JasperKWordTranslation("fallback_display_language_label_wa")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_WO = JasperKWordTranslation("fallback_display_language_label_wo")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_XH = JasperKWordTranslation("fallback_display_language_label_xh")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_YI = JasperKWordTranslation("fallback_display_language_label_yi")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_YO = JasperKWordTranslation("fallback_display_language_label_yo")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZA = JasperKWordTranslation("fallback_display_language_label_za")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZH = JasperKWordTranslation("fallback_display_language_label_zh")
        val FALLBACK_DISPLAY_LANGUAGE_LABEL_ZU = JasperKWordTranslation("fallback_display_language_label_zu")
        /**
         * Language panel labels. Each _TV key is separate from its non-TV counterpart, so the two
         * can be translated differently.
         */
        val LANGUAGES_ENGLISH_LABEL = JasperKWordTranslation("languages_english_label")
        val LANGUAGES_FRENCH_LABEL = JasperKWordTranslation("languages_french_label")
        val LANGUAGES_CAPTIONS_OFF = JasperKWordTranslation("languages_captions_off")
        val LANGUAGES_CAPTIONS_UNDEFINED = JasperKWordTranslation("languages_captions_undefined")
        val LANGUAGES_CLOSED_CAPTIONS_STYLING = JasperKWordTranslation("languages_closed_captions_styling")
        val LANGUAGES_DESCRIBED_VIDEO = JasperKWordTranslation("languages_described_video")
        val LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND = JasperKWordTranslation("languages_described_video_surround_sound")
        val LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND_TV = JasperKWordTranslation("languages_described_video_surround_sound_tv")
        val LANGUAGES_DESCRIBED_VIDEO_TV = JasperKWordTranslation("languages_described_video_tv")
        val LANGUAGES_ORIGINAL_LANGUAGE = JasperKWordTranslation("languages_original_language")
        val LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND = JasperKWordTranslation("languages_original_language_surround_sound")
        val LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND_TV = JasperKWordTranslation("languages_original_language_surround_sound_tv")
        val LANGUAGES_ORIGINAL_LANGUAGE_TV = JasperKWordTranslation("languages_original_language_tv")
        val LANGUAGES_SURROUND_SOUND = JasperKWordTranslation("languages_surround_sound")
        val LANGUAGES_UNDEFINED_LABEL = JasperKWordTranslation("languages_undefined_label")
        val LANGUAGE_PANEL_AUDIO_TITLE = JasperKWordTranslation("language_panel_audio_title")
        val LANGUAGE_PANEL_AUDIO_TV_BUTTON_TOOLTIP = JasperKWordTranslation("language_panel_audio_tv_button_tooltip")
        val LANGUAGE_PANEL_AUDIO_TV_TITLE = JasperKWordTranslation("language_panel_audio_tv_title")
        val LANGUAGE_PANEL_TITLE = JasperKWordTranslation("language_panel_title")
        /**
         * Titles for the info panel and the info overlay sections.
         */
        val INFO_PANEL_TITLE = JasperKWordTranslation("info_panel_title")
        val INFO_OVERLAY_DESCRIPTION_TITLE = JasperKWordTranslation("info_overlay_description_title")
        val INFO_OVERLAY_RATINGS_TITLE = JasperKWordTranslation("info_overlay_ratings_title")
        val INFO_OVERLAY_RELEASE_DATE_TITLE = JasperKWordTranslation("info_overlay_release_date_title")
    }

}
