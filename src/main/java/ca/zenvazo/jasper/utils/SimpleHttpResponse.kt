/*
 * Implements HttpResponse with fixed constructor values. By default it is a 200 response with no
 * body, no headers and an UNKNOWN source.
 */
package ca.zenvazo.jasper.utils

import com.dralanor.trikot.http.HttpResponse

class SimpleHttpResponse(
        override val bodyByteArray: ByteArray? = null,
        override val headers: Map<String, String> = emptyMap(),
        override val source: HttpResponse.ResponseSource = HttpResponse.ResponseSource.UNKNOWN,
        override val statusCode: Int = 200,
) : HttpResponse
