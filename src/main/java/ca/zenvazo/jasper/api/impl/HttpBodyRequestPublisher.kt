/*
 * Returns a response body as raw text. A status outside 200..299 throws HttpResponseException with
 * the whole response, and a 2xx reply with no body yields an empty string rather than an error.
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

internal class HttpBodyRequestPublisher(
    private val requestBuilder: RequestBuilder,
    headerProvider: HttpHeaderProvider = HttpConfiguration.defaultHttpHeaderProvider,
    httpRequestFactory: HttpRequestFactory
) : HttpRequestPublisher<String>(
    httpRequestFactory = httpRequestFactory,
    headerProvider = headerProvider
) {

    override fun getBuilder(): RequestBuilder = requestBuilder

    override fun processResponse(response: HttpResponse): String {
        if (response.statusCode !in 200..299) {
            throw HttpResponseException(response)
        }
        return response.bodyOrEmpty()
    }

    /**
     * Unlike the deserializing publisher, a missing body is not a failure here.
     */
    private fun HttpResponse.bodyOrEmpty(): String {
        return this.bodyString ?: ""
    }
}
