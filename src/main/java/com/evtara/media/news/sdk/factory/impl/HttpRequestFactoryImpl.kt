/*
 * Picks which request publisher class wraps a RequestBuilder and an HttpHeaderProvider, so callers
 * get an HttpRequestPublisher without naming concrete publisher types. The factory holds no state,
 * and each call builds a new publisher. The overloads differ only in what the publisher emits: a
 * deserialized T, Unit, a raw HttpResponse, or a T parsed with a caller-supplied Json.
 */
package com.evtara.media.news.sdk.factory.impl

import com.evtara.media.news.sdk.factory.HttpRequestFactory
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.NoResponseHttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.ResponseHttpRequestPublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

class HttpRequestFactoryImpl : HttpRequestFactory {

    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): HttpRequestPublisher<T> {
        // No json argument is passed here, so the publisher's default for that parameter applies;
        // use the customJson overload below when parsing needs other Json settings.
        return DeserializableHttpRequestPublisher(
            requestBuilder = requestBuilder,
            deserializer = deserializer,
            headerProvider = headerProvider
        )
    }

    override fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): HttpRequestPublisher<Unit> {
        // This publisher is typed to Unit, so subscribers get completion but no response value.
        return NoResponseHttpRequestPublisher(
            requestBuilder = requestBuilder,
            headerProvider = headerProvider
        )
    }

    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: com.dralanor.trikot.http.HttpRequestFactory
    ): HttpRequestPublisher<HttpResponse> {
        // The trikot HttpRequestFactory is forwarded to the publisher along with the request, and
        // the publisher emits the HttpResponse itself rather than a parsed body.
        return ResponseHttpRequestPublisher(
            requestBuilder = requestBuilder,
            headerProvider = headerProvider,
            httpRequestFactory = httpRequestFactory
        )
    }

    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<out T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json
    ): HttpRequestPublisher<T> {
        // Same as the first overload except that customJson is handed to the publisher as its json
        // parameter.
        return DeserializableHttpRequestPublisher(
            requestBuilder = requestBuilder,
            deserializer = deserializer,
            headerProvider = headerProvider,
            json = customJson
        )
    }
}
