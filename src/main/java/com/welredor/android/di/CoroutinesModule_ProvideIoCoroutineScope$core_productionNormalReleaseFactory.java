/*
 * Dagger factory that forwards to CoroutinesModule to get the Named IO CoroutineScope. It holds no
 * state, so create() returns a single lazily created factory, and every get() asks the module
 * again.
 */
package com.welredor.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

/**
 * Named tells this binding apart from the other CoroutineScope bindings supplied by the background
 * and parent scope factories in this package.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideIoCoroutineScope$core_productionNormalRelease();
  }

  public static CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory create(
      ) {
    return InstanceHolder.getInstance();
  }

  public static CoroutineScope provideIoCoroutineScope$core_productionNormalRelease() {
    // A null result is rejected with a NullPointerException rather than returned.
    return Preconditions.checkNotNullFromProvides(CoroutinesModule.INSTANCE.provideIoCoroutineScope$core_productionNormalRelease());
  }

  public abstract static class InstanceHolder {
    public static final CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory INSTANCE = new CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory();

    public static CoroutinesModule_ProvideIoCoroutineScope$core_productionNormalReleaseFactory getInstance() {
      return INSTANCE;
    }
  }
}
