// Stand-in for the toolkit's request factory on a served HTTP client: written from its callers in this project.
package com.dralanor.trikot.http.android.requestFactory

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpRequest
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.exception.HttpNetworkUnreachableException
import com.dralanor.trikot.http.exception.HttpRequestTimeoutException
import com.dralanor.trikot.http.exception.HttpResponseNoInternetConnectionException
import com.dralanor.trikot.streams.cancellable.CancellableManager
import io.ktor.client.HttpClient
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.Logging
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.request.header
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.content.TextContent
import io.ktor.util.flattenEntries
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.reactive.asPublisher
import kotlinx.coroutines.flow.flow
import org.reactivestreams.Publisher
import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import io.ktor.http.HttpMethod as KtorMethod

/** Sends requests through [httpClient] (logged at [logLevel] to [logger]), off the main thread. */
class KtorHttpRequestFactory(
    logLevel: LogLevel = LogLevel.NONE,
    logger: Logger = Logger.DEFAULT,
    httpClient: HttpClient = HttpClient()
) : HttpRequestFactory {
    private val client = if (logLevel == LogLevel.NONE) httpClient else httpClient.config {
        install(Logging) {
            level = logLevel
            this.logger = logger
        }
    }

    override fun request(requestBuilder: RequestBuilder): HttpRequest = object : HttpRequest {
        override fun execute(cancellableManager: CancellableManager): Publisher<HttpResponse> =
            flow { emit(send(requestBuilder)) }.asPublisher(Dispatchers.IO)
    }

    private suspend fun send(builder: RequestBuilder): HttpResponse {
        val response = try {
            client.request(builder.buildUrl()) {
                method = KtorMethod.parse(builder.method.name)
                var contentType = ContentType.Application.Json
                builder.headers.forEach { (name, value) ->
                    if (name.equals(HttpHeaders.ContentType, ignoreCase = true)) {
                        contentType = ContentType.parse(value)
                    } else {
                        header(name, value)
                    }
                }
                builder.body?.let { setBody(TextContent(it, contentType)) }
            }
        } catch (e: UnknownHostException) {
            throw HttpResponseNoInternetConnectionException(e)
        } catch (e: ConnectException) {
            throw HttpNetworkUnreachableException(e)
        } catch (e: NoRouteToHostException) {
            throw HttpNetworkUnreachableException(e)
        } catch (e: SocketTimeoutException) {
            throw HttpRequestTimeoutException(e)
        }
        val body = response.readRawBytes()
        return object : HttpResponse {
            override val statusCode: Int = response.status.value
            override val bodyByteArray: ByteArray? = body
            override val headers: Map<String, String> = response.headers.flattenEntries().toMap()
            override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.NETWORK
        }
    }
}
