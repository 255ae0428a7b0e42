/*
 * Converts errors coming from the platform player and from HTTP responses into the app's
 * JasperPlayerError model. Platform errors are mapped type for type through
 * getJasperPlayerErrorType. License errors are the one case decided by their numeric code instead,
 * through toLicenseServerPlayerErrorType. HTTP failures are sorted by response status code. Any
 * input not recognised falls back to a catch-all type, and the original code is always kept on the
 * result.
 */
package ca.zenvazo.jasper.player

import ca.zenvazo.jasper.api.licenseserver.model.JasperLicenseServerErrorType
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerError
import ca.zenvazo.jasper.player.models.JasperPlatformPlayerErrorType
import ca.zenvazo.jasper.player.models.JasperPlayerError
import ca.zenvazo.jasper.player.models.JasperPlayerErrorType
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.HttpStatusCode

/**
 * Copies code, message, stack trace and severity unchanged, so only the type is translated; the
 * fifth constructor argument is passed positionally as null.
 */
val JasperPlatformPlayerError.toJasperPlayerError
    get() = JasperPlayerError(
        type = getJasperPlayerErrorType,
        code = code,
        message = message,
        stackTrace = stackTrace,
        null,
        severity
    )

/**
 * Resolves the app-level error type, and is read each time toJasperPlayerError builds a result.
 */
val JasperPlatformPlayerError.getJasperPlayerErrorType: JasperPlayerErrorType
    get() {
        // Every listed platform type except LICENSE maps to the app type of the same name; any
        // other platform value ends in the else branch as NATIVE_PLAYER.
        return when (type) {
            // A LICENSE type alone does not say which license failure happened, so the numeric
            // code is used to pick a more specific type.
            JasperPlatformPlayerErrorType.LICENSE -> {
                toLicenseServerPlayerErrorType()
            }
            JasperPlatformPlayerErrorType.AIRPLAY_UNAVAILABLE -> JasperPlayerErrorType.AIRPLAY_UNAVAILABLE
            JasperPlatformPlayerErrorType.LICENSE_EXPIRED -> JasperPlayerErrorType.LICENSE_EXPIRED
            JasperPlatformPlayerErrorType.HTTP_UNAUTHORIZED -> JasperPlayerErrorType.HTTP_UNAUTHORIZED
            JasperPlatformPlayerErrorType.HTTP_NOT_FOUND -> JasperPlayerErrorType.HTTP_NOT_FOUND
            JasperPlatformPlayerErrorType.HTTP_INTERNAL_SERVER -> JasperPlayerErrorType.HTTP_INTERNAL_SERVER
            JasperPlatformPlayerErrorType.DRM -> JasperPlayerErrorType.DRM
            JasperPlatformPlayerErrorType.DRM_EXPIRED -> JasperPlayerErrorType.DRM_EXPIRED
            JasperPlatformPlayerErrorType.DRM_OUTPUT_RESTRICTED -> JasperPlayerErrorType.DRM_OUTPUT_RESTRICTED
            JasperPlatformPlayerErrorType.DRM_USABLE_IN_FUTURE -> JasperPlayerErrorType.DRM_USABLE_IN_FUTURE
            JasperPlatformPlayerErrorType.DRM_DEGRADED -> JasperPlayerErrorType.DRM_DEGRADED
            JasperPlatformPlayerErrorType.LIVE_STREAM_TIMEOUT -> JasperPlayerErrorType.LIVE_STREAM_TIMEOUT
            JasperPlatformPlayerErrorType.SETUP -> JasperPlayerErrorType.SETUP
            JasperPlatformPlayerErrorType.CONNECTION_LOST -> JasperPlayerErrorType.CONNECTION_LOST
            JasperPlatformPlayerErrorType.NETWORK_TIMEOUT -> JasperPlayerErrorType.NETWORK_TIMEOUT
            JasperPlatformPlayerErrorType.TIMEOUT -> JasperPlayerErrorType.TIMEOUT
            JasperPlatformPlayerErrorType.MEDIA_SOURCE -> JasperPlayerErrorType.MEDIA_SOURCE
            JasperPlatformPlayerErrorType.MEDIA_CODEC -> JasperPlayerErrorType.MEDIA_CODEC
            else -> JasperPlayerErrorType.NATIVE_PLAYER
        }
    }

/**
 * This method will map the code to the licensing Server error type.
 *
 * @return JasperPlayerErrorType
 */
