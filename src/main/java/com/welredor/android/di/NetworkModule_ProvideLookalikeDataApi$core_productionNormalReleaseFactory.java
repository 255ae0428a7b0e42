/*
 * Creates LookalikeDataApi from a Retrofit through NetworkModule's
 * provideLookalikeDataApi$core_productionNormalRelease. The flow matches the other API factories
 * here. The factory stores the module and the Retrofit provider, resolves the Retrofit in get,
 * calls the module through the static method and rejects a null result.
 */
package com.welredor.android.di;

import com.welredor.android.lookalike.api.LookalikeDataApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory implements Factory<LookalikeDataApi> {
  /**
   * The same module instance serves every call, and its method is invoked once per get.
   */
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LookalikeDataApi get() {
    return provideLookalikeDataApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideLookalikeDataApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static LookalikeDataApi provideLookalikeDataApi$core_productionNormalRelease(
      NetworkModule instance, Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException rather than letting a null
    // LookalikeDataApi reach an injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideLookalikeDataApi$core_productionNormalRelease(retrofit));
  }
}
