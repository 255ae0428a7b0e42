/*
 * Fetches content, content package, manifest, schedule, season and episode data over HTTP for the
 * player, building each request with buildBaseRequest and decoding the body with a kotlinx
 * serializer. The usePlaybackEndpoint flag shapes every request: it picks the path prefix, decides
 * whether the token goes in a Bearer header or a jwt query parameter, and picks which
 * query-parameter builder the manifest calls use. Most fetches build their request inside a
 * ColdPublisher, add applyHttpRetryBackoff with one of five per-feature flags and the policy from
 * getBackoffPolicy, and then pass through wrapApiException with a label. Manifest verification,
 * WebVTT download, blackout checks and heartbeats skip the backoff step.
 */
package ca.zenvazo.jasper.api.capi.repositories.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.RequestContext
import ca.zenvazo.jasper.api.capi.helper.getJasperCapiBaseUrl
import ca.zenvazo.jasper.api.capi.models.JasperCapiContentPackage
import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.capi.models.JasperCapiManifestResponse
import ca.zenvazo.jasper.api.model.JasperChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.JasperCollection
import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContentListResponse
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.capi.models.JasperSeasonListResponse
import ca.zenvazo.jasper.api.capi.models.blackout.CapiBlackout
import ca.zenvazo.jasper.api.capi.models.playback.JasperNextContentResponse
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.repository.backoffPolicyOrDefault
import ca.zenvazo.jasper.api.capi.repositories.CapiRepository
import ca.zenvazo.jasper.api.capi.usecase.request.BlackoutRequest
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.player.JasperManifestQueryParametersBuilder
import ca.zenvazo.jasper.player.JasperManifestType
import ca.zenvazo.jasper.player.JasperPlatformInformation
import ca.zenvazo.jasper.player.models.JasperScottyFilter
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpStatusCode
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.just
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.HttpHeaders

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher


/**
 * httpRequestFactory is only handed to BaseHttpRepository and is not kept as a property here.
 * Every other argument is fixed for the life of the instance, so the endpoint choice and the
 * backoff flags cannot change between calls. A null backoff configuration is allowed and turns
 * every per-feature flag off.
 */
