/*
 * Supplies a ScriptApi by passing a Retrofit instance from its provider to the NetworkModule,
 * which builds the API. Its structure matches the QueryStateApi factory and differs only in the
 * module method it calls and the type it returns. A null result is rejected, and nothing is cached
 * between get calls.
 */
package com.welredor.android.di;

import com.welredor.android.engine.api.ScriptApi;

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
public final class NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory implements Factory<ScriptApi> {
  public final NetworkModule module;

  // Provider of the Retrofit instance the API is built from. It is consulted once per get.
  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ScriptApi get() {
    // Delegates to the static method so that get and direct callers share the same null check.
    return provideScriptApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideScriptApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static ScriptApi provideScriptApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // A null ScriptApi from the module raises a NullPointerException here instead of being
    // returned.
    return Preconditions.checkNotNullFromProvides(instance.provideScriptApi$core_productionNormalRelease(retrofit));
  }
}
