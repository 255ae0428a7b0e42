/*
 * Implements the ad-insertion repository on top of the shared HTTP base, reading URLs and flags
 * from the brand configuration. The enable flags are computed once at construction. Client-side
 * sessions POST the ad parameters to the session-init endpoint and turn the relative manifest URL
 * in the response into a full one under the session URL. Server-side sessions build a manifest URL
 * locally and make no request. Tracking info and beacons are plain GET-style requests to the
 * session URL or the beacon's own URL.
 */
package ca.zenvazo.jasper.api.ssai.repository

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.config.models.JasperBrandVideoAdSSAIConfiguration
import ca.zenvazo.jasper.api.config.models.isClientSideReportingEnabled
import ca.zenvazo.jasper.api.config.models.isSSAIEnabled
import ca.zenvazo.jasper.api.ssai.SSAIPlaybackInfo
import ca.zenvazo.jasper.api.ssai.models.SSAIAdParams
import ca.zenvazo.jasper.api.ssai.models.SSAIBeacon
import ca.zenvazo.jasper.api.ssai.models.SSAIRequestBody
import ca.zenvazo.jasper.api.ssai.models.SSAISession
import ca.zenvazo.jasper.api.ssai.models.SSAITrackingInfo
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.URLBuilder
import io.ktor.http.encodeURLParameter

import kotlinx.serialization.json.Json

/**
 * Implementation of SSAI Lambdas
 */
class SSAIRepositoryImpl internal constructor(
    private val ssaiConfiguration: JasperBrandVideoAdSSAIConfiguration,
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
) : BaseHttpRepository(httpRequestFactory), SSAIRepository {
    override val apiId = "SSAI"

    /**
     * Evaluated once, so later configuration changes are not seen. SSAI stays off on WEB, when the
     * config flag is off, or when either URL is null or blank.
     */
    private val ssaiEnabled =
        platform != JasperPlatform.WEB && ssaiConfiguration.isSSAIEnabled &&
            !ssaiConfiguration.sessionInitUrl.isNullOrBlank() &&
            !ssaiConfiguration.sessionUrl.isNullOrBlank()

    private val clientSideReportingEnabled = ssaiConfiguration.isClientSideReportingEnabled
    /**
     * Used in this class only to encode the request body.
     */
    private val json = Json { isLenient = true }

    /**
     * Wraps the raw ad parameter string, unparsed, as the value of the body's ad params object.
     */
    private fun encodeRequestBody(adRequestParams: String): String {
        val requestBody = SSAIRequestBody(
            adsParams = SSAIAdParams(
                value = adRequestParams
            )
        )
        return json.encodeToString(SSAIRequestBody.serializer(), requestBody)
    }

    // Removes the "action" parameter and keeps only the path and query of the URL
    private fun toRelativePath(manifestSourceUrl: String): String {
        val url = URLBuilder(manifestSourceUrl)
        url.parameters.remove("action")
        return "/" + url.buildString().substringAfter("://").substringAfter("/")
    }

    override fun executeTrackingBeacon(beacon: SSAIBeacon) {
        // The result of the request is not returned, so callers cannot observe whether the beacon
        // succeeded.
        executeLambda {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = beacon.urlToCall
            }
            execute(requestBuilder, it)
        }
    }

    /**
     * No network call is made. Each "session" in the init URL becomes "master", and the source
     * path is appended. Non-null ad params are URL-encoded into ads.param1, joined with "&" if the
     * path already has a query and "?" otherwise. For example, path "/p/x.m3u8?b=1" with params
     * "k=v" gives "...master.../p/x.m3u8?b=1&ads.param1=k%3Dv". With null params, nothing is
     * appended.
     */
    override fun getServerSideSSAIManifestUrl(manifestSourceUrl: String, adRequestParams: String?) =
        Promise.resolve(
            SSAISession(
                manifestUrl = "${ssaiConfiguration.sessionInitUrl?.replace("session", "master")}${toRelativePath(manifestSourceUrl)}${adRequestParams?.let { "${if (toRelativePath(manifestSourceUrl).contains('?')) "&" else "?"}ads.param1=${it.encodeURLParameter()}" }.orEmpty()}"
            )
        )

    override fun getTrackingInfoFor(ssaiPlaybackInfo: SSAIPlaybackInfo): Promise<SSAITrackingInfo> =
        executeLambda {
            val requestBuilder = RequestBuilder().apply {
                baseUrl = ssaiConfiguration.sessionUrl
                // The tracking URL from playback info is used as a path under the session URL, not
                // as a full URL.
                path = ssaiPlaybackInfo.currentTrackingUrl
            }
            execute(requestBuilder, SSAITrackingInfo.serializer(), it)
        }

    override fun isClientSideReportingEnabled() = clientSideReportingEnabled

    override fun isSSAIEnabled() = ssaiEnabled

    @Suppress("PrintStackTrace")
    override fun startClientSideSSAISession(manifestSourceUrl: String, adRequestParams: String?) =
        executeLambda {
            JasperLogger.instance.d(
                "StartClientSideSSAISession",
                "manifestSourceUrl: $manifestSourceUrl and adRequestParams: $adRequestParams"
            )
            val requestBuilder = RequestBuilder().apply {
                baseUrl = ssaiConfiguration.sessionInitUrl
                path = toRelativePath(manifestSourceUrl)
                method = HttpMethod.POST
                headers = mapOf("Content-Type" to "application/json")
                // A null ad parameter string still sends a body, with an empty value.
                body = encodeRequestBody(adRequestParams ?: String())
            }
            execute(
                requestBuilder,
                SSAISession.serializer(),
                it
            ).map { ssaiSessionResponse ->
                SSAISession(
                    manifestUrl = "${ssaiConfiguration.sessionUrl}${ssaiSessionResponse.manifestUrl}",
                    trackingUrl = ssaiSessionResponse.trackingUrl
                )
            }
        }
}
