/*
 * Fetches content items, episode and season lists, channel affiliates and their schedules from a
 * content API, always under a Chromecast platform path for the given destination. Each public
 * method wraps a cold publisher that first resolves the base URL from the cast configuration, then
 * builds a RequestBuilder through buildBaseRequest and executes it with a serializer for the
 * expected response. Retries are layered on with applyHttpRetryBackoff, switched on by one of
 * three configuration flags per request family and timed by a LinearBackoffPolicy built from the
 * same configuration. Failures are wrapped with a per-endpoint tag, and the two list endpoints
 * return only the items.
 */
package ca.zenvazo.jasper.api.capi.repositories.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.capi.models.JasperCapiListResponse
import ca.zenvazo.jasper.api.model.JasperChannelAffiliate
import ca.zenvazo.jasper.api.capi.models.JasperChannelAffiliateSchedule
import ca.zenvazo.jasper.api.capi.models.JasperContentItem
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContent
import ca.zenvazo.jasper.api.capi.models.JasperEpisodeContentListResponse
import ca.zenvazo.jasper.api.capi.models.JasperLanguage
import ca.zenvazo.jasper.api.model.JasperSeason
import ca.zenvazo.jasper.api.capi.models.JasperSeasonListResponse
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.capi.repositories.CastCapiRepository
import ca.zenvazo.jasper.api.config.JasperCastConfigurationUseCase
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.config.models.getCapiBaseUrlOrDefault
import ca.zenvazo.jasper.utils.LinearBackoffPolicy
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.map
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.shared
import com.dralanor.trikot.streams.reactive.backoff.BackoffPolicy
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import org.reactivestreams.Publisher

class CastCapiRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val castConfigurationUseCase: JasperCastConfigurationUseCase
) : BaseHttpRepository(httpRequestFactory), CastCapiRepository {

    /**
     * A missing playerConfiguration or httpBackoffPolicy falls back to DEFAULT, so the flag and
     * policy mappings below always receive a non-null configuration.
     */
    private val brandPlayerHttpBackoffPolicyConfiguration: Publisher<JasperBrandPlayerHttpBackoffPolicyConfiguration> = castConfigurationUseCase.configuration.map {
        it.playerConfiguration?.httpBackoffPolicy ?: JasperBrandPlayerHttpBackoffPolicyConfiguration.DEFAULT
    }

    /**
     * A null flag means no retries. This flag controls only getContentById.
     */
    private val backoffPolicyEnabledForInitialPlayback = brandPlayerHttpBackoffPolicyConfiguration.map {
        it.enabledForInitialPlayback ?: false
    }

    /**
     * This flag controls retries for getChannelAffiliates and getSchedulesForChannelAffiliate;
     * null means disabled.
     */
    private val backoffPolicyEnabledForLiveSchedule = brandPlayerHttpBackoffPolicyConfiguration.map {
        it.enabledForLiveSchedule ?: false
    }

    /**
     * This flag controls retries for both getEpisodeList and getSeasonList; null means disabled.
     */
    private val backoffPolicyEnabledForEpisodeSelector = brandPlayerHttpBackoffPolicyConfiguration.map {
        it.enabledForEpisodeSelector ?: false
    }

    /**
     * This is a custom getter, so every read builds a new mapped and shared publisher. Sharing
     * therefore only applies to subscribers of that one instance, and baseUrl reads it afresh for
     * each request.
     */
    private val capiBaseUrlPublisher: Publisher<String>
        get() = castConfigurationUseCase.configuration.map { brandConfiguration ->
            brandConfiguration.apiConfiguration.getCapiBaseUrlOrDefault()
        }.shared()

    override fun getContentById(
        contentId: String,
        language: JasperLanguage,
        destination: String,
        encryptedLocation: String?,
        include: String?
    ): Publisher<JasperContentItem> {
        // The cold publisher runs its block on subscription, so each retry from
        // applyHttpRetryBackoff resolves the base URL and builds and sends the request again.
        val request = ColdPublisher<JasperContentItem> { cancellableManager ->
            buildBaseRequest(
                "/contents/$contentId",
                destination,
                language.code,
                include,
                encryptedLocation
            ).onSuccessReturn { builder ->
                Promise.from(
                    execute(builder, JasperContentItem.serializer(), cancellableManager)
                )
            }
        }.applyHttpRetryBackoff(
            this.backoffPolicyEnabledForInitialPlayback,
            getBackoffPolicy()
        )
        // Unlike the other methods, this one returns the publisher itself rather than a Promise.
        // The tag names the endpoint in the wrapped error.
        return request.wrapApiException(
            "Cast_GetContentById"
        )
    }

    override fun getEpisodeList(
        destination: String,
        mediaId: String,
        seasonId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperEpisodeContent>> {
        // The episode path nests the season under the media, and both ids are inserted into the
        // path without escaping.
        val request = ColdPublisher<JasperEpisodeContentListResponse> { cancellableManager ->
            buildBaseRequest(
                "/medias/$mediaId/seasons/$seasonId/contents",
                destination,
                language.code,
                include,
                cancellableManager = cancellableManager
            ).onSuccessReturn { builder ->
                Promise.from(
                    execute(builder, JasperEpisodeContentListResponse.serializer(), cancellableManager)
                )
            }
        }.applyHttpRetryBackoff(
            this.backoffPolicyEnabledForEpisodeSelector,
            getBackoffPolicy()
        ).wrapApiException(
            "Cast_GetEpisodeList"
        ).map {
            // Only the items list reaches the caller; every other field of the list response is
            // dropped.
            it.items
        }
        return Promise.from(request)
    }

    override fun getSeasonList(
        destination: String,
        mediaId: String,
        language: JasperLanguage,
        include: String?
    ): Promise<List<JasperSeason>> {
        // The season list uses the same retry flag as episodes, so both calls behind an episode
        // selector retry or fail together.
        val request = ColdPublisher<JasperSeasonListResponse> { cancellableManager ->
            buildBaseRequest(
                "/medias/$mediaId/seasons",
                destination,
                language.code,
                include,
                cancellableManager = cancellableManager
            ).onSuccessReturn { builder ->
                Promise.from(
                    execute(builder, JasperSeasonListResponse.serializer(), cancellableManager)
                )
            }
        }.applyHttpRetryBackoff(
            this.backoffPolicyEnabledForEpisodeSelector,
            getBackoffPolicy()
        ).wrapApiException(
            "Cast_GetSeasonList"
        ).map {
            it.items
        }
        return Promise.from(request)
    }

    override fun getChannelAffiliates(
        channelCode: String,
        destination: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperChannelAffiliate>> {
        // No language is sent here. The channel code travels as the "channel" query parameter,
        // while the schedules call puts it in the path.
        val request = ColdPublisher<JasperCapiListResponse<JasperChannelAffiliate>> { cancellableManager ->
            buildBaseRequest(
                "/channelAffiliates",
                destination,
                include = include,
                extraParams = mapOf("channel" to channelCode),
                cancellableManager = cancellableManager
            ).onSuccessReturn { builder ->
                Promise.from(
                    execute(builder, JasperCapiListResponse.serializer(JasperChannelAffiliate.serializer()), cancellableManager)
                )
            }
        }.applyHttpRetryBackoff(
            this.backoffPolicyEnabledForLiveSchedule,
            getBackoffPolicy()
        ).wrapApiException(
            "Cast_GetChannelAffiliates"
        )
        return Promise.from(request)
    }

    override fun getSchedulesForChannelAffiliate(
        channelCode: String,
        destination: String,
        startTime: String,
        endTime: String,
        include: String?
    ): Promise<JasperCapiListResponse<JasperChannelAffiliateSchedule>> {
        // startTime and endTime are passed through as query parameters unchanged, so their format
        // is whatever the caller supplies.
        val request = ColdPublisher<JasperCapiListResponse<JasperChannelAffiliateSchedule>> { cancellableManager ->
            buildBaseRequest(
                "/channelAffiliates/$channelCode/schedules",
                destination,
                include = include,
                extraParams = mapOf("startTime" to startTime, "endTime" to endTime),
                cancellableManager = cancellableManager
            ).onSuccessReturn { builder ->
                Promise.from(
                    execute(builder, JasperCapiListResponse.serializer(JasperChannelAffiliateSchedule.serializer()), cancellableManager)
                )
            }
        }.applyHttpRetryBackoff(
            this.backoffPolicyEnabledForLiveSchedule,
            getBackoffPolicy()
        ).wrapApiException(
            "Cast_GetSchedulesForChannelAffiliate"
        )
        return Promise.from(request)
    }

    /**
     * Resolves only after the base URL is known. Each null optional argument is simply left out of
     * the query.
     */
    private fun buildBaseRequest(
        path: String,
        destination: String,
        language: String? = null,
        include: String? = null,
        encryptedLocation: String? = null,
        extraParams: Map<String, String> = emptyMap(),
        cancellableManager: CancellableManager? = null
    ): Promise<RequestBuilder> {
        return baseUrl(destination, cancellableManager)
            .onSuccessReturn { baseUrl ->
                val request = RequestBuilder().apply {
                    this.baseUrl = baseUrl
                    this.path = path
                    // This assignment replaces any existing headers with just the JSON content
                    // type.
                    headers = mapOf(
                        "Content-Type" to "application/json"
                    )

                    // Only the query parameters that were provided are sent
                    parameters = listOfNotNull(
                        language?.let { "\$lang" to it },
                        include?.let { "\$include" to it },
                        encryptedLocation?.let { "gl" to it }
                    ).toMap() + extraParams
                }
                Promise.resolve(request)
            }
    }

    /**
     * For example, a configured base "<base>" and destination "d1" resolve to
     * "<base>/destinations/d1/platforms/chromecast". Every endpoint path is appended to this.
     */
    private fun baseUrl(
        destination: String,
        cancellableManager: CancellableManager? = null
    ): Promise<String> {
        return Promise.from(capiBaseUrlPublisher, cancellableManager)
            .onSuccessReturn { capiBaseUrl ->
                Promise.resolve("$capiBaseUrl/destinations/$destination/platforms/chromecast")
            }
    }

    /**
     * Each null field falls back on its own. The initial interval, maximum interval and retry
     * count use BaseHttpRepository defaults, and the retry interval defaults to a literal 1000 ms.
     * For example, a configuration that sets only maximumNumberOfRetries = 3 yields the two
     * default intervals, a 1000 ms retry interval and 3 retries. Each call maps the configuration
     * again, so a new configuration emission produces a new policy.
     */
    private fun getBackoffPolicy(): Publisher<BackoffPolicy> {
        return brandPlayerHttpBackoffPolicyConfiguration.map {
            LinearBackoffPolicy(
                (it.initialIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_INITIAL_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS),
                (it.maximumIntervalInMilliseconds ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_INTERVAL_IN_MILLISECONDS.toLong()).toDuration(DurationUnit.MILLISECONDS),
                (it.retryIntervalInMilliseconds ?: 1000).toDuration(DurationUnit.MILLISECONDS),
                it.maximumNumberOfRetries ?: BaseHttpRepository.DEFAULT_BACKOFF_POLICY_MAXIMUM_NUMBER_OF_RETRIES
            )
        }
    }

    /**
     * A fixed identifier for this repository, taken from the private companion constant.
     */
    override val apiId: String = API_ID

    companion object {
        private const val API_ID = "CAST_CAPI_REPOSITORY"
    }
}
