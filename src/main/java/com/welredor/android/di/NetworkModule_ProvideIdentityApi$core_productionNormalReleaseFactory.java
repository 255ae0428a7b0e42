/*
 * Supplies IdentifyApi by resolving a Retrofit and passing it to NetworkModule's
 * provideIdentityApi$core_productionNormalRelease. The class and method names say Identity while
 * the returned type is IdentifyApi, so a search for one spelling misses the other.
 */
package com.welredor.android.di;

import com.welredor.android.identify.api.IdentifyApi;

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
public final class NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory implements Factory<IdentifyApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public IdentifyApi get() {
    // Resolving retrofitProvider here means the Retrofit is requested no earlier than the first
    // request for IdentifyApi.
    return provideIdentityApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideIdentityApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static IdentifyApi provideIdentityApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideIdentityApi$core_productionNormalRelease(retrofit));
  }
}
