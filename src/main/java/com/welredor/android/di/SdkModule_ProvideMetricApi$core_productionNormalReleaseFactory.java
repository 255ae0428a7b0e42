/*
 * Supplies a MetricApi by handing a Retrofit instance from its provider to the SdkModule, which
 * builds the API. It matches the QueryStateApi and ScriptApi factories except that the module used
 * is SdkModule rather than NetworkModule. A null result is rejected, and nothing is cached.
 */
package com.welredor.android.di;

import com.welredor.android.metrics.api.MetricApi;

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
public final class SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory implements Factory<MetricApi> {
  public final SdkModule module;

  // Provider of the Retrofit instance used to build the MetricApi. It is resolved on every get.
  public final Provider<Retrofit> retrofitProvider;

  public SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory(SdkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MetricApi get() {
    // Each call fetches Retrofit and invokes the module again through the static method.
    return provideMetricApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory create(
      SdkModule module, Provider<Retrofit> retrofitProvider) {
    return new SdkModule_ProvideMetricApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static MetricApi provideMetricApi$core_productionNormalRelease(SdkModule instance,
      Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null. Otherwise
    // the MetricApi passes through unchanged.
    return Preconditions.checkNotNullFromProvides(instance.provideMetricApi$core_productionNormalRelease(retrofit));
  }
}
