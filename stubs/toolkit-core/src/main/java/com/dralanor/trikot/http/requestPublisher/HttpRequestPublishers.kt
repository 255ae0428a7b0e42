// Stand-in for the toolkit's request publishers: written from its callers in this project.
package com.dralanor.trikot.http.requestPublisher

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.executable.BaseExecutablePublisher
import com.dralanor.trikot.streams.reactive.first
import com.dralanor.trikot.streams.reactive.subscribe
import com.dralanor.trikot.streams.reactive.switchMap
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * Sends the request of getBuilder(), with the headers of [headerProvider] added, and publishes
 * processResponse() of the response. Failures go to the header provider too.
 */
abstract class HttpRequestPublisher<T>(
    private val httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory,
    private val headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider
) : BaseExecutablePublisher<T>() {
    abstract fun getBuilder(): RequestBuilder

    abstract fun processResponse(response: HttpResponse): T

    override fun internalRun(cancellableManager: CancellableManager) {
        val builder = getBuilder()
        val fail = { error: Throwable ->
            headerProvider.processHttpError(builder, error)
            dispatchError(error)
        }
        headerProvider.headerForURLRequest(cancellableManager, builder).first()
            .switchMap { extraHeaders -> httpRequestFactory.request(builder.withHeaders(extraHeaders)).execute(cancellableManager) }
            .subscribe(cancellableManager, { response ->
                val result = try {
                    Result.success(processResponse(response))
                } catch (e: Exception) {
                    Result.failure(e)
                }
                result.fold({ dispatchSuccess(it) }, fail)
            }, fail)
    }

    private fun RequestBuilder.withHeaders(extraHeaders: Map<String, String>): RequestBuilder {
        val source = this
        return RequestBuilder().also {
            it.baseUrl = source.baseUrl
            it.path = source.path
            it.method = source.method
            it.headers = source.headers + extraHeaders
            it.parameters = source.parameters
            it.body = source.body
            it.timeout = source.timeout
        }
    }
}

private fun HttpResponse.requireSuccess(): HttpResponse {
    if (statusCode !in 200..299) throw HttpResponseException(this)
    return this
}

/** Publishes the response itself; a status other than 2xx fails with HttpResponseException. */
class ResponseHttpRequestPublisher(
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory
) : HttpRequestPublisher<HttpResponse>(httpRequestFactory, headerProvider) {
    override fun getBuilder(): RequestBuilder = requestBuilder
    override fun processResponse(response: HttpResponse): HttpResponse = response.requireSuccess()
}

/** Publishes Unit for a 2xx response; any other status fails with HttpResponseException. */
class NoResponseHttpRequestPublisher(
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory
) : HttpRequestPublisher<Unit>(httpRequestFactory, headerProvider) {
    override fun getBuilder(): RequestBuilder = requestBuilder
    override fun processResponse(response: HttpResponse) {
        response.requireSuccess()
    }
}

/** Publishes the 2xx body decoded with [deserializer]; any other status fails with HttpResponseException. */
class DeserializableHttpRequestPublisher<T>(
    private val deserializer: DeserializationStrategy<T>,
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    private val json: Json = HttpConfiguration.json,
    httpRequestFactory: HttpRequestFactory = HttpConfiguration.httpRequestFactory
) : HttpRequestPublisher<T>(httpRequestFactory, headerProvider) {
    override fun getBuilder(): RequestBuilder = requestBuilder

    override fun processResponse(response: HttpResponse): T =
        json.decodeFromString(deserializer, cleanHttpResponse(response.requireSuccess().bodyString.orEmpty()))

    companion object {
        /** The body text without a byte order mark or surrounding blanks. */
        fun cleanHttpResponse(body: String): String = body.removePrefix("\uFEFF").trim()
    }
}
