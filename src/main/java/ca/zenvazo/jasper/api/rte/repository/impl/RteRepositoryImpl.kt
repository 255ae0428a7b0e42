/*
 * Fetches bookmarks, playback contexts, season and episode lists, channel schedules, and up-next
 * and watch-next contents from the RTE backend. Every method builds a cold publisher that first
 * waits for an access token from the auth handler, then switches into one HTTP call. The result is
 * wrapped in authentication retry and, for most calls, an optional backoff retry chosen by a
 * per-endpoint flag. Seasons and episodes are served through the shared RTE memory cache and
 * returned as promises, while the other calls go straight to the base class `execute` and are
 * wrapped with `wrapApiException` under their function name.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteBookmark
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.api.rte.repository.RteRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.datasources.memorycache.RteMemoryCache
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import io.ktor.http.HttpHeaders

import kotlinx.serialization.builtins.ListSerializer

import org.reactivestreams.Publisher

/**
 * Holds no mutable state of its own: the token state, playback language stream and memory cache
 * all come from the injected collaborators, so two calls made with the same arguments may still
 * send different requests if the token or language has changed in between.
 */
class RteRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    platform: JasperPlatform,
    private val baseUrl: String,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val authTokenHandler: AuthTokenHandler
) : BaseRteRepository(httpRequestFactory, platform, baseUrl), RteRepository {
    /**
     * Identifier this repository reports to the base class.
     */
    override val apiId: String = "RTE"

    /**
     * Cache shared through the provider, so other holders of the same provider can see entries
     * fetched here.
     */
    private val memoryCache = memoryCacheProvider.rteMemoryCache

    /**
     * These flags are read once at construction, and a null configuration or a null field yields
     * false, so backoff retry is off unless the configuration explicitly turns it on for that
     * endpoint.
     */
    private val enabledForInitialPlayback = brandPlayerHttpBackoffPolicyConfiguration?.enabledForInitialPlayback == true
    private val enabledForBookmark = brandPlayerHttpBackoffPolicyConfiguration?.enabledForBookmark == true
    private val enabledForLiveSchedule = brandPlayerHttpBackoffPolicyConfiguration?.enabledForLiveSchedule == true
    private val enabledForWatchNext = brandPlayerHttpBackoffPolicyConfiguration?.enabledForWatchNext == true
    private val enabledForUpNext = brandPlayerHttpBackoffPolicyConfiguration?.enabledForUpNext == true

    /**
     * Builds its request by hand instead of through `buildRequest`, so no UI or playback language
     * reaches this endpoint. Because the publisher is cold, each subscription or retry runs
     * `awaitAccessToken` again and uses whatever token is current at that moment.
     */
    override fun getBookmark(
        contentId: String,
        contentPackageId: String
    ): Publisher<RteBookmark> = wrapApiException(
        publisher = ColdPublisher<RteBookmark> { manager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { optional ->
                val path = "/contents/$contentId/bookmark/$contentPackageId"
                // A missing token gives a null Authorization value, which `filterValues` drops, so
                // an anonymous call sends only X-Client-Platform. `mapValues` with `orEmpty` just
                // narrows the type to non-null strings and changes no value.
                val headers = mapOf(
                    HttpHeaders.Authorization to optional.value?.let { accessToken -> "Bearer $accessToken" },
                    "X-Client-Platform" to clientPlatform
                ).filterValues { it != null }.mapValues { it.value.orEmpty() }

                execute(
                    builder = RequestBuilder().apply {
                        // The qualified `this@RteRepositoryImpl` is needed here, because inside
                        // `apply` a bare `baseUrl` would resolve to the builder's own property and
                        // assign it to itself.
                        this.baseUrl = this@RteRepositoryImpl.baseUrl
                        this.path = path
                        this.headers = headers
                        this.method = HttpMethod.GET
                    },
                    serializer = RteBookmark.serializer(),
                    context = JasperRequestContext("getBookmark", contentId),
                    cancellableManager = manager
                )
            }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(
                enabled = enabledForBookmark,
                backoffPolicy = brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy()
            ),
        functionName = "getBookmark"
    )

    /**
     * Language values come from the caller. Backoff follows the initial-playback flag, so this is
     * the call that starts playback of a content.
     */
    override fun getContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Publisher<RteContentPlaybackContext> = wrapApiException(
        publisher = ColdPublisher<RteContentPlaybackContext> { manager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { optional ->
                execute(
                    builder = buildRequest(path = "/contents/$contentId", uiLanguage = uiLanguage, playbackLanguage = playbackLanguage, accessToken = optional.value),
                    serializer = RteContentPlaybackContext.serializer(),
                    context = JasperRequestContext("getContentPlaybackContext", contentId),
                    cancellableManager = manager
                )
            }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(enabledForInitialPlayback, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy()),
        functionName = "getContentPlaybackContext"
    )

    override fun getEpisodes(
        seasonId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<List<RteEpisode>> {
        // Authentication retry is applied here, but backoff and `wrapApiException` are not. The
        // backoff configuration goes to the cache call instead, which decides how to use it.
        val publisher = ColdPublisher<List<RteEpisode>> { manager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { optional ->
                val builder = buildRequest(path = "/seasons/$seasonId/episodes", uiLanguage = uiLanguage, playbackLanguage = playbackLanguage, accessToken = optional.value)
                // Unlike the contexts of the uncached calls, this one carries the UI language and
                // the token, with a missing token turned into an empty string.
                val context = JasperRequestContext("getEpisodes", seasonId, uiLanguage, optional.value.orEmpty())
                // `switchMap` cancels a cache request that is still in flight when a new token
                // value arrives, and then asks again with the new token.
                memoryCache.getEpisodes(builder, context, brandPlayerHttpBackoffPolicyConfiguration)
            }
        }.applyAuthenticationRetry(authTokenHandler)
        // Adapts the publisher to the `Promise` type that the repository interface declares for
        // this call.
        return Promise.from(publisher)
    }

    /**
     * `safeCombine` waits for both a token and a current playback language. Through `switchMap`, a
     * later change to either one drops the running request and issues a new one with the new pair.
     */
    override fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage
    ): Publisher<List<RteSchedule>> = wrapApiException(
        publisher = ColdPublisher<List<RteSchedule>> { manager ->
            safeCombine(
                authTokenHandler.authTokenDataState.awaitAccessToken(),
                playbackLanguageProvider.currentPlaybackLanguage
            ).switchMap { (accessToken, playbackLanguage) ->
                execute(
                    builder = buildRequest("/channels/$contentId/schedules", uiLanguage, playbackLanguage, accessToken.value).apply {
                        // Start and end times are passed through as given, with no parsing or
                        // range check, so a start after the end still reaches the server
                        // unchanged.
                        parameters = mapOf(
                            "startTime" to startTime,
                            "endTime" to endTime
                        )
                    },
                    serializer = ListSerializer(RteSchedule.serializer()),
                    context = JasperRequestContext("getSchedules", contentId, startTime, endTime),
                    cancellableManager = manager
                )
            }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(enabledForLiveSchedule, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy()),
        functionName = "getSchedules"
    )

    override fun getSeasons(
        mediaId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String
    ): Promise<List<RteSeason>> {
        // Follows the same cached path as `getEpisodes`, keyed on the media id instead of a season
        // id.
        val publisher = ColdPublisher<List<RteSeason>> { manager ->
            authTokenHandler.authTokenDataState.awaitAccessToken().switchMap { optional ->
                val builder = buildRequest(path = "/medias/$mediaId/seasons", uiLanguage = uiLanguage, playbackLanguage = playbackLanguage, accessToken = optional.value)
                // As in `getEpisodes`, the context includes the UI language and the token, with an
                // empty string standing in when no token is present.
                val context = JasperRequestContext("getSeasons", mediaId, uiLanguage, optional.value.orEmpty())
                memoryCache.getSeasons(builder, context, brandPlayerHttpBackoffPolicyConfiguration)
            }
        }.applyAuthenticationRetry(authTokenHandler)
        return Promise.from(publisher)
    }

    /**
     * The playback language comes from the provider rather than the caller, so a language switch
     * during playback triggers a fresh up-next request.
     */
    override fun getUpNextContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Publisher<RteContentPlaybackContext> = wrapApiException(
        publisher = ColdPublisher<RteContentPlaybackContext> { manager ->
            safeCombine(
                authTokenHandler.authTokenDataState.awaitAccessToken(),
                playbackLanguageProvider.currentPlaybackLanguage
            ).switchMap { (accessToken, playbackLanguage) ->
                execute(
                    builder = buildRequest("/contents/$contentId/up-next-content", uiLanguage, playbackLanguage, accessToken.value),
                    serializer = RteContentPlaybackContext.serializer(),
                    context = JasperRequestContext("getUpNextContentPlaybackContext", contentId),
                    cancellableManager = manager
                )
            }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(enabledForUpNext, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy()),
        functionName = "getUpNextContentPlaybackContext"
    )

    /**
     * Mirrors the up-next call but decodes a list. Retry backoff is governed by the separate
     * watch-next flag.
     */
    override fun getWatchNextContentPlaybackContexts(
        contentId: String,
        uiLanguage: JasperUILanguage
    ): Publisher<List<RteContentPlaybackContext>> = wrapApiException(
        publisher = ColdPublisher<List<RteContentPlaybackContext>> { manager ->
            safeCombine(
                authTokenHandler.authTokenDataState.awaitAccessToken(),
                playbackLanguageProvider.currentPlaybackLanguage
            ).switchMap { (accessToken, playbackLanguage) ->
                execute(
                    builder = buildRequest("/contents/$contentId/watch-next-contents", uiLanguage, playbackLanguage, accessToken.value),
                    serializer = ListSerializer(RteContentPlaybackContext.serializer()),
                    context = JasperRequestContext("getWatchNextContentPlaybackContexts", contentId),
                    cancellableManager = manager
                )
            }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(enabledForWatchNext, brandPlayerHttpBackoffPolicyConfiguration.getBackoffPolicy()),
        functionName = "getWatchNextContentPlaybackContexts"
    )
}
