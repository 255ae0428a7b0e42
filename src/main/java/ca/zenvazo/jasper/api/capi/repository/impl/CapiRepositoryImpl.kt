/*
 * Builds and sends HTTP requests to the CAPI content service for playback: manifest URLs,
 * heartbeats, content metadata, blackouts, channel schedules, up-next, related content, seasons
 * and episodes. Requests go through the private buildRequest. It computes the base URL and,
 * depending on whether the playback or bond endpoint is configured, sends the access token as a
 * header or as a parameter. Most calls wrap execute in a ColdPublisher, so nothing is sent until
 * subscription, and then add an optional retry backoff and wrapApiException. Calls that need a
 * token first wait on awaitAccessToken and add applyAuthenticationRetry. Seasons, episodes and
 * content manifests go through the memory cache instead.
 */
package ca.zenvazo.jasper.api.capi.repository.impl

import ca.zenvazo.jasper.JasperConfiguration
import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.helper.getJasperCapiBaseUrl
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.CapiCollection
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiContentPackage
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiListResponseSerializer
import ca.zenvazo.jasper.api.capi.models.CapiManifestResponse
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackoutSerializer
import ca.zenvazo.jasper.api.capi.models.blackout.CapiPastBlackoutSerializer
import ca.zenvazo.jasper.api.capi.models.playback.JasperNextContentResponse
import ca.zenvazo.jasper.api.capi.repository.CapiRepository
import ca.zenvazo.jasper.api.capi.repository.DemoRepository
import ca.zenvazo.jasper.api.config.models.JasperApiDataSource
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHDRConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerKillSwitchConfiguration
import ca.zenvazo.jasper.api.config.models.JasperCapiBrandApiConfiguration
import ca.zenvazo.jasper.api.config.models.baseUrlOrDefault
import ca.zenvazo.jasper.api.config.models.enabledOrDefault
import ca.zenvazo.jasper.api.config.models.excludedDevicesOrDefault
import ca.zenvazo.jasper.api.config.models.multiLanguageEnabledOrDefault
import ca.zenvazo.jasper.api.config.models.shouldUsePlaybackEndpoint
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.player.CustomBlackoutException
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.ManifestQueryParametersBuilder
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.player.models.JasperSupportedHDRFormat
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpStatusCode
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import io.ktor.http.HttpHeaders

import kotlin.time.Clock

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Implements both repository interfaces for one brand configuration. The endpoint name, the token
 * placement flag and the four backoff flags are read into fields when the instance is created.
 * deviceId may be null; in that case heartbeat resolves without sending anything.
 */
