/*
 * Fetches channel affiliates, their schedules, season and episode lists, and single content items
 * from a content API for the Chromecast platform. Every call first reads the base URL from the
 * cast configuration, appends the destination and platform segments, and fills a RequestBuilder
 * with query parameters. Affiliate, schedule and content calls are built inside a ColdPublisher,
 * so each subscription rebuilds and re-executes the request, with retry backoff switched on by a
 * configuration flag and failures wrapped under a call-specific label. Season and episode calls
 * wait for both the backoff configuration and the built request, then pass them with a request
 * context to the memory cache.
 */
package ca.zenvazo.jasper.api.capi.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.CapiChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.CapiContentItem
import ca.zenvazo.jasper.api.capi.models.CapiEpisode
import ca.zenvazo.jasper.api.capi.models.CapiListResponseSerializer
import ca.zenvazo.jasper.api.capi.models.CapiSeason
import ca.zenvazo.jasper.api.capi.repository.CastCapiRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.JasperConfigurationProvider
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.getBaseUrlOrDefault
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.all
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import ca.zenvazo.jasper.utils.toPromise
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import com.dralanor.trikot.streams.reactive.promise.Promise
import kotlin.time.Duration.Companion.milliseconds
import org.reactivestreams.Publisher

/**
 * Combines the shared HTTP helpers of BaseHttpRepository with the CastCapiRepository contract; the
 * configuration use case drives both the base URL and the retry settings.
 */
