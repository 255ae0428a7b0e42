/*
 * Builds the visible and screen-reader labels for audio and text tracks. Every public function
 * first resolves a base language name through getLanguageLabel. That lookup prefers a per-language
 * configuration entry for the current UI language and otherwise falls back to translations keyed
 * by language code. The base name may then be wrapped in a translation template that adds
 * described-video, surround-sound or original-language wording, with TV keys chosen when the
 * platform reports TV. Callers supply the label used whenever no name can be found.
 */
package ca.zenvazo.jasper.viewmodels.player.language.impl

import ca.zenvazo.jasper.api.config.models.JasperLanguageSpecificConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperAudioTrack
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.models.tracks.BaseAudioTrack
import ca.zenvazo.jasper.player.models.tracks.JasperPlayerTrack
import com.dralanor.trikot.kword.I18N

object TrackNameHelper {
    /**
     * Screen-reader label for a JasperAudioTrack. Only the described-video flag is looked at here:
     * a described track puts the resolved name into the described-video template, and any other
     * track returns the bare name.
     */
    fun JasperAudioTrack.trackLanguageAccessibilityLabel(
        undefinedLabel: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
    ): String {
        return if (isDescribedVideo) {
            i18N.t(
                JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO,
                "language" to getLanguageLabel(undefinedLabel, i18N, language, uiLanguage, configuration),
            )
        } else {
            getLanguageLabel(undefinedLabel, i18N, language, uiLanguage, configuration)
        }
    }

    /**
     * The base name is resolved once and reused. A described track takes the TV template only when
     * platform reports TV, so a null platform always gets the non-TV key.
     */
    fun JasperAudioTrack.trackLanguageDisplayName(
        undefinedLabel: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
        platform: JasperPlatform? = null,
    ): String {
        val baseLabel = getLanguageLabel(undefinedLabel, i18N, language, uiLanguage, configuration)
        return if (isDescribedVideo) {
            i18N.t(
                if (platform?.isTv() == true) {
                    JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_TV
                } else {
                    JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO
                },
                "language" to baseLabel,
            )
        } else {
            baseLabel
        }
    }

    /**
     * The shared none sentinel means captions are off. Any other text track goes through the
     * player-track display name with the captions undefined label and a null original language, so
     * original-language wording never applies here.
     */
    fun JasperPlayerTrack.Text.textTrackDisplayName(
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
    ): String = if (this == JasperPlayerTrack.Text.none) {
         i18N.get(JasperKWordTranslation.LANGUAGES_CAPTIONS_OFF)
    } else {
        trackLanguageDisplayName(
            undefinedLabel = i18N.get(JasperKWordTranslation.LANGUAGES_CAPTIONS_UNDEFINED),
            i18N = i18N,
            uiLanguage = uiLanguage,
            configuration = configuration,
        )
    }

    /**
     * Last-resort lookup by lowercased code. English and French have fixed keys. Any other code
     * builds a key from itself, so "de" becomes fallback_display_language_label_de.
     */
    private fun getLanguageLabelForCode(i18N: I18N, languageCode: String?, undefinedLabel: String): String =
        when (languageCode) {
            "en" -> i18N.get(JasperKWordTranslation.LANGUAGES_ENGLISH_LABEL)
            "fr" -> i18N.get(JasperKWordTranslation.LANGUAGES_FRENCH_LABEL)
            null -> undefinedLabel
            else -> {
                val translation = JasperKWordTranslation("fallback_display_language_label_$languageCode")
                // A lookup that returns the key text itself counts as missing, so codes with no
                // translation show undefinedLabel instead of the raw key.
                i18N.get(translation).takeIf { it != translation.translationKey } ?: undefinedLabel
            }
        }

