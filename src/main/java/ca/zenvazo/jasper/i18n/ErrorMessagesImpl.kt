/*
 * Turns a player error into a stream of display text. errorMessage switches on the error type.
 * Most branches map each emitted UI language to a string, a few return a single value built at
 * call time, and NOT_SET gives an empty string. Setup, AirPlay-download and unlisted types go
 * through localizedMessage, which prefers the brand's per-language text from the error
 * configuration, falls back to a bundled translation key and always appends an error code suffix.
 * The other branches return plain translations from i18n with no suffix.
 */
package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.analytics.versions.JasperAnalyticsVersions
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

/**
 * The language publisher drives the mapped branches, and the mapper use case supplies the brand
 * configuration looked up for each error.
 */
internal class ErrorMessagesImpl(
    private val language: Publisher<JasperUILanguage>,
    private val i18n: I18N,
    private val errorsConfigurationMapperUseCase: ErrorConfigurationMapperUseCase
) : JasperErrorMessages {

    /**
     * Each call builds a new publisher. Branches built with language.map emit again whenever
     * language emits, while just(...) branches emit the one string read when this method runs.
     */
    override fun errorMessage(error: JasperPlayerError): Publisher<String> = when (error.type) {
        JasperPlayerErrorType.SETUP -> language.map {
            setupErrorMessage(error = error, language = it)
        }

        JasperPlayerErrorType.BRAND_CONFIGURATION_TIMEOUT -> language.map {
            timeoutErrorMessage(it)
        }

        JasperPlayerErrorType.BRAND_CONFIGURATION_SSL -> language.map {
            sslErrorMessage(it)
        }

        JasperPlayerErrorType.BRAND_CONFIGURATION_UNKNOWN -> language.map {
            unknownBrandConfigurationMessage(it)
        }

        JasperPlayerErrorType.BRAND_CONFIGURATION_CONNECTION_INTERRUPTED -> language.map {
            connectionInterruptionMessage(it)
        }

        JasperPlayerErrorType.NOT_SET -> just("")
        // Both AirPlay types share one translation and carry no error code suffix.
        JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED,
        JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE -> just(i18n.get(JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED))
        JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> language.map {
            downloadedContentOnAirplayMessage(error, it)
        }

        // Not mapped over language: the helper builds its text once, from error.other.
        JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION -> unsupportedAnalyticsMessage(error)
        JasperPlayerErrorType.XBOX_CAPI_REQUIRES_DEBUG_MODE -> language.map {
            xboxCapiRequirementMessage(it)
        }

        JasperPlayerErrorType.XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING -> language.map {
            xboxFlexmonMessage(it)
        }

        else -> language.map {
            // Any type not listed above, including ones added later, uses the configuration-driven
            // message with the generic overlay fallback.
            genericErrorMessage(error, language = it)
        }
    }

    private fun xboxCapiRequirementMessage(language: JasperUILanguage): String {
        return i18n.get(JasperKWordTranslation.XBOX_CAPI_REQUIREMENT_ERROR)
    }

    private fun unknownBrandConfigurationMessage(language: JasperUILanguage): String {
        return i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_UNKNOWN_ERROR_MESSAGE)
    }

    private fun connectionInterruptionMessage(language: JasperUILanguage): String {
        return i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_CONNECTION_INTERRUPTION_ERROR_MESSAGE)
    }

    private fun downloadedContentOnAirplayMessage(error: JasperPlayerError, language: JasperUILanguage): String {
        return localizedMessage(
            configuration = errorsConfigurationMapperUseCase.configurationValue(error),
            language = language,
            error = error,
            fallback = JasperKWordTranslation.DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE
        )
    }

    private fun sslErrorMessage(language: JasperUILanguage): String {
        return i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_SSL_ERROR_MESSAGE)
    }

    private fun setupErrorMessage(error: JasperPlayerError, language: JasperUILanguage): String {
        return localizedMessage(
            configuration = errorsConfigurationMapperUseCase.configurationValue(error),
            language = language,
            error = error,
            fallback = JasperKWordTranslation.SETUP_ERROR_MESSAGE
        )
    }

    private fun xboxFlexmonMessage(language: JasperUILanguage): String {
        return i18n.get(JasperKWordTranslation.XBOX_FLEXMON_REQUIREMENT_ERROR)
    }

    private fun timeoutErrorMessage(language: JasperUILanguage): String {
        return i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_TIMEOUT_ERROR_MESSAGE)
    }

    private fun genericErrorMessage(error: JasperPlayerError, language: JasperUILanguage): String {
        return localizedMessage(
            configuration = errorsConfigurationMapperUseCase.configurationValue(error),
            language = language,
            error = error,
        )
    }

    /**
     * Builds the bracketed code tag, using U where a code is missing. For example, a null code,
     * platformCode "E42" and no internal code give " [U/E42]".
     */
    private fun errorCodeSuffix(error: JasperPlayerError, internalErrorCode: String?): String {
        val code = error.code ?: error.platformCode ?: "U"
        val internalCode = internalErrorCode ?: "U"
        return " [$internalCode/$code]"
    }

    /**
     * When `other` is null or not an JasperAnalyticsVersions, the generic message without name or
     * version is used.
     */
    private fun unsupportedAnalyticsMessage(error: JasperPlayerError): Publisher<String> {
        @Suppress("USELESS_CAST") // false positive
        val analyticsVersion = error.other as? JasperAnalyticsVersions
            ?: return just(i18n.get(JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE))

        // The name and version placeholders in the translation are filled from the analytics
        // version object.
        return just(
            i18n.t(
                JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION,
                "name" to analyticsVersion.platformName,
                "version" to analyticsVersion.version
            )
        )
    }

    /**
     * Configured text wins only when it is present for the requested language. A configuration
     * with no languages block, or no entry for that language, still falls back to the translation
     * key.
     */
    private fun localizedMessage(
        configuration: JasperBrandErrorConfiguration?,
        language: JasperUILanguage,
        error: JasperPlayerError,
        fallback: JasperKWordTranslation = JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE,
    ): String {
        // The when has no else, so it lists every JasperUILanguage value, and a new value needs a
        // branch here.
        val localizedConfig = when (language) {
            JasperUILanguage.EN -> configuration?.languages?.en
            JasperUILanguage.FR -> configuration?.languages?.fr
        }
        val message = localizedConfig ?: i18n.get(fallback)
        // The suffix is added even when the fallback text is used. Its first part comes from
        // internalCode, or is U when there is no configuration.
        return message + errorCodeSuffix(error, configuration?.internalCode)
    }

    companion object
}