fun JasperPlatformPlayerError.toLicenseServerPlayerErrorType(): JasperPlayerErrorType {
    // Compares the error's code with each license-server constant's code from top to bottom, and
    // the first equal one decides the result; if two constants shared a code, the earlier line
    // would win. A code that matches none gives NATIVE_PLAYER, the same fallback as an unknown
    // platform type, although toJasperPlayerError still keeps the raw code for telling such cases
    // apart.
    return when (code) {
        JasperLicenseServerErrorType.METHOD_NOT_ALLOWED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_METHOD_NOT_ALLOWED
        JasperLicenseServerErrorType.OBJECT_NOT_FOUND.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OBJECT_NOT_FOUND
        JasperLicenseServerErrorType.UNAUTHORIZED_PROXY.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNAUTHORIZED_PROXY
        JasperLicenseServerErrorType.MALICIOUS_BEHAVIOR.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MALICIOUS_BEHAVIOR
        JasperLicenseServerErrorType.MINIMUM_SECURITY_NOT_MET.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MINIMUM_SECURITY_NOT_MET
        JasperLicenseServerErrorType.AUTHENTICATION_JWT_REJECTED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_JWT_REJECTED
        JasperLicenseServerErrorType.AUTHENTICATION_SERVER_ERROR.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHENTICATION_SERVER_ERROR
        JasperLicenseServerErrorType.AUTHORIZATION.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_AUTHORIZATION
        JasperLicenseServerErrorType.GEOLOCATION_REGION_BLOCKED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_REGION_BLOCKED
        JasperLicenseServerErrorType.GEOLOCATION_IP_BLOCKED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_GEOLOCATION_IP_BLOCKED
        // The target name differs from its source here: BLACKOUT becomes
        // LICENSE_SERVER_MANIFEST_BLACKOUT_CONSTRAINTS.
        JasperLicenseServerErrorType.BLACKOUT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_BLACKOUT_CONSTRAINTS
        JasperLicenseServerErrorType.CONCURRENCY.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONCURRENCY
        JasperLicenseServerErrorType.CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_CONTENT_NOT_AVAILABLE_FOR_OFFLINE_DOWNLOAD
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_DENIED_ACCOUNT_RESTRICTION
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_SERVICE_UNAVAILABLE
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAVAILABLE_FOR_ACCOUNT
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_ACTIVE_DEVICE_LIMIT_REACHED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_UNIQUE_DEVICE_LIMIT_REACHED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_MAXIMUM_DOWNLOAD_LIMIT_REACHED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_CONTENT_EXPIRED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_CONTENT_EXPIRED
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_UNAUTHORIZED_REQUEST
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_NO_DOWNLOAD_CYCLE_FOR_ACCOUNT
        JasperLicenseServerErrorType.OFFLINE_DOWNLOAD_ITEM_NOT_FOUND.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_OFFLINE_DOWNLOAD_ITEM_NOT_FOUND
        JasperLicenseServerErrorType.NOT_IN_WINDOW.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_NOT_IN_WINDOW
        JasperLicenseServerErrorType.ASSET_DOES_NOT_EXIST.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_ASSET_DOES_NOT_EXIST
        JasperLicenseServerErrorType.REQUEST_DENIED.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_REQUEST_DENIED
        JasperLicenseServerErrorType.MISSING_JWT.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_MISSING_JWT
        JasperLicenseServerErrorType.SERVICE_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_SERVICE_UNAVAILABLE
        JasperLicenseServerErrorType.UNPROCESSABLE_ENTITY.code -> JasperPlayerErrorType.LICENSE_SERVER_MANIFEST_UNPROCESSABLE_ENTITY
        // From this line down, the targets use the LICENSE_SERVER_ prefix without MANIFEST, unlike
        // the lines above.
        JasperLicenseServerErrorType.INVALID_REQUEST.code -> JasperPlayerErrorType.LICENSE_SERVER_INVALID_REQUEST
        JasperLicenseServerErrorType.INCOMPLETE_REQUEST.code -> JasperPlayerErrorType.LICENSE_SERVER_INCOMPLETE_REQUEST
        JasperLicenseServerErrorType.CONTENT_NOT_IN_WINDOW.code -> JasperPlayerErrorType.LICENSE_SERVER_CONTENT_NOT_IN_WINDOW
        JasperLicenseServerErrorType.REQUEST_REJECTED_AT_SOURCE.code -> JasperPlayerErrorType.LICENSE_SERVER_REQUEST_REJECTED_AT_SOURCE
        JasperLicenseServerErrorType.STITCHER_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_STITCHER_UNAVAILABLE
        JasperLicenseServerErrorType.MARIS_UNAVAILABLE.code -> JasperPlayerErrorType.LICENSE_SERVER_MARIS_UNAVAILABLE
        else -> JasperPlayerErrorType.NATIVE_PLAYER
    }
}

/**
 * Maps an HTTP failure to a player error by matching the response status code against four known
 * statuses; any other status becomes HTTP_GENERIC_ERROR. In every branch the code is the raw
 * status code and the message is the exception's message, while the remaining constructor
 * parameters take their defaults.
 */
val HttpResponseException.toJasperPlayerError
    get() = when (httpResponse.statusCode) {
        // Each comparison uses the statusCode value of an HttpStatusCode constant, so the raw
        // integer from the response has to equal that value exactly.
        HttpStatusCode.UNAUTHORIZED.statusCode -> {
            JasperPlayerError(
                type = JasperPlayerErrorType.HTTP_UNAUTHORIZED,
                code = httpResponse.statusCode,
                message = message)
        }
        // Only this HTTP path can produce HTTP_FORBIDDEN, because the platform mapping above has
        // no branch for a forbidden type.
        HttpStatusCode.FORBIDDEN.statusCode -> {
            JasperPlayerError(
                type = JasperPlayerErrorType.HTTP_FORBIDDEN,
                code = httpResponse.statusCode,
                message = message)
        }
        HttpStatusCode.NOT_FOUND.statusCode -> {
            JasperPlayerError(
                type = JasperPlayerErrorType.HTTP_NOT_FOUND,
                code = httpResponse.statusCode,
                message = message)
        }
        HttpStatusCode.INTERNAL_SERVER_ERROR.statusCode -> {
            JasperPlayerError(
                type = JasperPlayerErrorType.HTTP_INTERNAL_SERVER,
                code = httpResponse.statusCode,
                message = message)
        }
        else -> {
            // A status such as 503, which equals none of the four constants, lands here as
            // HTTP_GENERIC_ERROR with code 503.
            JasperPlayerError(
                type = JasperPlayerErrorType.HTTP_GENERIC_ERROR,
                code = httpResponse.statusCode,
                message = message)
        }
    }
