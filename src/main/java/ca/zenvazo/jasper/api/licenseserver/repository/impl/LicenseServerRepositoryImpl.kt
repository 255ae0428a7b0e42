/*
 * Talks to the license server for playback: it builds playback-metadata (manifest) requests and
 * their URLs, fetches that metadata, raw content and WebVTT manifests and blackout constraints,
 * and posts a session close. Each public fetch wraps a ColdPublisher that first awaits an access
 * token from authTokenHandler, then switchMaps into a request built by a private builder and run
 * through the base repository's execute. Authentication retry is applied around every fetch; only
 * playback metadata also gets HTTP backoff and API-exception wrapping. All builders share
 * buildHeaders, and content manifests go through a lazily resolved memory cache instead of a
 * direct execute.
 */
package ca.zenvazo.jasper.api.licenseserver.repository.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.blackout.CapiWithFlexmonSecurityBlackoutResponse
import ca.zenvazo.jasper.api.capi.models.dlar.JasperDLARManifestQueryParameters
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHDRConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerKillSwitchConfiguration
import ca.zenvazo.jasper.api.config.models.enabledOrDefault
import ca.zenvazo.jasper.api.config.models.excludedDevicesOrDefault
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackContext
import ca.zenvazo.jasper.api.licenseserver.model.LicenseServerPlaybackMetadata
import ca.zenvazo.jasper.api.licenseserver.repository.LicenseServerRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.rte.model.ssai.JasperSSAIManifestQueryParameters
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.impl.LicenseServerMemoryCache
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.ManifestQueryParametersBuilder
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import io.ktor.http.HttpHeaders
import java.util.LinkedHashMap
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

/**
 * Two base URLs are kept apart: manifestUrl serves metadata and blackout calls, while
 * drmLicenseUrl is used only for closing sessions; the UHD, HDR and described-video settings are
 * fixed per instance and feed every metadata request.
 */
class LicenseServerRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    private val manifestUrl: String,
    private val drmLicenseUrl: String,
    private val platformInformation: JasperPlatformInformation,
    private val isDescribedVideoEnabled: Boolean,
    private val isSsaiEnabled: Boolean,
    private val useSegmentedTextTracks: Boolean,
    private val uhdConfiguration: JasperBrandPlayerKillSwitchConfiguration,
    private val hdrConfiguration: JasperBrandPlayerHDRConfiguration,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler
) : BaseHttpRepository(
    httpRequestFactory
), LicenseServerRepository {

    /**
     * Lazy, so the provider is asked for the cache only on the first content-manifest fetch, not
     * at construction.
     */
    private val memoryCache: LicenseServerMemoryCache by lazy {
        memoryCacheProvider.licenseServerMemoryCache
    }

    override val apiId: String = "LICENSE_SERVER"
    /**
     * In this class it only encodes the session-close body.
     */
    private val json = Json {
        this.isLenient = true
        this.ignoreUnknownKeys = true
    }

    /**
     * Collapses the nullable chain to a plain Boolean: a null configuration or a null flag both
     * give false, so backoff for initial playback stays off unless the flag is explicitly true.
     */
    private val enabledForInitialPlayback = brandPlayerHttpBackoffPolicyConfiguration?.enabledForInitialPlayback == true

    /**
     * The method name doubles as the label carried in the request context for this call.
     */
    override fun getBlackout(blackoutRequest: BlackoutRequest): Promise<CapiWithFlexmonSecurityBlackoutResponse> {
        return requestBlackout(blackoutRequest, CapiWithFlexmonSecurityBlackoutResponse.serializer(), "getBlackout")
    }

    /**
     * Uses the same builder as fetchPlaybackMetadata but with a caller-supplied token and no SSAI
     * override check, so the URL can differ from what a fetch would request when an override is
     * configured.
     */
    override fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        accessToken: String?,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String?>>,
        forDownload: Boolean,
        isUserHDREnabled: Boolean
    ): String = buildManifestRequest(
        contentId = contentId,
        contentPackageId = contentPackageId,
        accessToken = accessToken,
        destinationId = destinationId,
        platformId = platformId,
        manifestExtension = manifestExtension,
        scottyFilter = scottyFilter,
        isSurroundSoundEnabled = isSurroundSoundEnabled,
        supportedHDRFormat = supportedHDRFormat,
        dlarManifestQueryParameters = dlarManifestQueryParameters,
        ssaiManifestQueryParameters = ssaiManifestQueryParameters,
        forDownload = forDownload,
        extraParams = extraParams,
        isUserHDREnabled = isUserHDREnabled
    ).buildUrl()

    /**
     * Being cold, every subscription, including each resubscription by the retry operators, reruns
     * publishPlaybackMetadata and so waits for the token again and rebuilds the request.
     * Authentication retry sits innermost, backoff wraps it, and exception wrapping is outermost,
     * so only errors left after both retries get wrapped.
     */
    override fun fetchPlaybackMetadata(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String?>>,
        forDownload: Boolean,
        isUserHDREnabled: Boolean
    ): Publisher<LicenseServerPlaybackMetadata> =
        ColdPublisher { cancellableManager ->
            publishPlaybackMetadata(
                contentId,
                contentPackageId,
                destinationId,
                platformId,
                manifestExtension,
                scottyFilter,
                isSurroundSoundEnabled,
                supportedHDRFormat,
                dlarManifestQueryParameters,
                ssaiManifestQueryParameters,
                extraParams,
                forDownload,
                isUserHDREnabled,
                cancellableManager
            )
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(enabledForInitialPlayback, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("fetchPlaybackMetadata")

    /**
     * The parameter shadows the manifestUrl property: the caller's full URL is requested as is.
     * Only authentication retry applies here, with no backoff.
     */
    override fun getContentManifest(manifestUrl: String): Promise<String> =
        Promise.from(
            ColdPublisher { cancellableManager -> publishContentManifest(manifestUrl, cancellableManager) }
                .applyAuthenticationRetry(authTokenHandler)
        )

    override fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String> =
        Promise.from(
            ColdPublisher {
                // Unlike content manifests, WebVTT manifests bypass the memory cache and are
                // fetched directly each time.
                publishWebVTTManifest(webVTTManifestUrl, it)
            }.applyAuthenticationRetry(authTokenHandler)
        )

    private fun publishPlaybackMetadata(
        contentId: String,
        contentPackageId: String,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String?>>,
        forDownload: Boolean,
        isUserHDREnabled: Boolean,
        cancellableManager: CancellableManager
    ): Publisher<LicenseServerPlaybackMetadata> {
        // switchMap means a later emission from the token stream drops the request in progress in
        // favour of one built with the newer token.
        return authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
            // A configured SSAI timeline override replaces the metadata request when SSAI is enabled
            val overrideUrl = JasperConfiguration.ssaiTimelineUrlOverride.takeIf { isSsaiEnabled }
            // When an override URL is set and SSAI is on, the request carries only a path: no base
            // URL, query parameters or headers, so no Authorization header is sent. Otherwise the
            // full manifest request is built.
            val requestBuilder = overrideUrl?.run {
                RequestBuilder().apply { this.path = overrideUrl }
            } ?: buildManifestRequest(
                contentId = contentId,
                contentPackageId = contentPackageId,
                accessToken = accessToken,
                destinationId = destinationId,
                platformId = platformId,
                manifestExtension = manifestExtension,
                scottyFilter = scottyFilter,
                isSurroundSoundEnabled = isSurroundSoundEnabled,
                supportedHDRFormat = supportedHDRFormat,
                dlarManifestQueryParameters = dlarManifestQueryParameters,
                ssaiManifestQueryParameters = ssaiManifestQueryParameters,
                forDownload = forDownload,
                extraParams = extraParams,
                isUserHDREnabled = isUserHDREnabled
            )
            // The response is decoded into LicenseServerPlaybackMetadata, and the context records
            // the method name plus both ids for error reporting.
            execute(
                requestBuilder,
                LicenseServerPlaybackMetadata.serializer(),
                cancellableManager,
                JasperRequestContext("fetchPlaybackMetadata", contentId, contentPackageId)
            )
        }
    }

    private fun buildManifestRequest(
        contentId: String,
        contentPackageId: String,
        accessToken: String?,
        destinationId: Int,
        platformId: Int,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        dlarManifestQueryParameters: JasperDLARManifestQueryParameters?,
        ssaiManifestQueryParameters: JasperSSAIManifestQueryParameters?,
        extraParams: List<Pair<String, String?>>,
        forDownload: Boolean,
        isUserHDREnabled: Boolean
    ): RequestBuilder {
        // The first segment switches on download mode, e.g. forDownload true, contentId 12,
        // package 34, destination 1, platform 2 gives
        // /offline/content/12/contentpackage/34/destination/1/platform/2.
        val metaPath = "/${if (forDownload) "offline" else "meta"}/" +
                "content/$contentId/contentpackage/$contentPackageId/" +
                "destination/$destinationId/platform/$platformId"

        // UHD is requested only when the kill-switch configuration enables it and the platform
        // does not prevent UHD; either one false turns it off, while excluded devices are passed
        // along separately.
        val jasperQueryParams = ManifestQueryParametersBuilder.buildMetaEndpointQueryParameters(
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            platformInformation = platformInformation,
            isDescribedVideoEnabled = isDescribedVideoEnabled,
            useSegmentedTextTracks = useSegmentedTextTracks,
            supportedHDRFormat = supportedHDRFormat,
            hdrConfiguration = hdrConfiguration,
            isUHDEnabled = uhdConfiguration.enabledOrDefault && platformInformation.shouldPreventUHDStream.not(),
            uhdExcludedDevices = uhdConfiguration.excludedDevicesOrDefault,
            manifestExtension = manifestExtension,
            isUserHDREnabled = isUserHDREnabled,
        )

        // Sources are joined in a fixed order: platform parameters, then DLAR, then SSAI, then
        // caller extras; a null DLAR or SSAI object adds nothing.
        val parameterMap = jasperQueryParams + (dlarManifestQueryParameters?.asMap().orEmpty()) +
                (ssaiManifestQueryParameters?.asMap().orEmpty()) + extraParams

        return RequestBuilder().apply {
            baseUrl = manifestUrl
            path = metaPath
            parameters = parameterMap
            // Only this builder passes the global bypass flag; the other builders get the default
            // false.
            headers = buildHeaders(accessToken, bypassLicenseServerAuthentication = JasperConfiguration.bypassLicenseServerAuthentication)
        }
    }

    /**
     * Blackout calls get authentication retry but, unlike playback metadata, no backoff and no
     * exception wrapping.
     */
    private fun <T : Any> requestBlackout(
        blackoutRequest: BlackoutRequest,
        serializer: KSerializer<T>,
        methodName: String
    ): Promise<T> {
        val publisher = ColdPublisher { cancellableManager ->
            publishBlackout(blackoutRequest, serializer, methodName, cancellableManager)
        }.applyAuthenticationRetry(authTokenHandler)

        return Promise.from(publisher)
    }

    private fun <T : Any> publishBlackout(
        blackoutRequest: BlackoutRequest,
        serializer: KSerializer<T>,
        methodName: String,
        cancellableManager: CancellableManager
    ): Publisher<T> {
        // The past-blackouts flag is read from the request and passed explicitly so the builder
        // stays independent of where it comes from.
        return authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
            execute(
                builder = buildBlackoutRequest(blackoutRequest, accessToken, blackoutRequest.includePastBlackouts),
                serializer = serializer,
                cancellableManager = cancellableManager,
                context = JasperRequestContext(
                    methodName,
                    blackoutRequest
                )
            )
        }
    }

    private fun publishContentManifest(
        manifestUrl: String,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        // The memory cache gets the builder and context rather than this repository running the
        // request itself; a null token becomes an empty string in the context.
        return authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
            buildRequest(manifestUrl, accessToken).let { request ->
                memoryCache.getContentManifest(
                    requestBuilder = request,
                    requestContext = JasperRequestContext("getContentManifest", manifestUrl, accessToken ?: "")
                )
            }
        }
    }

    private fun publishWebVTTManifest(
        webVTTManifestUrl: String,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        return authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
            buildRequest(webVTTManifestUrl, accessToken).let {
                // The overload without a serializer is used here, so the body is returned as a raw
                // String.
                execute(
                    it,
                    cancellableManager
                )
            }
        }
    }

    /**
     * A LinkedHashMap keeps insertion order, so Authorization comes before the bypass header. A
     * null token with no bypass gives an empty map, and a request built that way is sent
     * unauthenticated.
     */
    private fun buildHeaders(
        accessToken: String?,
        bypassLicenseServerAuthentication: Boolean = false
    ): Map<String, String> = LinkedHashMap<String, String>().apply {
        if (accessToken != null) {
            put(HttpHeaders.Authorization, "Bearer $accessToken")
        }

        if (bypassLicenseServerAuthentication) {
            put("x-vh-pbe", "jasper-sampleplayer")
        }
    }

    /**
     * The whole URL goes in as the base URL with no path or parameters; headers never include the
     * bypass header.
     */
    private fun buildRequest(url: String, accessToken: String?): RequestBuilder =
        RequestBuilder().apply {
            baseUrl = url
            headers = buildHeaders(accessToken)
        }

    private fun buildBlackoutRequest(
        blackoutRequest: BlackoutRequest,
        accessToken: String?,
        isPastBlackouts: Boolean
    ): RequestBuilder = RequestBuilder().apply {
        baseUrl = manifestUrl
        // The platform id comes from platformInformation, not from the request, so every blackout
        // lookup uses this device's platform.
        path = "/destinations/${blackoutRequest.destination}/platforms/${platformInformation.platformId}/contents/${blackoutRequest.contentId}/contentPackages/${blackoutRequest.contentPackageId}/constraints/blackouts"
        method = HttpMethod.GET
        headers = buildHeaders(accessToken)
        // listOfNotNull drops the location pair when encryptedLocation is null, e.g.
        // isPastBlackouts false and no location gives only pastBlackouts=false.
        parameters =
            listOfNotNull(
                "pastBlackouts" to isPastBlackouts.toString(),
                blackoutRequest.encryptedLocation?.let { "gl" to it },
            ).toMap()
    }

    /**
     * Ids are Ints here, unlike the String ids of the metadata calls; only authentication retry
     * applies.
     */
    override fun sendSessionEnd(
        contentId: Int,
        contentPackageId: Int,
        destinationId: Int,
        platformId: Int,
        encryptedLocation: String?
    ): Promise<String> =
        Promise.from(
            ColdPublisher { cancellableManager ->
                publishSessionEnd(
                    contentId,
                    contentPackageId,
                    destinationId,
                    platformId,
                    encryptedLocation,
                    cancellableManager
                )
            }
                .applyAuthenticationRetry(authTokenHandler)
        )

    private fun publishSessionEnd(
        contentId: Int,
        contentPackageId: Int,
        destinationId: Int,
        platformId: Int,
        encryptedLocation: String?,
        cancellableManager: CancellableManager
    ): Publisher<String> =
        authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
            execute(
                request = RequestBuilder().apply {
                    // Session close is the only call sent to drmLicenseUrl.
                    baseUrl = drmLicenseUrl
                    path = "/sessions/close"
                    method = HttpMethod.POST
                    // The token travels twice: inside the JSON body as jwt and in the
                    // Authorization header below.
                    body = json.encodeToString(
                        LicenseServerPlaybackContext.serializer(),
                        LicenseServerPlaybackContext(
                            contentId = contentId,
                            contentPackageId = contentPackageId,
                            platformId = platformId,
                            destinationId = destinationId,
                            gl = encryptedLocation,
                            jwt = accessToken
                        )
                    )
                    // A null token leaves jwt null in the body and sends no Authorization header.
                    headers = buildHeaders(accessToken)
                },
                cancellableManager = cancellableManager,
                requestContext = JasperRequestContext(
                    "sendSessionEnd",
                    contentId,
                    contentPackageId,
                    destinationId,
                    platformId,
                    encryptedLocation.orEmpty(),
                    accessToken.orEmpty()
                )
            )
        }
}
