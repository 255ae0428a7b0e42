/*
 * Adapts a single shared HttpRequestFactory to the JasperHttpRequestFactory contract. The string
 * overload builds an HttpBodyRequestPublisher for raw text, and the generic overload builds a
 * FixedDeserializableHttpRequestPublisher for decoded values.
 */
package ca.zenvazo.jasper.api.impl

import ca.zenvazo.jasper.api.JasperHttpRequestFactory
import ca.zenvazo.jasper.api.JasperRequestContext
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.HttpRequestFactory
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import kotlinx.serialization.DeserializationStrategy

internal class JasperHttpRequestFactoryImpl(
    private val requestFactory: HttpRequestFactory
) : JasperHttpRequestFactory {

    override fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        requestContext: JasperRequestContext?
    ): ExecutablePublisher<String> = HttpBodyRequestPublisher(requestBuilder, headerProvider, requestFactory)

    /**
     * httpRequestFactory is passed by name so the json parameter in between keeps its default,
     * HttpConfiguration.json.
     */
    override fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider,
        requestContext: JasperRequestContext?
    ): ExecutablePublisher<T> = FixedDeserializableHttpRequestPublisher(deserializer, requestBuilder, headerProvider, httpRequestFactory = requestFactory)
}
