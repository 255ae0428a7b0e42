/*
 * Sends and reads playback bookmarks and fetches the bookmark interval over HTTP for the
 * recommendation API. addBookmark encodes the bookmark as JSON and first hands it to the
 * background request service. Only when that service reports that keep-alive is unavailable does
 * it send the POST directly through the inherited execute, wrapped in optional retry backoff. The
 * read calls build cold publishers, so every subscription, including every backoff retry, issues a
 * fresh request. All three network paths end in wrapRecoApiException, which logs the server's
 * error message and wraps HTTP failures in HttpApiException tagged with apiId.
 */
package ca.zenvazo.jasper.api.capi.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.capi.models.JasperBookmark
import ca.zenvazo.jasper.api.capi.models.JasperBookmarkInterval
import ca.zenvazo.jasper.api.capi.models.JasperRecoApiError
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.backgroundservice.JasperKeepAliveNotAvailableException
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff
import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.getBodyString
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.promise.Promise
import io.ktor.http.HttpHeaders
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import org.reactivestreams.Publisher

/**
 * baseUrl is the root for the bookmark add and get paths. recoBookmarkIntervalUrl is used on its
 * own as the complete interval endpoint. The backoff configuration may be null, and only its
 * bookmark flag is read here.
 */
class RecoRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val baseUrl: String,
    private val recoBookmarkIntervalUrl: String,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val backgroundHttpRequestService: JasperBackgroundHttpRequestService
) : BaseHttpRepository(httpRequestFactory), RecoRepository {

    /**
     * One lenient instance is shared by bookmark encoding and by decoding of error bodies in
     * wrapRecoApiException.
     */
    private val json = Json { configureJson(this) }
    /**
     * A null configuration turns backoff off for getBookmark, getBookmarkInterval and the direct
     * addBookmark path. getBackoffPolicy is still called with that null value.
     */
    private val enabledForBookmark = brandPlayerHttpBackoffPolicyConfiguration?.enabledForBookmark ?: false
    /**
     * Reported as the apiId of every HttpApiException built in wrapRecoApiException.
     */
    override val apiId = "Reco"

    override fun addBookmark(
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        accessToken: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?
    ): Promise<String> {
        // The body is encoded once and reused by both the background send and the direct fallback,
        // so the two paths post identical JSON.
        val bookmarkJson = encodeBookmark(
            contentId = contentId,
            contentPackageId = contentPackageId,
            destination = destination,
            playbackLanguage = playbackLanguage,
            mediaId = mediaId,
            title = title,
            offset = offset,
            duration = duration,
            season = season,
            episode = episode,
            contentType = contentType
        )
        // This builder supplies the URL for the background service. The fallback also carries it,
        // with its body and bearer header, into the direct POST.
        val requestBuilder = buildRequest("/bookmark/v1/add", accessToken, bookmarkJson)
        // Every failure of the background send reaches keepAliveFallback. Only keep-alive
        // unavailability there leads to a direct send.
        return backgroundHttpRequestService.sendPostRequest(
            path = requestBuilder.buildUrl(),
            bodyString = bookmarkJson,
            headers = accessToken
        ).onErrorReturn { throwable ->
            keepAliveFallback(
                request = requestBuilder,
                contentId = contentId,
                contentPackageId = contentPackageId,
                destination = destination,
                playbackLanguage = playbackLanguage,
                mediaId = mediaId,
                title = title,
                accessToken = accessToken,
                offset = offset,
                duration = duration,
                season = season,
                episode = episode,
                contentType = contentType,
                throwable = throwable
            )
        }
    }

    /**
     * ColdPublisher defers building the GET until subscription, so each retry chosen by
     * applyHttpRetryBackoff rebuilds and re-executes the request.
     */
    override fun getBookmark(contentId: String, accessToken: String): Promise<JasperBookmark> {
        return Promise.from(
            ColdPublisher { cancellableManager ->
                getBookmarkPublisher(
                    contentId = contentId,
                    accessToken = accessToken,
                    cancellableManager = cancellableManager
                )
            }.applyHttpRetryBackoff(
                enabled = enabledForBookmark,
                policy = getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
            ).wrapRecoApiException("getBookmark")
        )
    }

    /**
     * Follows the same cold-publisher, backoff and error-wrapping chain as getBookmark, but takes
     * no token or content id.
     */
    override fun getBookmarkInterval(): Promise<JasperBookmarkInterval> {
        return Promise.from(
            ColdPublisher { cancellableManager ->
                getBookmarkIntervalPublisher(cancellableManager)
            }.applyHttpRetryBackoff(
                enabled = enabledForBookmark,
                policy = getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
            ).wrapRecoApiException("getBookmarkInterval")
        )
    }

    /**
     * Decides what a failed background send becomes: a direct POST with retries, or the original
     * error.
     */
    private fun keepAliveFallback(
        request: RequestBuilder,
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        accessToken: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?,
        throwable: Throwable
    ): Promise<String> {
        return if (throwable is JasperKeepAliveNotAvailableException) {
            addBookmarkWithRetry(
                request = request,
                contentId = contentId,
                contentPackageId = contentPackageId,
                destination = destination,
                playbackLanguage = playbackLanguage,
                mediaId = mediaId,
                title = title,
                accessToken = accessToken,
                offset = offset,
                duration = duration,
                season = season,
                episode = episode,
                contentType = contentType
            )
        } else {
            // Errors other than keep-alive unavailability are rejected as they are, without the
            // HttpApiException wrapping that the direct path applies.
            Promise.reject(throwable)
        }
    }

    /**
     * Maps parameter names to model fields: duration becomes contentLength, offset becomes
     * mediaOffset and title becomes mediaTitle. Nullable season, episode and contentType pass
     * through unchanged.
     */
    private fun encodeBookmark(
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?
    ): String {
        // The language is sent in lower case, for example "EN-CA" becomes "en-ca".
        val normalizedLanguage = playbackLanguage.lowercase()
        val bookmark = JasperBookmark(
            contentId = contentId,
            contentPackageId = contentPackageId,
            destination = destination,
            language = normalizedLanguage,
            contentLength = duration,
            mediaId = mediaId,
            mediaOffset = offset,
            mediaTitle = title,
            season = season,
            episode = episode,
            contentType = contentType
        )
        return json.encodeToString(JasperBookmark.serializer(), bookmark)
    }

    /**
     * Sets no HTTP method; each caller assigns GET or POST afterwards. The body stays null for
     * reads.
     */
    private fun buildRequest(path: String, accessToken: String, body: String? = null): RequestBuilder {
        return RequestBuilder().apply {
            this.baseUrl = this@RecoRepositoryImpl.baseUrl
            this.path = path
            this.headers = mapOf(
                HttpHeaders.Authorization to "Bearer $accessToken",
                "Content-Type" to "application/json"
            )
            this.body = body
        }
    }

    /**
     * The content id is placed directly in the path. The request context carries the call name,
     * the id and the token into execute.
     */
    private fun getBookmarkPublisher(
        contentId: String,
        accessToken: String,
        cancellableManager: CancellableManager
    ): Publisher<JasperBookmark> {
        val requestBuilder = buildRequest(
            path = "/bookmark/v1/contentid/$contentId",
            accessToken = accessToken
        ).apply {
            this.method = HttpMethod.GET
        }
        return execute(
            request = requestBuilder,
            deserializer = JasperBookmark.serializer(),
            cancellableManager = cancellableManager,
            requestContext = JasperRequestContext("getBookmark", contentId, accessToken)
        )
    }

    /**
     * Unlike the other calls, this request has no path, no Authorization header and no body. Only
     * the configured URL and GET are set.
     */
    private fun getBookmarkIntervalPublisher(
        cancellableManager: CancellableManager
    ): Publisher<JasperBookmarkInterval> {
        val requestBuilder = RequestBuilder().apply {
            this.baseUrl = this@RecoRepositoryImpl.recoBookmarkIntervalUrl
            this.method = HttpMethod.GET
            buildUrl()
        }
        return execute(
            request = requestBuilder,
            deserializer = JasperBookmarkInterval.serializer(),
            cancellableManager = cancellableManager,
            requestContext = JasperRequestContext("getBookmarkInterval")
        )
    }

    /**
     * isLenient accepts JSON that is not strictly formed. ignoreUnknownKeys lets responses and
     * error bodies contain fields that the models lack without failing decoding.
     */
    private fun configureJson(builder: JsonBuilder) {
        builder.isLenient = true
        builder.ignoreUnknownKeys = true
    }

    /**
     * The same RequestBuilder is reused for every retry attempt. On success, the raw response
     * string is passed to logAddBookmarkResponse.
     */
    private fun addBookmarkWithRetry(
        request: RequestBuilder,
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        accessToken: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?
    ): Promise<String> {
        return Promise.from(
            ColdPublisher { cancellableManager ->
                executeAddBookmark(
                    request = request,
                    repository = this@RecoRepositoryImpl,
                    contentId = contentId,
                    contentPackageId = contentPackageId,
                    destination = destination,
                    playbackLanguage = playbackLanguage,
                    mediaId = mediaId,
                    title = title,
                    accessToken = accessToken,
                    offset = offset,
                    duration = duration,
                    season = season,
                    episode = episode,
                    contentType = contentType,
                    cancellableManager = cancellableManager
                )
            }.applyHttpRetryBackoff(
                enabled = enabledForBookmark,
                policy = getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
            ).wrapRecoApiException("addBookmark")
        ).onSuccess(::logAddBookmarkResponse)
    }

    /**
     * repository is always this instance, as passed from addBookmarkWithRetry.
     */
    private fun executeAddBookmark(
        request: RequestBuilder,
        repository: RecoRepositoryImpl,
        contentId: String,
        contentPackageId: String,
        destination: String,
        playbackLanguage: String,
        mediaId: String,
        title: String,
        accessToken: String,
        offset: Long,
        duration: Long,
        season: String?,
        episode: String?,
        contentType: String?,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        // Setting POST on every attempt is harmless because the shared builder only ever receives
        // this one method on this path. No deserializer is given, and the result is a Publisher of
        // String.
        request.method = HttpMethod.POST
        // The request context lists all bookmark fields and the token, in the order execute
        // receives them.
        return repository.execute(
            request = request,
            cancellableManager = cancellableManager,
            requestContext = JasperRequestContext(
                "addBookmark",
                contentId,
                contentPackageId,
                destination,
                playbackLanguage,
                mediaId,
                title,
                accessToken,
                offset,
                duration,
                season,
                episode,
                contentType
            )
        )
    }

    private fun logAddBookmarkResponse(response: String) {
        // Blank responses are skipped. Any non-blank response is logged through the logger's e
        // method.
        if (response.isNotBlank()) {
            JasperLogger.getInstance().e("Reco", "AddBookmark: $response")
        }
    }

    // Logs the API error message (from the response body when available) and wraps HTTP errors in HttpApiException
    private fun <T> Publisher<T>.wrapRecoApiException(callId: String): Publisher<T> {
        return onErrorResumeNext { throwable ->
            if (throwable is HttpResponseException) {
                // The message is taken from the decoded error body when its message field is
                // present. Otherwise the exception's own message is used. For example, a body with
                // message "Invalid token" logs "addBookmark: API error: Invalid token".
                val bodyString = throwable.httpResponse.getBodyString()
                if (bodyString != null) {
                    try {
                        val apiMessage = json.decodeFromString(JasperRecoApiError.serializer(), bodyString).message
                        val message = apiMessage ?: throwable.message
                        JasperLogger.getInstance().e("JasperHttp", "$callId: API error: $message")
                    } catch (e: Exception) {
                        JasperLogger.getInstance().e("JasperHttp", "$callId: API error: ${throwable.message}")
                    }
                } else {
                    JasperLogger.getInstance().e("JasperHttp", "$callId: API error: ${throwable.message}")
                }
                // HTTP failures are replaced by HttpApiException carrying apiId "Reco", the callId
                // and the original exception as the cause.
                Publishers.error<T>(
                    HttpApiException(
                        apiId = apiId,
                        callId = callId,
                        cause = throwable
                    )
                )
            } else {
                // Non-HTTP errors, such as a keep-alive exception raised inside the direct path,
                // pass through unwrapped.
                Publishers.error<T>(throwable)
            }
        }
    }

    companion object
}
