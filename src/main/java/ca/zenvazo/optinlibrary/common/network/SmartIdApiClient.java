/*
 * Lazily builds and caches one Retrofit service for the subscriber-id endpoint. configure must run
 * first to set the base URL. getApiService then reuses the cached service while that URL matches,
 * and rebuilds it under a class lock when the URL changes. The fields are volatile so that callers
 * outside the lock see values once they are published.
 */
package ca.zenvazo.optinlibrary.common.network;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.CoroutineErrors;

public class SmartIdApiClient {
    public static volatile Retrofit retrofit;
    public static volatile RetrofitServiceSmartId apiService;
    public static volatile String baseUrl;

    public static void configure(String url) {
        if (!url.endsWith("/")) {
            url += "/";
        }
        baseUrl = url;
    }

    public static RetrofitServiceSmartId getApiService() {
        String url = baseUrl; // Local copy of the volatile field

        if (url == null) {
            CoroutineErrors.log("SmartIdApiClient has not been configured. Please call SmartIdApiClient.configure(baseUrl) first.");
            return null;
        }

        // This lock-free fast path compares against the built base URL, so a later configure call
        // forces a rebuild.
        if (retrofit != null && retrofit.baseUrl().toString().equals(url)) {
            return apiService;
        }

        synchronized (SmartIdApiClient.class) {
            // The check is repeated inside the lock so that racing callers build only once per
            // URL.
            if (retrofit == null || !retrofit.baseUrl().toString().equals(url)) {
                HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
                // Headers and bodies carry subscriber identifiers, so only request/response lines are logged
                logging.setLevel(HttpLoggingInterceptor.Level.BASIC);

                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(logging)
                        .build();

                Retrofit newRetrofit = new Retrofit.Builder()
                        .baseUrl(url)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                // Publish the service before the retrofit that the fast path checks.
                apiService = newRetrofit.create(RetrofitServiceSmartId.class);
                retrofit = newRetrofit;
            }
        }
        // Returns either the service just built or the one another thread published.
        return apiService;
    }
}