internal class CapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val platformInformation: JasperPlatformInformation,
    private val deviceId: String?,
    private val capiBaseUrl: String,
    private val usePlaybackEndpoint: Boolean,
    private val isDescribedVideoEnabled: Boolean,
    private val useSegmentedTextTracks: Boolean,
    private val multiLanguageEnabled: Boolean,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?
) : BaseHttpRepository(httpRequestFactory), CapiRepository {
    /**
     * Identifier exposed through the apiId member of the base class or interface.
     */
    override val apiId = "CAPI"
    /**
     * Example: with usePlaybackEndpoint true, manifest and heartbeat paths start with
     * "/playback/…"; with false, they start with "/bond/…". Only buildManifestBasePath and
     * heartbeat use this prefix; the other content paths such as "/contents/…" carry no prefix.
     */
    private val endpointPath = if (usePlaybackEndpoint) "playback" else "bond"
    /**
     * Header authorization is tied to the playback endpoint: with the bond endpoint the token goes
     * in the jwt query parameter instead (see buildBaseRequest).
     */
    private val shouldUseHeadersForAuthorization = usePlaybackEndpoint
    /**
     * The comparison with true maps both a null configuration and a null field to false, so a
     * missing configuration disables backoff for this group. This flag covers getContentById, both
     * content-package fetches and getManifestUrl.
     */
    private val backoffPolicyEnabledForInitialPlayback: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.enabledForInitialPlayback == true
    /**
     * Used by both up-next variants, bond and playback. Note that the playback variant's follow-up
     * getContentById call uses the initial-playback flag instead.
     */
    private val backoffPolicyEnabledForUpNext: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.enabledForUpNext == true

    /**
     * Shared by getRelatedContents, getRelatedCollections and getCollectionContents.
     */
    private val backoffPolicyEnabledForRelatedContent: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.enabledForRelatedContent == true

    /**
     * Shared by getChannelAffiliates and getSchedulesForChannelAffiliate, the calls behind the
     * live schedule.
     */
    private val backoffPolicyEnabledForLiveSchedule: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.enabledForLiveSchedule == true

    /**
     * Shared by getEpisodeList and getSeasonList.
     */
    private val backoffPolicyEnabledForEpisodeSelector: Boolean =
        brandPlayerHttpBackoffPolicyConfiguration?.enabledForEpisodeSelector == true

    /**
     * Returns a cold publisher, so no request is made until something subscribes. The language
     * travels as its code in the $lang parameter. The RequestContext carries the method name and
     * every argument, which lets failures be traced back to this call.
     */
    override fun getContentById(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<JasperContentItem> {
        // The request is built inside the lambda, so each run of the ColdPublisher, including any
        // run started by the backoff wrapper, builds a fresh RequestBuilder.
        return wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/contents/$contentId",
                language = language.code,
                destination = destination,
                encryptedLocation = encryptedLocation,
                include = include
            ).execute(
                JasperContentItem.serializer(),
                cancellableManager,
                RequestContext(
                    "getContentById",
                    contentId,
                    language,
                    destination,
                    encryptedLocation,
                    include
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForInitialPlayback,
            backoffPolicy = getBackoffPolicy()
        ), "GetContentById")
    }

    /**
     * Sends no encryptedLocation or include, only destination and the playback language. The
     * response is decoded as a list wrapper of content packages.
     */
    override fun getContentPackageForLanguage(
        contentId: String,
        destination: String,
        playbackLanguage: JasperLanguage
    ): Publisher<JasperCapiListResponse<JasperCapiContentPackage>> {
        return wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/contents/$contentId/contentPackages",
                destination = destination,
                language = playbackLanguage.code
            ).execute(
                JasperCapiListResponse.serializer(JasperCapiContentPackage.serializer()),
                cancellableManager,
                RequestContext(
                    "getContentPackageForLanguage",
                    contentId,
                    destination,
                    playbackLanguage
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForInitialPlayback,
            backoffPolicy = getBackoffPolicy()
        ), "getContentPackageForLanguage")
    }

    /**
     * Fetches a single package at the same path that verifyBlackout uses. Unlike verifyBlackout,
     * the include value comes from the caller, and this call gets the initial-playback backoff and
     * exception wrapping.
     */
    override fun getContentPackagesById(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<JasperCapiContentPackage> {
        return wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/contents/$contentId/contentPackages/$contentPackageId",
                destination = destination,
                encryptedLocation = encryptedLocation,
                include = include
            ).execute(
                JasperCapiContentPackage.serializer(),
                cancellableManager,
                RequestContext(
                    "getContentPackagesById",
                    contentId,
                    contentPackageId,
                    destination,
                    encryptedLocation,
                    include
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForInitialPlayback,
            backoffPolicy = getBackoffPolicy()
        ), "GetContentPackageById")
    }

    /**
     * The manifest URL is used as the full base URL, so getJasperCapiBaseUrl and the destination
     * play no part here. No jwt query parameter is added either: the token is sent only as a
     * Bearer header in playback mode with a non-blank token. In bond mode the token is not
     * attached at all.
     */
    override fun verifyManifest(manifestUrl: String, accessToken: String?): Promise<JasperCapiManifestResponse> {
        // Has no backoff and no wrapApiException, so a failure of the HTTP call itself reaches the
        // returned Promise directly.
        val publisher = ColdPublisher<JasperCapiManifestResponse> { cancellableManager ->
            val requestBuilder = RequestBuilder().also {
                it.baseUrl = manifestUrl
                it.headers = mapOf("Content-Type" to "application/json")
                // Both the mode flag and a non-blank token are needed: a null, empty or
                // whitespace-only token adds no Authorization header.
                if (shouldUseHeadersForAuthorization && !accessToken.isNullOrBlank()) {
                    it.headers = it.headers + (HttpHeaders.Authorization to "Bearer $accessToken")
                }
            }
            // Any exception thrown while decoding the body is caught and turned into a resolved
            // response (see the comment below). Only a failure of execute itself rejects the
            // Promise.
            Promise.from(requestBuilder.execute(cancellableManager)).onSuccessReturn { rawResponse ->
                try {
                    // Decoding uses the default Json instance, so unknown keys in the body cause a
                    // failure, which then falls into the catch branch.
                    Promise.resolve(Json.decodeFromString(JasperCapiManifestResponse.serializer(), rawResponse))
                } catch (e: Exception) {
                    // A body that cannot be parsed still counts as a successful verification
                    Promise.resolve(JasperCapiManifestResponse(HttpStatusCode.SUCCESS.statusCode.toString()))
                }
            }
        }
        // Promise.from wraps the ColdPublisher, so the request runs through the Promise machinery
        // rather than being subscribed to by the caller.
        return Promise.from(publisher)
    }

    /**
     * Returns the raw body text without parsing it. Unlike verifyManifest, no Content-Type header
     * is set, and the Authorization header is added to whatever headers the new RequestBuilder
     * starts with.
     */
    override fun getManifestWebVTT(manifestWebVTTUrl: String, accessToken: String?): Promise<String> {
        val publisher = ColdPublisher<String> { cancellableManager ->
            val requestBuilder = RequestBuilder().also {
                it.baseUrl = manifestWebVTTUrl
                // Same rule as verifyManifest: a Bearer header only in playback mode and only for
                // a non-blank token. There is no query-string fallback.
                if (shouldUseHeadersForAuthorization && !accessToken.isNullOrBlank()) {
                    it.headers = it.headers + (HttpHeaders.Authorization to "Bearer $accessToken")
                }
            }
            Promise.from(requestBuilder.execute(cancellableManager))
        }
        return Promise.from(publisher)
    }

    /**
     * Builds only a URL and makes no request. buildBaseRequest runs when this method is called,
     * not when the result is subscribed to. Parameter maps are merged left to right with later
     * keys winning. For example, a caller's ("ssl","false") becomes "true", and anything from
     * buildManifestQueryParameters overrides both. Inside buildBaseRequest, these extras then
     * override the jwt parameter built from the token.
     */
    override fun getBaseManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        accessToken: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean
    ): Publisher<String> =
        just(
            buildBaseRequest(
                path = buildManifestBasePath(
                    contentId,
                    contentPackageId,
                    manifestExtension,
                    forOfflineDownload
                ),
                destination = destination,
                accessToken = accessToken,
                extraParams = extraParams.toMap() + mapOf("ssl" to "true") + buildManifestQueryParameters(
                    scottyFilter,
                    accessToken,
                    encryptedLocation
                )
            ).buildUrl()
        )

    /**
     * Returns a publisher of the response body as a String. In bond mode, for example, contentId
     * "c1", packageId "p1" and extension "m3u8" give the path
     * "/bond/contents/c1/contentPackages/p1/manifest.m3u8", with action=reference and ssl=true
     * added.
     */
    override fun getManifestUrl(
        contentId: String,
        contentPackageId: String,
        destination: String,
        encryptedLocation: String?,
        accessToken: String?,
        manifestExtension: String,
        scottyFilter: JasperScottyFilter,
        extraParams: List<Pair<String, String>>,
        forOfflineDownload: Boolean
    ): Publisher<String> {
        // The path is computed once, outside the ColdPublisher, and shared by both branches below.
        val manifestBasePath =
            buildManifestBasePath(contentId, contentPackageId, manifestExtension, forOfflineDownload)
        val requestContext = RequestContext(
            "getManifestUrl",
            contentId,
            contentPackageId,
            destination,
            encryptedLocation,
            accessToken,
            manifestExtension,
            scottyFilter,
            extraParams,
            forOfflineDownload
        )
        // WebVTT short-circuit: the URL is returned at once with no request. It adds did from the
        // deviceId field and a jwt in bond mode. It leaves out ssl, action and the manifest query
        // parameters, so scottyFilter and encryptedLocation are ignored on this branch.
        if (manifestExtension == JasperManifestType.WEB_VTT.extension) {
            return just(
                buildBaseRequest(
                    path = manifestBasePath,
                    destination = destination,
                    accessToken = accessToken,
                    deviceId = deviceId,
                    extraParams = extraParams.toMap()
                ).buildUrl()
            )
        }
        // For other manifest types the server is asked for a reference, and execute is called
        // without a serializer, so the String body is emitted as is. A failed run is retried only
        // if backoffPolicyEnabledForInitialPlayback is true.
        return wrapApiException(
            ColdPublisher { cancellableManager ->
                buildBaseRequest(
                    path = manifestBasePath,
                    destination = destination,
                    accessToken = accessToken,
                    extraParams = extraParams.toMap() + mapOf(
                        "action" to "reference",
                        "ssl" to "true"
                    ) + buildManifestQueryParameters(
                        scottyFilter,
                        accessToken,
                        encryptedLocation
                    )
                ).execute(
                    cancellableManager = cancellableManager,
                    requestContext = requestContext
                )
            }.applyHttpRetryBackoff(
                backoffPolicyEnabled = backoffPolicyEnabledForInitialPlayback,
                backoffPolicy = getBackoffPolicy()
            ),
            "GetManifestUrl"
        )
    }

    /**
     * Offline paths differ by endpoint. With playback, contentId "c1", packageId "p1" and
     * extension "mpd" give "/playback/contents/c1/contentPackages/p1/offline/manifest.mpd". With
     * bond, they give "/offline/contents/c1/contentPackages/p1/manifest.mpd", with "offline" as
     * the prefix instead of "bond".
     */
    private fun buildManifestBasePath(
        contentId: String,
        contentPackageId: String,
        manifestExtension: String,
        forOfflineDownload: Boolean
    ): String {
        // The offline check comes first because the online path below has no offline segment.
        if (forOfflineDownload) {
            return if (usePlaybackEndpoint) {
                "/$endpointPath/contents/$contentId/contentPackages/$contentPackageId/offline/manifest.$manifestExtension"
            } else {
                "/offline/contents/$contentId/contentPackages/$contentPackageId/manifest.$manifestExtension"
            }
        }
        // Online example: bond mode, "c1", "p1", "mpd" gives
        // "/bond/contents/c1/contentPackages/p1/manifest.mpd".
        return "/$endpointPath/contents/$contentId/contentPackages/$contentPackageId/manifest.$manifestExtension"
    }

    /**
     * Its result is merged last into the manifest extras, so its keys override both the caller's
     * extras and the fixed ssl and action entries.
     */
    private fun buildManifestQueryParameters(
        scottyFilter: JasperScottyFilter,
        accessToken: String?,
        encryptedLocation: String?
    ): Map<String, String> {
        // The playback builder also gets the header-auth flag, platform, described-video,
        // segmented-text-track and multi-language settings. The bond builder gets only the bitrate
        // filter, location, token and device id.
        return if (usePlaybackEndpoint) {
            JasperManifestQueryParametersBuilder.buildPlaybackEndpointQueryParameters(
                bitrateSetting = scottyFilter,
                shouldUseHeadersForAuthorization = shouldUseHeadersForAuthorization,
                devicePlatform = platformInformation.platform,
                isDescribedVideoEnabled = isDescribedVideoEnabled,
                useSegmentedTextTracks = useSegmentedTextTracks,
                accessToken = accessToken,
                encryptedLocation = encryptedLocation,
                deviceId = deviceId,
                isMultiLanguageEnabled = multiLanguageEnabled
            )
        } else {
            // The device id here is the constructor field, passed even when the caller gave none.
            JasperManifestQueryParametersBuilder.buildBondEndpointQueryParameters(
                bitrateSetting = scottyFilter,
                encryptedLocation = encryptedLocation,
                accessToken = accessToken,
                deviceId = deviceId
            )
        }
    }

    /**
     * Sends a POST that is passed through wrapApiException but gets no backoff. The result is the
     * raw response body.
     */
    override fun heartbeat(
        contentId: String,
        contentPackageId: String,
        destination: String,
        accessToken: String
    ): Promise<String> {
        // Without a device id no request is made; the Promise resolves at once with an empty
        // string.
        if (deviceId == null) {
            return Promise.resolve("")
        }
        // The playback heartbeat is per content only, so contentPackageId is unused in that mode.
        // The bond heartbeat also includes the package in its path.
        val publisher = wrapApiException(ColdPublisher { cancellableManager ->
            val path = if (usePlaybackEndpoint) {
                "/$endpointPath/contents/$contentId/hb"
            } else {
                "/$endpointPath/contents/$contentId/contentPackages/$contentPackageId/hb"
            }
            buildBaseRequest(
                path = path,
                destination = destination,
                accessToken = accessToken,
                deviceId = deviceId
            ).also {
                // The method is set after buildBaseRequest, so the heartbeat is a POST carrying
                // only query parameters (did, plus jwt in bond mode) and the JSON Content-Type
                // header.
                it.method = HttpMethod.POST
            }.execute(cancellableManager)
        }, "heartbeat")
        return Promise.from(publisher)
    }

    /**
     * Reuses the content-package path with a fixed include of past blackouts and decodes the body
     * as CapiBlackout. There is no language parameter, backoff or wrapApiException, so errors
     * reach the Promise as they are raised.
     */
    override fun verifyBlackout(
        blackoutRequest: BlackoutRequest,
        destinationCode: String
    ): Promise<CapiBlackout> {
        // The inner Promise.from turns execute's publisher into a Promise, and the outer
        // Promise.from at the end wraps the ColdPublisher itself.
        val publisher = ColdPublisher<CapiBlackout> { cancellableManager ->
            Promise.from(
                buildBaseRequest(
                    path = "/contents/${blackoutRequest.contentId}/contentPackages/${blackoutRequest.contentPackageId}",
                    destination = destinationCode,
                    include = "[blackouts.past]",
                    encryptedLocation = blackoutRequest.encryptedLocation
                ).execute(
                    CapiBlackout.serializer(),
                    cancellableManager,
                    RequestContext("verifyBlackout", blackoutRequest, destinationCode)
                )
            )
        }
        return Promise.from(publisher)
    }

    /**
     * Only one RequestContext is built here for both variants. Its name is "getUpNextProposal" and
     * it records include but not subscriptions, even though the playback variant drops include and
     * sends subscriptions.
     */
    override fun getUpNextProposal(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        subscriptions: List<String>?
    ): Promise<JasperContentItem> {
        val requestContext = RequestContext(
            "getUpNextProposal",
            contentId,
            language,
            destination,
            include
        )
        // Bond returns the next content in a single call. Playback needs two calls: first the next
        // id, then its details.
        return if (usePlaybackEndpoint) {
            getUpNextProposalPlayback(contentId, language, destination, subscriptions, requestContext)
        } else {
            getUpNextProposalBond(contentId, language, destination, include, requestContext)
        }
    }

    /**
     * A single GET to nextContent whose body is decoded straight into a JasperContentItem, using
     * the up-next backoff flag.
     */
    private fun getUpNextProposalBond(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        requestContext: RequestContext
    ): Promise<JasperContentItem> {
        return Promise.from(wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/contents/$contentId/nextContent",
                destination = destination,
                language = language.code,
                include = include
            ).execute(
                serializer = JasperContentItem.serializer(),
                cancellableManager = cancellableManager,
                requestContext = requestContext
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForUpNext,
            backoffPolicy = getBackoffPolicy()
        ), "GetUpNextProposalBond"))
    }

    /**
     * The playback nextContent endpoint returns only an identifier and a destination, decoded as
     * JasperNextContentResponse. The full item is then loaded with getContentById, so a failure in
     * either step rejects the returned Promise.
     */
    private fun getUpNextProposalPlayback(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        subscriptions: List<String>?,
        requestContext: RequestContext
    ): Promise<JasperContentItem> {
        // The list is filled before the ColdPublisher is created, so every run of the request uses
        // the same query parameters.
        val queryParameters = mutableListOf<Pair<String, String>>()
        // Example: subscriptions ["b","a"] give sortedSubs=a,b. An empty list still sends
        // sortedSubs with an empty value. A null list omits the parameter.
        subscriptions?.let {
            queryParameters += Pair(
                "sortedSubs",
                subscriptions.sorted().joinToString(",")
            )
        }

        // No include is sent on this endpoint, unlike the bond variant.
        return Promise.from(wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/playback/contents/$contentId/nextContent",
                destination = destination,
                language = language.code,
                extraParams = queryParameters.toMap()
            ).execute(
                serializer = JasperNextContentResponse.serializer(),
                cancellableManager = cancellableManager,
                requestContext = requestContext
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForUpNext,
            backoffPolicy = getBackoffPolicy()
        ), "GetUpNextProposalPlayback"))
            .onSuccessReturn {
                // The second call uses the destination returned by the server, not the caller's.
                // It passes no encryptedLocation or include, and its backoff follows
                // backoffPolicyEnabledForInitialPlayback rather than the up-next flag.
                Promise.from(
                    getContentById(
                        contentId = it.id,
                        language = language,
                        destination = it.destination
                    )
                )
            }
    }

    /**
     * The caller's extras are turned into a map, so if a key is repeated the last value wins.
     * Because they are applied after the built-in parameters, they can also override $lang or
     * $include.
     */
    override fun getRelatedContents(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>
    ): Promise<JasperCapiListResponse<JasperContentItem>> {
        return Promise.from(wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/contents/$contentId/relatedContents",
                destination = destination,
                language = language.code,
                include = include,
                extraParams = extraParams.toMap()
            ).execute(
                serializer = JasperCapiListResponse.serializer(JasperContentItem.serializer()),
                cancellableManager = cancellableManager,
                requestContext = RequestContext(
                    "getRelatedContents",
                    contentId,
                    language,
                    destination,
                    include,
                    extraParams
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForRelatedContent,
            backoffPolicy = getBackoffPolicy()
        ), "GetRelatedContents"))
    }

    /**
     * The fixed ItemsType=content parameter is added to every call, and callers cannot add other
     * extra parameters.
     */
    override fun getRelatedCollections(
        mediaId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
    ): Promise<JasperCapiListResponse<JasperCollection>> {
        return Promise.from(wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/medias/$mediaId/relatedCollections",
                destination = destination,
                language = language.code,
                include = include,
                extraParams = mapOf("ItemsType" to "content")
            ).execute(
                serializer = JasperCapiListResponse.serializer(JasperCollection.serializer()),
                cancellableManager = cancellableManager,
                requestContext = RequestContext(
                    "getRelatedCollections",
                    mediaId,
                    language,
                    destination,
                    include
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForRelatedContent,
            backoffPolicy = getBackoffPolicy()
        ), "GetRelatedCollections"))
    }

    /**
     * Same request pattern as getRelatedContents but rooted at a collection, and it shares the
     * related-content backoff flag.
     */
    override fun getCollectionContents(
        collectionId: String,
        language: JasperLanguage,
        destination: String,
        include: String?,
        extraParams: List<Pair<String, String>>
    ): Promise<JasperCapiListResponse<JasperContentItem>> {
        return Promise.from(wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/collections/$collectionId/contents",
                destination = destination,
                language = language.code,
                include = include,
                extraParams = extraParams.toMap()
            ).execute(
                serializer = JasperCapiListResponse.serializer(JasperContentItem.serializer()),
                cancellableManager = cancellableManager,
                requestContext = RequestContext(
                    "getCollectionContents",
                    collectionId,
                    language,
                    destination,
                    include,
                    extraParams
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForRelatedContent,
            backoffPolicy = getBackoffPolicy()
        ), "GetCollectionContents"))
    }

    /**
     * The channel is sent as a query parameter on the shared /channelAffiliates path rather than
     * in the path itself, and no language is sent.
     */
    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?,
    ): Promise<JasperCapiListResponse<JasperChannelAffiliate>> = Promise.from(wrapApiException(
        ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/channelAffiliates",
                destination = destination,
                include = include,
                extraParams = mapOf("channel" to channelCode)
            ).execute(
                serializer = JasperCapiListResponse.serializer(JasperChannelAffiliate.serializer()),
                cancellableManager = cancellableManager,
                requestContext = RequestContext("getChannelAffiliates", channelCode, destination, include)
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForLiveSchedule,
            backoffPolicy = getBackoffPolicy()
        ),
        "getChannelAffiliates"
    ))

    /**
     * Here the channel code goes into the path, while startTime and endTime are passed as the
     * strings they arrive as, with no parsing or checking.
     */
    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?,
    ): Promise<JasperCapiListResponse<JasperChannelAffiliateSchedule>> = Promise.from(wrapApiException(
        ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/channelAffiliates/$channelCode/schedules",
                destination = destination,
                include = include,
                extraParams = mapOf(
                    "startTime" to startTime,
                    "endTime" to endTime
                )
            ).execute(
                serializer = JasperCapiListResponse.serializer(JasperChannelAffiliateSchedule.serializer()),
                cancellableManager = cancellableManager,
                requestContext = RequestContext(
                    "getSchedulesForChannelAffiliate",
                    channelCode,
                    destination,
                    startTime,
                    endTime,
                    include
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForLiveSchedule,
            backoffPolicy = getBackoffPolicy()
        ),
        "getSchedulesForChannelAffiliate"
    ))

    /**
     * Decodes the list wrapper and emits only its items, so callers never see any other field of
     * the response.
     */
    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperEpisodeContent>> {
        val publisher = wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/medias/$mediaId/seasons/$seasonId/contents",
                destination = destination,
                language = language.code,
                include = include
            ).execute(
                serializer = JasperEpisodeContentListResponse.serializer(),
                cancellableManager = cancellableManager,
                requestContext = RequestContext(
                    "getEpisodeList",
                    destination,
                    mediaId,
                    seasonId,
                    language,
                    include
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForEpisodeSelector,
            backoffPolicy = getBackoffPolicy()
        ), "GetEpisodeList")
        // Mapping happens after wrapApiException and the backoff step, so a failed decode or
        // request never reaches this map.
        return Promise.from(
            publisher.map { episodeList ->
                episodeList.items
            }
        )
    }

    /**
     * Same shape as getEpisodeList, one level up: it lists the seasons of a media and emits only
     * the items.
     */
    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperSeason>> {
        val publisher = wrapApiException(ColdPublisher { cancellableManager ->
            buildBaseRequest(
                path = "/medias/$mediaId/seasons",
                destination = destination,
                language = language.code,
                include = include
            ).execute(
                serializer = JasperSeasonListResponse.serializer(),
                cancellableManager = cancellableManager,
                requestContext = RequestContext(
                    "getSeasonList",
                    destination,
                    mediaId,
                    language,
                    include
                )
            )
        }.applyHttpRetryBackoff(
            backoffPolicyEnabled = backoffPolicyEnabledForEpisodeSelector,
            backoffPolicy = getBackoffPolicy()
        ), "GetSeasonList")
        return Promise.from(
            publisher.map { seasonList ->
                seasonList.items
            }
        )
    }

    /**
     * The deviceId parameter shadows the field of the same name, so did is sent only when a caller
     * passes it explicitly (the WebVTT manifest branch and heartbeat). Parameters come from the
     * named arguments first and then extraParams, and on a key clash the extraParams value wins.
     */
    private fun buildBaseRequest(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        accessToken: String? = null,
        deviceId: String? = null,
        extraParams: Map<String, String> = emptyMap()
    ): RequestBuilder =
        RequestBuilder().also {
            // The host comes from getJasperCapiBaseUrl, given the configured base URL, platform
            // and destination. The path is set on its own, so the content paths here must start
            // with "/".
            it.baseUrl = getJasperCapiBaseUrl(capiBaseUrl, platformInformation, destination)
            it.path = path
            // Assigning replaces any default headers, so every request built here starts with
            // exactly the JSON Content-Type header.
            it.headers = mapOf("Content-Type" to "application/json")
            // In bond mode a token is never put in a header. In playback mode a blank token is
            // dropped entirely, and because of the takeIf below it never reaches the query string
            // either.
            if (shouldUseHeadersForAuthorization && !accessToken.isNullOrBlank()) {
                it.headers = it.headers + (HttpHeaders.Authorization to "Bearer $accessToken")
            }
            // The token goes in the query string only when it is not sent as a header
            it.parameters = (listOfNotNull(
                language?.let { "\$lang" to language },
                include?.let { "\$include" to include },
                encryptedLocation?.let { "gl" to encryptedLocation },
                accessToken?.let { "jwt" to accessToken }.takeIf { !shouldUseHeadersForAuthorization },
                deviceId?.let { "did" to deviceId }
            )).toMap() + extraParams
        }

    /**
     * This is evaluated at each call site when a publisher is created, and it is called on the
     * possibly null configuration. The fallback for null comes from backoffPolicyOrDefault.
     */
    private fun getBackoffPolicy() = brandPlayerHttpBackoffPolicyConfiguration.backoffPolicyOrDefault()

    companion object
}
