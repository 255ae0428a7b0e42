/*
 * Holds the inputs for one playback manifest and derives from them the manifest URL, the WebVTT
 * caption URL, the DRM licence server URLs and a bearer token. The global custom content override
 * is read once, when the object is built. When that override is enabled, its non-empty URLs
 * replace the built ones, and the JWT is left out of every built URL and the bearer token. The
 * licence URLs and the bearer token are getters that call accessToken on each read, while
 * manifestUrl and manifestWebVTTUrl are fixed at construction.
 */
package ca.zenvazo.jasper.player.models

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.JasperInternalAPI
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.model.JasperSSAIMetadata
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.player.JasperCustomContentOverride
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.JasperPlatformWebTvOS
import com.dralanor.trikot.http.RequestBuilder

@JasperInternalAPI
data class JasperManifestMetadata(
    val contentId: String,
    val contentPackageId: String,
    val encryptedLocation: String?,
    val destination: String,
    val destinationId: Int?,
    val accessToken: () -> String?,
    val deviceId: String?,
    val platformInformation: JasperPlatformInformation,
    val isLive: Boolean,
    val language: String,
    val manifestUrlData: JasperManifestUrlData,
    val scottyFilter: JasperScottyFilter,
    val usePlaybackEndpoint: Boolean,
    val useWebVTTClosedCaptions: Boolean,
    val isDescribedVideoEnabled: Boolean,
    private val drmLicenceServerUrl: String,
    val shouldUseFlexmonLicenseServerPayload: Boolean,
    val dlarManifestQueryParameters: JasperDLARManifestQueryParameters? = null,
    val ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters? = null,
    private val manifestUrlOverride: String? = null,
    val ssaiMetadata: JasperSSAIMetadata? = null
) {
    private val customContentOverride: JasperCustomContentOverride = JasperConfiguration.customContentOverride

    // An enabled custom content override's manifest URL is used as is, without query parameters
    val manifestUrl =
        customContentOverride.takeIf { it.enabled }?.manifestURL
            ?: (manifestUrlOverride ?: manifestUrlData.manifestUrl).withQueryParameters()

    /**
     * This is null unless WebVTT captions are requested and the content is not live.
     */
    val manifestWebVTTUrl = manifestUrlData.manifestWebVTTUrl
        .takeIf { useWebVTTClosedCaptions && !isLive }

    /**
     * Flexmon payload mode takes priority and returns the URL unchanged, as does having no DLAR
     * parameters. Otherwise the parameters are appended after a '?', for example {a=1, b=2} gives
     * "url?a=1&b=2". This assumes the URL has no query yet, and no encoding step is applied here.
     */
    private fun String.withQueryParameters(): String {
        return when {
            shouldUseFlexmonLicenseServerPayload -> this
            dlarManifestQueryParameters != null -> {
                this + dlarManifestQueryParameters.asMap()
                    .entries
                    .joinToString(prefix = "?", separator = "&") { (key, value) -> "$key=$value" }
            }
            else -> {
                this
            }
        }
    }

    private fun buildFairplayCertificateUrl(): String {
        return "$drmLicenceServerUrl/fairplay/cert${buildAuthQuery()}"
    }

    private fun buildFairplayCkcUrl(): String {
        return "$drmLicenceServerUrl/fairplay/ckc${buildAuthQuery()}"
    }

    /**
     * Built through RequestBuilder, this adds jwt under the same conditions as buildAuthQuery,
     * plus sl=150 on Xbox One in debug mode.
     */
    private fun buildPlayreadyUrl(): String = RequestBuilder().apply {
        baseUrl = drmLicenceServerUrl
        path = "/playready"

        val authQueryItems = mutableMapOf<String, String>()
        val jwtToken = accessToken()
        if (!shouldUseFlexmonLicenseServerPayload && !customContentOverride.enabled && !jwtToken.isNullOrBlank()) {
            authQueryItems["jwt"] = jwtToken
        }

        // The value is compared to true, so a null debug flag counts as off.
        if (platformInformation.webTvOS == JasperPlatformWebTvOS.XBOX_ONE && JasperConfiguration.debugModeEnabled.value == true) {
            authQueryItems["sl"] = "150"
        }

        parameters = authQueryItems
    }.buildUrl()

    private fun buildWidevineUrl(): String {
        return "$drmLicenceServerUrl/widevine${buildAuthQuery()}"
    }

    /**
     * Returns "?jwt=<token>" only when Flexmon mode is off, the override is disabled and the token
     * is non-blank. Otherwise it returns an empty string, so the path is left bare.
     */
    private fun buildAuthQuery(): String {
        val jwtToken = accessToken()
        if (!shouldUseFlexmonLicenseServerPayload && !customContentOverride.enabled && !jwtToken.isNullOrBlank()) {
            return "?jwt=$jwtToken"
        }
        return ""
    }

    val fairplayCertificateLicenceServerUrl: String
        get() = chooseLicenseServerUrl(
            customContentOverride.licenseCertificateURL,
            buildFairplayCertificateUrl()
        )

    val fairplayProcessSpcLicenceServerUrl: String
        get() = chooseLicenseServerUrl(
            customContentOverride.licenseServerURL,
            buildFairplayCkcUrl()
        )

    val playreadyLicenceServerUrl: String
        get() = chooseLicenseServerUrl(
            customContentOverride.licenseServerURL,
            buildPlayreadyUrl()
        )

    val widevineDrmLicenceServerUrl: String
        get() = chooseLicenseServerUrl(
            customContentOverride.licenseServerURL,
            buildWidevineUrl()
        )

    /**
     * Unlike the URL builders, this ignores shouldUseFlexmonLicenseServerPayload, so the token is
     * still offered in Flexmon mode.
     */
    val bearerAuthToken: String?
        get() {
            val jwtToken = accessToken()
            return if (!customContentOverride.enabled && !jwtToken.isNullOrBlank()) ("Bearer $jwtToken") else null
        }

    /**
     * A null or empty override value falls back to the built URL. The default is built before this
     * runs, so accessToken is called even when the override wins.
     */
    private fun chooseLicenseServerUrl(overrideValue: String?, defaultExpression: String): String {
        return overrideValue?.takeIf { customContentOverride.enabled && it.isNotEmpty() }
            ?: defaultExpression
    }
}
