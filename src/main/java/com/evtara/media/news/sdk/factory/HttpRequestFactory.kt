/*
 * Declares how a prepared request and a header provider become an executable publisher that either
 * decodes the body with a serialization strategy, discards it, or exposes the raw HTTP response.
 */
package com.evtara.media.news.sdk.factory

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

interface HttpRequestFactory {
    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): ExecutablePublisher<T>

    /**
     * Overload that also takes a Json instance, for callers whose payloads need decoding settings
     * of their own.
     */
    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json
    ): ExecutablePublisher<T>

    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider
    ): ExecutablePublisher<Unit>

    /**
     * The underlying request factory defaults to the one held in HttpConfiguration, and that
     * default is read again at each call that omits the argument.
     */
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: com.dralanor.trikot.http.HttpRequestFactory = HttpConfiguration.httpRequestFactory
    ): ExecutablePublisher<HttpResponse>
}
