/*
 * Turns a Retrofit into the EventApi via NetworkModule's
 * provideEventApi$core_productionNormalRelease, with the null check applied by
 * checkNotNullFromProvides. The Named qualifier noted in the metadata decides which Retrofit
 * binding arrives through retrofitProvider, not anything in this class.
 */
package com.welredor.android.di;

import com.welredor.android.event.api.EventApi;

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
public final class NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory implements Factory<EventApi> {
  public final NetworkModule module;

  public final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventApi get() {
    // Nothing is cached here; the Singleton scope metadata only takes effect if whoever holds this
    // factory keeps the first EventApi.
    return provideEventApi$core_productionNormalRelease(module, retrofitProvider.get());
  }

  public static NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideEventApi$core_productionNormalReleaseFactory(module, retrofitProvider);
  }

  public static EventApi provideEventApi$core_productionNormalRelease(NetworkModule instance,
      Retrofit retrofit) {
    // Throws a NullPointerException on a null module result.
    return Preconditions.checkNotNullFromProvides(instance.provideEventApi$core_productionNormalRelease(retrofit));
  }
}
