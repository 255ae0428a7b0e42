/*
 * Turns a player error into a publisher of the message text shown to the user. errorMessage picks
 * the brand error configuration entry that fits the error type. It then maps each language emitted
 * by the language publisher through localizedMessage, so the text is produced again whenever a new
 * language is emitted. localizedMessage takes the brand text for English or French, falls back to
 * an i18n key when that text is missing, and appends a bracketed code suffix. A few error types
 * skip the brand configuration and either read i18n directly or emit a fixed value once.
 */
package ca.zenvazo.jasper.i18n

import ca.zenvazo.jasper.analytics.versions.JasperAnalyticsVersions
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.localization.JasperKWordTranslation
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType.*
import com.dralanor.trikot.kword.I18N
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

/**
 * errorsConfiguration may be null. Every lookup reads it through ?., so a null configuration gives
 * the fallback i18n text and an internal code of "U".
 */
class JasperErrorMessagesImpl constructor(
        private val language: Publisher<JasperLanguage>,
        private val errorsConfiguration: JasperBrandErrorsConfiguration?,
        private val i18n: I18N,
        private val platform: JasperPlatform
) : JasperErrorMessages {

    /**
     * Because this when is used as an expression over the enum, it must cover every error type, so
     * a new type will not compile until a branch is added here.
     */
    override fun errorMessage(error: JasperPlayerError): Publisher<String> =
            when (error.type) {
                MANIFEST_AUTHENTICATION -> language.map { localizedMessage(errorsConfiguration?.manifestAuthentication, it, error) }
                MANIFEST_AUTHORIZATION -> language.map { localizedMessage(errorsConfiguration?.manifestAuthorization, it, error) }
                MANIFEST_UNAUTHORIZED_CHANNEL -> language.map { localizedMessage(errorsConfiguration?.manifestUnauthorizedChannel, it, error) }
                MANIFEST_GEOLOCATION_CONSTRAINTS -> language.map { localizedMessage(errorsConfiguration?.manifestGeolocationConstraints, it, error) }
                MANIFEST_CONCURRENCY -> language.map { localizedMessage(errorsConfiguration?.manifestConcurrency, it, error) }
                MANIFEST_BLACKOUT_CONSTRAINTS -> language.map { localizedMessage(errorsConfiguration?.manifestBlackoutConstraints, it, error) }
                MANIFEST_RESTRICTED_PROXY -> language.map { localizedMessage(errorsConfiguration?.manifestRestrictedProxy, it, error) }
                MANIFEST_PARENTAL_CONTROL -> language.map { localizedMessage(errorsConfiguration?.manifestParentalControl, it, error) }
                // This type reads the unknown entry, the same one used by the NATIVE_PLAYER and
                // UNKNOWN group below.
                MANIFEST_UNAVAILABLE_OFFLINE -> language.map { localizedMessage(errorsConfiguration?.unknown, it, error) }
                MANIFEST_INTERNAL_SERVER -> language.map { localizedMessage(errorsConfiguration?.manifestInternalServer, it, error) }
                MANIFEST_NOT_FOUND -> language.map { localizedMessage(errorsConfiguration?.manifestNotFound, it, error) }
                CONNECTION_LOST -> language.map { localizedMessage(errorsConfiguration?.connectionLost, it, error) }
                DRM -> {
                    // The web or mobile DRM entry is chosen once, when errorMessage is called, not
                    // again for each emitted language.
                    if (platform.isWeb(true))
                        language.map { localizedMessage(errorsConfiguration?.drmWeb, it, error) }
                    else
                        language.map { localizedMessage(errorsConfiguration?.drmMobile, it, error) }
                }
                DRM_DEGRADED -> language.map { localizedMessage(errorsConfiguration?.drmDegraded, it, error) }
                LIVE_STREAM_TIMEOUT -> language.map { localizedMessage(errorsConfiguration?.liveStreamTimeout, it, error) }
                CAPI_MEDIA_ERROR -> language.map { localizedMessage(errorsConfiguration?.capiMediaError, it, error) }
                // SETUP passes its own fallback key, so missing brand text gives
                // SETUP_ERROR_MESSAGE instead of the generic overlay message.
                SETUP -> language.map { localizedMessage(errorsConfiguration?.platformPlayerSetup, it, error, JasperKWordTranslation.SETUP_ERROR_MESSAGE) }
                WIFI_ONLY -> language.map { localizedMessage(errorsConfiguration?.wifiOnly, it, error) }
                WIFI_ONLY_AT_START -> language.map { localizedMessage(errorsConfiguration?.wifiOnlyAtStart, it, error) }
                JAILBROKEN_OR_ROOTED_DEVICE -> language.map { localizedMessage(errorsConfiguration?.jailbrokenOrRootedDevice, it, error) }
                // These four branches ignore the emitted language value and only use each emission
                // to read i18n again; they add no code suffix.
                BRAND_CONFIGURATION_CONNECTION_INTERRUPTED -> language.map { i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_CONNECTION_INTERRUPTION_ERROR_MESSAGE) }
                BRAND_CONFIGURATION_TIMEOUT -> language.map { i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_TIMEOUT_ERROR_MESSAGE) }
                BRAND_CONFIGURATION_SSL -> language.map { i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_SSL_ERROR_MESSAGE) }
                BRAND_CONFIGURATION_UNKNOWN -> language.map { i18n.get(JasperKWordTranslation.BRAND_CONFIGURATION_UNKNOWN_ERROR_MESSAGE) }
                // NOT_SET emits an empty string once and does not follow language changes.
                NOT_SET -> just("")
                DOWNLOADED_CONTENT_ON_AIRPLAY -> language.map { localizedMessage(errorsConfiguration?.downloadedContentOnAirplay, it, error, JasperKWordTranslation.DOWNLOADED_CONTENT_ON_AIRPLAY_MESSAGE) }
                // This i18n text is read once, when errorMessage is called, so later language
                // emissions do not update it.
                AIRPLAY_NOT_SUPPORTED -> just(i18n[JasperKWordTranslation.AIRPLAY_NOT_SUPPORTED])
                AIRPLAY_UNAVAILABLE -> language.map { localizedMessage(errorsConfiguration?.airplayUnavailable, it, error) }
                NETWORK_TIMEOUT -> language.map { localizedMessage(errorsConfiguration?.networkTimeout, it, error) }
                TIMEOUT -> language.map { localizedMessage(errorsConfiguration?.timeout, it, error) }
                UNSUPPORTED_ANALYTICS_VERSION -> unsupportedAnalyticsVersionMessage(error)
                MEDIA_SOURCE -> language.map { localizedMessage(errorsConfiguration?.mediaSource, it, error) }
                MEDIA_CODEC -> language.map { localizedMessage(errorsConfiguration?.mediaCodec, it, error) }
                NATIVE_PLAYER, UNKNOWN, UNKNOWN_VERIFY_MANIFEST, UNKNOWN_CAPI_MANIFEST_RESPONSE -> language.map { localizedMessage(errorsConfiguration?.unknown, it, error) }
            }


    /**
     * Each missing part becomes "U"; the platform code is used only when error.code is null. For
     * example, internal code "E12", a null code and platform code "403" give " [E12/403]", and all
     * null gives " [U/U]".
     */
    private fun errorCodeSuffix(error: JasperPlayerError, internalErrorCode: String?) =
            " [${internalErrorCode ?: "U"}/${error.code ?: error.platformCode ?: "U"}]"

    /**
     * When error.other is a JasperAnalyticsVersions, its platform name and version fill the
     * translation; otherwise the generic message is used. Either way the value is emitted once,
     * with no code suffix.
     */
    private fun unsupportedAnalyticsVersionMessage(error: JasperPlayerError): Publisher<String> {
        return (error.other as? JasperAnalyticsVersions)?.let { analyticsVersion ->
            just(i18n.t(JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION, "name" to analyticsVersion.platformName, "version" to analyticsVersion.version))
        }
                ?: just(i18n[JasperKWordTranslation.UNSUPPORTED_ANALYTICS_VERSION_GENERIC_MESSAGE])
    }

    /**
     * Only null triggers the fallback, so an empty brand string is kept as it is.
     */
    private fun textOrFallback(text: String?, key: JasperKWordTranslation) = text ?: i18n[key]

    private fun localizedMessage(
            configuration: JasperBrandErrorConfiguration?,
            language: JasperLanguage,
            error: JasperPlayerError,
            fallback: JasperKWordTranslation = JasperKWordTranslation.ERROR_OVERLAY_GENERIC_MESSAGE
    ): String {

        val text = when (language) {
            JasperLanguage.EN -> textOrFallback(configuration?.languages?.en, fallback)
            JasperLanguage.FR -> textOrFallback(configuration?.languages?.fr, fallback)
        }

        // For example, French brand text "Erreur", no internal code and error code "42" give
        // "Erreur [U/42]".
        return "$text${errorCodeSuffix(error, configuration?.internalCode)}"
    }

    companion object
}
