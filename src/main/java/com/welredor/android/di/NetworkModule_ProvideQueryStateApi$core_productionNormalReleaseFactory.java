/*
 * Supplies a QueryStateApi by taking a Retrofit instance from its provider and asking the
 * NetworkModule to build the API from it. get delegates to the static provide method, which
 * rejects a null result, and no API object is kept between calls.
 */
package com.welredor.android.di;

import com.welredor.android.state.api.QueryStateApi;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory implements Factory<QueryStateApi> {
  public final NetworkModule module;

  // Provider of the Retrofit instance the module builds the API from. It is asked for a value on
  // each get.
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QueryStateApi get() {
    // Each call fetches Retrofit afresh and invokes the module again. Whether the same API object
    // comes back depends on the module and on whatever wraps this factory.
    return provideQueryStateApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideQueryStateApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static QueryStateApi provideQueryStateApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideQueryStateApi$core_productionNormalRelease(retrofit));
  }
}
