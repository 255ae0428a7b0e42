/*
 * Builds a Retrofit service with a Gson converter that uses LanguageDeserializer for
 * BrandConfigData, plus a logging interceptor and a retry interceptor. The service downloads the
 * config from brandConfigUrl. NetworkListener turns each outcome into onResult or onError on the
 * controller's callback.
 */
package ca.zenvazo.lib.brand.network

import ca.zenvazo.lib.brand.bean.BrandConfigData
import ca.zenvazo.lib.brand.logic.BrandConfigController
import ca.zenvazo.lib.network.NetworkServer
import ca.zenvazo.lib.network.VidiLoggingInterceptor
import ca.zenvazo.lib.shared.network.AbstractNetworkRequestListener
import ca.zenvazo.lib.vidi.util.log.Log

import com.google.gson.GsonBuilder

import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor

import retrofit2.Call
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Url

class BrandConfigNetwork(
        private val brandConfigUrl: String,
        private var networkService: Api?
) {
    init {
        val gsonBuilder = GsonBuilder()
        gsonBuilder.registerTypeAdapter(BrandConfigData::class.java, LanguageDeserializer())

        val networkFactory = GsonConverterFactory.create(gsonBuilder.create())
        // The service is only built when none was passed in, so an injected Api is used as is,
        // without this converter or these interceptors.
        if (networkService == null) networkService = NetworkServer(
                brandConfigUrl.toHttpUrl(),
                listOf(networkFactory),
                interceptors = listOf(
                        VidiLoggingInterceptor(BrandConfigNetwork::class.simpleName ?: "BrandConfigNetwork"),
                        RetryInterceptor()
                )
        ).create(Api::class.java)
    }

    interface Api {
        @GET
        fun getConfigForBrand(@Url brandConfigUrl: String): Call<BrandConfigData>
    }

    fun getConfigForBrand(callback: BrandConfigController.Callback) {
        // The same URL serves as the base URL and as the @Url value, so the request goes to
        // exactly that address. If networkService is null, no request is made.
        val call = networkService?.getConfigForBrand(brandConfigUrl)
        call?.enqueue(NetworkListener(callback))
    }

    class RetryInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
            val request = chain.request()
            var response = chain.proceed(request)
            var tryCount = 0
            // With the limit at 1, a request is sent at most twice. For example, if the first
            // attempt returns 500, tryCount goes to 1, the request is sent again, and that second
            // response is returned whatever its status.
            while (!response.isSuccessful && tryCount < 1) {
                val logger = Log.getInstance(RetryInterceptor::class.simpleName)
                logger.d("Request is not successful - $tryCount")
                tryCount++
                // retry the request
                response.close()
                response = chain.proceed(request)
            }
            return response
        }
    }

    private class NetworkListener(private var callback: BrandConfigController.Callback): AbstractNetworkRequestListener<BrandConfigData>() {
        override fun onSuccess(call: Call<BrandConfigData>, response: Response<BrandConfigData>?) {
            // A successful response with a null body is reported as onError, which makes the
            // controller fall back to the offline copy.
            val data = response?.body()
            if (data != null) callback.onResult(data)
            else callback.onError()
        }

        override fun onFailure(call: Call<BrandConfigData>?, response: Response<BrandConfigData>?, throwable: Throwable?) {
            callback.onError()
        }
    }
}