internal class CapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: String?,
    private val capiConfiguration: JasperCapiBrandApiConfiguration,
    private val isDescribedVideoEnabled: Boolean,
    private val useSegmentedTextTracks: Boolean,
    private val uhdConfiguration: JasperBrandPlayerKillSwitchConfiguration,
    private val hdrConfiguration: JasperBrandPlayerHDRConfiguration,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler,
) : BaseHttpRepository(httpRequestFactory), CapiRepository, DemoRepository {

    /**
     * Content list queries are delegated to this helper. It receives the same request factory,
     * platform information and CAPI configuration, but not the auth handler or the backoff policy.
     */
    private val demoRepository = CapiDemoRepositoryImpl(
        httpRequestFactory = httpRequestFactory,
        platformInformation = platformInformation,
        capiConfiguration = capiConfiguration,
    )

    /**
     * Fixed identifier reported for this repository.
     */
    override val apiId: String = "CAPI"
    /**
     * Shared cache taken from the provider. getContentManifest, getSeasonList and getEpisodeList
     * call it instead of calling execute directly.
     */
    private val capiMemoryCache = memoryCacheProvider.capiMemoryCache

    /**
     * Path prefix for manifest and heartbeat URLs. It is "playback" when the playback endpoint is
     * configured and "bond" otherwise, e.g. "/playback/contents/123/hb".
     */
    private val endpointName: String = if (capiConfiguration.shouldUsePlaybackEndpoint) "playback" else "bond"
    /**
     * buildRequest and the direct URL fetches read this flag to decide whether the token goes in a
     * bearer header instead of the "jwt" parameter.
     */
    private val usePlaybackEndpoint = capiConfiguration.shouldUsePlaybackEndpoint
    /**
     * Each backoff flag is true only when the policy configuration is present and enables that
     * group; a null configuration turns all four off. Initial playback covers the manifest,
     * content and content package calls. Up next covers both nextContent calls. Related content
     * covers related collections, collection contents and related contents. Live schedule covers
     * channel affiliates and their schedules.
     */
    private val initialPlaybackBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForInitialPlayback == true
    private val upNextBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForUpNext == true
    private val relatedContentBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForRelatedContent == true
    private val liveScheduleBackoffEnabled = brandPlayerHttpBackoffPolicyConfiguration?.enabledForLiveSchedule == true

    /**
     * Every argument except path and destination is optional, and a null value leaves its query
     * parameter out entirely. extraParams is added after the named entries, so an extra entry with
     * the same key replaces them. Example on the bond endpoint: language "fr", encryptedLocation
     * "abc" and accessToken "t" give {"$lang"="fr", "gl"="abc", "jwt"="t"}. On the playback
     * endpoint "jwt" is dropped and a bearer header carries the token instead.
     */
    private fun buildRequest(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        accessToken: String? = null,
        deviceId: String? = null,
        extraParams: Map<String, String> = emptyMap(),
    ): RequestBuilder = RequestBuilder().apply {
        // Computed on every call from the configured base URL (or its default), the platform
        // information and the destination.
        baseUrl =
            getJasperCapiBaseUrl(
                capiConfiguration.baseUrlOrDefault,
                platformInformation,
                destination
            )
        this.path = path
        // Assigning replaces whatever headers the fresh builder started with. The Authorization
        // header below is appended to this map afterwards.
        headers = mapOf("Content-Type" to "application/json")
        // The playback endpoint takes the token as a bearer header, the other endpoint as the "jwt" parameter
        if (usePlaybackEndpoint && !accessToken.isNullOrBlank()) {
            // A null or blank token adds no Authorization header at all, rather than an empty
            // "Bearer " value.
            headers = headers + (HttpHeaders.Authorization to "Bearer $accessToken")
        }
        // The escaped "\$" makes the keys literally "$lang" and "$include". listOfNotNull drops
        // absent entries before toMap, so no key maps to null. The "jwt" entry is forced to null
        // on the playback endpoint because the token already travels in the header.
        parameters = listOfNotNull(
            language?.let { "\$lang" to it },
            include?.let { "\$include" to it },
            encryptedLocation?.let { "gl" to it },
            if (usePlaybackEndpoint) null else accessToken?.let { "jwt" to it },
            deviceId?.let { "did" to it }
        ).toMap() + extraParams
    }

    /**
     * Example with content "123", package "456" and extension "m3u8". Online gives
     * "/<prefix>/contents/123/contentPackages/456/manifest.m3u8". Offline on the playback endpoint
     * inserts "/offline" before "manifest.m3u8". Offline on the bond endpoint gives
     * "/offline/contents/123/contentPackages/456/manifest.m3u8", with no endpoint prefix.
     */
    private fun buildManifestPath(
        contentId: String,
        contentPackageId: String,
        manifestExtension: String,
        forOfflineDownload: Boolean
    ): String = if (forOfflineDownload) {
        // Reads shouldUsePlaybackEndpoint from the configuration here. The prefix inside the path
        // comes from endpointName, which was derived from the same flag at construction.
        if (capiConfiguration.shouldUsePlaybackEndpoint) {
            "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/offline/manifest.$manifestExtension"
        } else {
            "/offline/contents/$contentId/contentPackages/$contentPackageId/manifest.$manifestExtension"
        }
    } else {
        "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/manifest.$manifestExtension"
    }

    /**
     * Chooses the manifest query builder for the configured endpoint. The playback builder also
     * receives described video, segmented text tracks, UHD allowance, excluded devices, the
     * multi-language flag and the platform information. The bond builder gets only the model,
     * filter, surround, HDR, location, token, device id and user HDR flag. The resulting map is
     * merged last in buildManifestRequest, so its keys override everything else.
     */
    private fun buildPlaylistQueryParameters(
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        accessToken: String?,
        encryptedLocation: String?,
        isUserHDREnabled: Boolean
    ): Map<String, String> {
        return if (capiConfiguration.shouldUsePlaybackEndpoint) {
            // UHD is passed as allowed only when the kill-switch configuration enables it and the
            // platform does not set shouldPreventUHDStream. Excluded devices and the HDR
            // configuration are passed through to the builder unchanged.
            ManifestQueryParametersBuilder.buildPlaybackEndpointQueryParameters(
                scottyFilter,
                isSurroundSoundEnabled,
                usePlaybackEndpoint,
                platformInformation,
                isDescribedVideoEnabled,
                useSegmentedTextTracks,
                supportedHDRFormat,
                uhdConfiguration.enabledOrDefault && !platformInformation.shouldPreventUHDStream,
                uhdConfiguration.excludedDevicesOrDefault,
                hdrConfiguration,
                platformInformation.model,
                accessToken,
                encryptedLocation,
                deviceId,
                capiConfiguration.multiLanguageEnabledOrDefault,
                isUserHDREnabled
            )
        } else {
            // Arguments are positional and ordered differently from the playback builder: model
            // comes first, and location comes before token. Reordering them here would pass values
            // to the wrong parameters.
            ManifestQueryParametersBuilder.buildBondEndpointQueryParameters(
                platformInformation.model,
                scottyFilter,
                isSurroundSoundEnabled,
                supportedHDRFormat,
                hdrConfiguration,
                encryptedLocation,
                accessToken,
                deviceId,
                isUserHDREnabled
            )
        }
    }

    /**
     * Combines the manifest path with the streaming query parameters. Only path, destination and
     * token reach buildRequest's named arguments. So "$lang", "$include", "gl" and "did" are never
     * added by buildRequest here; location and device id reach the request only through the query
     * builder.
     */
    private fun buildManifestRequest(
        contentId: String,
        contentPackageId: String,
        manifestExtension: String,
        forOfflineDownload: Boolean,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        accessToken: String?,
        encryptedLocation: String?,
        destination: String,
        extraParams: List<Pair<String, String>>,
        isUserHDREnabled: Boolean
    ): RequestBuilder {
        val path = buildManifestPath(
            contentId = contentId,
            contentPackageId = contentPackageId,
            manifestExtension = manifestExtension,
            forOfflineDownload = forOfflineDownload
        )
        val manifestQueryParameters = buildPlaylistQueryParameters(
            scottyFilter = scottyFilter,
            isSurroundSoundEnabled = isSurroundSoundEnabled,
            supportedHDRFormat = supportedHDRFormat,
            accessToken = accessToken,
            encryptedLocation = encryptedLocation,
            isUserHDREnabled = isUserHDREnabled
        )

        // Merge order is caller extraParams, then "action"="reference" and "ssl"="true", then the
        // manifest parameters. Later maps win on duplicate keys, so a caller cannot override
        // action or ssl, while the builder output can override all of them. buildRequest then
        // appends the result after its own entries, so it would also replace "jwt" if the builder
        // emits that key.
        return buildRequest(
            path = path,
            destination = destination,
            accessToken = accessToken,
            extraParams = extraParams.toMap() + mapOf("action" to "reference", "ssl" to "true") + manifestQueryParameters
        )
    }

    /**
     * Bond variant of up-next. It calls "/contents/{id}/nextContent" with language and include and
     * sends no token. It decodes a full content item but keeps only its id, paired with the
     * requested destination. Errors are tagged "GetUpNextProposalBond".
     */
    private fun getNextContent(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        requestContext: JasperRequestContext
    ): Promise<JasperNextContentResponse> {
        // ColdPublisher defers the request until subscription, and execute receives the
        // cancellable manager supplied for that subscription.
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/contents/$contentId/nextContent",
                    destination = destination,
                    language = language.code,
                    include = include,
                ),
                CapiContentItem.serializer(),
                cancellableManager,
                requestContext
            ).map { contentItem ->
                JasperNextContentResponse(contentItem.id, destination)
            }
        }
            .applyHttpRetryBackoff(upNextBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("GetUpNextProposalBond")
        return Promise.from(publisher)
    }

    /**
     * Playback variant of up-next. The "/playback" prefix is written literally, and only language
     * and the optional subscriptions are sent. The response decodes straight into
     * JasperNextContentResponse. Example: ["sports","basic"] becomes "sortedSubs"="basic,sports",
     * so the value is the same whatever order the caller uses. An empty list still sends
     * "sortedSubs" with an empty value, while null omits it.
     */
    private fun getNextContent(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        subscriptions: List<String>?,
        requestContext: JasperRequestContext
    ): Promise<JasperNextContentResponse> {
        val extraParams = mutableListOf<Pair<String, String>>()
        if (subscriptions != null) {
            extraParams.add("sortedSubs" to subscriptions.sorted().joinToString(","))
        }
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/playback/contents/$contentId/nextContent",
                    destination = destination,
                    language = language.code,
                    extraParams = extraParams.toMap()
                ),
                JasperNextContentResponse.serializer(),
                cancellableManager,
                requestContext
            )
        }
            .applyHttpRetryBackoff(upNextBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("GetUpNextProposalPlayback")
        return Promise.from(publisher)
    }

    /**
     * Builds the same URL that getManifestUrl requests for non-WebVTT extensions, without sending
     * it. The lambda destructures the awaited token state and uses its first component as the
     * possibly null token. There is no custom blackout check, no retry and no error wrapping.
     */
    override fun buildPlaybackMetadataUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean,
        isUserHDREnabled: Boolean,
    ): Promise<String> {
        val publisher = authTokenHandler.authTokenDataState.awaitAccessToken().map { (accessToken) ->
            buildManifestRequest(
                contentId = contentId,
                contentPackageId = contentPackageId,
                manifestExtension = manifestExtension,
                forOfflineDownload = forOfflineDownload,
                scottyFilter = scottyFilter,
                isSurroundSoundEnabled = isSurroundSoundEnabled,
                supportedHDRFormat = supportedHDRFormat,
                accessToken = accessToken,
                encryptedLocation = encryptedLocation,
                destination = destination,
                extraParams = extraParams,
                isUserHDREnabled = isUserHDREnabled,
            ).buildUrl()
        }
        return Promise.from(publisher)
    }

    /**
     * Runs in this order: custom blackout check, then the WebVTT shortcut, then the real manifest
     * request. The request context records the call name and its arguments for execute. It is
     * created before the branches even though the WebVTT branch does not use it.
     */
    override fun getManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        isSurroundSoundEnabled: Boolean,
        supportedHDRFormat: JasperSupportedHDRFormat,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean,
        isUserHDREnabled: Boolean,
    ): Publisher<String> {
        // The global override counts only when it is enabled and active at the current system
        // time. In that case the publisher fails at once with CustomBlackoutException, before any
        // token wait or network call.
        val customBlackoutOverride = JasperConfiguration.customBlackoutOverride.takeIf { it.enabled }
        if (customBlackoutOverride?.isActive(Clock.System.now()) == true) {
            return Publishers.error(CustomBlackoutException())
        }

        val requestContext = JasperRequestContext(
            "getManifestUrl",
            contentId,
            contentPackageId,
            destination,
            encryptedLocation,
            manifestExtension,
            scottyFilter,
            isSurroundSoundEnabled,
            extraParams,
            forOfflineDownload,
        )

        // WebVTT manifests are not fetched here; only their URL is built and emitted. This branch
        // skips buildManifestRequest, so no action, ssl or playlist parameters are added.
        // Location, token and device id go through buildRequest's own parameters instead. No auth
        // retry, backoff or exception wrapping is applied.
        if (manifestExtension == JasperManifestType.WEB_VTT.getExtension(JasperApiDataSource.CAPI)) {
            val path = buildManifestPath(contentId, contentPackageId, manifestExtension, forOfflineDownload)
            return authTokenHandler.authTokenDataState.awaitAccessToken().map { (accessToken) ->
                buildRequest(
                    path = path,
                    destination = destination,
                    encryptedLocation = encryptedLocation,
                    accessToken = accessToken,
                    deviceId = deviceId,
                    extraParams = extraParams.toMap()
                ).buildUrl()
            }
        }

        // Other extensions execute the manifest request once the token is available. Auth retry is
        // applied first, so the backoff operator wraps a publisher that already has auth retry.
        // wrapApiException is outermost and tags errors "GetManifestUrl".
        return ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
                execute(
                    buildManifestRequest(
                        contentId = contentId,
                        contentPackageId = contentPackageId,
                        manifestExtension = manifestExtension,
                        forOfflineDownload = forOfflineDownload,
                        scottyFilter = scottyFilter,
                        isSurroundSoundEnabled = isSurroundSoundEnabled,
                        supportedHDRFormat = supportedHDRFormat,
                        accessToken = accessToken,
                        encryptedLocation = encryptedLocation,
                        destination = destination,
                        extraParams = extraParams,
                        isUserHDREnabled = isUserHDREnabled,
                    ),
                    cancellableManager,
                    requestContext
                )
            }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(initialPlaybackBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("GetManifestUrl")
    }

    /**
     * Lists the packages of a content item, with the playback language sent as "$lang". No token
     * is sent, and the initial-playback backoff flag applies.
     */
    override fun getContentPackageForLanguage(
        contentId: String,
        destination: String,
        playbackLanguage: String
    ): Publisher<List<CapiContentPackage>> = ColdPublisher { cancellableManager ->
        execute(
            buildRequest(
                path = "/contents/$contentId/contentPackages",
                destination = destination,
                language = playbackLanguage
            ),
            CapiListResponseSerializer(CapiContentPackage.serializer()),
            cancellableManager,
            JasperRequestContext("getContentPackageForLanguage", contentId, destination, playbackLanguage)
        )
    }
        .applyHttpRetryBackoff(initialPlaybackBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
        .wrapApiException("getContentPackageForLanguage")

    /**
     * Filters affiliates through the "channel" parameter rather than the path. It uses the
     * live-schedule flag, like the schedule call below.
     */
    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?,
    ): Publisher<List<CapiChannelAffiliate>> = ColdPublisher { cancellableManager ->
        execute(
            buildRequest(
                path = "/channelAffiliates",
                destination = destination,
                include = include,
                extraParams = mapOf("channel" to channelCode)
            ),
            CapiListResponseSerializer(CapiChannelAffiliate.serializer()),
            cancellableManager,
            JasperRequestContext("getChannelAffiliates", channelCode, destination, include)
        )
    }
        .applyHttpRetryBackoff(liveScheduleBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
        .wrapApiException("getChannelAffiliates")

    /**
     * The channel code goes into the path here. startTime and endTime are passed through as
     * strings unchanged, in whatever format the caller supplies.
     */
    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?,
    ): Publisher<List<CapiChannelAffiliateSchedule>> = ColdPublisher { cancellableManager ->
        execute(
            buildRequest(
                path = "/channelAffiliates/$channelCode/schedules",
                destination = destination,
                include = include,
                extraParams = mapOf("startTime" to startTime, "endTime" to endTime)
            ),
            CapiListResponseSerializer(CapiChannelAffiliateSchedule.serializer()),
            cancellableManager,
            JasperRequestContext("getSchedulesForChannelAffiliate", channelCode, destination, startTime, endTime, include)
        )
    }
        .applyHttpRetryBackoff(liveScheduleBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
        .wrapApiException("getSchedulesForChannelAffiliate")

    /**
     * Fetches one content item with language, include and optional location; a null location omits
     * "gl". No token is sent, and the initial-playback flag applies.
     */
    override fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?,
    ): Publisher<CapiContentItem> = ColdPublisher { cancellableManager ->
        execute(
            buildRequest(
                path = "/contents/$contentId",
                destination = destination,
                language = language.code,
                include = include,
                encryptedLocation = encryptedLocation
            ),
            CapiContentItem.serializer(),
            cancellableManager,
            JasperRequestContext("getContentById", contentId, language, destination, encryptedLocation, include)
        )
    }
        .applyHttpRetryBackoff(initialPlaybackBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
        .wrapApiException("GetContentById")

    /**
     * Sends an authenticated POST. Without a device id the promise resolves at once with an empty
     * string. When the awaited token is null, the inner publisher emits an empty string and
     * nothing is sent. The device id goes out as "did".
     */
    override fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String
    ): Promise<String> {
        if (deviceId == null) {
            return Promise.resolve("")
        }
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { optionalToken ->
                val accessToken = optionalToken.value ?: return@switchMap "".just()
                // Example with content "123" and package "456". The playback path is
                // "/playback/contents/123/hb" and ignores the package. The bond path is
                // "/bond/contents/123/contentPackages/456/hb".
                val path = if (capiConfiguration.shouldUsePlaybackEndpoint) {
                    "/$endpointName/contents/$contentId/hb"
                } else {
                    "/$endpointName/contents/$contentId/contentPackages/$contentPackageId/hb"
                }
                val requestBuilder = buildRequest(
                    path = path,
                    destination = destination,
                    accessToken = accessToken,
                    deviceId = deviceId,
                )
                // buildRequest leaves the method unset, and no other request in this class sets
                // one; only the heartbeat switches to POST.
                requestBuilder.method = HttpMethod.POST
                // Called without a serializer, which matches the Promise<String> result.
                execute(requestBuilder, cancellableManager)
            }
        }
            .applyAuthenticationRetry(authTokenHandler)
            .wrapApiException("heartbeat")
        return Promise.from(publisher)
    }

    /**
     * Fetches a single content package with the same parameters as getContentById, except
     * language.
     */
    override fun getContentPackagesById(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<CapiContentPackage> = ColdPublisher { cancellableManager ->
        execute(
            buildRequest(
                path = "/contents/$contentId/contentPackages/$contentPackageId",
                destination = destination,
                include = include,
                encryptedLocation = encryptedLocation
            ),
            CapiContentPackage.serializer(),
            cancellableManager,
            JasperRequestContext("getContentPackagesById", contentId, contentPackageId, destination, encryptedLocation, include)
        )
    }
        .applyHttpRetryBackoff(initialPlaybackBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
        .wrapApiException("GetContentPackageById")

    /**
     * Reads a package's blackout constraints for the given location and decodes them with
     * CapiBlackoutSerializer. Unlike most calls here it applies neither backoff nor
     * wrapApiException, so errors reach the promise as execute produces them.
     */
    override fun getBlackout(blackoutRequest: BlackoutRequest): Promise<CapiBlackout> {
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/contents/${blackoutRequest.contentId}/contentPackages/${blackoutRequest.contentPackageId}/constraints/blackouts",
                    destination = blackoutRequest.destination,
                    encryptedLocation = blackoutRequest.encryptedLocation,
                ),
                CapiBlackoutSerializer,
                cancellableManager,
                JasperRequestContext("getBlackout", blackoutRequest)
            )
        }
        return Promise.from(publisher)
    }

    /**
     * Requests the package itself with include "[blackouts.past]" and decodes it with
     * CapiPastBlackoutSerializer into the same CapiBlackout type. Like getBlackout, it has no
     * backoff and no error wrapping.
     */
    override fun getBlackoutWithPast(blackoutRequest: BlackoutRequest): Promise<CapiBlackout> {
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/contents/${blackoutRequest.contentId}/contentPackages/${blackoutRequest.contentPackageId}",
                    destination = blackoutRequest.destination,
                    include = "[blackouts.past]",
                    encryptedLocation = blackoutRequest.encryptedLocation,
                ),
                CapiPastBlackoutSerializer,
                cancellableManager,
                JasperRequestContext("getBlackoutWithPast", blackoutRequest)
            )
        }
        return Promise.from(publisher)
    }

    /**
     * Always sends "ItemsType"="content" and uses the related-content backoff flag.
     */
    override fun getRelatedCollections(
        mediaId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
    ): Promise<List<CapiCollection>> {
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/medias/$mediaId/relatedCollections",
                    destination = destination,
                    language = language.code,
                    include = include,
                    extraParams = mapOf("ItemsType" to "content")
                ),
                CapiListResponseSerializer(CapiCollection.serializer()),
                cancellableManager,
                JasperRequestContext("getRelatedCollections", mediaId, language, destination, include)
            )
        }
            .applyHttpRetryBackoff(relatedContentBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("GetRelatedCollections")
        return Promise.from(publisher)
    }

    /**
     * toMap keeps the last pair when caller extraParams repeat a key. Because the extras are added
     * after "$lang" and "$include", they can replace those two.
     */
    override fun getCollectionContents(
        collectionId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>,
    ): Promise<List<CapiContentItem>> {
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/collections/$collectionId/contents",
                    destination = destination,
                    language = language.code,
                    include = include,
                    extraParams = extraParams.toMap()
                ),
                CapiListResponseSerializer(CapiContentItem.serializer()),
                cancellableManager,
                JasperRequestContext("getCollectionContents", collectionId, language, destination, include, extraParams)
            )
        }
            .applyHttpRetryBackoff(relatedContentBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("GetCollectionContents")
        return Promise.from(publisher)
    }

    /**
     * Has the same shape as getCollectionContents but is keyed by content id, and shares the
     * related-content flag.
     */
    override fun getRelatedContents(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>,
    ): Promise<List<CapiContentItem>> {
        val publisher = ColdPublisher { cancellableManager ->
            execute(
                buildRequest(
                    path = "/contents/$contentId/relatedContents",
                    destination = destination,
                    language = language.code,
                    include = include,
                    extraParams = extraParams.toMap()
                ),
                CapiListResponseSerializer(CapiContentItem.serializer()),
                cancellableManager,
                JasperRequestContext("getRelatedContents", contentId, language, destination, include, extraParams)
            )
        }
            .applyHttpRetryBackoff(relatedContentBackoffEnabled, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy())
            .wrapApiException("GetRelatedContents")
        return Promise.from(publisher)
    }

    /**
     * Fetches the given URL as is, with no query parameters added. It sets a JSON content type
     * and, on the playback endpoint, a bearer header.
     */
    override fun verifyManifest(manifestUrl: String): Promise<CapiManifestResponse> {
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
                val requestBuilder = RequestBuilder().apply {
                    baseUrl = manifestUrl
                    headers = mapOf("Content-Type" to "application/json")
                    if (usePlaybackEndpoint && !accessToken.isNullOrBlank()) {
                        headers = headers + (HttpHeaders.Authorization to "Bearer $accessToken")
                    }
                }

                // If the body does not decode as CapiManifestResponse, the catch substitutes a
                // response carrying the success status code as a string, so a body that is not
                // JSON counts as success. Failures from execute itself are outside the try block
                // and still fail the promise.
                Promise.from(execute(requestBuilder, cancellableManager), cancellableManager)
                    .onSuccessReturn { rawManifestResponse ->
                        try {
                            Promise.resolve(
                                Json.decodeFromString(
                                    CapiManifestResponse.serializer(),
                                    rawManifestResponse
                                )
                            )
                        } catch (e: Exception) {
                            Promise.resolve(CapiManifestResponse(HttpStatusCode.SUCCESS.statusCode.toString()))
                        }
                    }
            }
        }.applyAuthenticationRetry(authTokenHandler)
        return Promise.from(publisher)
    }

    /**
     * Delegates the fetch to the memory cache. The cache receives a builder holding only the URL
     * and the optional bearer header, plus a context with the URL and the token (empty when null).
     * The cancellable manager from ColdPublisher is ignored.
     */
    override fun getContentManifest(manifestUrl: String): Promise<String> {
        val publisher = ColdPublisher { _ ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
                val requestBuilder = RequestBuilder().apply {
                    baseUrl = manifestUrl
                    if (usePlaybackEndpoint && !accessToken.isNullOrBlank()) {
                        headers = headers + (HttpHeaders.Authorization to "Bearer $accessToken")
                    }
                }
                val requestContext = JasperRequestContext("getContentManifest", manifestUrl, accessToken ?: "")
                capiMemoryCache.getContentManifest(requestBuilder, requestContext)
            }
        }.applyAuthenticationRetry(authTokenHandler)
        return Promise.from(publisher)
    }

    /**
     * Chooses the up-next variant by endpoint. The playback variant sends sorted subscriptions and
     * ignores include; the bond variant sends include and ignores subscriptions. Both get a
     * context that records include but not subscriptions.
     */
    override fun getUpNextProposal(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        include: String?,
        subscriptions: List<String>?,
    ): Promise<JasperNextContentResponse> {
        val requestContext = JasperRequestContext("getUpNextProposal", contentId, language, destination, include)
        return if (capiConfiguration.shouldUsePlaybackEndpoint) {
            getNextContent(
                contentId = contentId,
                language = language,
                destination = destination,
                subscriptions = subscriptions,
                requestContext = requestContext
            )
        } else {
            getNextContent(
                contentId = contentId,
                language = language,
                destination = destination,
                include = include,
                requestContext = requestContext
            )
        }
    }

    /**
     * Uses the given URL unchanged as the base URL and adds a bearer header only on the playback
     * endpoint. Auth retry is the only operator applied.
     */
    override fun getWebVTTManifest(webVTTManifestUrl: String): Promise<String> {
        val publisher = ColdPublisher { cancellableManager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { (accessToken) ->
                val requestBuilder = RequestBuilder().apply {
                    baseUrl = webVTTManifestUrl
                    if (usePlaybackEndpoint && !accessToken.isNullOrBlank()) {
                        headers = headers + (HttpHeaders.Authorization to "Bearer $accessToken")
                    }
                }
                execute(requestBuilder, cancellableManager)
            }
        }.applyAuthenticationRetry(authTokenHandler)
        return Promise.from(publisher)
    }

    /**
     * Forwards every argument unchanged to the demo repository, adding no token, backoff or error
     * wrapping.
     */
    override fun getContentList(
        include: String?,
        language: String,
        destination: String,
        searchValue: String?,
        idList: String?,
        extraParams: Map<String, String>,
        liveStreamOnly: Boolean,
    ): Publisher<List<CapiContentItem>> = demoRepository.getContentList(
        include = include,
        language = language,
        destination = destination,
        searchValue = searchValue,
        idList = idList,
        extraParams = extraParams,
        liveStreamOnly = liveStreamOnly
    )

    /**
     * The request is built as soon as this is called, before any subscription. The memory cache
     * receives the builder, the context and the backoff configuration itself (possibly null)
     * rather than one of the boolean flags.
     */
    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperUILanguage,
        include: String?,
    ): Promise<List<CapiSeason>> {
        val requestBuilder = buildRequest(
            path = "/medias/$mediaId/seasons",
            destination = destination,
            language = language.code,
            include = include
        )
        val requestContext = JasperRequestContext("getSeasonList", destination, mediaId, language, include)
        return capiMemoryCache.getSeasonList(requestBuilder, requestContext, brandPlayerHttpBackoffPolicyConfiguration)
    }

    /**
     * Works like getSeasonList, with path "/medias/{mediaId}/seasons/{seasonId}/contents" and the
     * season id added to the context.
     */
    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String?,
    ): Promise<List<CapiEpisode>> {
        val requestBuilder = buildRequest(
            path = "/medias/$mediaId/seasons/$seasonId/contents",
            destination = destination,
            language = language.code,
            include = include
        )
        val requestContext = JasperRequestContext("getEpisodeList", destination, mediaId, seasonId, language, include)
        return capiMemoryCache.getEpisodeList(requestBuilder, requestContext, brandPlayerHttpBackoffPolicyConfiguration)
    }
}
