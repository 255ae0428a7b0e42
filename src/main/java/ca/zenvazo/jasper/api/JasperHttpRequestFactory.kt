/*
 * Declares how internal code turns a RequestBuilder into an ExecutablePublisher. The result is
 * either a String or a value decoded with a kotlinx.serialization strategy.
 */
package ca.zenvazo.jasper.api

import ca.zenvazo.jasper.JasperInternalAPI
import com.dralanor.trikot.http.HttpHeaderProvider
import com.dralanor.trikot.http.RequestBuilder
import com.dralanor.trikot.http.header.DefaultHttpHeaderProvider
import com.dralanor.trikot.streams.reactive.executable.ExecutablePublisher
import kotlinx.serialization.DeserializationStrategy

@JasperInternalAPI
interface JasperHttpRequestFactory {

    /**
     * The defaults supply a DefaultHttpHeaderProvider and no request context, and implementations
     * inherit these defaults.
     */
    fun createHttpRequestPublisher(
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider = DefaultHttpHeaderProvider(),
        requestContext: JasperRequestContext? = null
    ): ExecutablePublisher<String>

    fun <T> createHttpRequestPublisher(
        deserializer: DeserializationStrategy<T>,
        requestBuilder: RequestBuilder,
        headerProvider: HttpHeaderProvider = DefaultHttpHeaderProvider(),
        requestContext: JasperRequestContext? = null
    ): ExecutablePublisher<T>
}
