/*
 * An OkHttp interceptor that logs each request at debug level and then reads the whole response
 * body into memory. It returns a rebuilt response carrying that text and the original content
 * type. A response without a body is turned into an IOException.
 */
package ca.zenvazo.lib.network

import ca.zenvazo.lib.vidi.util.log.Log
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody

@Instrumented
class VidiLoggingInterceptor (
    tag: String = "ZenvaZo"
) : Interceptor {

    private val log = Log.getInstance(tag)

    override fun intercept(chain: Interceptor.Chain): Response {
        log.d("Request received: ${chain.request()}")

        val originalResponse = chain.proceed(chain.request())
        // string() reads and closes the body, so the original response can no longer be read
        // downstream; that is why a new response is built below.
        val responseBody = originalResponse.body?.string()
        val responseBuilder = when (val anyResponse: Any = originalResponse) {
            is Response.Builder -> OkHttp3Instrumentation.newBuilder(anyResponse) //Added for New Relic, Otherwise could just be: originalResponse.newBuilder()
            else -> originalResponse.newBuilder()
        }

        val builtResponse = if (responseBody != null) {
            val contentType = originalResponse.body?.contentType()
            // The body is rebuilt from the buffered text with the same content type, so callers
            // still see the expected media type.
            val body = ResponseBody.create(contentType, responseBody)
            val bodyBuild = when (responseBuilder) {
                is Response.Builder -> OkHttp3Instrumentation.body(responseBuilder, body) //Added for New Relic, otherwise responseBuilder.body(body)
                else -> responseBuilder.body(body)
            }
            bodyBuild.build()
        } else {
            // OkHttp reports this exception to the caller as a failed call.
            throw IOException("Empty Body")
        }
        return builtResponse
    }
}
