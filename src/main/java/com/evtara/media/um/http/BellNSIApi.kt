package com.evtara.media.um.http

import com.evtara.media.um.http.exceptions.XmlParseException
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.bodyString
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.reactive.map
import org.reactivestreams.Publisher

/**
 * The network operator's subscriber information service. Asked over the cellular line, it answers in
 * XML with the subscriber id (`subId2`) of the line the request came from; the request is built by the
 * app's factory and sent through the cellular one.
 */
class BellNSIApi(
    private val appHttpRequestFactory: UmHttpRequestFactory,
    private val cellularHttpRequestFactory: HttpRequestFactory,
) {
    fun fetchNetworkSubId(): Publisher<String> =
        appHttpRequestFactory.createHttpRequestResponsePublisher(
            RequestBuilder().apply {
                baseUrl = NSI_URL
                headers = mapOf("Accept" to "application/xml")
            },
            DefaultHttpHeaderProvider(),
            cellularHttpRequestFactory,
        ).map { response ->
            val body = response.bodyString.orEmpty()
            SUB_ID.find(body)?.groupValues?.get(1)?.trim()?.takeIf { it.isNotEmpty() }
                ?: throw XmlParseException("no subId2 in the subscriber information")
        }

    private companion object {
        const val NSI_URL = "https://nsi.network.example/subscriber"
        val SUB_ID = Regex("<subId2>([^<]*)</subId2>", RegexOption.IGNORE_CASE)
    }
}
