/*
 * Implements UmHttpRequestFactory by picking which publisher class to construct from the arguments
 * given. A deserializer leads to DeserializableHttpRequestPublisher, a plain Unit result to
 * NoResponseHttpRequestPublisher, and a raw HttpResponse to ResponseHttpRequestPublisher. The only
 * state is defaultJson, which the deserializing overloads use unless a customJson is passed. Each
 * call builds a new publisher from its arguments.
 */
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

class UmHttpRequestFactoryImpl(
    private val defaultJson: Json,
) : UmHttpRequestFactory {

    /**
     * Passes the constructor's defaultJson along, so every caller of this overload shares one Json
     * configuration.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<T> = DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, defaultJson)

    /**
     * The caller chooses the HttpRequestFactory here; the two-argument overload below falls back
     * to the global one.
     */
    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        httpRequestFactory: HttpRequestFactory,
    ): HttpRequestPublisher<HttpResponse> =
        ResponseHttpRequestPublisher(requestBuilder, headerProvider, httpRequestFactory)

    override fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<Unit> = NoResponseHttpRequestPublisher(requestBuilder, headerProvider)

    /**
     * Same publisher as the overload above, but the caller's customJson replaces defaultJson for
     * this request only.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        customJson: Json,
    ): HttpRequestPublisher<T> = DeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, customJson)

    /**
     * Uses HttpConfiguration.httpRequestFactory, read at the moment each publisher is created.
     */
    override fun createHttpRequestResponsePublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
    ): HttpRequestPublisher<HttpResponse> =
        ResponseHttpRequestPublisher(requestBuilder, headerProvider, HttpConfiguration.httpRequestFactory)
}
