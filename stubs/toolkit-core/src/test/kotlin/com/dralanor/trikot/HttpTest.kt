package com.dralanor.trikot

import com.dralanor.trikot.http.HttpMethod
import com.dralanor.trikot.http.HttpResponseException
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.android.requestFactory.KtorHttpRequestFactory
import com.dralanor.trikot.http.exception.HttpNetworkUnreachableException
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.http.requestPublisher.DeserializableHttpRequestPublisher
import com.dralanor.trikot.streams.cancellable.CancellableManager
import com.dralanor.trikot.streams.reactive.promise.Promise
import com.dralanor.trikot.streams.reactive.just
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

class HttpTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/echo") { exchange ->
            val reply = """{"method":"${exchange.requestMethod}","query":"${exchange.requestURI.rawQuery}",""" +
                """"token":"${exchange.requestHeaders.getFirst("X-Token")}","body":"${exchange.requestBody.readBytes().decodeToString()}"}"""
            val status = if (exchange.requestURI.rawQuery?.contains("missing") == true) 404 else 200
            exchange.sendResponseHeaders(status, reply.length.toLong())
            exchange.responseBody.use { it.write(reply.toByteArray()) }
        }
        start()
    }
    private val factory = KtorHttpRequestFactory(httpClient = HttpClient(OkHttp))
    private val tokenHeader = object : DefaultHttpHeaderProvider() {
        override fun headerForURLRequest(cancellableManager: CancellableManager, requestBuilder: RequestBuilder) = just(mapOf("X-Token" to "t1"))
    }

    @After
    fun stop() = server.stop(0)

    private fun call(parameter: String, port: Int = server.address.port): Promise<Map<String, String>> {
        val builder = RequestBuilder().apply {
            baseUrl = "http://127.0.0.1:$port/"
            path = "/echo"
            method = HttpMethod.POST
            parameters = mapOf("q" to parameter, "skip" to null)
            body = "payload"
        }
        val publisher = DeserializableHttpRequestPublisher(MapSerializer(String.serializer(), String.serializer()), builder, tokenHeader, Json, factory)
        val promise = Promise.from(publisher)
        val done = CountDownLatch(1)
        promise.then({ done.countDown() }, { done.countDown() })
        done.await(10, TimeUnit.SECONDS)
        return promise
    }

    @Test
    fun sendsTheRequestWithProvidedHeadersAndDecodesTheBody() {
        assertEquals(
            mapOf("method" to "POST", "query" to "q=a+b", "token" to "t1", "body" to "payload"),
            call("a b").value
        )
    }

    @Test
    fun failsOnErrorStatusAndOnUnreachableHost() {
        assertEquals(404, (call("missing").error as HttpResponseException).httpResponse.statusCode)
        val closedPort = server.address.port.also { server.stop(0) }
        assertTrue(call("x", closedPort).error is HttpNetworkUnreachableException)
    }
}
