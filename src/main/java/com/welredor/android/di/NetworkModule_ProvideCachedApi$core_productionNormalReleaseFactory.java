/*
 * Produces a second Retrofit through NetworkModule's
 * provideCachedApi$core_productionNormalRelease, from the same seven kinds of input that the
 * ProvideApi factory takes. Both factories implement Factory<Retrofit>, so the Named qualifier
 * recorded in the metadata is what keeps the two bindings apart; the qualifier values are not
 * spelled out here. get resolves every provider at call time and passes the values through the
 * static method, which refuses a null result. No Retrofit is held here, so repeated get calls
 * reach the module again unless the holder applies the Singleton scope.
 */
package com.welredor.android.di;

import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.DefaultHeadersInterceptor;
import com.welredor.android.network.DelayRequestInterceptor;
import com.squareup.moshi.Moshi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  public final NetworkModule module;

  public final Provider<Moshi> moshiProvider;

  public final Provider<Cache> cacheProvider;

  public final Provider<MetricTracker> metricTrackerProvider;

  /**
   * stringProvider becomes baseUrl and otherStringProvider becomes apiKey in the static method.
   * The two Provider<String> types are identical, so the compiler cannot catch the two being
   * passed in the wrong order.
   */
  public final Provider<String> stringProvider;

  public final Provider<String> otherStringProvider;

  public final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  public final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> stringProvider,
      Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.cacheProvider = cacheProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.stringProvider = stringProvider;
    this.otherStringProvider = otherStringProvider;
    this.delayRequestInterceptorProvider = delayRequestInterceptorProvider;
    this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Each provider's get runs once per call, left to right from moshi to
    // defaultHeadersInterceptor. An exception from any one of them aborts the call before the
    // module is reached.
    return provideCachedApi$core_productionNormalRelease(module, moshiProvider.get(), cacheProvider.get(), metricTrackerProvider.get(), stringProvider.get(), otherStringProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  public static NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> stringProvider,
      Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideCachedApi$core_productionNormalReleaseFactory(module, moshiProvider, cacheProvider, metricTrackerProvider, stringProvider, otherStringProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit provideCachedApi$core_productionNormalRelease(NetworkModule instance,
      Moshi moshi, Cache cache, MetricTracker metricTracker, String baseUrl, String apiKey,
      DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // A null from the module method becomes a NullPointerException here rather than a null handed
    // to the injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCachedApi$core_productionNormalRelease(moshi, cache, metricTracker, baseUrl, apiKey, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
