/*
 * Obtains the ErrorsApi by handing a resolved Retrofit to NetworkModule's
 * provideErrorApi$core_productionNormalRelease. Several Retrofit bindings exist in this package,
 * and the Named qualifier recorded in the metadata picks which one retrofitProvider delivers; the
 * qualifier value itself is not given here.
 */
package com.welredor.android.di;

import com.welredor.android.internal.errorreporting.api.ErrorsApi;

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
public final class NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory implements Factory<ErrorsApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ErrorsApi get() {
    // The Retrofit is requested only when get runs. A null ErrorsApi from the module is rejected
    // with a NullPointerException by the static method.
    return provideErrorApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideErrorApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static ErrorsApi provideErrorApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(instance.provideErrorApi$core_productionNormalRelease(retrofit));
  }
}
