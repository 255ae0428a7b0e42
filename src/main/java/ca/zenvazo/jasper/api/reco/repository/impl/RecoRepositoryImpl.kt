/*
 * Sends and reads playback bookmarks and fetches the bookmark interval over HTTP, returning each
 * result as a Promise built on a ColdPublisher, so nothing runs until the promise is consumed.
 * Reads wait for an access token, issue a GET and decode JSON, with authentication retry, optional
 * backoff and error mapping layered on top. Adding a bookmark first goes through the background
 * request service. If that service throws JasperKeepAliveNotAvailableException, the same prepared
 * request is replayed directly as a POST. The shared Json instance both encodes request bodies and
 * decodes error bodies.
 */
package ca.zenvazo.jasper.api.reco.repository.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import ca.zenvazo.jasper.api.config.models.JasperBrandPlayerHttpBackoffPolicyConfiguration
import ca.zenvazo.jasper.api.exceptions.HttpApiException
import ca.zenvazo.jasper.api.reco.model.JasperRecoBookmarkInterval
import ca.zenvazo.jasper.api.reco.model.RecoApiError
import ca.zenvazo.jasper.api.reco.model.RecoBookmark
import ca.zenvazo.jasper.api.reco.repository.RecoRepository
import ca.zenvazo.jasper.api.repository.BaseHttpRepository
import ca.zenvazo.jasper.authentication.AuthTokenHandler
import ca.zenvazo.jasper.authentication.awaitAccessToken
import ca.zenvazo.jasper.backgroundservice.JasperBackgroundHttpRequestService
import ca.zenvazo.jasper.backgroundservice.JasperKeepAliveNotAvailableException
import ca.zenvazo.jasper.backgroundservice.JasperWindowFetchError
import ca.zenvazo.jasper.telemetry.dispatchers.JasperLogger
import ca.zenvazo.jasper.utils.JasperOptional
import ca.zenvazo.jasper.utils.applyAuthenticationRetry
import ca.zenvazo.jasper.utils.applyHttpRetryBackoff

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.ColdPublisher
import com.dralanor.trikot.streams.reactive.Publishers
import com.dralanor.trikot.streams.reactive.onErrorResumeNext
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.switchMap

import io.ktor.http.HttpHeaders

import kotlinx.serialization.json.Json

import org.reactivestreams.Publisher

/**
 * Implements RecoRepository on top of BaseHttpRepository. baseUrl serves the bookmark endpoints,
 * while recoBookmarkIntervalUrl is used as the complete address of the interval endpoint.
 */