internal class CastCapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase,
    memoryCacheProvider: MemoryCacheProvider
) : BaseHttpRepository(httpRequestFactory), CastCapiRepository {

    private val memoryCache = memoryCacheProvider.capiMemoryCache
    /**
     * Each configuration emission becomes a backoff configuration, falling back to DEFAULT when
     * the player configuration carries none, so the flags and policies below follow configuration
     * changes.
     */
    private val backoffPolicyPublisher = castConfigurationUseCase.configuration.map { it.httpBackoffPolicyConfiguration() }
    /**
     * A null or false enabledForInitialPlayback both yield false, so retries happen only when the
     * flag is explicitly true; getContentById is the only user of this flag.
     */
    private val enableInitialPlaybackForInitialPlayback = backoffPolicyPublisher.map { it.enabledForInitialPlayback == true }
    /**
     * Reads enabledForLiveSchedule with the same null-means-false rule and gates retries for both
     * channel affiliate calls.
     */
    private val enableInitialPlaybackForLiveSchedule = backoffPolicyPublisher.map { it.enabledForLiveSchedule == true }

    /**
     * Private extensions on the configuration types keep the lookup and fallback rules in one
     * place.
     */
    companion object {
        private val JasperConfigurationProvider.httpBackoffPolicyConfig: JasperBrandPlayerHttpBackoffPolicyConfiguration?
            get() = this.playerConfiguration?.httpBackoffPolicy

        private fun JasperConfigurationProvider.httpBackoffPolicyConfiguration() =
            this.httpBackoffPolicyConfig ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT

        /**
         * Each missing field falls back on its own: given only maximumNumberOfRetries = 3, the
         * initial and maximum intervals come from the BaseHttpRepository defaults, the retry
         * interval is 1000 ms, and at most 3 retries are made.
         */
        private fun JasperBrandPlayerHttpBackoffPolicyConfiguration.toBackoffPolicy(): BackoffPolicy =
            LinearBackoffPolicy(
                initialInterval = this.initialIntervalInMilliseconds?.milliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS.milliseconds,
                maximumInterval = this.maximumIntervalInMilliseconds?.milliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS.milliseconds,
                retryInterval = this.retryIntervalInMilliseconds?.milliseconds ?: 1000.milliseconds,
                maximumNumberOfRetries = this.maximumNumberOfRetries ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_NUMBER_OF_RETRIES
            )

        /**
         * The safe call passes a null capi configuration straight to getBaseUrlOrDefault when
         * apiConfiguration is absent.
         */
        private val JasperConfigurationProvider.baseUrl
            get() = apiConfiguration?.capiBrandApiConfiguration.getBaseUrlOrDefault()
    }

    override val apiId: String = "CAST_CAPI_REPOSITORY"

    /**
     * Filters affiliates by channel code through the channel query parameter and parses the body
     * as a list response of CapiChannelAffiliate.
     */
    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?
    ): Promise<List<CapiChannelAffiliate>> = Promise.from(ColdPublisher { cancellableManager ->
        request(
            "/channelAffiliates",
            destination = destination,
            include = include,
            extraParams = mapOf("channel" to channelCode),
            cancellableManager = cancellableManager
        ).onSuccessReturn { request ->
            Promise.from(execute(request, CapiListResponseSerializer(CapiChannelAffiliate.serializer()), cancellableManager))
        }
    }.applyHttpRetryBackoff(enableInitialPlaybackForLiveSchedule, backoffPolicyPublisher.toBackoffPolicyPublisher())
        .wrapApiException("Cast_GetChannelAffiliates"))

    /**
     * Here the channel code goes into the path rather than the query, and the time window is sent
     * as startTime and endTime parameters unchanged.
     */
    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?
    ): Promise<List<CapiChannelAffiliateSchedule>> = Promise.from(ColdPublisher { cancellableManager ->
        request(
            "/channelAffiliates/$channelCode/schedules",
            destination = destination,
            include = include,
            extraParams = mapOf("startTime" to startTime, "endTime" to endTime),
            cancellableManager = cancellableManager
        ).onSuccessReturn { request ->
            Promise.from(execute(request, CapiListResponseSerializer(CapiChannelAffiliateSchedule.serializer()), cancellableManager))
        }
    }.applyHttpRetryBackoff(enableInitialPlaybackForLiveSchedule, backoffPolicyPublisher.toBackoffPolicyPublisher())
        .wrapApiException("Cast_GetSchedulesForChannelAffiliate"))

    /**
     * Promise.all resolves only once both the backoff configuration and the request builder are
     * ready; the pair is destructured in that order. The context passed to the cache holds the
     * call name, destination, media id and language.
     */
    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperUILanguage,
        include: String?
    ): Promise<List<CapiSeason>> = Promise.all(backoffPolicyPublisher.toPromise(), request("/medias/$mediaId/seasons",
            destination = destination,
            language = language.code,
            include = include))
        .onSuccessReturn { (backoffPolicyConfiguration, request) ->
            memoryCache.getSeasonList(request,
                JasperRequestContext("getSeasonList",
                destination,
                mediaId,
                language),
                backoffPolicyConfiguration)
        }

    /**
     * Same flow as getSeasonList, but the request context also carries the season id and include.
     */
    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperUILanguage,
        include: String?
    ): Promise<List<CapiEpisode>> = Promise.all(backoffPolicyPublisher.toPromise(), request("/medias/$mediaId/seasons/$seasonId/contents",
        destination = destination,
        language = language.code,
        include = include))
        .onSuccessReturn { (backoffPolicyConfiguration, request) ->
            memoryCache.getEpisodeList(request,
                JasperRequestContext("getEpisodeList",
                    destination,
                    mediaId,
                    seasonId,
                    language,
                    include),
                backoffPolicyConfiguration)
        }

    /**
     * Returns a Publisher rather than a Promise, and the optional encryptedLocation is forwarded
     * as the gl query parameter.
     */
    override fun getContentById(
        contentId: String,
        language: JasperUILanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<CapiContentItem> = ColdPublisher { cancellableManager ->
        request("/contents/$contentId",
            destination = destination,
            language = language.code,
            include = include, encryptedLocation = encryptedLocation).onSuccessReturn { request ->
            Promise.from(execute(request, CapiContentItem.serializer(), cancellableManager))
        }
    }.applyHttpRetryBackoff(enableInitialPlaybackForInitialPlayback, backoffPolicyPublisher.toBackoffPolicyPublisher())
        .wrapApiException("Cast_GetContentById")

    //
    // Internal functions
    //

    private fun destinationUrlPromise(destination: String, cancellableManager: CancellableManager?) =
        Promise.from(baseUrlPublisher(), cancellableManager).onSuccessReturn { baseUrl -> Promise.resolve("$baseUrl/destinations/$destination/platforms/chromecast") }

    /**
     * Shared request builder: with base URL B and destination d, the builder's base becomes
     * "B/destinations/d/platforms/chromecast" and path is appended to it.
     */
    private fun request(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        extraParams: Map<String, Any> = emptyMap(),
        cancellableManager: CancellableManager? = null
    ) = destinationUrlPromise(destination, cancellableManager).onSuccessReturn { baseUrl ->
        val requestBuilder = RequestBuilder()
        requestBuilder.baseUrl = baseUrl
        requestBuilder.path = path
        // Every request sets this JSON content type, whatever the call.
        requestBuilder.headers = mapOf("Content-Type" to "application/json")
        // The escaped dollar makes the keys literally "$lang" and "$include"; listOfNotNull drops
        // null values, so language "en" with no include gives {"$lang": "en"}. extraParams are
        // added last, so an equal key in them replaces the earlier value.
        requestBuilder.parameters = listOfNotNull(
            language?.let { "\$lang" to it },
            include?.let { "\$include" to it },
            encryptedLocation?.let { "gl" to it },
        ).toMap() + extraParams
        // The builder is filled synchronously, so it is wrapped in an already resolved promise.
        Promise.resolve(requestBuilder)
    }

    /**
     * A new shared publisher is built on every call, so sharing applies only among subscribers of
     * that one instance.
     */
    private fun baseUrlPublisher() = castConfigurationUseCase.configuration
        .map { it.baseUrl }
        .shared()

    /**
     * Converts each backoff configuration emission with toBackoffPolicy, so a new configuration
     * also yields a new policy for applyHttpRetryBackoff.
     */
    private fun Publisher<JasperBrandPlayerHttpBackoffPolicyConfiguration>.toBackoffPolicyPublisher(): Publisher<BackoffPolicy> =
        this.map { backoffPolicyConfiguration -> backoffPolicyConfiguration.toBackoffPolicy() }
}
