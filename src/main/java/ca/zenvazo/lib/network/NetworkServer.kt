/*
 * Builds Retrofit service implementations for one server. Each call to create assembles a new
 * OkHttp client from the given interceptors and a new Retrofit instance from the given converter
 * factories, so no client is shared between services.
 */
package ca.zenvazo.lib.network

import android.net.Uri
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NetworkServer(
        private val baseUrl: HttpUrl,
        private val converterFactories: List<Converter.Factory> = listOf(GsonConverterFactory.create()),
        private val interceptors: List<Interceptor> = listOf(VidiLoggingInterceptor())
) {
    val baseUri: Uri = Uri.parse(baseUrl.toUri().toString())

    fun <T> create(clazz: Class<T>): T {

        val retrofitBuilder = Retrofit.Builder()
        val clientBuilder = OkHttpClient.Builder()

        with (baseUrl) {
            retrofitBuilder.baseUrl("${scheme}://${host}:${port}/")
        }

        converterFactories.forEach {
            retrofitBuilder.addConverterFactory(it)
        }

        interceptors.forEach {
            clientBuilder.addInterceptor(it)
        }

        val client = clientBuilder.build()

        retrofitBuilder.client(client)

        val retrofit = retrofitBuilder.build()

        return retrofit.create(clazz)

    }
}