internal class RecoRepositoryImpl(
    httpRequestFactory: JasperHttpRequestFactory,
    private val baseUrl: String,
    private val recoBookmarkIntervalUrl: String,
    private val brandPlayerHttpBackoffPolicyConfiguration: JasperBrandPlayerHttpBackoffPolicyConfiguration?,
    private val backgroundHttpRequestService: JasperBackgroundHttpRequestService,
    private val authTokenHandler: AuthTokenHandler
) : BaseHttpRepository(httpRequestFactory), RecoRepository {

    /**
     * Lenient parsing with unknown keys ignored lets error bodies carrying extra fields still
     * decode into RecoApiError. The same instance encodes the bookmark body.
     */
    private val json = Json {
        isLenient = true
        ignoreUnknownKeys = true
    }

    /**
     * Backoff applies only when a configuration exists and its enabledForBookmark is exactly true.
     * A null configuration or a null flag disables it for every call in this class.
     */
    private val backoffEnabledForBookmark = brandPlayerHttpBackoffPolicyConfiguration?.enabledForBookmark == true

    /**
     * Tags every log line and HttpApiException raised here.
     */
    override val apiId: String = "Reco"

    /**
     * The token wait, send and recovery all happen inside addBookmarkWithAuth. The promise
     * resolves with the response body string.
     */
    override fun addBookmark(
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
    ): Promise<String> = Promise.from(
        ColdPublisher { cancellableManager ->
            addBookmarkWithAuth(
                contentId,
                contentPackageId,
                destination,
                playbackLanguage,
                mediaId,
                title,
                offset,
                duration,
                season,
                episode,
                contentType,
                cancellableManager
            )
        }
    )

    /**
     * Operator order matters. Authentication retry wraps the raw fetch, backoff wraps that, and
     * withErrorHandling sees only the failure left after both retry layers give up.
     */
    override fun getBookmark(contentId: String): Promise<RecoBookmark> = Promise.from(
        ColdPublisher { cancellableManager ->
            bookmarkWithAuth(contentId, cancellableManager)
        }
            .applyAuthenticationRetry(authTokenHandler)
            .applyHttpRetryBackoff(
                backoffEnabledForBookmark,
                getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
            )
            .withErrorHandling("getBookmark")
    )

    /**
     * No token is awaited and no authentication retry is applied, so this request carries no
     * Authorization header.
     */
    override fun getBookmarkInterval(): Promise<JasperRecoBookmarkInterval> = Promise.from(
        ColdPublisher { cancellableManager ->
            executeBookmarkInterval(cancellableManager)
        }
            .applyHttpRetryBackoff(
                backoffEnabledForBookmark,
                getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
            )
            .withErrorHandling("getBookmarkInterval")
    )

    /**
     * Waits for the token state to yield an access token, then switches to the fetch using
     * whatever optional it emits.
     */
    private fun bookmarkWithAuth(
        contentId: String,
        cancellableManager: CancellableManager
    ): Publisher<RecoBookmark> = authTokenHandler.authTokenDataState.awaitAccessToken()
        .switchMap { optional -> fetchBookmark(contentId, optional, cancellableManager) }

    private fun fetchBookmark(
        contentId: String,
        jasperOptional: JasperOptional<String>,
        cancellableManager: CancellableManager
    ): Publisher<RecoBookmark> {
        // The destructured token may be null. In that case buildRequest leaves out the
        // Authorization header instead of failing.
        val (authToken) = jasperOptional
        // For contentId "abc" the path becomes "/bookmark/v1/contentid/abc" under baseUrl. The id
        // is inserted unescaped.
        val builder = buildRequest("/bookmark/v1/contentid/$contentId", authToken)
        builder.method = HttpMethod.GET
        return execute(
            builder,
            RecoBookmark.serializer(),
            cancellableManager,
            JasperRequestContext("getBookmark", contentId, authToken)
        )
    }

    /**
     * Builds a bare GET whose whole address comes from recoBookmarkIntervalUrl, with no path and
     * no headers.
     */
    private fun executeBookmarkInterval(
        cancellableManager: CancellableManager
    ): Publisher<JasperRecoBookmarkInterval> {
        val builder = RequestBuilder()
        builder.baseUrl = recoBookmarkIntervalUrl
        builder.method = HttpMethod.GET
        builder.buildUrl()
        return execute(
            builder,
            JasperRecoBookmarkInterval.serializer(),
            cancellableManager,
            JasperRequestContext("getBookmarkInterval")
        )
    }

    /**
     * Authentication retry here wraps both the token wait and the send, so a retry waits for a
     * token again before resending.
     */
    private fun addBookmarkWithAuth(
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
        contentType: String?,
        cancellableManager: CancellableManager
    ): Publisher<String> = authTokenHandler.authTokenDataState.awaitAccessToken()
        .switchMap { optional ->
            sendAddBookmarkRequest(
                contentId,
                contentPackageId,
                destination,
                playbackLanguage,
                mediaId,
                title,
                offset,
                duration,
                season,
                episode,
                contentType,
                optional
            )
        }
        .applyAuthenticationRetry(authTokenHandler)

    private fun sendAddBookmarkRequest(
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
        contentType: String?,
        jasperOptional: JasperOptional<String>
    ): Publisher<String> {
        // Same token handling as fetchBookmark: a null token sends no Authorization header.
        val (authToken) = jasperOptional
        // The body is encoded once and used twice: for the background service and inside the
        // builder that the direct fallback reuses.
        val body = encodeBookmark(
            contentId, contentPackageId, destination, playbackLanguage,
            mediaId, title, offset, duration, season, episode, contentType
        )
        // The builder is kept for recovery. It holds URL, headers and body, but no method until
        // executeAddBookmark sets POST.
        val builder = buildRequest("/bookmark/v1/add", authToken, body)

        // The background service receives the built URL, the body and only an Authorization header
        // when a token exists. Content-Type is not passed on this path.
        return backgroundHttpRequestService
            .sendPostRequest(
                builder.buildUrl(),
                body,
                authToken?.let { mapOf(HttpHeaders.Authorization to "Bearer $it") } ?: emptyMap()
            )
            .onErrorReturn { throwable ->
                recoverAddBookmark(
                    throwable = throwable,
                    builder = builder,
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
            }
    }

    /**
     * The direct fallback route: a fresh cold request with backoff and error mapping. A non-blank
     * success body is logged after the promise resolves.
     */
    private fun retryAddBookmark(
        builder: RequestBuilder,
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
    ): Promise<String> = Promise.from(
        ColdPublisher { cancellableManager ->
            executeAddBookmark(
                builder,
                contentId,
                contentPackageId,
                destination,
                playbackLanguage,
                mediaId,
                title,
                offset,
                duration,
                season,
                episode,
                contentType,
                cancellableManager
            )
        }
            .applyHttpRetryBackoff(
                backoffEnabledForBookmark,
                getBackoffPolicy(brandPlayerHttpBackoffPolicyConfiguration)
            )
            .withErrorHandling("addBookmark")
    )
        .onSuccess { result -> logAddBookmark(result) }

    /**
     * Replays the prepared builder. The request context records every bookmark field for the
     * shared execute path.
     */
    private fun executeAddBookmark(
        builder: RequestBuilder,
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
        contentType: String?,
        cancellableManager: CancellableManager
    ): Publisher<String> {
        // This mutates the builder passed in from sendAddBookmarkRequest. Repeated backoff
        // attempts set the same method on the same instance.
        builder.method = HttpMethod.POST
        return execute(
            builder,
            cancellableManager,
            JasperRequestContext(
                "addBookmark",
                contentId,
                contentPackageId,
                destination,
                playbackLanguage,
                mediaId,
                title,
                offset,
                duration,
                season,
                episode,
                contentType
            )
        )
    }

    /**
     * Maps a background-service failure to the promise that addBookmark finally yields. Only
     * JasperKeepAliveNotAvailableException leads to a real retry. A JasperWindowFetchError becomes
     * an HTTP-style rejection, and anything else is rethrown unchanged.
     */
    private fun recoverAddBookmark(
        throwable: Throwable,
        builder: RequestBuilder,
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
    ): Promise<String> = when (throwable) {
        // The background service cannot be used, so the request is sent directly
        is JasperKeepAliveNotAvailableException -> retryAddBookmark(
            builder,
            contentId,
            contentPackageId,
            destination,
            playbackLanguage,
            mediaId,
            title,
            offset,
            duration,
            season,
            episode,
            contentType
        )

        is JasperWindowFetchError -> Promise.reject(
            HttpResponseException(
                object : HttpResponse {
                    // The window error's code becomes the status, for example a code of 404 gives
                    // statusCode 404. The synthetic response has no body and no headers.
                    override val statusCode: Int = throwable.code.toInt()
                    override val bodyByteArray: ByteArray? = null
                    override val headers: Map<String, String> = emptyMap()
                    override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.NETWORK
                }
            )
        )

        else -> Promise.reject(throwable)
    }

    /**
     * Converts an HttpResponseException into HttpApiException after logging the best available
     * message. Any other error passes through untouched.
     */
    private fun <T> Publisher<T>.withErrorHandling(callId: String): Publisher<T> = onErrorResumeNext { throwable ->
        if (throwable is HttpResponseException) {
            // A null body skips decoding, and the exception's own message is logged.
            val bodyString = throwable.httpResponse.bodyString
            val errorMessage = if (bodyString != null) {
                try {
                    // Body {"message":"not found"} logs "not found". A body without message, or
                    // one that fails to parse, falls back to the exception message.
                    json.decodeFromString(RecoApiError.serializer(), bodyString).message ?: throwable.message
                } catch (e: Exception) {
                    throwable.message
                }
            } else {
                throwable.message
            }

            // Logs, for example, "getBookmark: API error: not found" under apiId "Reco".
            JasperLogger.instance.e(apiId, "$callId: API error: $errorMessage")
            // Wraps the original exception, so callers still reach the HTTP response through it.
            Publishers.error(HttpApiException(apiId, callId, throwable))
        } else {
            Publishers.error(throwable)
        }
    }

    /**
     * Produces headers {Authorization: "Bearer t", Content-Type: "application/json"} for token
     * "t". With a null token, only Content-Type remains.
     */
    private fun buildRequest(
        path: String,
        authToken: String?,
        body: String? = null
    ): RequestBuilder {
        val builder = RequestBuilder()
        builder.baseUrl = baseUrl
        builder.path = path
        builder.headers = listOfNotNull(
            authToken?.let { HttpHeaders.Authorization to "Bearer $it" },
            HttpHeaders.ContentType to "application/json"
        ).toMap()
        // A null body, the default used for GETs, leaves the request without a body.
        builder.body = body
        return builder
    }

    /**
     * Renames fields for the wire: contentId is sent as brand, contentPackageId as titleId and
     * mediaId as videoID. Nullable season, episode and contentType are passed through as given.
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
    ): String = json.encodeToString(
        RecoBookmark.serializer(),
        RecoBookmark(
            brand = contentId,
            titleId = contentPackageId,
            destination = destination,
            playbackLanguage = playbackLanguage.lowercase(),
            duration = duration,
            videoID = mediaId,
            offset = offset,
            title = title,
            season = season,
            episode = episode,
            contentType = contentType
        )
    )

    /**
     * Only the direct-fallback path logs. An empty or whitespace-only response is not logged.
     */
    private fun logAddBookmark(result: String) {
        if (result.isNotBlank()) {
            JasperLogger.instance.d(apiId, "AddBookmark: $result")
        }
    }

    private companion object
}
