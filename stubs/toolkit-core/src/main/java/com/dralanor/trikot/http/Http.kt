// Stand-in for the toolkit's HTTP types and settings: written from its callers in this project.
package com.dralanor.trikot.http

import com.dralanor.trikot.http.connectivity.ConnectivityState
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.Publishers
import kotlinx.serialization.json.Json
import org.reactivestreams.Publisher

enum class HttpMethod { GET, POST, PUT, PATCH, DELETE, HEAD }

enum class HttpStatusCode(val statusCode: Int) {
    SUCCESS(200),
    UNAUTHORIZED(401),
    FORBIDDEN(403),
    NOT_FOUND(404),
    INTERNAL_SERVER_ERROR(500)
}

interface HttpResponse {
    val statusCode: Int
    val bodyByteArray: ByteArray?
    val headers: Map<String, String>
    val source: ResponseSource

    enum class ResponseSource { NETWORK, CACHE, UNKNOWN }
}

/** The body as UTF-8 text, if there is one. */
val HttpResponse.bodyString: String?
    get() = bodyByteArray?.decodeToString()

@JvmName("bodyStringOf")
fun HttpResponse.getBodyString(): String? = bodyString

/** A response whose status was not a success. */
open class HttpResponseException(val httpResponse: HttpResponse) :
    Exception("HTTP ${httpResponse.statusCode}")

/** One request, sent when execute() is subscribed to; cancelling the manager aborts it. */
interface HttpRequest {
    fun execute(cancellableManager: CancellableManager): Publisher<HttpResponse>
}

fun interface HttpRequestFactory {
    fun request(requestBuilder: RequestBuilder): HttpRequest
}

/** Headers to add to a request, and who hears of its failure. */
interface HttpHeaderProvider {
    fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder): Publisher<Map<String, String>>

    fun processHttpError(requestBuilder: RequestBuilder, error: Throwable)
}

object HttpConfiguration {
    /** Sends every request; the app sets one that has a real client. */
    var httpRequestFactory: HttpRequestFactory = HttpRequestFactory {
        object : HttpRequest {
            override fun execute(cancellableManager: CancellableManager): Publisher<HttpResponse> =
                Publishers.error(IllegalStateException("HttpConfiguration.httpRequestFactory is not set"))
        }
    }

    var defaultHttpHeaderProvider: HttpHeaderProvider = DefaultHttpHeaderProvider()

    var json: Json = Json { ignoreUnknownKeys = true }

    var connectivityPublisher: Publisher<ConnectivityState> = Publishers.behaviorSubject(ConnectivityState.UNDEFINED)
}
