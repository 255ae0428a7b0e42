package com.evtara.media.um.http

import com.dralanor.trikot.http.HttpConfiguration
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.HttpResponse
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.HttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.NoResponseHttpRequestPublisher
import com.dralanor.trikot.http.requestPublisher.ResponseHttpRequestPublisher
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json

/**
 * Builds the user management's requests: each one decodes its answer and adds the headers it is
 * given.
 */
interface UmHttpRequestFactory {
    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<T>
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: HttpRequestFactory,
    ): HttpRequestPublisher<HttpResponse>
    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<Unit>
    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json,
    ): HttpRequestPublisher<T>
    fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<HttpResponse>
}
