/*
 * Supplies a Retrofit instance for dependency injection by calling NetworkModule's
 * provideApi$core_productionNormalRelease with seven resolved inputs. The constructor and create
 * only store the module and the providers, and nothing is resolved until get runs. get asks each
 * provider once, in argument order, and hands the values to the static provide method. That static
 * method is the one path to the module, and it rejects a null result. The class keeps no built
 * Retrofit, so any sharing of one instance, as the Singleton scope metadata records, has to happen
 * in whatever holds this factory.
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
public final class NetworkModule_ProvideApi$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  public final NetworkModule module;

  public final Provider<Moshi> moshiProvider;

  public final Provider<Cache> cacheProvider;

  public final Provider<MetricTracker> metricTrackerProvider;

  /**
   * Feeds the baseUrl parameter, while otherStringProvider feeds apiKey. Both are
   * Provider<String>, so swapping them at construction still compiles and only shows up at runtime
   * as a wrong URL or key.
   */
  public final Provider<String> stringProvider;

  public final Provider<String> otherStringProvider;

  public final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  public final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideApi$core_productionNormalReleaseFactory(NetworkModule module,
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
    // Java evaluates arguments left to right, so moshi is resolved first and
    // defaultHeadersInterceptor last. A provider that throws stops the later ones from being
    // asked, and each call goes through the module again.
    return provideApi$core_productionNormalRelease(module, moshiProvider.get(), cacheProvider.get(), metricTrackerProvider.get(), stringProvider.get(), otherStringProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  public static NetworkModule_ProvideApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<MetricTracker> metricTrackerProvider, Provider<String> stringProvider,
      Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideApi$core_productionNormalReleaseFactory(module, moshiProvider, cacheProvider, metricTrackerProvider, stringProvider, otherStringProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit provideApi$core_productionNormalRelease(NetworkModule instance,
      Moshi moshi, Cache cache, MetricTracker metricTracker, String baseUrl, String apiKey,
      DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers of get never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideApi$core_productionNormalRelease(moshi, cache, metricTracker, baseUrl, apiKey, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
