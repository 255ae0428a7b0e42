package ca.zenvazo.lib.shared.network;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * An HTTP client made from a network config: its base address, time-outs, cache, and the headers
 * and cookies it adds to every request; it makes the Retrofit services of that address.
 */
public final class Network {

    private final NetworkConfig config;
    private final OkHttpClient client;

    private Network(NetworkConfig config) {
        this.config = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .connectTimeout(config.getConnectTimeout(), config.getConnectTimeUnit())
                .readTimeout(config.getReadTimeout(), config.getReadTimeUnit())
                .writeTimeout(config.getWriteTimeout(), config.getWriteTimeUnit());
        if (config.getCacheDirectory() != null) {
            builder.cache(new Cache(config.getCacheDirectory(), config.getCacheSize()));
        }
        builder.addInterceptor(chain -> {
            Request.Builder request = chain.request().newBuilder();
            if (config.getRequiredHeaders() != null) {
                for (NetworkHeader header : config.getRequiredHeaders()) {
                    request.header(header.getName(), header.getValue());
                }
            }
            if (config.getGlobalCookies() != null && !config.getGlobalCookies().isEmpty()) {
                List<String> cookies = new ArrayList<>();
                for (NetworkCookie cookie : config.getGlobalCookies()) {
                    cookies.add(cookie.getName() + "=" + cookie.getValue());
                }
                request.addHeader("Cookie", String.join("; ", cookies));
            }
            return chain.proceed(request.build());
        });
        this.client = builder.build();
    }

    public NetworkConfig getConfig() {
        return config;
    }

    public <T> T newRetrofitClient(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(config.getBaseUri().toString())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(service);
    }

    public static final class Builder {
        private final NetworkConfig config;

        public Builder(NetworkConfig config) {
            this.config = config;
        }

        public Network build() {
            return new Network(config);
        }
    }
}
