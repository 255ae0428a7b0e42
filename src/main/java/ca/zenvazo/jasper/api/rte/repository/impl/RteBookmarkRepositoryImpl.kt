/*
 * Sends a bookmark for a piece of content as a JSON POST to "/cravings/bookmark", trying the
 * background HTTP request service first and falling back to a direct request. addBookmark wraps
 * everything with authentication retry and exposes one Promise. addBookmarkWithLanguage waits for
 * an access token and the current playback language, builds the URL and headers from both, and
 * posts through the background service. If that service reports that keep-alive is not available,
 * addBookmarkWithBackoff rebuilds the same request from the token and language already resolved
 * and runs it through execute, with optional retry backoff. Both paths build their payload with
 * buildBookmarkBody, so the body is the same whichever path sends it.
 */
package ca.zenvazo.jasper.api.rte.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.rte.model.RteAddBookmarkRequest
import ca.zenvazo.jasper.api.rte.repository.RteBookmarkRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.backgroundservice.JasperKeepAliveNotAvailableException
import ca.zenvazo.jasper.backgroundservice.JasperWindowFetchError
import ca.zenvazo.jasper.player.JasperPlatform
import ca.zenvazo.jasper.player.models.JasperUILanguage
import ca.zenvazo.jasper.player.provider.JasperPlaybackLanguageProvider
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.processors.safeCombine
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.reactivestreams.Publisher

