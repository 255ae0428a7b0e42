/*
 * Fetches RTE channel schedules, series seasons and episodes, and content playback context for the
 * cast player. Each public method builds a cold publisher that first waits for an access token
 * from the auth handler. It then resolves the base URL from the cast configuration and attaches
 * language, platform and optional bearer headers. The request is then either executed directly or
 * handed to the in-memory RTE cache. Every chain gets an authentication retry, while schedules and
 * playback context also get an HTTP retry backoff gated by brand configuration flags.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.rteBaseUrlOrDefault
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.repository.backoffPolicyOrDefault
import ca.zenvazo.jasper.api.rte.model.RteContentPlaybackContext
import ca.zenvazo.jasper.api.rte.model.RteSchedule
import ca.zenvazo.jasper.api.rte.model.serie.RteEpisode
import ca.zenvazo.jasper.api.rte.model.serie.RteSeason
import ca.zenvazo.jasper.api.rte.repository.CastRteRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import ca.zenvazo.jasper.utils.toPromise

import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.switchMap
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise

import io.ktor.http.HttpHeaders

import kotlinx.serialization.builtins.ListSerializer


import org.reactivestreams.Publisher

/**
 * The HTTP request factory goes only to the base repository, and the platform and cache provider
 * are read once during construction. The configuration use case and auth handler are kept for use
 * on every request.
 */
