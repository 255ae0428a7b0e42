/*
 * Reads and writes a user's watch preferences for one program (audio track language, described
 * video, text track language) against the /cravings/watch-preferences endpoint. A read waits for
 * an access token, builds a request from the uppercased original language and contentId, and hands
 * it to the memory cache with the caller's refreshCache flag. A write waits for a token and POSTs
 * a JSON body. Once the POST emits, it waits for a token again and writes the submitted values
 * into the memory cache, using the same request and context a read builds. Both public methods run
 * their chains inside a ColdPublisher wrapped by applyAuthenticationRetry. The companion helpers
 * receive the repository explicitly and use its private json, memoryCache, baseUrl and request
 * builders.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferences
import ca.zenvazo.jasper.api.rte.model.RteWatchPreferencesBody
import ca.zenvazo.jasper.api.rte.repository.RteWatchPreferencesRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.datasources.memorycache.MemoryCacheProvider
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.JasperOptional

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import io.ktor.http.HttpHeaders

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

import org.reactivestreams.Publisher

/**
 * baseUrl goes both to the superclass and to the request builders below. authTokenHandler supplies
 * the token for every request and is also handed to applyAuthenticationRetry.
 */
internal class RteWatchPreferencesRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    memoryCacheProvider: MemoryCacheProvider,
    platform: JasperPlatform,
    private val baseUrl: String,
    private val authTokenHandler: AuthTokenHandler,
) : BaseRteRepository(httpRequestFactory, platform, baseUrl), RteWatchPreferencesRepository {

    override val apiId = "RtePreferences"

    /**
     * Retrieve the user's watch preferences for a specific program.
     *
     * @param contentId: the content id of the program.
     * @param originalLanguage: the original language of the program.
     * @param refreshCache: passed on to the memory cache lookup.
     */
    override fun getWatchPreferences(
        contentId: String,
        originalLanguage: String,
        refreshCache: Boolean
    ): Promise<RteWatchPreferences> {
        // The token wait and the cache read sit inside the ColdPublisher block, so they start only
        // when it is subscribed, and applyAuthenticationRetry wraps the whole chain.
        return Promise.from(
            ColdPublisher<RteWatchPreferences> { cancellableManager ->
                authorizedWatchPreferencesFetch(this, authTokenHandler, contentId, originalLanguage, refreshCache, cancellableManager)
            }.applyAuthenticationRetry(authTokenHandler)
        )
    }

    /**
     * Set the user's audio, text, and/or "Described Video" watch preferences
     *
     * @param audioTrackLanguageCode: the language code of the desired audio track
     * @param isDescribedVideo: whether described video is desired
     * @param textTrackLanguageCode: the language code of the desired text track, can be null
     */
    override fun setWatchPreferences(
        contentId: String,
        originalLanguage: String,
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String?
    ): Promise<RteWatchPreferences> {
        // On each subscription this waits for a token, POSTs the preferences, then waits for a
        // token again and updates the memory cache. The promise takes its value from that final
        // cache-update step, not from the POST response.
        return Promise.from(
            ColdPublisher<RteWatchPreferences> { cancellableManager ->
                setWatchPreferencesWithAuth(this, authTokenHandler, contentId, originalLanguage, audioTrackLanguageCode, isDescribedVideo, textTrackLanguageCode, cancellableManager)
            }.applyAuthenticationRetry(authTokenHandler)
        )
    }

    /**
     * ignoreUnknownKeys and isLenient relax decoding. encodeDefaults and explicitNulls make
     * encoding write every property, so a null textTrackLanguageCode is written into the POST body
     * as an explicit null rather than being omitted.
     */
    private val json = Json {
        configureJsonBuilder(this)
    }

    /**
     * Both the read path and the update after a POST go through this cache, always with requests
     * from buildWatchPreferencesRequest and contexts from createRequestContext.
     */
    private val memoryCache = memoryCacheProvider.rteMemoryCache

    /**
     * The POST's response string is ignored; each value it emits only triggers the cache update
     * with the caller's arguments. If the POST publisher emits again, switchMap drops the earlier
     * update.
     */
    private fun Publisher<String>.switchToUpdateWatchPreferences(
        contentId: String,
        originalLanguage: String,
        audioTrackLanguageCode: String,
        isDescribedVideo: Boolean,
        textTrackLanguageCode: String?,
        cancellableManager: CancellableManager
    ): Publisher<RteWatchPreferences> {
        return this.switchMap { _ ->
            awaitAndUpdateWatchPreferences(
                this@RteWatchPreferencesRepositoryImpl,
                cancellableManager,
                contentId,
                originalLanguage,
                audioTrackLanguageCode,
                isDescribedVideo,
                textTrackLanguageCode
            )
        }
    }

    /**
     * These helpers take the repository as a parameter and reach its private members through it.
     */
    companion object {
        private fun configureJsonBuilder(builder: JsonBuilder) {
            builder.apply {
                ignoreUnknownKeys = true
                isLenient = true
                encodeDefaults = true
                explicitNulls = true
            }
        }

        /**
         * The token is awaited again instead of reusing the one sent with the POST, and that wait
         * is bound to the subscription's cancellableManager.
         */
        private fun awaitAndUpdateWatchPreferences(
            repository: RteWatchPreferencesRepositoryImpl,
            cancellableManager: CancellableManager,
            contentId: String,
            originalLanguage: String,
            audioTrackLanguageCode: String,
            isDescribedVideo: Boolean,
            textTrackLanguageCode: String?
        ): Publisher<RteWatchPreferences> {
            return Promise.from(
                repository.authTokenHandler.authTokenDataState.awaitAccessToken(), cancellableManager
            ).onSuccessReturn { token ->
                token.buildAndUpdateWatchPreferences(
                    repository,
                    contentId,
                    originalLanguage,
                    audioTrackLanguageCode,
                    isDescribedVideo,
                    textTrackLanguageCode
                )
            }
        }

        /**
         * repository.run puts the repository in scope as the receiver, so its private extension
         * switchToUpdateWatchPreferences can be called here. contentId is not sent in the POST; it
         * is used only by the cache update that follows.
         */
        private fun setWatchPreferencesWithAuth(
            repository: RteWatchPreferencesRepositoryImpl,
            authTokenHandler: AuthTokenHandler,
            contentId: String,
            originalLanguage: String,
            audioTrackLanguageCode: String,
            isDescribedVideo: Boolean,
            textTrackLanguageCode: String?,
            cancellableManager: CancellableManager
        ): Publisher<RteWatchPreferences> {
            return repository.run {
                authTokenHandler.authTokenDataState.awaitAccessToken().switchMap {
                    it.postWatchPreferences(
                        repository,
                        originalLanguage,
                        audioTrackLanguageCode,
                        isDescribedVideo,
                        textTrackLanguageCode,
                        cancellableManager
                    )
                }.switchToUpdateWatchPreferences(
                    contentId,
                    originalLanguage,
                    audioTrackLanguageCode,
                    isDescribedVideo,
                    textTrackLanguageCode,
                    cancellableManager
                )
            }
        }

        private fun authorizedWatchPreferencesFetch(
            repository: RteWatchPreferencesRepositoryImpl,
            authTokenHandler: AuthTokenHandler,
            contentId: String,
            originalLanguage: String,
            refreshCache: Boolean,
            cancellableManager: CancellableManager
        ): Publisher<RteWatchPreferences> {
            // If the token publisher emits again, switchMap drops the read in progress and starts
            // a new one with the new token.
            return authTokenHandler.authTokenDataState.awaitAccessToken().switchMap {
                it.fetchWatchPreferences(repository, contentId, originalLanguage, refreshCache)
            }
        }

        /**
         * component1() yields the token or null; with null, the request carries no Authorization
         * header. refreshCache is passed to the cache unchanged.
         */
        private fun JasperOptional<String>.fetchWatchPreferences(
            repository: RteWatchPreferencesRepositoryImpl,
            contentId: String,
            originalLanguage: String,
            refreshCache: Boolean
        ) = (repository.buildWatchPreferencesRequest(contentId, originalLanguage, component1()) to
                repository.createRequestContext(contentId, originalLanguage))
            .let { (requestBuilder, requestContext) ->
                repository.memoryCache.getWatchPreferences(requestBuilder, requestContext, refreshCache)
            }

        /**
         * With token "abc", the headers are Authorization "Bearer abc" plus X-Client-Platform.
         * With no token, only X-Client-Platform is sent.
         */
        private fun JasperOptional<String>.postWatchPreferences(
            repository: RteWatchPreferencesRepositoryImpl,
            originalLanguage: String,
            audioTrackLanguageCode: String,
            isDescribedVideo: Boolean,
            textTrackLanguageCode: String?,
            cancellableManager: CancellableManager
        ) = component1().let { token ->
            listOfNotNull(
                token?.let { HttpHeaders.Authorization to "Bearer $it" },
                "X-Client-Platform" to repository.clientPlatform
            ).toMap()
        }.let { headers ->
            val body = repository.json.encodeToString(
                RteWatchPreferencesBody(
                    originalLanguage.uppercase(),
                    audioTrackLanguageCode.uppercase(),
                    isDescribedVideo,
                    textTrackLanguageCode?.uppercase()
                )
            )

            // Every code in the body is uppercased, e.g. ("en", "fr", false, null) becomes ("EN",
            // "FR", false, null). The context is named setWatchPreferences and carries the
            // original, non-uppercased arguments.
            RequestBuilder().apply {
                method = HttpMethod.POST
                baseUrl = repository.baseUrl
                path = "/cravings/watch-preferences"
                this.headers = headers
                this.body = body
            } to JasperRequestContext(
                "setWatchPreferences",
                originalLanguage,
                audioTrackLanguageCode,
                isDescribedVideo,
                textTrackLanguageCode
            )
        }.let { (requestBuilder, requestContext) ->
            repository.execute(requestBuilder, cancellableManager, requestContext)
        }

        /**
         * Rebuilds the request and context that fetchWatchPreferences would build for this
         * contentId, language and token, so the cache receives what a later read passes. Codes are
         * uppercased to match the POST body.
         */
        private fun JasperOptional<String>.buildAndUpdateWatchPreferences(
            repository: RteWatchPreferencesRepositoryImpl,
            contentId: String,
            originalLanguage: String,
            audioTrackLanguageCode: String,
            isDescribedVideo: Boolean,
            textTrackLanguageCode: String?
        ) = (repository.buildWatchPreferencesRequest(contentId, originalLanguage, component1()) to
                repository.createRequestContext(contentId, originalLanguage))
            .let { (requestBuilder, requestContext) ->
                repository.memoryCache.updateWatchPreferences(
                    requestBuilder,
                    requestContext,
                    RteWatchPreferences(
                        audioTrackLanguageCode.uppercase(),
                        isDescribedVideo,
                        textTrackLanguageCode?.uppercase()
                    )
                )
            }
    }

    /**
     * Reads and post-write updates share this context. It holds contentId and originalLanguage as
     * given, without uppercasing.
     */
    private fun createRequestContext(contentId: String, originalLanguage: String): JasperRequestContext {
        return JasperRequestContext("getWatchPreferences", contentId, originalLanguage)
    }

    /**
     * For originalLanguage "fr" and contentId "42", the request targets baseUrl plus
     * /cravings/watch-preferences/FR with contentId=42. No method is set here, so the
     * RequestBuilder default applies.
     */
    private fun buildWatchPreferencesRequest(
        contentId: String,
        originalLanguage: String,
        accessToken: String?
    ): RequestBuilder {
        val originalLanguageForUrl = originalLanguage.uppercase()
        // The content id is sent as a query parameter.
        return RequestBuilder().apply {
            baseUrl = this@RteWatchPreferencesRepositoryImpl.baseUrl
            path = "/cravings/watch-preferences/$originalLanguageForUrl"
            headers = listOfNotNull(
                accessToken?.let { token -> HttpHeaders.Authorization to "Bearer $token" },
                "X-Client-Platform" to clientPlatform
            ).toMap()
            parameters = mapOf(
                "contentId" to contentId
            )
        }
    }
}
