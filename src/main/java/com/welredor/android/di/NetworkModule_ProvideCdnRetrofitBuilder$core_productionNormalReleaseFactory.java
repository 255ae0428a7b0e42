/*
 * Supplies a Retrofit.Builder, not a finished Retrofit, from NetworkModule's
 * provideCdnRetrofitBuilder$core_productionNormalRelease. It takes the cache, the metric tracker,
 * two strings and both interceptors but no Moshi, so no Moshi instance reaches the builder through
 * this factory. get resolves the six providers and passes them through the static method, which
 * refuses a null builder. Retrofit.Builder methods change the builder in place. If one instance is
 * shared under the Singleton scope, settings added by one caller are therefore seen by the next.
 */
package com.welredor.android.di;

import com.welredor.android.metrics.MetricTracker;
import com.welredor.android.network.DefaultHeadersInterceptor;
import com.welredor.android.network.DelayRequestInterceptor;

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
public final class NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory implements Factory<Retrofit.Builder> {
  public final NetworkModule module;

  public final Provider<Cache> cacheProvider;

  public final Provider<MetricTracker> metricTrackerProvider;

  /**
   * Becomes baseUrl, while otherStringProvider becomes apiKey. Both are Provider<String>, so the
   * constructor argument order alone decides which is which.
   */
  public final Provider<String> stringProvider;

  public final Provider<String> otherStringProvider;

  public final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  public final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> stringProvider,
      Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.metricTrackerProvider = metricTrackerProvider;
    this.stringProvider = stringProvider;
    this.otherStringProvider = otherStringProvider;
    this.delayRequestInterceptorProvider = delayRequestInterceptorProvider;
    this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
  }

  @Override
  public Retrofit.Builder get() {
    // The providers are resolved left to right, from cache to defaultHeadersInterceptor, each time
    // get runs, and the factory stores none of the results.
    return provideCdnRetrofitBuilder$core_productionNormalRelease(module, cacheProvider.get(), metricTrackerProvider.get(), stringProvider.get(), otherStringProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  public static NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> stringProvider,
      Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideCdnRetrofitBuilder$core_productionNormalReleaseFactory(module, cacheProvider, metricTrackerProvider, stringProvider, otherStringProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit.Builder provideCdnRetrofitBuilder$core_productionNormalRelease(
      NetworkModule instance, Cache cache, MetricTracker metricTracker, String baseUrl,
      String apiKey, DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // A null builder from the module raises a NullPointerException here instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideCdnRetrofitBuilder$core_productionNormalRelease(cache, metricTracker, baseUrl, apiKey, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
