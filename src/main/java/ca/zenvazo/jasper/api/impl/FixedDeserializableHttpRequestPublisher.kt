/*
 * Wraps a fixed request and turns a successful response into a typed value. getBuilder and
 * processResponse override hooks of HttpRequestPublisher: any status outside 200..299 throws
 * HttpResponseException, and a 2xx body is decoded with the injected Json and deserialization
 * strategy.
 */
package ca.zenvazo.jasper.api.impl

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

internal class FixedDeserializableHttpRequestPublisher<T>(
    private val deserializationStrategy: DeserializationStrategy<T>,
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    private val json: Json = HttpConfiguration.json,
    httpRequestFactory: HttpRequestFactory
) : HttpRequestPublisher<T>(httpRequestFactory = httpRequestFactory, headerProvider = headerProvider) {

    override fun getBuilder(): RequestBuilder = requestBuilder

    override fun processResponse(response: HttpResponse): T {
        if (response.statusCode !in 200..299) {
            throw HttpResponseException(response)
        }
        return decodeBody(response)
    }

    private fun decodeBody(response: HttpResponse): T {
        val bodyString = response.bodyString
        // A null body fails with IllegalStateException. A body that is empty but not null still
        // goes to the decoder, and any decoding exception there propagates to the caller.
        return if (bodyString !== null) {
            json.decodeFromString(deserializationStrategy, bodyString)
        } else {
            error("Cannot process an empty bodyString response")
        }
    }
}
