/*
 * Selects the brand-configured error message for a player error. The single public method switches
 * on the error's type and returns one property of the injected errors configuration. Unknown or
 * generic types first try a fallback keyed by the platform's own error code. The DRM-related cases
 * also depend on the injected platform. The lookup only reads the configuration it was given and
 * keeps no state of its own, so a null configuration property simply yields a null result.
 */
package ca.zenvazo.jasper.usecase.impl

import ca.zenvazo.jasper.api.config.models.JasperBrandErrorConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandErrorsConfiguration
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import ca.zenvazo.jasper.usecase.ErrorConfigurationMapperUseCase

class ErrorConfigurationMapperUseCaseImpl(
    private val errorsConfiguration: JasperBrandErrorsConfiguration,
    private val platform: JasperPlatform
): ErrorConfigurationMapperUseCase {

    /**
     * The when is an expression with no else branch, so the compiler requires every
     * JasperPlayerErrorType value to appear. Adding a new type therefore fails to build until it
     * is mapped to a configuration here.
     */
    override fun configurationValue(error: JasperPlayerError): JasperBrandErrorConfiguration? =
        when (error.type) {
            // These types first try findPlatformFallbackConfiguration. It turns platformCode into
            // a string and takes the first platformErrorFallback entry whose errorCodes contain
            // it. It then builds a new configuration from that entry's allowUserRetry and
            // languages, with the internalCode taken from unknown. For example, a platformCode of
            // 1234 is matched as "1234". If platformCode is null, the fallback list is null or
            // nothing matches, the result is errorsConfiguration.unknown, which may itself be
            // null.
            JasperPlayerErrorType.NATIVE_PLAYER,
            JasperPlayerErrorType.NOT_SET,
            JasperPlayerErrorType.BRAND_CONFIGURATION_CONNECTION_INTERRUPTED,
            JasperPlayerErrorType.BRAND_CONFIGURATION_INITIALIZATION_CANCELLED,
            JasperPlayerErrorType.BRAND_CONFIGURATION_SSL,
            JasperPlayerErrorType.BRAND_CONFIGURATION_TIMEOUT,
            JasperPlayerErrorType.BRAND_CONFIGURATION_UNKNOWN,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_REQUEST_DENIED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_METHOD_NOT_ALLOWED,
            JasperPlayerErrorType.MANIFEST_UNAVAILABLE_OFFLINE,
            JasperPlayerErrorType.UNKNOWN_MEDIA_ERROR,
            JasperPlayerErrorType.UNKNOWN_VERIFY_MANIFEST,
            JasperPlayerErrorType.UNSUPPORTED_ANALYTICS_VERSION,
            JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED,
            JasperPlayerErrorType.XBOX_CAPI_REQUIRES_DEBUG_MODE,
            JasperPlayerErrorType.XBOX_FLEXMON_DEV_MODE_REQUIRES_DEBUG_AND_STAGING,
            JasperPlayerErrorType.UNKNOWN -> findPlatformFallbackConfiguration(error) ?: errorsConfiguration.unknown
            // The ad-rule restriction on picture-in-picture gets its own message, separate from
            // the AirPlay ad-rule case further down.
            JasperPlayerErrorType.PICTURE_IN_PICTURE_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE ->
                errorsConfiguration.pictureInPictureUnavailableForThisContent
            // An IP-based geolocation block is grouped with the proxy restrictions. A region-based
            // block goes to manifestGeolocationConstraints instead.
            JasperPlayerErrorType.MANIFEST_RESTRICTED_PROXY,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNAUTHORIZED_PROXY,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_IP_BLOCKED -> errorsConfiguration.manifestRestrictedProxy
            JasperPlayerErrorType.TIMEOUT -> errorsConfiguration.timeout
            JasperPlayerErrorType.SETUP -> errorsConfiguration.platformPlayerSetup
            JasperPlayerErrorType.CONNECTION_LOST -> errorsConfiguration.connectionLost
            // The message depends on platform.isWeb(true). Every platform for which that call
            // returns false gets drmMobile.
            JasperPlayerErrorType.DRM -> if (platform.isWeb(true)) errorsConfiguration.drmWeb else errorsConfiguration.drmMobile
            JasperPlayerErrorType.DRM_OUTPUT_RESTRICTED -> errorsConfiguration.drmOutputRestricted
            JasperPlayerErrorType.DRM_DEGRADED -> errorsConfiguration.drmDegraded
            JasperPlayerErrorType.MEDIA_CODEC -> errorsConfiguration.mediaCodec
            JasperPlayerErrorType.MEDIA_SOURCE -> errorsConfiguration.mediaSource
            JasperPlayerErrorType.LIVE_STREAM_TIMEOUT -> errorsConfiguration.liveStreamTimeout
            JasperPlayerErrorType.DOWNLOADED_CONTENT_ON_AIRPLAY -> errorsConfiguration.downloadedContentOnAirplay
            JasperPlayerErrorType.AIRPLAY_NOT_SUPPORTED_FOR_THIS_CONTENT_BECAUSE_OF_AD_RULE -> errorsConfiguration.airplayUnavailableForThisContent
            JasperPlayerErrorType.AIRPLAY_UNAVAILABLE -> errorsConfiguration.airplayUnavailable
            // A plain HTTP 401-style type shares the authentication message with the JWT and
            // license-server authentication failures.
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MISSING_JWT,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR,
            JasperPlayerErrorType.MANIFEST_AUTHENTICATION,
            JasperPlayerErrorType.HTTP_UNAUTHORIZED -> errorsConfiguration.manifestAuthentication
            // HTTP_FORBIDDEN is treated as an authorization failure, not as an authentication
            // failure.
            JasperPlayerErrorType.MANIFEST_AUTHORIZATION,
            JasperPlayerErrorType.HTTP_FORBIDDEN,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHORIZATION -> errorsConfiguration.manifestAuthorization
            // Manifest and license-server variants of the same restriction collapse onto one
            // configuration. The same pairing is used for the geolocation and blackout cases
            // below.
            JasperPlayerErrorType.MANIFEST_CONCURRENCY,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONCURRENCY -> errorsConfiguration.manifestConcurrency
            JasperPlayerErrorType.MANIFEST_GEOLOCATION_CONSTRAINTS,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_REGION_BLOCKED -> errorsConfiguration.manifestGeolocationConstraints
            JasperPlayerErrorType.MANIFEST_BLACKOUT_CONSTRAINTS,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_BLACKOUT_CONSTRAINTS -> errorsConfiguration.manifestBlackoutConstraints
            JasperPlayerErrorType.MANIFEST_UNAUTHORIZED_CHANNEL -> errorsConfiguration.manifestUnauthorizedChannel
            JasperPlayerErrorType.MANIFEST_PARENTAL_CONTROL -> errorsConfiguration.manifestParentalControl
            JasperPlayerErrorType.DRM_EXPIRED -> errorsConfiguration.drmExpired
            JasperPlayerErrorType.DRM_USABLE_IN_FUTURE -> errorsConfiguration.drmUsableInFuture
            // Missing content, an empty package, content outside its window and HTTP not-found all
            // show the same not-found message.
            JasperPlayerErrorType.EMPTY_CONTENT_PACKAGE,
            JasperPlayerErrorType.MANIFEST_NOT_FOUND,
            JasperPlayerErrorType.HTTP_NOT_FOUND,
            JasperPlayerErrorType.LICENSE_SERVER_CONTENT_NOT_IN_WINDOW,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_ASSET_DOES_NOT_EXIST,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OBJECT_NOT_FOUND -> errorsConfiguration.manifestNotFound
            // This is the broadest server-side group. Generic HTTP errors, license expiry, invalid
            // requests and every listed offline-download failure all map to manifestInternalServer
            // rather than to messages of their own.
            JasperPlayerErrorType.HTTP_GENERIC_ERROR,
            JasperPlayerErrorType.MANIFEST_INTERNAL_SERVER,
            JasperPlayerErrorType.HTTP_INTERNAL_SERVER,
            JasperPlayerErrorType.LICENSE_EXPIRED,
            JasperPlayerErrorType.LICENSE_SERVER_INCOMPLETE_REQUEST,
            JasperPlayerErrorType.LICENSE_SERVER_INVALID_REQUEST,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_NOT_IN_WINDOW,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNKNOWN,
            JasperPlayerErrorType.LICENSE_SERVER_REQUEST_REJECTED_AT_SOURCE,
            JasperPlayerErrorType.LICENSE_SERVER_MARIS_UNAVAILABLE,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_CONTENT_EXPIRED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_ITEM_NOT_FOUND,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST,
            JasperPlayerErrorType.LICENSE_SERVER_STITCHER_UNAVAILABLE,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_SERVICE_UNAVAILABLE,
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD -> errorsConfiguration.manifestInternalServer
            // An unprocessable license response reuses the DRM message, with the same web/mobile
            // split as the DRM case.
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNPROCESSABLE_ENTITY -> if (platform.isWeb(true)) errorsConfiguration.drmWeb else errorsConfiguration.drmMobile
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MALICIOUS_BEHAVIOR -> errorsConfiguration.manifestMaliciousBehavior
            JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MINIMUM_SECURITY_NOT_MET -> errorsConfiguration.manifestMinimumSecurity
            JasperPlayerErrorType.WIFI_ONLY -> errorsConfiguration.wifiOnly
            JasperPlayerErrorType.WIFI_ONLY_AT_START -> errorsConfiguration.wifiOnlyAtStart
            JasperPlayerErrorType.JAILBROKEN_OR_ROOTED_DEVICE -> errorsConfiguration.jailbrokenOrRootedDevice
            // Both CAPI media errors and unrecognised CAPI manifest responses share
            // capiMediaError.
            JasperPlayerErrorType.CAPI_MEDIA_ERROR,
            JasperPlayerErrorType.UNKNOWN_CAPI_MANIFEST_RESPONSE -> errorsConfiguration.capiMediaError
            JasperPlayerErrorType.NETWORK_TIMEOUT -> errorsConfiguration.networkTimeout
        }

    // Builds a configuration from the platform fallback whose error codes contain the error's platform code
    private fun findPlatformFallbackConfiguration(error: JasperPlayerError): JasperBrandErrorConfiguration? =
        error.platformCode?.toString()?.let { errorCode ->
            errorsConfiguration.platformErrorFallback
                ?.find { configuration ->
                    configuration.errorCodes?.contains(errorCode) == true
                }
                ?.let { configuration ->
                    JasperBrandErrorConfiguration(
                        internalCode = errorsConfiguration.unknown?.internalCode,
                        allowUserRetry = configuration.allowUserRetry,
                        languages = configuration.languages
                    )
                }
        }
}
