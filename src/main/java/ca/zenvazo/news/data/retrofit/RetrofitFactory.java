/*
 * Creates Retrofit service proxies that decode either JSON through Gson or XML through Simple XML,
 * sharing one network setup. Each call builds a new OkHttp client with 15-second connect, write
 * and read timeouts and a pool that keeps no idle connections. Call adaptation goes through
 * RxJava2CallAdapterFactory, wrapped so that every returned Single, Observable or Completable also
 * gets a 15-second Rx timeout. Service interfaces may only declare those three return types.
 */
package ca.zenvazo.news.data.retrofit;

import ca.zenvazo.news.data.retrofit.converter.CalendarTypeAdapter;
import ca.zenvazo.news.data.retrofit.converter.DataTypeAdapterFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.TlsVersion;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.simplexml.SimpleXmlConverterFactory;

public class RetrofitFactory {
    /**
     * Allows plain HTTP, OkHttp's broad-compatibility TLS profile, and a modern profile limited to
     * TLS 1.2.
     */
    private static final List CONNECTION_SPECS = Arrays.asList(
            ConnectionSpec.CLEARTEXT,
            ConnectionSpec.COMPATIBLE_TLS,
            new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                    .tlsVersions(TlsVersion.TLS_1_2)
                    .build()
    );

    /**
     * Debug mode logs full request and response bodies; otherwise nothing is logged. A
     * ConnectionPool with zero idle connections means a connection is not kept for reuse once it
     * goes idle.
     */
    private static Retrofit.Builder newBuilder(String endpoint, boolean debug) {
        final OkHttpClient.Builder okhttpBuilder = new OkHttpClient.Builder()
                .addInterceptor(new HttpLoggingInterceptor().setLevel(debug ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE))
                .followRedirects(true)
                .followSslRedirects(true)
                .retryOnConnectionFailure(true)
                .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                .connectionPool(new ConnectionPool(0, 5, TimeUnit.MINUTES))
                .connectionSpecs(CONNECTION_SPECS);
        return new Retrofit.Builder()
                .baseUrl(endpoint + (endpoint.endsWith("/") ? "" : "/"))
                .addCallAdapterFactory(CallAdapterFactoryWrapper.create(debug))
                .client(okhttpBuilder.build());
    }

    /**
     * Each call creates its own Gson, with a Calendar adapter and DataTypeAdapterFactory, so
     * instances share no converter state.
     */
    public static <T> T newGsonInstance(String endpoint, boolean debug, Class<T> tClass) {
        final Gson gson = new GsonBuilder()
                .registerTypeAdapter(Calendar.class, new CalendarTypeAdapter())
                .registerTypeAdapterFactory(new DataTypeAdapterFactory())
                .create();
        return newBuilder(endpoint, debug)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
                .create(tClass);
    }

    /**
     * XML variant: the Simple XML serializer comes from CalendarTypeAdapter, so Calendar values
     * are handled in XML as well.
     */
    public static <T> T newXmlInstance(String endpoint, boolean debug, Class<T> tClass) {
        return newBuilder(endpoint, debug)
                .addConverterFactory(SimpleXmlConverterFactory.create(new CalendarTypeAdapter().serializer()))
                .build()
                .create(tClass);
    }

    /**
     * Wraps RxJava2CallAdapterFactory so that every adapted call passes through CallAdapterWrapper
     * and picks up the Rx timeout.
     */
    static class CallAdapterFactoryWrapper extends CallAdapter.Factory {
        private static final Random RANDOM = new Random();
        private final boolean mIsDebug;
        private final RxJava2CallAdapterFactory mFactory = RxJava2CallAdapterFactory.create();

        private CallAdapterFactoryWrapper(boolean isDebug) {
            mIsDebug = isDebug;
        }

        static CallAdapter.Factory create(boolean isDebug) {
            return new CallAdapterFactoryWrapper(isDebug);
        }

        /**
         * Leaves return-type matching to the RxJava2 factory and wraps whatever adapter it
         * returns.
         */
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            return new CallAdapterWrapper(mFactory.get(returnType, annotations, retrofit), mIsDebug);
        }

        /**
         * Raw-typed adapter that delegates to the RxJava2 adapter and then adds a timeout to the
         * reactive type it produces.
         */
        static class CallAdapterWrapper implements CallAdapter {
            private final CallAdapter mCallAdapter;
            private final boolean mIsDebug;

            CallAdapterWrapper(CallAdapter callAdapter, boolean isDebug) {
                mCallAdapter = callAdapter;
                mIsDebug = isDebug;
            }

            /**
             * Passes the response type through unchanged so the converter decodes the body type,
             * for example AmpDataRoot for Single<AmpDataRoot>.
             */
            @Override
            public Type responseType() {
                return mCallAdapter.responseType();
            }

            /**
             * This timeout sits on top of OkHttp's timeouts and signals TimeoutException. For a
             * Single or Completable it covers the whole call, while for an Observable it applies
             * to the wait before each item. Any other type, such as Flowable or Maybe, throws
             * RuntimeException when the service method is set up.
             */
            @Override
            public Object adapt(Call call) {
                final Object o = mCallAdapter.adapt(call);
                if (o instanceof Single) {
                    return ((Single) o).timeout(15 * 1000, TimeUnit.MILLISECONDS);
                } else if (o instanceof Observable) {
                    return ((Observable) o).timeout(15 * 1000, TimeUnit.MILLISECONDS);
                } else if (o instanceof Completable) {
                    return ((Completable) o).timeout(15 * 1000, TimeUnit.MILLISECONDS);
                }
                throw new RuntimeException("Unsupported return type = [" + o.getClass() + "]");
            }
        }
    }
}
