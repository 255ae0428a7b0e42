/*
 * Creates a Retrofit through NetworkModule's provideCdnRetrofit$core_productionNormalRelease.
 * Unlike the Api and CachedApi factories, it takes no MetricTracker, only Moshi, the Cache, two
 * strings and the two interceptors. Construction just stores the providers, get resolves them and
 * calls the static method, and the static method calls the module and checks the result for null.
 * Nothing built is kept in the factory.
 */
package com.welredor.android.di;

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
public final class NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  public final NetworkModule module;

  public final Provider<Moshi> moshiProvider;

  public final Provider<Cache> cacheProvider;

  /**
   * Maps to baseUrl, and otherStringProvider maps to apiKey. These two parameters have the same
   * type, so their order in the constructor is the only thing tying each provider to its role.
   */
  public final Provider<String> stringProvider;

  public final Provider<String> otherStringProvider;

  public final Provider<DelayRequestInterceptor> delayRequestInterceptorProvider;

  public final Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider;

  public NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<String> stringProvider, Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    this.module = module;
    this.moshiProvider = moshiProvider;
    this.cacheProvider = cacheProvider;
    this.stringProvider = stringProvider;
    this.otherStringProvider = otherStringProvider;
    this.delayRequestInterceptorProvider = delayRequestInterceptorProvider;
    this.defaultHeadersInterceptorProvider = defaultHeadersInterceptorProvider;
  }

  @Override
  public Retrofit get() {
    // Six providers are asked in argument order, Moshi first. If the holder of this factory caches
    // the result under the Singleton scope, this runs once; otherwise every call goes through the
    // module again.
    return provideCdnRetrofit$core_productionNormalRelease(module, moshiProvider.get(), cacheProvider.get(), stringProvider.get(), otherStringProvider.get(), delayRequestInterceptorProvider.get(), defaultHeadersInterceptorProvider.get());
  }

  /**
   * Takes the same arguments in the same order as the constructor and just forwards them, so
   * either can be used to obtain a factory.
   */
  public static NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Moshi> moshiProvider, Provider<Cache> cacheProvider,
      Provider<String> stringProvider, Provider<String> otherStringProvider,
      Provider<DelayRequestInterceptor> delayRequestInterceptorProvider,
      Provider<DefaultHeadersInterceptor> defaultHeadersInterceptorProvider) {
    return new NetworkModule_ProvideCdnRetrofit$core_productionNormalReleaseFactory(module, moshiProvider, cacheProvider, stringProvider, otherStringProvider, delayRequestInterceptorProvider, defaultHeadersInterceptorProvider);
  }

  public static Retrofit provideCdnRetrofit$core_productionNormalRelease(NetworkModule instance,
      Moshi moshi, Cache cache, String baseUrl, String apiKey,
      DelayRequestInterceptor delayRequestInterceptor,
      DefaultHeadersInterceptor defaultHeadersInterceptor) {
    // Throws a NullPointerException when the module returns null, which keeps the non-null
    // contract of get for this binding.
    return Preconditions.checkNotNullFromProvides(instance.provideCdnRetrofit$core_productionNormalRelease(moshi, cache, baseUrl, apiKey, delayRequestInterceptor, defaultHeadersInterceptor));
  }
}