internal class CastRteRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
    private val configurationUseCase: JasperCastConfigurationUseCase,
    memoryCacheProvider: MemoryCacheProvider,
    private val authTokenHandler: AuthTokenHandler,
) : BaseHttpRepository(httpRequestFactory), CastRteRepository {
    override val apiId = "RTE"
    /**
     * Sent as the X-Client-Platform header on every request, and web, mobile web and Chromecast
     * share one value. UNINITIALIZED still produces the header, because listOfNotNull in
     * buildHeaders only drops the authorization pair.
     */
    private val platformName = when (platform) {
        JasperPlatform.WEB, JasperPlatform.WEB_MOBILE, JasperPlatform.CHROMECAST -> "platform_jasper_web"
        JasperPlatform.IOS -> "platform_jasper_ios"
        JasperPlatform.ANDROID -> "platform_jasper_android"
        JasperPlatform.TVOS -> "platform_jasper_tvos"
        JasperPlatform.ANDROID_TV -> "platform_jasper_androidtv"
        JasperPlatform.WEB_TV -> "platform_jasper_html"
        JasperPlatform.UNINITIALIZED -> ""
    }
    /**
     * Captured once at construction, so every seasons and episodes call in this repository goes
     * through the same cache instance.
     */
    private val rteMemoryCache = memoryCacheProvider.rteMemoryCache

    /**
     * Re-mapped on each configuration emission. A missing player configuration or missing backoff
     * policy becomes DEFAULT, so the flags and policies derived below always get a non-null value.
     */
    private val backoffPolicyConfigurations = configurationUseCase.configuration
        .map { configuration ->
            configuration.playerConfiguration?.httpBackoffPolicy
                ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT
        }

    /**
     * Gates the HTTP backoff for getContentPlaybackContext and is false unless the configuration
     * enables initial playback.
     */
    private val initialPlaybackEnabled = backoffPolicyConfigurations
        .map(JasperBrandPlayerHttpBackoffPolicyConfiguration::isInitialPlaybackEnabled)

    /**
     * Gates the HTTP backoff for getSchedules and is false unless the configuration enables the
     * live schedule.
     */
    private val liveScheduleEnabled = backoffPolicyConfigurations
        .map(JasperBrandPlayerHttpBackoffPolicyConfiguration::isLiveScheduleEnabled)

    /**
     * The operators apply in order: the authentication retry wraps the raw request, the backoff
     * wraps that, and wrapApiException is outermost, tagged getSchedules.
     */
    override fun getSchedules(
        contentId: String,
        startTime: String,
        endTime: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
    ): Publisher<List<RteSchedule>> =
        ColdPublisher { cancellableManager ->
            fun getSchedulesRequestBuilder(accessToken: String?) = Promise.from(
                prepareRequest(
                    path = "/channels/" + contentId + "/schedules",
                    uiLanguage = uiLanguage,
                    playbackLanguage = playbackLanguage,
                    accessToken = accessToken,
                    cancellableManager = cancellableManager
                ),
                cancellableManager
            ).onSuccessReturn { requestBuilder ->
                requestBuilder.parameters = mapOf(
                    "startTime" to startTime,
                    "endTime" to endTime
                )
                // startTime and endTime are assigned as the whole parameter map just before
                // execution, which is safe because prepareRequest sets no parameters. The response
                // is decoded as a JSON list, and toPromise lets onSuccessReturn chain the result.
                execute(
                    requestBuilder,
                    ListSerializer(RteSchedule.serializer()),
                    cancellableManager,
                    JasperRequestContext(
                        "getSchedules",
                        contentId,
                        startTime,
                        endTime
                    )
                ).toPromise()
            }
            // switchMap means a new token emission drops the in-flight request and starts another
            // with the fresh token. A null token is allowed, and the request then goes out without
            // an Authorization header.
            authTokenHandler.authTokenDataState
                .awaitAccessToken()
                .switchMap { (accessToken) ->
                    getSchedulesRequestBuilder(accessToken)
                }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(liveScheduleEnabled, mapToBackoffPolicy(backoffPolicyConfigurations))
            .wrapApiException("getSchedules")

    /**
     * safeCombine pairs the prepared request with the current backoff configuration, and the
     * memory cache receives both and performs the fetch. Only the authentication retry is applied
     * here, with no outer backoff or exception wrapping. A null token is recorded in the request
     * context as an empty string.
     */
    override fun getSeasons(
        mediaId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
    ): Promise<List<RteSeason>> = Promise.from(ColdPublisher { cancellableManager ->
        fun getSeasonsRequestBuilder(accessToken: String?) = Promise.from(
            prepareRequest(
                path = "/medias/$mediaId/seasons",
                uiLanguage = uiLanguage,
                playbackLanguage = playbackLanguage,
                accessToken = accessToken,
                cancellableManager = cancellableManager,
            ).safeCombine(backoffPolicyConfigurations),
            cancellableManager,
        ).onSuccessReturn { (requestBuilder, backoffPolicyConfiguration) ->
            rteMemoryCache.getSeasons(
                requestBuilder,
                JasperRequestContext(
                    "getSeasons",
                    mediaId,
                    uiLanguage,
                    accessToken ?: "",
                ),
                backoffPolicyConfiguration
            )
        }

        // Same token wait as getSchedules: each new token restarts the seasons request through
        // switchMap.
        authTokenHandler.authTokenDataState
            .awaitAccessToken()
            .switchMap { (accessToken) ->
                getSeasonsRequestBuilder(accessToken)
            }
    }.applyAuthenticationRetry(authTokenHandler))

    /**
     * Built the same way as getSeasons but against the season's episodes path. The request context
     * carries the season id, language and token, and execution happens in the memory cache.
     */
    override fun getEpisodes(
        seasonId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
    ): Promise<List<RteEpisode>> = Promise.from(ColdPublisher { cancellableManager ->
        fun getEpisodesRequestBuilder(accessToken: String?) = Promise.from(
            prepareRequest(
                path = "/seasons/$seasonId/episodes",
                uiLanguage = uiLanguage,
                playbackLanguage = playbackLanguage,
                accessToken = accessToken,
                cancellableManager = cancellableManager,
            ).safeCombine(backoffPolicyConfigurations),
            cancellableManager,
        ).onSuccessReturn { (requestBuilder, backoffPolicyConfiguration) ->
            rteMemoryCache.getEpisodes(
                requestBuilder,
                JasperRequestContext(
                    "getEpisodes",
                    seasonId,
                    uiLanguage,
                    accessToken ?: "",
                ),
                backoffPolicyConfiguration
            )
        }

        // A fresh token emission cancels the pending episodes lookup and issues it again with the
        // new token.
        authTokenHandler.authTokenDataState
            .awaitAccessToken()
            .switchMap { (accessToken) -> getEpisodesRequestBuilder(accessToken) }
    }.applyAuthenticationRetry(authTokenHandler))

    /**
     * Returns a publisher rather than a promise, so callers receive the retried, backoff-wrapped
     * stream directly.
     */
    override fun getContentPlaybackContext(
        contentId: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
    ): Publisher<RteContentPlaybackContext> {
        // Nothing runs until subscription. Each subscriber gets its own cancellable manager, which
        // every nested promise and execute call shares, so cancelling the subscription cancels the
        // whole chain.
        return ColdPublisher { cancellableManager ->
            fun getContentPlaybackContextRequestBuilder(accessToken: String?) = Promise.from(
                prepareRequest(
                    path = "/contents/$contentId",
                    uiLanguage = uiLanguage,
                    playbackLanguage = playbackLanguage,
                    accessToken = accessToken,
                    cancellableManager = cancellableManager,
                ),
                cancellableManager
            ).onSuccessReturn { requestBuilder ->
                execute(
                    requestBuilder,
                    RteContentPlaybackContext.serializer(),
                    cancellableManager,
                    JasperRequestContext(
                        "getContentPlaybackContext",
                        contentId
                    )
                ).toPromise()
            }

            // The backoff below is switched on only while initialPlaybackEnabled is true, and the
            // policy itself comes from the latest backoff configuration.
            authTokenHandler.authTokenDataState
                .awaitAccessToken()
                .switchMap { (accessToken) ->
                    getContentPlaybackContextRequestBuilder(accessToken)
                }
        }.applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(initialPlaybackEnabled, mapToBackoffPolicy(backoffPolicyConfigurations))
            .wrapApiException("getContentPlaybackContext")
    }

    /**
     * For example, token abc, playback language en and UI code fr give Authorization "Bearer abc",
     * X-Playback-Language EN and Accept-Language FR, plus the platform header. A null token leaves
     * just the last three.
     */
    private fun buildHeaders(
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?,
    ) = listOfNotNull(
        accessToken?.let { HttpHeaders.Authorization to "Bearer $accessToken" },
        "X-Client-Platform" to platformName,
        "X-Playback-Language" to playbackLanguage.uppercase(),
        "Accept-Language" to uiLanguage.code.uppercase(),
    ).toMap()

    /**
     * Reads the configuration through a promise bound to the caller's cancellable manager. Any
     * null level on the nested API configuration path falls through to rteBaseUrlOrDefault, which
     * accepts a nullable receiver.
     */
    private fun prepareRequest(
        path: String,
        uiLanguage: JasperUILanguage,
        playbackLanguage: String,
        accessToken: String?,
        cancellableManager: CancellableManager,
    ) = Promise.from(configurationUseCase.configuration, cancellableManager)
        .onSuccessReturn { configuration ->
            val baseUrl = configuration.apiConfiguration
                ?.flexmonBrandApiConfiguration
                ?.rteBrandApiConfiguration
                .rteBaseUrlOrDefault

            // Wrapped in a resolved promise because onSuccessReturn expects a promise. A new
            // RequestBuilder is created per call, so callers can set parameters without affecting
            // other requests.
            Promise.resolve(
                RequestBuilder().apply {
                    this.baseUrl = baseUrl
                    this.path = path
                    this.headers = buildHeaders(uiLanguage, playbackLanguage, accessToken)
                }
            )
        }

    // Unset intervals and retry count fall back to fixed defaults.
    private fun mapToBackoffPolicy(
        backoffPolicyConfigurations: Publisher<JasperBrandPlayerHttpBackoffPolicyConfiguration>,
    ): Publisher<BackoffPolicy> = backoffPolicyConfigurations.map { configuration -> configuration.backoffPolicyOrDefault() }
}

/**
 * Works on a nullable receiver: a null configuration or an unset flag both read as false, leaving
 * the playback backoff off.
 */
private val JasperBrandPlayerHttpBackoffPolicyConfiguration?.isInitialPlaybackEnabled
    get() = this?.enabledForInitialPlayback ?: false

/**
 * Same null handling as isInitialPlaybackEnabled, applied to the live schedule flag.
 */
private val JasperBrandPlayerHttpBackoffPolicyConfiguration?.isLiveScheduleEnabled
    get() = this?.enabledForLiveSchedule ?: false
