/*
 * An OkHttp interceptor that sets a fixed set of headers on every outgoing request before passing
 * it on down the chain.
 */
package ca.zenvazo.lib.network

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import kotlin.Pair
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

@Instrumented
class RequestHeaderInterceptor(networkHeaders: Set<Pair<String, String>>) : Interceptor {

    /**
     * Copies the caller's set so later changes to it do not affect the headers sent.
     */
    private val networkHeaders: Set<Pair<String, String>> = setOf(*networkHeaders.toTypedArray())

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()

        val requestBuilder = originalRequest.newBuilder()

        // header() replaces any existing value with the same name rather than adding a second one.
        networkHeaders.forEach { requestBuilder.header(it.first, it.second) }

        val request = when (requestBuilder) {
            is Request.Builder -> OkHttp3Instrumentation.build(requestBuilder) //Added for New Relic, otherwise could be requestBuilder.build()
            else -> requestBuilder.build()
        }

        return chain.proceed(request)
    }
}
