/*
 * Turns a Retrofit.Builder from its provider into a Retrofit instance, with the NetworkModule
 * doing the building. Retrofit is the input type of the QueryStateApi, ScriptApi and MetricApi
 * factories in this package. get holds no result, and a null Retrofit from the module becomes an
 * exception.
 */
package com.welredor.android.di;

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
public final class NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory implements Factory<Retrofit> {
  public final NetworkModule module;

  // Provider of the builder the module finishes into a Retrofit. It is resolved anew on each get,
  // so builder state is not reused by this class.
  public final Provider<Retrofit.Builder> retrofitBuilderProvider;

  public NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit.Builder> retrofitBuilderProvider) {
    this.module = module;
    this.retrofitBuilderProvider = retrofitBuilderProvider;
  }

  @Override
  public Retrofit get() {
    // The builder is fetched and handed straight to the static provide method, which calls the
    // module.
    return provideRetrofit$core_productionNormalRelease(module, retrofitBuilderProvider.get());
  }

  public static NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit.Builder> retrofitBuilderProvider) {
    return new NetworkModule_ProvideRetrofit$core_productionNormalReleaseFactory(module, retrofitBuilderProvider);
  }

  public static Retrofit provideRetrofit$core_productionNormalRelease(NetworkModule instance,
      Retrofit.Builder retrofitBuilder) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null. Otherwise
    // it returns the module's Retrofit unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit$core_productionNormalRelease(retrofitBuilder));
  }
}