internal open class RteBookmarkRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    platform: JasperPlatform,
    baseUrl: String,
    private val playbackLanguageProvider: JasperPlaybackLanguageProvider,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val backgroundHttpRequestService: JasperBackgroundHttpRequestService,
    private val authTokenHandler: AuthTokenHandler
) : BaseRteRepository(httpRequestFactory, platform, baseUrl), RteBookmarkRepository {

    /**
     * Identifies this repository to the base class.
     */
    override val apiId = "RteBookmarks"
    /**
     * Built once per repository instance and reused for every body encoded by buildBookmarkBody.
     */
    private val json = Json { configureJson(this) }
    /**
     * Computed once at construction; a null configuration or a flag that is not true gives false,
     * and then the direct fallback path runs without backoff.
     */
    private val enabledForBookmark = brandPlayerHttpBackoffPolicyConfiguration?.enabledForBookmark == true

    private fun configureJson(builder: JsonBuilder) {
        with(builder) {
            isLenient = true
            ignoreUnknownKeys = true
        }
    }

    /**
     * The cold publisher is rebuilt on each subscription, so any resubscription made by
     * applyAuthenticationRetry starts again from the token wait and builds a fresh request with
     * the current token.
     */
    override fun addBookmark(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        uiLanguage: JasperUILanguage
    ): Promise<String> {
        return ColdPublisher { cancellableManager ->
            addBookmarkWithLanguage(
                uiLanguage = uiLanguage,
                contentId = contentId,
                mediaId = mediaId,
                contentPackageId = contentPackageId,
                contentPackageCode = contentPackageCode,
                contentType = contentType,
                duration = duration,
                offset = offset,
                upNextOffsetInSeconds = upNextOffsetInSeconds,
                cancellableManager = cancellableManager
            )
        }.applyAuthenticationRetry(authTokenHandler)
            .let { Promise.from(it) }
    }

    private fun addBookmarkWithLanguage(
        uiLanguage: JasperUILanguage,
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        // Only the token value is used below; tokenState.value is passed to both the URL builder
        // and the header builder.
        val tokenFlow = authTokenHandler.authTokenDataState.awaitAccessToken()
        val languageFlow = playbackLanguageProvider.currentPlaybackLanguage

        // Because this is switchMap, a new token or playback language value drops the request in
        // flight and sends a new one with the new pair, so a single call can post more than once.
        return tokenFlow.safeCombine(languageFlow).switchMap { (tokenState, playbackLanguage) ->
            val url = buildRequest("/cravings/bookmark", uiLanguage, playbackLanguage, tokenState.value).buildUrl()
            val headers = buildHeaders(uiLanguage, playbackLanguage, tokenState.value)
            backgroundHttpRequestService.sendPostRequest(
                url,
                buildBookmarkBody(
                    contentId = contentId,
                    mediaId = mediaId,
                    contentPackageId = contentPackageId,
                    contentPackageCode = contentPackageCode,
                    contentType = contentType,
                    duration = duration,
                    offset = offset,
                    upNextOffsetInSeconds = upNextOffsetInSeconds
                ),
                headers
            ).onErrorReturn { error ->
                when (error) {
                    // The background service cannot keep the request alive: send it directly instead.
                    is JasperKeepAliveNotAvailableException -> addBookmarkWithBackoff(
                        contentId = contentId,
                        mediaId = mediaId,
                        contentPackageId = contentPackageId,
                        contentPackageCode = contentPackageCode,
                        contentType = contentType,
                        duration = duration,
                        offset = offset,
                        upNextOffsetInSeconds = upNextOffsetInSeconds,
                        uiLanguage = uiLanguage,
                        currentPlaybackLanguage = playbackLanguage,
                        accessToken = tokenState.value
                    )
                    is JasperWindowFetchError -> Promise.reject(
                        HttpResponseException(
                            object : HttpResponse {
                                // Turns the window fetch error into an ordinary HTTP failure, so
                                // callers handle it like any other status; for example, an error
                                // code of 404 becomes statusCode 404 with no body and no headers.
                                override val statusCode: Int = error.code.toInt()
                                override val bodyByteArray: ByteArray? = null
                                override val headers: Map<String, String> = emptyMap()
                                override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.NETWORK
                            }
                        )
                    )
                    else -> Promise.reject(error)
                }
            }
        }
    }

    /**
     * Shapes the field types the request model expects: duration 3600, offset 120 and
     * upNextOffsetInSeconds 30 give duration "3600", offset 120 as a number and
     * upNextOffsetInSeconds "30". A null upNextOffsetInSeconds stays null, and contentPackageCode
     * is sent as packageCode.
     */
    private fun buildBookmarkBody(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?
    ): String {
        return json.encodeToString(
            RteAddBookmarkRequest.serializer(),
            RteAddBookmarkRequest(
                contentId = contentId,
                contentPackageId = contentPackageId,
                contentType = contentType,
                duration = duration.toString(),
                mediaId = mediaId,
                offset = offset,
                packageCode = contentPackageCode,
                upNextOffsetInSeconds = upNextOffsetInSeconds?.toString()
            )
        )
    }

    /**
     * Takes the language and token already resolved by the caller, so it does not wait on the
     * token or language streams again; a token that changes during the retries is not picked up
     * here.
     */
    private fun addBookmarkWithBackoff(
        contentId: String,
        mediaId: String,
        contentPackageId: String,
        contentPackageCode: String,
        contentType: String,
        duration: Long,
        offset: Long,
        upNextOffsetInSeconds: Int?,
        uiLanguage: JasperUILanguage,
        currentPlaybackLanguage: String,
        accessToken: String?
    ): Promise<String> {
        return ColdPublisher { cancellableManager ->
            val request = buildRequest("/cravings/bookmark", uiLanguage, currentPlaybackLanguage, accessToken)
            // The request returned by buildRequest is changed here to a POST with a JSON body, so
            // it matches what the background path sends.
            request.method = HttpMethod.POST
            request.body = buildBookmarkBody(
                contentId = contentId,
                mediaId = mediaId,
                contentPackageId = contentPackageId,
                contentPackageCode = contentPackageCode,
                contentType = contentType,
                duration = duration,
                offset = offset,
                upNextOffsetInSeconds = upNextOffsetInSeconds
            )
            // The context carries the call name and the bookmark values along with the request,
            // next to the cancellable manager from the cold publisher.
            execute(
                request,
                cancellableManager,
                JasperRequestContext("addBookmark", contentId, contentPackageId, duration, offset, upNextOffsetInSeconds)
            )
        }.applyHttpRetryBackoff(
            enabled = enabledForBookmark,
            backoffPolicy = getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
        ).wrapApiException("addBookmark")
            .let { Promise.from(it) }
            .onSuccess { result ->
                if (result.isNotBlank()) {
                    // Only a non-blank response is logged; an empty success still resolves the
                    // Promise, but nothing is written to the log.
                    JasperLogger.getInstance().d("RteBookmark", "AddBookmark: $result")
                }
            }
    }

    companion object
}