    /**
     * Only BaseAudioTrack instances get extra wording; every other track returns the base name.
     */
    fun JasperPlayerTrack.trackLanguageAccessibilityLabel(
        undefinedLabel: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
        originalLanguage: String? = null,
    ): String {
        val languageLabel = getLanguageLabel(
            undefinedLabel,
            i18N,
            language,
            uiLanguage,
            configuration,
        )
        // The match ignores case, so "EN" matches "en"; a null originalLanguage never matches.
        val isOriginalTrack = language.lowercase() == originalLanguage?.lowercase()
        val translation = if (this is BaseAudioTrack) {
            when {
                // Order matters. A surround track that is both original and described reads with
                // the original-language surround template, while the display name below prefers
                // described video in that case.
                isSurroundSound && isOriginalTrack -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND
                isSurroundSound && isDescribedVideo -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND
                isSurroundSound -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_SURROUND_SOUND
                isDescribedVideo -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_DESCRIBED_VIDEO
                isOriginalTrack -> JasperKWordTranslation.ACCESSIBILITY_LANGUAGES_ORIGINAL_LANGUAGE
                else -> null
            }
        } else {
            null
        }
        return translation?.let { i18N.t(it, "language" to languageLabel) } ?: languageLabel
    }

    fun JasperPlayerTrack.trackLanguageDisplayName(
        undefinedLabel: String,
        i18N: I18N,
        uiLanguage: JasperUILanguage = JasperUILanguage.EN,
        configuration: Map<String, JasperLanguageSpecificConfiguration> = emptyMap(),
        originalLanguage: String? = null,
        platform: JasperPlatform? = null,
    ): String {
        val languageLabel = getLanguageLabel(
            undefinedLabel,
            i18N,
            language,
            uiLanguage,
            configuration,
        )

        val isOriginalTrack = language.lowercase() == originalLanguage?.lowercase()
        val translation = if (this is BaseAudioTrack) {
            if (platform?.isTv() == true) {
                when {
                    // Described video wins over original language here. A surround, described and
                    // original track gets the described-video surround key.
                    isSurroundSound && isDescribedVideo -> JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND_TV
                    isSurroundSound && isOriginalTrack -> JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND_TV
                    // TV has no surround-only key of its own, so both branches share this one.
                    isSurroundSound -> JasperKWordTranslation.LANGUAGES_SURROUND_SOUND
                    isDescribedVideo -> JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_TV
                    isOriginalTrack -> JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE_TV
                    else -> null
                }
            } else {
                when {
                    isSurroundSound && isDescribedVideo -> JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO_SURROUND_SOUND
                    isSurroundSound && isOriginalTrack -> JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE_SURROUND_SOUND
                    isSurroundSound -> JasperKWordTranslation.LANGUAGES_SURROUND_SOUND
                    isDescribedVideo -> JasperKWordTranslation.LANGUAGES_DESCRIBED_VIDEO
                    isOriginalTrack -> JasperKWordTranslation.LANGUAGES_ORIGINAL_LANGUAGE
                    else -> null
                }
            }
        } else {
            null
        }
        return translation?.let { i18N.t(it, "language" to languageLabel) } ?: languageLabel
    }

    /**
     * Takes the first configuration entry whose key equals languageCode ignoring case, then its
     * english or french text according to uiLanguage. A null code matches no key. A missing entry
     * or an empty text falls through to the code lookup. For example, {"FR": english=""} with code
     * "fr" and an EN UI yields the translated French label.
     */
    internal fun getLanguageLabel(
        undefinedLabel: String,
        i18N: I18N,
        languageCode: String?,
        uiLanguage: JasperUILanguage,
        configuration: Map<String, JasperLanguageSpecificConfiguration>,
    ): String =
        when (uiLanguage) {
            JasperUILanguage.EN -> configuration.entries.firstOrNull { it.key.lowercase() == languageCode?.lowercase() }?.value?.english
            JasperUILanguage.FR -> configuration.entries.firstOrNull { it.key.lowercase() == languageCode?.lowercase() }?.value?.french
        }?.ifEmpty { null } ?: getLanguageLabelForCode(i18N, languageCode?.lowercase(), undefinedLabel)
}
