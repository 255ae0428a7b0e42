/*
 * Builds the okhttp3 Cache by passing a resolved Context to NetworkModule's
 * provideCache$core_productionNormalRelease. The call fails with a NullPointerException if that
 * method returns null. The Context is fetched only when get runs, not at construction. Each get
 * goes back to the module, so a single shared Cache depends on the Singleton scope being applied
 * where this factory is held.
 */
package com.welredor.android.di;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.Cache;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class NetworkModule_ProvideCache$core_productionNormalReleaseFactory implements Factory<Cache> {
  public final NetworkModule module;

  public final Provider<Context> contextProvider;

  public NetworkModule_ProvideCache$core_productionNormalReleaseFactory(NetworkModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Cache get() {
    return provideCache$core_productionNormalRelease(module, contextProvider.get());
  }

  public static NetworkModule_ProvideCache$core_productionNormalReleaseFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new NetworkModule_ProvideCache$core_productionNormalReleaseFactory(module, contextProvider);
  }

  /**
   * Usable without a factory instance, and get delegates here, so both paths share the same null
   * check.
   */
  public static Cache provideCache$core_productionNormalRelease(NetworkModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCache$core_productionNormalRelease(context));
  }
}
